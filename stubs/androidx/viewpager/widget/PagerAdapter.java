// Stand-in for the androidx PagerAdapter: the pages of a ViewPager. Besides the count, the
// position rule and the titles, a subclass makes the pages: instantiateItem creates or brings
// back the page at a position, destroyItem lets it go, finishUpdate applies both, viewOf gives
// its view.
package androidx.viewpager.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** The page stays where it is after a data change. */
    public static final int POSITION_UNCHANGED = -1;
    /** The page is made again after a data change. */
    public static final int POSITION_NONE = -2;

    /** The pager showing this adapter, told when the data changes. */
    public DataSetObserver viewPagerObserver;

    public abstract int getCount();

    /** Where an existing page goes after a data change. */
    public int getItemPosition(Object page) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Tells the pager that the pages changed. */
    public void notifyDataSetChanged() {
        // Only the pager's observer hears of the change; androidx also notifies observers added
        // with registerDataSetObserver.
        synchronized (this) {
            if (viewPagerObserver != null) {
                viewPagerObserver.onChanged();
            }
        }
    }

    /** Creates or brings back the page at a position and returns it. */
    public abstract Object instantiateItem(ViewGroup pager, int position);

    /** Lets go of a page that the pager no longer keeps. */
    public abstract void destroyItem(ViewGroup pager, int position, Object page);

    /** Applies the opens and closes since the last update. */
    public abstract void finishUpdate(ViewGroup pager);

    /** The view of a page, or null if it has none yet. */
    public abstract View viewOf(Object page);
}
