/*
 * Captures every argument of one EcKeys.render call and replays that call whenever it is invoked
 * with a composer, so the same render can run again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecomposeLambda implements Function2 {
    public final ArrayList items;
    public final PageState pager;
    public final SlotArrangement slots;
    public final List keys;
    public final List values;
    public final AuthCallback content;
    public final AuthCallback fallback;
    public final Function2 child;
    public final DurationProvider provider;
    public final int flags;
    public final int changed;

    public RecomposeLambda(ArrayList items, PageState pager, SlotArrangement slots, List keys, List values, AuthCallback content, AuthCallback fallback,
                           Function2 child, DurationProvider provider, int flags, int changed) {
        this.items = items;
        this.pager = pager;
        this.slots = slots;
        this.keys = keys;
        this.values = values;
        this.content = content;
        this.fallback = fallback;
        this.child = child;
        this.provider = provider;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposerState composer = (ComposerState) p0;
        ((Integer) p1).getClass();
        // Bit 0 is set in flags before adjustFlags, so flags 6 goes in as 7, while changed passes
        // through adjustFlags without that bit added.
        int updatedFlags = ViewHelper.adjustFlags(flags | 1);
        int updatedChanged = ViewHelper.adjustFlags(changed);
        EcKeys.render(items, pager, slots, keys, values, content, fallback, child, provider, composer, updatedFlags, updatedChanged);
        return Unit.a;
    }
}
