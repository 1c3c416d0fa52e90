/*
 * Shows a full-screen interstitial whose image, click URL and close delay come from a view model
 * built by an injected factory. A tap anywhere opens the click URL and reports the click. After
 * the delay, the close button is tinted to contrast with the screen pixel under its centre and is
 * then shown. Back presses are ignored, and destruction notifies the view model.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.ActivityInterstitialAdBinding
import javax.inject.Inject
import kotlinx.coroutines.delay

class InterstitialAdActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<InterstitialAdViewModel> { viewModelFactory }
    private lateinit var binding: ActivityInterstitialAdBinding

    private fun isDark(color: Int): Boolean {
        val luminance = ColorUtils.calculateLuminance(color)
        // Luminance runs from 0 to 1, so pure black (0) gets a white tint and pure white (1) gets
        // a black one.
        return luminance < 0.5
    }

    private fun processPixel(bitmap: Bitmap, x: Int, y: Int) {
        // A point outside the bitmap is skipped, which leaves the button's tint unchanged.
        if (x < 0 || y < 0 || x >= bitmap.width || y >= bitmap.height) {
            return
        }

        val pixelColor = bitmap.getPixel(x, y)

        if (isDark(pixelColor)) {
            binding.closeAdButton.setColorFilter(Color.WHITE)
        } else {
            binding.closeAdButton.setColorFilter(Color.BLACK)
        }
    }

    private fun setCloseButtonColor() {
        val location = IntArray(size = 2)
        binding.closeAdButton.getLocationOnScreen(location)
        val x = location[0] + binding.closeAdButton.width / 2
        val y = location[1] + binding.closeAdButton.height / 2

        // PixelCopy from a window needs API 26, so older releases read the decor view's drawing
        // cache instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap = Bitmap.createBitmap(
                window.decorView.width,
                window.decorView.height,
                Bitmap.Config.ARGB_8888
            )
            // The copy completes later on the main thread, so the tint can land after the button
            // has already become visible.
            PixelCopy.request(
                window,
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        processPixel(bitmap, x, y)
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } else {
            window.decorView.isDrawingCacheEnabled = true
            window.decorView.buildDrawingCache()
            window.decorView.drawingCache?.let { bitmap ->
                processPixel(bitmap, x, y)
            }
            // Turning the cache off after the read drops the cached bitmap.
            window.decorView.isDrawingCacheEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MyApplication)
            .appComponent
            .customAdComponent()
            .create()
            .inject(this)

        binding = ActivityInterstitialAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The first viewModel access builds it through viewModelFactory, so the injection above
        // must run before this line.
        val image = viewModel.image
        val clickUrl = viewModel.clickUrl
        val closeAvailabilityDelay = viewModel.closeAvailabilityDelay

        binding.adImage.setImageDrawable(image)
        binding.rootContainer.setOnClickListener {
            // With a null click URL, taps do nothing.
            clickUrl?.let { clickUrl ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
                viewModel.onClicked()
            }
        }
        binding.closeAdButton.setOnClickListener { finish() }

        // The block only runs while the activity is resumed, so if the screen is paused the button
        // waits until it returns.
        lifecycleScope.launchWhenResumed {
            delay(closeAvailabilityDelay)
            setCloseButtonColor()
            binding.closeAdButton.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // This runs on every destroy, including configuration changes.
        viewModel.onActivityFinish()
        super.onDestroy()
    }

    /**
     * There is no super call, so the default back handling never runs.
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }
}
