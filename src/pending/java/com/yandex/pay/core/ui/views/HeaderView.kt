/*
 * Builds a header that shows either a logo with an avatar or a back button, chosen by root.
 * Construction inflates the layout, requires three children by ID, wraps them in a BindingHolder
 * and picks the logo drawable once from the SDK theme setting. Callers set root and call
 * updateViews() to switch modes; back-button and avatar clicks go to caller-supplied callbacks.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import api.HeaderApi
import bindings.BindingHolder
import drawables.DrawableUtils
import extensions.hide
import extensions.show
import locales.locale
import sdk.SdkHolder
import themes.ThemeType

internal class HeaderView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), HeaderApi {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE, DEFAULT_STYLE)

    override var onBackButtonClick: (() -> Unit)? = null

    private val binding: BindingHolder

    /**
     * Read only by updateViews(); setting it alone does not redraw.
     */
    override var root: Boolean = true

    override val avatar: AvatarView

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_header_view, this)
        val avatarView = ViewBindings.findChildViewById<AvatarView>(this, R.id.yandexpay_avatar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_avatar),
            )
        val backButton = ViewBindings.findChildViewById<TextView>(this, R.id.yandexpay_back_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_back_button),
            )
        val mainLogoTitle = ViewBindings.findChildViewById<ImageView>(this, R.id.yandexpay_main_logo_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_main_logo_title),
            )
        binding = BindingHolder(this, avatarView, backButton, mainLogoTitle, 22)

        // Exposes the same AvatarView instance that updateViews() shows and hides.
        avatar = binding.first as AvatarView

        with(binding) {
            (third as ImageView).setImageDrawable(
                DrawableUtils.getDrawable(
                    id = when(SdkHolder.instance().component().settings.theme as ThemeType) {
                        // Under AUTO a Russian locale gets paysdk_main_logo_title and any other
                        // language the black variant, so English under AUTO matches DARK; the
                        // choice is made once, so later theme or locale changes are not reflected.
                        ThemeType.AUTO -> if(context.locale.language == "ru") R.drawable.paysdk_main_logo_title else R.drawable.paysdk_main_logo_title_black
                        ThemeType.LIGHT -> R.drawable.paysdk_main_logo_title
                        ThemeType.DARK -> R.drawable.paysdk_main_logo_title_black
                    },
                    context = context,
                ),
            )

            (second as TextView).setOnClickListener {
                // When no callback is set, the click does nothing.
                onBackButtonClick?.invoke()
            }
        }

        updateViews()
    }

    override fun updateViews() {
        // true shows logo and avatar and hides the back button; false shows only the back button.
        if (root) {
            (binding.second as TextView).hide()
            (binding.third as ImageView).show()
            (binding.first as AvatarView).show()
        } else {
            (binding.third as ImageView).hide()
            (binding.first as AvatarView).hide()
            (binding.second as TextView).show()
        }
    }

    /**
     * Replaces any earlier click listener on the avatar, since a View holds only one.
     */
    fun setOnAvatarClickListener(onAvatarClick:() -> Unit) {
        (binding.first as AvatarView).setOnClickListener { onAvatarClick.invoke() }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
