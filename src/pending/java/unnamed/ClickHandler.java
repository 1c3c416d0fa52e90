/*
 * Dispatches one of three click behaviours chosen by the constructor that built the listener:
 * dismissing an in-app message, opening a URL through a VIEW intent from the home fragment, or
 * passing a prebuilt menu item to a toolbar's window callback. The constructors store objects of
 * different types in target and source, and onClick casts them back according to kind, so kind and
 * field contents must always agree.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Set to 0, 1 or 2 by the constructors; onClick runs the toolbar branch for any value other
     * than 0 or 1.
     */
    public final byte kind;
    public final Object target;
    public final Object source;
    public ClickHandler(InAppMessageDisplay inAppMessage, Activity activity) {
        this.kind = 0;
        this.source = inAppMessage;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                InAppMessageDisplay inAppMessage = (InAppMessageDisplay) source;
                MessageCallbacks callback = inAppMessage.callbacks;
                // Callbacks are optional; when present they receive the CLICK event before the
                // message is dismissed.
                if (callback != null) {
                    MessageEvent event = MessageEvent.CLICK;
                    ((ConnectionHandler) callback).onEvent(event);
                }
                Activity activity = (Activity) target;
                DebugLog.log("Dismissing fiam");
                inAppMessage.dismiss(activity);
                // Both references are cleared after dismissal, so a later click on the same
                // message does not reach the old callbacks.
                inAppMessage.shownMessage = null;
                inAppMessage.callbacks = null;
                break;
            case 1:
                HomeFragment fragment = (HomeFragment) target;
                HomeViewModel viewModel = fragment.getViewModel();
                Activity activity2 = fragment.getActivity();
                String deepLink = (String) source;
                Object result;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(deepLink));
                    // If the fragment is no longer attached to an activity, nothing is launched
                    // and no error is logged.
                    if (activity2 != null) {
                        activity2.startActivity(intent);
                        result = uva.a;
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    // Any throwable from parsing or starting the activity, such as having no app
                    // to handle the URL, is wrapped so the check below logs it instead of letting
                    // it propagate.
                    result = new FailureResult(th);
                }
                // Only a wrapped failure produces an error here; it is logged to analytics with
                // the URL that failed.
                if (ResultUtils2.errorOf(result) != null) {
                    viewModel.analytics.logEvent(viewModel.tag, "open_external_app_error", new Pair2("url", deepLink));
                    break;
                }
                break;
            default:
                ToolbarWrapper wrapper = (ToolbarWrapper) source;
                Window.Callback callback2 = wrapper.windowCallback;
                // A selection is sent only when the toolbar has a window callback and its menu has
                // been prepared; otherwise the click does nothing.
                if (callback2 != null && wrapper.menuPrepared) {
                    callback2.onMenuItemSelected(0, (MenuItemStub) target);
                    break;
                }
                break;
        }
    }

    public ClickHandler(HomeFragment fragment, String url) {
        this.kind = 1;
        this.target = fragment;
        this.source = url;
    }

    public ClickHandler(ToolbarWrapper wrapper) {
        this.kind = 2;
        this.source = wrapper;
        Context context = wrapper.toolbar.getContext();
        CharSequence title = wrapper.title;
        // The menu item is built once per listener from the toolbar's context and title, and the
        // same instance is passed on every click.
        MenuItemStub options = new MenuItemStub();
        options.numericModifiers = 4096;
        options.alphaModifiers = 4096;
        options.iconTint = null;
        options.iconTintMode = null;
        options.hasTint = false;
        options.hasTintMode = false;
        options.flags = 16;
        options.context = context;
        options.title = title;
        this.target = options;
    }
}
