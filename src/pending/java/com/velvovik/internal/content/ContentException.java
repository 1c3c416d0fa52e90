/*
 * An error with code 0 that carries a Throwable; its text is the message followed by the cause's
 * full stack trace.
 */
package com.velvovik.internal.content;

import android.util.Log;

import unnamed.AdError2;

public final class ContentException extends AdError2 {

    public final Throwable cause;

    public ContentException(String message, Throwable cause) {
        super(0, message);
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return getMessage() + "\n" +
                "Cause: " + Log.getStackTraceString(cause);
    }
}
