/*
 * Runs the easy memory game: twelve face-down buttons in three columns and four rows hide six
 * pairs of images drawn from one category of the animal database. onCreate builds the grid and
 * deals the pairs into cardValues. A tap goes through CardClickListener under LOCK, which flips
 * the card and records the first and second card. After the second card, a Timer waits
 * turnCardDelay ms and then messages MatchHandler, which scores the pair, resets both cards and,
 * after the sixth match, opens the result screen. onResume and onPause start and stop a clock that
 * keeps counting across pauses, and the sound and ad views follow the same lifecycle.
 */
package fruits.and.vegetables.toddler.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import games.EasyAdLoadCallback;
import games.EasyManagerInitializer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.database.Animal;
import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;
import app.database.SoundManager;

import fruits.and.vegetables.toddler.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class ZManagerEasy extends AppCompatActivity {
	// Card infos
	public int[][] cardValues;
	/**
	 * Holds the six face images, and each index 0..5 is a value stored in cardValues.
	 */
	public ArrayList cardImages;
	public Drawable cardBackground1;
	public Drawable cardBackground2;
	/**
	 * firstCard and secondCard are both set while a pair waits for its check; onClick ignores taps
	 * until checkMatch nulls them again.
	 */
	public Card firstCard;
	public Card secondCard;
	public MatchHandler matchHandler;
	public CardClickListener cardClickListener;
	public TableLayout tableLayout;
	/**
	 * Width and height in pixels of every card button, computed once in onCreate from the screen
	 * size.
	 */
	public int cardSize;
	public int tries;
	public int score;
	// Score text labels
	public String triesLabel;
	public String scoreLabel;
	public String timeLabel;
	// Layout infos
	public TextView scoreText;
	public TextView triesText;
	public TextView timeText;
	// Context
	public Context context;
	// Resources
	public MediaPlayer player;
	/**
	 * Counts found pairs; the game ends when it passes 5, that is after all six pairs.
	 */
	public int matchedPairs = 0;
	public Intent resultIntent;
	public SharedPreferences preferences;
	public boolean soundEnabled;
	/**
	 * Milliseconds both cards stay face up before the match check runs; it is read from the
	 * "turncard_settings" preference and defaults to 800.
	 */
	public int turnCardDelay;
	public InterstitialAd interstitialAd;
	public AdView adView;
	// Lock
	public static final Object LOCK = new Object();
	// Time Handling
	public long startTime = 0;
	public final Handler uiHandler = new Handler();
	/**
	 * Time since the last onResume; pausedMillis holds the sum of all earlier running spans, so
	 * the game time is their total.
	 */
	public long elapsedMillis = 0;
	public long pausedMillis = 0;
	public int seconds;
	public String timeString;
	public Menu optionsMenu;
	public int actionBarHeight = 0;

	// Category ID
	public int categoryId = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//*******************************************************
		// Get the action bar
		//*******************************************************
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setElevation(0.0F);
		}

		// The application context is used for views, drawables and the database, so it stays valid
		// beyond this activity.
		context = this.getApplicationContext();
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundEnabled = preferences.getBoolean("transition_sound", true);
		turnCardDelay = preferences.getInt("turncard_settings", 800);

		// A fresh start takes the category from the launching intent and falls back to 1; a
		// re-created activity uses the value that onSaveInstanceState stored.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				categoryId = 1;
			} else {
				categoryId = extras.getInt("CategoryID");
			}
		} else {
			categoryId = savedInstanceState.getInt("CategoryID");
		}
		
		AnimalDatabaseHelper helper = new AnimalDatabaseHelper(context);
		ArrayList<Animal> animals = helper.getAnimalsByCategory(categoryId);

		// Assign labels
		triesLabel = getResources().getString(
				R.string.Tries_Label);
		scoreLabel = getResources().getString(
				R.string.Score_Label);
		timeLabel = getResources().getString(
				R.string.Time_Label);
		
		//*******************************************************
		// Set Data and Variables needed to draw the Layout
		//*******************************************************

		TypedValue mTypedValue = new TypedValue();
		// actionBarHeight stays 0 if the theme defines no action bar size, and then only the fixed
		// header is reserved.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize,
				mTypedValue, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(
					mTypedValue.data, getResources().getDisplayMetrics());
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The size fits 3 cards across and leaves room for 5 rows so the ad and header also fit;
		// for example, 1080x1920 with a 168 px bar gives min((1080-110)/3, (1920-140-168)/5) =
		// min(323, 322) = 322.
		int CARDS_MARGIN = 11 * 10;
		int HEADER_SIZE = 14 * 10;
		
		// Card size depends on the devices width and height
		cardSize = Math.min(((dm.widthPixels - CARDS_MARGIN) / 3), ((dm.heightPixels - HEADER_SIZE - actionBarHeight) / 5));

		//*******************************************************

		matchHandler = new MatchHandler();
		cardImages = new ArrayList<>();
		
		// Load the image resources
		// Shuffle
		Collections.shuffle(animals);
		
		// Takes the first six shuffled animals as this game's images, so the category needs at
		// least six entries, or remove(0) throws on the emptied list.
		for (int i = 1; i < 7; i++) {
			int resourceId = animals.remove(0).imageResId;
			cardImages.add(ContextCompat.getDrawable(context,
					resourceId));
		}

		// view already defined in xml
		setContentView(R.layout.game_start);

		cardBackground1 = ContextCompat.getDrawable(context, R.drawable.card_background_1);
		cardBackground2 = ContextCompat.getDrawable(context, R.drawable.card_background_2);

		cardClickListener = new CardClickListener();

		tableLayout = (TableLayout) findViewById(R.id.TableLayout03);

		timeText = (TextView) findViewById(R.id.text_time);
		scoreText = (TextView) findViewById(R.id.text_score);
		triesText = (TextView) findViewById(R.id.text_tries);
		score = 0;

		cardValues = new int[3][4];

		/* Dynamically create the rows, columns and buttons */
		TableRow tableRow = (TableRow) findViewById(R.id.TableRow03);
		// The row from the layout is emptied and gets a new TableLayout, so the field no longer
		// points to the XML table.
		tableRow.removeAllViews();
		tableLayout = new TableLayout(context);
		tableRow.addView(tableLayout);

		for (int y = 0; y < 4; y++) {
			TableRow row = new TableRow(context);
			row.setHorizontalGravity(Gravity.CENTER);

			for (int x = 0; x < 3; x++) {
				Button button = new Button(context);

				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT);
				int cardMargin = 10;
				params.setMargins(cardMargin, cardMargin, cardMargin,
						cardMargin);
				params.height = cardSize;
				params.width = cardSize;
				button.setLayoutParams(params);
				button.setBackgroundDrawable(cardBackground1);
				button.setPadding(5, 5, 5, 5);
				// Encodes the grid position as x*100+y; onClick decodes it with /100 and %100, so
				// rows must stay below 100.
				button.setId(x * 100 + y);
				button.setOnClickListener(cardClickListener);

				row.addView(button);
			}

			tableLayout.addView(row);
		}

		firstCard = null;

		/* Load game */
		ArrayList list;
		try {
			list = new ArrayList<>();
			for (int i = 0; i < 12; i++) {
				list.add(i);
			}

			Collections.shuffle(list);
			// Deals a shuffled 0..11 into slot i = y*3+x; t%6 maps t and t+6 to the same image, so
			// each value appears exactly twice. For example, slot 7 is x=1, y=2, and t=9 gives
			// image 3, the same as t=3.
			for (int i = 11; i >= 0; i--) {
				int t = (Integer) (list.remove(i));
				cardValues[i % 3][i / 3] = t % 6;
			}
		} catch (Exception ex) {
		}

		tries = 0;
		triesText.setText(triesLabel + tries);
		scoreText.setText(scoreLabel + score);

		// interstitialAd is always null at this point in onCreate, so an interstitial load starts
		// on every create; the callback gets this activity.
		if (interstitialAd == null) {
			// Create ad request.
            String interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            InterstitialAd.load(context, interstitialAdUnitId, adRequest,
                    new EasyAdLoadCallback(ZManagerEasy.this));
        }

		ConnectivityManager cm =
				(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = null;
		if (cm != null) {
			activeNetwork = cm.getActiveNetworkInfo();
		}
		boolean isConnected = activeNetwork != null &&
				activeNetwork.isConnectedOrConnecting();
		// The banner is shown and loaded only when a network is active or connecting; otherwise
		// adView stays null, and the lifecycle methods check for that.
		if(isConnected) {
			// Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this, new EasyManagerInitializer());
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            // Create an ad request.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // Create ad request.
            String interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder builderInSignUp = new AdRequest.Builder();
            AdRequest requestForInterstitialAd = builderInSignUp.build();
            InterstitialAd.load(context, interstitialAdUnitId, requestForInterstitialAd,
                    new EasyAdLoadCallback(ZManagerEasy.this));
        }
	}

	@Override
	public void onPause() {
		if (adView != null) {
            adView.pause();
        }

		super.onPause();
		// SoundManager is paused here and is started again in onResume only if sound is still
		// enabled.
		SoundManager.pause();
		// Adds the time run so far, because onResume resets startTime and the clock shows
		// pausedMillis plus elapsedMillis.
		pausedMillis += elapsedMillis;
		uiHandler.removeCallbacks(clockRunnable);
		stopSound();
	}

	/**
	 * Releases the effect player and nulls it, so every new effect creates a fresh player and
	 * calling this twice is harmless.
	 */
	public void stopSound() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the category so a re-created activity deals from the same category.
		outState.putInt("CategoryID", categoryId);
	}

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses any resources, so labels and images
        // resolve through LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_toogle, menu);

		optionsMenu = menu;

		// Toggle the sound icon - but just once at the creation
		if (optionsMenu != null) {
			MenuItem toogleSound = optionsMenu.findItem(R.id.menu_toogle_volume);
			if(soundEnabled) {
				toogleSound.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
			} else {
				toogleSound.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
			}
		}

		return true;
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The volume item flips soundEnabled and stores it under "transition_sound", the same key that
	 * onCreate and onResume read, so the choice lasts across screens and restarts.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_toogle_volume:
				if (soundEnabled) {
					SoundManager.stop();
					stopSound();

					// Toggle the sound icon
					item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));

					// Set the Setting
					soundEnabled = false;
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("transition_sound", false);
					editor.apply();
				}
				else {
					SoundManager.start(this);

					// Toggle the sound icon
					item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));

					// Set the Setting
					soundEnabled = true;
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("transition_sound", true);
					editor.apply();
				}

				return true;
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Invoked if you fall back into the game
	 * 
	 * */
	@Override
	public void onResume() {
		// The preference is read again, so a change stored while the activity was paused sets both
		// the menu icon and the background sound.
		super.onResume();

		// Load the Values
		soundEnabled = preferences.getBoolean("transition_sound", true);

		// Toggle the sound icon
		if (optionsMenu != null) {
			MenuItem toogleSound = optionsMenu.findItem(R.id.menu_toogle_volume);
			if(soundEnabled) {
				toogleSound.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
			} else {
				toogleSound.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
			}
		}

		// Check if Sound Enabled
		if (soundEnabled) {
			SoundManager.start(this);
		}
		if (adView != null) {
            adView.resume();
        }

		// We set the startTime here, as onPause stops the clock
		startTime = SystemClock.uptimeMillis();
		// Runs the clock at once and then every 100 ms through clockRunnable.
		uiHandler.postDelayed(clockRunnable, 0);
	}

	public final Runnable clockRunnable = new Runnable() {
		@Override
		public void run() {
			// Update UI
			elapsedMillis = SystemClock.uptimeMillis() - startTime;
			// Calculate Seconds
			seconds = (int) ((pausedMillis + elapsedMillis) / 1000);
			// Example: a total of 125000 ms gives 125 s, which shows as 02:05.
			int minutes = seconds / 60;
			seconds = seconds % 60;

			// Update Timer Text
			timeString = String.format("%02d", minutes) + ":"
					+ String.format("%02d", seconds);
			timeText.setText(timeLabel + timeString);

			// Reposts itself every 100 ms until onPause removes it; with no delay it would run
			// without pause and keep the main thread busy.
			uiHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Created on the main thread in onCreate, so messages from the Timer thread run checkMatch on
	 * the main thread, where views may be changed.
	 */
	@SuppressLint("HandlerLeak")
	public final class MatchHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			synchronized (LOCK) {
				checkMatch();
			}
		}

		public void checkMatch() {
			
			// Compares the image values at the two stored grid positions; because every value
			// appears exactly twice, equal values mean a true pair.
			if (cardValues[secondCard.x][secondCard.y] == cardValues[firstCard.x][firstCard.y]) {
				if (soundEnabled) {
					// Sound -> match
					stopSound();
					player = MediaPlayer.create(ZManagerEasy.this,
							R.raw.asong_correctanswerbell);
					player.start();
				}
				// Hide Buttons
				firstCard.button.setVisibility(View.INVISIBLE);
				secondCard.button.setVisibility(View.INVISIBLE);

				matchedPairs++;
				score += 100;
				// Only the sixth match gets here, so matchedPairs > 5 marks the end of the game.
				if (matchedPairs > 5) {
					// Calculate Time Bonus from the whole game time (seconds holds only the
					// seconds within the minute)
					int timeBonus = 0;
					int totalSeconds = (int) ((pausedMillis + elapsedMillis) / 1000);
					// Example: 12 s gives a bonus of (30-12)*10 = 180; 30 or more gives none.
					if(totalSeconds < 30) {
						timeBonus = (30 - totalSeconds) * 10;
					}

					// Assign Data to Intent
					resultIntent = new Intent(getApplicationContext(),
							ZMemoryGameResult.class);
					resultIntent.putExtra("tries", tries);
					resultIntent.putExtra("score", score);
					resultIntent.putExtra("game_time", timeString);
					resultIntent.putExtra("time_bonus", timeBonus);
					resultIntent.putExtra("difficulty_level", 1);
					resultIntent.putExtra("category_id", categoryId);

					// timeString is the last text the clock drew, so the result shows the time as
					// the player last saw it.
					resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

					// When an interstitial is present it is shown, and this branch neither
					// finishes nor starts the result screen; without one, the activity finishes
					// and opens the results.
					if (interstitialAd != null) {
                        interstitialAd.show(ZManagerEasy.this);
                    }
					else {
						finish();
						startActivity(resultIntent);
					}
				}
			} else { // Wrong Answer. Swap Button back to card back.
				if (soundEnabled) {
					// Sound -> no match
					stopSound();
					player = MediaPlayer.create(ZManagerEasy.this,
							R.raw.asong_wronganswerfall);
					player.start();
				}
				// Wrong pairs get the second card back, so tried cards look different from
				// untouched ones; each miss costs 10 points and may make the score negative.
				Button button1 = secondCard.button;
				button1.setBackgroundDrawable(cardBackground2);
				Button button2 = firstCard.button;
				button2.setBackgroundDrawable(cardBackground2);
				score -= 10;
			}

			scoreText.setText(scoreLabel + score);
			// Clearing both cards lets onClick accept taps again.
			firstCard = null;
			secondCard = null;
		}
	}

	/**
	 * Handles every card tap; the shared LOCK keeps a flip and a match check from changing
	 * firstCard and secondCard at the same time.
	 */
	public final class CardClickListener implements View.OnClickListener {
		public void onClick(View view) {
			synchronized (LOCK) {
				// While a pair waits for its delayed check, any further tap is ignored, so at most
				// two cards are face up.
				if (firstCard != null && secondCard != null) {
					return;
				}

				int id = view.getId();
				int x = id / 100;
				int y = id % 100;

				flipCard((Button) view, x, y);
			}
		}

		/**
		 * Shows the face image at (x, y), fills the first free card slot and counts a try on the
		 * second card.
		 */
		public void flipCard(Button button, int x, int y) {
			button.setBackgroundDrawable((Drawable) cardImages
					.get(cardValues[x][y]));

			if (firstCard == null) {
				firstCard = new Card(button, x, y);
			} else {
				// Tapping the face-up first card again neither counts a try nor pairs the card
				// with itself.
				if (firstCard.x == x && firstCard.y == y) {
					// if its the same card then return
					return;
				}

				secondCard = new Card(button, x, y);
				tries++;
				triesText.setText(triesLabel + tries);
				
				// Run the check in a seperated thread after X ms
				Timer timer = new Timer(false);
				// The task only posts a message; the match check itself then runs on the handler's
				// thread.
				TimerTask t = new TimerTask() {
					@Override
					public void run() {
						try {
							synchronized (LOCK) {
								matchHandler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							// Do nothing
						}
						// The timer's one task is done, so its thread ends.
						timer.cancel();
					}
				};

				// The check runs once after turnCardDelay ms, which is how long the player sees
				// both faces.
				timer.schedule(t, turnCardDelay);
			}
		}
	}

}
