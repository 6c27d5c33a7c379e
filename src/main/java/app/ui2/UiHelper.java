/*
 * Supplies shared implementations for window-inset padding, Glide request options and error
 * logging, toast tracing, a Gson collection constructor, and tab-indicator movement. There are two
 * inset paths: onApplyWindowInsets adds system-window insets to padding the caller passes in,
 * while handleInset overwrites the view's padding with insets trimmed to the edges the view is
 * anchored to. The toast hook depends on static state in MediaUtils and caches the debuggable flag
 * there on first use. getInstance offers a lazily created shared instance of kind 0.
 */
package app.ui2;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.animation.AnimationUtils;
import app.util.ToastRequest;
import app.util.MediaUtils;

import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.ObjectConstructor;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.toast.config.IToastInterceptor;
import com.luck.picture.lib.app.IApp;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIWindowInsetHelper;

import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * One object serves many unrelated library callbacks. The kind field only affects construct(); every other
 * method behaves the same for all instances.
 */
public class UiHelper implements QMUIWindowInsetHelper.InsetHandler, IToastInterceptor, ViewUtils.OnApplyWindowInsetsListener, Glide.RequestOptionsFactory, IPermissionInterceptor, GlideExecutor.UncaughtThrowableStrategy, ObjectConstructor {
    /**
     * Set only by getInstance(), so its kind is 0 and its construct() yields a
     * ConcurrentSkipListMap.
     */
    public static UiHelper instance;
    public final int kind;


    // Creates the collection type selected by kind
    @Override
    public Object construct() {
        // For example, kind 13 gives a LinkedHashMap and kind 14 a LinkedHashSet. Any other kind,
        // including 0 from getInstance() and 8 from the animator constructor, gives a
        // ConcurrentSkipListMap.
        switch (kind) {
            case 13:
                return new LinkedHashMap<>();
            case 14:
                return new LinkedHashSet<>();
            default:
                return new ConcurrentSkipListMap<>();
        }
    }



    @Override
    public void handle(Throwable th) {
        // The throwable is only logged, and only when the GlideExecutor tag allows ERROR.
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", th);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding padding) {
        // Insets are added to the padding already in the passed object rather than replacing it.
        // Start and end follow layout direction: with left inset 0 and right inset 48 in RTL,
        // start grows by 48 and end by 0.
        padding.bottom += windowInsets.getSystemWindowInsetBottom();
        boolean isRtl = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int systemWindowInsetLeft = windowInsets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsets.getSystemWindowInsetRight();
        padding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft; // start
        padding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight; // end

        ViewCompat.setPaddingRelative(
                v, padding.start, padding.top, padding.end, padding.bottom
        );
        // The insets are returned unconsumed, so later listeners and children still receive them.
        return windowInsets;
    }

    @Override
    public RequestOptions build() {
        return new RequestOptions();
    }

    // In debuggable builds, logs the toast text with the source location of its caller
    @Override
    public void c(ToastRequest request) {
        CharSequence s = request.message;
        // The debuggable check runs once, and the result stays in MediaUtils.sensitive for later
        // calls. Calling this before MediaUtils.application is set throws.
        if (MediaUtils.sensitive == null) {
            if (MediaUtils.application == null) {
                throw new IllegalStateException("Toaster has not been initialized");
            }
            MediaUtils.sensitive = (MediaUtils.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        if (!MediaUtils.sensitive) {
            return;
        }
        // Walks the current stack and skips frames with no line number, interceptor classes,
        // MediaUtils, interfaces and abstract classes. It logs the first remaining frame and stops
        // there. A frame whose class cannot be loaded is printed and skipped.
        for (StackTraceElement stackTraceElement : new Throwable().getStackTrace()) {
            int n = stackTraceElement.getLineNumber();
            if (n <= 0) continue;
            String name = stackTraceElement.getClassName();
            try {
                Class<?> loaderClass = Class.forName(name);
                if (IToastInterceptor.class.isAssignableFrom(loaderClass) || MediaUtils.class.equals(loaderClass) || loaderClass.isInterface() || Modifier.isAbstract(loaderClass.getModifiers())) continue;
                Log.i("Toaster", "(" + stackTraceElement.getFileName() + ":" + n + ") " + s.toString());
                break;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public UiHelper(int k) {
        kind = k;
    }

    @Override
    public void handleInset(View v, Insets insets) {

        // All four insets start applied. A side is then zeroed when the view wraps its content and
        // is anchored to the opposite side.
        int insetLeft = insets.left;
        int insetRight = insets.right;
        int insetTop = insets.top;
        int insetBottom = insets.bottom;

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
            if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // When a wrap-content view is tied to both parent sides, the left check wins and
                // only the right inset is dropped.
                if (lp.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                    insetRight = 0;
                } else if (lp.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                    insetLeft = 0;
                }
            }
            if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (lp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                    insetBottom = 0;
                } else if (lp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                    insetTop = 0;
                }
            }
        } else {
            // -1 is also what FrameLayout.LayoutParams holds when no gravity is set, so such views
            // are treated as top-left.
            int gravity;
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                gravity = ((FrameLayout.LayoutParams) layoutParams).gravity;
            } else {
                gravity = -1;
            }
            if (gravity == -1) {
                gravity = Gravity.TOP | Gravity.LEFT;
            }

            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                // Gravity.START masks to LEFT here, so it drops the right inset whatever the
                // layout direction. Centered gravity matches neither case and keeps both insets,
                // for example with BOTTOM|CENTER_HORIZONTAL and wrapped height only the top inset
                // is dropped.
                switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.LEFT:
                        insetRight = 0;
                        break;
                    case Gravity.RIGHT:
                        insetLeft = 0;
                        break;
                }
            }

            if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                    case Gravity.TOP:
                        insetBottom = 0;
                        break;
                    case Gravity.BOTTOM:
                        insetTop = 0;
                        break;
                }
            }
        }
        // Insets.of takes left, top, right, bottom, hence the order insetLeft, insetTop, insetRight, insetBottom. Unlike onApplyWindowInsets(),
        // this replaces any existing padding.
        Insets rect = Insets.of(insetLeft, insetTop, insetRight, insetBottom);
        v.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    public float getScale(float rawX, float left) {
        // Always returns 1, whatever the arguments.
        return 1.0f;
    }

    public void updateIndicator(TabLayout tl, View tabView, View nextTabView, float offset, Drawable indicator) {
        // A null tab view yields an empty rectangle at 0, so the indicator then slides to or from
        // the origin.
        RectF currentIndicator = indicatorBounds(tl, tabView);
        RectF nextIndicator = indicatorBounds(tl, nextTabView);
        // Linear interpolation by offset. For example, with left 0 on the current tab, 200 on the
        // next and offset 0.25, the new left is 50. The drawable's existing top and bottom are
        // kept.
        int left = AnimationUtils.lerp((int) currentIndicator.left, (int) nextIndicator.left, offset);
        int right = AnimationUtils.lerp((int) currentIndicator.right, (int) nextIndicator.right, offset);
        indicator.setBounds(left, indicator.getBounds().top, right, indicator.getBounds().bottom);
    }

    public static RectF indicatorBounds(TabLayout tl, View tabView) {
        if (tabView == null) {
            return new RectF();
        }

        return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
    }

    public static UiHelper getInstance() {
        // Lazy creation under a class lock, so two threads making the first call at the same time
        // produce one instance.
        if (instance == null) {
            synchronized (UiHelper.class) {
                if (instance == null) {
                    instance = new UiHelper(0);
                }
            }
        }
        return instance;
    }

    public UiHelper(int[] values, ValueAnimator animator) {
        // Kind 8 matches neither case in construct(), so construct() returns a
        // ConcurrentSkipListMap.
        kind = 8;
    }

}
