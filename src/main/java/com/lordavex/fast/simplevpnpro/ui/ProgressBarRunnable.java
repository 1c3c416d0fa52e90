/*
 * Holds the target bar and an action code until the Handler runs it on the bar's looper thread.
 * run() goes through the static ...Of methods because the step methods on the bar are private.
 */
package com.lordavex.fast.simplevpnpro.ui;

// Posted step of ImageProgressBar: 0 advances the progress, anything else hides it.
public final class ProgressBarRunnable implements Runnable {
  public final int index;
  public final ImageProgressBar progressBar;

  public ProgressBarRunnable(ImageProgressBar imageProgressBar, int index) {
    this.index = index;
    this.progressBar = imageProgressBar;
  }

  @Override
  public final void run() {
    switch (this.index) {
      case 0:
        ImageProgressBar.incrementLoadingProgressOf(this.progressBar);
        return;
      default:
        ImageProgressBar.hidePagePreloaderOf(this.progressBar);
        return;
    }
  }
}
