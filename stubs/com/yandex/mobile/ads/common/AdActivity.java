// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.common;

import android.app.Activity;

/** The SDK's full-screen ad screen; the stand-in never starts it. */
public class AdActivity extends Activity {
}
