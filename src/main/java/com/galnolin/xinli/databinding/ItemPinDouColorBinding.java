/*
 * Gives typed access to item_pin_dou_color: a LinearLayout root with a color code text, a count
 * text and a swatch view. inflate inflates detached and attaches only when asked. bind then checks
 * tvColorCode, tvColorCount and vColorSwatch in that order and builds the binding only when all
 * three exist; otherwise it throws naming the first missing id.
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

public final class ItemPinDouColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvColorCode;

  @NonNull
  public final TextView tvColorCount;

  @NonNull
  public final View vColorSwatch;

  /**
   * Private; bind is the only caller, and it passes views already checked as non-null.
   */
  private ItemPinDouColorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvColorCode, @NonNull TextView tvColorCount, @NonNull View vColorSwatch) {
    this.rootView = rootView;
    this.tvColorCode = tvColorCode;
    this.tvColorCount = tvColorCount;
    this.vColorSwatch = vColorSwatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinDouColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinDouColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, happens on the next
    // line so bind gets the inflated root.
    View root = inflater.inflate(R.layout.item_pin_dou_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinDouColorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single throw below with id set to the
    // failing id.
    missingId: {
      id = R.id.tvColorCode;
      TextView tvColorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCode == null) {
        break missingId;
      }

      id = R.id.tvColorCount;
      TextView tvColorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCount == null) {
        break missingId;
      }

      id = R.id.vColorSwatch;
      View vColorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (vColorSwatch == null) {
        break missingId;
      }

      return new ItemPinDouColorBinding((LinearLayout) rootView, tvColorCode, tvColorCount, vColorSwatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
