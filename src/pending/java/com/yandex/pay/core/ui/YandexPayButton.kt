/*
 * A custom ConstraintLayout that inflates its own children, reads a color scheme and corner radius
 * from XML attributes, and draws its title, icon and cashback content through ButtonPresenter.
 * While attached it observes three registry data streams with ButtonObserver instances and removes
 * them on detach. On attach it also restores cashback from the facade's saved ReadyState, starts
 * payment-method and auth loading once per view, and reports ButtonShown. Width drives the
 * SizeRange: onMeasure enforces a minimum width, and onSizeChanged maps the width in dp to a size
 * and re-renders. Clicks are accepted only through the PayButtonClickListener overload, which
 * sends ButtonClicked first.
 */
package com.yandex.pay.core.ui

import analytics.ButtonClicked
import analytics.ButtonShown
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.viewbinding.ViewBindings
import button.ButtonObserver
import button.ColorScheme
import button.PayButtonClickListener
import com.yandex.pay.core.R
import com.yandex.pay.core.ui.views.YandexPlusPointsView
import components.ComponentsHolder
import config.LanguageSetting
import content.CashbackContent
import content.CashbackWithImageContent
import content.EmptyContent
import content.ImageContent
import content.SizeRange
import drawables.loadDrawable
import facades.ButtonFacade
import locale.LanguageCode
import model.CashbackInfo
import model.ReadyState
import presenter.ButtonPresenter
import sdk.YandexPayRegistry
import widgets.YandexPayButtonBinding
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Button that allows user to pay via Yandex Pay.
 */
public class YandexPayButton(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : ConstraintLayout(context, attrs, defStyle) {

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var paymentsListener: CashbackInfo? = null

    /**
     * Each is non-null only between onAttachedToWindow and the next removeObservers call.
     */
    private var paymentObserver: ButtonObserver? = null
    private var colorObserver: ButtonObserver? = null
    private var priceObserver: ButtonObserver? = null

    /**
     * Set on the first attach and never reset, so detaching and reattaching does not start the
     * loaders again.
     */
    private var facadeInitialized = false

    private val binding: YandexPayButtonBinding
    private val presenter: ButtonPresenter
    private var sizeRange: SizeRange
    /**
     * A dimension resource rounded to whole pixels; onMeasure never lays the button out narrower
     * than this.
     */
    private val minWidth: Int

    init {
        // Inflates into this view as parent, so the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(2131558958, this)

        // Each lookup first updates missingId, so the exception names the first child that is
        // absent.
        binding = run {
            var missingId = 2131363561
            val firstImageView = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (firstImageView != null) {
                missingId = 2131363574
                val firstTextView = ViewBindings.findChildViewById<TextView>(this, missingId)
                if (firstTextView != null) {
                    missingId = 2131363596
                    val secondImageView = ViewBindings.findChildViewById<ImageView>(this, missingId)
                    if (secondImageView != null) {
                        missingId = 2131363600
                        val secondTextView = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (secondTextView != null) {
                            missingId = 2131363607
                            val plusPointsView = ViewBindings.findChildViewById<YandexPlusPointsView>(this, missingId)
                            if (plusPointsView != null) {
                                return@run YandexPayButtonBinding(
                                    this,
                                    firstImageView,
                                    firstTextView,
                                    secondImageView,
                                    secondTextView,
                                    plusPointsView,
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        presenter = ButtonPresenter(binding)
        // Stays LARGE until the first onSizeChanged computes the size from the real width.
        sizeRange = SizeRange.LARGE
        minWidth = resources.getDimension(2131166434).roundToInt()
    }

    /**
     * Created on first use, at the first attach or click; the language code is captured then and
     * not updated later.
     */
    private val facade: ButtonFacade by lazy {
        ButtonFacade(getComponentsHolder(), getLanguageCode())
    }

    private var colorScheme: ColorScheme
    private var cornerRadius: Float

    init {
        // Attribute index 0 is the ColorScheme ordinal: a missing attribute gives 0, the first
        // value, and any ordinal outside the enum throws.
        val colorSchemeArray = this.context.obtainStyledAttributes(attrs, R.styleable.YandexPayButton, 0, 0)
        val color = try {
            colorSchemeArray.getInt(0, 0)
        } finally {
            colorSchemeArray.recycle()
        }
        colorScheme = ColorScheme.values().getOrNull(color) ?: error("Unsupported color scheme: $color")

        // The same styleable is obtained again to read index 1, the corner radius, which falls
        // back to the default dimension.
        val cornerRadiusArray = this.context.obtainStyledAttributes(attrs, R.styleable.YandexPayButton, 0, 0)
        val defaultCornerRadius = resources.getDimension(2131166452)
        cornerRadius = try {
            cornerRadiusArray.getDimension(1, defaultCornerRadius)
        } finally {
            cornerRadiusArray.recycle()
        }
        // Clips the icon to the outline of its background.
        binding.ivIcon.clipToOutline = true
        // Calls View's own setOnClickListener, skipping the throwing override below, so the view
        // is clickable and shows its ripple before a real listener is set.
        super.setOnClickListener { }
    }

    /**
     * Sets the button click listener.
     *
     * @param listener The listener to be registered.
     */
    public fun setOnClickListener(listener: PayButtonClickListener?) {
        // ButtonClicked is sent even when the listener is null.
        super.setOnClickListener {
            facade.analytics.send(ButtonClicked)
            listener?.onClick()
        }
    }

    private fun getComponentsHolder(): ComponentsHolder = YandexPayRegistry.current().componentsHolder

    private fun getLanguageCode(): LanguageCode = when (getComponentsHolder().language.value) {
        // Only an English default locale gives EN; any other, e.g. "de", falls back to RU.
        LanguageSetting.SYSTEM -> if (Locale.getDefault().language == "en") LanguageCode.EN else LanguageCode.RU
        LanguageSetting.RU -> LanguageCode.RU
        LanguageSetting.EN -> LanguageCode.EN
    }

    private fun getBackgroundRes() = when (colorScheme) {
        ColorScheme.BY_THEME -> 2131231995
        ColorScheme.LIGHT -> 2131232000
        ColorScheme.DARK -> 2131231999
    }

    private fun getSubTitleBackgroundRes() = when (colorScheme) {
        ColorScheme.BY_THEME -> 2131231996
        ColorScheme.LIGHT -> 2131231998
        ColorScheme.DARK -> 2131231997
    }

    private fun getTextColorRes() = when (colorScheme) {
        ColorScheme.BY_THEME -> 2131100759
        ColorScheme.LIGHT -> 2131100718
        ColorScheme.DARK -> 2131100761
    }

    internal fun updateBackground() {
        val bgDrawable = loadDrawable(getBackgroundRes(), context)
        // Only a GradientDrawable lets the corner radius be set; mutate keeps the radius change
        // from reaching other users of the same drawable resource.
        check(bgDrawable is GradientDrawable) {
            "Wrong drawable res for YandexPayButton. " +
                "You should define in an XML file with the <shape> element "
        }
        bgDrawable.mutate()
        bgDrawable.cornerRadius = cornerRadius
        // With a null mask, the ripple is bounded by the background shape.
        this.background = RippleDrawable(
            ColorStateList.valueOf(
                resources.getColor(
                    2131100744,
                    context.theme,
                ),
            ),
            bgDrawable,
            null,
        )
    }

    /**
     * Each text color is set after its setTextAppearance call, so a color from the appearance
     * cannot override the scheme color.
     */
    internal fun updateTextStyles() = with(binding) {
        tvAddPlusPoints.setTextAppearance(2132084063)
        tvAddPlusPoints.setTextColor(resources.getColor(getTextColorRes(), context.theme))
        tvAddPlusPoints.background = loadDrawable(getSubTitleBackgroundRes(), context)

        tvTitle.setTextAppearance(2132084062)
        tvTitle.setTextColor(resources.getColor(getTextColorRes(), context.theme))
    }

    /**
     * Can be called repeatedly: each observer is removed from the stream it was added to and then
     * cleared.
     */
    internal fun removeObservers() {
        if (paymentObserver != null) {
            YandexPayRegistry.current().paymentData.removeObserver(paymentObserver!!)
            paymentObserver = null
        }
        if (colorObserver != null) {
            YandexPayRegistry.current().cashbackData.removeObserver(colorObserver!!)
            colorObserver = null
        }
        if (priceObserver != null) {
            YandexPayRegistry.current().priceData.removeObserver(priceObserver!!)
            priceObserver = null
        }
    }

    /**
     * Picks the content type from which inputs are present, e.g. cashback with no image gives
     * CashbackContent, and neither gives EmptyContent.
     */
    internal fun updateContent(cashback: CashbackInfo?, image: Drawable?) {
        if (cashback != null && image == null) {
            presenter.render(sizeRange, colorScheme, getLanguageCode(), CashbackContent(cashback))
        } else if (cashback == null && image != null) {
            presenter.render(sizeRange, colorScheme, getLanguageCode(), ImageContent(image))
        } else if (cashback != null && image != null) {
            presenter.render(sizeRange, colorScheme, getLanguageCode(), CashbackWithImageContent(cashback, image))
        } else {
            presenter.render(sizeRange, colorScheme, getLanguageCode(), EmptyContent)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first means a repeated attach never leaves duplicate observers on the streams.
        removeObservers()
        paymentObserver = ButtonObserver(this, 0)
        YandexPayRegistry.current().paymentData.observeForever(paymentObserver!!)
        colorObserver = ButtonObserver(this, 1)
        YandexPayRegistry.current().cashbackData.observeForever(colorObserver!!)
        priceObserver = ButtonObserver(this, 2)
        YandexPayRegistry.current().priceData.observeForever(priceObserver!!)
        val savedExtrasValue = facade.stateStore.currentState()
        // A ReadyState republishes its cashback, or null when cashbackHidden is set.
        if (savedExtrasValue != null && savedExtrasValue is ReadyState) {
            YandexPayRegistry.current().cashbackData.value =
                if (savedExtrasValue.cashbackHidden) null else savedExtrasValue.cashback
        }

        if (!facadeInitialized) {
            with(facade) {
                // Both loaders call refreshState when they finish.
                paymentMethodsLoader.load { refreshState() }
                authLoader.load { refreshState() }
            }
        }
        facadeInitialized = true

        updateBackground()
        updateTextStyles()

        // Reports the shown button: theme 1 is light and 2 is dark, size grows from 1 to 3.
        val facade = facade
        val colorScheme = colorScheme
        val sizeRange = sizeRange
        // BY_THEME follows the night bit of the facade's resources: night mode gives 2, otherwise
        // 1.
        val theme = when (colorScheme) {
            ColorScheme.BY_THEME -> {
                val systemResources = facade.resourceProvider.resources
                val uiMode = systemResources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (uiMode == Configuration.UI_MODE_NIGHT_YES) 2 else 1
            }
            ColorScheme.LIGHT -> 1
            ColorScheme.DARK -> 2
        }
        val size = when (sizeRange) {
            SizeRange.SMALL -> 1
            SizeRange.MEDIUM -> 2
            SizeRange.LARGE -> 3
        }
        facade.analytics.send(ButtonShown(theme, size))
    }

    override fun onDetachedFromWindow() {
        removeObservers()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minWidth = minWidth
        // Example: with minWidth 300px and 200px offered, the view is measured at exactly 300px,
        // and a layout pass is posted to run again after this one.
        if (View.MeasureSpec.getSize(widthMeasureSpec) < minWidth) {
            this.post { requestLayout() }
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Converts pixels to dp with the system density: 720px at density 3 is 240dp, which is
        // MEDIUM because both ends of 240..300 are included; 301dp gives LARGE.
        val buttonMinWidth = w.toFloat() / Resources.getSystem().displayMetrics.density
        sizeRange = when {
            buttonMinWidth < 240f -> SizeRange.SMALL // [min, 240)
            buttonMinWidth in 240f..300f -> SizeRange.MEDIUM // [240, 300]
            else -> SizeRange.LARGE // (300, max]
        }

        // Re-renders before the next draw with the new size, reusing the presenter's current
        // content.
        this.doOnPreDraw {
            presenter.render(sizeRange, colorScheme, getLanguageCode(), presenter.content)
        }
    }

    /**
     * Sets color scheme.
     */
    public fun setColorScheme(value: ColorScheme) {
        // Does nothing for an unchanged scheme; otherwise it re-renders, then updates text styles
        // and the background.
        if (colorScheme != value) {
            colorScheme = value
            presenter.render(sizeRange, value, getLanguageCode(), presenter.content)
            updateTextStyles()
            updateBackground()
        }
    }

    /**
     * Sets the corner radius of the button background.
     */
    public fun setCornerRadiusAttr(value: Float) {
        // An unchanged radius skips rebuilding the background.
        if (cornerRadius != value) {
            cornerRadius = value
            updateBackground()
        }
    }

    /**
     * Plain view listeners are not supported; use the [PayButtonClickListener] overload.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        // Throws for every call, including a null listener.
        throw IllegalStateException("Use setOnClickListener(YandexPayButton.OnClickListener) override for setting the listener")
    }

    public fun getColorScheme(): ColorScheme = colorScheme

    public fun getCornerRadiusAttr(): Float = cornerRadius
}
