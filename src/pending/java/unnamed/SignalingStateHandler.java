/*
 * Collects two flows for a SignalingFragment, chosen by the kind byte. Kind 0 takes SignalingState
 * values and updates the fragment's binding. It sets the progress bar, error layout, status text
 * and captcha layout, loads captcha pages into the fragment's web view and pops the back stack on
 * DoneState or IdleState. Other kinds take SignalingEvent values and pass them to the fragment's
 * view model and its AccountHolder. Each path returns Unit, except an unmatched state, which calls
 * Unreachable.fail and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordavex.fast.simplevpnpro.ui.signaling.SignalingFragment;

public final class SignalingStateHandler implements FlowCollector2 {
    public final byte kind;
    public final SignalingFragment fragment;

    public SignalingStateHandler(SignalingFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, ResumableCallback continuation) {
        byte kind = this.kind;
        Unit retval = Unit.INSTANCE;
        SignalingFragment fragment = this.fragment;
        // kind 0 renders screen states, any other kind forwards user events to the view model
        switch (kind) {
            case 0:
            {
                SignalingState state = (SignalingState) value;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the progress bar shows only
                // while the state is LoadingState.
                boolean isLoading = state instanceof LoadingState;
                View view = (ProgressBar) fragment.binding.progressBar;
                view.setVisibility(isLoading ? 0 : 8);
                View view1 = (LinearLayout) fragment.binding.errorLayout;
                // The error layout is shown here only for LinkRequiredState; the ErrorState branch
                // later forces it visible again.
                boolean isLinkRequired = state instanceof LinkRequiredState;
                view1.setVisibility(isLinkRequired ? 0 : 8);
                if (isLinkRequired) {
                    ((TextView) fragment.binding.statusText).setText("Создайте звонок в VK и вставьте ссылку");
                    View cL = (LinearLayout) fragment.binding.captchaLayout;
                    cL.setVisibility(8);
                } else if (isLoading) {
                    ((TextView) fragment.binding.statusText).setText("Получение данных…");
                    View cL2 = (LinearLayout) fragment.binding.captchaLayout;
                    cL2.setVisibility(8);
                } else if (state instanceof CaptchaState) {
                    ((TextView) fragment.binding.statusText).setText("Пройдите капчу");
                    SessionRequest req = ((CaptchaState) state).request;
                    String reqUrl = req.url;
                    // lastUrl holds the last request URL, so a repeated CaptchaState with the same
                    // url does not reload the web view; the ErrorState branch clears it so that
                    // the next captcha loads again.
                    if (!reqUrl.equals(fragment.lastUrl)) {
                        fragment.lastUrl = reqUrl;
                        // usesApp decides whether appUrl or webUrl is loaded; a null URL or a
                        // missing webViewHolder skips the load, but lastUrl has already been
                        // updated.
                        if (req.usesApp()) {
                            String newUrl = req.appUrl;
                            if (newUrl != null) {
                                WebViewHolder fragWebViewHolder = fragment.webViewHolder;
                                if (fragWebViewHolder != null) {
                                    fragWebViewHolder.webView.loadUrl(newUrl);
                                }
                            }
                        } else {
                            String newUrl = req.webUrl;
                            if (newUrl != null) {
                                WebViewHolder fragWebViewHolder = fragment.webViewHolder;
                                if (fragWebViewHolder != null) {
                                    fragWebViewHolder.webView.loadUrl(newUrl);
                                }
                            }
                        }
                    }
                    View cL3 = (LinearLayout) fragment.binding.captchaLayout;
                    // Runs even when the URL is unchanged: the captcha layout is hidden when
                    // usesApp is true and shown otherwise.
                    int cursorVisibility = req.usesApp() ? 8 : 0;
                    cL3.setVisibility(cursorVisibility);
                } else if (state instanceof DoneState) {
                    ((TextView) fragment.binding.statusText).setText("Готово");
                    // Both DoneState and IdleState pop the fragment off the navigation back stack.
                    NavigationHelper.findNavController(fragment).popBackStack();
                } else if (state instanceof ErrorState) {
                    ((TextView) fragment.binding.statusText).setText("Ошибка: " + ((ErrorState) state).message + ". Проверьте ссылку и повторите.");
                    View binding3 = (LinearLayout) fragment.binding.captchaLayout;
                    binding3.setVisibility(8);
                    View binding4 = (LinearLayout) fragment.binding.errorLayout;
                    binding4.setVisibility(0);
                    fragment.lastUrl = null;
                } else if (Intrinsics.areEqual(state, IdleState.INSTANCE)) {
                    NavigationHelper.findNavController(fragment).popBackStack();
                } else {
                    Unreachable.fail();
                    retval = null;
                }
                break;
            }

            default:
            {
                SignalingEvent event = (SignalingEvent) value;
                SignalingViewModel fragViewModel = fragment.viewModel();
                boolean isUrlEvent = event instanceof UrlEvent;
                if (isUrlEvent) {
                    // The URL is stored as pendingUrl on the view model whether or not an
                    // accountHolder exists.
                    fragViewModel.pendingUrl = ((UrlEvent) event).url;
                }
                AccountHolder accountHolder = fragViewModel.accountHolder;
                if (accountHolder != null) {
                    if (isUrlEvent) {
                        Object currentState = ((ObservableState) accountHolder.state).getValue();
                        // The URL reaches the account holder only while its current state is
                        // LinkRequiredState; in any other state only pendingUrl changes.
                        if (currentState instanceof LinkRequiredState) {
                            accountHolder.updateUrl(((UrlEvent) event).url);
                        }
                    } else if (event instanceof SessionEvent) {
                        // A SessionEvent submits its sessionId and token as a new SessionInfo;
                        // other event types, or a null accountHolder, change nothing further.
                        SessionEvent sessionEvent = (SessionEvent) event;
                        accountHolder.submitSession(new SessionInfo(sessionEvent.sessionId, sessionEvent.token));
                    }
                }
                break;
            }
        }
        return retval;
    }
}
