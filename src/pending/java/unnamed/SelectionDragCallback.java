/*
 * Turns drags of one selection handle, start or end as fixed at construction, into updates on a
 * shared SelectionController. onDragStart records the handle's position in inner layout
 * coordinates and resets the accumulated distance. Each onDragUpdate adds its delta to that
 * distance and recomputes the selection from the start plus the distance. Stop and end both clear
 * the dragging handle and position and refresh the toolbar with true, while move and cancel do
 * nothing.
 */
package unnamed;

public final class SelectionDragCallback implements SelectionCallback {
    public final SelectionController state;
    public final boolean isStartHandle;

    public SelectionDragCallback(SelectionController controller, boolean isStartHandle) {
        this.state = controller;
        this.isStartHandle = isStartHandle;
    }

    @Override // unnamed.SelectionCallback
    public final void onDragStart() {
        this.state.setDraggingHandle(this.isStartHandle ? SelectionHandle.SelectionStart : SelectionHandle.SelectionEnd);
        long position = HandleGeometry.adjust(this.state.getHandlePosition(this.isStartHandle));
        InputState inputState = this.state.inputState;
        // The rest of the start runs only when both inputState and its layout result exist;
        // otherwise only the dragging handle is set, and the previous start offset is kept.
        if (inputState != null) {
            TextLayoutProxy layoutResult = inputState.getLayoutResult();
            if (layoutResult != null) {
                // Converting to inner coordinates gives later updates a fixed origin to measure
                // from.
                this.state.dragStartOffset = layoutResult.toInnerPosition(position);
                this.state.setDragPosition(new OffsetValue(this.state.dragStartOffset));
                // Resetting the distance and the previous offset keeps a new drag from inheriting
                // the last one.
                this.state.dragDistance = 0L;
                this.state.previousOffset = -1;
                InputState currentInputState = this.state.inputState;
                if (currentInputState != null) {
                    currentInputState.toolbarVisible.setValue(Boolean.TRUE);
                }
                this.state.updateToolbar(false);
            }
        }
    }

    @Override // unnamed.SelectionCallback
    public final void onDragMove(long j, ByteTag byteTag) {
    }

    @Override // unnamed.SelectionCallback
    public final void onDragUpdate(long j) {
        // Deltas accumulate, so the position is always the start plus the total distance; e.g. a
        // start of (10,20) with deltas (3,0) and (2,5) gives (15,25), as plus sums them.
        this.state.dragDistance = OffsetValue.plus(this.state.dragDistance, j);
        this.state.setDragPosition(new OffsetValue(OffsetValue.plus(this.state.dragStartOffset, this.state.dragDistance)));
        // The selection is recomputed from the current field value and the new drag position for
        // the side this handle controls.
        this.state.updateSelection(this.state.getFieldValue(), this.state.getDragPosition().packed, false, this.isStartHandle, SelectionAdjustments.dragAdjustment, true, new TaggedCallback(9));
        this.state.updateToolbar(false);
    }

    @Override // unnamed.SelectionCallback
    public final void onDragStop() {
        // Stop and end share the same cleanup, so the toolbar refresh with true happens whichever
        // way the drag finishes.
        this.state.setDraggingHandle(null);
        this.state.setDragPosition(null);
        this.state.updateToolbar(true);
    }

    @Override // unnamed.SelectionCallback
    public final void onDragEnd() {
        this.state.setDraggingHandle(null);
        this.state.setDragPosition(null);
        this.state.updateToolbar(true);
    }

    @Override // unnamed.SelectionCallback
    public final void onCancel() {
    }
}
