/*
 * Wraps fragment_priacy_list so its SwitchCompat and three text views are reached through fields.
 * Both inflate overloads end in bind, which searches for four ids in a fixed order. bind builds
 * the object only when every view is found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnolin.xinli.R;

/**
 * View binding for fragment_priacy_list: the personalised-recommendation switch and the agreement rows.
 */
public final class FragmentPriacyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swRecommend;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvChildPrivacy;

  private FragmentPriacyListBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swRecommend, @NonNull TextView tvUser, @NonNull TextView tvPrivacy, @NonNull TextView tvChildPrivacy) {
    this.rootView = rootView;
    this.swRecommend = swRecommend;
    this.tvUser = tvUser;
    this.tvPrivacy = tvPrivacy;
    this.tvChildPrivacy = tvChildPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root to the parent by hand, so bind
    // receives the layout's root, never the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_priacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriacyListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break leaves the block, id holds the
    // view that failed. For example, with tvUser and tvPrivacy present but tvChildPrivacy absent,
    // the message names R.id.tvChildPrivacy.
    missingId: {
      id = R.id.swRecommend;
      // The generic lookup is cast to SwitchCompat at this assignment, so a view of another type
      // with this id throws ClassCastException instead of reaching the null branch.
      SwitchCompat swRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swRecommend == null) {
        break missingId;
      }
      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }
      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }
      id = R.id.tvChildPrivacy;
      TextView tvChildPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPrivacy == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPriacyListBinding((LinearLayout) rootView, swRecommend, tvUser, tvPrivacy, tvChildPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
