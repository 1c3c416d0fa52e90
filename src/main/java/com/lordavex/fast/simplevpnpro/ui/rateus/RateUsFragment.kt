/*
 * Shows a rate-us screen inside MainActivity: each time its view is created it logs the
 * rate_us_shown event, checks that five required child views exist, builds the binding and
 * attaches a RateUsClickListener to each button container. A missing view stops creation with an
 * exception naming the first absent id.
 */
package com.lordavex.fast.simplevpnpro.ui.rateus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import androidx.viewbinding.ViewBindings
import com.lordavex.fast.simplevpnpro.databinding.RateUsFragmentBinding
import com.lordavex.logger.api.LogService
import javax.inject.Inject

class RateUsFragment : Fragment() {

    @Inject
    lateinit var logService: LogService
    lateinit var binding: RateUsFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be a MainActivity. The logger is injected here because onCreateView uses
        // it first.
        (context as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged before inflation with an empty bundle, so it fires again whenever the view is
        // recreated.
        logService.analyticLog("rate_us_shown", Bundle())

        val view = inflater.inflate(R.layout.rate_us_fragment, container, false)

        // Id of the required child view that is looked up next, reported if it is missing
        var missingId = R.id.like_button
        // Checked in order like, dislike, title, yes, no; missingId advances before each lookup,
        // so if like and dislike exist but title does not, the throw reports R.id.title.
        if ((ViewBindings.findChildViewById<View>(view, R.id.like_button) as ImageView?) != null) {
            missingId = R.id.dislike_button
            if ((ViewBindings.findChildViewById<View>(view, R.id.dislike_button) as ImageView?) != null) {
                missingId = R.id.title
                if ((ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?) != null) {
                    missingId = R.id.yes_button_container
                    val yesContainer = ViewBindings.findChildViewById<View>(view, R.id.yes_button_container) as FrameLayout?
                    if (yesContainer != null) {
                        missingId = R.id.no_button_container
                        val noContainer = ViewBindings.findChildViewById<View>(view, R.id.no_button_container) as FrameLayout?
                        if (noContainer != null) {
                            // The layout root must be a ConstraintLayout or this cast throws.
                            val root = view as ConstraintLayout
                            // Only the root and the two containers are stored; like, dislike and
                            // title are checked but not kept.
                            binding = RateUsFragmentBinding(root, yesContainer, noContainer)

                            // Both containers share one listener class, told apart by the code: 1
                            // for the no container, 0 for the yes container.
                            binding.noButtonContainer.setOnClickListener(RateUsClickListener(this, 1))
                            binding.yesButtonContainer.setOnClickListener(RateUsClickListener(this, 0))

                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
