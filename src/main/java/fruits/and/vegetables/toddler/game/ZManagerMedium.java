/*
 * Runs the medium memory game, in which a 4-by-5 grid of buttons hides ten image pairs drawn from
 * a shuffled category and the player turns two cards at a time. onCreate picks the images, builds
 * the grid and deals the values. CardClickListener reveals each card; on the second card it
 * schedules a Timer that posts to MatchHandler after flipDelayMs. MatchHandler compares the pair
 * on the main thread, updates the score and, after ten matches, launches the result screen with
 * tries, score, time and bonus. The click listener, the timer task and the handler all hold the
 * static LOCK while touching firstSelection and secondSelection, and ClockTicker refreshes the
 * time label every 100 ms between onResume and onPause.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.database.Animal;
import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;
import app.database.SoundManager;

import games.MediumAdLoadCallback;
import games.MediumManagerInitializer;

import fruits.and.vegetables.toddler.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZManagerMedium extends AppCompatActivity
{
	/**
	 * Mirrors the "transition_sound" preference. onResume rereads it, the volume menu item writes
	 * it, and it decides whether checkMatch plays the right or wrong sound.
	 */
	public boolean soundEnabled = false;

	/**
	 * How long both turned cards stay face up before the match check runs. It is read from
	 * "turncard_settings" with a default of 800.
	 */
	public int flipDelayMs;
	public InterstitialAd interstitialAd;

	public AdView adView;
	public Intent resultIntent;

	/**
	 * Counts found pairs; the game ends when it passes 9, that is on the tenth pair.
	 */
	public int matchedPairs = 0;
	public SharedPreferences preferences;

	public Context appContext;
	public Menu optionsMenu;
	public MediaPlayer mediaPlayer;
	public int score;
	public String scoreLabel;
	
	public int triesCount;
	public String triesLabel;
	
	public ArrayList<Drawable> cardImages;
	/**
	 * Holds the image index 0-9 of each card, indexed [position within the row][table row], which
	 * is the order the button id decodes to in onClick.
	 */
	public int[][] cardValues; 
	public Drawable cardBackground;
	public Drawable hiddenCardBackground;

	public CardClickListener cardClickListener;
	/**
	 * The two face-up cards of the current try. When both are non-null a comparison is pending,
	 * and clicks are ignored until checkMatch clears them.
	 */
	public Card firstSelection;
	public Card secondSelection;

	public MatchHandler matchHandler;
	public int cardSize;
	public int actionBarSize;

	/**
	 * Shared by the click listener, the timer task and MatchHandler, so the selections cannot
	 * change while a comparison is queued.
	 */
	public static final Object LOCK = new Object();

	public TableLayout cardTable;
	public TextView scoreText;
	public TextView triesText;
	
    public long startTime = 0;
    public final Handler clockHandler = new Handler();
    public final ClockTicker clockTicker = new ClockTicker();
    
	public String elapsedTimeString;
    public long elapsedMillis; 
    public int elapsedSeconds;	
    /**
     * Milliseconds counted before the latest pause. elapsedMillis covers only the run since the
     * latest onResume.
     */
    public long bankedMillis;

    public TextView timeText;
    public String timeLabel;
	
	public int categoryId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		bankedMillis=0;
		elapsedMillis=0;
		actionBarSize=0;
		categoryId=1;
		
		final ActionBar bar = getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayShowHomeEnabled(true);
			bar.setElevation(0);
		}
		
		appContext = getApplicationContext();
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundEnabled = preferences.getBoolean("transition_sound", true);
		flipDelayMs= preferences.getInt("turncard_settings", 800);
	    
	    // The category comes from the launching intent on a fresh start, with no extras it stays
	    // 1; after recreation it comes from the saved state.
	    if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				categoryId=1;
			} else {
				categoryId= extras.getInt("CategoryID");
			}
		} else {
			categoryId= savedInstanceState.getInt("CategoryID");
		}
	    
		AnimalDatabaseHelper db = new AnimalDatabaseHelper(appContext);
		ArrayList<Animal> animalList = db.getAnimalsByCategory(categoryId);
		
		triesLabel = getResources().getString(R.string.Tries_Label);
		scoreLabel= getResources().getString(R.string.Score_Label);	
		timeLabel= getResources().getString(R.string.Time_Label);
		
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
		@SuppressWarnings("deprecation")
		int screenWidth = metrics.widthPixels;
		@SuppressWarnings("deprecation")
		int screenHeight = metrics.heightPixels;
		
		// Square card size that fits 4 cards across and 6 rows' worth of height after fixed
		// margins and the action bar. For example, 1080x1920 with a 168 px bar gives min(950/4,
		// 1592/6) = min(237, 265) = 237 px.
		cardSize = Math.min((screenWidth-130)/4, (screenHeight-160-actionBarSize)/6);
		matchHandler = new MatchHandler();
		cardImages = new ArrayList<Drawable>();
		Collections.shuffle(animalList); /*shuffle the animals so that different ones appear every time*/
		/*get the necessary number of random animals*/
		for (int i=1; i < 11; i++) {
			
			// remove(0) on the shuffled list takes ten distinct animals, so the category needs at
			// least ten entries; with fewer, the call throws.
			Animal myAnimal = animalList.remove(0);		
			int myImgId = myAnimal.imageResId;		
		    cardImages.add(ContextCompat.getDrawable(appContext,myImgId));
		}
		
		setContentView(R.layout.game_start);
		cardBackground = ContextCompat.getDrawable(appContext,R.drawable.card_background_3); 
		hiddenCardBackground = ContextCompat.getDrawable(appContext,R.drawable.card_background_4);
		cardClickListener = new CardClickListener();  
		
		cardTable= (TableLayout) findViewById(R.id.TableLayout03);
		timeText=  (TextView) findViewById(R.id.text_time);
		scoreText= (TextView) findViewById(R.id.text_score);
		triesText= (TextView) findViewById(R.id.text_tries);
		
		score=0;
		
		cardValues = new int[4][5];
		TableRow r= (TableRow) findViewById(R.id.TableRow03);
		r.removeAllViews();
		// The layout row is emptied and a new TableLayout is placed in it, so cardTable now refers
		// to this generated table rather than the one found above.
		cardTable= new TableLayout(appContext);
		r.addView(cardTable);
		
		for (int i = 0; i < 5; i++){
			TableRow row = new TableRow(appContext);
			row.setHorizontalGravity(Gravity.CENTER);
			cardTable.addView(row);
			for (int j = 0; j < 4; j++){
				Button b = new Button(appContext);
				TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				params.width=params.height=cardSize;
				b.setLayoutParams(params);
				b.setBackgroundDrawable(cardBackground);
				b.setPadding(5, 5, 5, 5);
					
				// Encodes the position as j*100+i; for example, j=3 and i=2 give 302, which
				// onClick splits back into cardValues indices [3][2].
				b.setId(j*100+i);
				b.setOnClickListener(cardClickListener);
				row.addView(b);
			}
		}
		firstSelection = null;
		
		try{
			List<Integer> gen = new ArrayList<Integer>(20);
			for (int i = 0; i < 20; i++) 
			gen.add(i); 
			Collections.shuffle(gen);
			
			// Each of the shuffled numbers 0-19 becomes x % 10, so every image index 0-9 is dealt
			// exactly twice, while i % 4 and i / 4 visit each of the 4x5 cells once.
			for (int i=19 ; i>=0; i--)
			{
				int x = gen.remove(i); 
				cardValues[i % 4][i / 4] = x % 10;
			}
		} catch ( Exception e ) {}
		
		triesCount = 0;
		triesText.setText(triesLabel + triesCount);
		scoreText.setText(scoreLabel + score);

		// checkMatch shows an interstitial only when interstitialAd is non-null; otherwise it goes
		// straight to the result screen.
		if (interstitialAd == null) {
			String interstitialAddUnitId = getString(R.string.interstitial_ad_unit_id);  
			AdRequest.Builder builderX =  new AdRequest.Builder();  
			AdRequest adRequestX = builderX.build();
			InterstitialAd.load(appContext, interstitialAddUnitId, adRequestX, new MediumAdLoadCallback(this));
		}
		
		ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ac = cm != null ? cm.getActiveNetworkInfo() : null;
		// The banner and the second interstitial request are made only with an active or
		// connecting network. adView stays null otherwise, which is why onPause, onResume and
		// onDestroy check it.
		if ((ac != null) && ac.isConnectedOrConnecting())
		{
			MobileAds.initialize(this, new MediumManagerInitializer());
			
			adView = (AdView)findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest.Builder builder =  new AdRequest.Builder();  
			AdRequest adRequest = builder.build();
			adView.loadAd(adRequest);
			
			String interstitialAddUnitId = getString(R.string.interstitial_ad_unit_id);  
			AdRequest.Builder builderX =  new AdRequest.Builder();  
			AdRequest adRequestX = builderX.build();
			InterstitialAd.load(appContext, interstitialAddUnitId, adRequestX, new MediumAdLoadCallback(this));
		}
	}

	@Override
	public void onPause()
	{
		if (adView != null)
			adView.pause();
		
		super.onPause();
		SoundManager.pause();
		
		// Banks the last measured run so the clock continues from it after onResume resets
		// startTime. Removing the ticker freezes the display while paused.
		bankedMillis+=elapsedMillis;
		clockHandler.removeCallbacks(clockTicker);
		stopSound();
	}

	/**
	 * Releases the current effect player and nulls it so a new one can be created. It is called
	 * before each new effect, on pause, and when sound is switched off.
	 */
	public void stopSound()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Lets the recreated activity read the category back in onCreate instead of from the
		// launch extras; the deck, score and tries are still rebuilt from scratch.
		outState.putInt("CategoryID", categoryId);
	}

	@Override
	public void attachBaseContext(Context newBase) 
	{
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_toogle, menu);

		optionsMenu = menu;
		if (optionsMenu != null)
			optionsMenu.findItem(R.id.menu_toogle_volume).setIcon(soundEnabled ? ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp) : ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));

		return true;
	}

	@Override
	public void onDestroy()
	{
		if (adView != null)
			adView.destroy();
		
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home: 
			onBackPressed();
			return true;
		case R.id.menu_toogle_volume:

			// The flag, the icon and the stored preference change together, so onResume here and
			// on the result screen read the same choice.
			if (soundEnabled)
			{
				SoundManager.stop();
				stopSound();

				item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
				soundEnabled = false;
				
				final SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("transition_sound", false);
				editor.apply();
			}
			else
			{
				SoundManager.start(this);

				item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
				soundEnabled = true;
				
				final SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("transition_sound", true);
				editor.apply();
			}
			
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		soundEnabled = preferences.getBoolean("transition_sound", true);
		if (optionsMenu != null)
			optionsMenu.findItem(R.id.menu_toogle_volume).setIcon(soundEnabled ? ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp) : ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));

		if (soundEnabled)
			SoundManager.start(this);
		
		if (adView != null)
			adView.resume();

	 // startTime restarts on each resume, and the time before the pause is already in
	 // bankedMillis, so ClockTicker adds the two.
	 startTime =SystemClock.uptimeMillis();    
	 clockHandler.postDelayed(clockTicker, 0); 
	}
	
	
	@SuppressLint("HandlerLeak") public final class MatchHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The handler is created in onCreate, so its messages run on the main thread, where
			// the button backgrounds and visibility may be changed.
			synchronized (LOCK)
			{
				checkMatch();
			}
		}

		public void checkMatch() {
			// Both selections are set here because the timer that leads to this call is scheduled
			// only after secondSelection is assigned.
			if (cardValues[secondSelection.x][secondSelection.y] == cardValues[firstSelection.x][firstSelection.y])
			{
				if (soundEnabled)
				{
					stopSound();
					mediaPlayer = MediaPlayer.create(ZManagerMedium.this, R.raw.asong_correctanswerbell); 
					mediaPlayer.start();
				}
				
				firstSelection.button.setVisibility(View.INVISIBLE);
				secondSelection.button.setVisibility(View.INVISIBLE);
				matchedPairs++;
				// Each match adds 200 and each miss subtracts 40; ten pairs found in 14 tries give
				// 2000 - 4*40 = 1840.
				score+=200;
				
				 if (matchedPairs > 9) //all cards were matched
				 {
					 int timeLeft=0;
					 int timeBonus=0;
					 
					 // The bonus is 20 points per second under 75, taken from the last clock tick.
					 // At 50 s it is 25*20 = 500; at 75 s or more it stays 0.
					 if(elapsedSeconds<75) 
					 {
						 timeLeft= 75 - elapsedSeconds;
						 timeBonus= timeLeft *20;
					 } 
									 
					resultIntent = new Intent(getApplicationContext(), ZMemoryGameResult.class);
					resultIntent.putExtra("tries", triesCount);
					resultIntent.putExtra("score", score);
					resultIntent.putExtra("game_time", elapsedTimeString);
					resultIntent.putExtra("time_bonus", timeBonus);
					// Level 2 makes the result screen show the Medium label.
					resultIntent.putExtra("difficulty_level", 2);
					resultIntent.putExtra("category_id", categoryId);
					resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					if(interstitialAd!=null) 
					{
						interstitialAd.show(ZManagerMedium.this);
					} else{
					  ZManagerMedium.this.finish();
					  startActivity(resultIntent);
					}
				}
			}
			else
			{
				if (soundEnabled)
				{
					stopSound();
					mediaPlayer = MediaPlayer.create(ZManagerMedium.this, R.raw.asong_wronganswerfall); 
					mediaPlayer.start();
				}
				
				// Mismatched cards are turned back with hiddenCardBackground rather than the
				// initial cardBackground, so cards already seen look different from untouched
				// ones.
				secondSelection.button.setBackgroundDrawable(hiddenCardBackground); 
				firstSelection.button.setBackgroundDrawable(hiddenCardBackground); 
				score-=40;
			}
			
			scoreText.setText(scoreLabel + score);
			// Clearing both selections lets onClick accept cards again.
			firstSelection = null;
			secondSelection = null;
		}
	}

	public final class CardClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View touchedView)
		{
			synchronized (LOCK)
			{
				/*
				 * Don't do anything if the delay has started
				 */
				if (firstSelection == null || secondSelection == null)
				{
					// Reverses the id encoding: id 302 gives row 3 and column 2, the same indices
					// used for cardValues.
					final int id = touchedView.getId();
					int row = id/100;
					int column = id%100;
					revealCard((Button) touchedView, row, column);
				}
			}
		}

		public void revealCard(Button button, int row, int column)
		{
			// The face is shown at once, while the comparison waits for the timer.
			button.setBackgroundDrawable(cardImages.get(cardValues[row][column]));
			
			/*
			 * No cards are selected, save this card
			 */
			if (firstSelection == null)
			{
				firstSelection = new Card(button, row, column);
			}
			else
			/*
			 * We've got a second card selected. Compare and check
			 */
			{
				
				// Tapping the first card again is ignored and does not count as a try.
				if (! (firstSelection.x == row && firstSelection.y ==column) )
				{
					secondSelection = new Card(button, row, column);
					triesCount++;
					triesText.setText(triesLabel + triesCount);
					
					// Each try gets a new non-daemon Timer whose task runs once on the timer
					// thread. The task hands the work to matchHandler instead of touching views
					// itself.
					Timer timer = new Timer(false);
					TimerTask tt = new TimerTask() {
						 @Override
						public void run() {			
								try{
									synchronized(LOCK){
										matchHandler.sendEmptyMessage(0);
									}
								}catch(Exception e){ 
								}	
								// The timer's one task is done, so its thread ends.
								timer.cancel();
						 }
					};
					timer.schedule(tt, flipDelayMs);
				}
			}
		}
	}
	
	/*********************************************************************************************************************************
	 * ClockTicker
	 *********************************************************************************************************************************/	
	private final class ClockTicker implements Runnable {
		public void run() {
			// Example: 30000 ms banked plus 12500 ms since onResume gives 42 s, shown as "00:42".
			elapsedMillis= SystemClock.uptimeMillis() - startTime;
			// This total also feeds the time bonus that checkMatch computes when the last pair is
			// found.
			elapsedSeconds= (int) ((bankedMillis + elapsedMillis) / 1000);
			
			int minutes = elapsedSeconds / 60;
			int seconds = elapsedSeconds % 60;
			elapsedTimeString = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
			timeText.setText(timeLabel + elapsedTimeString);
			// Reposts itself every 100 ms until onPause removes it; with no delay it would run
			// without pause and keep the main thread busy.
			clockHandler.postDelayed(this, 100);
		}
	}
}
