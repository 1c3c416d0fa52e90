/*
 * Gives coordinate queries for a lookahead node. Most conversions delegate to the node's layout
 * coordinator. Local positions are shifted by getRootOffset, which is subtracted before handing a
 * point on (localToRoot, localToWindow, localToScreen) or after getting one back (windowToLocal,
 * screenToLocal). Position mapping between two lookahead nodes goes through their nearest common
 * ancestor. Without one, it goes through the two roots and their outer coordinators.
 */
package unnamed;

public final class NodeCoordinates implements DensityScope {
    public final LookaheadNode nodeWrapper;

    public NodeCoordinates(LookaheadNode nodeWrapper) {
        this.nodeWrapper = nodeWrapper;
    }

    @Override
    public DensityScope parentCoordinates() {
        // A detached node is reported through Diagnostics before the parent lookup.
        if(!this.isAttached()) {
            Diagnostics.reportError("LayoutCoordinate operations are only valid when isAttached is true");
        }

        LayoutCoordinator outer = ((LayoutCoordinator) this.nodeWrapper.coordinator.layoutNode.nodes.outer).outerCoordinator;
        if(outer != null) {
            LookaheadNode delegate = outer.getLookaheadDelegate();
            if(delegate != null) {
                return delegate.coordinates;
            }
        }

        // The result is null when the layout node's outer coordinator has no outer coordinator or
        // no lookahead delegate.
        return null;
    }

    @Override
    public long localToRoot(long relativeToLocal) {
        LookaheadNode wrapper = this.nodeWrapper;
        // The root offset is subtracted first, so the coordinator gets a point in its own space,
        // not the lookahead one.
        return wrapper.coordinator.localToRoot(Offsets.minus(relativeToLocal, this.getRootOffset()));
    }

    public final long getRootOffset() {
        // Adds two offsets. The first is this node's lookahead position relative to the root
        // lookahead coordinates. The second is its coordinator's position relative to the root's
        // coordinator, with the origin used in both.
        LookaheadNode tail = ThrowableUtils.rootOf(this.nodeWrapper);
        long unPlacedOffset = this.localPositionOf(tail.coordinates, 0L);
        LookaheadNode wrapper = this.nodeWrapper;
        long relativeOffset = wrapper.coordinator.localPositionOf(tail.coordinator, 0L);
        return Offsets.plus(unPlacedOffset, relativeOffset);
    }

    @Override
    public boolean isAttached() {
        return this.nodeWrapper.coordinator.getNodeState().attached;
    }

    @Override
    public void transformFrom(DensityScope sourceCoordinates, float[] matrix) {
        LookaheadNode wrapper = this.nodeWrapper;
        wrapper.coordinator.transformFrom(sourceCoordinates, matrix);
    }

    @Override
    public long size() {
        PlacedItem wrapper = this.nodeWrapper;
        // Width goes in the high 32 bits and height in the low 32 bits. The mask keeps a height
        // from sign-extending over the width. For example, width 100 and height 50 give (100 <<
        // 32) | 50.
        return ((((long)wrapper.width)) << 32 | (((long)wrapper.height)) & 4294967295L);
    }

    @Override
    public long windowToLocal(long boundsInLocal) {
        LookaheadNode wrapper = this.nodeWrapper;
        // The coordinator maps from window space first, and the root offset is removed from its
        // result afterwards.
        return Offsets.minus(wrapper.coordinator.windowToLocal(boundsInLocal), this.getRootOffset());
    }

    @Override
    public long localToScreen_MK_Hz9U(long localToScreen) {
        LookaheadNode wrapper = this.nodeWrapper;
        return wrapper.coordinator.localToScreen_MK_Hz9U(Offsets.minus(localToScreen, this.getRootOffset()));
    }

    @Override
    public long mapPosition(DensityScope sourceCoordinates, long relativeToSource) {
        return this.localPositionOf(sourceCoordinates, relativeToSource);
    }

    @Override
    public long localPositionOf(DensityScope sourceCoordinates, long relativeToSource) {
        LookaheadNode wrapper = this.nodeWrapper;
        if(sourceCoordinates instanceof NodeCoordinates) {
            LookaheadNode sourceOnly = ((NodeCoordinates)sourceCoordinates).nodeWrapper;
            LayoutCoordinator sourceCoordinator = sourceOnly.coordinator;
            // The source is prepared before the ancestor search, so its data is current when
            // findCommonAncestor runs.
            sourceCoordinator.prepareForQuery();
            LookaheadNode commonAncestor = wrapper.coordinator.findCommonAncestor(sourceCoordinator).getLookaheadDelegate();
            if(commonAncestor != null) {
                // This uses integer offsets: the source's position in the ancestor, plus the
                // source-relative point, minus this node's position in the ancestor. For example,
                // a source at 10,20, point 5,5 and this node at 3,4 give 12,21.
                long offset = IntOffsets.minus(IntOffsets.plus(sourceOnly.positionIn(commonAncestor, false), x2d.x0(relativeToSource)), wrapper.positionIn(commonAncestor, false));
                // Packs both coordinates into one long as raw float bits.
                return (long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                        | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL;
            }

            // With no common lookahead ancestor, both positions are measured from their own root
            // delegate, and that root's position is added.
            LookaheadNode sourceRootDelegate = ThrowableUtils.rootOf(sourceOnly);
            long sourcePosition = IntOffsets.plus(IntOffsets.plus(sourceOnly.positionIn(sourceRootDelegate, false), sourceRootDelegate.position), x2d.x0(relativeToSource));
            LookaheadNode rootDelegate = ThrowableUtils.rootOf(wrapper);
            long offset = IntOffsets.minus(sourcePosition, IntOffsets.plus(wrapper.positionIn(rootDelegate, false), rootDelegate.position));
            long packed = (long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                    | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL;
            LayoutCoordinator rootOuter = rootDelegate.coordinator.outerCoordinator;
            // These getClass calls throw a NullPointerException when a root has no outer
            // coordinator, before the final mapping runs.
            rootOuter.getClass();
            LayoutCoordinator sourceRootOuter = sourceRootDelegate.coordinator.outerCoordinator;
            sourceRootOuter.getClass();
            return rootOuter.localPositionOf(sourceRootOuter, packed);
        }

        // For a source that is not a NodeCoordinates, the point is mapped to this node's root
        // lookahead coordinates first, and the root's position is then added.
        LookaheadNode rootDelegate = ThrowableUtils.rootOf(wrapper);
        LayoutCoordinator rootCoordinator = rootDelegate.coordinator;
        long lookaheadPosition = this.localPositionOf(rootDelegate.coordinates, relativeToSource);
        long rootPosition = rootDelegate.position;
        long localPosition = Offsets.plus(lookaheadPosition,
                (long) Float.floatToRawIntBits((int) (rootPosition >> 32)) << 32
                | Float.floatToRawIntBits((int) (rootPosition & 0xffffffffL)) & 0xffffffffL);
        boolean isAttached = rootCoordinator.getNodeState().attached;
        if(!isAttached) {
            Diagnostics.reportError("LayoutCoordinate operations are only valid when isAttached is true");
        }

        rootCoordinator.prepareForQuery();
        LayoutCoordinator outerRoot = rootCoordinator.outerCoordinator;
        // The root's outer coordinator is used when present, and the root coordinator itself
        // otherwise. The source origin mapped into that space is subtracted.
        return Offsets.minus(localPosition, (outerRoot != null ? outerRoot : rootCoordinator).localPositionOf(sourceCoordinates, 0L));
    }

    @Override
    public long screenToLocal_MK_Hz9U(long relativeToScreen) {
        LookaheadNode wrapper = this.nodeWrapper;
        return Offsets.minus(wrapper.coordinator.screenToLocal_MK_Hz9U(relativeToScreen), this.getRootOffset());
    }

    @Override
    public RectF2 boundingBoxOf(DensityScope sourceCoordinates, boolean clipBounds) {
        LookaheadNode wrapper = this.nodeWrapper;
        return wrapper.coordinator.boundingBoxOf(sourceCoordinates, clipBounds);
    }

    @Override
    public long localToWindow(long windowOffset) {
        LookaheadNode wrapper = this.nodeWrapper;
        return wrapper.coordinator.localToWindow(Offsets.minus(windowOffset, this.getRootOffset()));
    }

    @Override
    public void applyToMatrix(float[] matrix) {
        LookaheadNode wrapper = this.nodeWrapper;
        wrapper.coordinator.applyToMatrix(matrix);
    }
}
