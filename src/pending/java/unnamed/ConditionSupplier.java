/*
 * Supplies one of four results from an AdShowController, chosen by a kind byte fixed at
 * construction. The results are general ad permission, app-open permission, banner permission, or
 * a newly built BannerView.
 */
package unnamed;

import android.content.Context;

public final class ConditionSupplier implements DurationProvider {
    public final byte kind;
    public final AdShowController owner;

    public ConditionSupplier(AdShowController adShowController, byte kind) {
        this.kind = kind;
        this.owner = adShowController;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        AdShowController adShowController = this.owner;
        boolean z = false;
        switch (b) {
            case 0:
                return Boolean.valueOf(adShowController.isAdAllowed());
            case 1:
                // Kind 1 is true only when ads are allowed and the app-open setting's current
                // value is true; otherwise z stays false.
                if (adShowController.isAdAllowed() && ((Boolean) adShowController.appOpenEnabled.getValue()).booleanValue()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                return Boolean.valueOf(adShowController.canShowBanner());
            default:
                // Any kind other than 0, 1 or 2 builds a fresh banner each call, sized from the
                // banner's own context.
                BannerView bannerView = new BannerView(adShowController.context);
                Context context = bannerView.getContext();
                context.getClass();
                bannerView.setSize(ResultUtils.bannerSize(context));
                return bannerView;
        }
    }
}
