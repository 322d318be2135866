/*
 * Runs a six-column, eight-row memory game of 24 image pairs drawn from one database category,
 * with a clock, a tries counter and a score. onCreate picks 24 shuffled images, builds a grid of
 * buttons whose ids encode column and row, and deals each image index into two cells of cardGrid.
 * A tap goes through CardClickListener, which reveals up to two cards and, after flipDelay ms,
 * posts a message to CheckHandler. The check then hides a matching pair or turns a mismatched one
 * to the alternate back, and clears both card fields so taps resume; both inner classes touch
 * these fields while holding LOCK. The lifecycle methods stop and restart a 100 ms tick that sums
 * time across sessions, and when all pairs are found the result screen opens with the score,
 * tries, time and a time bonus.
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

import games.HardAdLoadCallback;
import games.HardManagerInitializer;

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

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class ZManagerHard extends AppCompatActivity
{
    /**
     * Monitor held by card taps, the delayed timer task and the pair check, so a reveal and a
     * check do not interleave on firstCard and secondCard.
     */
    public static final Object LOCK = new Object();
    public AdView adView;
    public InterstitialAd interstitialAd;
    public int tries;
    public int score;
    public Context context;
    /**
     * Drawables for the 24 chosen images, indexed by the values stored in cardGrid.
     */
    public ArrayList cardImages;
    /**
     * Indexed [column][row] over 6 columns and 8 rows; each value 0..23 is an index into
     * cardImages and occurs in exactly two cells.
     */
    public int[][] cardGrid;
    public Drawable cardBackDrawable;
    public Drawable cardBackAltDrawable;
    public CheckHandler checkHandler;
    public CardClickListener clickListener;
    public TableLayout board;
    public Card secondCard;
    /**
     * First revealed card of the current turn, or null; secondCard is set only when a different
     * second card is tapped, and both go back to null after the check.
     */
    public Card firstCard;
    public TextView triesView;
    public TextView scoreView;

    public int elapsedSeconds;
    /**
     * Count of found pairs; the game ends when it passes 23, that is once all 24 pairs are gone.
     */
    public int matchedPairs = 0;

    public final Handler handler = new Handler();
    /**
     * Times are in uptime milliseconds: startTime is set on each resume, sessionTime is the span
     * since then as of the last tick, and accumulatedTime holds the spans of earlier sessions.
     */
    public long startTime = 0;
    public long sessionTime = 0;
    public long accumulatedTime = 0;

    public MediaPlayer player;
    public boolean soundOn;
    public SharedPreferences prefs;
    public int flipDelay;
    public Menu menu;
    public int cardSize;
    public Intent resultIntent;

    public int actionBarSize = 0;
    public int categoryId = 1;

    public String triesLabel;
    public String scoreLabel;
    public String timeLabel;
    public String timeText;
    public TextView timeView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0);
        }

        context = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        soundOn = prefs.getBoolean("transition_sound", true);
        // Delay in milliseconds between revealing the second card and checking the pair, 800
        // unless set in preferences.
        flipDelay = prefs.getInt("turncard_settings", 800);

        // The category is read from the extras on a fresh launch, and from the saved state after
        // recreation.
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

        AnimalDatabaseHelper db = new AnimalDatabaseHelper(context);
        ArrayList<Animal> categories_list = db.getAnimalsByCategory(categoryId);

        triesLabel = getResources().getString(R.string.Tries_Label);
        scoreLabel = getResources().getString(R.string.Score_Label);
        timeLabel = getResources().getString(R.string.Time_Label);

        // action bar height
        TypedValue tv = new TypedValue();
        // When the theme does not resolve the attribute, actionBarSize stays 0 and only the fixed
        // padding is reserved.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // card size
        int BUTTON_HORIZONTAL_PADDING = 170;
        int BUTTON_VERTICAL_PADDING = 220;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Six columns across and nine row slots down, after padding and twice the action bar
        // height; taking the smaller fit keeps cards square. For a 1080 by 1920 screen with a 168
        // px bar: (1080 - 170) / 6 = 151 and (1920 - 220 - 336) / 9 = 151, so cards are 151 px.
        int widthCardSize = (displaymetrics.widthPixels - BUTTON_HORIZONTAL_PADDING) / 6;
        int heightCardSize = (displaymetrics.heightPixels - BUTTON_VERTICAL_PADDING - (actionBarSize * 2)) / 9;
        cardSize = Math.min(widthCardSize, heightCardSize);

        checkHandler = new CheckHandler();

        cardImages = new ArrayList();
        // Shuffling makes the 24 removed entries a random pick from the category; remove(0) throws
        // if the category holds fewer than 24 animals.
        Collections.shuffle(categories_list);
        for (int i = 1; i < 25; i++) {
            int imageId = categories_list.remove(0).imageResId;
            cardImages.add(ContextCompat.getDrawable(context, imageId));
        }

        // inflate game layout
        setContentView(R.layout.game_start);

        cardBackDrawable = ContextCompat.getDrawable(context, R.drawable.card_background_5);
        cardBackAltDrawable = ContextCompat.getDrawable(context, R.drawable.card_background_6);

        clickListener = new CardClickListener();
        board = findViewById(R.id.TableLayout03);
        timeView = findViewById(R.id.text_time);
        scoreView = findViewById(R.id.text_score);
        triesView = findViewById(R.id.text_tries);
        score = 0;

        cardGrid = (int[][]) Array.newInstance(int.class, 6, 8);
        TableRow tableRow;
        Button button;

        TableRow boardparent = findViewById(R.id.TableRow03);
        // The layout's row is emptied and a new TableLayout is put in it, so board now refers to
        // the generated grid rather than the view found by id.
        boardparent.removeAllViews();
        board = new TableLayout(context);
        boardparent.addView(board);

        for (int j = 0; j < 8; ++j) {
            tableRow = new TableRow(context);
            tableRow.setHorizontalGravity(Gravity.CENTER);
            for (int i = 0; i < 6; ++i) {
                button = new Button(context);
                TableRow.LayoutParams tableCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tableCellParams.setMargins(10, 10, 10, 10);
                tableCellParams.height = tableCellParams.width = cardSize;
                button.setLayoutParams(tableCellParams);
                button.setBackgroundDrawable(cardBackDrawable);
                button.setPadding(5, 5, 5, 5);
                // the id encodes column * 100 + row
                button.setId(i * 100 + j);
                button.setOnClickListener(clickListener);
                tableRow.addView(button);
            }
            board.addView(tableRow);
        }

        firstCard = null;

        try {
            ArrayList cardBoardIds = new ArrayList();
            // Numbers 0..47 are shuffled and each cell takes one of them modulo 24, so every image
            // index lands in exactly two cells; 5 and 29, for example, both become image 5. Cell i
            // maps to column i % 6 and row i / 6, so i = 47 is column 5, row 7.
            for (int i = 0; i < 48; ++i) cardBoardIds.add(i);
            Collections.shuffle(cardBoardIds);
            for (int i = 47; i >= 0; --i) {
                int cid = (Integer) cardBoardIds.remove(i);
                cardGrid[i % 6][i / 6] = cid % 24;
            }
        } catch (Exception e) {
        }

        tries = 0;
        triesView.setText(triesLabel + tries);
        scoreView.setText(scoreLabel + score);

        String interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);
        // An interstitial load is requested when none is held yet, with this activity passed to
        // the load callback.
        if (interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, interstitialAdUnitId, adRequest, new HardAdLoadCallback(this));
        }

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean connected = (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
        // Only with an active or connecting network is the ads SDK initialized, the banner made
        // visible and loaded, and a further interstitial requested.
        if (connected) {
            MobileAds.initialize(this, new HardManagerInitializer());
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Load an InterstitialAd
            AdRequest adInterstitialRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, interstitialAdUnitId, adInterstitialRequest, new HardAdLoadCallback(this));
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        SoundManager.pause();
        // mark timer
        accumulatedTime += sessionTime;
        handler.removeCallbacks(timerRunnable);

        stopMusic();
    }

    /**
     * Stops and releases the current feedback player so a new one can be created; does nothing
     * when no player exists.
     */
    public final void stopMusic() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CategoryID", categoryId);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_toogle, menu);
        this.menu = menu;
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_toogle_volume);
            menuItem.setIcon(ContextCompat.getDrawable(context,
                    soundOn ? R.drawable.ic_volume_up_white_24dp
                            : R.drawable.ic_volume_off_white_24dp));
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.menu_toogle_volume) {
            SharedPreferences.Editor editor;
            // Each toggle flips soundOn, swaps the icon and stores the new value under
            // transition_sound, which onCreate and onResume read back.
            if (soundOn) {
                SoundManager.stop();
                stopMusic();
                menuItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
                soundOn = false;
                editor = prefs.edit();
                editor.putBoolean("transition_sound", false);
            } else {
                SoundManager.start(this);
                menuItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
                soundOn = true;
                editor = prefs.edit();
                editor.putBoolean("transition_sound", true);
            }
            editor.apply();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preference is reread on each resume and the icon synced if the menu exists; while
        // menu is still null, onCreateOptionsMenu sets the icon when it runs.
        soundOn = prefs.getBoolean("transition_sound", true);
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_toogle_volume);
            menuItem.setIcon(ContextCompat.getDrawable(context,
                    soundOn ? R.drawable.ic_volume_up_white_24dp
                            : R.drawable.ic_volume_off_white_24dp));
        }
        if (soundOn) {
            SoundManager.start(this);
        }
        if (adView != null) {
            adView.resume();
        }
        // A new session starts at this uptime and the tick is posted at once, so the clock
        // refreshes right after resuming.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerRunnable, 0);
    }

    // timer stuff
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public final void run() {
            sessionTime = (SystemClock.uptimeMillis() - startTime);
            // The total is the time from earlier sessions plus the current one. onPause folds
            // sessionTime into accumulatedTime, and onResume restarts startTime.
            elapsedSeconds = (int) ((accumulatedTime + sessionTime) / 1000);
            // For 60000 ms accumulated plus 5500 ms in this session: 65 s, so 1 minute and 5
            // seconds, shown as 01:05.
            int minutes = elapsedSeconds / 60;
            elapsedSeconds = elapsedSeconds % 60;
            timeText = String.format("%02d", minutes) + ":"
                    + String.format("%02d", elapsedSeconds);
            timeView.setText(timeLabel + timeText);
            // The runnable is reposted every 100 ms until onPause removes it; with no delay it would
            // run without pause and keep the main thread busy.
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Created in onCreate on the main thread, so the message sent from the timer thread is handled
     * on the main thread, where the views can be changed.
     */
    @SuppressLint("HandlerLeak")
    public final class CheckHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            synchronized (LOCK) {
                check();
            }
        }

        /**
         * Requires both cards to be set: compares their image indices, hides a matched pair and
         * adds 300, or turns a mismatched pair to the alternate back and subtracts 50. Clearing
         * both fields at the end is what lets CardClickListener accept taps again.
         */
        public final void check() {
            if (cardGrid[secondCard.x][secondCard.y]
                    == cardGrid[firstCard.x][firstCard.y]) {
                if (soundOn) {
                    stopMusic();
                    player = MediaPlayer.create(ZManagerHard.this, R.raw.asong_correctanswerbell);
                    player.start();
                }
                firstCard.button.setVisibility(View.INVISIBLE);
                secondCard.button.setVisibility(View.INVISIBLE);
                matchedPairs++;
                score += 300;
                // Time bonus is 30 points per second under 200 s: finishing at 150 s gives (200 -
                // 150) * 30 = 1500, while 200 s or more gives 0.
                if (matchedPairs > 23) {
                    int timeBonus = 0;
                    int totalSeconds = (int) ((accumulatedTime + sessionTime) / 1000);
                    if (totalSeconds < 200) {
                        timeBonus = (200 - totalSeconds) * 30;
                    }

                    resultIntent = new Intent(getApplicationContext(), ZMemoryGameResult.class);

                    resultIntent.putExtra("tries", tries);
                    resultIntent.putExtra("score", score);
                    // timeText is the last value written by the tick.
                    resultIntent.putExtra("game_time", timeText);
                    resultIntent.putExtra("time_bonus", timeBonus);
                    resultIntent.putExtra("difficulty_level", 3);
                    resultIntent.putExtra("category_id", categoryId);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // With an interstitial held, it is shown; without one, this activity finishes
                    // and the result screen opens directly.
                    if (interstitialAd != null)
                        interstitialAd.show(ZManagerHard.this);
                    else {
                        finish();
                        startActivity(resultIntent);
                    }
                }
            } else {
                if (soundOn) {
                    stopMusic();
                    player = MediaPlayer.create(ZManagerHard.this, R.raw.asong_wronganswerfall);
                    player.start();
                }
                // Mismatched cards get the second back image, so cards already turned look
                // different from untouched ones.
                secondCard.button.setBackgroundDrawable(cardBackAltDrawable);
                firstCard.button.setBackgroundDrawable(cardBackAltDrawable);
                score -= 50;
            }
            scoreView.setText(scoreLabel + score);
            firstCard = secondCard = null;
        }
    }

    /**
     * Turns taps into reveals: at most two cards are face up per turn, and taps made while two are
     * up are dropped until the check clears them.
     */
    public final class CardClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            synchronized (LOCK) {
                if (firstCard != null && secondCard != null) {
                    return;
                }
                int id = view.getId();
                // Decodes the id set in onCreate; id 307 gives column 3, row 7.
                int x = id / 100;
                int y = id % 100;
                revealCard((Button) view, x, y);
            }
        }

        public final void revealCard(Button button, int x, int y) {
            button.setBackgroundDrawable((Drawable) cardImages.get(cardGrid[x][y]));
            // Tapping the first card again returns before any second card is recorded, so it
            // cannot pair with itself.
            if (firstCard == null) {
                firstCard = new Card(button, x, y);
            } else {
                if (firstCard.x == x && firstCard.y == y) {
                    return;
                }
                secondCard = new Card(button, x, y);
                // One try counts each pair attempted, matched or not.
                ++tries;

                triesView.setText(triesLabel + tries);
                // The Timer runs the task on its own thread after flipDelay ms, leaving the pair
                // visible for that span; the message then hands the check to the main thread.
                Timer timer = new Timer(false);
                TimerTask task = new TimerTask() {
                    @Override
                    public final void run() {
                        try {
                            synchronized (LOCK) {
                                checkHandler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                        }
                        // The timer's one task is done, so its thread ends.
                        timer.cancel();
                    }
                };
                timer.schedule(task, flipDelay);
            }
        }
    }
}
