/*
 * Runs a quiz that shows one animal image and four name buttons, one of which is the right name.
 * onCreate loads the animals of a category into a name list and a name-to-image map, then
 * startNewRound draws five distinct names into a queue. showNextQuestion takes the head of that
 * queue and rebuilds the buttons. Fields are public and the click, result and ad listeners are
 * built with this activity. playSound and stopSound share the media player and audio focus state
 * with the focus listener. Dialogs report each answer and the round result.
 */
package fruits.and.vegetables.toddler.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.database.Animal;
import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;
import app.database.SoundManager;
import app.ui.WarmUpTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fruits.and.vegetables.toddler.R;

import listeners.DialogCloseClickListener;
import listeners.InterstitialLoadCallback;
import listeners.ResultNoClickListener;
import listeners.ResultYesClickListener;
import listeners.AnswerClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

public class AnimalQuiz4_ImageToText extends AppCompatActivity {
    public TextView answerTextView;

    public ImageView animalImageView;
    public TableLayout buttonTableLayout;

    /**
     * Name taken from the head of the queue; its image is shown and it is written onto one random
     * button.
     */
    public String currentAnswer;
    /**
     * Reset to 0 by startNewRound and saved under "index"; wrongCount is saved under "indel".
     */
    public int questionIndex;
    public int wrongCount;
    public int categoryId = 1;

    /**
     * Upper bound for every random.nextInt draw, so draws always fall inside animalNames.
     */
    public int animalCount;
    public Animation shakeAnimation;
    public Handler handler;

    public AdView adView;
    public InterstitialAd interstitialAd;

    public MediaPlayer mediaPlayer = null;
    public AudioManager audioManager = null;
    // 1 while no audio focus is held, 3 while it is held
    public int audioFocusState = 1;

    /**
     * soundIndex picks an entry here: 0 is the applause clip, 1 the wrong-answer clip.
     */
    public static final Integer[] SOUND_RES_IDS = {
            R.raw.asong_correctanswerapplause,
            R.raw.asong_wronganswerfall
    };

    /**
     * Remembered so the focus listener can replay the same clip when focus is gained.
     */
    public int soundIndex;
    public int tickCount = 0;

    public String pendingText = "";
    public Dialog resultDialog;
    public Menu optionsMenu;
    public boolean transitionSoundOn;
    public SharedPreferences preferences;
    public Context appContext;
    public Locale locale;
    /**
     * Holds names in the same order as the database list, so index i here and in animalsByCategory
     * refer to the same animal.
     */
    public ArrayList animalNames;
    public ArrayList questionQueue;
    /**
     * Wrong-answer names already placed on buttons for the current question, used to keep the four
     * choices distinct.
     */
    public ArrayList choiceNames;
    public HashMap imageByName;
    public Random random;

    /**
     * A single listener instance is shared by every answer button.
     */
    public final AnswerClickListener answerClickListener = new AnswerClickListener(this);

    /**
     * Gaining focus replays the current clip, a full loss stops and releases the player, and a
     * transient loss pauses it and gives focus back.
     */
    public final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public final void onAudioFocusChange(int i) {
            if (i == AudioManager.AUDIOFOCUS_GAIN) {
                playSound(soundIndex);
                return;
            }
            if (i == AudioManager.AUDIOFOCUS_LOSS) {
                stopSound();
                return;
            }
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                MediaPlayer player = mediaPlayer;
                if (player == null) {
                    return;
                }
                player.pause();
                // Focus is abandoned only while state 3 is held, so each grant is matched by at
                // most one abandon.
                if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(AnimalQuiz4_ImageToText.this.focusListener)) {
                    audioFocusState = 1;
                }
            }
        }
    };

    /**
     * Needs a non-empty questionQueue, or remove(0) throws IndexOutOfBoundsException, and a table
     * with at least two rows. Each call consumes one queued name.
     */
    public final void showNextQuestion() {
        Typeface create = ResourcesCompat.getFont(appContext, R.font.paytone_one);
        choiceNames.clear();

        currentAnswer = (String) questionQueue.remove(0);
        answerTextView.setText("");
        animalImageView.setImageResource(((Integer) imageByName.get(currentAnswer)).intValue());

        // Old buttons are removed first so the rows hold only this question's choices.
        for (int i = 0; i < buttonTableLayout.getChildCount(); i++) {
            ((TableRow) buttonTableLayout.getChildAt(i)).removeAllViews();
        }

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int indexOf = animalNames.indexOf(currentAnswer);

        // Rows 0 and 1 each get two buttons, four in total.
        for (int i = 0; i < 2; i++) {
            TableRow tableRow = (TableRow) buttonTableLayout.getChildAt(i);
            // keep drawing until the row holds two distinct wrong answers
            int column = 1;
            // A draw is retried when it hits the answer's index or a name already chosen, so the
            // category needs at least four distinct names besides the answer or this loop never
            // ends.
            while (column <= 2) {
                Button button = (Button) layoutInflater.inflate(R.layout.aquiz_button, null);
                button.setTypeface(create);
                button.setTextColor(ContextCompat.getColor(appContext, R.color.white));
                int nextInt = random.nextInt(animalCount);
                if (nextInt != indexOf) {
                    String animalName = (String) animalNames.get(nextInt);
                    if (!choiceNames.contains(animalName)) {
                        choiceNames.add(animalName);
                        button.setText(animalName);
                        button.setOnClickListener(answerClickListener);
                        tableRow.addView(button);
                        column++;
                    }
                }
            }
        }

        // The answer overwrites the text of one of the four buttons; for example row 1, column 0
        // replaces the third button. The replaced name stays in choiceNames.
        int answerRow = random.nextInt(2);
        int answerColumn = random.nextInt(2);
        ((Button) ((TableRow) buttonTableLayout.getChildAt(answerRow)).getChildAt(answerColumn)).setText(currentAnswer);
    }

    /**
     * Requests focus only when it is not already held. A player is created for the given clip only
     * when none exists; an existing player is started again as it is, whatever index is passed,
     * and only stopSound clearing it lets a different clip be created.
     */
    public final void playSound(int soundIndex) {
        if (audioFocusState != 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            audioFocusState = 3;
        }
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            player = MediaPlayer.create(appContext, SOUND_RES_IDS[soundIndex]);
            this.mediaPlayer = player;
            try {
                player.start();
                return;
            } catch (IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            player.start();
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the counters, fills the queue with five distinct names (so the category needs at
     * least five, or the loop never ends), then shows the first question.
     */
    public final void startNewRound() {
        questionIndex = 0;
        wrongCount = 0;
        questionQueue.clear();

        int i = 1;
        while (i <= 5) {
            int nextInt = random.nextInt(animalCount);
            String animalName = (String) animalNames.get(nextInt);
            if (!questionQueue.contains(animalName)) {
                questionQueue.add(animalName);
                i++;
            }
        }

        showNextQuestion();
        // An interstitial is requested only while none is held in interstitialAd.
        if (interstitialAd == null) {
            String string = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            InterstitialAd.load(appContext, string, adRequest, new InterstitialLoadCallback(this));
        }
    }

    /**
     * Stops and releases the player and sets it to null, so the next playSound builds a fresh one;
     * with no player, focus is left untouched.
     */
    public final void stopSound() {
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            return;
        }
        player.stop();
        player.release();
        if (audioFocusState == 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusListener)) {
            audioFocusState = 1;
        }
        this.mediaPlayer = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }

        // The application context is used for fonts, colors, clips and ad loads so they do not
        // hold this activity.
        appContext = getApplicationContext();

        // Extras are read on a fresh start, and the saved state after recreation. With no extras
        // the category is 1; with extras but no key, getInt gives 0.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                categoryId = 1;
            } else {
                categoryId = extras.getInt("CategoryID");
            }
        } else {
            categoryId = bundle.getInt("CategoryID");
        }

        ArrayList animalsByCategory = new AnimalDatabaseHelper(appContext).getAnimalsByCategory(categoryId);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        transitionSoundOn = preferences.getBoolean("transition_sound", true);
        // The stored language setting falls back to the device language.
        String string = preferences.getString("language_settings", Locale.getDefault().getLanguage());
        locale = new Locale(string);

        setContentView(R.layout.animalquiz4_imagetotext);

        animalImageView = (ImageView) findViewById(R.id.animal_ImageView);
        buttonTableLayout = (TableLayout) findViewById(R.id.buttonTableLayout);
        answerTextView = (TextView) findViewById(R.id.answerTextView);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        // The shake plays its cycle three more times after the first.
        shakeAnimation.setRepeatCount(3);

        random = new Random();
        handler = new Handler();
        animalNames = new ArrayList();

        // Each animal's name is read from its string resource, so names follow the wrapped locale.
        int size1 = animalsByCategory.size();
        for (int i = 0; i < size1; i++) {
            String nm = getResources().getString(((Animal) animalsByCategory.get(i)).nameResId);
            animalNames.add(i, nm);
        }

        questionQueue = new ArrayList();
        choiceNames = new ArrayList();
        imageByName = new HashMap();
        animalCount = animalNames.size();

        int size2 = animalCount;
        for (int j = 0; j < size2; j++) {
            // Keyed by name, so two animals with the same name would keep only the later image.
            imageByName.put((String) animalNames.get(j), ((Animal) animalsByCategory.get(j)).imageResId);
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // A new round starts; on recreation the two counters come back after it, and the keys
        // must match onSaveInstanceState.
        startNewRound();
        if (bundle != null) {
            questionIndex = bundle.getInt("index", 0);
            wrongCount = bundle.getInt("indel", 0);
        }

        // Ads load only when a network is connected or connecting; otherwise adView stays null and
        // the pause, resume and destroy calls skip it.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            MobileAds.initialize(this, new WarmUpTask(1));
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);

            String interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
            AdRequest interstitialRequest = interstitialRequestBuilder.build();
            // At this point startNewRound has already run while interstitialAd was null, so a
            // second interstitial load is requested here.
            InterstitialAd.load(appContext, interstitialAdUnitId, interstitialRequest, new InterstitialLoadCallback(this));
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is wrapped before any resource lookup so strings come out in the chosen
        // language.
        Context contextA = LocaleContextWrapper.wrap(context);
        super.attachBaseContext(contextA);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so onResume can update the volume icon later.
        getMenuInflater().inflate(R.menu.menu_toogle, menu);
        optionsMenu = menu;
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_toogle_volume);
            if (transitionSoundOn) {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
            } else {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
            }
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed and stopSound releases the player and any held focus before the
        // activity goes away.
        BaseAdView adLifecycle = adView;
        if (adLifecycle != null) {
            adLifecycle.destroy();
        }

        stopSound();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_toogle_volume) {
                return super.onOptionsItemSelected(menuItem);
            }
            if (transitionSoundOn) {
                SoundManager.stop();
                menuItem.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
                transitionSoundOn = false;
                // apply writes the preference asynchronously, and onResume reads it back.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("transition_sound", false);
                edit.apply();
                return true;
            }
            SoundManager.start(this);
            menuItem.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
            transitionSoundOn = true;
            SharedPreferences.Editor edit2 = preferences.edit();
            edit2.putBoolean("transition_sound", true);
            edit2.apply();
            return true;
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onPause() {
        BaseAdView adLifecycle = adView;
        if (adLifecycle != null) {
            adLifecycle.pause();
        }

        super.onPause();
        // The background sound is paused with the activity and restarted in onResume only when the
        // setting is on.
        SoundManager.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The setting is read again so the icon and SoundManager follow the stored value on every
        // resume.
        transitionSoundOn = preferences.getBoolean("transition_sound", true);
        if (optionsMenu != null) {
            MenuItem item = optionsMenu.findItem(R.id.menu_toogle_volume);
            if (transitionSoundOn) {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_up_white_24dp));
            } else {
                item.setIcon(ContextCompat.getDrawable(appContext, R.drawable.ic_volume_off_white_24dp));
            }
        }

        if (transitionSoundOn) {
            SoundManager.start(this);
        }

        BaseAdView adLifecycle = adView;
        if (adLifecycle != null) {
            adLifecycle.resume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreate.
        bundle.putInt("index", questionIndex);
        bundle.putInt("indel", wrongCount);
        bundle.putInt("CategoryID", categoryId);
    }

    /**
     * i is compared as a percentage-style score: 70 or more shows the first image, below 45 the
     * third, and anything between, such as 60, the second. The dialog is not cancelable, so only
     * its Yes and No buttons close it.
     */
    public final void showQuizResult(String text, int i) {
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.setCancelable(false);
        resultDialog.setContentView(R.layout.adialog_quizresult);
        resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        ImageView imageView = (ImageView) resultDialog.getWindow().findViewById(R.id.imageView_quizResult);
        if (i >= 70) {
            imageView.setBackgroundResource(R.drawable.ic_quiz_result1);
        } else if (i < 45) {
            imageView.setBackgroundResource(R.drawable.ic_quiz_result3);
        } else {
            imageView.setBackgroundResource(R.drawable.ic_quiz_result2);
        }

        ((TextView) resultDialog.getWindow().findViewById(R.id.tvQuizResult)).setText(text);
        ((Button) resultDialog.getWindow().findViewById(R.id.btnNo)).setOnClickListener(new ResultNoClickListener(this));
        ((Button) resultDialog.getWindow().findViewById(R.id.btnYes)).setOnClickListener(new ResultYesClickListener(this));
        resultDialog.show();
    }

    /**
     * Shows the right or wrong layout; it closes on its image button or by itself one second
     * later.
     */
    public final void showTransitionDialog(boolean correct) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(correct ? R.layout.adialog_layout_yes : R.layout.adialog_layout_no);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((ImageButton) dialog.getWindow().findViewById(R.id.dialog_imagebutton)).setOnClickListener(new DialogCloseClickListener(dialog));
        dialog.show();

        // Each dialog gets its own Timer, which the task cancels after dismissing so its thread
        // ends.
        Timer timer = new Timer();
        timer.schedule(new DismissTimerTask(dialog, timer), 1000L);
    }
}
