/*
 * Starts one of three collection paths chosen by kind, casting source to SourceHandle and sink to
 * SelectionCallback; an argument of the wrong type throws ClassCastException.
 */
package unnamed

suspend fun CoroutineScope2.runSuspendingTask(kind: Byte, source: Any?, sink: Any?) {
    when (kind.toInt()) {
        0 -> Checks.withScope(ActionCoroutine(source as SourceHandle, sink as SelectionCallback, null, 6))
        1 -> Ed25519Utils.collectWith(source as SourceHandle, DxAction(sink as SelectionCallback, null))
        else -> {
            val i = LeftSupplier(sink as SelectionCallback, 0)
            val j = RightSupplier(sink, 0)
            val j1 = RightSupplier(sink, 1)
            val hl1 = DispatchLambda2(sink, 15)
            val ri = ComposeLambdaDispatcher(i, 4)
            val d = SwitchLambda(j, 3)
            val jz = DefaultValueSupplier(0)
            val connectCoroutine = ConnectCoroutine(jz, ri, hl1, j1, d, null)
            Ed25519Utils.collectWith(source as SourceHandle, connectCoroutine)
        }
    }
}
