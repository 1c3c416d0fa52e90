/*
 * Shows a loading animation by swapping the fragment's root between scene layouts with an
 * `AutoTransition`. The first scene change runs right away, and two more are queued on a
 * main-thread `Handler`. Those run 2500 ms and 5000 ms after the view is created. `onDestroyView`
 * drops anything still queued, so no scene change runs on a view that is gone.
 */
package com.lordavex.fast.simplevpnpro.ui.loading

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.Scene
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentLoadingAnimationBinding

class LoadingAnimationFragment : Fragment() {

    private lateinit var binding: FragmentLoadingAnimationBinding
    /**
     * Bound to the main looper so the delayed scene changes run on the UI thread; kept as a field
     * so `onDestroyView` can cancel them.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        container?.visibility

        binding = FragmentLoadingAnimationBinding.inflate(inflater, container, false)
        val root = binding.root

        val scene0 = Scene.getSceneForLayout(root, R.layout.scene_loading_anim0, requireContext())
        val scene1 = Scene.getSceneForLayout(root, R.layout.scene_loading_anim1, requireContext())
        val scene2 = Scene.getSceneForLayout(root, R.layout.scene_loading_anim2, requireContext())
        val scene3 = Scene.getSceneForLayout(root, R.layout.scene_loading_anim3, requireContext())

        // One transition object drives every scene change: 300 ms with an accelerating curve.
        val transition = AutoTransition().apply {
            duration = 300
            startDelay = 0
            interpolator = AccelerateInterpolator()
        }

        TransitionManager.go(scene1, transition)

        // Both delays count from `onCreateView`, not from the previous change, so after its 300 ms
        // transition scene2 stays about 2200 ms before scene3 replaces it.
        handler.postDelayed({ TransitionManager.go(scene2, transition) }, 2500)

        handler.postDelayed({ TransitionManager.go(scene3, transition) }, 5000)

        return root
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
