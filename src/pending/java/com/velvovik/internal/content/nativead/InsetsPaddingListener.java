/*
 * Applies window insets to a view as padding and is installed by FullscreenNativeAdDialog on its
 * content view. It also offers static helpers that throw exceptions whose messages are built by
 * concatenating a prefix with the given objects.
 */
package com.velvovik.internal.content.nativead;

import android.view.View;

import unnamed.Config;
import unnamed.InsetsListener;
import unnamed.InsetsValue;

public final class InsetsPaddingListener implements InsetsListener {

    public static void failState(Object second, Object second2, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(second).append(second2).toString());
    }

    public static void failArgument(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwUnchecked(String message) {
        // Wraps the message in a checked Exception and throws it through sneakyThrow, so callers
        // need no throws clause.
        InsetsPaddingListener.<RuntimeException>sneakyThrow(new Exception(message));
    }

    @Override
    public final Config onApplyInsets(View v, Config insets) {
        // Reads the insets for the mask 647 and copies all four sides into the view's padding.
        InsetsValue i = insets.impl.getInsets(647);
        v.setPadding(i.left, i.top, i.right, i.bottom);
        return Config.CONSUMED;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
