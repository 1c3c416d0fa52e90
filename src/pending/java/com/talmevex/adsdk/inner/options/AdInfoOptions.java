/*
 * Shows an ad-info icon inside an AdOptionsView when the bound ad carries privacy information, and
 * hides the view otherwise. bind clears the view, builds a 16dp icon whose click opens the
 * feedback dialog, tints it according to colorMode, and attaches it through the base class. In
 * auto mode the tint is chosen by walking up to ten views from adView to find a non-transparent
 * background color and testing its relative luminance.
 */
package com.talmevex.adsdk.inner.options;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.api.adview.AdOptionsView;
import com.talmevex.adsdk.base.common.utils.AppUtils;
import com.talmevex.adsdk.base.common.utils.DisplayUtils;
import com.talmevex.adsdk.inner.campaign.Ad2;

public final class AdInfoOptions extends OptionsBase {

  /**
   * 0-auto（按背景亮度着色）
   * 1-不着色
   * 2-深色
   */
  public int colorMode = 0;

  /**
   * A ColorDrawable gives its color directly, even a transparent one. A GradientDrawable gives its
   * default color only when that color is not transparent. Any other drawable is drawn onto an 8x8
   * bitmap and its center pixel is sampled. Returns null when nothing visible is found or drawing
   * throws.
   */
  @Nullable
  private static Integer getBackgroundColor(@Nullable Drawable bg) {
    if (bg == null) return null;

    if (bg instanceof ColorDrawable) {
      int color = ((ColorDrawable) bg).getColor();
      return color;
    }

    if (bg instanceof GradientDrawable) {
      ColorStateList colorList = ((GradientDrawable)bg).getColor();
      if (colorList != null) {
        int color = colorList.getDefaultColor();
        if (Color.alpha(color) > 0) {
          return color;
        }
      }
    }

    // The original bounds are saved so that the temporary 8x8 resize can be undone in finally.
    // This leaves the drawable unchanged for the view that owns it.
    Rect bounds = bg.copyBounds();
    Bitmap bitmap = null;
    try {
      // 创建临时bitmap来获取颜色
      bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      bg.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
      bg.draw(canvas);

      // 获取中心点颜色
      int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
      return Color.alpha(color) > 0 ? color : null;
    } catch (Exception e) {
      return null;
    } finally {
      bg.setBounds(bounds); // 恢复drawable原始bounds
      if (bitmap != null) {
        bitmap.recycle();
      }
    }
  }

  /**
   * Weights the linearized channels by 0.2126, 0.7152 and 0.0722. For example, white gives 1.0 and
   * counts as light. Mid-gray 0x808080 gives about 0.216 and counts as dark.
   */
  private static boolean isLightColor(int color) {
    double r = Color.red(color) / 255.0;
    double g = Color.green(color) / 255.0;
    double b = Color.blue(color) / 255.0;
    // 转换到线性空间
    r = linearize(r);
    g = linearize(g);
    b = linearize(b);
    // 计算相对亮度
    double luminance = 0.2126 * r + 0.7152 * g + 0.0722 * b;
    return luminance > 0.5;
  }

  /**
   * sRGB到线性RGB的转换
   */
  private static double linearize(double c) {
    return (c <= 0.03928) ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
  }

  @Nullable
  private static Integer findBackgroundColor(@NonNull View view) {
    View currentView = view;
    // Stops after ten views, or when a parent is not a View, such as the view root. If the whole
    // chain is transparent or unattached, the result is null.
    for (int i = 0; i < 10 && currentView != null; i++) {
      Integer color = getBackgroundColor(currentView.getBackground());
      if (color != null && Color.alpha(color) > 0) {
        return color;
      }
      ViewParent parent = currentView.getParent();
      currentView = null;
      if (parent instanceof View) {
        currentView = (View) parent;
      }
    }
    return null;
  }

  public final void tintIcon(@NonNull com.talmevex.adsdk.base.view.IconImageView iconView) {
    // Mode 1 removes any tint. Mode 2 always applies black at alpha 0x99 (about 60%) with SRC_IN.
    // Any other value falls through to auto.
    switch (colorMode) {
      case 1:
        iconView.clearColorFilter();
        break;
      case 2:
        iconView.setColorFilter(0x99000000, PorterDuff.Mode.SRC_IN);
        break;
      default:
        Integer bgColor = findBackgroundColor(adView);
        // A light background gets the dark filter. A dark or unknown background keeps the icon's
        // own colors.
        if (bgColor != null && isLightColor(bgColor)) {
          iconView.setColorFilter(0x99000000, PorterDuff.Mode.SRC_IN);
        } else {
          iconView.clearColorFilter();
        }
        break;
    }
  }

  public final void bind(Ad2 ad) {
    // Cleared first so that repeated binds do not stack icons and the view is left empty when it
    // is hidden.
    adView.removeAllViews();
    // 只有存在隐私信息时才进行展示 否则直接隐藏
    Ad2.Privacy privacy = ad != null ? ad.getPrivacy() : null;
    if (privacy != null && privacy.hasPrivacyInfo()) {
      adView.setVisibility(View.VISIBLE);
      // interaction option button
      com.talmevex.adsdk.base.view.IconImageView iconView = new com.talmevex.adsdk.base.view.IconImageView(adView.getContext());
      iconView.init();
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // Each click builds a new FeedbackDialog. The static showing flag blocks a second dialog
          // while one is open. The flag is set only after show, so a missing Activity leaves it
          // false.
          FeedbackDialog feedbackDialog = new FeedbackDialog(adView, privacy);
          Activity activity = AppUtils.findActivity(feedbackDialog.container);
          if (activity != null && !FeedbackDialog.showing) {
            FeedbackDialog.FeedbackOptionsDialog feedbackOptionsDialog = feedbackDialog.new FeedbackOptionsDialog(activity);
            if (feedbackDialog.privacy.hasPrivacyInfo()) {
              feedbackOptionsDialog.show();
              FeedbackDialog.showing = true;
            }
          }
        }
      });

      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(DisplayUtils.dpToPx(adView.getContext(), 16), DisplayUtils.dpToPx(adView.getContext(), 16), Gravity.CENTER);
      iconView.setLayoutParams(layoutParams);
      iconView.setTag("ad_options_real_view");
      iconView.setImageResource(R.drawable.talmevex_icon_ad_info);
      // Tinting runs before the icon is attached, so auto mode reads the backgrounds of adView and
      // its ancestors, not the icon's surroundings.
      tintIcon(iconView);
      bindView(iconView);
    } else {
      adView.setVisibility(View.GONE);
    }
  }

  public AdInfoOptions(@NonNull AdOptionsView<?> adView) {
    super(adView);
  }
}
