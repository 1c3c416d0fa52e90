package unnamed

internal class PollUntilResultCoroutine(private val producer: DurationProvider) {

    // Yields the producer's values until it returns null
    suspend fun invokeSuspend(collector: Iterator2<Any>) {
        while (true) {
            // A null result ends the loop, so null is never emitted.
            val next = producer.invoke() ?: break
            collector.emit(next)
        }
    }
}
