/*
 * Abstract data binding base for the dialog_square_delete_confirm layout, exposing its cancel and
 * confirm text views as public fields. Every static inflate and bind overload ends in
 * ViewDataBinding with this layout's id and casts the result to this type. The concrete subclass
 * supplies the views. Overloads without a component use DataBindingUtil's default component, so
 * callers normally pass only the inflater or the view.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.galnolin.xinli.R;

public abstract class DialogSquareDeleteConfirmBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  /**
   * Public so that the generated subclass can pass in the views it found; both fields are final,
   * so they are fixed once the object is constructed.
   */
  public DialogSquareDeleteConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLTextView tvCancel, BLTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogSquareDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSquareDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSquareDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached, and it gets no layout parameters from a
    // container.
    return ViewDataBinding.<DialogSquareDeleteConfirmBinding>inflateInternal(inflater, R.layout.dialog_square_delete_confirm, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogSquareDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflater adds the root to parent, which must then be
    // non-null.
    return ViewDataBinding.<DialogSquareDeleteConfirmBinding>inflateInternal(inflater, R.layout.dialog_square_delete_confirm, parent, attachToParent, component);
  }

  /**
   * Meant for a view already inflated from this layout; it returns the subclass that the mapper
   * registers for that layout.
   */
  public static DialogSquareDeleteConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSquareDeleteConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSquareDeleteConfirmBinding)bind(component, view, R.layout.dialog_square_delete_confirm);
  }
}
