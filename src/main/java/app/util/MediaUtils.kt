package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.exifinterface.media.ExifInterface
import app.ads.sdk.AppUtils
import app.ads.sdk.StreamUtils
import app.ads.sdk.Logger2
import app.utils.AdRegistry as UriUtils
import app.ui2.UiHelper
import outline.RoundOutlineProvider as OutlineClipProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader as JsonStreamReader
import com.google.gson.stream.MalformedJsonException
import com.hjq.toast.config.IToastStrategy
import com.hjq.toast.config.IToastStyle
import com.galnolin.xinli.R
import com.qmuiteam.qmui.util.QMUIDeviceHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import okio.Buffer

abstract class MediaUtils {

    companion object {
        var sharedPreferences: SharedPreferences? =
            null
        @JvmField
        var sensitive: Boolean? = null
        @JvmField
        var application: Application? = null
        @SuppressLint("StaticFieldLeak")
        var toastCache: UiHelper? = null
        var toastStyle: IToastStyle<*>? = null
        var toastStrategy: IToastStrategy? = null
        var statusBarHeight = -1

        fun getItemOffset(
            containerOffset: Float,
            itemSize: Float,
            index: Int
        ): Float =
            containerOffset +
                    (itemSize *
                            (index - 1).coerceAtLeast(
                                0
                            )).toFloat()

        fun getItemCenter(
            containerOffset: Float,
            itemSize: Float,
            index: Int
        ): Float =
            if (index > 0) containerOffset + itemSize / 2
            else containerOffset

        @Suppress("DEPRECATION")
        fun applyEndIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            color: ColorStateList?,
            mode:
            PorterDuff.Mode?
        ) {
            var drawable =
                button.drawable
            if (drawable != null) {
                drawable = DrawableCompat
                    .wrap(drawable).mutate()
                if (color != null &&
                    color.isStateful
                ) {
                    val states =
                        layout.drawableState +
                                button
                                    .drawableState
                    DrawableCompat.setTintList(
                        drawable,
                        ColorStateList.valueOf(
                            color.getColorForState(
                                states,
                                color
                                    .defaultColor
                            )
                        )
                    )
                } else {
                    DrawableCompat.setTintList(
                        drawable,
                        color
                    )
                }

                mode?.let {
                    DrawableCompat.setTintMode(
                        drawable,
                        it
                    )
                }
            }
            if (button.drawable !=
                drawable
            ) {
                button.setImageDrawable(
                    drawable
                )
            }
        }

        fun View.applyRoundedOutline(
            y: Float
        ) {
            outlineProvider =
                OutlineClipProvider(y, 2)
            clipToOutline = true
        }

        fun calculateSampleSize(
            width: Int,
            height: Int
        ): Int {
            val max =
                Math.max(
                    if (width % 2 == 1)
                        width + 1
                    else width,
                    if (height % 2 == 1)
                        height + 1
                    else height
                )
            val min =
                Math.min(
                    if (width % 2 == 1)
                        width + 1
                    else width,
                    if (height % 2 == 1)
                        height + 1
                    else height
                )
            val value = max.toFloat()
            val sizeRatio =
                min.toFloat() / value
            if (!(sizeRatio <= 1 &&
                        sizeRatio > 0.5625f)
            ) {
                if (sizeRatio <= 0.5625 &&
                    sizeRatio > 0.5
                ) {
                    val sample =
                        max /
                                1280
                    return if (sample == 0)
                        1
                    else sample
                }
                return Math.ceil(
                    max /
                            (1280.0 /
                                    sizeRatio)
                ).toInt()
            }
            return if (value < 1664) {
                1
            } else if (value < 4990) {
                2
            } else if (value > 4990 &&
                value < 10240
            ) {
                4
            } else {
                max /
                        1280
            }
        }

        fun toScaleType(
            value: Int
        ): ScaleType =
            when (value) {
                0 -> ScaleType.FIT_XY
                1 ->
                    ScaleType.FIT_START
                2 ->
                    ScaleType.FIT_CENTER
                3 ->
                    ScaleType.FIT_END
                4 -> ScaleType.CENTER
                5 ->
                    ScaleType.CENTER_CROP
                6 ->
                    ScaleType
                        .CENTER_INSIDE
                else -> ScaleType.CENTER
            }

        // Packs a millisecond value with the low bit set as the unit marker.
        fun Long.toRawDuration(): Long =
            (this shl 1) + 1L

        fun toLocale(
            language: Int
        ): Locale =
            when (language) {
                0 ->
                    Locale.CHINESE
                1 ->
                    Locale.TRADITIONAL_CHINESE
                2 ->
                    Locale.ENGLISH
                3 ->
                    Locale.KOREA
                4 ->
                    Locale.GERMANY
                5 ->
                    Locale.FRANCE
                6 -> Locale.JAPAN
                7 -> Locale("")
                8 -> Locale("", "")
                9 -> Locale("", "")
                10 -> Locale("", "")
                11 -> Locale("", "")
                12 -> Locale("", "")
                13 -> Locale("kk", "")
                else -> Locale.CHINESE
            }

        fun getZeroValue(
            index: Int,
            context: Context
        ): Int = 0

        fun getStatusBarHeight(
            context: Context
        ): Int {
            if (statusBarHeight == -1) {
                var field: Field? = null
                var instance: Any? = null
                try {
                    val cls = Class.forName(
                        "com.android.internal.R\$dimen"
                    )
                    instance = cls.newInstance()
                    // Some boards and Flyme builds provide a larger status bar dimension.
                    var large = QMUIDeviceHelper.isMeizu()
                    if (large) {
                        try {
                            field =
                                cls.getField(
                                    "status_bar_height_large"
                                )
                        } catch (e: Throwable
                        ) {
                            e.printStackTrace()
                        }
                    }
                    if (field == null) {
                        field =
                            cls.getField(
                                "status_bar_height"
                            )
                    }
                } catch (th: Throwable
                ) {
                    th.printStackTrace()
                }
                if (field != null && instance != null) {
                    try {
                        statusBarHeight =
                            context.resources
                                .getDimensionPixelSize(
                                    field.get(
                                        instance
                                    )
                                        .toString()
                                        .toInt()
                                )
                    } catch (e: Throwable
                    ) {
                        e.printStackTrace()
                    }
                }
                if (statusBarHeight <= 0) {
                    statusBarHeight =
                        QMUIDisplayHelper
                            .dp2px(
                                context,
                                25
                            )
                }
            }
            return statusBarHeight
        }

        fun loadImage(
            view: ImageView,
            model: Any?,
            transformation:
            BitmapTransformation?,
            transformation2:
            BitmapTransformation?,
            callback:
            Function1<*, *>?
        ) {
            val context =
                view.context
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            val transformations =
                ArrayList<Transformation<Bitmap>>()
            if (transformation != null) {
                transformations.add(
                    transformation
                )
            }
            if (transformation2 != null) {
                transformations.add(
                    transformation2
                )
            }
            val combined: Transformation<Bitmap>? =
                when (transformations.size) {
                    0 -> null
                    1 -> transformations[0]
                    else -> MultiTransformation(transformations)
                }
            val requests = Glide.with(view.context)
            var placeholder = requests
                .asBitmap()
                .load(R.drawable.background_image_load_place)
            if (combined != null) {
                placeholder = placeholder.transform(combined)
            }
            val source: Any =
                if (model == null || (model is String && model.isEmpty()))
                    R.drawable.background_image_load_place
                else model
            var request = requests
                .asBitmap()
                .load(source)
                .thumbnail(placeholder)
                .error(placeholder)
            if (combined != null) {
                request = request.transform(combined)
            }
            request.into(view)
        }

        fun Buffer.isPrintableText(): Boolean {
            return try {
                val prefix =
                    Buffer()
                val byteCount =
                    this.size
                this.copyTo(
                    prefix,
                    0L,
                    if (byteCount > 64L) 64L
                    else byteCount
                )
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val readUtf8CodePoint =
                        prefix.readUtf8CodePoint()
                    if (Character.isISOControl(
                            readUtf8CodePoint
                        ) && !Character.isWhitespace(
                            readUtf8CodePoint
                        )
                    ) {
                        return false
                    }
                }
                true
            } catch (e: EOFException) {
                false
            }
        }

        fun parseJson(
            raw: JsonStreamReader
        ): JsonElement {
            // An empty document gives JsonNull; EOF after content is a syntax error.
            var isEmpty = true
            try {
                raw.peek()
                isEmpty = false
                return TypeAdapters.JSON_ELEMENT.read(
                    raw
                )
            } catch (th: EOFException) {
                if (isEmpty) {
                    return JsonNull
                        .INSTANCE
                }
                throw JsonSyntaxException(
                    th
                )
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(
                    e
                )
            } catch (e: IOException) {
                throw JsonIOException(
                    e
                )
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(
                    e
                )
            }
        }

        fun getExifRotation(
            context: Context,
            data: String
        ): Int {
            var stream: InputStream? = null
            try {
                val exifInterface: ExifInterface =
                    if (UriUtils.isContentUri(data)) {
                        stream = StreamUtils.openStream(
                            context,
                            Uri.parse(data)
                        )
                        ExifInterface(stream!!)
                    } else ExifInterface(
                        data
                    )
                when (exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> return 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> return 90
                    ExifInterface.ORIENTATION_ROTATE_270 -> return 270
                    else -> return 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            } finally {
                Logger2.closeQuietly(stream)
            }
        }

        @Suppress("DEPRECATION")
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            color: ColorStateList?
        ) {
            val drawable =
                button.drawable
            if (button.drawable != null &&
                color != null &&
                color.isStateful
            ) {
                val colorForState =
                    color.getColorForState(
                        layout
                            .drawableState +
                                button
                                    .drawableState,
                        color
                            .defaultColor
                    )
                val mutate = DrawableCompat.wrap(drawable).mutate()
                DrawableCompat.setTintList(
                    mutate,
                    ColorStateList.valueOf(
                        colorForState
                    )
                )
                button.setImageDrawable(
                    mutate
                )
            }
        }

        fun compressBitmapToStream(
            bitmap: Bitmap,
            stream: FileOutputStream
        ) {
            var byteArrayOutputStream:
                    ByteArrayOutputStream? =
                null
            try {
                byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    60,
                    stream
                )
                stream.write(
                    byteArrayOutputStream
                        .toByteArray()
                )
                stream.flush()
                stream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                Logger2.closeQuietly(
                    stream
                )
                Logger2.closeQuietly(
                    byteArrayOutputStream
                )
            }
        }

        fun updateClickableState(
            button: CheckableImageButton,
            listener: View.OnLongClickListener?
        ) {
            val hasOnClickListeners =
                ViewCompat.hasOnClickListeners(button)
            val hasOnLongClickListeners =
                listener != null
            val focusable =
                hasOnClickListeners || hasOnLongClickListeners
            button.isFocusable =
                focusable
            button.isClickable =
                hasOnClickListeners
            button.setPressable(
                hasOnClickListeners
            )
            button.isLongClickable =
                hasOnLongClickListeners
            ViewCompat.setImportantForAccessibility(
                button,
                if (focusable) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        fun setRoundedCornersOutline(
            view: ImageView,
            value: Float
        ) {
            view.outlineProvider =
                OutlineClipProvider(
                    value,
                    1
                )
            view.clipToOutline = true
        }

        // Stores the value as nanoseconds when it fits, otherwise as clamped milliseconds.
        fun packDuration(
            value: Long,
            unit: DurationUnit
        ): Long {
            val sourceUnit = DurationUnit.NANOSECONDS
            val timeUnit = unit.toTimeUnit()
            val nanosUnit = sourceUnit.toTimeUnit()
            val maxValue =
                timeUnit.convert(4611686018426999999L, nanosUnit)
            if (LongRange(-maxValue, maxValue).contains(value)) {
                return nanosUnit.convert(value, timeUnit) shl 1
            }
            val targetUnit = DurationUnit.MILLISECONDS
            return (
                targetUnit.toTimeUnit().convert(value, timeUnit)
            ).coerceIn(-4611686018427387903L, 4611686018427387903L).toRawDuration()
        }

        fun getCenterOrDefault(
            fallback: Float,
            containerOffset: Float,
            itemSize: Float,
            index: Int
        ): Float =
            if (index > 0) itemSize / 2.0f + containerOffset
            else fallback

        @Throws(IOException::class)
        fun writeBytes(
            file: File,
            bytes: ByteArray
        ) {
            FileOutputStream(file).use {
                it.write(bytes)
            }
        }
    }
}
