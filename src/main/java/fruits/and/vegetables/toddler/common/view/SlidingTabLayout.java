/*
 * Draws a tab bar for a ViewPager. setViewPager fills the inner TabStrip with one TextView per
 * adapter title and listens for page changes; a tap sets the pager's page, and each page change
 * ends in select, which updates TabStrip.selected, the tabs' selected states and the scroll, then
 * redraws. setDistributeEvenly must come before setViewPager to take effect; the colorizer is read
 * at each draw.
 */
package fruits.and.vegetables.toddler.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs, one per page title of a ViewPager. Tapping a tab selects its page;
 * the selected tab is underlined in the colorizer's indicator colour and the tabs are separated by
 * its divider colours.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colours of the indicator under a tab and of the divider after it, by position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public final TabStrip tabStrip;
    public ViewPager viewPager;
    public boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width when the tabs are narrower, which gives weighted
        // tabs room to share.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Gives every tab an equal share of the width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only in setViewPager, so a later change waits until the pager is set again.
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /** Makes one tab per page title of the pager's adapter and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        // Clearing first makes a repeat call rebuild the tabs instead of adding more; with no
        // pager or adapter the strip stays empty.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        int padding = dp(12);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only moves the pager; its page listener then calls select, so taps and
                    // swipes update the strip the same way.
                    viewPager.setCurrentItem(position);
                }
            });
            // Even mode: width 0 with weight 1 shares the strip's width equally, e.g. three tabs
            // in 900 px get 300 px each.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabStrip.addView(tab, params);
        }
        // Marks the current page at once, since the listener fires only on later changes.
        select(pager.getCurrentItem());
    }

    /** Marks the tab of the selected page and scrolls it into view. */
    public void select(int position) {
        tabStrip.selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
        tabStrip.invalidate();
    }

    public int dp(int value) {
        // Rounds to whole pixels by screen density; at density 2.0, dp(12) is 24 and dp(3) is 6.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The row of tabs; draws the indicator under the selected tab and the dividers between. */
    public final class TabStrip extends LinearLayout {
        public final Paint paint = new Paint();
        public TabColorizer colorizer;
        public int selected;

        public TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default, which would leave out the underline and
            // dividers.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (colorizer == null) {
                return;
            }
            int height = getHeight();
            for (int i = 0; i < getChildCount(); i++) {
                View tab = getChildAt(i);
                if (i == selected) {
                    paint.setColor(colorizer.getIndicatorColor(i));
                    canvas.drawRect(tab.getLeft(), height - dp(3), tab.getRight(), height, paint);
                }
                if (i < getChildCount() - 1) {
                    paint.setColor(colorizer.getDividerColor(i));
                    // Each divider is 1 dp wide at the tab's right edge over the middle half of
                    // the height; at height 48 it runs from 12 to 36, and none follows the last
                    // tab.
                    canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + dp(1), height * 3 / 4f, paint);
                }
            }
        }
    }
}
