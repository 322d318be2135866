// Stand-in for the androidx FragmentStatePagerAdapter: like e0_2, the page at each position is the
// fragment l(position), tagged "android:switcher:" + pager id + ":" + position, but a page that
// leaves the pager's window is removed, and made again with l when it comes back, so only the
// pages in the window hold fragments. Pages the manager restores after recreation are taken up
// again by their tag instead of made twice.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class h0_2 extends e0_2 {
    public h0_2(FragmentManager manager) {
        super(manager);
    }

    @Override
    public void close(ViewGroup pager, int position, Object page) {
        pending().remove((android.app.Fragment) page);
    }
}
