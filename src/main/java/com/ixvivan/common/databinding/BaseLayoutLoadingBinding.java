/*
 * Declares the loading-state binding for base_layout_loading, with a container, a QMUILoadingView
 * and a message TextView held as fields. Every inflate overload that takes no component passes
 * DataBindingUtil's default component, and all of them end in ViewDataBinding.inflateInternal for
 * this layout. bind resolves an existing view through the registered mapper, so the view's tag
 * decides which concrete binding is built. BaseLayoutLoadingBindingImpl supplies the binding
 * behaviour.
 */
package com.ixvivan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public abstract class BaseLayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final QMUILoadingView pbLoading;

  @NonNull
  public final TextView stateViewMsg;

  /**
   * The local field count goes straight to ViewDataBinding, and the three views arrive already
   * found by the subclass.
   */
  public BaseLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingContainer, QMUILoadingView pbLoading, TextView stateViewMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.pbLoading = pbLoading;
    this.stateViewMsg = stateViewMsg;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseLayoutLoadingBinding>inflateInternal(inflater, R.layout.base_layout_loading, null, false, component);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseLayoutLoadingBinding>inflateInternal(inflater, R.layout.base_layout_loading, root, attachToRoot, component);
  }

  public static BaseLayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved through DataBinderMapperImpl.getDataBinder, which throws if the view has no tag or
    // has a tag other than the expected base_layout_loading one.
    return (BaseLayoutLoadingBinding)bind(component, view, R.layout.base_layout_loading);
  }
}
