/*
 * Cancels one buffered entry: dispose takes the buffer's lock, clears the slot only if it still
 * holds this object, and then has the buffer trim its tail.
 */
package unnamed;

public final class BufferSlotCanceller implements Cancellable {
    public final SharedFlowState buffer;
    public final long index;
    public final Object value;
    public final ContinuationHolder continuation;

    public BufferSlotCanceller(SharedFlowState buffer, long index, Object value, ContinuationHolder continuation) {
        this.buffer = buffer;
        this.index = index;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void dispose() {
        SharedFlowState sharedFlow = this.buffer;
        synchronized (sharedFlow) {
            if (this.index >= sharedFlow.headIndex()) {
                Object[] slots = sharedFlow.slots;
                slots.getClass();
                long index = this.index;
                // Index & (length - 1) acts as index mod length only for power-of-two lengths,
                // e.g. index 13 in 8 slots maps to 5; the identity check leaves a slot that now
                // holds something else untouched.
                if (slots[(int) index & slots.length - 1] == this) {
                    ListFactory.setSlot(slots, index, ListFactory.NO_VALUE);
                    sharedFlow.cleanupTail();
                }
            }
        }
    }
}
