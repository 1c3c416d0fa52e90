/*
 * A base image target that asks for the size the error message calls Target#SIZE_ORIGINAL, given
 * here as the Integer.MIN_VALUE width and height pair. The constructor stops if CommonUtils
 * rejects that pair. clearRequest reports the pair to the size receiver at once, and the request
 * field is only stored and returned. The lifecycle and fallback callbacks do nothing, and only
 * showPlaceholder can be overridden.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseTarget implements ImageTarget {
    public Request2 target;

    public BaseTarget() {
        if (!CommonUtils.isValidDimensionPair(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            VersionedDispatcher.throwMessage("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
            throw null;
        }
    }

    @Override
    public final void clearRequest(SizeReceiver receiver) {
       // Reports the original-size pair right away instead of waiting for a measured size.
       receiver.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void setRequest(SizeReceiver receiver) {
    }

    @Override
    public final Request2 getResult() {
       return this.target;
    }

    @Override
    public final void setResult(Request2 target) {
       this.target = target;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void showFallback(Drawable drawable) {
    }

    @Override
    public void showPlaceholder(Drawable drawable) {
    }
 }
