/*
 * Bundles many small interface implementations into one class, most of which return a fixed value,
 * do nothing or throw, alongside a companion object of standalone helpers. The instance methods
 * that compute something are a float division packed into a long, a byte copy out of an
 * animation's frame data, three-digit status parsing, key-pair generator lookup, database helper
 * construction and a file lock that retries with growing delays. In the companion, filterByTag
 * narrows offers to one tag and hands them to selectUniqueLimited or selectUnique, while
 * pickLatest picks a single offer by comparator and time. adaptTypeProjection and mapFlexibleType
 * call each other to walk a type and its arguments, reading qualifiers by a running index that
 * both must advance in the same order.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileLock
import java.security.KeyPairGenerator
import java.security.Provider
import java.util.HashSet
import java.util.Random

/**
 * The variant byte is read only by toString; every other member behaves the same for all values.
 */
open class OfferSelector(@JvmField val variant: Byte) : SizeCombiner, ValueSink, StreamSeeker, SampleSkipper,
    KeyPairGeneratorFactory, TrackConsumer, OpenHelperFactory, ResourceConverter, StatusCodeCodec, Resettable,
    TypedElement, ConfigHolder, SharedHandle {

    open fun isSpecialSequence(sequence: CharSequence): Boolean {
        // True only for instances of SpecialSequence, so a plain String or StringBuilder with the
        // same characters gives false.
        return sequence is SpecialSequence
    }

    override fun onSeekMap(seekMap: SeekMapping) {

    }

    override fun endTracks() {

    }

    override fun track(i: Int, i1: Int): SampleOutput {
        // A new DiscardingOutput is created on each call, whatever ids are passed.
        return DiscardingOutput()
    }

    override fun combine(l: Long, l1: Long): Long {
         // Only the low 32 bits of each long are read, as float bits, and the value from l1 is
         // divided by the one from l. For example, low halves holding 6.0f and 2.0f give 3.0f, and
         // a zero divisor yields infinity or NaN under IEEE rules rather than an exception.
         val f: Float = java.lang.Float.intBitsToFloat(l1.toInt() and 0xffffffff.toInt()) /
                        java.lang.Float.intBitsToFloat(l.toInt() and 0xffffffff.toInt())
         // The quotient's bits go into both halves, so 3.0f (bits 0x40400000) becomes
         // 0x4040000040400000; the mask keeps the sign extension of negative bit patterns out of
         // the low half.
         return java.lang.Float.floatToRawIntBits(f).toLong() shl 32 or
                        (java.lang.Float.floatToRawIntBits(f).toLong() and 0xffffffff)
    }

    override fun discardValue(i: Int, serializable: Serializable) {}

    override fun convert(resource: ResourceRef, options: OptionSet): ResourceRef {
        // The chain of casts throws ClassCastException if the resource does not hold an
        // AnimatedDrawable whose frame loader is an AnimationFrameLoader.
        val arrayOfByte: ByteBuffer = ((resource.get() as AnimatedDrawable).state.frameLoader as AnimationFrameLoader).animationState.data.asReadOnlyBuffer()
        val safeArray: ArraySlice?
        if (arrayOfByte.isReadOnly || !arrayOfByte.hasArray()) {
            safeArray = null
        } else {
            safeArray = ArraySlice(arrayOfByte.array(), arrayOfByte.arrayOffset(), arrayOfByte.limit(), 1.toByte())
        }
        val byte: ByteArray
        // The backing array is used directly only when it holds exactly the buffer's bytes.
        if (safeArray != null &&
            safeArray.offset == 0 &&
            safeArray.limit == (safeArray.array as ByteArray).size
        ) {
            byte = arrayOfByte.array()
        } else {
            // A separate read-only view is taken so that moving its position does not disturb the
            // position of the buffer it came from.
            val buffer: ByteBuffer = arrayOfByte.asReadOnlyBuffer()
            byte = ByteArray(buffer.limit())
            (buffer as Buffer).position(0)
            buffer.get(byte)
        }
        return BytesHolder(byte)
    }

    override fun createSeekMap(): SeekMapping {
        return FixedSeekMap(-9223372036854775807L)
    }

    override fun reset() {
    }

    override fun encodeUnsupported(o: Any?): ByteArray {
        // Always throws, so callers get no encoding from this implementation.
        return throw UnsupportedOperationException()
    }

    override fun createKeyGenerator(s: String, provider: Provider?): Any? {
        // A null provider means the first installed provider supporting the algorithm is used;
        // either call throws NoSuchAlgorithmException for an unknown name.
        if (provider == null) {
            return KeyPairGenerator.getInstance(s)
        }
        return KeyPairGenerator.getInstance(s, provider)
    }

    override fun createDataSource(config: HelperConfig): OpenHelper {
        // The context, name and callback are cast as nullable types, so null values pass through,
        // while a value of another type throws ClassCastException.
        return DatabaseOpenHelper(
            config.context as Context?,
            config.name as String?,
            config.callback as HelperCallback?,
            config.noBackupDirectory,
            config.allowDataLoss
        )
    }

    override fun skipSample(buffer: SampleBuffer, i: Int, o: Any?, i1: Int): Int {
        // The buffer is advanced by i, and 0 is returned whatever the other arguments are.
        buffer.skip(i)
        return 0
    }

    override fun parseStatusCode(bs: ByteArray): Any {
        if (bs.size < 3) {
            // Fewer than three bytes is rejected; the message decodes the bytes with
            // Encodings.charset so the bad input shows as text.
            throw NumberFormatException("Malformed status code " + String(bs, Encodings.charset))
        }
        // Each of the first three bytes is read as an ASCII digit by subtracting 48, so the bytes
        // of "404 Not Found" give 4*100 + 0*10 + 4 = 404; bytes after the third are ignored.
        return (bs.get(0) - 48) * 100 + (bs.get(1) - 48) * 10 + (bs.get(2) - 48)
    }

    override fun getDuration(input: InputSource): Long {
        return -1L
    }

    // Retries with a doubling delay while locking reports a deadlock, then makes a last attempt.
    @Throws(IOException::class)
    suspend fun lockFile(stream: FileOutputStream): FileLock {
        // The delay doubles from 10 ms through 20, 40 and on to 40960 ms, giving 13 retries and
        // about 82 seconds of waiting before the loop ends at 81920.
        var delayMillis = 10L
        while (delayMillis <= 60000L) {
            try {
                // Locks the whole file from offset 0 as an exclusive lock; the call blocks until
                // the lock is granted.
                val lock: FileLock = stream.channel.lock(0L, Long.MAX_VALUE, false)
                return lock
            } catch (e: IOException) {
                val message = e.message
                // Any other IOException, or one without a message, is thrown at once without
                // retrying.
                if (message == null || !TextOps.contains(message, "Resource deadlock would occur", false)) {
                    throw e
                }
                Delays.delay(delayMillis)
            }
            delayMillis = delayMillis shl 1
        }
        // The last attempt is outside the try, so a deadlock error here reaches the caller.
        val lock: FileLock = stream.channel.lock(0L, Long.MAX_VALUE, false)
        return lock
    }

    override fun startSeek(l: Long): Unit  {
        return Unit
    }

    override fun getType(): OffsetParam {
        // Always throws, so callers must not reach this method on this class.
        throw IllegalStateException("This method should not be called")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, s: String): Array<Signature>? {
        // Throws NameNotFoundException when no package with name s is installed; the returned
        // array can be null.
        return manager.getPackageInfo(s, 64).signatures
    }

    override fun toString(): String {
        return when (variant.toInt()) {
            // Only variant 15 has its own text; every other variant falls back to the default
            // identity string.
            15 -> "service config is unused"
            else -> super.toString()
        }
    }


    companion object {
        @JvmStatic
        fun pickLatest(list: List<Offer>): Offer?
        {
            // Offers without a product, or whose product details are null, can never be chosen.
            val filtered = ArrayList<Offer>()

            for (offer in list)
                if (offer.product != null && Offer.productDetails(offer) != null)
                    filtered.add(offer)

            val comparator: Comparator<in Offer> = OfferComparator(27.toByte())

            var latest: Offer? = null
            // Keeps the greatest offer under the comparator, so an empty or fully filtered list
            // returns null.
            for (offer in filtered) {
                if (latest == null) {
                    latest = offer
                    continue
                }
                var compare = comparator.compare(latest, offer)
                // Ties under the comparator are broken by getTime, and the later time wins; if the
                // time also ties, the offer met first stays.
                if (compare == 0)
                    compare = latest.getTime().compareTo(offer.getTime())
                if (compare < 0)
                    latest = offer
            }

            return latest
        }

        @JvmStatic
        fun adaptTypeProjection(
            type: AbstractAnnotatedType,
            qualifiersProvider: QualifiersProvider,
            index: Int,
            position: ComponentPosition,
            rawType: Boolean,
            skipRaw: Boolean
        ): EnhancementResult? {
            // Raw-type arguments are left alone only when the caller asks to skip them and the
            // type is raw.
            val enhanceArguments: Boolean = !(skipRaw && rawType)
            if (position === ComponentPosition.INFLEXIBLE && type.getArguments().isEmpty()) {
                // A non-flexible type without arguments has nothing to change and uses exactly one
                // qualifier slot, its own.
                return EnhancementResult(null, 1, false)
            }
            val classifier: ClassifierInfo = type.getConstructor().getDescriptor()
                ?: return EnhancementResult(null, 1, false)
            // Slot index holds this type's own qualifiers; its arguments start at index + 1.
            val qualifiers: TypeQualifiers = qualifiersProvider.invoke(index) as TypeQualifiers
            val enhancedClassifier: ClassifierInfo?
            // Collection classes are switched to their read-only form at the lower bound and to the mutable one at the upper bound.
            if (position !== ComponentPosition.INFLEXIBLE && classifier is ClassInfo) {
                enhancedClassifier = if (qualifiers.mutability === MutabilityQualifier.READ_ONLY && position === ComponentPosition.FLEXIBLE_LOWER) {
                    val key: QualifiedName = DescriptorNames.fqNameOf(classifier)
                    val mutableToReadOnly = CollectionMapping.mutableToReadOnly
                    if (mutableToReadOnly.containsKey(key)) {
                        // The map lookup is repeated after the containsKey check; a null result
                        // records an error for the class and ends the whole call with null.
                        val readOnlyName = mutableToReadOnly[DescriptorNames.fqNameOf(classifier)] as ClassFqName?
                        if (readOnlyName == null) {
                            Errors.failWith(classifier, " is not a mutable collection", "Given class ")
                            return null
                        }
                        DescriptorUtil.builtInsOf(classifier).classByName(readOnlyName)
                    } else {
                        null
                    }
                } else if (qualifiers.mutability === MutabilityQualifier.MUTABLE && position === ComponentPosition.FLEXIBLE_UPPER) {
                    val key: QualifiedName = DescriptorNames.fqNameOf(classifier)
                    if (CollectionMapping.readOnlyToMutable.containsKey(key))
                        AuthRequestFactory.mutableOf(classifier)
                    else
                        null
                } else {
                    null
                }
            } else {
                enhancedClassifier = null
            }
            val nullability: Boolean?
            if (position === ComponentPosition.INFLEXIBLE) {
                nullability = null
            } else {
                val qualifier: NullabilityQualifier? = qualifiers.nullability
                val mapped: Int = if (qualifier == null) -1 else NullabilityMapping.switchMapNullability[qualifier.ordinal]
                // The mapped ordinal picks the result: 1 marks the type nullable, 2 marks it
                // not-null, and anything else, including a missing qualifier, leaves it as
                // written.
                nullability = when (mapped) {
                    1 -> true
                    2 -> false
                    else -> null
                }
            }
            // Arguments are paired with the parameters of the new classifier when one was chosen,
            // so projections are rebuilt against the new parameters.
            val constructor: ConstructorInfo = enhancedClassifier?.getTypeConstructor() ?: type.getConstructor()
            // Each argument advances this index by the number of slots its own subtree used. For
            // Map<K, List<V>> at index 0, Map takes slot 0, K slot 1, List slot 2 and V slot 3, so
            // subtreeSize comes out as 4.
            var argumentIndex = index + 1
            val arguments: List<TypeArgument> = type.getArguments()
            val parameters: List<TypeParam> = constructor.getParameters()
            val argumentIterator = arguments.iterator()
            val parameterIterator = parameters.iterator()
            val arrayList = ArrayList<BaseProjection?>(
                java.lang.Math.min(
                    Iterables.sizeOrDefault(arguments, 10),
                    Iterables.sizeOrDefault(parameters, 10)
                )
            )
            // Pairing stops at the shorter of the argument and parameter lists, so surplus entries
            // on either side are dropped from the result.
            while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
                val argument: TypeArgument = argumentIterator.next()
                val parameter: TypeParam = parameterIterator.next()
                val he1: RsaSsaPkcs1Verifier? = if (!enhanceArguments) {
                    // When raw arguments are skipped, each one uses zero slots, so later indices
                    // do not move past them.
                    RsaSsaPkcs1Verifier(null, 0, 5.toByte())
                } else if (!argument.isStar()) {
                    mapFlexibleType(argument.getType().unwrap(), qualifiersProvider, argumentIndex, skipRaw)
                } else if ((qualifiersProvider.invoke(argumentIndex) as TypeQualifiers).nullability === NullabilityQualifier.FORCE_FLEXIBILITY) {
                    val unwrapped: TypeNode = argument.getType().unwrap()
                    RsaSsaPkcs1Verifier(
                        TypeFactory.flexible(
                            Offset.lowerOf(unwrapped).withNullability(false),
                            Offset.upperOf(unwrapped).withNullability(true)
                        ), 1, 5.toByte()
                    )
                } else {
                    RsaSsaPkcs1Verifier(null, 1, 5.toByte())
                }
                argumentIndex += he1!!.size
                val enhancedType: TypeNode? = he1.result as TypeNode?
                var projection: BaseProjection? = null
                // A null projection means the argument is unchanged; a changed classifier still
                // forces every argument, star or not, to be rebuilt against its new parameter.
                if (enhancedType != null) {
                    projection = Checks.createProjection(enhancedType, argument.getVariance(), parameter)
                } else if (enhancedClassifier != null) {
                    if (!argument.isStar()) {
                        projection = Checks.createProjection(argument.getType(), argument.getVariance(), parameter)
                    } else {
                        projection = Projections.starOf(parameter)
                    }

                }
                arrayList.add(projection)

            }
            val subtreeSize: Int = argumentIndex - index
            // When neither the classifier, the nullability nor any argument changed, a null type
            // is returned with the slots used, telling the caller to keep the original.
            if (enhancedClassifier == null && nullability == null) {
                var changed: Boolean = false
                val it = arrayList.iterator()
                while (it.hasNext()) {
                    if (it.next() !== null) {
                        changed = true
                        break
                    }
                }

                if (!changed) {
                    return EnhancementResult(null, subtreeSize, false)
                }
            }
            val annotations: AnnotationSet = type.getAnnotations()
            val mutabilityAnnotations: AnnotationGroup? = if (enhancedClassifier == null) null else EnhancementAnnotations.mutability
            val nullabilityAnnotations: AnnotationGroup? = if (nullability == null) null else EnhancementAnnotations.nullability
            // The type's own annotations are joined with the mutability and nullability
            // enhancement groups that apply; several are merged into one group, a single one is
            // used as is.
            val allAnnotations: List<*> = ArrayOps.filterNotNull(
                arrayOf<AnnotationSet?>(annotations, mutabilityAnnotations, nullabilityAnnotations)
            )
            val count: Int = allAnnotations.size
            if (count != 0) {
                val attributes: AttributeSet = AttributeUtil.attributesOf(
                    if (count != 1) AnnotationGroup(CollectionOps.toList(allAnnotations), 1.toByte())
                    else CollectionOps.single(allAnnotations) as AnnotationSet
                )
                val originalArguments: List<TypeArgument> = type.getArguments()
                val enhancedIterator = arrayList.iterator()
                val originalIterator = originalArguments.iterator()
                val mergedArguments = ArrayList<TypeArgument>(
                    Math.min(Iterables.sizeOrDefault(arrayList, 10), Iterables.sizeOrDefault(originalArguments, 10))
                )
                while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
                    val enhancedArgument = enhancedIterator.next() as TypeArgument?
                    val original: TypeArgument = originalIterator.next()
                    // Each unchanged argument keeps its original projection, so only the enhanced
                    // positions differ from the input.
                    mergedArguments.add(enhancedArgument ?: original)
                }

                val simple: AbstractAnnotatedType = TypeFactory.simple(
                    attributes,
                    constructor,
                    mergedArguments,
                    nullability ?: type.isMarkedNullable()
                )
                val result: AbstractAnnotatedType = if (qualifiers.definitelyNotNull) NonNullType(simple) else simple
                // The third value, read as needsWrapping by mapFlexibleType, is set only when
                // nullability changed under a qualifier flagged forWarning.
                val forWarnings: Boolean = nullability != null && qualifiers.forWarning
                return EnhancementResult(result, subtreeSize, forWarnings)
            }
            ErrorLog.fail("At least one Annotations object expected")
            return null
        }

        @JvmStatic
        fun mapFlexibleType(type: TypeNode, qualifiersProvider: QualifiersProvider, index: Int, skipRaw: Boolean): RsaSsaPkcs1Verifier? {
            var result: TypeNode? = null
            if (FlowMerger.matches(type)) {
                // Types matched by FlowMerger are left as they are and use one slot.
                return RsaSsaPkcs1Verifier(null, 1, 5.toByte())
            }
            if (type is FlexibleBounds) {
                val rawType: Boolean = type is RawPairType
                val upper: AbstractAnnotatedType = type.upperBound
                val lower: AbstractAnnotatedType = type.lowerBound
                // Both bounds are enhanced from the same starting index, so they read the same
                // qualifiers, and the lower bound's subtreeSize is the one reported.
                val lowerResult: EnhancementResult = adaptTypeProjection(lower, qualifiersProvider, index, ComponentPosition.FLEXIBLE_LOWER, rawType, skipRaw)!!
                val upperResult: EnhancementResult = adaptTypeProjection(type.upperBound, qualifiersProvider, index, ComponentPosition.FLEXIBLE_UPPER, rawType, skipRaw)!!
                val enhancedUpper: AbstractAnnotatedType? = upperResult.type as AbstractAnnotatedType?
                val enhancedLower: AbstractAnnotatedType? = lowerResult.type as AbstractAnnotatedType?
                if (enhancedLower != null || enhancedUpper != null) {
                    // Without wrapping, each bound that stayed unchanged is kept and a raw pair
                    // stays raw; with wrapping, the enhanced bounds are attached to the original
                    // type instead of replacing it.
                    result = if (!((lowerResult.needsWrapping || upperResult.needsWrapping))) {
                        if (rawType) {
                            RawPairType(if ((enhancedLower != null)) enhancedLower else lower, if ((enhancedUpper != null)) enhancedUpper else upper)
                        } else {
                            TypeFactory.flexible(if ((enhancedLower != null)) enhancedLower else lower, if ((enhancedUpper != null)) enhancedUpper else upper)
                        }
                    } else {
                        // When only the lower bound changed, it is used alone; when the upper
                        // changed, a missing lower bound is filled with the enhanced upper.
                        val enhanced: TypeNode = if (enhancedUpper != null) TypeFactory.flexible(if ((enhancedLower != null)) enhancedLower else enhancedUpper, enhancedUpper) else enhancedLower!!
                        Enhancements.wrap(type, enhanced)
                    }
                }
                return RsaSsaPkcs1Verifier(result, lowerResult.subtreeSize, 5.toByte())
            }
            if (type is AbstractAnnotatedType) {
                // A simple type is treated as an inflexible position, so only its arguments and
                // classifier can change, never its nullability.
                val enhancement: EnhancementResult = adaptTypeProjection(type, qualifiersProvider, index, ComponentPosition.INFLEXIBLE, false, skipRaw)!!
                var enhancedType: TypeNode? = enhancement.type as AbstractAnnotatedType?
                if (enhancement.needsWrapping) {
                    enhancedType = Enhancements.wrap(type, enhancedType)
                }
                return RsaSsaPkcs1Verifier(enhancedType, enhancement.subtreeSize, 5.toByte())
            } else {
                // Types that are neither flexible nor simple are not supported here.
                Unreachable.raise()
            }
            return null
        }

        @JvmStatic
        fun filterByTag(s: String, list: List<Offer>): List<Offer> {
            val listfilterNotNull = mutableListOf<Offer>()

            list.forEach { it ->
                if (it.tag == s)
                    listfilterNotNull.add(it)
            }


            // Each known tag sets how many offers are kept: two for quick_offer_all and british,
            // three for ru_standard and new_base, two of each kind for bro, and one for the last
            // five; any other tag returns an empty list even when offers matched.
            return when (s) {
                "quick_offer_all", "british" -> selectUniqueLimited(listfilterNotNull, 2)
                "ru_standard", "new_base" -> selectUniqueLimited(listfilterNotNull, 3)
                "bro" -> selectUnique(listfilterNotNull, 2)
                "start_vip", "quick_offer_first", "app_unlock", "one_time", "start_premium" -> selectUniqueLimited(
                    listfilterNotNull,
                    1
                )
                else -> listOf<Offer>()
            }
        }

        @JvmStatic
        fun selectUniqueLimited(list: List<Offer>, integer: Int?): List<Offer> {
            // An offer whose featured flag is null passes neither this filter nor the featured
            // lookup below, so it is dropped entirely.
            var filter = list.filter { offer ->
                offer.featured == false
            }

            val comparator = OfferComparator(28.toByte())
            val iterable1 = CollectionOps.sortedWith(filter, WrappedComparator(comparator, 5.toByte())) as Iterable<Offer>

            var uniques = ArrayList<Offer>()
            var set = HashSet<String?>()
            for (item in iterable1) {
                // After sorting, only the first offer of each groupKey is kept; null counts as one
                // key. For groupKeys A, A, B, C and a limit of 2, the result is the first A and
                // then B.
                if (set.add(item.groupKey)) {
                    uniques.add(item)
                }
            }

            // A null limit keeps every unique offer.
            val f1 = CollectionOps.take(uniques, integer ?: list.size) as List<Offer>

            val popular_offer =
                list.filter { offer -> offer.featured == true }.firstOrNull()

            // The featured offer is appended after the limited list only for these two tags, so
            // with quick_offer_all a limit of 2 can return three offers.
            if (popular_offer?.tag == "quick_offer_all")
                return CollectionOps.plusAll(f1, ListFactory.singleton(popular_offer)) as List<Offer>
            else

                if (popular_offer?.tag == "ru_standard")
                    return CollectionOps.plus(f1, popular_offer) as List<Offer>
                else
                    return f1
        }

        @JvmStatic
        fun selectUnique(list: List<Offer>, integer: Int?): List<Offer> {
            val filter = list.filter { offer -> offer.featured == false }
            val comparator = OfferComparator(28.toByte())
            val iterable1 = CollectionOps.sortedWith(filter, WrappedComparator(comparator, 5.toByte())) as Iterable<Offer>
            val set = HashSet<String?>()
            val uniques = ArrayList<Offer>()

            for (item in iterable1) {
                if (set.add(item.groupKey)) {
                    uniques.add(item)
                }
            }


            // With a limit, primary and non-primary offers are capped separately. With limit 2 and
            // sorted uniques P1, N1, P2, P3, N2, the result is P1, N1, P2, N2.
            if (integer != null) {
                val maxFirst = integer
                val maxSecond = integer

                var countFirst = 0
                var countSecond = 0

                val filteredUniques = ArrayList<Offer>()


                for (offer in uniques) {

                    val shouldAdd = when {
                        offer.isPrimary() && countFirst < maxFirst -> {
                            countFirst++
                            true
                        }
                        !offer.isPrimary() && countSecond < maxSecond -> {
                            countSecond++
                            true
                        }
                        else -> false
                    }

                    if (shouldAdd == true) {
                        filteredUniques.add(offer)
                    }
                }

                // Passing through a set removes offers that are equal to an earlier one.
                val pick1 = CollectionOps.toSet(filteredUniques)
                return CollectionOps.toList(pick1) as List<Offer>
            }

            // Without a limit, every unique non-featured offer is returned.
            return uniques

        }

        @JvmStatic
        fun createDefaultConfig(): ClientConfig {
            val config = ClientConfig()
            // A new Random is created for each config, so configs do not share random state.
            config.random = Random()
            // Read as nanoseconds, as the field names state, the cap is 120 seconds and the
            // initial delay below is one second.
            config.maxDelayNanos = 120000000000L
            config.multiplier = 1.6
            config.jitter = 0.2
            config.initialDelayNanos = 1000000000L
            return config
        }
    }

}
