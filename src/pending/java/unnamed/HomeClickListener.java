/*
 * Handles clicks for three home-screen buttons, chosen by the type byte. Each branch first logs a
 * named event through the fragment's log service and throws if that service was never set. Type 0
 * then binds the fragment to its view model. The other two launch a coroutine on the view model's
 * scope with its IO dispatcher, passing the current activity when one is attached.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * 0 is the no-ads button, 1 the offer banner, and any other value the after-banner offer.
     */
    public final byte type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, byte type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        byte type = this.type;
        HomeFragment homeFragment = this.fragment;
        switch(type) {
            case 0: {
                Logger6 logger = homeFragment.logService;
                if(logger != null) {
                    logger.logEvent(homeFragment.tag, "btn_no_ads_clicked", true);
                    homeFragment.getViewModel().bindFragment(homeFragment);
                    return;
                }

                // Reached only when logService is null; the helper throws, so throw null is never
                // executed.
                Intrinsics.throwUninitializedPropertyAccessException("logService");
                throw null;
            }
            case 1: {
                Logger6 logger = homeFragment.logService;
                if(logger != null) {
                    logger.logEvent(homeFragment.tag, "offer_banner_clicked", true);
                    FragmentActivity activity = homeFragment.getActivity();
                    // With no attached activity the event is still logged but no coroutine starts.
                    if(activity != null) {
                        HomeViewModel viewModel = homeFragment.getViewModel();
                        CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(viewModel), viewModel.ioDispatcher, null, new BannerClickBlock(viewModel, activity, null, ((byte)0)), 2);
                    }

                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("logService");
                throw null;
            }
            default: {
                Logger6 logger = homeFragment.logService;
                if(logger != null) {
                    logger.logEvent(homeFragment.tag, "offer_after_banner_clicked", true);
                    FragmentActivity activity = homeFragment.getActivity();
                    if(activity != null) {
                        HomeViewModel viewModel = homeFragment.getViewModel();
                        // Same launch as the banner branch, but with a different coroutine block.
                        CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(viewModel), viewModel.ioDispatcher, null, new VpnCoroutine(viewModel, activity, null, ((byte)8)), 2);
                    }

                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("logService");
                throw null;
            }
        }
    }
}
