/*
 * Maps a list position and a numeric kind to a static handler on the invoice or location adapter.
 * invoke casts its argument to Invoice for kinds 0 and 1 and to TimedLocation for kinds 2 and 3,
 * so a mismatched argument fails with ClassCastException. Otherwise it returns whatever the chosen
 * handler returns.
 */
package com.lordavex.fast.simplevpnpro.ui.invoices;

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocation;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Invoice;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationRecyclerViewAdapter;

import kotlin.jvm.functions.Function1;

import app.internal.wrap.StringFormatter;

/* Item callback shared by the invoice and location adapters; kind selects the target. */
public final class InvoicesItemFunction implements Function1 {
    public final int kind;
    public final int position;

    public InvoicesItemFunction(int position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                return InvoicesRecyclerViewAdapter.handleInvoiceClick(this.position, (Invoice) o);
            case 1:
                return InvoicesRecyclerViewAdapter.handleInvoiceSelection(this.position, (Invoice) o);
            case 2:
                return LocationRecyclerViewAdapter.handleLocationClick(this.position, (TimedLocation) o);
            case 3:
                return LocationRecyclerViewAdapter.handleLocationSelection(this.position, (TimedLocation) o);
            // Any other kind first unboxes the argument as an Integer and then throws
            // IndexOutOfBoundsException. For example, kind 4 with position 7 fails with
            // "Collection doesn't contain element at index 7."
            default:
                {
                    ((Integer) o).intValue();
                    throw new IndexOutOfBoundsException(StringFormatter.appendAndBuild(
                            new StringBuilder("Collection doesn't contain element at index "), this.position, '.'));
                }
        }
    }
}
