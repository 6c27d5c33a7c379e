/*
 * Wraps fragment_feed_back so the title bar, the text input and the submit text view are reached
 * through fields. Both inflate overloads end in bind, which looks up the three ids in order. On
 * the first one it does not find, bind throws a NullPointerException naming that resource. getRoot
 * returns the LinearLayout root.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnolin.xinli.R;
import com.ixvivan.common.base.BaseTitleLayout;

/**
 * View binding for fragment_feed_back: the title bar, the feedback text and the submit button.
 */
public final class FragmentFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCommit;

  private FragmentFeedBackBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleLayout baseTitle, @NonNull EditText etContent, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.etContent = etContent;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseTitle;
      // The lookup result is cast to BaseTitleLayout at this assignment, so a view with this id of
      // another type throws ClassCastException instead of reaching the null branch.
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }
      // The last lookup; if it is absent, id still holds R.id.tvCommit when the block is left, so
      // the message names it.
      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }
      // Casting the root requires fragment_feed_back to have a LinearLayout as its top view.
      return new FragmentFeedBackBinding((LinearLayout) rootView, baseTitle, etContent, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
