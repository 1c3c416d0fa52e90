/*
 * Holds the size settings for one banner ad request and turns them into layout sizes in pixels.
 * The constructor picks a starting size from the request format. onAdEvent later replaces the
 * size, recomputes the size category and, unless the format is 7, the format too. The two layout
 * methods convert the stored dp size with the screen density of the shared context. canMergeWith
 * and copyStateFrom compare or carry the size state between an old and a new request.
 */
package com.velvovik.internal.content.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdSettings;

import org.jetbrains.annotations.NotNull;

import unnamed.BannerSize;
import unnamed.Intrinsics;

public class BannerAdSettings extends AdContentRequest implements AdSettings {

    /**
     * Dimensions are in dp; the layout methods multiply them by density.
     */
    @NotNull
    public BannerSize adSize;

    /**
     * Category code 0 to 3; 3 means a size that matches none of the three named sizes.
     */
    public byte sizeType;

    public BannerAdSettings(int format, String contextKV) {
        super(format, contextKV);

        // 0 - Banner
        // 1 - Leaderboard
        // 2 - Adaptive
        sizeType = (byte) (format == 4 || format == 7 ? 2 : 0);
        // Formats 4 and 7 start as adaptive; every other format starts as a standard banner.
        this.adSize = sizeType == 2 ? BannerSize.ADAPTIVE : BannerSize.BANNER;
    }

    public final ViewGroup.LayoutParams createLayoutParams() {
        BannerSize size = adSize;
        Context context = AdsService.contextProvider.getContext();
        byte type = sizeType;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BannerSize tmpSize;
        // Category codes 0 to 2 map to the named sizes; only code 3 falls through to the stored
        // adSize.
        switch (type) {
            case 0:
                tmpSize = BannerSize.BANNER;
                break;
            case 1:
                tmpSize = BannerSize.LEADERBOARD;
                break;
            case 2:
                tmpSize = BannerSize.ADAPTIVE;
                break;
            default:
                tmpSize = size;
                break;
        }

        float density = metrics.density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: a 320 dp width at density
        // 2.0 gives 640.5, which becomes 640.
        int width = (int) (tmpSize.width * density + 0.5f);
        int height = (int) (tmpSize.height * density + 0.5f);
        return new ViewGroup.LayoutParams(width, height);
    }

    public final ViewGroup.LayoutParams createCappedLayoutParams() {
        BannerSize size = adSize;
        Context context = AdsService.contextProvider.getContext();
        DisplayMetrics bannerLayoutParams = context.getResources().getDisplayMetrics();

        float density = bannerLayoutParams.density;
        int width = (int) (size.width * density + 0.5f);
        // Height is capped at 250 dp but width is not: a 300 dp high size at density 2.0 becomes
        // 500 px instead of 600.
        int height = (int) ((size.height < 250 ? size.height : 250) * density + 0.5f);
        return new ViewGroup.LayoutParams(width, height);
    }

    @Override
    public final void onAdEvent(@NotNull BannerSize size) {
        // Passing the same size again changes nothing, so the category and format stay as they
        // are.
        if (!Intrinsics.areEqual(adSize, size)) {
            adSize = size;

            int normType;
            BannerSize normSize = size.normalized();
            if (Intrinsics.areEqual(normSize, BannerSize.BANNER)) {
                normType = 0;
            } else if (Intrinsics.areEqual(normSize, BannerSize.LEADERBOARD)) {
                normType = 1;
            } else if (Intrinsics.areEqual(normSize, BannerSize.ADAPTIVE)) {
                normType = 2;
            } else {
                normType = 3;
            }
            sizeType = (byte) normType;

            // Outside format 7, an adaptive category gives format 4, any other adaptive size gives
            // 3, and the rest give 2.
            if (format != 7) {
                format = normType == 2 ? 4 : size.isAdaptive() ? 3 : 2;
            }
        }
    }

    @Override
    public final boolean canMergeWith(@NotNull AdContentRequest newRequest) {
        if (newRequest instanceof AdSettings) {
            BannerSize otherSize = ((BannerAdSettings) ((AdSettings) newRequest)).adSize;
            // A request that is not AdSettings always merges; a banner request merges only if it
            // fits in both width and height.
            return otherSize.width <= adSize.width && otherSize.height <= adSize.height;
        }
        return true;
    }

    @Override
    public final void copyStateFrom(@NotNull AdContentRequest oldRequest) {
        // The base state is copied first, then the size and its category are taken together so
        // they stay consistent.
        super.copyStateFrom(oldRequest);
        if (oldRequest instanceof AdSettings) {
            adSize = ((BannerAdSettings) ((AdSettings) oldRequest)).adSize;
            sizeType = ((BannerAdSettings) ((AdSettings) oldRequest)).sizeType;
        }
    }
}
