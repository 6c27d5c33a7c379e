/*
 * View-binding class for the square page: inflate builds the layout, and bind looks up seven
 * required child views by id and wraps them together with the root. Lookup stops at the first
 * missing view and throws with that view's resource name, so a binding exists only when every
 * field is non-null.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnolin.xinli.R;

/**
 * View binding for fragment_square: the works / templates switch, edit toggle, search box, list and empty text.
 */
public final class FragmentSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTabWork;

  @NonNull
  public final TextView tvTabTemplate;

  @NonNull
  public final TextView tvEditToggle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final TextView layoutEmpty;

  private FragmentSquareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull TextView tvTabWork, @NonNull TextView tvTabTemplate, @NonNull TextView tvEditToggle, @NonNull EditText etSearch, @NonNull RecyclerView rvWorks, @NonNull TextView layoutEmpty) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTabWork = tvTabWork;
    this.tvTabTemplate = tvTabTemplate;
    this.tvEditToggle = tvEditToggle;
    this.etSearch = etSearch;
    this.rvWorks = rvWorks;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added afterwards, so the parent supplies layout params while
    // the returned root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id at the
    // first missing view for the error message.
    missingId: {
      id = R.id.llContent;
      // findChildViewById searches below the root, not the root itself; for example if etSearch is
      // absent, the four earlier lookups pass and id ends as R.id.etSearch.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      id = R.id.tvTabWork;
      TextView tvTabWork = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWork == null) {
        break missingId;
      }
      id = R.id.tvTabTemplate;
      TextView tvTabTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTemplate == null) {
        break missingId;
      }
      id = R.id.tvEditToggle;
      TextView tvEditToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditToggle == null) {
        break missingId;
      }
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.rvWorks;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }
      id = R.id.layoutEmpty;
      TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException after all lookups succeed.
      return new FragmentSquareBinding((LinearLayout) rootView, llContent, tvTabWork, tvTabTemplate, tvEditToggle, etSearch, rvWorks, layoutEmpty);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
