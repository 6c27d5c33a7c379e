/*
 * Holds direct references to the views of the fragment_update_user_info layout, so callers skip
 * repeated id lookups. An instance comes from inflate, which builds the layout and hands its top
 * view to bind. It can also come from calling bind on a view already inflated from that layout.
 * bind resolves all eleven child views by id before it constructs the object, and the private
 * constructor only stores them. So every public field is final and non-null for as long as the
 * instance exists.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;
import com.ixvivan.common.base.BaseTitleLayout;

public final class FragmentUpdateUserInfoBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and exposed only through getRoot; every
   * public field is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView cbFemale;

  @NonNull
  public final ImageView cbMale;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvChangeAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  private FragmentUpdateUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleLayout baseTitle, @NonNull TextView btnSave, @NonNull ImageView cbFemale,
      @NonNull ImageView cbMale, @NonNull ImageView ivAvatar, @NonNull LinearLayout llFemale,
      @NonNull LinearLayout llMale, @NonNull LinearLayout llNickname,
      @NonNull TextView tvChangeAvatar, @NonNull TextView tvNickname, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btnSave = btnSave;
    this.cbFemale = cbFemale;
    this.cbMale = cbMale;
    this.ivAvatar = ivAvatar;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.llNickname = llNickname;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until the caller adds it to a container.
   */
  @NonNull
  public static FragmentUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView directly.
   */
  @NonNull
  public static FragmentUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for the root while
    // inflate still returns the layout's own root. Attaching here instead would make inflate
    // return parent, which is not what bind expects.
    View root = inflater.inflate(R.layout.fragment_update_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id, in the order checked below, that has no
   * matching view under rootView.
   */
  @NonNull
  public static FragmentUpdateUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id it was looked up by.
    int id;
    // Example: if btnSave is absent, baseTitle is found, id is set to R.id.btnSave, and the null
    // check breaks out. The message then carries that id's resource name. cbFemale and the lookups
    // after it are never run.
    missingId: {
      id = R.id.baseTitle;
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbFemale;
      ImageView cbFemale = ViewBindings.findChildViewById(rootView, id);
      if (cbFemale == null) {
        break missingId;
      }

      id = R.id.cbMale;
      ImageView cbMale = ViewBindings.findChildViewById(rootView, id);
      if (cbMale == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llFemale;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.llMale;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.llNickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new FragmentUpdateUserInfoBinding((LinearLayout) rootView, baseTitle, btnSave, cbFemale,
          cbMale, ivAvatar, llFemale, llMale, llNickname, tvChangeAvatar, tvNickname, tvUserId);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message
    // identifies the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
