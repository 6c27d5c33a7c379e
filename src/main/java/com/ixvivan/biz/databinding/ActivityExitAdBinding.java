/*
 * Abstract data-binding class for the activity_exit_ad layout, exposing its ad container and tip
 * text. The overloads without a component fill in DataBindingUtil's default component and
 * delegate. inflate ends in inflateInternal with this layout id, and bind casts the binding the
 * library resolves for the view.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

public abstract class ActivityExitAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final TextView tvClearingTip;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the Impl passes 0.
   */
  public ActivityExitAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout splashAdContainer, TextView tvClearingTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAdContainer = splashAdContainer;
    this.tvClearingTip = tvClearingTip;
  }

  @NonNull
  public static ActivityExitAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExitAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is attached to nothing.
    return ViewDataBinding.<ActivityExitAdBinding>inflateInternal(inflater, R.layout.activity_exit_ad, null, false, component);
  }

  @NonNull
  public static ActivityExitAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExitAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExitAdBinding>inflateInternal(inflater, R.layout.activity_exit_ad, root, attachToRoot, component);
  }

  public static ActivityExitAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExitAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves this through the registered mapper with the activity_exit_ad id. The
    // mapper throws if the tag is not "layout/activity_exit_ad_0", so the cast only sees a
    // matching binding.
    return (ActivityExitAdBinding)bind(component, view, R.layout.activity_exit_ad);
  }
}
