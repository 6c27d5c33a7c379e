/*
 * An abstract data binding for dialog_exit_confirm holding its two text views, which the subclass
 * supplies. The static methods inflate or bind through ViewDataBinding using the default binding
 * component and cast the result to this type.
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
 * Binds the confirm and cancel texts of the exit dialog.
 */
public abstract class DialogExitConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * Views arrive as tvConfirm, then tvCancel, matching the slots the subclass assigns.
   */
  public DialogExitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvConfirm, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding that the data binding library maps to this layout id.
    return ViewDataBinding.<DialogExitConfirmBinding>inflateInternal(inflater, R.layout.dialog_exit_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogExitConfirmBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (DialogExitConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_exit_confirm);
  }
}
