/*
 * Wraps fragment_account_manager so its two text views, tvLogout and tvZx, are reached through
 * fields. Both inflate overloads end in bind, which looks each view up by id in turn. If either
 * view is missing, bind throws a NullPointerException with that id's resource name instead of
 * returning a partial object.
 */
package com.ixvivan.biz.databinding;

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

/**
 * View binding for fragment_account_manager: the two account rows.
 */
public final class FragmentAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvZx;

  private FragmentAccountManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLogout, @NonNull TextView tvZx) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
    this.tvZx = tvZx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to the parent afterwards, so bind sees the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id set to the first view not found; for example, if only tvZx is missing,
    // the message names R.id.tvZx.
    missingId: {
      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }
      id = R.id.tvZx;
      TextView tvZx = ViewBindings.findChildViewById(rootView, id);
      if (tvZx == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAccountManagerBinding((LinearLayout) rootView, tvLogout, tvZx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
