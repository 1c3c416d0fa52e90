/*
 * Runs one of several UI actions, picked by a byte id, against a stored target that each branch
 * casts to the type its id expects. Most actions step back in navigation or move forward from a
 * paywall. The two constructors differ only in the flag they pass to ActionBase. The lifecycle
 * hooks read the id and do nothing more. If the id and the target type do not match, runAction
 * throws a ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import com.velvovik.internal.integration.IntegrationPageActivity;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserFragment;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingAuthorizationFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;

public final class FragmentActionRunnable extends ActionBase {

    /**
     * Ids 0 through 9 have their own cases in runAction. Any other value falls to the default
     * branch, which expects an IntegrationPageActivity.
     */
    public final byte actionId;
    public final Object target;

    /**
     * Passes true to ActionBase, where the two-argument constructor passes false.
     */
    public FragmentActionRunnable(final Object target, final boolean includeDestroyed, final byte actionId) {
        super(true);
        this.actionId = actionId;
        this.target = target;
    }

    public FragmentActionRunnable(final Object target, final byte actionId) {
        super(false);
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onStart() {
        final byte actionId = this.actionId;
    }

    @Override
    public final void runAction() {
        final byte actionId = this.actionId;
        // Both navigator-based paywall branches (ids 6 and 8) pass POST_PAYWALL as the source.
        final PaywallSource paywallSource = PaywallSource.POST_PAYWALL;
        final Object target = this.target;
        switch (actionId) {
            default: {
                final IntegrationPageActivity activity = (IntegrationPageActivity) target;
                // Clears the activity's flag and pops the back stack, then hides a view by
                // resource id. The value 4 is View.INVISIBLE, so the view keeps its layout space.
                activity.l = false;
                final androidx.fragment.app.t fragmentManager = activity.h();
                final BackStackPopAction popAction = new BackStackPopAction(fragmentManager, null, -1, 0);
                fragmentManager.y(popAction, false);
                activity.findViewById(2131362175).setVisibility(4);
                return;
            }
            case 9: {
                final SurveyFragment surveyFragment = (SurveyFragment) target;
                final ViewPager2 viewPager = surveyFragment.viewPager;
                // Past the first page, the pager moves back one page. On page 0, or when the pager
                // is null, the host activity finishes instead.
                if (viewPager != null && viewPager.getCurrentItem() > 0) {
                    // The field is read and null-checked a second time. If it is null here,
                    // Checks.throwUninitialized throws, so the following throw null is never
                    // reached.
                    final ViewPager2 viewPager2 = surveyFragment.viewPager;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                    } else {
                        Checks.throwUninitialized("viewPager");
                        throw null;
                    }
                } else {
                    surveyFragment.requireActivity().finish();
                }
                return;
            }
            case 8: {
                final PaywallShieldFragment paywallShieldFragment = (PaywallShieldFragment) target;
                // Nothing happens while the view model reports loading, so repeated triggers
                // during loading are ignored. A null loading value would throw when it is unboxed.
                if (!(boolean) paywallShieldFragment.getViewModel().loading.getValue()) {
                    final ShieldViewModel shieldViewModel = paywallShieldFragment.getViewModel();
                    final Bundle arguments = paywallShieldFragment.getArguments();
                    shieldViewModel.navigator.navigate(paywallShieldFragment, paywallSource, arguments);
                }
                return;
            }
            case 7: {
                final PaywallOneTimeFragment paywallOneTimeFragment = (PaywallOneTimeFragment) target;
                if (!(boolean) paywallOneTimeFragment.getViewModel().loading.getValue()) {
                    // Unlike ids 6 and 8, this branch goes forward through the fragment's own
                    // navigateForward rather than through a view model navigator.
                    paywallOneTimeFragment.navigateForward();
                }
                return;
            }
            case 6: {
                final PaywallCupFragment paywallCupFragment = (PaywallCupFragment) target;
                if (!(boolean) paywallCupFragment.getViewModel().loading.getValue()) {
                    final PaywallViewModel paywallViewModel = paywallCupFragment.getViewModel();
                    final Bundle arguments2 = paywallCupFragment.getArguments();
                    paywallViewModel.navigator.navigate(paywallCupFragment, paywallSource, arguments2);
                }
                return;
            }
            case 5: {
                ((AuthCallback) target).invoke(this);
                return;
            }
            case 4: {
                ((Presenter) target).handleBack();
                return;
            }
            case 3: {
                ((LoadingAuthorizationFragment) target).requireActivity().finish();
                return;
            }
            case 2: {
                ((ViewModel2) ((ViewModelHolder) target).viewModel.getValue()).onEvent(Event.INSTANCE);
                return;
            }
            case 1: {
                final BrowserFragment browserFragment = (BrowserFragment) target;
                final FragmentBinding binding = browserFragment.binding;
                if (binding != null) {
                    // The WebView's own history comes first. The fragment navigates back only when
                    // the page cannot go back. A null binding at either check throws through
                    // Checks.throwUninitialized.
                    if (((WebView) binding.webView).canGoBack()) {
                        final FragmentBinding binding2 = browserFragment.binding;
                        if (binding2 != null) {
                            ((WebView) binding2.webView).goBack();
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        q2d.U(browserFragment).navigateBack();
                    }
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                return;
            }
            case 0: {
                ((ClickListener) target).action.invoke();
                return;
            }
        }
    }

    @Override
    public final void onStop(final FragmentEvent fragmentEvent) {
        final byte actionId = this.actionId;
    }

    @Override
    public final void onDestroy(final FragmentEvent fragmentEvent) {
        final byte actionId = this.actionId;
    }

    private final void reservedWithArg(final FragmentEvent fragmentEvent) {
    }

    private final void reservedWithArgAlt(final FragmentEvent fragmentEvent) {
    }

    private final void reserved() {
    }
}
