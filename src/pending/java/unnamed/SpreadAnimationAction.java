/*
 * Configures one of three horizontal constraint layouts on the ConstraintBlock passed to invoke,
 * relative to the stored anchor set and to the block's parent, and returns the shared unit value.
 */
package unnamed;

public final class SpreadAnimationAction implements AuthCallback {

    public final byte kind;

    public final AnchorSet style;

    public SpreadAnimationAction(AnchorSet anchorSet, byte b) {
        this.kind = b;
        this.style = anchorSet;
    }

    @Override
    public final Object invoke(Object obj) {
        uva unit = uva.a;
        AnchorSet target = this.style;
        switch (this.kind) {
            // Kinds 0 and 1 run the block from the parent's start to the stored set's start and
            // span the parent's top and bottom. They spread the width and set the height to about
            // a third; only kind 0 also pins the bias to 0.
            case 0:
                ConstraintBlock block = (ConstraintBlock) obj;
                // getClass serves only as a null check, throwing NullPointerException for a null
                // block.
                block.getClass();
                AnchorLink startLink = block.startLink;
                AnchorSet initialStyle = block.parent;
                startLink.linkTo(initialStyle.start);
                AnchorLink.link(block.topLink, initialStyle.top, 0.0f, 6);
                AnchorLink.link(block.bottomLink, initialStyle.bottom, 0.0f, 6);
                block.endLink.linkTo(target.start);
                block.setBias(0.0f);
                block.setWidth(new RangeSpec("spread"));
                block.setHeight(new RangeSpec("33.333298%"));
                return unit;
            case 1:
                ConstraintBlock block2 = (ConstraintBlock) obj;
                block2.getClass();
                AnchorLink startLink2 = block2.startLink;
                AnchorSet initialStyle2 = block2.parent;
                startLink2.linkTo(initialStyle2.start);
                AnchorLink.link(block2.topLink, initialStyle2.top, 0.0f, 6);
                AnchorLink.link(block2.bottomLink, initialStyle2.bottom, 0.0f, 6);
                block2.endLink.linkTo(target.start);
                block2.setWidth(new RangeSpec("spread"));
                block2.setHeight(new RangeSpec("33.333298%"));
                return unit;
            // Any other kind mirrors the layout: the block runs from the stored set's end to the
            // parent's end with bias 1, wraps its height and takes 92.23301% of the width.
            default:
                ConstraintBlock block3 = (ConstraintBlock) obj;
                block3.getClass();
                block3.startLink.linkTo(target.end);
                AnchorLink topLink3 = block3.topLink;
                AnchorSet initialStyle3 = block3.parent;
                AnchorLink.link(topLink3, initialStyle3.top, 0.0f, 6);
                AnchorLink.link(block3.bottomLink, initialStyle3.bottom, 0.0f, 6);
                block3.endLink.linkTo(initialStyle3.end);
                block3.setBias(1.0f);
                block3.setHeight(new RangeSpec("wrap"));
                block3.setWidth(new RangeSpec("92.23301%"));
                return unit;
        }
    }
}
