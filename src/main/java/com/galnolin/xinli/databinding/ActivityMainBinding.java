/*
 * Declares the typed data-binding class for the activity_main layout, with fields for a
 * BLLinearLayout and a ViewPager2 that the concrete ActivityMainBindingImpl fills. Every inflate
 * overload leads to ViewDataBinding.inflateInternal with R.layout.activity_main, and bind goes
 * through the library's bind. Both routes reach a mapper such as DataBinderMapperImpl, which
 * checks the root tag and constructs the Impl instance.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLLinearLayout;
import com.galnolin.xinli.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BLLinearLayout layoutTabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount goes to the base class; ActivityMainBindingImpl passes 0, matching its
   * onFieldChange, which handles no fields.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLLinearLayout layoutTabs, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTabs = layoutTabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds ActivityMainBindingImpl for this layout id; if the
    // root's tag is not layout/activity_main_0, the mapper throws instead.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
