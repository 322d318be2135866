// Stand-in for the androidx FragmentPagerAdapter: the page at each position is the fragment
// l(position), added through the given manager into the pager with the tag
// "android:switcher:" + pager id + ":" + position. A page that leaves the pager's window is
// detached and later attached again by that tag, so each page keeps one fragment.
package androidx.fragment.app;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

public abstract class e0_2 extends m1.a_2 {
    public final FragmentManager manager;
    /** The transaction collecting opens and closes until commit. */
    public FragmentTransaction transaction;

    public e0_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment for a page. */
    public abstract Fragment l(int position);

    @Override
    public Object open(ViewGroup pager, int position) {
        if (pager.getId() == View.NO_ID) {
            throw new IllegalStateException("A ViewPager holding fragments needs an id.");
        }
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        android.app.Fragment page = manager.platform.findFragmentByTag(tag);
        if (page != null) {
            pending().attach(page);
        } else {
            page = l(position);
            pending().add(pager.getId(), page, tag);
        }
        return page;
    }

    @Override
    public void close(ViewGroup pager, int position, Object page) {
        pending().detach((android.app.Fragment) page);
    }

    @Override
    public void commit(ViewGroup pager) {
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
            transaction = manager.platform.beginTransaction();
        }
        return transaction;
    }
}
