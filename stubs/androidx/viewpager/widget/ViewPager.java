// Stand-in for the androidx ViewPager: a view group showing one page of its adapter at a time,
// side by side with the neighbouring pages it keeps (up to the offscreen limit on each side). A
// horizontal swipe or setCurrentItem changes the page; pages move at once, with no animation.
// Page change listeners hear onPageSelected(position) when a page is selected and
// onPageScrollStateChanged(1) / (0) when a drag starts and when the pager settles. When the
// adapter tells of a change, the pages whose getItemPosition is POSITION_NONE are made again.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    /** Hears page changes: a page was selected; the scroll state is 1 dragging, 2 settling, 0 idle. */
    public interface OnPageChangeListener {
        /**
         * The library's listener also has onPageScrolled(position, offset, offsetPixels); this
         * stub has no such method, so no listener ever hears scroll offsets.
         */
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** A page change listener that does nothing until overridden. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    /** True while a touch drag moves the pages. */
    public boolean isBeingDragged;

    public PagerAdapter adapter;
    public int current;
    public int offscreenLimit = 1;
    public int pageMargin;
    /** The pages kept, by position. */
    public final TreeMap<Integer, Object> pages = new TreeMap<>();
    public final int touchSlop;
    public float downX;
    public float downY;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the adapter's pages from the first one. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            synchronized (adapter) {
                adapter.viewPagerObserver = null;
            }
            closeAll();
        }
        adapter = newAdapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            synchronized (adapter) {
                adapter.viewPagerObserver = observer;
            }
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /** Goes to a page. Pages move at once, so smoothScroll changes nothing. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter != null && item != current) {
            go(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.remove(listener);
    }

    /** The gap in pixels between pages. */
    public void setPageMargin(int margin) {
        pageMargin = margin;
        requestLayout();
    }

    /** How many pages to keep on each side of the current one (at least 1). */
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    /** Moves to a page within the adapter's range and tells the listeners if it changed. */
    public void go(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        int target = Math.max(0, Math.min(item, count - 1));
        boolean changed = target != current;
        current = target;
        populate();
        // The jump to the page's scroll offset is instant, where the library's pager can animate
        // the move.
        scrollTo(current * stride(), 0);
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                listener.onPageSelected(current);
            }
        }
    }

    /** Keeps the pages around the current one and lets go of the others. */
    public void populate() {
        if (adapter == null) {
            return;
        }
        int first = Math.max(0, current - offscreenLimit);
        int last = Math.min(adapter.getCount() - 1, current + offscreenLimit);
        Iterator<Map.Entry<Integer, Object>> kept = pages.entrySet().iterator();
        while (kept.hasNext()) {
            Map.Entry<Integer, Object> page = kept.next();
            if (page.getKey() < first || page.getKey() > last) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                kept.remove();
            }
        }
        for (int position = first; position <= last; position++) {
            if (!pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    public void closeAll() {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            adapter.destroyItem(this, page.getKey(), page.getValue());
        }
        pages.clear();
        adapter.finishUpdate(this);
    }

    /** The adapter's data changed: makes again the pages whose position is POSITION_NONE. */
    public void dataChanged() {
        Iterator<Map.Entry<Integer, Object>> kept = pages.entrySet().iterator();
        while (kept.hasNext()) {
            Map.Entry<Integer, Object> page = kept.next();
            // Only POSITION_NONE is acted on; a page whose getItemPosition gives a new index keeps
            // its old key here, while the library moves it to that index.
            if (adapter.getItemPosition(page.getValue()) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                kept.remove();
            }
        }
        adapter.finishUpdate(this);
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
        scrollTo(current * stride(), 0);
    }

    /** The distance from one page to the next. */
    public int stride() {
        return getWidth() + pageMargin;
    }

    /** The position of a page's view, or -1 if it is not one of the kept pages. */
    public int positionOf(View child) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            if (adapter.viewOf(page.getValue()) == child) {
                return page.getKey();
            }
        }
        return -1;
    }

    public void dispatchState(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is ignored: children get the pager's full size and are laid out from 0, unlike
        // the library, which subtracts the padding.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0) {
                child.layout(0, 0, 0, 0);
            } else {
                int left = position * (width + pageMargin);
                child.layout(left, 0, left + width, height);
            }
        }
        if (!isBeingDragged) {
            scrollTo(current * (width + pageMargin), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Follows a touch: a horizontal move past the touch slop starts a drag (state 1); letting go
     * more than a quarter page (or the slop, before layout) left or right settles (state 2) on the
     * next or previous page, then the pager is idle (state 0).
     */
    public void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event);
                break;
            case MotionEvent.ACTION_UP:
                drag(event);
                if (isBeingDragged) {
                    isBeingDragged = false;
                    float dx = event.getX() - downX;
                    float threshold = Math.max(touchSlop, getWidth() / 4f);
                    // The target depends only on drag distance, with no fling velocity, unlike the
                    // library, which also flings by speed.
                    int target = dx < -threshold ? current + 1 : dx > threshold ? current - 1 : current;
                    if (adapter != null && target != current && target >= 0 && target < adapter.getCount()) {
                        // State 2 is followed at once by state 0 with no settling time between,
                        // while the library reports idle only when its scroll animation ends.
                        dispatchState(2);
                    }
                    go(target);
                    dispatchState(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    go(current);
                    dispatchState(0);
                }
                break;
            default:
                break;
        }
    }

    /** Starts a drag once the touch moved far enough sideways, and moves the pages with it. */
    public void drag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!isBeingDragged && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isBeingDragged = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            dispatchState(1);
        }
        if (isBeingDragged && adapter != null) {
            int end = Math.max(0, adapter.getCount() - 1) * stride();
            scrollTo((int) Math.max(0, Math.min(end, current * stride() - dx)), 0);
        }
    }
}
