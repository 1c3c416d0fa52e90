/*
 * Shows an avatar picture with a name beside it, or a shimmer placeholder while no picture is set.
 * The name, image and disabled properties are plain fields that do not refresh the views
 * themselves, so callers set them and then call updateViews.
 */
package com.yandex.pay.core.ui.views

import contracts.AvatarViewContract
import extensions.hide
import extensions.show
import avatarbinding.AvatarViewBinding
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

internal class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0, 0), AvatarViewContract {

    private val binding: AvatarViewBinding =
        AvatarViewBinding.inflate(LayoutInflater.from(context), this)

    override var name: String = ""
    override var image: Drawable? = null
    override var disabled: Boolean = false

    /**
     * Lays the children out in a row, pinned to the end edge and centred vertically, and lets the
     * image view's outline clip the picture. Calling updateViews here applies the defaults, so a
     * new view starts on the shimmer.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        binding.yandexpayAvatarImage.clipToOutline = true
        updateViews()
    }

    override fun updateViews() {
        binding.yandexpayAvatarName.text = name

        if (image == null) {
            binding.yandexpayAvatarName.hide()
            binding.yandexpayAvatarImage.hide()
            binding.yandexpayShimmer.show()
        } else {
            binding.yandexpayShimmer.hide()
            binding.yandexpayAvatarName.show()
            binding.yandexpayAvatarImage.show()
            binding.yandexpayAvatarImage.setImageDrawable(image)
        }

        binding.root.isClickable = !disabled
        binding.root.isFocusable = !disabled
        binding.root.isEnabled = !disabled
    }
}
