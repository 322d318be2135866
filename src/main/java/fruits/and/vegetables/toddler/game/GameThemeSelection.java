/*
 * On create it takes the category from AnimalQuizMain's static field, wires four buttons to its
 * own onClick, hides Hard for small categories and loads a banner only when a network is up.
 * onClick chooses the next screen by button id and passes the category under "CategoryID". The
 * later lifecycle methods pass pause, resume and destroy to the banner when one exists.
 */
package fruits.and.vegetables.toddler.game;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

import games.ThemeInitializer;

/**
 * The games menu of the current category (AnimalQuizMain.categoryId): Easy, Medium and Hard memory
 * games and their high scores. Hard lays out 24 different pictures, so it is offered only for a
 * category that holds at least 24 items.
 */
public class GameThemeSelection extends AppCompatActivity implements View.OnClickListener {
	public static final int DEFAULT_STATE = 0;
	public static final int HARD_PAIRS = 24;

	public int categoryId;
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_theme_selection);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setElevation(0);
		}

		// Read once per create, so a later change of the static field doesn't reach this screen.
		categoryId = AnimalQuizMain.categoryId;

		findViewById(R.id.game_button_easy).setOnClickListener(this);
		findViewById(R.id.game_button_medium).setOnClickListener(this);
		findViewById(R.id.game_button_highscores).setOnClickListener(this);
		Button hardButton = (Button) findViewById(R.id.game_button_hard);
		hardButton.setOnClickListener(this);
		// Counts the category's items on every create; e.g. 20 items hide Hard and 24 or more keep
		// it. GONE takes no layout space.
		if (new AnimalDatabaseHelper(this).getAnimalsByCategory(categoryId).size() < HARD_PAIRS) {
			hardButton.setVisibility(View.GONE);
		}

		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network counts as offline.
		NetworkInfo ac = cm != null ? cm.getActiveNetworkInfo() : null;
		// Ads load only with a connected or connecting network; otherwise adView stays null.
		if ((ac != null) && ac.isConnectedOrConnecting()) {
			// The banner is requested right after, without waiting for initialization to complete.
			MobileAds.initialize(this, new ThemeInitializer());

			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	public void onClick(View view) {
		Class<?> next;
		int id = view.getId();
		if (id == R.id.game_button_easy) {
			next = ZManagerEasy.class;
		} else if (id == R.id.game_button_medium) {
			next = ZManagerMedium.class;
		} else if (id == R.id.game_button_hard) {
			next = ZManagerHard.class;
		} else {
			// Only four buttons call this method, so any other id here is the high-scores button.
			next = HighScores_Main.class;
		}
		Intent intent = new Intent(this, next);
		intent.putExtra("CategoryID", categoryId);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up acts as Back, returning to whichever screen opened this one.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
	}

	@Override
	public void onPause() {
		// Paused before super.onPause and resumed after super.onResume, so the banner runs only
		// while the screen is in the foreground; the null checks cover the offline case.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
