/*
 * Starts a platform text input session for an attached text field node, unless a session is
 * already provided in its local values, in which case it rejects instead.
 */
package unnamed

@JvmField
val TextInputSession = ProvidableKey(KeyDefaults.DEFAULT, 1)

suspend fun TextFieldModifierNode.establishTextInputSession(
    block: InputSessionBlock
) {
    if (this.node.isAttached) {
        val composeImmInput = requirePlatformTextInput()
        val localValues = this.requireLocalValue().localValues as LocalValueMap

        if (localValues.lookup(TextInputSession) == null) {
            startTextInputSession(composeImmInput, block)
        } else {
            rejectInterceptedSession()
        }
        return
    }
    // Unattached nodes fail here, while attached ones return above.
    throwIllegalState("establishTextInputSession called from an unattached node")
}

suspend fun startTextInputSession(owner: TextInputOwner, block: InputSessionBlock): Nothing {
    // Declared Nothing, so it can only end by throwing.
    owner.textInputSession(block)
}
