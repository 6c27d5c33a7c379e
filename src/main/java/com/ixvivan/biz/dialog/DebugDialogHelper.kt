/*
 * Builds the debug override dialog and the small choice popups its labels open. Each option list
 * holds triples of display text, stored value and background color; its first entry has an empty
 * stored value, meaning no override. show copies the current overrides from XHDebugConfig into
 * mutable refs and a splash array and hands them to DebugDialogBinder. The click listeners later
 * read and replace those same refs through showOptionPopup and applyOptionStyle.
 */
package com.ixvivan.biz.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.common.dialog.BaseDialog
import util.dp
import util.dpToPx
import extensions.setCornerRadius
import kotlin.jvm.internal.Ref
import outline.RoundOutlineProvider
import app.ui.popup.PopupDismissListener
import popup.PopupParams
import dialogs.DialogFactory

object DebugDialogHelper {
  val auditOptions = listOf(
    Triple("跟服务端", "", 0xFF9E9E9E.toInt()),
    Triple("审核中", "0", 0xFFFF9800.toInt()),
    Triple("线上", "1", 0xFF4CAF50.toInt()),
  )

  val adOptions = listOf(
    Triple("跟服务端", "", 0xFF9E9E9E.toInt()),
    Triple("强制开", "1", 0xFF4CAF50.toInt()),
    Triple("强制关", "0", 0xFFF44336.toInt()),
  )

  val channelOptions = listOf(
    Triple("真实渠道", "", 0xFF9E9E9E.toInt()),
    Triple("oppo", "oppo", 0xFF333333.toInt()),
    Triple("vivo", "vivo", 0xFF333333.toInt()),
    Triple("xiaomi", "xiaomi", 0xFF333333.toInt()),
    Triple("huawei", "huawei", 0xFF333333.toInt()),
    Triple("honor", "honor", 0xFF333333.toInt()),
    Triple("test", "test", 0xFF2196F3.toInt()),
  )

  fun applyOptionStyle(view: TextView, value: String, options: List<Triple<String, String, Int>>) {
    view.setCornerRadius(6.0f)
    // An unknown value falls back to the first option. For example, "1" with adOptions finds the
    // second entry, while "2" shows the first. options must not be empty, or first() throws.
    val option = options.firstOrNull { it.second == value } ?: options.first()
    view.text = option.first
    view.setBackgroundColor(option.third)
  }

  fun showOptionPopup(
    anchor: TextView,
    options: List<Triple<String, String, Int>>,
    currentValue: String?,
    onSelected: (String) -> Unit,
  ) {
    val context = anchor.context
    val container = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      setBackgroundColor(0xFFFFFFFF.toInt())
    }
    val itemViews = mutableListOf<TextView>()
    // The color in each triple is not used for popup rows; a selected row is shown by a check-mark
    // prefix and darker text instead.
    for ((displayName, value, _) in options) {
      val item = TextView(context).apply {
        // A null currentValue matches no option, so no row is checked.
        val isSelected = value == currentValue
        text = (if (isSelected) "✓  " else "    ") + displayName
        textSize = 14.0f
        setTextColor(if (isSelected) 0xFF111111.toInt() else 0xFF666666.toInt())
        setPadding(20.dp, 12.dp, 32.dp, 12.dp)
      }
      container.addView(item)
      itemViews.add(item)
    }
    // OptionPopupInit receives the container, rows, callback and options and is invoked on params;
    // every step after it reads params, so it must run first.
    val popupConfig = OptionPopupInit(container, itemViews, onSelected, options)
    val params = PopupParams()
    params.width = WRAP_CONTENT
    params.outsideTouchable = true
    params.focusable = true
    popupConfig.invoke(params)
    val popupContext = anchor.context
    // If params supplies no content view, an empty View is shown.
    val contentView = params.contentView ?: View(popupContext)
    val cornerRadius = params.cornerRadius
    // A corner radius replaces the content's ColorDrawable background with a rounded
    // GradientDrawable of the same color, or -1 (opaque white) if there is none, and clips the
    // view to that shape.
    if (cornerRadius != null) {
      val radius = cornerRadius.toFloat().dpToPx()
      val background = contentView.background as? ColorDrawable
      val color = background?.color ?: -1
      val drawable = GradientDrawable()
      drawable.cornerRadius = radius
      drawable.setColor(color)
      contentView.background = drawable
      contentView.clipToOutline = true
      contentView.outlineProvider = RoundOutlineProvider(radius, 3)
    }
    val elevationDp = params.elevation
    // Elevation is given in dp; zero or a negative value turns off both the shadow and the
    // padding.
    val elevation = if (elevationDp > 0f) elevationDp.dpToPx() else 0f
    // 阴影留白：高度的 1.5 倍，至少 4px
    val shadowPadding = if (elevation > 0f) (1.5f * elevation).toInt().coerceAtLeast(4) else 0
    // The padding is stored back into params because the positioning step below reads it from
    // there. At density 2, 2dp gives 4px of elevation and 6px of padding; at density 1, 2dp gives
    // 3px, which is raised to 4.
    params.shadowPadding = shadowPadding
    if (elevation > 0f) {
      contentView.elevation = elevation
    }
    var width = contentView.layoutParams?.width ?: WRAP_CONTENT
    var height = contentView.layoutParams?.height ?: WRAP_CONTENT
    // An explicit width from params overrides the content's own layout width. Zero or negative
    // sizes, including MATCH_PARENT, become WRAP_CONTENT.
    if (params.width != WRAP_CONTENT) {
      width = params.width
    } else if (width <= 0) {
      width = WRAP_CONTENT
    }
    if (height <= 0) {
      height = WRAP_CONTENT
    }
    // 有阴影时外包一层透明容器，为阴影留出空间
    val root: View
    if (shadowPadding > 0) {
      val frame = FrameLayout(popupContext)
      root = frame
      frame.setBackgroundColor(0)
      frame.clipToPadding = false
      frame.setPadding(shadowPadding, shadowPadding, shadowPadding, shadowPadding)
      frame.addView(contentView, FrameLayout.LayoutParams(if (width > 0) width else WRAP_CONTENT, if (height > 0) height else WRAP_CONTENT))
      // A fixed size grows by the padding on both sides: 200px with 6px of padding becomes 212px.
      // A wrapped size stays wrapped.
      width = if (width > 0) shadowPadding * 2 + width else WRAP_CONTENT
      height = if (height > 0) shadowPadding * 2 + height else WRAP_CONTENT
    } else {
      root = contentView
    }
    val window = PopupWindow(root, width, height, params.focusable)
    window.isOutsideTouchable = params.outsideTouchable
    window.setBackgroundDrawable(ColorDrawable(0))
    window.setOnDismissListener(PopupDismissListener(params))
    // onCreated receives the inner content view, not the shadow frame.
    params.onCreated?.invoke(contentView, window)
    val padding = params.shadowPadding
    val screenWidth = anchor.context.resources.displayMetrics.widthPixels
    // 先测量弹窗宽度，使弹窗右边与锚点右边对齐
    val widthSpec = when {
      window.width > 0 -> View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY)
      window.width == MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
      else -> View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST)
    }
    window.contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    // Subtracting the padding from the measured root gives the visible content width, and the x
    // offset aligns the content's right edge with the anchor's right edge. For example, an anchor
    // of 300px and a measured width of 212px with 6px of padding give an x offset of 300-200-6=94,
    // so the content spans 100 to 300. The y offset of -padding lifts the frame so the content's
    // top meets the anchor's bottom.
    val popupWidth = window.contentView.measuredWidth - padding * 2
    window.showAsDropDown(anchor, anchor.width - popupWidth - padding, 0 - padding)
  }

  fun show(activity: FragmentActivity, onConfirm: () -> Unit) {
    // Each override is copied into its own mutable ref, which the dialog's listeners share and
    // replace as choices are made.
    val channelRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.channelOverride }
    val auditRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.auditOverride }
    val allAdRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.allAdOverride }
    val interRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.interAdOverride }
    val bannerRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.bannerAdOverride }
    val rewardRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.rewardAdOverride }
    val nativeRef = Ref.ObjectRef<String>().apply { element = XHDebugConfig.nativeAdOverride }
    // The array holds one entry per splash slot, indexed 0 until MAX_SPLASH_SLOTS, because
    // SplashBadgeClickListener reads entries by index.
    val splashValues = Array(XHDebugConfig.MAX_SPLASH_SLOTS) { i -> XHDebugConfig.getSplashOverride(i) }
    val dialog =
      DialogFactory.createDialog(
        DebugDialogBinder(
          onConfirm,
          activity,
          channelRef,
          auditRef,
          allAdRef,
          interRef,
          bannerRef,
          rewardRef,
          nativeRef,
          splashValues,
        ),
      )
    BaseDialog.show(activity, dialog)
  }
}
