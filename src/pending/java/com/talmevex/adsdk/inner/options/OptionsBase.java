/*
 * Base for option controls tied to one AdOptionsView. Subclasses build child views and attach them
 * with bindView. Visibility changes and range checks are passed to OptionsStateHandler and
 * ViewUtils with that same view.
 */
package com.talmevex.adsdk.inner.options;

import android.view.View;

import androidx.annotation.NonNull;

import com.talmevex.adsdk.api.adview.AdOptionsView;
import com.talmevex.adsdk.base.common.utils.ViewUtils;

public abstract class OptionsBase {

  @NonNull
  public final AdOptionsView<?> adView;

  public OptionsBase(@NonNull AdOptionsView<?> adView) {
    this.adView = adView;
  }

  /**
   * 状态变化通知
   */
  public final void applyState(int visibility) {
    OptionsStateHandler.onStateChanged(adView, visibility);
  }

  /**
   * 检查adView是否在指定范围内
   * @return 是否在
   */
  public boolean isInRange(int areaIndex, int ratio) {
    return ViewUtils.isInRange(adView, areaIndex, ratio);
  }

  public void bindView(View itemView) {
    ViewUtils.attachToAdView(itemView, adView, null, -1);
  }
}
