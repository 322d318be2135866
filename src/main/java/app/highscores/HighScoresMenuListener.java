/*
 * Handles the popup menu that deletes the high scores of one level (1 easy, 2 medium, 3 hard) for
 * the category in HighScores_Main.categoryId. It deletes through the activity's shared scoreStore
 * and then calls onResume on the pager page currently shown, so that page reloads its table from
 * the database.
 */
package app.highscores;

import android.app.Fragment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.database.AnimalDatabaseHelper;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;

public final class HighScoresMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HighScores_Main activity;

    public HighScoresMenuListener(HighScores_Main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AnimalDatabaseHelper animalDatabaseHelper = activity.scoreStore;
        // The writable database is assigned before the switch, so it is opened even for menu items
        // this listener does not handle.
        animalDatabaseHelper.database = animalDatabaseHelper.getWritableDatabase();
        Fragment fragment;

        switch (item.getItemId()) {
            case R.id.delete_easy:
                activity.scoreStore.deleteScores(1, HighScores_Main.categoryId);
                activity.scoreStore.close();
                // The tag ends with the pager's current index, so only the page on screen is
                // looked up among the pager fragment's child fragments.
                fragment = activity.highScoresFragment.getChildFragmentManager().findFragmentByTag("android:switcher:2131362354:" + activity.highScoresFragment.viewPager.getCurrentItem());
                // The refresh runs only when the visible page matches the level just deleted, for
                // example page 0 after delete_easy; any other page reloads on its own next
                // onResume.
                if (fragment != null && activity.highScoresFragment.viewPager.getCurrentItem() == 0) {
                    fragment.onResume();
                }
                break;

            case R.id.delete_medium:
                activity.scoreStore.deleteScores(2, HighScores_Main.categoryId);
                activity.scoreStore.close();
                fragment = activity.highScoresFragment.getChildFragmentManager().findFragmentByTag("android:switcher:2131362354:" + activity.highScoresFragment.viewPager.getCurrentItem());
                if (fragment != null && activity.highScoresFragment.viewPager.getCurrentItem() == 1) {
                    fragment.onResume();
                }
                break;

            case R.id.delete_hard:
                activity.scoreStore.deleteScores(3, HighScores_Main.categoryId);
                activity.scoreStore.close();
                fragment = activity.highScoresFragment.getChildFragmentManager().findFragmentByTag("android:switcher:2131362354:" + activity.highScoresFragment.viewPager.getCurrentItem());
                if (fragment != null && activity.highScoresFragment.viewPager.getCurrentItem() == 2) {
                    fragment.onResume();
                }
                break;

            default:
                // Returning false leaves other menu items unhandled here; each handled item
                // returns true below.
                return false;
        }

        return true;
    }
}
