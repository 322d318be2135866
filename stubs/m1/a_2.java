// Stand-in for the androidx PagerAdapter: the pages of a ViewPager. Besides the count c(), the
// position rule d() and the titles e(int), a subclass makes the pages: open creates or brings
// back the page at a position, close lets it go, commit applies both, viewOf gives its view.
package m1;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** Observers of data changes. */
    public final DataSetObservable a = new DataSetObservable();
    /** The pager showing this adapter, told when the data changes. */
    public DataSetObserver b;

    /** The number of pages. */
    public abstract int c();

    /** Where existing pages go after a data change: -1 they stay, -2 they are made again. */
    public int d() {
        return -1;
    }

    /** The title of a page. */
    public CharSequence e(int position) {
        return null;
    }

    /** Creates or brings back the page at a position and returns it. */
    public abstract Object open(ViewGroup pager, int position);

    /** Lets go of a page that the pager no longer keeps. */
    public abstract void close(ViewGroup pager, int position, Object page);

    /** Applies the opens and closes since the last commit. */
    public abstract void commit(ViewGroup pager);

    /** The view of a page, or null if it has none yet. */
    public abstract View viewOf(Object page);
}
