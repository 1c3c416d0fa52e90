/*
 * Collects top-level helpers for JSON format setup, serializer lookup, Room profile storage,
 * integer rounding math and string handling. buildJson copies the default JSON configuration into
 * a builder, lets the caller change it, validates the result and builds the format, checking any
 * non-empty module with ModuleValidator. Serializer lookup is layered: serializerOrNull tries the
 * compiled serializer and then the built-in table, serializersForTypeArguments resolves each type
 * argument, and parametrizedSerializerOrNull maps known container classes onto those results. The
 * profile functions call the Room profile DAO, and the two that write wrap their work in a
 * transaction. Four mutable top-level fields hold shared state with no synchronization.
 */
package app.util4

import android.content.Context
import android.database.sqlite.SQLiteCantOpenDatabaseException

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil

import annotations.AnnotationList

import arrays.ArraySerializerFactory

import collections.BuildableList

import com.github.shadowsocks.database.PrivateDatabase_Impl
import com.github.shadowsocks.database.Profile
import com.google.firebase.messaging.s_2
import com.google.firebase.messaging.t_2

import dao.ProfileInsertionAdapter
import dao.ProfileUpdateAdapter

import data.Databases

import descriptors.Declaration
import descriptors.DeclarationVisibilities
import descriptors.DeclarationVisibility
import descriptors.SourceVisibility

import java.io.IOException
import java.math.RoundingMode
import java.util.Locale

import javastructure.TypeParameterOwner

import json.DiscriminatorMode
import json.JsonFormat
import json.JsonFormatBuilder
import json.JsonFormatConfiguration
import json.JsonFormatImpl

import kotlin.reflect.KClass
import kotlin.reflect.KType

import lambdas.ContextLambda

import logging.Logs

import modules.EmptySerialModule
import modules.SerializerRegistry

import resolve.LazyTypeParameterResolver
import resolve.ResolverComponents
import resolve.TypeParameterResolver

import results.Failure

import serialization.Serializer

import serializers.BuiltinSerializers
import serializers.CollectionSerializer
import serializers.MapSerializer
import serializers.PairLikeSerializer
import serializers.SerializerLookup
import serializers.TripleValuesSerializer

import typelookup.TypeSerializerLookup

import validation.ModuleValidator

import visibility.VisibilityMappings

@JvmField
var serializerCache: SerializerCache? = null

/**
 * Starts false; nothing here guards access, so ordering with other threads is up to the callers.
 */
@JvmField
var initialized: Boolean = false

/**
 * Nullable, so readers must handle the case where it was never assigned.
 */
@JvmField
var appContext: Context? = null

/**
 * Starts null until a caller assigns it.
 */
@JvmField
var notifier: s_2? = null

/**
 * Creates a [JsonFormatImpl] starting from the default configuration, adjusted by [builderAction].
 */
fun buildJson(builderAction: (JsonFormatBuilder) -> Unit): JsonFormatImpl {
    // Every option is copied from the default format first, so builderAction only has to set what
    // differs.
    val from = JsonFormat.Default
    val builder = JsonFormatBuilder()
    val configuration = from.configuration
    builder.encodeDefaults = configuration.encodeDefaults
    builder.explicitNulls = configuration.explicitNulls
    builder.ignoreUnknownKeys = configuration.ignoreUnknownKeys
    builder.isLenient = configuration.isLenient
    builder.prettyPrint = configuration.prettyPrint
    builder.prettyPrintIndent = configuration.prettyPrintIndent
    builder.coerceInputValues = configuration.coerceInputValues
    builder.classDiscriminator = configuration.classDiscriminator
    builder.classDiscriminatorMode = configuration.classDiscriminatorMode
    builder.useAlternativeNames = configuration.useAlternativeNames
    builder.decodeEnumsCaseInsensitive = configuration.decodeEnumsCaseInsensitive
    builder.allowTrailingComma = configuration.allowTrailingComma
    builder.allowComments = configuration.allowComments
    builder.allowSpecialFloatingPointValues = configuration.allowSpecialFloatingPointValues
    builder.allowStructuredMapKeys = configuration.allowStructuredMapKeys
    builder.useArrayPolymorphism = configuration.useArrayPolymorphism
    builder.serializersModule = from.serializersModule
    // The action runs after the copy and before validation, so every value it sets is checked
    // below.
    builderAction(builder)
    // Array polymorphism is accepted only while the discriminator is still "type" and the mode is
    // still POLYMORPHIC; for example, classDiscriminator = "kind" together with
    // useArrayPolymorphism = true throws.
    if (builder.useArrayPolymorphism) {
        if (builder.classDiscriminator != "type") {
            throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
        }
        if (builder.classDiscriminatorMode != DiscriminatorMode.POLYMORPHIC) {
            throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
        }
    }
    // Four spaces counts as the unchanged indent. Without prettyPrint any other indent throws, and
    // with prettyPrint a custom indent may contain only space, tab, CR and LF. An empty indent
    // passes because the loop has nothing to check.
    val indent = builder.prettyPrintIndent
    if (!builder.prettyPrint) {
        if (indent != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
    } else if (indent != "    ") {
        for (char in indent) {
            if (char != ' ' && char != '\t' && char != '\r' && char != '\n') {
                throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
            }
        }
    }
    val useArrayPolymorphism = builder.useArrayPolymorphism
    val classDiscriminator = builder.classDiscriminator
    // The arguments are positional and follow the constructor's parameter order, not the order the
    // fields were copied above, so any edit must match the constructor.
    val newConfiguration = JsonFormatConfiguration(
        builder.encodeDefaults,
        builder.ignoreUnknownKeys,
        builder.isLenient,
        builder.allowStructuredMapKeys,
        builder.prettyPrint,
        builder.explicitNulls,
        builder.prettyPrintIndent,
        builder.coerceInputValues,
        useArrayPolymorphism,
        classDiscriminator,
        builder.allowSpecialFloatingPointValues,
        builder.useAlternativeNames,
        builder.decodeEnumsCaseInsensitive,
        builder.allowTrailingComma,
        builder.allowComments,
        builder.classDiscriminatorMode,
    )
    val module = builder.serializersModule
    val json = JsonFormatImpl(newConfiguration, module)
    // Serializers registered in a non-empty module are checked against the final polymorphism
    // settings before the format is returned; the empty module skips this check.
    if (module != EmptySerialModule) {
        module.dumpTo(ModuleValidator(useArrayPolymorphism, classDiscriminator, 1))
    }
    return json
}

/**
 * Compares length slots starting at offset with other using equals, and returns false on a size
 * mismatch before touching the array. For example, array [a, b, c] with offset 1 and length 2
 * equals [b, c].
 */
fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    if (length != other.size) return false
    for (i in 0 until length) {
        if (array[offset + i] != other[i]) return false
    }
    return true
}

/**
 * Renders the slice as "[x, y]". An element that is the same instance as thisCollection prints as
 * "(this Collection)", which stops a self-containing list from recursing. The capacity is only a
 * starting guess.
 */
fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: BuildableList): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) builder.append(", ")
        val element = array[offset + i]
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    builder.append("]")
    return builder.toString()
}

/**
 * Only the first count slots are checked, and the message names the first null found; count 3 over
 * [x, null, y] throws "at index 1".
 */
fun checkElementsNotNull(count: Int, array: Array<Any?>) {
    for (i in 0 until count) {
        if (array[i] == null) throw NullPointerException("at index $i")
    }
}

/**
 * Returns a new context that shares this context's components. Its default qualifiers are computed
 * lazily, without thread safety, from the receiver and containingDeclaration. Only when an owner
 * is given are type parameters resolved through a new LazyTypeParameterResolver.
 */
fun t_2.childContext(containingDeclaration: Declaration, typeParameterOwner: TypeParameterOwner? = null): t_2 {
    val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE, ContextLambda(13, this, containingDeclaration))
    val components = b_4 as ResolverComponents
    val typeParameterResolver = if (typeParameterOwner != null) {
        LazyTypeParameterResolver(this, containingDeclaration, typeParameterOwner, 0)
    } else {
        c as TypeParameterResolver
    }
    return t_2(components, typeParameterResolver, defaultQualifiers)
}

/**
 * With no extra annotations the receiver itself comes back, so callers can't count on a new
 * instance. Otherwise only the lazily computed default qualifiers differ.
 */
fun t_2.withAdditionalAnnotations(additionalAnnotations: AnnotationList): t_2 {
    var context = this
    if (!additionalAnnotations.isEmpty()) {
        val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE, ContextLambda(14, this, additionalAnnotations))
        val components = b_4 as ResolverComponents
        val typeParameterResolver = c as TypeParameterResolver
        context = t_2(components, typeParameterResolver, defaultQualifiers)
    }
    return context
}

/**
 * Wraps the throwable so it can be passed around as a plain value; throwOnFailure later rethrows
 * it.
 */
fun createFailure(exception: Throwable): Failure = Failure(exception)

/**
 * Appends profile after the highest existing userOrder, inserts it, and writes the returned row id
 * back into profile.id, replacing the 0 set here.
 */
fun createProfile(profile: Profile) {
    profile.id = 0L
    val dao = Databases.profileDao()
    // MAX over an empty table yields NULL, which the isNull check turns into order 0; if the
    // orders present are 0 to 4, the next order is 5.
    val query = RoomSQLiteQuery.acquire("SELECT MAX(`userOrder`) + 1 FROM `Profile`", 0)
    val db: RoomDatabase = dao.database as PrivateDatabase_Impl
    db.assertNotSuspendingTransaction()
    var nextOrder: Long? = null
    val cursor = DBUtil.query(db, query, false, null)
    // The finally closes the cursor and releases the pooled query even if reading throws.
    try {
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            nextOrder = cursor.getLong(0)
        }
    } finally {
        cursor.close()
        query.release()
    }
    profile.userOrder = nextOrder ?: 0L
    val insertDao = Databases.profileDao()
    val insertDb: RoomDatabase = insertDao.database as PrivateDatabase_Impl
    insertDb.assertNotSuspendingTransaction()
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
    // before the exception propagates.
    insertDb.beginTransaction()
    val id = try {
        val insertedId = (insertDao.insertionAdapter as ProfileInsertionAdapter).insertAndReturnId(profile)
        insertDb.setTransactionSuccessful()
        insertedId
    } finally {
        insertDb.endTransaction()
    }
    // Reached only after the insert has committed.
    profile.id = id
}

fun divide(p: Int, q: Int, mode: RoundingMode): Int {
    if (q == 0) throw ArithmeticException("/ by zero")
    val div = p / q
    val rem = p - q * div // equal to p % q
    if (rem == 0) return div
    // Division rounds towards 0; the sign of p / q decides which cases need a correction.
    val signum = ((p xor q) shr 31) or 1
    val increment = when (mode) {
        RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> false
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRem = Math.abs(rem)
            // subtracting two nonnegative ints can't overflow
            val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
            if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                // On a tie, HALF_EVEN rounds away only from an odd quotient: 7 / 2 gives div 3, so
                // the result is 4, while 5 / 2 stays at 2.
                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1) != 0)
            } else {
                cmpRemToHalfDivisor > 0 // closer to the UP value
            }
        }
        else -> throw AssertionError()
    }
    // For FLOOR, -7 / 2 gives div -3 with signum -1, so the result is -4.
    return if (increment) div + signum else div
}

/**
 * A database that can't be opened becomes an IOException for the caller; any other SQLException is
 * reported and the caller gets null.
 */
fun getProfile(id: Long): Profile? = try {
    Databases.profileDao().getById(id)
} catch (e: SQLiteCantOpenDatabaseException) {
    throw IOException(e)
} catch (e: android.database.SQLException) {
    Logs.instance.report(e)
    null
}

/**
 * Returns the base-2 logarithm of [x], rounded according to the specified rounding mode.
 *
 * @throws IllegalArgumentException if `x <= 0`
 * @throws ArithmeticException if `mode` is `RoundingMode.UNNECESSARY`
 *     and `x` is not a power of 2
 */
fun log2(x: Int, mode: RoundingMode): Int {
    if (x <= 0) throw IllegalArgumentException("x ($x) must be > 0")
    when (mode) {
        RoundingMode.UNNECESSARY -> {
            // x must be a power of 2
            if (!(x > 0 && (x and (x - 1)) == 0)) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }
        RoundingMode.DOWN, RoundingMode.FLOOR -> {}
        // Ceiling via the bit length of x - 1: for x = 5, numberOfLeadingZeros(4) is 29, giving 3;
        // for x = 1 it gives 0.
        RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val leadingZeros = Integer.numberOfLeadingZeros(x)
            // -1257966797 is 0xB504F333, sqrt(2) scaled by 2^31 as an unsigned int
            val cmp = (-1257966797 ushr leadingZeros) - x
            return 31 - leadingZeros + (cmp.inv().inv() ushr 31)
        }
        else -> throw AssertionError()
    }
    // Floor log: for x = 5 this is 31 - 29 = 2. Exact powers of two in UNNECESSARY mode also end
    // here.
    return 31 - Integer.numberOfLeadingZeros(x)
}

/**
 * Lowercasing with Locale.ENGLISH keeps results independent of the device locale, such as the
 * Turkish dotted I; null becomes "".
 */
fun toLowerCaseOrEmpty(value: String?): String = value?.lowercase(Locale.ENGLISH) ?: ""

/**
 * Merges two strings character by character; [first] may be at most one character longer than [second].
 */
fun interleave(first: String, second: String): String {
    // first may be equal in length to second or one character longer; for example, "ace" and "bd"
    // give "abcde".
    val difference = first.length - second.length
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (i in first.indices) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
    }
    return builder.toString()
}

/**
 * Lowercases first, then trims every leading and trailing char up to ' ', which covers ASCII
 * control characters as well as spaces.
 */
fun normalize(value: String?): String = toLowerCaseOrEmpty(value).trim { it <= ' ' }

/**
 * Picks a serializer for built-in collection, map, pair, triple and array classes and otherwise
 * falls back to the compiled serializer for the given type arguments.
 */
@Suppress("UNCHECKED_CAST")
fun KClass<*>.parametrizedSerializerOrNull(
    serializers: ArrayList<Serializer<*>>,
    elementClassifier: () -> Any?,
): Serializer<*>? {
    // Classes are matched by exact equality, so each concrete subclass must be listed. Indexing
    // assumes one serializer per type argument, so a Map with fewer than two entries throws
    // IndexOutOfBoundsException.
    var serializer: Serializer<*>? = when (this) {
        Collection::class, List::class, MutableList::class, ArrayList::class ->
            CollectionSerializer(serializers[0], 0)
        HashSet::class -> CollectionSerializer(serializers[0], 1)
        Set::class, MutableSet::class, LinkedHashSet::class -> CollectionSerializer(serializers[0], 2)
        HashMap::class -> MapSerializer(serializers[0], serializers[1], 0)
        Map::class, MutableMap::class, LinkedHashMap::class -> MapSerializer(serializers[0], serializers[1], 1)
        Map.Entry::class -> PairLikeSerializer(serializers[0], serializers[1], 0)
        Pair::class -> PairLikeSerializer(serializers[0], serializers[1], 1)
        Triple::class -> TripleValuesSerializer(serializers[0], serializers[1], serializers[2])
        else -> if (java.isArray) {
            // elementClassifier is called only for array classes.
            ArraySerializerFactory.create(elementClassifier() as KClass<Any>, serializers[0])
        } else {
            null
        }
    }
    if (serializer == null) {
        // Non-container classes, and arrays for which the factory returns null, fall back to a
        // constructor lookup that receives every type-argument serializer.
        serializer = SerializerLookup.constructWithTypeArguments(this, *serializers.toTypedArray())
    }
    return serializer
}

fun reportToStderr(message: String) {
    // Every message goes to stderr with the "SLF4J: " prefix.
    System.err.println("SLF4J: $message")
}

fun reportFailure(message: String, error: Throwable) {
    val err = System.err
    err.println(message)
    err.println("Reported exception:")
    // printStackTrace with no argument also writes to System.err, so the message and the trace go
    // to the same stream.
    error.printStackTrace()
}

fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
    // Clears slots from fromIndex up to but not including toIndex; nothing changes when fromIndex
    // >= toIndex.
    for (i in fromIndex until toIndex) {
        array[i] = null
    }
}

/**
 * If neither lookup finds a serializer, the result comes from SerializerLookup.notRegistered.
 */
fun KClass<*>.serializer(): Serializer<*> = serializerOrNull() ?: SerializerLookup.notRegistered(this)

/**
 * Passes true to forType, unlike the lenient branch below; a miss goes to notRegistered with the
 * type's class.
 */
fun SerializerRegistry.serializerFor(type: KType): Serializer<*> =
    TypeSerializerLookup.forType(this, type, true)
        ?: SerializerLookup.notRegistered(SerializerLookup.classOf(type))

fun KClass<*>.serializerOrNull(): Serializer<*>? =
    SerializerLookup.compiledSerializer(this) ?: BuiltinSerializers.byClass.get(this) as Serializer<*>?

fun SerializerRegistry.serializersForTypeArguments(
    typeArguments: List<KType>,
    failOnMissing: Boolean,
): ArrayList<Serializer<*>>? {
    // The lenient path returns null as soon as any argument is missing, so a partial list is never
    // returned.
    if (!failOnMissing) {
        val serializers = ArrayList<Serializer<*>>(typeArguments.size)
        for (type in typeArguments) {
            val serializer = TypeSerializerLookup.forType(this, type, false) ?: return null
            serializers.add(serializer)
        }
        return serializers
    }
    val serializers = ArrayList<Serializer<*>>(typeArguments.size)
    for (type in typeArguments) {
        serializers.add(serializerFor(type))
    }
    return serializers
}

fun throwOnFailure(value: Any?) {
    // Any other value, including null, passes without effect.
    if (value is Failure) throw value.exception
}

fun SourceVisibility.toDeclarationVisibility(): DeclarationVisibility =
    VisibilityMappings.byVisibility.get(this) as DeclarationVisibility?
        ?: DeclarationVisibilities.wrap(this)

fun updateProfile(profile: Profile) {
    val dao = Databases.profileDao()
    val db: RoomDatabase = dao.database as PrivateDatabase_Impl
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    val updated = try {
        val count = (dao.updateAdapter as ProfileUpdateAdapter).handle(profile)
        db.setTransactionSuccessful()
        count
    } finally {
        db.endTransaction()
    }
    // This check runs after the transaction has committed, so an update count other than 1 throws
    // IllegalStateException without undoing the write.
    check(updated == 1)
}
