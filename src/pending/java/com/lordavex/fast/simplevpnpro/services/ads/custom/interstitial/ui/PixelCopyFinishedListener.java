/*
 * Keeps the state of one PixelCopy request in final fields until the copy ends: the activity, the
 * destination bitmap and two int offsets. It then hands that state to a static method on
 * InterstitialAdActivity.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui;

import android.graphics.Bitmap;
import android.view.PixelCopy;

// Forwards the PixelCopy result together with the captured bitmap and offsets to the activity.
public final class PixelCopyFinishedListener implements PixelCopy.OnPixelCopyFinishedListener {
  public final InterstitialAdActivity activity;
  public final Bitmap bitmap;
  public final int left;
  public final int top;

  public PixelCopyFinishedListener(InterstitialAdActivity interstitialAdActivity, Bitmap bitmap, int left, int top) {
    this.activity = interstitialAdActivity;
    this.bitmap = bitmap;
    this.left = left;
    this.top = top;
  }

  /**
   * Receives the PixelCopy result code and forwards it unchanged with the stored fields. The
   * static target gets the activity as its first argument rather than being called on it.
   */
  public final void onPixelCopyFinished(int result) {
    InterstitialAdActivity.onPixelCopyResult(activity, bitmap, left, top, result);
  }
}
