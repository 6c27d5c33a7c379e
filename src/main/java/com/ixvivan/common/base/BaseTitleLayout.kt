/*
 * Builds a title bar whose back button, title and right-hand area come from XML attributes and can
 * be changed later through setters. The constructor reads the attributes, fills the bound views,
 * adds the status bar height as top padding and sizes the bar to that height plus 60 dp. Each
 * setter that can change the width of the back or right area calls balanceSideWidths. That method
 * gives both side containers the larger of their two widths and pads the title by the same amount,
 * so the title stays centred between them. The right area holds either one custom view or a lazily
 * created icon and text.
 */
package com.ixvivan.common.base

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galnolin.xinli.R
import com.ixvivan.common.databinding.ViewBaseTitleBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import app.market.StatusBarHelper

class BaseTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout, so every child view is reached through this binding.
     */
    private val viewBinding = ViewBaseTitleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both stay null until a right-side setter creates them, and addCustomRightView sets them back
     * to null.
     */
    private var rightIconView: ImageView? = null
    private var rightTextView: TextView? = null

    init {
        // Attributes are read by their index in the styleable array
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleLayout)
        val title = typedArray.getString(R.styleable.BaseTitleLayout_titleText)
        val titleColor = typedArray.getColor(R.styleable.BaseTitleLayout_titleColor, 0xFF333333.toInt())
        val backResId = typedArray.getResourceId(R.styleable.BaseTitleLayout_backIcon, R.drawable.icon_back_black)
        val showBack = typedArray.getBoolean(R.styleable.BaseTitleLayout_showBack, true)
        val titleGravity = typedArray.getInt(R.styleable.BaseTitleLayout_titleGravity, 0)
        val customTitleLayout = typedArray.getResourceId(R.styleable.BaseTitleLayout_customTitleLayout, 0)
        val customRightLayout = typedArray.getResourceId(R.styleable.BaseTitleLayout_customRightLayout, 0)
        val rightImage = typedArray.getResourceId(R.styleable.BaseTitleLayout_rightImage, 0)
        // A missing size becomes null rather than 0, so setRightIconSize leaves that dimension at
        // WRAP_CONTENT.
        val rightImageWidth = if (typedArray.hasValue(R.styleable.BaseTitleLayout_rightImageWidth)) {
            typedArray.getDimensionPixelSize(R.styleable.BaseTitleLayout_rightImageWidth, 0)
        } else {
            null
        }
        val rightImageHeight = if (typedArray.hasValue(R.styleable.BaseTitleLayout_rightImageHeight)) {
            typedArray.getDimensionPixelSize(R.styleable.BaseTitleLayout_rightImageHeight, 0)
        } else {
            null
        }
        val rightText = typedArray.getString(R.styleable.BaseTitleLayout_rightText)
        // The has-flags mean only attributes actually set in XML override the defaults that
        // ensureRightTextView gives the text view.
        val hasRightTextColor = typedArray.hasValue(R.styleable.BaseTitleLayout_rightTextColor)
        val rightTextColor = typedArray.getColor(R.styleable.BaseTitleLayout_rightTextColor, 0xFF333333.toInt())
        val hasRightTextSize = typedArray.hasValue(R.styleable.BaseTitleLayout_rightTextSize)
        val rightTextSize = typedArray.getDimension(R.styleable.BaseTitleLayout_rightTextSize, 0f)
        val hasRightTextBold = typedArray.hasValue(R.styleable.BaseTitleLayout_rightTextBold)
        val rightTextBold = typedArray.getBoolean(R.styleable.BaseTitleLayout_rightTextBold, false)
        typedArray.recycle()

        setTitleGravity(titleGravity)

        viewBinding.tvTitle.text = title
        viewBinding.tvTitle.setTextColor(titleColor)
        viewBinding.ivBack.setImageResource(backResId)
        viewBinding.flBack.visibility = if (showBack) VISIBLE else GONE
        // By default the back button only finishes a BaseActivity; setBackClickListener replaces
        // this listener.
        viewBinding.flBack.setOnClickListener { handleBackClick(context, it) }

        if (customTitleLayout != 0) {
            val customTitle = LayoutInflater.from(context).inflate(customTitleLayout, viewBinding.flCustomTitle, false)
            addCustomTitle(customTitle)
        }
        // A custom right layout wins, and the right image and text attributes are then ignored.
        if (customRightLayout != 0) {
            val customRight = LayoutInflater.from(context).inflate(customRightLayout, viewBinding.flCustomRight, false)
            addCustomRightView(customRight)
        } else {
            if (rightImage != 0) {
                setRightIcon(rightImage)
            }
            if (rightImageWidth != null || rightImageHeight != null) {
                setRightIconSize(rightImageWidth, rightImageHeight)
            }
            if (!rightText.isNullOrEmpty()) {
                setRightText(rightText)
            }
            if (hasRightTextColor) {
                setRightTextColor(rightTextColor)
            }
            if (hasRightTextSize) {
                setRightTextSize(rightTextSize)
            }
            if (hasRightTextBold) {
                setRightTextBold(rightTextBold)
            }
        }

        // A positive value cached in StatusBarHelper is reused; otherwise the system dimen is
        // looked up and stored there. A result of 0 is stored too, and the lookup is then repeated
        // on the next construction.
        val statusBarHeight = StatusBarHelper.statusBarFlag.let { cached ->
            if (cached > 0) cached else {
                val h = try {
                    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
                } catch (e: Exception) {
                    0
                }
                StatusBarHelper.statusBarFlag = h
                h
            }
        }
        viewBinding.baseTitle.setPadding(0, statusBarHeight, 0, 0)
        // The bar's height is the status bar plus 60 dp; for example, 72 px plus 180 px at density
        // 3 gives 252 px.
        viewBinding.baseTitle.layoutParams.height = statusBarHeight + QMUIDisplayHelper.dpToPx(60)

        balanceSideWidths()
    }

    /**
     * The minimum widths are reset first so an earlier balance does not inflate the widths
     * measured now. The reading is posted because a view that has just changed has not yet been
     * measured.
     */
    private fun balanceSideWidths() {
        viewBinding.flBack.minimumWidth = 0
        viewBinding.flCustomRight.minimumWidth = 0
        viewBinding.flBack.post {
            // For example, a back area 48 px wide and a right area 80 px wide both get a minimum
            // of 80, and the title gets 80 px of padding on each side. If both widths are 0, the
            // minimums are not raised, but the title paddings are still set to 0.
            val maxWidth = maxOf(viewBinding.flBack.width, viewBinding.flCustomRight.width)
            if (maxWidth > 0) {
                viewBinding.flBack.minimumWidth = maxWidth
                viewBinding.flCustomRight.minimumWidth = maxWidth
            }
            viewBinding.tvTitle.setPaddingRelative(
                maxWidth,
                viewBinding.tvTitle.paddingTop,
                maxWidth,
                viewBinding.tvTitle.paddingBottom
            )
            viewBinding.flCustomTitle.setPaddingRelative(maxWidth, 0, maxWidth, 0)
        }
    }

    fun setBackResource(res: Int) {
        viewBinding.ivBack.setImageResource(res)
        balanceSideWidths()
    }

    /**
     * This makes tvTitle visible again even after addCustomTitle hid it, while any custom title
     * stays in flCustomTitle.
     */
    fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
        viewBinding.tvTitle.visibility = VISIBLE
    }

    fun setTitleColor(color: Int) {
        viewBinding.tvTitle.setTextColor(color)
    }

    /**
     * Only the value 1 aligns the title to the start and centres it vertically; every other value
     * centres it.
     */
    fun setTitleGravity(gravity: Int) {
        viewBinding.tvTitle.gravity = if (gravity == 1) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        if (gravity == 1) {
            viewBinding.tvTitle.setPadding(QMUIDisplayHelper.dpToPx(0), 0, 0, 0)
        }
    }

    /**
     * Clicks are throttled with the time of the last accepted click, stored on the view under tag
     * key -101. A click within 500 ms of that time is dropped without updating it. For example,
     * clicks at 1000, 1300 and 1600 ms run at 1000 and 1600 only.
     */
    fun setOnRightClickListener(action: () -> Unit) {
        viewBinding.flCustomRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val window = 500L
                val current = System.currentTimeMillis()
                val last = (v.getTag(-101) as? Long) ?: 0L
                if ((current - last) < window) return
                v.setTag(-101, current)
                action()
            }
        })
    }

    /**
     * This replaces the default finish-on-back listener, and uses the same 500 ms throttle as the
     * right-hand listener.
     */
    fun setBackClickListener(action: () -> Unit) {
        viewBinding.flBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val window = 500L
                val current = System.currentTimeMillis()
                val last = (v.getTag(-101) as? Long) ?: 0L
                if ((current - last) < window) return
                v.setTag(-101, current)
                action()
            }
        })
    }

    fun getTitleView(): TextView = viewBinding.tvTitle

    fun getBackView(): FrameLayout = viewBinding.flBack

    fun getRightView(): FrameLayout = viewBinding.flCustomRight

    fun getCustomTitleView(): FrameLayout = viewBinding.flCustomTitle

    fun getRightIconView(): ImageView? = rightIconView

    fun getRightTextView(): TextView? = rightTextView

    fun setRightIcon(iconRes: Int) {
        ensureRightIconView().setImageResource(iconRes)
        balanceSideWidths()
    }

    /**
     * A null size leaves that dimension unchanged, so passing one value resizes only width or only
     * height.
     */
    fun setRightIconSize(iconWidth: Int?, iconHeight: Int?) {
        val view = ensureRightIconView()
        // The cast holds because ensureRightIconView always gives the icon FrameLayout parameters.
        val lp = view.layoutParams as LayoutParams
        iconWidth?.let { lp.width = it }
        iconHeight?.let { lp.height = it }
        view.layoutParams = lp
        balanceSideWidths()
    }

    fun setRightText(text: String) {
        ensureRightTextView().text = text
        balanceSideWidths()
    }

    fun setRightTextColor(color: Int) {
        ensureRightTextView().setTextColor(color)
    }

    fun setRightTextSize(sizePx: Float) {
        ensureRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
        balanceSideWidths()
    }

    fun setRightTextBold(isBold: Boolean) {
        val view = ensureRightTextView()
        // A NORMAL style keeps the given typeface, so the plain one is made from it first.
        val typeface = if (isBold) view.typeface else android.graphics.Typeface.create(view.typeface, android.graphics.Typeface.NORMAL)
        view.setTypeface(typeface, if (isBold) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        balanceSideWidths()
    }

    /**
     * The icon is created once and added to flCustomRight, centred there. Later calls reuse it
     * until addCustomRightView clears the reference.
     */
    private fun ensureRightIconView(): ImageView {
        return rightIconView ?: ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }.also {
            rightIconView = it
            viewBinding.flCustomRight.addView(it)
        }
    }

    /**
     * This uses the same lazy pattern as the icon view and defaults to 14 sp text in 0xFF333333.
     * If both the icon and the text exist, they are centred in the same container.
     */
    private fun ensureRightTextView(): TextView {
        return rightTextView ?: TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(0xFF333333.toInt())
        }.also {
            rightTextView = it
            viewBinding.flCustomRight.addView(it)
        }
    }

    /**
     * Existing custom titles are removed, so at most one custom title is shown at a time.
     */
    fun addCustomTitle(view: View) {
        viewBinding.tvTitle.visibility = GONE
        viewBinding.flCustomTitle.removeAllViews()
        viewBinding.flCustomTitle.addView(view)
    }

    /**
     * This removes the icon and text views along with any earlier custom view and drops their
     * references. A later right-side setter then creates fresh views next to this custom view.
     */
    fun addCustomRightView(view: View) {
        viewBinding.flCustomRight.removeAllViews()
        viewBinding.flCustomRight.addView(view)
        rightIconView = null
        rightTextView = null
        balanceSideWidths()
    }

    companion object {
        /**
         * If the context is not a BaseActivity, the click does nothing.
         */
        private fun handleBackClick(context: Context, view: View) {
            (context as? BaseActivity<*>)?.finish()
        }
    }
}
