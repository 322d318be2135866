// Stand-in for the androidx FragmentStatePagerAdapter: like FragmentPagerAdapter, the page at each
// position is the fragment getItem(position), tagged "android:switcher:" + pager id + ":" +
// position, but a page that leaves the pager's window is removed, and made again with getItem
// when it comes back, so only the pages in the window hold fragments. Pages the manager restores
// after recreation are taken up again by their tag instead of made twice.
package androidx.fragment.app;

import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {
    public FragmentStatePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object page) {
        // The page's state is dropped; androidx saves it for the remade fragment.
        pending().remove((android.app.Fragment) page);
    }
}
