/*
 * Routes a View click to one of two static DebugFragment handlers, chosen by an id fixed at
 * construction, so a single listener class serves both handlers.
 */
package com.lordavex.fast.simplevpnpro.ui.debug;

import android.view.View;

public final class DebugClickListener implements View.OnClickListener {
    // Selects which DebugFragment click handler runs: 0 for the first, anything else for the second
    public final int id;
    public final DebugFragment fragment;

    public DebugClickListener(DebugFragment debugFragment, int i) {
        this.id = i;
        this.fragment = debugFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // The handler receives the stored fragment and the clicked view. The return right
                // after it keeps the case from falling through.
                DebugFragment.onSendLogClick$lambda$1(this.fragment, view);
                return;
            default:
                DebugFragment.onUpdateLogClick$lambda$2(this.fragment, view);
                return;
        }
    }
}
