/*
 * Wraps the base_fragment_contain_layout view, whose root FrameLayout is also exposed as appRoot.
 * Both inflate overloads funnel into bind, which only casts the root, so a root of another type
 * fails with ClassCastException.
 */
package com.ixvivan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolin.xinli.R;

public final class BaseFragmentContainLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appRoot;

  private BaseFragmentContainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appRoot) {
    this.rootView = rootView;
    this.appRoot = appRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentContainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentContainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params. The addView
    // below does the attaching, so attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.base_fragment_contain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentContainLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because appRoot and rootView are the same view.
    FrameLayout appRoot = (FrameLayout) rootView;

    return new BaseFragmentContainLayoutBinding((FrameLayout) rootView, appRoot);
  }
}
