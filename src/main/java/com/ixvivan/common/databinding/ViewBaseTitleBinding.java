/*
 * Binds the view_base_title title bar. Its ConstraintLayout root, also exposed as baseTitle, holds
 * back, custom-right and custom-title frames, a back icon and a title text. Both inflate overloads
 * end in bind, which looks up each required child by id and builds the binding only when all five
 * are present.
 */
package com.ixvivan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;

public final class ViewBaseTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseTitle;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flCustomRight;

  @NonNull
  public final FrameLayout flCustomTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private ViewBaseTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseTitle, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flCustomRight, @NonNull FrameLayout flCustomTitle,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flBack = flBack;
    this.flCustomRight = flCustomRight;
    this.flCustomTitle = flCustomTitle;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first child that
    // was not found.
    missingId: {
      ConstraintLayout baseTitle = (ConstraintLayout) rootView;

      id = R.id.flBack;
      // findChildViewById searches the root's descendants. A view of the wrong type fails this
      // assignment with ClassCastException instead of coming back null.
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.flCustomRight;
      FrameLayout flCustomRight = ViewBindings.findChildViewById(rootView, id);
      if (flCustomRight == null) {
        break missingId;
      }

      id = R.id.flCustomTitle;
      FrameLayout flCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (flCustomTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewBaseTitleBinding((ConstraintLayout) rootView, baseTitle, flBack, flCustomRight,
          flCustomTitle, ivBack, tvTitle);
    }
    // Turns the failing id into its full resource name for the message, so a missing tvTitle, for
    // example, yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
