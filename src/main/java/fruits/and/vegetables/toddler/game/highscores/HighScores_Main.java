/*
 * Shows the high score screen. On first creation it reads the category id from the intent, or uses
 * 1 when there are no extras, and puts a HighScoresPagerFragment into the content container. A
 * banner ad is loaded only when a network is connected or connecting. The action bar's delete item
 * opens a popup menu whose clicks go to a HighScoresMenuListener that gets this activity, and the
 * up button goes back. When an ad view exists, it follows the activity's pause, resume and
 * destroy.
 */
package fruits.and.vegetables.toddler.game.highscores;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.highscores.HighScoresCallback;
import app.highscores.HighScoresMenuListener;
import app.highscores.HighScoresPagerFragment;

import fruits.and.vegetables.toddler.R;

/**
 Hier wird nach Anzeige des Layouts das Fragment (HighScoresFragment) eingebunden
 Actionbar mit Back-Navigation, Erstellen des OptionsMenu
 Reset Highscore hier mit Popupmenu
 Initialisierung der Werbung mit AdView-AdRequest
 */

public class HighScores_Main extends AppCompatActivity{
	/**
	 * Static, so the value outlives this instance. It is only assigned on first creation, so after
	 * a recreation in the same process it still holds the earlier category.
	 */
	public static int categoryId;
	/**
	 * Only set on first creation. After a recreation it stays null, because the fragment manager
	 * restores the fragment itself.
	 */
	public HighScoresPagerFragment highScoresFragment;
	/**
	 * Assigned anew each time the delete item is tapped, before the popup is shown.
	 */
	public AnimalDatabaseHelper scoreStore;

	/**
	 * Stays null when no network was found, which is why the lifecycle methods check it before
	 * use.
	 */
	public AdView mAdView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.slidingtab_fragment);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setElevation(0);
		}

		// The fragment is only added when there is no saved state. On recreation the manager
		// brings back the old one, and adding another would stack a second copy.
		if(savedInstanceState == null){
			Bundle bundle = getIntent().getExtras();
			if (bundle == null){
				categoryId = 1;
			} else {
				categoryId = bundle.getInt("CategoryID");
			}

			highScoresFragment = new HighScoresPagerFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.sample_content_fragment, highScoresFragment);
			transaction.commit();
		}

		//Init Ads Modul
		boolean haveInternet = false;
		// A null manager or null network info counts as offline, as does a network that is neither
		// connected nor connecting.
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = (conMgr != null) ? conMgr.getActiveNetworkInfo() : null;
		if ((netInfo == null) || !netInfo.isConnectedOrConnecting()) {
			haveInternet = false;
		}else haveInternet = true;

		// Ads are only set up when online, so offline mAdView is never looked up and remains null.
		if (haveInternet){
			MobileAds.initialize(this, new HighScoresCallback());

			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setVisibility(View.VISIBLE);
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest adRequest = builder.build();
			mAdView.loadAd(adRequest);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.highscores_main, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.highscore_delete:
				scoreStore = new AnimalDatabaseHelper(this);
				// The popup is anchored to the view of the tapped action item, found by the same
				// id.
				View view = findViewById(R.id.highscore_delete);
				PopupMenu popupMenu = new PopupMenu(this, view);
				MenuInflater inflater = popupMenu.getMenuInflater();
				inflater.inflate(R.menu.highscores_sub, popupMenu.getMenu());
				// Item clicks in the popup go to the listener, which gets this activity.
				popupMenu.setOnMenuItemClickListener(new HighScoresMenuListener(this));
				popupMenu.show();
				return true;

			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		// The context returned by LocaleContextWrapper.wrap becomes the base, so every resource
		// this activity loads is looked up through it.
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
	}

	@Override
	public final void onDestroy() {
		// The ad is released before super.onDestroy tears the activity down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The ad is resumed only after super.onResume has run, mirroring onPause, where it is
		// paused before super.
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	
}
