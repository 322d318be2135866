// Stand-in for the Material TabLayout: a row of tabs, one per page title of a ViewPager's
// adapter. Tapping a tab shows its page; the selected tab follows the pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public ViewPager pager;
    /** Selects the tab of the pager's page. */
    public final ViewPager.l_2 follower = new ViewPager.l_2() {
        @Override
        public void b(int position) {
            select(position);
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes a tab per page of the pager's adapter; a null pager or adapter leaves no tabs. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null && pager.c0 != null) {
            pager.c0.remove(follower);
        }
        removeAllViews();
        pager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        m1.a_2 adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.c(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.e(i));
            tab.setGravity(Gravity.CENTER);
            int position = i;
            tab.setOnClickListener(view -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (viewPager.c0 == null) {
            viewPager.c0 = new ArrayList<>();
        }
        viewPager.c0.add(follower);
        select(viewPager.getCurrentItem());
    }

    /** Marks the tab at a position as selected and dims the others. */
    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
