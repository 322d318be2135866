// Stand-in for the androidx FragmentPagerAdapter: the page at each position is the fragment
// getItem(position), added through the given manager into the pager with the tag
// "android:switcher:" + pager id + ":" + position. A page that leaves the pager's window is
// detached and later attached again by that tag, so each page keeps one fragment.
package androidx.fragment.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager manager;
    /** The transaction collecting opens and closes until finishUpdate. */
    public FragmentTransaction transaction;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment for a page. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        if (pager.getId() == View.NO_ID) {
            throw new IllegalStateException("A ViewPager holding fragments needs an id.");
        }
        // The tag uses the position itself; androidx builds it from getItemId(position), which
        // defaults to the position but a subclass may override.
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        android.app.Fragment page = manager.findFragmentByTag(tag);
        if (page != null) {
            pending().attach(page);
        } else {
            page = getItem(position);
            pending().add(pager.getId(), page, tag);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object page) {
        pending().detach((android.app.Fragment) page);
    }

    @Override
    public void finishUpdate(ViewGroup pager) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public View viewOf(Object page) {
        return ((android.app.Fragment) page).getView();
    }

    /** The open transaction, begun if needed. */
    public FragmentTransaction pending() {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        return transaction;
    }
}
