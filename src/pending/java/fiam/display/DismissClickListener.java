/*
 * Handles a click that dismisses the active in-app message. It reports a CLICK dismissal when
 * callbacks are present, tells the presenter to dismiss for the captured Activity, and then clears
 * the presenter's message and callbacks.
 */
package fiam.display;

import android.app.Activity;
import android.view.View;

import app.telemetry.proto.DismissType;
import app.telemetry.proto.DisplayCallbacks;

import dispatch.DisplayCallbacksImpl;
import logs.DisplayLog;

public final class DismissClickListener implements View.OnClickListener {
    public final MessagePresenter presenter;
    public final Activity activity;

    public DismissClickListener(MessagePresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessagePresenter presenterLocal = this.presenter;
        DisplayCallbacks callbacks = presenterLocal.callbacks;
        if(callbacks != null){
            DismissType clickAction = DismissType.CLICK;
            ((DisplayCallbacksImpl)callbacks).messageDismissed(clickAction);
        }
        DisplayLog.debug("Dismissing fiam");
        // Clearing both fields afterwards lets displayMessage accept the next trigger.
        presenterLocal.dismissMessage(this.activity);
        presenterLocal.inAppMessage = null;
        presenterLocal.callbacks = null;
    }
}
