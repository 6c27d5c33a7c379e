/*
 * Resolves a data-binding object for an inflated layout. layoutIdMap turns an app layout resource
 * id into a local index from 1 to 6. getDataBinder then checks the root view's tag against the one
 * string expected for that layout before it constructs the matching binding class. getLayoutId and
 * convertBrIdToString answer reverse lookups from the tables in AppLayoutIdLookup and AppBrLookup.
 * collectDependencies returns four other mappers that the data-binding library can consult for
 * layouts not in layoutIdMap. Layout ids absent from layoutIdMap make both getDataBinder overloads
 * return null.
 */
package com.galnolin.xinli;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.databinding.ActivityMainBindingImpl;
import com.galnolin.xinli.databinding.ActivitySplashBindingImpl;
import com.galnolin.xinli.databinding.DialogSquareDeleteConfirmBindingImpl;
import com.galnolin.xinli.databinding.FragmentMineBindingImpl;
import com.galnolin.xinli.databinding.ItemSquareWorkBindingImpl;
import com.galnolin.xinli.databinding.ItemTab1BindingImpl;

import java.util.ArrayList;
import java.util.List;

import p2.AppBrLookup;
import p2.AppLayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to local binding indexes 1..6
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(com.galnolin.xinli.R.layout.activity_main, 1);
    layoutIdMap.put(com.galnolin.xinli.R.layout.activity_splash, 2);
    layoutIdMap.put(com.galnolin.xinli.R.layout.dialog_square_delete_confirm, 3);
    layoutIdMap.put(com.galnolin.xinli.R.layout.fragment_mine, 4);
    layoutIdMap.put(com.galnolin.xinli.R.layout.item_square_work, 5);
    layoutIdMap.put(com.galnolin.xinli.R.layout.item_tab1, 6);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so 0 means the layout is not handled here;
    // the indexes start at 1 so they never collide with that default.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view and must be the exact layout tag checked below, such as
      // "layout/activity_main_0" for activity_main.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout; any other non-null tag throws
      // IllegalArgumentException instead of building a binding over the wrong view tree.
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/dialog_square_delete_confirm_0".equals(tag)) {
            return new DialogSquareDeleteConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_square_delete_confirm is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/item_square_work_0".equals(tag)) {
            return new ItemSquareWorkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_square_work is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/item_tab1_0".equals(tag)) {
            return new ItemTab1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tab1 is invalid. Received: " + tag);
        }
        // Not reachable for the six indexes in layoutIdMap; it falls through to return null.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws; none of the six layouts is
      // built from several root views here, so the method ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag not found in the lookup table.
    if (tag == null) {
      return 0;
    }
    // Values are cast to Integer, so a non-Integer entry would throw ClassCastException; a missing
    // key gives null, which the next line turns into 0.
    Integer tmpVal = (Integer) AppLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null when localId has no entry in the table.
    String tmpVal = (String) AppBrLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below; each call creates a new instance of every
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvivan.biz.DataBinderMapperImpl());
    result.add(new com.ixvivan.common.DataBinderMapperImpl());
    result.add(new com.ixvivan.permission.DataBinderMapperImpl());
    return result;
  }
}
