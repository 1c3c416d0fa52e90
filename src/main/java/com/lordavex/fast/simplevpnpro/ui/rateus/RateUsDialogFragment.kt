/*
 * Dialog fragment that applies the base class style in onCreate and inflates a layout holding a
 * fragment_container view.
 */
package com.lordavex.fast.simplevpnpro.ui.rateus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.lordavex.fast.simplevpnpro.R
import unnamed.BaseDialogFragment
import androidx.viewbinding.ViewBindings

class RateUsDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rate_us_dialog_fragment, container, false)
        // If fragment_container is absent the view is not returned and an exception names the
        // missing id; the root must be a FrameLayout or the cast throws.
        if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_container) as FragmentContainerView?) != null) {
            return view as FrameLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}
