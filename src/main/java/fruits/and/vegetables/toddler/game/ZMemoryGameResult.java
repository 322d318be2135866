/*
 * Shows the outcome of a finished memory game. onCreate reads tries, score, time, time bonus,
 * difficulty and category from the launching Intent, displays them with a total of score plus
 * bonus, and stores one row in the scores table. The replay and menu buttons are handed to
 * listener objects, and a banner ad is requested only when a network is active. The volume menu
 * item and onResume keep the shared "transition_sound" preference and the SoundManager state in
 * step.
 */
package fruits.and.vegetables.toddler.game;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;
import app.database.SoundManager;

import games.ClickRouter;
import games.MemoryResultInitializer;
import games.ReplayClickListener;

import fruits.and.vegetables.toddler.R;

public class ZMemoryGameResult extends Activity
{
	public boolean soundEnabled;	
	public SharedPreferences preferences;
	public Context appContext;
	public Menu optionsMenu;
	/**
	 * Used when the tries, score or time_bonus extras are absent.
	 */
	public static final int defaultValue = 0;

	/**
	 * Set from the Intent in onCreate, where a missing extra gives 1; the medium game sends 2.
	 */
	public int difficultyLevel=1;
	public AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_result);
       
        appContext = getApplicationContext();
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundEnabled = preferences.getBoolean("transition_sound", true);
		
        TextView triesText= (TextView) findViewById(R.id.score_text_tries);
        TextView scoreT= (TextView) findViewById(R.id.score_text_score);
        TextView game_timeT= (TextView) findViewById(R.id.score_text_time);
        TextView bonusT= (TextView) findViewById(R.id.score_text_bonus);
        TextView finalText= (TextView) findViewById(R.id.score_text_total);
        TextView difficultyText= (TextView) findViewById(R.id.score_text_difficulty);
        
        int tries= getIntent().getIntExtra("tries", defaultValue);
        int score= getIntent().getIntExtra("score", defaultValue);
        // game_time is null when the extra is missing.
        String game_time= getIntent().getStringExtra("game_time");
        int time_bonus= getIntent().getIntExtra("time_bonus", defaultValue);
        difficultyLevel= getIntent().getIntExtra("difficulty_level", 1);
        int category_id= getIntent().getIntExtra("category_id", 1);
        
        // For example, a score of 1840 and a bonus of 500 give 2340.
        int extraordScore=score + time_bonus;
        
        triesText.setText(String.valueOf(tries));
        scoreT.setText(String.valueOf(score));
        game_timeT.setText(game_time);
        bonusT.setText(String.valueOf(time_bonus));
        finalText.setText(String.valueOf(extraordScore));
        
        // Any level other than 1 or 2 is labelled Hard.
        switch (difficultyLevel)
        {
        case 1:
        	difficultyText.setText(getResources().getString(R.string.Easy));
        	break;
        case 2:
        	difficultyText.setText(getResources().getString(R.string.Medium));
        	break;
        default:
        	difficultyText.setText(getResources().getString(R.string.Hard));
        };
        
        // A row is inserted once, when onCreate runs on a fresh start (not on recreation), with
        // the same values shown on screen.
        AnimalDatabaseHelper db = new AnimalDatabaseHelper(this);
        ContentValues values = new ContentValues();
        values.put("score", extraordScore);
        values.put("elapsed_time", game_time);
        values.put("difficulty_level", difficultyLevel);
        values.put("tries", tries);
        values.put("category_id", category_id);
        // Stores the writable database in the helper's database field as well, then inserts
        // through it. The helper is closed right after.
        SQLiteDatabase database = db.database = db.getWritableDatabase();
        if (savedInstanceState == null) {
            database.insert("scores", null, values);
        }
        db.close();
     
        Button replayButton = (Button) findViewById(R.id.score_button_replay);
        replayButton.setOnClickListener( new ReplayClickListener(1, this) );
        Button menuButton = (Button) findViewById(R.id.score_button_menu);
        menuButton.setOnClickListener( new ClickRouter(0, this) );
        
        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ac = cm != null ? cm.getActiveNetworkInfo() : null;
		// The banner is loaded only with an active or connecting network. adView stays null
		// otherwise, hence the null checks in onPause, onResume and onDestroy.
		if ((ac != null) && ac.isConnectedOrConnecting())
		{
			MobileAds.initialize(this, new MemoryResultInitializer());
			
			adView = (AdView)findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest.Builder builder =  new AdRequest.Builder();  
			AdRequest adRequest = builder.build();
			adView.loadAd(adRequest);
		}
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
		case R.id.menu_toogle_volume:
		
			// Only SoundManager is switched here, since this screen keeps no effect player of its
			// own.
			if (soundEnabled)
			{
				SoundManager.stop();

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
	public void onPause()
	{
		if (adView != null)
			adView.pause();
		
		super.onPause();
		SoundManager.pause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		// The preference is reread because it may have been toggled on another screen, such as the
		// game, while this one was paused.
		soundEnabled = preferences.getBoolean("transition_sound", true);
		if (soundEnabled)
			SoundManager.start(this);
		
		if (optionsMenu != null)
			optionsMenu.findItem(R.id.menu_toogle_volume).setIcon(soundEnabled ? ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp) : ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));

		if (adView != null)
			adView.resume();
	}
}
