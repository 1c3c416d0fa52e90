/*
 * Shows a form for signing in or creating an account, with a login, an optional email and a
 * password. onAttach pulls the view model and settings from MainActivity's component. onCreateView
 * checks the required views, builds CustomAuthBinding, applies the current mode and attaches
 * listeners to the toggle and submit buttons. The signUpMode flag drives updateUiForMode,
 * setLoading shows a progress bar and locks both buttons, and showDialog opens a confirmation
 * dialog. On TV devices onResume schedules a delayed task on the login field.
 */
package com.lordavex.fast.simplevpnpro.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import unnamed.AppSettings
import unnamed.AuthViewModel
import unnamed.ConfirmClickListener
import unnamed.CustomAuthBinding
import unnamed.CustomAuthClickListener
import unnamed.DelayedDestroyTask
import unnamed.DeviceUtils
import unnamed.DialogUtils
import unnamed.ResourceErrors
import unnamed.ViewBindingUtils
import unnamed.de_2
import unnamed.he

class CustomAuthFragment : Fragment() {

    /***
     * Режим активности:
     * `false` – вход,
     * `true` – регистрация.
     */
    var signUpMode = false

    lateinit var viewModel: AuthViewModel
    lateinit var settings: AppSettings
    lateinit var binding: CustomAuthBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // before either field is set.
        val component = (activity as MainActivity).activityComponent()
        viewModel = component.authViewModelProvider.get()
        settings = component.appComponent.settingsProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_custom_auth, container, false)

        // Ищем обязательные View разметки; при отсутствии сообщаем ID недостающей
        var id = 0
        // As in the picker fragment, id is updated before each lookup, so a null result exits the
        // block with the failing ID still in id. The success path returns from inside the block.
        run {
            id = 2131362253
            // The LinearLayout is only checked for presence; it is not passed into the binding.
            if ((ViewBindingUtils.findChildViewById(id, view) as LinearLayout?) == null) return@run
            id = 2131362341
            val loginInput = ViewBindingUtils.findChildViewById(id, view) as EditText? ?: return@run
            id = 2131363166
            val emailInput = ViewBindingUtils.findChildViewById(id, view) as EditText? ?: return@run
            id = 2131363279
            val passwordInput = ViewBindingUtils.findChildViewById(id, view) as EditText? ?: return@run
            id = 2131363339
            val progressBar = ViewBindingUtils.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = 2131363486
            val loginButton = ViewBindingUtils.findChildViewById(id, view) as Button? ?: return@run
            id = 2131363567
            val title = ViewBindingUtils.findChildViewById(id, view) as TextView? ?: return@run
            id = 2131363575
            val toggleModeButton = ViewBindingUtils.findChildViewById(id, view) as Button? ?: return@run

            // Every later method reads binding, so it has to be assigned here before
            // updateUiForMode runs just below.
            binding = CustomAuthBinding(
                view as ScrollView,
                loginInput,
                emailInput,
                passwordInput,
                progressBar,
                loginButton,
                title,
                toggleModeButton
            )

            // Инициализация вида и действия по умолчанию
            updateUiForMode()

            // Переключатель режима входа/регистрации
            binding.toggleModeButton.setOnClickListener(
                CustomAuthClickListener(this@CustomAuthFragment, 0)
            )

            // Действие входа/регистрации
            binding.loginButton.setOnClickListener(
                CustomAuthClickListener(this@CustomAuthFragment, 1)
            )

            return binding.root
        }
        // This line is reached only when a lookup failed; getResourceName turns the stored ID into
        // a readable resource name.
        ResourceErrors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * onResume relies on onCreateView having taken the success path; otherwise the lateinit
     * binding is unset and reading it throws.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Только на ТВ: отложенная задача для первого поля ввода
        when (DeviceUtils.isTelevision(context)) {
            // The 600 ms delay gives the screen time to settle before the task runs on the first
            // input field. The number 29 only tags the task instance.
            true -> binding.loginInput.postDelayed(
                DelayedDestroyTask(this@CustomAuthFragment, 29),
                600L
            )
            false -> {}
        }
    }

    /***
     * Включить индикатор загрузки,
     * заблокировать кнопки входа и переключателя режима
     */
    fun setLoading(
        value: Boolean
    ) {
        // true shows the bar and disables both buttons. false uses GONE, so the bar takes no space
        // at all, and enables both buttons again.
        binding.progressBar.visibility = when (value) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.loginButton.isEnabled = value.not()
        binding.toggleModeButton.isEnabled = value.not()
    }

    /***
     * Окно подверждения входа в пользовательский логин
     */
    fun showDialog() {
        // The title, message and accept-button texts come from string resources, and a
        // ConfirmClickListener tagged 0 is handed to the builder and its de_2 parameter object.
        // The result of builder.b() is what DialogUtils.show receives.
        val builder = he(requireActivity())
        builder.f(R.string.dialog_auth_custom_title)
        val params = builder.e as de_2
        params.f = params.a.getText(R.string.dialog_auth_custom_message)
        val listener = ConfirmClickListener(this@CustomAuthFragment, 0)
        params.g = params.a.getText(R.string.system_text_button_accept)
        params.h = listener
        params.k = false
        DialogUtils.show(builder.b())
    }

    /***
     * Обновление Заголовка, Значение кнопки Входа,
     * текст переключателя Режима,
     * и видимости ввода Email
     */
    fun updateUiForMode() {
        // signUpMode is a plain var, so changing it does not refresh the screen by itself; call
        // this method afterwards. Example: with signUpMode = true, the email field becomes visible
        // and the create-account title is shown.
        when (signUpMode) {
            true -> {
                binding.title.setText(R.string.auth_text_mode_create_account)
                binding.loginButton.setText(2132018482)
                binding.toggleModeButton.setText(2132017471)
                binding.emailInput.visibility = View.VISIBLE
            }
            false -> {
                binding.title.setText(R.string.auth_text_mode_log_in)
                binding.loginButton.setText(2132017897)
                binding.toggleModeButton.setText(2132017472)
                // GONE rather than INVISIBLE removes the email field from the layout, so the
                // fields below it move up in log-in mode.
                binding.emailInput.visibility = View.GONE
            }
        }
    }
}
