/*
 * Sends a view click to one of two static handlers, chosen by the type number fixed in the
 * constructor, passing the stored target cast to the type that handler needs.
 */
package com.lordavex.fast.simplevpnpro.ui.locations;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LocationClickListener implements View.OnClickListener {
    // Selects which click handler the target is passed to
    public final int type;
    /**
     * Its runtime type must match the branch chosen by type: an AlertDialog for 0 and a
     * LocationRecyclerViewAdapter for any other value.
     */
    public final Object target;

    public LocationClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LocationFragment$onItemClick$1$1.onDialogViewClick((AlertDialog) this.target, view);
                return;
            // Any value other than 0 lands here, and a target of the wrong class fails with
            // ClassCastException only when the view is clicked, not at construction.
            default:
                LocationRecyclerViewAdapter.onItemViewClick((LocationRecyclerViewAdapter) this.target, view);
                return;
        }
    }
}
