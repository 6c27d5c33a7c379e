/*
 * Runs one of several deferred actions chosen by an integer kind, casting target and argument to
 * the types that kind expects. A mismatched pairing fails with ClassCastException when run. Kind 0
 * attaches an AdWrapper to a Context. Kind 1 cancels the toast a ToastRequest still holds, picks a
 * toast implementation, styles and shows it, and keeps a weak reference for the next request. Kind
 * 4 paints a TextView's text with a horizontal gradient. Kind 6 shows an interstitial, and any
 * other kind shows an express ad.
 */
package app.ads.task;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToast;
import com.hjq.toast.config.IToastStyle;
import com.noober.background.drawable.TextViewGradientColor;

import toast.CompatToast;
import toast.NotificationToast;
import toast.OverlayToast;
import toast.SystemToast;
import toast.ToastParams;
import toast.ToastRequest;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 按 kind 分发的通用任务
 * target 与 argument 的具体类型由 kind 决定
 */
public final class ActionRunnable implements Runnable {
    public final Object target;

    public final Object argument;

    public final int kind;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        Object target = this.target;
        Object argument = this.argument;

        switch (kind) {
            case 0 -> {
                // Kind 0 needs an AdWrapper target and a Context argument, and the log call runs
                // only after attach returns.
                AdWrapper adWrapper = (AdWrapper) target;
                Context context = (Context) argument;
                adWrapper.attach(context);
                TaskLogger.log(context, ActionRunnable.class.getName());
                break;
            }
            case 1 -> {
                ToastRequest toastRequest = (ToastRequest) target;
                Reference<IToast> reference = toastRequest.toastRef;
                // The reference is null before the first toast and may be cleared once the toast
                // is collected, and in both cases nothing is cancelled.
                IToast currentToast = reference != null ? reference.get() : null;

                if (currentToast != null) {
                    currentToast.cancel();
                }

                // The activity may be null, and it is only consulted when the app lacks overlay
                // permission.
                Activity activity = ToastRequest.currentActivity();

                ToastParams toastParams = (ToastParams) argument;
                int sdkInt = Build.VERSION.SDK_INT;

                // Selection order is overlay permission, then a live activity, then API 25
                // exactly, then below API 29 with notifications disabled, and otherwise the system
                // toast. For example, API 28 with no permission, no activity and notifications off
                // gives a NotificationToast.
                if (Settings.canDrawOverlays(toastRequest.context)) {
                    currentToast = new OverlayToast(toastRequest.context);
                } else if (activity != null) {
                    currentToast = new OverlayToast(activity);
                } else if (sdkInt == Build.VERSION_CODES.N_MR1) {
                    currentToast = new CompatToast(toastRequest.context);
                } else if (sdkInt < Build.VERSION_CODES.Q && !toastRequest.context.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
                    currentToast = new NotificationToast(toastRequest.context);
                } else {
                    currentToast = new SystemToast(toastRequest.context);
                }

                // Overlay toasts and every SDK below R always get the styled custom view, centred
                // with zero margin. System-backed toasts on R and above get it only if the check
                // below leaves enable false.
                if ((currentToast instanceof OverlayToast) || sdkInt < Build.VERSION_CODES.R) {
                    currentToast.setView(((IToastStyle<?>) toastParams.style).createView(toastRequest.context));
                    currentToast.setGravity(Gravity.CENTER, 0, 0);
                    currentToast.setMargin(0, 0);
                } else {
                    boolean enable = false;
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        // 通过反射查询该兼容性变更是否已启用
                        try {
                            Class<?> aClass = Class.forName("android.app.compat.CompatChanges");

                            Method isChangeEnabled = aClass.getMethod("isChangeEnabled", long.class);

                            isChangeEnabled.setAccessible(true);

                            // The result is parsed from its string form, so null or a non-Boolean
                            // result counts as false. Any caught reflection failure also leaves
                            // enable false, so the custom view is still applied.
                            enable = Boolean.parseBoolean("" + isChangeEnabled.invoke(null, 147798919L));

                        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException |
                                 IllegalAccessException e) {
                            e.printStackTrace();

                        }
                    }

                    if (!enable) {
                        currentToast.setView(((IToastStyle<?>) toastParams.style).createView(toastRequest.context));
                        currentToast.setGravity(Gravity.CENTER, 0, 0);
                        currentToast.setMargin(0, 0);
                    }
                }

                // The weak reference lets the next kind-1 run cancel this toast without the
                // request itself keeping the toast reachable.
                toastRequest.toastRef = new WeakReference<>(currentToast);

                currentToast.setDuration(toastParams.duration);
                // The text must be a CharSequence, or this cast throws before show is reached.
                currentToast.setText((CharSequence) toastParams.text);
                currentToast.show();
                break;
            }
            case 4 -> {
                // Kind 4 reads the start and end colours from the target and the TextView from the
                // argument.
                TextViewGradientColor colors = (TextViewGradientColor) target;

                TextView textView = (TextView) argument;

                float textWidth;
                CharSequence text = textView.getText();
                // Empty text spans the gradient over the view's width, and otherwise over the
                // measured text width. For example, text measuring 120px gets a gradient from x=0
                // to x=120, and CLAMP keeps endColor beyond that.
                if (text == null || text.length() == 0) {
                    textWidth = textView.getWidth();
                } else {
                    TextPaint paint = textView.getPaint();
                    String targetString = text.toString();
                    textWidth = paint.measureText(targetString);
                }

                TextPaint paint = textView.getPaint();
                LinearGradient shader = new LinearGradient(0, 0, textWidth, 0, colors.startColor, colors.endColor, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                // The invalidate call makes the view redraw with the new shader.
                textView.invalidate();

                break;
            }
            case 6 -> {
                InterstitialHolder controller = (InterstitialHolder) target;
                // If no ad is loaded, kind 6 does nothing.
                if (null != controller.ad) {
                    Activity activity = (Activity) argument;
                    controller.ad.showFullScreenAD(activity);
                }
                break;
            }

            default -> {
                // Every kind not matched above lands here, so the target must be an
                // ExpressAdHolder and the argument an Activity.
                ExpressAdHolder controller = (ExpressAdHolder) target;

                if (null != controller.liteAd) {
                    // Under server bidding, the ad's own eCPM is set back as its bid before it is
                    // shown.
                    if (controller.bidConfig.isServerBidding()) {
                        controller.liteAd.setBidECPM(controller.liteAd.getECPM());
                    }
                    controller.liteAd.showAD((Activity) argument);
                }


                break;
            }
        }
    }
}
