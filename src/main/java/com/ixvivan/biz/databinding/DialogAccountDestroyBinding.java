/*
 * Abstract data-binding class for the dialog_account_destroy layout, exposing its cancel and
 * confirm text views. Overloads without a component use DataBindingUtil's default one. inflate
 * passes this layout id to inflateInternal, and bind casts what the library's static bind returns.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

public abstract class DialogAccountDestroyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Parameters follow field order, tvCancel then tvSure. This differs from the slot order the Impl
   * registers, so the Impl passes them by explicit index.
   */
  public DialogAccountDestroyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogAccountDestroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root itself.
    return ViewDataBinding.<DialogAccountDestroyBinding>inflateInternal(inflater, R.layout.dialog_account_destroy, null, false, component);
  }

  @NonNull
  public static DialogAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccountDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccountDestroyBinding>inflateInternal(inflater, R.layout.dialog_account_destroy, root, attachToRoot, component);
  }

  public static DialogAccountDestroyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountDestroyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind goes through the registered mapper with this layout id. The mapper throws
    // unless the tag is "layout/dialog_account_destroy_0".
    return (DialogAccountDestroyBinding)bind(component, view, R.layout.dialog_account_destroy);
  }
}
