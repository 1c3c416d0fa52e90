/*
 * Builds the sign-in method picker. It inflates an XML layout, checks that every required child
 * view exists, and wraps the needed ones in AuthPickerBinding. It then wires three option rows to
 * click listeners and fills a ComposeView from AuthPickerContentLambda. The view model is resolved
 * from MainActivity's component in onAttach, before onCreateView runs. On TV devices it links
 * keyboard focus between the option rows and the ComposeView. Two coroutines tied to the view
 * lifecycle then run the state collectors for as long as the view exists.
 */
package com.lordavex.fast.simplevpnpro.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import kotlinx.coroutines.launch
import unnamed.AuthOptionClickListener
import unnamed.AuthPickerBinding
import unnamed.AuthPickerCollector
import unnamed.AuthPickerContentLambda
import unnamed.AuthStateCollector
import unnamed.AuthViewModel
import unnamed.DelayedDestroyTask
import unnamed.DeviceUtils
import unnamed.ResourceErrors
import unnamed.ViewBindingUtils
import unnamed.ud4

class AuthPickerFragment : Fragment() {

    lateinit var viewModel: AuthViewModel
    lateinit var binding: AuthPickerBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().let {
            val component = (it as MainActivity).activityComponent()
            // Only the view model is kept; the settings value fetched below is discarded.
            viewModel = component.authViewModelProvider.get()
            component.appComponent.settingsProvider.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_auth_picker, container, false)

        // Ищем обязательные View разметки; при отсутствии сообщаем ID недостающей
        var id = 0
        // Each lookup stores its ID in id before searching. When a lookup returns null, return@run
        // leaves only this block, and the code after it still knows which ID failed. Full success
        // returns from onCreateView inside the block, so the failure path is never reached.
        run {
            id = 2131362098
            // Guidelines and image views are only checked for presence and not kept. Only the
            // three layouts, the ComposeView and the title go into the binding.
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = 2131362099
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = 2131362104
            val customLayout = ViewBindingUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = 2131362105
            val xLayout = ViewBindingUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = 2131362108
            val vkLayout = ViewBindingUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = 2131362784
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = 2131363301
            if ((ViewBindingUtils.findChildViewById(id, view) as ImageView?) == null) return@run
            id = 2131363302
            if ((ViewBindingUtils.findChildViewById(id, view) as ImageView?) == null) return@run
            id = 2131363376
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = R.id.composeVkWebView
            val composeVkWebView = ViewBindingUtils.findChildViewById(id, view) as ComposeView? ?: return@run
            id = 2131363581
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = 2131363582
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = 2131363583
            if ((ViewBindingUtils.findChildViewById(id, view) as Guideline?) == null) return@run
            id = 2131363618
            val title = ViewBindingUtils.findChildViewById(id, view) as TextView? ?: return@run

            // binding is assigned only on this path. If any lookup failed, the lateinit property
            // stays unset and any later access to it throws.
            binding = AuthPickerBinding(
                view as ConstraintLayout,
                customLayout,
                xLayout,
                vkLayout,
                composeVkWebView,
                title,
                10
            )
            // The integer given to each AuthOptionClickListener tells the instances apart: 0 for
            // vkLayout, 1 for xLayout and 2 for customLayout.
            binding.vkLayout.setOnClickListener(AuthOptionClickListener(this, 0))
            binding.xLayout.setOnClickListener(AuthOptionClickListener(this, 1))
            binding.customLayout.setOnClickListener(AuthOptionClickListener(this, 2))

            // Используем Composable-контент
            binding.composeVkWebView.setViewCompositionStrategy(
                // Указываем стратегию для ComposeView
                ud4.s
            )
            binding.composeVkWebView.setContent {
                AuthPickerContentLambda(this@AuthPickerFragment)
            }

            // Проверяем, является ли устройство ТВ
            // (для корректной работы фокусировки)
            val context = requireContext()
            when (DeviceUtils.isTelevision(context)) {
                true -> {
                    // Down or right from customLayout moves focus into the ComposeView. From
                    // there, up and left lead back to the IDs used above for the customLayout and
                    // xLayout lookups, which closes the focus loop between the rows and the web
                    // view.
                    binding.customLayout.nextFocusDownId = R.id.composeVkWebView
                    binding.customLayout.nextFocusRightId = R.id.composeVkWebView

                    binding.composeVkWebView.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        descendantFocusability =
                            ViewGroup.FOCUS_AFTER_DESCENDANTS
                        nextFocusUpId = 2131362104
                        nextFocusLeftId = 2131362105
                        // post queues the task on the view's message queue, so it runs after the
                        // current layout and attach work rather than immediately.
                        post(DelayedDestroyTask(this, 11))
                    }
                }
                false -> {}
            }

            // Both collectors run in viewLifecycleOwner's scope, so they are cancelled when the
            // view is destroyed, not when the fragment is. A recreated view starts fresh
            // collectors.
            viewLifecycleOwner.lifecycleScope.launch(
            ) {
                AuthStateCollector(this@AuthPickerFragment)
            }

            viewLifecycleOwner.lifecycleScope.launch(
            ) {
                AuthPickerCollector(this@AuthPickerFragment)
            }

            return binding.root
        }
        // This line is reached only after a lookup returned null. id still holds that lookup's ID,
        // and getResourceName turns it into a readable resource name for the message.
        ResourceErrors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }
}
