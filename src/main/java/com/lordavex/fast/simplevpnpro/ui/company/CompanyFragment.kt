/*
 * Shows the company screen from a fixed layout and turns the activity's action bar title on while
 * started and off when stopped. newInstance stores two strings in the argument bundle, and
 * onCreate reads them back, but nothing here uses them.
 */
package com.lordavex.fast.simplevpnpro.ui.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CompanyFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_company, container, false)
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast throws unless the host is
     * an AppCompatActivity; the safe call skips hosts without a support action bar.
     */
    override fun onStart() {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        super.onStart()
    }

    override fun onStop() {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = CompanyFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }

        }
    }
}
