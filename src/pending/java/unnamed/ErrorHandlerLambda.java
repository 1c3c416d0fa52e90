/*
 * Routes a failure Throwable for a OneShotAnswer to one of three handlers, chosen by the kind byte
 * given at construction.
 */
package unnamed;

import com.solrivia.mobile.OneShotAnswer;
import com.solrivia.mobile.SplitBidFlow;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.interstitialads.InterstitialAdBase;

public final class ErrorHandlerLambda implements AuthCallback {
    public final byte kind;
    public final OneShotAnswer answer;

    public ErrorHandlerLambda(OneShotAnswer answer, byte kind) {
        this.kind = kind;
        this.answer = answer;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        final OneShotAnswer answer = this.answer;
        // A non-Throwable argument makes this cast throw ClassCastException before any handler
        // runs.
        final Throwable th = (Throwable) obj;
        // Kind 0 goes to the banner handler and 1 to the interstitial handler; every other value,
        // negatives included, falls through to SplitBidFlow.a, and the handler's return value is
        // passed back unchanged.
        switch (kind) {
            case 0:
                return BannerView.f(answer, th);
            case 1:
                return InterstitialAdBase.g(answer, th);
            default:
                return SplitBidFlow.a(answer, th);
        }
    }
}
