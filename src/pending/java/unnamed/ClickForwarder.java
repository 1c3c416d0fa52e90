/*
 * Sends a view click to one of two static calls on its owner. Mode 0 calls yads.d2.a, and any
 * other mode value calls yads.d2.b.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final byte mode;
    public final yads.d2 owner;

    public ClickForwarder(yads.d2 owner, byte b) {
        this.mode = b;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                yads.d2.a(this.owner, view);
                break;
            default:
                yads.d2.b(this.owner, view);
                break;
        }
    }
}
