/*
 * Ignores the incoming value and kind and always emits false to the delegate, because both
 * branches forward false.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val delegate: FlowCollector<Boolean>,
    private val appInfoProvider: AppInfoProvider,
    private val kind: Byte,
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    when (kind) {
      0.toByte() -> {
        delegate.emit(false)
      }
      else -> {
        delegate.emit(false)
      }
    }
  }
}
