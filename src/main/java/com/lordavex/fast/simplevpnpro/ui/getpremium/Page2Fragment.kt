/*
 * Supplies the pager page for position 1 as a bare view inflated from fragment_page2, with no
 * state of its own.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.R

class Page2Fragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment host adds the returned view itself.
        return inflater.inflate(R.layout.fragment_page2, container, false)
    }
}
