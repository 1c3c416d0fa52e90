/*
 * Wraps a SerialDescriptor in one of two modes chosen by the constructor. Mode 0 holds a ready
 * descriptor and delegates to it, except that serialName is always
 * "kotlinx.coroutines.flow.MutableStateFlow". Mode 1 holds a lazy holder and builds the descriptor
 * on the first delegated call. In mode 1, isNullable, isInline and annotations return fixed values
 * without building the descriptor.
 */
package serial.descriptor

import g6.SerialKind
import app.helpers.AppHelpers

class LazyDescriptor : SerialDescriptor {
    val mode: Int
    val target: Any?

    constructor(descriptor: SerialDescriptor) {
        mode = 0
        target = descriptor
    }

    constructor(
        function: () -> SerialDescriptor
    ) {
        mode = 1
        // The function is not run here; it runs when a member first needs the wrapped descriptor.
        target = AppHelpers.createLazy(function)
    }

    /**
     * Only valid in mode 1, because in mode 0 target is the descriptor itself, not a lazy holder.
     */
    fun descriptor(): SerialDescriptor = (target as ih.o_2<*>).value as SerialDescriptor

    override val isNullable: Boolean
        get() = when (mode) {
            // Mode 1 reports false without building the descriptor.
            0 -> (target as SerialDescriptor).isNullable
            else -> false
        }

    override fun getElementIndex(name: String): Int = when (mode) {
        0 -> (target as SerialDescriptor).getElementIndex(name)
        else -> descriptor().getElementIndex(name)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = when (mode) {
        0 -> (target as SerialDescriptor).getElementDescriptor(index)
        else -> descriptor().getElementDescriptor(index)
    }

    override val elementsCount: Int
        get() = when (mode) {
            0 -> (target as SerialDescriptor).elementsCount
            else -> descriptor().elementsCount
        }

    override fun getElementName(index: Int): String = when (mode) {
        0 -> (target as SerialDescriptor).getElementName(index)
        else -> descriptor().getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> = when (mode) {
        0 -> (target as SerialDescriptor).getElementAnnotations(index)
        else -> descriptor().getElementAnnotations(index)
    }

    override val annotations: List<Annotation>
        get() = when (mode) {
            // Mode 1 reports no annotations, whatever the built descriptor carries.
            0 -> (target as SerialDescriptor).annotations
            else -> emptyList()
        }

    override val kind: SerialKind
        get() = when (mode) {
            0 -> (target as SerialDescriptor).kind
            else -> descriptor().kind
        }

    override val serialName: String
        get() = when (mode) {
            // Mode 0 reports this fixed name instead of the wrapped descriptor's name.
            0 -> "kotlinx.coroutines.flow.MutableStateFlow"
            else -> descriptor().serialName
        }

    override fun isElementOptional(index: Int): Boolean = when (mode) {
        0 -> (target as SerialDescriptor).isElementOptional(index)
        else -> descriptor().isElementOptional(index)
    }

    override val isInline: Boolean
        get() = when (mode) {
            0 -> (target as SerialDescriptor).isInline
            else -> false
        }
}
