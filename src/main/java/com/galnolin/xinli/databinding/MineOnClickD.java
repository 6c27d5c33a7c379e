/*
 * Forwards a click on a view to fragment.onFourthEntryClick; fragment must be assigned first, or
 * onClick throws NullPointerException.
 */
package com.galnolin.xinli.databinding;

import com.galnolin.xinli.ui.fragment.TabMineFragment;

public final class MineOnClickD implements android.view.View.OnClickListener {
    public TabMineFragment fragment;

    @Override
    public void onClick(android.view.View arg0) {
        this.fragment.onFourthEntryClick(arg0);
    }
}
