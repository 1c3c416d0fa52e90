/*
 * One callable that does one of three things for a paywall fragment, chosen by the byte given at
 * construction. 0 returns the fragment's navigationHelper and fails if it was never set. 1
 * attaches the view model's purchase handler to the current activity, if there is one. Any other
 * value navigates onward with POST_PAYWALL and the fragment's arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;

public final class PaywallCupAction implements DurationProvider {
    public final byte unused;
    public final PaywallCupFragment fragment;

    public PaywallCupAction(PaywallCupFragment fragment, byte unused) {
        this.unused = unused;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte unused = this.unused;
        UnitValue unit = UnitValue.INSTANCE;
        PaywallCupFragment fragment = this.fragment;
        switch (unused) {
            case 0: {
                ConnectionStore navigator = fragment.navigationHelper;
                if (navigator != null) {
                    return navigator;
                }
                RuntimeChecks.throwUninitialized("viewModelFactory");
                throw null;
            }
            case 1: {
                PaywallViewModel vm = fragment.getViewModel();
                FragmentActivity activity = fragment.getActivity();
                // A detached fragment has no activity, so attaching is skipped but unit is still
                // returned.
                if (activity != null) {
                    PurchaseHandler handler = vm.purchaseHandler;
                    handler.attach(activity);
                }
                return unit;
            }
            default: {
                OnStartTransform vm = fragment.getViewModel();
                Bundle arguments = fragment.getArguments();
                vm.navigator.navigate(fragment, PaywallSource.POST_PAYWALL, arguments);
                return unit;
            }
        }
    }
}
