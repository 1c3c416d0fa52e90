/*
 * A view component that hands its view, spring config, value provider and scheduler straight to
 * ViewComponentBase and reports no filters.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class ContentViewHolder extends ViewComponentBase {
    public ContentViewHolder(View view, SpringConfig springConfig, ValueProvider valueProvider, Scheduler scheduler) {
        super(view, springConfig, valueProvider, scheduler);
    }

    /**
     * Ignores the incoming set and wraps Collections.EMPTY_SET in a new FilterSet on every call,
     * so no filter ever applies to this holder.
     */
    @Override
    public final FilterSet buildFilterSet(Set set) {
        return new FilterSet(Collections.EMPTY_SET);
    }
}
