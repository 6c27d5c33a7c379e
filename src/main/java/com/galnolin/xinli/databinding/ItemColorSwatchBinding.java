/*
 * Gives typed access to the item_color_swatch layout: a LinearLayout root holding a code text and
 * a swatch view. inflate inflates the layout detached, adds it to the parent only on request, and
 * hands the root to bind. bind resolves tvColorCode, then vColorSwatch, and throws naming the
 * first id it cannot find.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;

public final class ItemColorSwatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvColorCode;

  @NonNull
  public final View vColorSwatch;

  private ItemColorSwatchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvColorCode, @NonNull View vColorSwatch) {
    this.rootView = rootView;
    this.tvColorCode = tvColorCode;
    this.vColorSwatch = vColorSwatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout params be built for that
    // parent.
    View root = inflater.inflate(R.layout.item_color_swatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSwatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvColorCode;
      TextView tvColorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCode == null) {
        break missingId;
      }

      id = R.id.vColorSwatch;
      // Looked up as a plain View, so the layout may use any view class for the swatch.
      View vColorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (vColorSwatch == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ItemColorSwatchBinding((LinearLayout) rootView, tvColorCode, vColorSwatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
