/*
 * Declares a target that holds a request result and receives a loaded resource, or a placeholder,
 * fallback or error drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends lo5 {
    Request2 getResult();

    void setRequest(SizeReceiver request);

    void setResult(Request2 result);

    void setResource(Object drawable);

    void showPlaceholder(Drawable placeholder);

    void showFallback(Drawable fallback);

    void showError(Drawable error);

    void clearRequest(SizeReceiver target);
}
