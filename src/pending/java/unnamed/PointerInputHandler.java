/*
 * Runs the stored gesture block inside a ScopeBlock through CommonUtils.withScope, with kind
 * choosing ScopeBlock variant 0 or 1. A suspended result is returned as it is; any other result
 * becomes UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final byte kind;
    public final GestureTarget block;

    public PointerInputHandler(GestureTarget handler, byte b) {
        this.kind = b;
        this.block = handler;
    }

    @Override
    public final Object invoke(PointerScope pointerInputScope, ResumableCallback resumable) {
        switch (this.kind) {
            case 0:
                Object h = CommonUtils.withScope(new ScopeBlock(pointerInputScope, this.block, null, (byte) 0), resumable);
                return h == SuspendState.COROUTINE_SUSPENDED ? h : UnitValue.INSTANCE;
            default:
                // Every kind other than 0 uses variant 1.
                Object h2 = CommonUtils.withScope(new ScopeBlock(pointerInputScope, this.block, null, (byte) 1), resumable);
                return h2 == SuspendState.COROUTINE_SUSPENDED ? h2 : UnitValue.INSTANCE;
        }
    }
}
