/*
 * Hosts a ViewPager of three high score pages (easy, medium and hard) under a SlidingTabLayout
 * whose titles and colors come from the tabs list. onCreate fills tabs before any view exists,
 * onCreateView inflates the layout, and onViewCreated wires the pager, its adapter and the tab
 * strip together. The inner adapter creates the pages as child fragments on demand, and
 * HighScoresMenuListener reaches them through viewPager and getChildFragmentManager.
 */
package app.highscores;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.common.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Hosts the three difficulty tabs; the tab list, the adapter count and the positions in getItem()
 * must stay in step.
 */
public class HighScoresPagerFragment extends Fragment {
    public ViewPager viewPager;

    /**
     * Raw list of TabInfo in page order; readers cast each entry, and entry n describes page n.
     */
    public final ArrayList tabs = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.slidingtab_fragment_pager, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Indicator and divider colors are both white for every tab.
        this.tabs.add(new TabInfo(getResources().getString(R.string.Easy), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
        this.tabs.add(new TabInfo(getResources().getString(R.string.Medium), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
        this.tabs.add(new TabInfo(getResources().getString(R.string.Hard), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter uses the child fragment manager, so the pages live as children of this
        // fragment.
        this.viewPager.setAdapter(new HighScoresPagerAdapter(getChildFragmentManager()));
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(this.viewPager);
        // The colorizer reads colors from tabs by position, which relies on onCreate having
        // already added all three entries.
        slidingTabLayout.setCustomTabColorizer(new HighScoresTabColorizer(this));
    }

    /**
     * Holds the title and the two colors for one tab; all fields are final once built.
     */
    public static final class TabInfo {
        public final int dividerColor;
        public final CharSequence title;
        public final int indicatorColor;

        public TabInfo(String title,  int indicatorColor, int dividerColor) {
            this.title = title;
            this.indicatorColor = indicatorColor;
            this.dividerColor = dividerColor;
        }
    }

    public final class HighScoresPagerAdapter extends FragmentPagerAdapter {
        public HighScoresPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // Must equal the number of entries in tabs and the positions handled in getItem().
            return 3;
        }

        @Override
        public final Fragment getItem(int n) {
            // An index outside 0 to 2 leaves fragment null, and requireNonNull then throws
            // NullPointerException instead of passing null to the pager.
            ListFragment fragment = null;
            if (n == 0) {
                fragment = new EasyHighScoresFragment();
            }
            if (n == 1) {
                fragment = new MediumHighScoresFragment();
            }
            if (n == 2) {
                fragment = new HardHighScoresFragment();
            }
            Objects.requireNonNull(fragment);
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int n) {
            // n must be below the size of tabs, or get throws IndexOutOfBoundsException.
            return ((TabInfo) tabs.get(n)).title;
        }
    }
}
