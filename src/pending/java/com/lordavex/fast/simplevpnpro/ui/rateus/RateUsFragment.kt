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
import unnamed.Failures
import unnamed.Logger5
import unnamed.RateUsClickListener
import unnamed.RateUsFragmentBinding
import unnamed.ViewFinder

class RateUsFragment : Fragment() {

    lateinit var logService: Logger5
    lateinit var binding: RateUsFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be a MainActivity. The logger is set here because onCreateView uses it
        // first.
        logService = (context as MainActivity).getActivityComponent().appComponent.holder.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged before inflation on every onCreateView, so the event is recorded even when a
        // required view turns out to be missing.
        logService.logEvent(Bundle(), "rate_us_shown")

        val view = inflater.inflate(R.layout.rate_us_fragment, container, false)

        // Id of the required child view that is looked up next, reported if it is missing
        var missingId = R.id.like_button
        // Required views are checked in order, and the first missing one is reported by id. like,
        // dislike and title are only checked, not stored in binding.
        if ((ViewFinder.findById(R.id.like_button, view) as ImageView?) != null) {
            missingId = R.id.dislike_button
            if ((ViewFinder.findById(R.id.dislike_button, view) as ImageView?) != null) {
                missingId = R.id.title
                if ((ViewFinder.findById(R.id.title, view) as TextView?) != null) {
                    missingId = R.id.yes_button_container
                    val yesContainer = ViewFinder.findById(R.id.yes_button_container, view) as FrameLayout?
                    if (yesContainer != null) {
                        missingId = R.id.no_button_container
                        val noContainer = ViewFinder.findById(R.id.no_button_container, view) as FrameLayout?
                        if (noContainer != null) {
                            val root = view as ConstraintLayout
                            // binding keeps only the root and the two button containers.
                            binding = RateUsFragmentBinding(root, yesContainer, noContainer)

                            (binding.noButtonContainer as FrameLayout).setOnClickListener(RateUsClickListener(this, 0))
                            (binding.yesButtonContainer as FrameLayout).setOnClickListener(RateUsClickListener(this, 1))

                            return root
                        }
                    }
                }
            }
        }
        Failures.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }
}
