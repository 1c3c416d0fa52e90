/*
 * Draws the card-binding button in one of four looks chosen by state: loading with a spinner,
 * invalid data with an error icon, KAZAN, or normal, which can also be disabled. The state, title
 * and disabled properties are plain fields, so a caller sets them and then calls updateViews to
 * redraw. The click listener set once in init reads onClick at each click, so reassigning onClick
 * needs no new binding.
 */
package com.yandex.pay.core.ui.views

import contracts.BindCardButtonContract
import contracts.ButtonState
import extensions.hide
import extensions.show
import bindcardbinding.BindCardButtonBinding
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

internal class BindCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), BindCardButtonContract {

    private val binding: BindCardButtonBinding = BindCardButtonBinding.inflate(LayoutInflater.from(context), this)

    override var state: ButtonState = ButtonState.NORMAL
    override var title: String = ""
    override var onClick: () -> Unit = {}
    override var disabled: Boolean = false

    init {
        isFocusable = true
        isClickable = true
        // These set only the starting look: updateViews replaces the background in every state,
        // while this foreground stays for all states.
        background = ResourcesCompat.getDrawable(resources, R.drawable.bind_card_background, context.theme)
        foreground = ResourcesCompat.getDrawable(resources, R.drawable.clickable_foreground_background, context.theme)
        // Tints the spinner's indeterminate animation with the loading colour, using SRC_IN, so it
        // matches the loading title text.
        binding.yandexpayProgressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.card_item_loading_color, context.theme),
            PorterDuff.Mode.SRC_IN
        )
        // The lambda reads the onClick property when a click happens, so a later assignment is
        // picked up. Taps only arrive while the view is clickable, and updateViews turns that off
        // in every state except an enabled NORMAL.
        setOnClickListener { onClick() }
        updateViews()
    }

    override fun updateViews() {
        // Each branch sets the spinner, background, text colour and trailing icon itself, because
        // the previous state's values would otherwise stay.
        when (state) {
            // Loading ignores title and disabled, and takes its text from a string resource. It
            // does not touch isEnabled, so that keeps whatever the previous call left, for example
            // false after a disabled NORMAL.
            ButtonState.LOADING -> {
                isFocusable = false
                isClickable = false
                setBackground(
                    ResourcesCompat.getDrawable(resources, R.drawable.bind_card_button_loading_background, context.theme)
                )
                binding.yandexpayBindCardButtonTitle.setText(R.string.card_bind_button_loading_title)
                binding.yandexpayBindCardButtonTitle.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.card_item_loading_color, context.theme)
                )
                binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.yandexpayProgressBar.show()
                binding.yandexpayBindCardButtonTitle.show()
            }

            // Shows fixed resource text instead of title and blocks taps. The error icon is set
            // through the relative compound drawable call, so it sits on the end side in both
            // layout directions.
            ButtonState.INVALID_DATA -> {
                binding.yandexpayProgressBar.hide()
                isFocusable = false
                isClickable = false
                setBackground(
                    ResourcesCompat.getDrawable(resources, R.drawable.bind_card_button_error_background, context.theme)
                )
                binding.yandexpayBindCardButtonTitle.setText(R.string.card_bind_button_invalid_data_title)
                binding.yandexpayBindCardButtonTitle.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.card_item_error_color, context.theme)
                )
                binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_card_bind_invalid_data,
                    0
                )
                binding.yandexpayBindCardButtonTitle.show()
            }

            // Shows the caller's title in the link colour with its own end icon. It forces
            // isEnabled to true but keeps the button unfocusable and unclickable, and it ignores
            // disabled.
            ButtonState.KAZAN -> {
                binding.yandexpayProgressBar.hide()
                isFocusable = false
                isClickable = false
                isEnabled = true
                setBackground(
                    ResourcesCompat.getDrawable(resources, R.drawable.bind_card_button_kazan_background, context.theme)
                )
                binding.yandexpayBindCardButtonTitle.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.card_item_link_color, context.theme)
                )
                binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_card_bind_in_kazan,
                    0
                )
                binding.yandexpayBindCardButtonTitle.text = title
                binding.yandexpayBindCardButtonTitle.show()
            }

            // Only this branch reads disabled. When true, it turns off focus, click and enabled
            // together and uses the disabled background and text colour; when false, it restores
            // the normal look and makes the button tappable again.
            ButtonState.NORMAL -> {
                binding.yandexpayProgressBar.hide()
                isFocusable = !disabled
                isClickable = !disabled
                isEnabled = !disabled
                setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (disabled) R.drawable.bind_card_button_disabled_background
                        else R.drawable.bind_card_background,
                        context.theme
                    )
                )
                binding.yandexpayBindCardButtonTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        if (disabled) R.color.card_item_disabled_color else R.color.card_item_normal_color,
                        context.theme
                    )
                )
                binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.yandexpayBindCardButtonTitle.text = title
                binding.yandexpayBindCardButtonTitle.show()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
