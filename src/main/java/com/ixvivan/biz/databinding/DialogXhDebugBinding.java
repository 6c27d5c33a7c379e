/*
 * Exposes ten views of dialog_xh_debug as final fields that the concrete subclass's constructor
 * assigns once: seven state text views, one LinearLayout and two action text views. The order of
 * the constructor's parameters is what ties each field to its slot in the mapped bindings array.
 * Adding or reordering a view therefore means changing this parameter list and the subclass call
 * in the same order. Inflation and bind both use the default binding component.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

/**
 * Binds the option badges, the splash rows container and the reset / confirm buttons of the debug panel.
 */
public abstract class DialogXhDebugBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChannelState;

  @NonNull
  public final android.widget.TextView tvAuditState;

  @NonNull
  public final android.widget.TextView tvAllAdState;

  @NonNull
  public final android.widget.TextView tvInterState;

  @NonNull
  public final android.widget.TextView tvBannerState;

  @NonNull
  public final android.widget.TextView tvRewardState;

  @NonNull
  public final android.widget.TextView tvNativeState;

  /**
   * Typed as LinearLayout, the only field here that is not a TextView, so callers can add child
   * views to it directly.
   */
  @NonNull
  public final android.widget.LinearLayout llSplashContainer;

  @NonNull
  public final android.widget.TextView tvReset;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Parameters arrive in the order of slots 1 to 10; swapping two TextView parameters would still
   * compile but would bind the wrong views.
   */
  public DialogXhDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvChannelState, android.widget.TextView tvAuditState, android.widget.TextView tvAllAdState, android.widget.TextView tvInterState, android.widget.TextView tvBannerState, android.widget.TextView tvRewardState, android.widget.TextView tvNativeState, android.widget.LinearLayout llSplashContainer, android.widget.TextView tvReset, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChannelState = tvChannelState;
    this.tvAuditState = tvAuditState;
    this.tvAllAdState = tvAllAdState;
    this.tvInterState = tvInterState;
    this.tvBannerState = tvBannerState;
    this.tvRewardState = tvRewardState;
    this.tvNativeState = tvNativeState;
    this.llSplashContainer = llSplashContainer;
    this.tvReset = tvReset;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogXhDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXhDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The runtime creates the concrete subclass for this layout id, and the result is returned
    // typed as this class.
    return ViewDataBinding.<DialogXhDebugBinding>inflateInternal(inflater, R.layout.dialog_xh_debug, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogXhDebugBinding bind(@NonNull View view) {
    return (DialogXhDebugBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_xh_debug);
  }
}
