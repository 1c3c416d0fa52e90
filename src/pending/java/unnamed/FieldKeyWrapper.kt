/*
 * Compose modifier element that creates a PackageEntity node holding key and writes key onto the
 * existing node on update; equality and hash use key alone.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class FieldKeyWrapper(
    val key: PackageKey,
    extractKey: DatabaseLambda
) : ModifierNodeElement<PackageEntity>() {
    override fun create(): PackageEntity {
        return PackageEntity().also {
            it.key = key
        }
    }

    override fun update(node: PackageEntity) {
        node.key = key
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FieldKeyWrapper) return false
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
