package unnamed

import kotlin.coroutines.cancellation.CancellationException

public class LocationStateUpdater(
  private val source: StateSource,
  context: CoroutineContext2
) : bab() {
  private val updatingState = EmptyHolder.of(true)
  private val loadingState = EmptyHolder.of(true)
  private val errorState = EmptyHolder.of(false)

  public suspend fun updateStates() {
    // Set before fetching so observers see work in progress; success and failure clear it afterwards.
    updatingState.emit(true)
    try {
      val status = source.fetch()
      loadingState.emit(status.loading)
      errorState.emit(status.error)
      updatingState.emit(false)
    } catch (ex: Throwable) {
      if (ex is CancellationException) throw ex
      // On failure the states fall back to loading and report the error.
      ex.printStackTrace()
      loadingState.emit(true)
      errorState.emit(true)
      updatingState.emit(false)
    }
  }
}
