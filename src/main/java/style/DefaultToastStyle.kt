/*
 * createView builds the toast TextView in code. It sets android.R.id.message as the id and centres
 * the text. Text size, paddings, corner radius and z are converted from sp and dp using the
 * display metrics of the given context. It also sets a wrap-content size and a rounded
 * GradientDrawable background.
 */
package style

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.toast.config.IToastStyle

/**
 * 默认 Toast 样式：半透明黑底圆角白字
 */
class DefaultToastStyle(@JvmField val kind: Int) : IToastStyle<TextView> {
    override fun createView(application: Context): TextView {
        val toastView = TextView(application).apply {
            // Code that looks up android.R.id.message inside the toast view finds this TextView
            // and can set its text there.
            id = android.R.id.message
            gravity = Gravity.CENTER
            setTextColor(-285212673)
            // 14 sp is converted to px first and then passed with COMPLEX_UNIT_PX, so the font
            // scale of these metrics applies once; at density 2 and font scale 1 this gives 28 px.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f,
                    application.resources.displayMetrics
                )
            )
            // Start and end get 24 dp, top and bottom 16 dp, truncated by toInt; at density 1.5
            // that is 36 px and 24 px. Relative padding swaps start and end in right-to-left
            // layouts.
            setPaddingRelative(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    application.resources.displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    application.resources.displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    application.resources.displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    application.resources.displayMetrics
                ).toInt(),
            )
            // Wrap-content in both directions, so the toast sizes to its text plus padding.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val bg = GradientDrawable().apply {
                setColor(-1291845632)
                // The 10 dp radius is kept as float px, not truncated like the paddings.
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    application.resources.displayMetrics
                )
            }
            background = bg
            // A 3 dp z lifts the view, and the platform draws its shadow from the rounded
            // background's outline.
            z = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                application.resources.displayMetrics
            )
        }
        return toastView
    }
}
