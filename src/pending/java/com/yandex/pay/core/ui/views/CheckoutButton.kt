/*
 * Renders a checkout button whose look is driven by a CheckoutState, a disabled flag and a text
 * value. Construction inflates the layout, requires seven children by ID, wraps them in a j_2
 * binding and applies fixed styling once. Callers set onClick, value, disabled and state, then
 * call updateViews(), which shows and hides child groups, swaps background drawables and sets
 * isEnabled for the whole view. Clicks on the root are forwarded to whatever onClick holds at that
 * moment.
 */
package com.yandex.pay.core.ui.views

import extensions.hide
import extensions.show
import api.CheckoutButtonApi
import api.CheckoutState
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import android.widget.ProgressBar
import android.widget.TextView
import com.velvovik.adapters.exchange.rendering.mraid.methods.j_2
import com.facebook.shimmer.ShimmerFrameLayout

internal class CheckoutButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CheckoutButtonApi {

    /**
     * Passing 0 for both style arguments means no default style attribute or resource is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE, DEFAULT_STYLE)

    private val binding: j_2

    /**
     * These setters only store values; nothing is redrawn until updateViews() is called.
     */
    override var onClick: () -> Unit = {}
    override var value: String = ""
    /**
     * Starts true, so the first render in init shows NORMAL but disabled.
     */
    override var disabled: Boolean = true
    override var state: CheckoutState = CheckoutState.NORMAL

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_checkout_button, this)
        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any of these IDs fails construction instead of leaving a null child.
        val buttonContainer = ViewBindings.findChildViewById<Group>(this, R.id.yandexpay_button_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_button_container),
            )
        val buttonTitle = ViewBindings.findChildViewById<TextView>(this, R.id.yandexpay_checkout_button_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_checkout_button_text),
            )
        val buttonBackground = ViewBindings.findChildViewById<TextView>(this, R.id.yandexpay_checkout_button_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_checkout_button_view),
            )
        val progressIndicationGroup =
            ViewBindings.findChildViewById<Group>(this, R.id.yandexpay_checkout_progress_indication_group)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.yandexpay_checkout_progress_indication_group),
                )
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(this, R.id.yandexpay_progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_progress_bar),
            )
        val progressIndicationTitle =
            ViewBindings.findChildViewById<TextView>(this, R.id.yandexpay_progress_indication_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.yandexpay_progress_indication_title),
                )
        val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(this, R.id.yandexpay_shimmer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_shimmer),
            )
        // Later code reaches children only through the binding's members, casting each to a
        // concrete view type, so a mismatched cast throws ClassCastException.
        binding = j_2(
            this,
            buttonContainer,
            buttonTitle,
            buttonBackground,
            progressIndicationGroup,
            progressBar,
            progressIndicationTitle,
            shimmer,
        )

        // SRC_IN keeps the spinner drawable's alpha shape and replaces its color with white.
        with(binding) {
            (g as ProgressBar)
                .indeterminateDrawable
                .setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.white, context.theme),
                    PorterDuff.Mode.SRC_IN,
                )

            // One Drawable instance is assigned to both the view cast from h and the shimmer
            // layout.
            val background = ResourcesCompat.getDrawable(resources, R.drawable.paybutton_shape, context.theme)

            val backgroundView = h as View
            backgroundView.background = background
            backgroundView.foreground = ResourcesCompat.getDrawable(
                backgroundView.resources,
                R.drawable.paybutton_foreground,
                context.theme,
            )
            // Leaving this child non-clickable lets touches reach the root, whose listener fires
            // onClick.
            backgroundView.isClickable = false
            backgroundView.isFocusable = false

            (j as ShimmerFrameLayout).background = background
        }

        // onClick is read at click time, so reassigning it later needs no new listener.
        setOnClickListener { onClick.invoke() }

        updateViews()
    }

    /**
     * Every branch is followed by writing value into the TextView cast from c, so the text
     * refreshes in all states.
     */
    override fun updateViews() {
        when (state) {
            CheckoutState.NORMAL -> {
                (binding.b_3 as Group).show()
                (binding.f as Group).hide()
                (binding.j as ShimmerFrameLayout).hide()
                // Only NORMAL lets disabled drive input: disabled=false gives isEnabled=true and
                // paybutton_shape, disabled=true gives false and the disabled shape; every other
                // state forces isEnabled false.
                isEnabled   = !disabled
                (binding.h as View)
                    .background = ResourcesCompat.getDrawable(
                        resources,
                        if(disabled) R.drawable.paybutton_disabled_shape else R.drawable.paybutton_shape,
                        context.theme,
                    )
            }
            // Both states render identically.
            CheckoutState.SHIMMER, CheckoutState.LOADING -> showShimmer()
            // Clearing compound drawables removes the warning icon left by ERROR.
            CheckoutState.PROGRESS -> {
                (binding.b_3 as Group).hide()
                (binding.j as ShimmerFrameLayout).hide()
                (binding.f as Group).show()
                isEnabled = false
                (binding.h as View)
                    .background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.paybutton_loading_shape,
                    context.theme,
                )
                (binding.i as TextView)
                    .setTextColor(ResourcesCompat.getColor(resources, R.color.white, context.theme))
                (binding.i as TextView).setText(R.string.paysdk_wallet_button_loading_title)
                (binding.i as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // The icon goes in the end slot: right in left-to-right layouts, left in right-to-left
            // ones.
            CheckoutState.ERROR -> {
                (binding.b_3 as Group).hide()
                (binding.f as Group).hide()
                (binding.i as TextView).show()
                (binding.j as ShimmerFrameLayout).hide()
                isEnabled = false
                (binding.h as View)
                    .background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.paybutton_error_shape,
                    context.theme,
                )
                (binding.i as TextView).setTextColor(
                    ResourcesCompat.getColor(resources, R.color.cotton, context.theme),
                )
                (binding.i as TextView).setText(R.string.paysdk_wallet_button_error_title)
                (binding.i as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.paysdk_icon_alert_warning_16,
                    0,
                )
            }
        }

        (binding.c as TextView).text = value
    }

    /**
     * Does not change state, so after a direct call the next updateViews() redraws from whatever
     * state holds.
     */
    fun showShimmer() {
        (binding.f as Group).hide()
        (binding.b_3 as Group).hide()
        (binding.j as ShimmerFrameLayout).show()
        isEnabled = false
        (binding.h as View)
            .background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.paybutton_loading_shape,
            context.theme,
        )
        (binding.i as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
