package app.utils

import app.ads.sdk.Logger2
import core.AppSecurity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable as ShadowDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import app.util.MediaUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meituan.android.walle.SignatureNotFoundException
import com.ixvivan.common.base.ResultFragment
import com.ixvivan.common.dialog.BindingDialog
import constants.PackageConstants
import apk.ApkSigningBlock
import java.io.IOException
import java.lang.annotation.Annotation
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass

abstract class AdRegistry {

    companion object {
        /**
         * 获取经过拦截的 Continuation, 无法拦截时返回原对象。
         */
        @JvmStatic
        fun <T> getIntercepted(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        /**
         *  判断一个字符串是否是Uri
         *
         */
        @JvmStatic
        fun isContentUri(uri: String?): Boolean {
            if (AdRegistry.isNotEmpty(uri)) {
                if (uri!!.startsWith("content://")) {
                    return true
                }
            }
            return false
        }


        /**
         * 是否是音频类型
         *
         * @param mimeType
         */
        @JvmStatic
        fun isAudioType(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("audio")
        }

        /**
         * 是否是bmp类型
         *
         * @param mimeType
         */
        @JvmStatic
        fun isBmpType(mimeType: String?): Boolean {
            return if (AdRegistry.isNotEmpty(mimeType)) {
                (mimeType!!.startsWith("image/bmp") || mimeType.startsWith("image/x-ms-bmp")
                        || mimeType.startsWith("image/vnd.wap.wbmp"))
            } else false
        }

        /**
         * 是否是GIF类型
         *
         * @param mimeType
         */
        @JvmStatic
        fun isGifType(mimeType: String?): Boolean {
            return mimeType != null && (mimeType == "image/gif" || mimeType == "image/GIF")
        }

        /**
         * 是否是网络路径
         *
         * @param url
         */
        @JvmStatic
        fun isHttpUrl(url: String?): Boolean {
            return if (AdRegistry.isNotEmpty(url)) {
                url!!.startsWith("http") || url!!.startsWith("https")
            } else false
        }

        /**
         * 是否是Image
         *
         * @param mimeType
         */
        @JvmStatic
        fun isImageType(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("image")
        }

        /**
         * 是否是Video
         *
         * @param mimeType
         */
        @JvmStatic
        fun isVideoType(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("video")
        }

        /**
         * 是否有导航栏
         *
         * @return true 显示了 false 隐藏了
         */
        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            if (context !is Activity) {
                return false
            }
            val activity: Activity = context
            val window: Window = activity.getWindow()
            val viewGroup = window.decorView as ViewGroup
            val size = viewGroup.childCount
            var result = false
            for (i in 0 until size) {
                val child: View = viewGroup.getChildAt(i)
                val id: Int = child.getId()
                if (id != View.NO_ID) {
                    var resourceEntryName: String? = ""
                    try {
                        resourceEntryName = activity.resources.getResourceEntryName(id)
                    } catch (e: java.lang.Exception) {
                        // empty
                    }
                    if ("navigationBarBackground" == resourceEntryName) {
                        if (child.getVisibility() == View.VISIBLE) {
                            result = true
                            break
                        }
                    }
                }
            }
            if (result) {
                var brand = "unknown"
                try {
                    val buildBrand = Build.BRAND
                    if (!TextUtils.isEmpty(buildBrand)) {
                        brand = buildBrand.lowercase(Locale.getDefault())
                    }
                } catch (ignore: Throwable) {
                    // empty
                }
                var manufacturer = "unknown"
                try {
                    val buildManufacturer = Build.MANUFACTURER
                    if (!TextUtils.isEmpty(buildManufacturer)) {
                        manufacturer = buildManufacturer.lowercase(Locale.getDefault())
                    }
                } catch (ignore: Throwable) {
                    // empty
                }
                result = (viewGroup.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
            return result
        }

        /**
         * 应用语言设置
         *
         * @param context
         * @param language          语言
         * @param defaultLanguageId 默认语言ID
         */
        @JvmStatic
        fun applyLocale(context: Context, language: Int, defaultLanguageId: Int) {
            if (language >= 0) {
                setLocale(context, MediaUtils.toLocale(language))
            } else if (defaultLanguageId >= 0) {
                setLocale(context, MediaUtils.toLocale(defaultLanguageId))
            } else {
                // Remove forced override locale to default system locale
                val resources: Resources = context.resources
                val configuration: Configuration = resources.configuration
                val displayMetrics = resources.displayMetrics
                configuration.setLocale(Locale.getDefault())
                context.createConfigurationContext(configuration)
                resources.updateConfiguration(configuration, displayMetrics)
            }
        }

        /**
         * 设置背景阴影高度, 仅对 [ShadowDrawable] 背景生效。
         *
         * @param target    目标控件
         * @param elevation 需要设置的阴影高度
         */
        @JvmStatic
        fun setShadowElevation(target: View, elevation: Float) {
            val background = target.background
            if (background is ShadowDrawable) {
                background.setElevation(elevation)
            }
        }

        /**
         * 等同于 `Collections.singleton()` 方法。
         */
        @JvmStatic
        fun <T> singletonSet(`object`: T): Set<T> {
            return Collections.singleton(`object`)
        }

        /**
         * 手动更新 Shadow 层级
         *
         * @param target 背景为 [ShadowDrawable] 的目标控件
         */
        @JvmStatic
        fun updateShadowElevation(target: View) {
            val background = target.background
            if (background is ShadowDrawable) {
                applyParentElevation(target, background)
            }
        }

        @JvmStatic
        fun applyParentElevation(target: View, shadowDrawable: ShadowDrawable) {
            // shadow config may not get set yet
            if (!shadowDrawable.isElevationOverlayEnabled) {
                return
            }
            var parent = target.parent
            var elevation = 0f
            while (parent is View) {
                // add the parent's elevation to the shadow
                elevation += ViewCompat.getElevation((parent as View))
                parent = parent.getParent()
            }
            if (shadowDrawable.parentAbsoluteElevation != elevation) {
                shadowDrawable.parentAbsoluteElevation = elevation
            }
        }

        /**
         * 以不拦截的方式执行挂起函数, 返回结果或挂起标记。
         */
        @JvmStatic
        fun <R, T> startCoroutine(function: suspend R.() -> T, receiver: R, completion: Continuation<T>): Any? {
            return function.startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        /**
         * 检查是否是可实例化的、非抽象类。
         */
        @JvmStatic
        fun checkInstantiable(clazz: Class<*>) {
            val modifiers = clazz.modifiers
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.name)
            }
        }


        /**
         * 字符串非空判断。
         */
        @JvmStatic
        fun isNotEmpty(s: String?): Boolean {
            return TextUtils.isEmpty(s).not()
        }

        @JvmStatic
        fun createStrategy(mode: Int): CornerTreatment {
            return when (mode) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * 创建不经拦截的协程。
         */
        @JvmStatic
        fun <R, T> createCoroutine(function: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
            return function.createCoroutineUnintercepted(receiver, completion)
        }


        /** 返回去掉 https:// 前缀的地址列表。 */
        @JvmStatic
        fun getSupportedUrls(): ArrayList<String> {
            val list: ArrayList<String> = ArrayList(3)
            list.add(AppSecurity.resolveString("").replace("https://", ""))
            list.add(AppSecurity.resolveString("").replace("https://", ""))
            list.add(AppSecurity.resolveString("").replace("https://", ""))
            return list
        }

        /**
         * 查找签名校验通过的目标页面, 按 [packagePatterns] 中键的顺序返回第一个匹配的 Intent。
         */
        @JvmStatic
        fun queryMatchingIntents(activity: Activity, packagePatterns: LinkedHashMap<String?, String?>, isInstallAppletOnly: Boolean): Intent? {
            val allowList: MutableList<Intent> = ArrayList()
            val scheme: String = AppSecurity.resolveString(
                if (isInstallAppletOnly) "" else ""
            )
            val resolveIntent = Intent(scheme)
            val resolveInfoList: List<ResolveInfo>? = activity.packageManager
                .queryIntentActivities(resolveIntent, PackageManager.GET_INTENT_FILTERS)
            if (resolveInfoList != null && resolveInfoList.size != 0) {
                try {
                    for (resolveInfo in resolveInfoList) {
                        val activityInfo: ActivityInfo = resolveInfo.activityInfo
                        val permission: String? = activityInfo.permission
                        val launchIntent = Intent(scheme)
                        launchIntent.setClassName(activityInfo.packageName, activityInfo.name)
                        launchIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                        if (!TextUtils.isEmpty(permission) && activity.checkCallingOrSelfPermission(permission!!) != PackageManager.PERMISSION_GRANTED) {
                            continue
                        }
                        val signPkg: String? = launchIntent.component!!.packageName
                        if (TextUtils.isEmpty(signPkg)) continue
                        val signatures = PackageConstants.signatures
                        val localSign: String? = AppSecurity.getSignature(activity, signPkg!!)
                        if (TextUtils.isEmpty(localSign)) continue
                        for (signPattern in signatures.keys) {
                            if (signPkg.matches((signPattern as String).toRegex()) && localSign == signatures[signPattern]) {
                                if (activity.getPackageName() != launchIntent.component!!.packageName) {
                                    allowList.add(launchIntent)
                                }
                                break
                            }
                        }
                    }
                    for (allowPattern in packagePatterns.keys) {
                        for (allowIntent in allowList) {
                            val allowPkg: String? = allowIntent.component!!.packageName
                            if (!TextUtils.isEmpty(allowPkg) && allowPkg!!.matches((allowPattern!!).toRegex())) {
                                return allowIntent
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(null, e)
                }
            }
            return null
        }


        /**
         * * 设置语言
         */
        @JvmStatic
        fun setLocale(context: Context, locale: Locale) {
            val localeStr: String = locale.getLanguage() + "$" + locale.getCountry()
            if (MediaUtils.sharedPreferences == null) {
                MediaUtils.sharedPreferences = context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE)
            }
            MediaUtils.sharedPreferences!!.edit()
                .putString("KEY_LOCALE", localeStr)
                .apply()

            val resources: Resources = context.getResources()
            val configuration: Configuration = resources.getConfiguration()
            val config: Locale = configuration.locale
            if (equalsNullSafe(config.getLanguage(), locale.getLanguage()) && equalsNullSafe(
                    config.getCountry(),
                    locale.getCountry()
                )
            ) {
                return
            }

            val displayMetrics = resources.displayMetrics
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, displayMetrics)
        }


        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            return (dp * context.applicationContext.getResources().getDisplayMetrics().density + 0.5f).toInt()
        }

        /**
         * 比较两个字符串, 两者都为 null 时视为相等。
         */
        @JvmStatic
        fun equalsNullSafe(s: String?, s1: String?): Boolean {
            if (s === s1) {
                return true
            }
            if (s != null && s1 != null && s.length == s1.length) {
                return s == s1
            }
            return false
        }

        /**
         * 在 APK 文件中定位 APK Signing Block。
         */
        @JvmStatic
        @Throws(SignatureNotFoundException::class, IOException::class)
        fun findSigningBlock(channel: FileChannel): ApkSigningBlock {
            val size = channel.size()
            if (size < 22L) {
                throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
            }
            val maxEocdStart = size - 22L
            val maxCommentSize = Math.min(maxEocdStart, 65535L)
            var commentSize = 0
            while (true) {
                val commentOffset = commentSize.toLong()
                if (commentOffset > maxCommentSize) {
                    throw IOException("ZIP End of Central Directory (EOCD) record not found")
                }
                val eocdStart = maxEocdStart - commentOffset
                val magicBuffer = ByteBuffer.allocate(4)
                channel.position(eocdStart)
                channel.read(magicBuffer)
                val order = ByteOrder.LITTLE_ENDIAN
                magicBuffer.order(order)
                if (magicBuffer.getInt(0) == 101010256) {
                    val commentLengthBuffer = ByteBuffer.allocate(2)
                    channel.position(eocdStart + 20L)
                    channel.read(commentLengthBuffer)
                    commentLengthBuffer.order(order)
                    val commentLength = commentLengthBuffer.getShort(0)
                    if (commentLength.toInt() == commentSize) {
                        val centralDirBuffer = ByteBuffer.allocate(4)
                        centralDirBuffer.order(order)
                        channel.position(channel.size() - commentLength - 6L)
                        channel.read(centralDirBuffer)
                        val centralDirOffset = centralDirBuffer.getInt(0).toLong()
                        if (centralDirOffset < 32L) {
                            throw SignatureNotFoundException(
                                "APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset)
                        }
                        channel.position(centralDirOffset - 24L)
                        val footer = ByteBuffer.allocate(24)
                        channel.read(footer)
                        footer.order(order)
                        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                            throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
                        }
                        val footerSize = footer.getLong(0)
                        if (footerSize < footer.capacity() || footerSize > 2147483639L) {
                            throw SignatureNotFoundException(
                                "APK Signing Block size out of range: " + footerSize)
                        }
                        val totalSize = (8L + footerSize).toInt()
                        val blockOffset = centralDirOffset - totalSize
                        if (blockOffset < 0L) {
                            throw SignatureNotFoundException(
                                "APK Signing Block offset out of range: " + blockOffset)
                        }
                        channel.position(blockOffset)
                        val block = ByteBuffer.allocate(totalSize)
                        channel.read(block)
                        block.order(order)
                        val headerSize = block.getLong(0)
                        if (headerSize != footerSize) {
                            throw SignatureNotFoundException(
                                "APK Signing Block sizes in header and footer do not match: "
                                + headerSize + " vs " + footerSize)
                        }
                        return ApkSigningBlock(block, blockOffset)
                    }
                }
                commentSize++
            }
        }

        /**
         * 读取 APK Signing Block 中的各条 ID-值 记录。
         */
        @JvmStatic
        @Throws(SignatureNotFoundException::class)
        fun readSigningBlockEntries(buffer: ByteBuffer): LinkedHashMap<Int, ByteBuffer> {
            if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
                throw IllegalArgumentException("ByteBuffer byte order must be little endian")
            }
            val end = buffer.capacity() - 24
            if (end < 8) {
                throw IllegalArgumentException("end < start: " + end + " < 8")
            }
            val capacity = buffer.capacity()
            if (end > buffer.capacity()) {
                throw IllegalArgumentException("end > capacity: " + end + " > "
                    + capacity)
            }
            val limit = buffer.limit()
            val position = buffer.position()
            var entryCount = 0
            val pairs: ByteBuffer = try {
                (buffer as Buffer).position(0)
                (buffer as Buffer).limit(end)
                (buffer as Buffer).position(8)
                val slice = buffer.slice()
                slice.order(buffer.order())
                slice
            } finally {
                (buffer as Buffer).position(0)
                (buffer as Buffer).limit(limit)
                (buffer as Buffer).position(position)
            }
            val entries = LinkedHashMap<Int, ByteBuffer>()
            while (pairs.hasRemaining()) {
                entryCount++
                if (pairs.remaining() < 8) {
                    throw SignatureNotFoundException(
                        "Insufficient data to read size of APK Signing Block entry #" + entryCount)
                }
                val entryLength = pairs.getLong()
                if (entryLength < 4L || entryLength > 2147483647L) {
                    throw SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + entryLength)
                }
                var length = entryLength.toInt()
                val nextEntryPosition = pairs.position() + length
                if (length > pairs.remaining()) {
                    throw SignatureNotFoundException("APK Signing Block entry #" + entryCount
                        + " size out of range: " + length + ", available: " + pairs.remaining())
                }
                val id: Int = pairs.getInt()
                length -= 4
                if (length < 0) {
                    throw IllegalArgumentException("size: " + length)
                }
                val pairsLimit = pairs.limit()
                val pairsPosition = pairs.position()
                val valueEnd = length + pairsPosition
                if (valueEnd < pairsPosition || valueEnd > pairsLimit) {
                    throw BufferUnderflowException()
                }
                (pairs as Buffer).limit(valueEnd)
                val value: ByteBuffer = try {
                    val slice = pairs.slice()
                    slice.order(pairs.order())
                    (pairs as Buffer).position(valueEnd)
                    slice
                } finally {
                    (pairs as Buffer).limit(pairsLimit)
                }
                entries[id] = value
                (pairs as Buffer).position(nextEntryPosition)
            }
            return entries
        }

        /**
         * 获取注解对应的 KClass。
         */
        @JvmStatic
        fun getAnnotationClass(annotation: Annotation): KClass<*> {
            val annotationType: Class<*> = annotation.annotationType()
            return getKotlinClass(annotationType)
        }

        /**
         * 仅读取挂起标记, 无其他作用。
         */
        @JvmStatic
        fun readSuspendedMarker() {
            val marker = COROUTINE_SUSPENDED
        }

        /**
         * 统计字符串中带数字的格式化占位符个数。
         */
        @JvmStatic
        fun countFormatArgs(s: String): Int {
            val matcher = Pattern.compile("%[^%]*\\d").matcher(s)
            var count = 0
            while (matcher.find()) {
                count++
            }
            return count
        }

        @JvmStatic
        fun getSystemDimen(context: Context, name: String): Int {
            var result = 0
            try {
                val resourceId = Resources.getSystem().getIdentifier(name, "dimen", "android")
                if (resourceId > 0) {
                    // 应用资源中的尺寸
                    val dp = context.resources.getDimensionPixelSize(resourceId)
                    // 系统资源中的尺寸
                    result = Resources.getSystem().getDimensionPixelSize(resourceId)
                    if (result < dp) {
                        // 按两者的密度换算
                        result = (Resources.getSystem().displayMetrics.density * dp / context.resources.displayMetrics.density)
                            .correct()
                    }
                }
            } catch (ignore: Resources.NotFoundException) {
            }
            return result
        }

        /**
         * 获取 KClass 对应的 Java 类。
         */
        @JvmStatic
        fun getJavaClass(kc: KClass<*>): Class<*> {
            return kc.java
        }

        /**
         * 获取 KClass 对应的 Java 包装类型, 非基本类型原样返回。
         */
        @JvmStatic
        fun getJavaObjectType(kc: KClass<*>): Class<*> {
            var jClass: Class<*> = kc.java
            if (!jClass.isPrimitive) {
                return jClass
            }
            when (jClass.name) {
                "double" -> jClass = java.lang.Double::class.java
                "int" -> jClass = java.lang.Integer::class.java
                "byte" -> jClass = java.lang.Byte::class.java
                "char" -> jClass = java.lang.Character::class.java
                "long" -> jClass = java.lang.Long::class.java
                "void" -> jClass = java.lang.Void::class.java
                "boolean" -> jClass = java.lang.Boolean::class.java
                "float" -> jClass = java.lang.Float::class.java
                "short" -> jClass = java.lang.Short::class.java
                else -> {
                }
            }
            return jClass
        }

        /**
         * 获取 KClass 对应的 Java 基本类型, 没有对应基本类型时返回 null。
         */
        @JvmStatic
        fun getJavaPrimitiveType(kc: KClass<*>): Class<*>? {
            val jClass: Class<*> = kc.java
            if (jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "java.lang.Integer" -> java.lang.Integer.TYPE
                "java.lang.Float" -> java.lang.Float.TYPE
                "java.lang.Short" -> java.lang.Short.TYPE
                "java.lang.Character" -> java.lang.Character.TYPE
                "java.lang.Boolean" -> java.lang.Boolean.TYPE
                "java.lang.Byte" -> java.lang.Byte.TYPE
                "java.lang.Long" -> java.lang.Long.TYPE
                "java.lang.Void" -> java.lang.Void.TYPE
                "java.lang.Double" -> java.lang.Double.TYPE
                else -> null
            }
        }

        /**
         * 获取 Java 类对应的 KClass。
         */
        @JvmStatic
        fun getKotlinClass(clazz: Class<*>): KClass<*> {
            return clazz.kotlin
        }

        /**
         * 获取导航栏高度
         *
         * @return
         * @param context
         */
        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            val orientation: Int = context.resources.configuration.orientation
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            var result = if (hasNavigationBar(context)) {
                getSystemDimen(
                    context,
                    if (isPortrait) "navigation_bar_height" else "navigation_bar_height_landscape"
                )
            } else {
                0
            }
            return result
        }

        /*
         * Rounds half away from zero to Int.
         */
        private fun Float.correct(): Int {
            return (if (this >= 0) this + 0.5f else this - 0.5f).toInt()
        }

        /**
         * 真实高度包括状态栏、导航栏
         *
         * @return
         * @param context
         */
        @JvmStatic
        fun getRealHeight(context: Context): Int {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val realDisplayMetrics = Point()
            display.getRealSize(realDisplayMetrics)

            return realDisplayMetrics.y
        }

        /**
         * 真实宽度包括状态栏、导航栏
         *
         * @return
         * @param context
         */
        @JvmStatic
        fun getRealWidth(context: Context): Int {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val realDisplayMetrics = Point()
            display.getRealSize(realDisplayMetrics)
            return realDisplayMetrics.x
        }

        @JvmStatic
        fun getVisibleHeight(context: Context?): Int {
            val realHeight: Int = getRealHeight(context!!)
            var windowHeight = 0
            windowHeight = if (hasNavigationBar(context)) {
                getStatusBarHeight(context) + getNavigationBarHeight(context)
            } else {
                getStatusBarHeight(context)
            }
            return realHeight - windowHeight
        }

        /**
         * 状态栏高度
         * :return: status height
         */
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            var result = 0
            val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                try {
                    // 应用资源中的尺寸
                    val dp = context.resources.getDimensionPixelSize(resourceId)
                    // 系统资源中的尺寸
                    result = Resources.getSystem().getDimensionPixelSize(resourceId)
                    if (result < dp) {
                        // 按两者的密度换算
                        result = (Resources.getSystem().displayMetrics.density * dp / context.resources.displayMetrics.density)
                            .correct()
                    }
                } catch (ignore: Exception) {
                    // 读取失败时直接使用系统资源中的尺寸
                    result = Resources.getSystem().getDimensionPixelSize(
                        Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
                    )
                }
            }
            // 未取到时使用默认高度
            if (result == 0) {
                result = dpToPx(context, 26f)
            }
            return result
        }

        /**
         * 从文件路径分析文件名，带后缀
         */
        @JvmStatic
        fun getFileName(filePath: String): String? {
            var filename: String? = ""
            try {
                val slash = filePath.lastIndexOf("/")
                if (slash != -1) {
                    filename = filePath.substring(slash + 1)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return filename
        }

    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun createInstance(clazz: Class<*>): Any?

    abstract fun getCode(): Int

    abstract fun getMsg(): String

    open fun onInit() {
        // empty
    }

    open fun onBindFab(fab: FloatingActionButton) {
        // empty
    }

}
