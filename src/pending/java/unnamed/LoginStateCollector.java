/*
 * Applies each emitted pair of purchase holder and authenticating flag to the main screen's views.
 * With no account, emit shows the login header and either the login button or a progress view, and
 * it clears the header image. With an account, it shows the logged-in header with name, email and
 * a circular photo, plus a status row driven by the verification result. Both branches return
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.R;

public final class LoginStateCollector implements ValueCollector {
    public final MenuItem menuItem;
    public final MainActivity activity;
    public final Button loginButton;
    public final View progressView;
    public final View statusContainer;
    public final View verifiedView;
    public final Button verifyButton;
    public final TextView statusText;

    public LoginStateCollector(MenuItem menuItem, MainActivity mainActivity, Button button,
            View view, View view2, View view3, Button button2, TextView textView) {
        this.menuItem = menuItem;
        this.activity = mainActivity;
        this.loginButton = button;
        this.progressView = view;
        this.statusContainer = view2;
        this.verifiedView = view3;
        this.verifyButton = button2;
        this.statusText = textView;
    }

    @Override // unnamed.ValueCollector
    public final Object emit(Object obj, ResumableCallback continuation) {
        ValuePair pair = (ValuePair) obj;
        PurchaseHolder holder = (PurchaseHolder) pair.first;
        boolean isAuthenticating = (Boolean) pair.second;
        AccountProfile account = holder.purchase;
        VerificationState result = holder.result;

        MainActivity mainActivity = this.activity;
        // The menu item shows only when the activity is flagged as television and an account
        // exists; a phone with an account keeps it hidden.
        boolean showAccountItem = mainActivity.isTelevision && account != null;
        this.menuItem.setVisible(showAccountItem);

        if (account == null) {
            // 8 and 0 are View.GONE and View.VISIBLE: while authenticating, the button is gone and
            // the progress view is visible, otherwise the reverse.
            this.loginButton.setVisibility(isAuthenticating ? 8 : 0);
            this.progressView.setVisibility(isAuthenticating ? 0 : 8);

            View headerView = mainActivity.loginHeader;
            // The activity's header views must be set before emit runs; when one is null,
            // RuntimeChecks reports that property by name.
            if (headerView == null) {
                RuntimeChecks.throwUninitializedProperty("loginHeader");
                throw null;
            }
            headerView.setVisibility(0);

            View loggedHeader = mainActivity.loggedHeader;
            if (loggedHeader == null) {
                RuntimeChecks.throwUninitializedProperty("loggedHeader");
                throw null;
            }
            loggedHeader.setVisibility(8);

            ImageRequestManager requestManager = com.bumptech.glide.a.b(mainActivity).e(mainActivity);
            ImageView loggedHeaderIcon = mainActivity.loggedHeaderIcon;
            if (loggedHeaderIcon == null) {
                RuntimeChecks.throwUninitializedProperty("loggedHeaderIcon");
                throw null;
            }
            // Clearing the icon's target cancels any pending photo load, so the signed-out header
            // does not keep the previous user's picture.
            requestManager.clear(new ViewClearTarget(loggedHeaderIcon));
        } else {
            // Only DataState and FailureState show the status row; any other result, null
            // included, hides it along with both indicators.
            boolean isDataShown = result instanceof DataState;
            boolean isErrorShown = result instanceof FailureState;

            this.statusContainer.setVisibility((isDataShown || isErrorShown) ? 0 : 8);
            this.verifiedView.setVisibility(isDataShown ? 0 : 8);
            this.verifyButton.setVisibility(isErrorShown ? 0 : 8);
            // A FailureState gets the unverified text and the verify button; any other result gets
            // the verified text, even while the row is hidden.
            this.statusText.setText(isErrorShown ? R.string.status_account_purchase_unverified : R.string.status_account_verified);

            View headerView = mainActivity.loginHeader;
            if (headerView == null) {
                RuntimeChecks.throwUninitializedProperty("loginHeader");
                throw null;
            }
            headerView.setVisibility(8);

            View loggedHeader = mainActivity.loggedHeader;
            if (loggedHeader == null) {
                RuntimeChecks.throwUninitializedProperty("loggedHeader");
                throw null;
            }
            loggedHeader.setVisibility(0);

            TextView loggedHeaderName = mainActivity.loggedHeaderName;
            if (loggedHeaderName == null) {
                RuntimeChecks.throwUninitializedProperty("loggedHeaderName");
                throw null;
            }
            loggedHeaderName.setText(account.displayName);

            TextView loggedHeaderEmail = mainActivity.loggedHeaderEmail;
            if (loggedHeaderEmail == null) {
                RuntimeChecks.throwUninitializedProperty("loggedHeaderEmail");
                throw null;
            }
            loggedHeaderEmail.setText(account.email);

            ImageRequestManager requestManager = com.bumptech.glide.a.b(mainActivity).e(mainActivity);
            Uri userPhotoUri = account.photoUri;

            ImageRequestBuilder drawableRequest = requestManager.asType(Drawable.class);
            ImageRequestBuilder requestBuilder = drawableRequest.load(userPhotoUri);

            // Photos with an android.resource URI get extra options from the drawable request; a
            // null URI or any other scheme loads as it is.
            if (userPhotoUri != null && "android.resource".equals(userPhotoUri.getScheme())) {
                requestBuilder = drawableRequest.applyResourceOptions(requestBuilder);
            }

            // The photo is scaled to fit inside the view and cropped to a circle, with a
            // placeholder until it loads and no fade animation.
            ImageRequestBuilder requestOptions = (ImageRequestBuilder) requestBuilder.transform(ScaleStrategy.CENTER_INSIDE, new CircleTransformation());

            ImageRequestBuilder glideRequest = (ImageRequestBuilder) ((ImageRequestBuilder) requestOptions.placeholder(R.drawable.google_user_photo_placeholder)).dontAnimate();
            // autoClone makes later option changes act on a copy, so this configured request is
            // not altered in place.
            glideRequest = (ImageRequestBuilder) glideRequest.autoClone();

            ImageView loggedHeaderIcon = mainActivity.loggedHeaderIcon;
            if (loggedHeaderIcon == null) {
                RuntimeChecks.throwUninitializedProperty("loggedHeaderIcon");
                throw null;
            }

            glideRequest.into(loggedHeaderIcon);
        }

        return UnitResult.INSTANCE;
    }
}
