/*
 * Shows the privacy policy as a full-screen activity with the action bar hidden. It builds a
 * privacy DI component from the application's app component and injects itself. On accept it
 * records acceptance through the view model, then finishes so control returns to whichever screen
 * started it.
 */
package com.lordavex.fast.simplevpnpro.ui.privacy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.databinding.ActivityPrivacyBinding
import com.lordavex.fast.simplevpnpro.di.PrivacyComponent
import com.lordavex.logger.api.LogService

class PrivacyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyBinding

    lateinit var viewModel: PrivacyViewModel

    lateinit var logService: LogService

    lateinit var privacyComponent: PrivacyComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)

        setContentView(binding.root)
        supportActionBar?.hide()

        // A new component is built on every onCreate, including after recreation. Injection runs
        // before the click listener is set because viewModel is lateinit: a click before it is
        // filled would throw.
        privacyComponent =
            (application as MyApplication).appComponent
                .privacyComponent()
                .create()

        privacyComponent.inject(this)

        binding.policyAcceptButton.setOnClickListener {
            viewModel.acceptPolicy()
            gotoHomePage()
        }
    }

    private fun gotoHomePage() {
        finish()
    }

}
