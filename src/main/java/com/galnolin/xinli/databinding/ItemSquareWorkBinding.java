/*
 * Exposes typed references to the four views of the item_square_work layout, with static factories
 * that create a binding for it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated sibling. That sibling hands
 * R.layout.item_square_work to ViewDataBinding's inflateInternal or bind. The view fields are set
 * once by the constructor, so callers read them from the returned binding.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

public abstract class ItemSquareWorkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final TextView tvWorkSubtitle;

  @NonNull
  public final TextView tvWorkTitle;

  /**
   * Subclasses pass in views they have already located, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ItemSquareWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckbox, ImageView ivWork, TextView tvWorkSubtitle, TextView tvWorkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckbox = ivCheckbox;
    this.ivWork = ivWork;
    this.tvWorkSubtitle = tvWorkSubtitle;
    this.tvWorkTitle = tvWorkTitle;
  }

  @NonNull
  public static ItemSquareWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // container.
    return ViewDataBinding.<ItemSquareWorkBinding>inflateInternal(inflater, R.layout.item_square_work, null, false, component);
  }

  @NonNull
  public static ItemSquareWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSquareWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; with a
    // null root it stays detached.
    return ViewDataBinding.<ItemSquareWorkBinding>inflateInternal(inflater, R.layout.item_square_work, root, attachToRoot, component);
  }

  public static ItemSquareWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when view is the root of an item_square_work layout.
    return (ItemSquareWorkBinding)bind(component, view, R.layout.item_square_work);
  }
}
