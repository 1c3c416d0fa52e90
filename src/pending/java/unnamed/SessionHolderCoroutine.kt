package unnamed

// The flag selects which of the merged coroutine bodies runs.
class SessionHolderCoroutine(
    private val sessionHolder: SessionHolder,
    private val flag: Byte
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        // Both flag values run the same body: awaiting the holder's session.
        when (flag.toInt()) {
            0 -> sessionHolder.awaitSession()
            else -> sessionHolder.awaitSession()
        }
    }
}
