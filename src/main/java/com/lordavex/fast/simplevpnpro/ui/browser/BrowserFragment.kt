/*
 * Shows an in-app web browser: a WebView with an editable address field and buttons for back,
 * forward, reload and leaving the screen. A back-press callback registered in onAttach goes back
 * in the WebView history when it can and otherwise navigates up. MyWebViewClient shows and hides
 * the progress bar around each page load and writes every loaded URL into the address field. The
 * views come from the binding assigned in onCreateView, which the back callback reads when Back is
 * pressed.
 */
package com.lordavex.fast.simplevpnpro.ui.browser

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.databinding.FragmentBrowserBinding

class BrowserFragment : Fragment() {

    private lateinit var binding: FragmentBrowserBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
        // Passing the fragment as lifecycle owner makes the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        binding.webview.apply {
            // The client keeps the binding so that it can update the progress bar and address
            // field on page events.
            webViewClient = MyWebViewClient(binding)
            settings.apply {
                javaScriptEnabled = true
            }
            loadUrl("https://ya.ru")
        }

        // The field starts with the start URL; onPageStarted overwrites it for every later load.
        binding.editTextText.text.clear()
        binding.editTextText.text.append("https://ya.ru")

        // перейти на введенную страницу
        binding.editTextText.setOnEditorActionListener { view, _, _ ->
            binding.webview.loadUrl(view.text.toString())
            // Returning true marks the editor action as handled; the typed text is loaded as
            // entered, with no scheme added.
            true
        }
        binding.prevButton.setOnClickListener {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            }
        }
        binding.nextButton.setOnClickListener {
            if (binding.webview.canGoForward()) {
                binding.webview.goForward()
            }
        }
        binding.menuButton.setOnClickListener{
            findNavController().navigateUp()
        }
        // Reloads the current page, not the start URL.
        binding.homeButton.setOnClickListener {
            binding.webview.reload()
        }
        return binding.root
    }

    class MyWebViewClient(val binding: FragmentBrowserBinding) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progressBar5.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progressBar5.visibility = View.VISIBLE
            // Runs for every load, redirects included, so the field shows the URL actually being
            // loaded.
            binding.editTextText.text.clear()
            binding.editTextText.text.append(url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // Returning false lets the WebView load every URL itself instead of passing it to
            // another app.
            return false
        }
    }
}
