/*
 * Hosts a tabbed screen for one category: onCreate reads the category id from the launching
 * intent, builds four tab titles, and wires a ViewPager whose CategoryPagerAdapter creates a
 * fragment per position carrying that id. The category id and screen width live in static fields,
 * so they are shared with any code reading them and outlive a recreated activity within the same
 * process. A banner ad is loaded only when a network is active, and the pause, resume and destroy
 * callbacks forward to it when it exists. Menu items go back or open the settings screen.
 */
package fruits.and.vegetables.toddler.slidingtabscolors;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import animal.fragments.AnimalGridFragment;
import animal.fragments.CategoryThreeFragment;
import animal.fragments.CategoryTwoFragment;
import animal.fragments.DefaultTabFragment;
import animal.fragments.FavoritesGridFragment;
import animal.fragments.QuizStartCallback;

import app.database.LocaleContextWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.settings.Settings_PreferencesActivity;

import java.util.ArrayList;

public class AnimalQuizMain extends AppCompatActivity
{
    /**
     * Width in pixels of the default display, refreshed on each onCreate.
     */
    public static int screenWidth;
    public final ArrayList tabs;
    public AdView adView;
    /**
     * Static, so when the activity is recreated with saved state the value from the previous
     * instance is reused rather than read again from the intent.
     */
    public static int categoryId;

    public AnimalQuizMain()
    {
        super();
        tabs = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        setContentView(R.layout.slidingtab_fragment_son);

        if (savedInstanceState == null)
        {
            Bundle bundle = getIntent().getExtras();
            // No extras means category 1; extras without a CategoryID key give getInt's default of
            // 0, which, like 1, falls to the default branch below.
            if (bundle == null)
                categoryId = 1;
            else
                categoryId = bundle.getInt("CategoryID");
        }

        // Only 2 and 3 get their own first title and every other id uses category_0; the list
        // always ends with four entries: category title, favorites, quiz and games.
        switch (categoryId)
        {
            default:
                tabs.add(new CategoryTab(getResources().getString(R.string.category_0)));
                tabs.add(new CategoryTab(getResources().getString(R.string.favorites)));
                break;
            case 2:
                tabs.add(new CategoryTab(getResources().getString(R.string.category_1)));
                tabs.add(new CategoryTab(getResources().getString(R.string.favorites)));
                break;
            case 3:
                tabs.add(new CategoryTab(getResources().getString(R.string.category_2)));
                tabs.add(new CategoryTab(getResources().getString(R.string.favorites)));
                break;
        }
        tabs.add(new CategoryTab(getResources().getString(R.string.quiz)));
        tabs.add(new CategoryTab(getResources().getString(R.string.games)));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.show();
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null)
            viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager takes tab titles from the adapter's getPageTitle, that is, from the
        // tabs list.
        tabLayout.setupWithViewPager(viewPager);

        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkState = null;
        if (connectivity != null)
            activeNetworkState = connectivity.getActiveNetworkInfo();

        // Ads are set up only with a connected or connecting network; otherwise adView stays null,
        // which the lifecycle methods check.
        boolean hasConnection = activeNetworkState != null && activeNetworkState.isConnectedOrConnecting();
        if (hasConnection)
        {
            MobileAds.initialize(this, new QuizStartCallback());
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public final void attachBaseContext(final Context base)
    {
        // The base context is passed through LocaleContextWrapper.wrap before the activity uses
        // it, so resources come from the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_page, menu);
        return true;
    }

    @Override
    public final void onDestroy()
    {
        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.action_settings)
        {
            // Request code 1; finish() follows immediately, so this screen is removed and the
            // settings screen stands in its place.
            startActivityForResult(new Intent(this, Settings_PreferencesActivity.class), 1);

            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause()
    {
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    public final void onResume()
    {
        // Resumes the ad only after super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        super.onResume();

        if (adView != null)
            adView.resume();
    }

    /**
     * Holds only a tab title; getPageTitle reads it by position.
     */
    public static final class CategoryTab
    {
        public final CharSequence title;

        public CategoryTab(final String title)
        {
            super();
            this.title = title;
        }
    }

    public final class CategoryPagerAdapter extends FragmentPagerAdapter
    {
        public CategoryPagerAdapter(FragmentManager supportFragmentManager)
        {
            super(supportFragmentManager);
        }

        /**
         * Position 0 is the animal grid and 1 favorites; position 3 gives CategoryTwoFragment for
         * category 2 and CategoryThreeFragment otherwise; position 2 and any other fall to
         * DefaultTabFragment. Every fragment gets a bundle with CategoryID set to the static
         * categoryId.
         */
        @Override
        public final Fragment getItem(int position)
        {
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putInt("CategoryID", categoryId);

            switch (position)
            {
                case 0:
                    fragment = new AnimalGridFragment();
                    break;
                case 1:
                    fragment = new FavoritesGridFragment();
                    break;
                case 3:
                    if (categoryId == 2)
                        fragment = new CategoryTwoFragment();
                    else
                        fragment = new CategoryThreeFragment();
                    break;
                default:
                    fragment = new DefaultTabFragment();
                    break;
            }

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final int getCount()
        {
            // The page count follows the tab list, which the switch in getItem must cover.
            return tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position)
        {
            return ((CategoryTab) tabs.get(position)).title;
        }
    }
}
