/*
 * Exposes the three required children of the activity_cut_picture layout, a CropImageView, a
 * RecyclerView and a TextView, under a LinearLayout root. inflate and bind share one path: the
 * tree is inflated detached, optionally added to the parent, and then bind resolves each child id
 * in turn. If a child is absent, bind throws NullPointerException naming the first missing id.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;
import com.galnolin.xinli.view.CropImageView;

public final class ActivityCutPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView ivCrop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBtn;

  /**
   * Reached only from bind once all three children are found.
   */
  private ActivityCutPictureBinding(@NonNull LinearLayout rootView, @NonNull CropImageView ivCrop,
      @NonNull RecyclerView recycler, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.recycler = recycler;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; if attachToParent is true and
    // parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.activity_cut_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutPictureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the labeled break carries the failing id out of the
    // block.
    missingId: {
      id = R.id.ivCrop;
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActivityCutPictureBinding((LinearLayout) rootView, ivCrop, recycler, tvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
