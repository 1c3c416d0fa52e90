/*
 * Resolves the position of a chain-like widget's anchor from the anchors of the widgets it
 * contains. addDependencies picks the horizontal or vertical start or end anchor of each counted
 * member according to chain.style. It links those anchors to this rule's anchor and also ties the
 * anchor to the widget's own start and end on the same axis. applyConstraints sets the anchor to
 * the smallest target value plus the margin for styles 0 and 2, and to the largest plus the margin
 * otherwise. resolveEnd then copies the result into topValue or bottomValue.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainConstraintRule extends ConstraintRuleBase
{
    @Override
    public final void applyConstraints(final ConstraintSystem system) {
        final ChainWidget chain = (ChainWidget)this.widget;
        final int ChainStyle = chain.style;
        final pq2 anchor = this.anchor;
        // FarEndPos tracks the largest target value, farEndPos the smallest.
        int FarEndPos = 0;
        // -1 marks the minimum as unset, so the first target seeds it. The maximum starts at 0, so
        // all-negative targets leave it at 0.
        int farEndPos = -1;
        for (final pq2 constraintAnchor : (ArrayList<pq2>)anchor.targets) {
            final int value = constraintAnchor.value;
            if (farEndPos == -1) {
                farEndPos = value;
            }
            else if (value < farEndPos) {
                farEndPos = value;
            }
            if (FarEndPos < value) {
                FarEndPos = value;
            }
        }
        // Example: targets 10, 4 and 7 with margin 2 give 4+2=6 for styles 0 and 2, and 10+2=12
        // otherwise. With no targets, styles 0 and 2 give -1+margin.
        if (ChainStyle == 0 || ChainStyle == 2) {
            anchor.setValue(FarEndPos = farEndPos + chain.margin);
        }
        else {
            anchor.setValue(FarEndPos += chain.margin);
        }
    }
    
    public ChainConstraintRule(final d02 widget) {
        super(widget);
    }
    
    @Override
    public final void addDependencies() {
        final d02 widget = this.widget;
        if (widget instanceof ChainWidget) {
            final pq2 anchor = this.anchor;
            // The anchor is flagged resolved as soon as it is a chain widget, even for a style
            // that adds no targets.
            anchor.resolved = true;
            final ArrayList targets = anchor.targets;
            final ChainWidget chain = (ChainWidget)widget;
            final int style = chain.style;
            final boolean includeGone = chain.includeGone;
            int i = 0;
            // Style 0 uses horizontal starts (type 4), 1 horizontal ends (type 5), 2 vertical
            // starts (type 6) and 3 vertical ends (type 7). Any other style adds nothing.
            if (style != 0) {
                if (style != 1) {
                    if (style != 2) {
                        if (style == 3) {
                            anchor.type = 7;
                            while (i < chain.count) {
                                final d02 constraintWidget = chain.widgets[i];
                                // Members whose visibility is 8 are skipped unless includeGone is
                                // set.
                                if (includeGone || constraintWidget.visibility != 8) {
                                    final pq2 endAnchor = constraintWidget.vertical.end;
                                    // Each chosen member anchor gets this anchor as a dependent
                                    // and becomes one of its targets; these targets are the values
                                    // applyConstraints later scans.
                                    endAnchor.dependents.add(anchor);
                                    targets.add(endAnchor);
                                }
                                ++i;
                            }
                            // The widget's own start and end come after the members and depend on
                            // this anchor through addTarget.
                            this.addTarget(this.widget.vertical.start);
                            this.addTarget(this.widget.vertical.end);
                            return;
                        }
                    }
                    else {
                        anchor.type = 6;
                        while (i < chain.count) {
                            final d02 constraintWidget2 = chain.widgets[i];
                            if (includeGone || constraintWidget2.visibility != 8) {
                                final pq2 startAnchor = constraintWidget2.vertical.start;
                                startAnchor.dependents.add(anchor);
                                targets.add(startAnchor);
                            }
                            ++i;
                        }
                        this.addTarget(this.widget.vertical.start);
                        this.addTarget(this.widget.vertical.end);
                    }
                }
                else {
                    anchor.type = 5;
                    while (i < chain.count) {
                        final d02 constraintWidget3 = chain.widgets[i];
                        if (includeGone || constraintWidget3.visibility != 8) {
                            final pq2 endAnchor = constraintWidget3.horizontal.end;
                            endAnchor.dependents.add(anchor);
                            targets.add(endAnchor);
                        }
                        ++i;
                    }
                    this.addTarget(this.widget.horizontal.start);
                    this.addTarget(this.widget.horizontal.end);
                }
            }
            else {
                anchor.type = 4;
                while (i < chain.count) {
                    final d02 constraintWidget4 = chain.widgets[i];
                    if (includeGone || constraintWidget4.visibility != 8) {
                        final pq2 startAnchor2 = constraintWidget4.horizontal.start;
                        startAnchor2.dependents.add(anchor);
                        targets.add(startAnchor2);
                    }
                    ++i;
                }
                this.addTarget(this.widget.horizontal.start);
                this.addTarget(this.widget.horizontal.end);
            }
        }
    }
    
    /**
     * Links in the reverse direction from the member loop: the given anchor waits on this rule's
     * anchor.
     */
    public final void addTarget(final pq2 constraintAnchor) {
        final pq2 anchor = this.anchor;
        anchor.dependents.add(constraintAnchor);
        constraintAnchor.targets.add(anchor);
    }
    
    @Override
    public final void resolveEnd() {
        final d02 widget = this.widget;
        if (widget instanceof ChainWidget) {
            final int style = ((ChainWidget)widget).style;
            final pq2 anchor = this.anchor;
            // Styles 0 and 1 write topValue. Every other style, including unknown ones, writes
            // bottomValue.
            if (style != 0 && style != 1) {
                widget.bottomValue = anchor.value;
            }
            else {
                widget.topValue = anchor.value;
            }
        }
    }
    
    @Override
    public final void reset() {
        // Clears the base class's target and the anchor's own state so the rule can be resolved
        // again.
        this.target = null;
        this.anchor.reset();
    }
    
    @Override
    public final boolean canSkip() {
        // The rule is never reported as skippable.
        return false;
    }
}
