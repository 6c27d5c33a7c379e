/*
 * Binds the base_layout_empty_default view, which exposes no child views and only returns its
 * LinearLayout root through getRoot.
 */
package com.ixvivan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnolin.xinli.R;

public final class BaseLayoutEmptyDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BaseLayoutEmptyDefaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching waits for the addView call.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_empty_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutEmptyDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null view has already thrown NullPointerException above, and a root that is not a
    // LinearLayout fails this cast.
    return new BaseLayoutEmptyDefaultBinding((LinearLayout) rootView);
  }
}
