/*
 * Builds the loading screen: it paints three title texts with a horizontal yellow-to-accent
 * gradient. It also shows or hides a no-internet message from a `LiveData` on the view model
 * assigned through `viewModel`. That setter reads `viewLifecycleOwner` and `binding`, so the view
 * model has to be assigned only after `onCreateView` has run.
 */
package com.lordavex.fast.simplevpnpro.ui.loading

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentLoadingBinding

class LoadingFragment : Fragment() {

    private lateinit var binding: FragmentLoadingBinding

    /**
     * Each assignment adds another observer tied to the view lifecycle; `viewLifecycleOwner`
     * throws if no view exists yet.
     */
    var viewModel: LoadingViewModel? = null
        set(value) {
            // Shows the no-internet text whenever the connection is not confirmed
            value?.isHaveInternet?.observe(viewLifecycleOwner) { hasInternet ->
                if (hasInternet != null && hasInternet) {
                    binding.noInterntetText.visibility = View.GONE
                } else {
                    binding.noInterntetText.visibility = View.VISIBLE
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoadingBinding.inflate(inflater, container, false)
        // Hidden at start; only the observer set up by the view model setter can reveal it.
        binding.noInterntetText.visibility = View.GONE

        applyGradient(binding.tv1)
        applyGradient(binding.tv2)
        applyGradient(binding.tv3)

        return binding.root
    }

    private fun applyGradient(textView: TextView) {
        // The gradient spans just the measured text width, using the view's own paint. For
        // example, 200 px of text gives stops at x=0 (yellow) and x=184 (accent, 0.92 of 200).
        // `CLAMP` keeps the accent beyond that point.
        val textWidth = textView.paint.measureText(textView.text.toString())
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f,
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.yellow),
                ContextCompat.getColor(requireContext(), R.color.colorAccent),
            ),
            floatArrayOf(0.00f, 0.92f),
            Shader.TileMode.CLAMP
        )
        // The shader overrides the paint's plain text color, and `invalidate` forces a redraw with
        // it.
        textView.paint.shader = shader
        textView.invalidate()
    }
}
