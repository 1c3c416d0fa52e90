/*
 * Describes a toggleable element: f builds a fresh ToggleNode from the seven properties and g
 * pushes them into an existing one. equals and hashCode decide when two descriptions count as the
 * same.
 */
package unnamed

internal class ToggleElement(
    val onClick: ClickHandler?,
    val indication: pj2?,
    val role: kq6?,
    val interaction: StateShape,
    val shape: ToggleShape,
    val enabled: Boolean,
    val onClickLabel: Boolean
) : sl6() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass is never equal to this one.
        if (other == null || ToggleElement::class.java != other.javaClass) return false
        other as ToggleElement
        // interaction is compared by identity, so two distinct interaction objects make the
        // elements unequal even if they would compare equal.
        return shape == other.shape && interaction === other.interaction && enabled == other.enabled &&
            indication == other.indication && role == other.role && onClickLabel == other.onClickLabel &&
            onClick == other.onClick
    }

    override fun f(): ChainStateBase {
        return ToggleNode().also {
            it.shape = shape
            it.interaction = interaction
            it.enabled = enabled
            it.indication = indication
            it.role = role
            it.onClickLabel = onClickLabel
            it.onClick = onClick
        }
    }

    /**
     * ol must be a ToggleNode, such as one built by f, or the cast throws.
     */
    override fun g(ol: ChainStateBase) {
        val c = ol as ToggleNode
        c.updateParams(onClick, indication, role, interaction, shape, onClickLabel, enabled)
    }

    /**
     * Any field added to equals also needs a slot here, or two equal elements could hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = shape.hashCode()
        result = 31 * result + interaction.hashCode()
        result = 31 * result + enabled.hashCode()
        // fixed false and null slots
        result = 31 * result + false.hashCode()
        result = 31 * result + (indication?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + 0
        result = 31 * result + onClickLabel.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }
}
