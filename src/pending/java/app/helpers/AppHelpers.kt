package app.helpers

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.room.RoomDatabase
import app.database.ProfileJsonParser
import app.storage.DatabaseAccess
import com.github.shadowsocks.database.Profile
import com.google.gson.JsonElement
import com.lordavex.common.boundresource.ProfileCreator
import java.io.File
import java.io.IOException
import android.database.SQLException
import java.util.ArrayDeque
import java.util.ArrayList

abstract class AppHelpers {
    companion object {
        @JvmField
        var sharedRegistry: si.a_2? = null

        /**
         * Convert event input to bundle list
         *
         * @param dtoItems Event list input to convert
         * @return List of event bundle
         */
        @Suppress("UnnecessaryVariable")
        @JvmStatic
        fun eventsToBundles(dtoItems: ArrayList<k6.l>): ArrayList<Bundle> {
            // Empty input yields an empty list; each bundle carries only the type and timestamp.
            var beaconItems = ArrayList<Bundle>()
            for (dto in dtoItems) {
                val item = Bundle()
                item.putInt("event_type", dto.a)
                item.putLong("event_timestamp", dto.b)
                beaconItems.add(item)
            }
            return beaconItems
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, data: String): Unit =
            when (data.get(
                index
            )) {
                '-' -> Unit
                else -> throw IllegalArgumentException(
                    "Expected '-' (hyphen) at index $index, but was '${data.get(index)}'"
                )
            }.let { it }

        /**
         * Writes the lowest [bytesCount] bytes of [long] as hex characters into [array],
         * starting at [offset].
         */
        @JvmStatic
        fun encodeHexLong(
            offset: Int,
            bytesCount: Int,
            long: Long,
            array: ByteArray
        ) {
            // Writing runs backwards from the end, so the lowest byte lands rightmost. With offset
            // 0 and bytesCount 2, index starts at 4; the lowest byte fills positions 3 and 2, the
            // next fills 1 and 0. array must hold offset + 2 * bytesCount bytes, and bytes above
            // bytesCount are ignored.
            var index = offset + bytesCount * 2
            var long = long
            val mask = 0xffL
            run {
                var i = 0
                while (i < bytesCount) {
                    // Masking keeps the table index in 0..255 even for a negative long, whose
                    // arithmetic shift fills with sign bits.
                    val byteValue = long and mask
                    val d = nk.d.a[byteValue.toInt()]
                    // Each table entry packs two characters; the low 8 bits go to the later
                    // position and the high 8 bits to the earlier one.
                    array[--index] = d.toByte()
                    array[--index] = (d shr 8).toByte()
                    long = long shr 8
                    i++
                }
            }
        }

        @JvmStatic
        fun onJsonDecoder(inState: el.e): gl.l =
            inState as? gl.l ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${inState::class}"
            )

        @JvmStatic
        fun onJsonEncoder(outState: el.f): gl.r_2 =
            outState as? gl.r_2 ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${outState::class}"
            )

        @JvmStatic
        fun onEncode(
            encoder: el.f,
            serializer: bl.k<Any?>,
            value: Any?
        ): Unit =
            if (serializer.descriptor.b()) {
                encoder.encodeSerializableValue(
                    serializer,
                    value
                )
            } else {
                when (value) {
                    null -> encoder.encodeNull()
                    else -> {
                        encoder.encodeNotNullMark()
                        encoder.encodeSerializableValue(
                            serializer,
                            value
                        )
                    }
                }
            }

        /**
         * Looks up the deserializer registered for [className] under the base class of
         * [deserializer], falling back to the registered default provider.
         */
        @JvmStatic
        fun findPolymorphicDeserializer(
            deserializer: fl.b,
            decoder: el.c,
            className: String?
        ): bl.c<*> {
            val module = decoder.serializersModule as il.d
            val baseClass = (deserializer as bl.g_2).a
            val registered =
                ((module.d as Map<*, *>)[baseClass] as Map<*, *>?)?.get(className) as? bl.d<*>
            // Lookup order is the class-name map for the base class, then its default provider; a
            // provider that is not a one-argument function counts as absent, and a null className
            // is passed through.
            val strategy = if (registered != null) {
                registered as bl.c<*>
            } else {
                val provider = (module.e as Map<*, *>)[baseClass]
                @Suppress("UNCHECKED_CAST")
                val function = if (provider is Function1<*, *>) provider as Function1<String?, Any?> else null
                function?.invoke(className) as bl.c<*>?
            }
            // With neither a registered deserializer nor a provider result, the outcome is left to
            // fl.b1_2.k with the name and base class.
            return strategy ?: fl.b1_2.k(className, baseClass)
        }

        /**
         * Looks up the serializer registered for the class of [value] under the base class of
         * [serializer], falling back to the registered default provider.
         */
        @JvmStatic
        fun findPolymorphicSerializer(
            serializer: fl.b,
            encoder: el.f,
            value: Any
        ): bl.k<*> {
            val module = encoder.serializersModule as il.d
            val baseClass = (serializer as bl.g_2).a
            var strategy: bl.k<*>? = null
            // Registry lookups run only when baseClass.e accepts the value; otherwise strategy
            // stays null.
            if (baseClass.e(value)) {
                val registered = ((module.b as Map<*, *>)[baseClass] as Map<*, *>?)
                    ?.get(kotlin.jvm.internal.j0_2.a.b(value.javaClass)) as bl.d<*>?
                strategy = registered as? bl.k<*>
                if (strategy == null) {
                    val provider = (module.c as Map<*, *>)[baseClass]
                    @Suppress("UNCHECKED_CAST")
                    val function = if (provider is Function1<*, *>) provider as Function1<Any, Any?> else null
                    strategy = function?.invoke(value) as bl.k<*>?
                }
            }
            if (strategy == null) {
                val valueClass = kotlin.jvm.internal.j0_2.a.b(value.javaClass)
                val simpleName = valueClass.g()
                // Uses the simple class name when there is one, else the class's string form.
                fl.b1_2.k(simpleName ?: valueClass.toString(), baseClass)
            }
            return strategy
        }

        /**
         * Returns the JVM name mapped for a built-in member that has a special mapping,
         * or null.
         */
        @JvmStatic
        fun getMappedJavaClassName(descriptor: mi.u_2): String? {
            val isBuiltIn = ji.i.y(descriptor)
            var mappedName: String? = null
            // Only built-in members are checked for a platform mapping; everything else returns
            // null.
            val overridden = if (isBuiltIn) findPlatformMapping(descriptor) else null
            if (overridden != null) {
                val original = rj.d.k(overridden)
                if (original is mi.n0_2) {
                    ji.i.y(original)
                    val property = rj.d.b(rj.d.k(original), vi.e.j)
                    if (property != null) {
                        val mapped = (vi.g_2.a as Map<*, *>)[rj.d.g(property)] as kj.f?
                        if (mapped != null) {
                            mappedName = mapped.b()
                        }
                    }
                } else if (original is pi.o0) {
                    val signature = com.bumptech.glide.e.g(original)
                    val mapped = if (signature == null) null else vi.g0_2.i[signature] as kj.f?
                    if (mapped != null) {
                        mappedName = mapped.b()
                    }
                }
            }
            return mappedName
        }

        /**
         * Returns the overridden member with a special mapping for [descriptor] when its name
         * is one of the mapped names, otherwise null.
         */
        @JvmStatic
        fun findPlatformMapping(
            descriptor: mi.c
        ): mi.c? {
            val contains = vi.g0_2.j.contains(descriptor.name)
            // Cheap name checks reject most members before any overridden-member search.
            if (!contains && !vi.g_2.d_3.contains(rj.d.k(descriptor).name)) {
                return null
            }
            // Only three descriptor kinds are searched; any other kind yields null even when the
            // name matches.
            return if (descriptor is mi.n0_2 || descriptor is mi.m0_2) {
                rj.d.b(descriptor, vi.e.l)
            } else if (descriptor is pi.o0) {
                rj.d.b(descriptor, vi.e.m)
            } else {
                null
            }
        }

        /**
         * Like [findPlatformMapping], falling back to the members matched by [vi.f.b].
         */
        @JvmStatic
        fun findSpecialBuiltinMapping(
            descriptor: mi.c
        ): mi.c? {
            val mapping = findPlatformMapping(descriptor)
            if (mapping != null) {
                return mapping
            }
            val name = descriptor.name
            // The second search runs only when the platform mapping is absent and vi.f.b accepts
            // the name.
            if (!vi.f.b(name)) {
                return null
            }
            return rj.d.b(descriptor, vi.e.n)
        }

        /**
         * Walks the superclasses of [subtype] and, for the first one (skipping [xi.c]) that has a
         * supertype matching the class declaring [specialCallableDescriptor], returns whether
         * that superclass is not a built-in.
         */
        @JvmStatic
        fun hasCorrespondingSupertype(subtype: mi.e, specialCallableDescriptor: mi.c): Boolean {
            val superClass: bk.x_2 = (specialCallableDescriptor.c_4() as mi.e).h()

            var currentSubclass: mi.e? = nj.e.j(subtype)
            while (currentSubclass != null) {
                // Instances of xi.c are not searched, but the walk still continues to their
                // superclasses.
                if (currentSubclass !is xi.c) {
                    val subClass: bk.c0_2? = currentSubclass.h()
                    if (subClass == null) {
                        throw IllegalArgumentException(
                            String.format(
                                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                "subtype",
                                "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                                "findCorrespondingSupertype"
                            )
                        )
                    }
                    // Each entry pairs a type with the entry it came from; the root entry has a
                    // null parent.
                    val queue = ArrayDeque<ck.p_2>()
                    var correspondingSupertype: bk.d1? = null
                    queue.add(ck.p_2(subClass, null))

                    val superClassConstructor: bk.o0? = superClass.s0()

                    while (!queue.isEmpty()) {
                        val supertypeWithParent = queue.poll()
                        var substitutedSuperType: bk.x_2 = supertypeWithParent.a
                        val constructor: bk.o0? = substitutedSuperType.s0()
                        if (constructor == null) {
                            ck.h_2.a(3)
                            throw NullPointerException()
                        }
                        if (superClassConstructor == null) {
                            ck.h_2.a(4)
                            throw NullPointerException()
                        }

                        // Breadth-first search: each non-matching type queues its supertypes with
                        // itself as parent, so the first match is the nearest in breadth-first
                        // order.
                        if (constructor != superClassConstructor) {
                            for (supertype in constructor.h() as Collection<bk.x_2>) {
                                queue.add(ck.p_2(supertype, supertypeWithParent))
                            }
                            continue
                        }

                        var wereRecursiveTypeAliases = substitutedSuperType.t0()
                        // Walks the parent chain from the match outward, substituting type
                        // arguments at each step so the result is expressed in terms of subClass.
                        var currentSupertypeWithParent = supertypeWithParent.b
                        while (currentSupertypeWithParent != null) {
                            val type = currentSupertypeWithParent.a
                            val substitution = bk.q0.b
                            substitutedSuperType =
                                if ((type.j0() as Iterable<bk.s0_2>).any { it.a() != bk.e1_2.INVARIANT }) {
                                    val substitutor = com.bumptech.glide.d.E(substitution.f(type.s0(), type.j0()))
                                    ml.b.e(
                                        bk.y0_2(substitutor).g(substitutedSuperType, bk.e1_2.INVARIANT)
                                    ).b as bk.x_2
                                } else {
                                    bk.y0_2(substitution.f(type.s0(), type.j0()))
                                        .g(substitutedSuperType, bk.e1_2.INVARIANT)
                                }

                            // The recursive-alias flag accumulates over every type on the chain.
                            wereRecursiveTypeAliases =
                                wereRecursiveTypeAliases || type.t0()
                            currentSupertypeWithParent = currentSupertypeWithParent.b
                        }

                        val substitutedConstructor: bk.o0? = substitutedSuperType.s0()
                        if (substitutedConstructor == null) {
                            ck.h_2.a(3)
                            throw NullPointerException()
                        }
                        // Substitution must keep the type constructor; a change is an
                        // AssertionError, not a false result.
                        if (substitutedConstructor != superClassConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\n" +
                                        "substitutedSuperType: " +
                                        ck.h_2.n(substitutedConstructor) +
                                        ", \n\n" + "supertype: " + ck.h_2.n(superClassConstructor) + " \n" +
                                        substitutedConstructor.equals(superClassConstructor)
                            )
                        }
                        correspondingSupertype =
                            bk.b1_2.g(substitutedSuperType, wereRecursiveTypeAliases)
                        break
                    }

                    if (correspondingSupertype != null) {
                        // The answer comes from the first superclass with a match; later
                        // superclasses are not examined.
                        return !ji.i.y(currentSubclass)
                    }
                }
                currentSubclass = nj.e.j(currentSubclass)
            }

            // False when no superclass in the chain matches.
            return false
        }

        /**
         * A useful [LazyThreadSafetyMode.SYNCHRONIZED] replacement.
         * Creates a lazy object using [initialiser] whenever it is first requested.
         * Value read operations are thus synchronised,
         * therefore, callers can safely read an object from different threads.
         *
         * @param A the return type of the [getValue] function performed by lazy.
         * @param initialiser is a lambda function that will be executed by lazy when requested value.
         * @return a lazy object that is initialized sequentially,
         * respecting thread synchronisation of value read operations.
         */
        @JvmStatic
        inline fun <A> createLazy(
            crossinline initialiser: () -> A
        ): Lazy<A> = lazy {
            // Default lazy is SYNCHRONIZED: the initialiser runs at most once per successful init,
            // and if it throws, the next read tries again.
            initialiser.invoke()
        }

        @JvmStatic
        inline fun <A> createLazyWithMode(
            mode: LazyThreadSafetyMode,
            crossinline initialiser: () -> A
        ): Lazy<A> = when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> lazy {
                initialiser.invoke()
            }
            // PUBLICATION may run the initialiser on several threads at once, but every reader
            // sees the first value stored.
            LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION) {
                initialiser.invoke()
            }
            // NONE uses no locking and is only for single-thread access.
            LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE) {
                initialiser.invoke()
            }
        }

        /**
         * Measure view with the given sizes and measure spec modes; a gone view is measured
         * with zero sizes.
         *
         * @param view Child view that should be measured
         * @param childWidthMeasureSpec width size
         * @param childHeightMeasureSpec height size
         * @param parentWidthMeasureSpec width measure spec mode
         * @param parentHeightMeasureSpec height measure spec mode
         */
        @JvmStatic
        fun measureView(
            view: View,
            childWidthMeasureSpec: Int,
            childHeightMeasureSpec: Int,
            parentWidthMeasureSpec: Int,
            parentHeightMeasureSpec: Int
        ) {
            var childWidthMeasureSpec = childWidthMeasureSpec
            var childHeightMeasureSpec = childHeightMeasureSpec
            // Logs the size left by the previous measure pass, or zeros if the view was never
            // measured.
            t8.d.c(
                "\tdesired (w,h)",
                view.measuredWidth, view.measuredHeight
            )

            // A gone view is still measured, with zero sizes, so its measured size is refreshed
            // without taking space.
            if (view.visibility == View.GONE) {
                childWidthMeasureSpec = 0
                childHeightMeasureSpec = 0
            }

            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    childWidthMeasureSpec,
                    parentWidthMeasureSpec
                ),
                View.MeasureSpec.makeMeasureSpec(
                    childHeightMeasureSpec,
                    parentHeightMeasureSpec
                )
            )

            t8.d.c(
                "\tactual (w,h)",
                view.measuredWidth, view.measuredHeight
            )
        }

        /**
         * Measure view with [width] and [height] as upper bounds.
         */
        @JvmStatic
        fun measureViewAtMost(width: Int, height: Int, view: View) {
            // Int.MIN_VALUE is View.MeasureSpec.AT_MOST
            measureView(view, width, height, Int.MIN_VALUE, Int.MIN_VALUE)
        }

        /**
         * Parses profiles from [element], stores each through [create] and links every stored
         * profile that has a UDP fallback to a matching existing profile or a newly created one.
         */
        @JvmStatic
        fun importProfiles(element: JsonElement, feature: Profile?, create: ProfileCreator) {
            val parser = ProfileJsonParser(feature)
            parser.process(element)
            val size = parser.size
            val fallbackMap = parser.fallbackMap
            for (i in 0 until size) {
                // The fallback is taken out under the parsed profile before parser[i] is replaced,
                // then re-added under the created profile, so the linking loop below updates the
                // stored profiles.
                val fallback = fallbackMap.remove(parser[i])
                parser[i] = create.invoke(parser[i]) as Profile
                if (fallback != null) {
                    fallbackMap[parser[i]] = fallback
                }
            }
            // If listing fails with an SQL error, no existing profile can match and every fallback
            // is created anew.
            val profiles = try {
                DatabaseAccess.profileDao().listAll()
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                pm.d.a.j(e)
                null
            } ?: emptyList()
            for ((key, value) in fallbackMap) {
                // A match needs equal host, port, password and method and no plugin; the first
                // match in listing order wins.
                val match = profiles.firstOrNull {
                    value.host == it.host && value.remotePort == it.remotePort &&
                            value.password == it.password && value.method == it.method &&
                            it.plugin.isNullOrEmpty()
                }
                // Created fallbacks are not added to profiles, so two entries with identical
                // fallback settings each create their own copy.
                val fallback = match ?: create.invoke(value) as Profile
                key.udpFallback = fallback.id
                val profileDao = DatabaseAccess.profileDao()
                val database: RoomDatabase = profileDao.database
                database.assertNotSuspendingTransaction()
                // Each key is updated in its own transaction, committed before the check, so
                // earlier updates stay if a later check fails.
                database.beginTransaction()
                val handle = try {
                    val updated = profileDao.updateAdapter.handle(key)
                    database.setTransactionSuccessful()
                    updated
                } finally {
                    database.endTransaction()
                }
                // Throws IllegalStateException unless exactly one row was updated.
                check(handle == 1)
            }
        }

        /**
         * Post a [Runnable] on the main thread with no delay.
         *
         * @param runnable The [Runnable] to run.
         */
        @JvmStatic
        fun postOnMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).also {
                val delay = 0
                // Even with zero delay the runnable is queued and runs on a later loop pass, not
                // inline, also when called from the main thread.
                it.postDelayed(runnable, delay.toLong())
            }
        }

        /**
         * Scramble the given [hash] by multiplying it by the constant c1,
         * rotating the result left by 15 bits,
         * and then multiplying again by the constant c2.
         */
        @JvmStatic
        fun scrambleHash(hash: Int): Int {
            val c1 = 0xcc9e2d51.toInt()
            val c2 = 0x1b873593
            // Int multiplication wraps modulo 2^32, and rotating moves the top 15 bits to the
            // bottom; for example, 0 always scrambles to 0.
            var h = hash.times(c1).rotateLeft(15)
            h = h.times(c2)
            return h
        }

        /**
         * Create a [File] instance with the ".temp" extension, creating its directory if needed.
         *
         * @param directory The directory.
         * @param fileName The filename.
         * @return A new [File] instance.
         */
        @JvmStatic
        fun getOrCreateTempFile(directory: String, fileName: String): File {
            // Get the directory.
            val dir = File(directory)

            // If directory is a file, delete.
            if (dir.isFile) {
                // The results of delete and mkdirs are not checked, so the directory may still be
                // missing; the returned File is only a path and no file is created.
                dir.delete()
            }

            // Make sure that the directory created exists.
            // If not, we create it.
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // Create the new file in the corresponding directory.
            return File(dir, "$fileName.temp")
        }

        /**
         * Create a [File] instance, creating its directory if needed.
         *
         * @param directory The directory.
         * @param fileName The filename.
         * @return A new [File] instance.
         */
        @JvmStatic
        fun getOrCreateFile(directory: String, fileName: String): File {
            // Get the directory.
            val dir = File(directory)

            // If directory is a file, delete.
            if (dir.isFile) {
                // The results of delete and mkdirs are not checked, so the directory may still be
                // missing; the returned File is only a path and no file is created.
                dir.delete()
            }

            // Make sure that the directory created exists.
            // If not, we create it.
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // Create the new file in the corresponding directory.
            return File(dir, fileName)
        }
    }
}
