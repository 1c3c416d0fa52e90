/*
 * Draws one card row with an image, a title, an optional subtitle and an accessory icon, or a
 * shimmer placeholder while loading. The loading, title, subtitle, image and accessoryType
 * properties are plain fields read only by updateViews, so callers set them and then call it.
 * onClick is the exception, because its setter installs the click listener straight away.
 */
package com.yandex.pay.core.ui.views

import contracts.AccessoryType
import contracts.CardItemViewContract
import extensions.hide
import extensions.show
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import carditembinding.CardItemViewBinding

internal class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CardItemViewContract {

    private val binding: CardItemViewBinding = CardItemViewBinding.inflate(LayoutInflater.from(context), this)

    override var loading: Boolean = false
    override var title: String = ""
    override var subtitle: String = ""
    override var image: Int? = null
    override var accessoryType: AccessoryType = AccessoryType.None
    override var onClick: () -> Unit = {}
        set(value) {
            field = value

            setOnClickListener { value() }
        }

    init {
        // The same Drawable instance is given to the root and to the shimmer, so the placeholder
        // has the same border background as the row.
        val background = ResourcesCompat.getDrawable(resources, R.drawable.clickable_border_background, context.theme)
        val foreground = ResourcesCompat.getDrawable(resources, R.drawable.clickable_foreground_border_background, context.theme)

        binding.root.apply {
            this.foreground = foreground
            isClickable = true
            isFocusable = true
            this.background = background
        }

        binding.yandexpayShimmer.let {
            it.background = background
        }

        updateViews()
    }

    override fun updateViews() {
        // While loading, every content view is hidden and the method returns before title,
        // subtitle, image and accessory are written. Those views keep their old values until a
        // call with loading set to false.
        if (loading) {
            binding.run {
                yandexpayCardTitle.hide()
                yandexpayCardSubtitle.hide()
                yandexpayCardItemImage.hide()
                yandexpayCardItemAccessoryImageCenter.hide()
                yandexpayCardItemAccessoryImageTop.hide()
                yandexpayShimmer.show()
            }
            return
        }

        binding.yandexpayShimmer.hide()
        binding.yandexpayCardTitle.show()
        binding.yandexpayCardItemImage.show()

        // Arrow and Default use different image views, centre and top, and each branch hides the
        // other one so that only one accessory shows. None hides both.
        when (accessoryType) {
            AccessoryType.Arrow -> {
                binding.yandexpayCardItemAccessoryImageTop.hide()
                binding.yandexpayCardItemAccessoryImageCenter.show()
                binding.yandexpayCardItemAccessoryImageCenter.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.arrow_accessory, context.theme)
                )
            }
            AccessoryType.None -> binding.run {
                yandexpayCardItemAccessoryImageTop.hide()
                yandexpayCardItemAccessoryImageCenter.hide()
            }
            AccessoryType.Default -> binding.run {
                yandexpayCardItemAccessoryImageCenter.hide()
                yandexpayCardItemAccessoryImageTop.show()
                yandexpayCardItemAccessoryImageTop.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_starred, context.theme)
                )
            }
        }

        binding.yandexpayCardTitle.text = title

        // With an empty subtitle, the title may wrap onto two lines. With a subtitle, the title is
        // limited to one line above it.
        if (subtitle.isEmpty()) {
            binding.apply {
                yandexpayCardSubtitle.hide()
                yandexpayCardTitle.maxLines = 2
            }
        } else {
            binding.apply {
                yandexpayCardSubtitle.show()
                yandexpayCardSubtitle.text = subtitle
                yandexpayCardTitle.maxLines = 1
            }
        }

        // image holds a drawable resource id. A null value clears the image view instead of
        // leaving the previous picture, and the view itself stays shown.
        binding.yandexpayCardItemImage.setImageDrawable(
            image?.let { ResourcesCompat.getDrawable(resources, it, context.theme) }
        )
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
