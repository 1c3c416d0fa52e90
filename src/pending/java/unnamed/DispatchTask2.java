/*
 * Runnable that makes one deferred call chosen by kind, using a target, a payload and an int code
 * stored at construction. This lets a typeface change, a bottom sheet call, a navigation event,
 * intent handling, subscriber notification or result delivery be posted as a plain Runnable.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final int code;

    public DispatchTask2(NavigationCallbackStub cb, int what, Bundle extras) {
        this.kind = 2;
        this.target = cb;
        this.code = what;
        this.payload = extras;
    }

    /**
     * The arguments are swapped here: the first parameter is stored as payload and the third as
     * target.
     */
    public DispatchTask2(Object target, int code, Object payload, byte kind) {
        this.kind = kind;
        this.payload = target;
        this.code = code;
        this.target = payload;
    }

    /**
     * Also swapped: the first parameter becomes payload and the second becomes target.
     */
    public DispatchTask2(Object target, Object payload, int code, byte kind) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        int code = this.code;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ((TextView) payload).setTypeface((Typeface) target, code);
                return;
            case 1:
                ((BottomSheetBehavior) target).p((View) payload, code, false);
                return;
            case 2:
                ((NavigationCallbackStub) target).callback.onNavigationEvent(code, (Bundle) payload);
                return;
            case 3:
                ((IntentHandler) payload).handle((Intent) target, code);
                return;
            case 4:
                // A CopyOnWriteArraySet iterator walks a snapshot, so subscribers added or removed
                // during dispatch don't disturb this loop. Released subscribers are skipped.
                Iterator it = ((CopyOnWriteArraySet) payload).iterator();
                while (it.hasNext()) {
                    Emitter event = (Emitter) target;
                    Subscriber subscriber = (Subscriber) it.next();
                    if (!subscriber.released) {
                        // A code of -1 means there is no flag to record, but the subscriber is
                        // still marked changed and its listener is still invoked.
                        if (code != -1) {
                            subscriber.flags.add(code);
                        }
                        subscriber.flagsChanged = true;
                        event.invoke(subscriber.listener);
                    }
                }
                return;
            default:
                ((ResultSink) payload).deliver(code, (WorkerResult) target);
                return;
        }
    }

    public DispatchTask2(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.kind = 1;
        this.target = bottomSheetBehavior;
        this.payload = view;
        this.code = i;
    }
}
