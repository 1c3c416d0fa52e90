/*
 * Builds a SerialDescriptor from a DescriptorBuilder by copying the builder's element lists into
 * arrays once, at construction. After that, lookups by index are direct array reads. Lookups by
 * name go through a map built once from the element names. Equality compares structure rather than
 * identity, and the hash code is computed once and cached.
 */
package serial.descriptor

import bl.ViewModelCallback
import app.dispatch2.SwitchSupplier
import fl.b1_2
import g6.SerialKind
import jh.f0_2
import app.helpers.AppHelpers

/**
 * Index-based getters throw for any index outside the builder's element lists; elementCount is
 * what elementsCount reports and what equals and toString iterate over.
 */
class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    val elementCount: Int,
    typeParametersDescriptors: List<SerialDescriptor>?,
    builder: DescriptorBuilder
) : SerialDescriptor, fl.l {

    override val annotations: List<Annotation> = builder.annotations
    val elementNames: Array<String> = builder.elementNames.toTypedArray()
    /**
     * Duplicate names collapse into one entry in this set, which a() returns.
     */
    val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()
    val elementDescriptors: Array<SerialDescriptor> = b1_2.c(builder.elementDescriptors)
    val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()

    // Maps each element name to its index.
    val elementIndices: Map<Any?, Int> =
        SwitchIterable(SwitchSupplier(elementNames, 12), 6).map { (it as f0_2<*>).b to it.a }.toMap()

    val typeParameters: Array<SerialDescriptor> = b1_2.c(typeParametersDescriptors)
    val hashCodeLazy = AppHelpers.createLazy(androidx.savedstate.a_2(this, 29))

    override fun isElementOptional(index: Int): Boolean = elementOptionals[index]

    override val isInline: Boolean get() = false

    override val isNullable: Boolean get() = false

    override val elementsCount: Int
        get() = elementCount

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    /**
     * A name that is not in the map yields -3 instead of throwing.
     */
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    override fun getElementName(index: Int): String = elementNames[index]

    override fun a(): Set<String> = elementNameSet

    /**
     * Annotations, optional flags and element names are not compared; elements match when their
     * descriptors share a serial name and kind.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is GeneratedSerialDescriptor -> false
        serialName != other.serialName -> false
        !typeParameters.contentEquals(other.typeParameters) -> false
        elementCount != other.elementsCount -> false
        else -> {
            for (index in 0 until elementCount) {
                if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName ||
                    getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
                ) {
                    return false
                }
            }
            true
        }
    }

    /**
     * The lazy value is computed on the first call and reused after that.
     */
    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    /**
     * For a descriptor named Point with two elements, this produces "Point(" followed by the
     * transforms of indices 0 and 1 separated by ", ", then ")".
     */
    override fun toString(): String =
        (0 until elementCount).joinToString(", ", "$serialName(", ")", transform = ViewModelCallback(this, 26))
}
