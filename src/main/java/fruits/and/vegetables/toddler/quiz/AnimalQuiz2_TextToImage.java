/*
 * Runs a picture quiz. The name of one item is shown as text, and the player taps the matching
 * picture among four. onCreate loads the items for the category and language from the database
 * into quizAnimals and sizes the buttons to the screen. startQuiz then draws five distinct items
 * into buttonIDAnimalList, and nextQuiz takes the head of that list, builds the 2×2 grid and plays
 * the item's sound or speaks its name. buttonLabels maps each button id, as a string, to the name
 * it shows. The click listener and dialog listeners get this activity itself. The audioFocus flag
 * (1 or 3) is shared with AudioFocusListener, which plays, pauses or stops the players when focus
 * changes.
 */
package fruits.and.vegetables.toddler.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.speech.tts.TextToSpeech;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fruits.and.vegetables.toddler.R;

import quizlisteners.AnswerClickListener;
import quizlisteners.DismissDialogListener;
import quizlisteners.InitializationListener;
import quizlisteners.InterstitialLoadCallback;
import quizlisteners.NoButtonListener;
import quizlisteners.SpeakerClickListener;
import quizlisteners.YesButtonListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

/** 
 * Diese Klasse gibt den Namen des Fruits/Vegetables als Text vor und verlangt vom Benutzer das Tippen
 * des gleichen Tieres aus den angezeigten 4 großen Bildern. 
 */

public class AnimalQuiz2_TextToImage extends AppCompatActivity implements TextToSpeech.OnInitListener{
	/**
	 * Holds "transition_sound" (the music switch) and "language_settings".
	 */
	public SharedPreferences preferences; 

	/**
	 * Size of quizAnimals and the bound for every random pick. It must be above 0, since
	 * Random.nextInt throws on 0.
	 */
	public int optionC = 0;

	public ArrayList quizAnimals; 
	/**
	 * Queue of the remaining questions of a round. startQuiz fills it with five items and nextQuiz
	 * removes the head each time.
	 */
	public final ArrayList buttonIDAnimalList = new ArrayList();

	/**
	 * Kept so that onResume can update the volume icon after the menu has been built.
	 */
	public Menu soundOptionsMenu;

	/**
	 * Both counters are zeroed by startQuiz and saved under "index" and "indel".
	 */
	public int animalIndex = 0;
	public int answerInternalIndex = 0;
	/**
	 * Defaults only. onCreate replaces both with the computed square size.
	 */
	public int buttonHeight = 160;
	public int buttonWidth = 160;

	public boolean enjoyMusic;

	/**
	 * Passed by AudioFocusListener to playSoundEffect when focus is gained, so it must be a valid
	 * index into SOUNDS (0 or 1).
	 */
	public int soundIndex = 0;

	public int categoryId = 1;

	public TableLayout buttonTable;
	public TextView questionNumberTextView;
	public TextView answerTextView;
	public Random random;
	public Handler handler;
	public Animation shakeAnimation;

	/**
	 * Built from the language preference. onInit hands it to the speech engine.
	 */
	public Locale locale;
	public TextToSpeech tts = null;

	public AdView mAdView;
	public InterstitialAd mInterstitialAd;

	/**
	 * playSoundEffect indexes this array: 0 is the applause raw resource and 1 is the wrong-answer
	 * one.
	 */
	public static final Integer[] SOUNDS = {R.raw.asong_correctanswerapplause,R.raw.asong_wronganswerfall};
	public boolean ttsReady = false;

	public AudioManager audioManager = null;
	/**
	 * mPlayer plays the SOUNDS effects and mSuccessPlayer plays the item's own sound. stopAudio
	 * releases both and sets them to null.
	 */
	public MediaPlayer mPlayer = null;
	public MediaPlayer mSuccessPlayer = null;
	// 1 = kein AudioFocus, 3 = AudioFocus erhalten
	public int audioFocus = 1;
	/**
	 * One listener instance is shared by all four answer buttons.
	 */
	public final AnswerClickListener answerClick = new AnswerClickListener(this);
	/**
	 * The same instance must be passed to both requestAudioFocus and abandonAudioFocus, because
	 * abandoning matches the listener used in the request.
	 */
	public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
	public Context context;

	/**
	 * 0 means the name is spoken through text-to-speech. Any other value plays the answerSound
	 * resource.
	 */
	public int answerType=0;
	public int answerSound=0;

	public int answerUsIndex = 0;
	public String resultText = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setElevation(0);
		}
		// The application context is used for the database, the font, the drawables and the sound
		// effects.
		this.context = getApplicationContext();
		// Kategorie aus dem Intent übernehmen
		if(savedInstanceState == null){
			Bundle bundle = getIntent().getExtras();
			if (bundle == null){
				categoryId = 1;
			} else {
				categoryId = bundle.getInt("CategoryID");
			}
		} else {
			// On recreation the category comes from the bundle written in onSaveInstanceState.
			categoryId = savedInstanceState.getInt("CategoryID");
		}

		//Bildgrössen der Elemente festlegen
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The available width is the screen width less 40 px, and the height is one third of the
		// screen. Each button is a square whose side is the smaller of half that width and that
		// height. For example, 1080×1920 gives width 1040, half 520, height 640, so the side is
		// 520. Landscape 1920×1080 gives a half width of 940 and a height of 360, so the side is
		// 360.
		int width = dm.widthPixels - 20 * 2;
		int hight = dm.heightPixels / 3;
		if (width / 2 > hight) {
			buttonWidth = hight;
			buttonHeight = hight;
		} else {
			buttonHeight = width / 2;
			buttonWidth = width / 2;
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		enjoyMusic = preferences.getBoolean("transition_sound", true);

		// The stored language falls back to the device language. Locale.setDefault changes the
		// default for the whole process.
		String localeName = preferences.getString("language_settings", Locale.getDefault().getLanguage());
		locale = new Locale(localeName);
		Locale.setDefault(locale);
		// Turns the language code into the numeric id the database query expects. Any code not
		// listed gives 1.
		int language;
		switch (localeName) {
			case"es":
				language = 3;
				break;
			case"fr":
				language = 4;
				break;
			case"pt":
				language = 5;
				break;
			case"de":
				language = 6;
				break;
			case"ru":
				language = 7;
				break;
			case"ja":
				language = 8;
				break;
			case"ko":
				language = 9;
				break;
			case"ar":
				language = 10;
				break;
			case "tr":
				language=2;
				break;
			default:
				language=1;
				break;
		}


		setContentView(R.layout.animalquiz2_texttoimage);
		AnimalDatabaseHelper animalDatabaseHelper = new AnimalDatabaseHelper(context);
		quizAnimals = animalDatabaseHelper.getAnimalsByLanguage(categoryId, language, 0);
		// The engine starts up asynchronously. ttsReady stays false until onInit runs, and
		// playAnswerAudio only speaks while it is true.
		tts = new TextToSpeech(AnimalQuiz2_TextToImage.this, this);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  // for playing aplause

		questionNumberTextView = (TextView) findViewById(R.id.questionNumberTextView);
		buttonTable = (TableLayout) findViewById(R.id.buttonTableLayout);
		answerTextView = (TextView) findViewById(R.id.answerTextView);
		Typeface tf = ResourcesCompat.getFont(context,R.font.luckiest_guy);
		questionNumberTextView.setTypeface(tf);
		ImageButton button = (ImageButton) findViewById(R.id.imageButtonSpeaker);
		button.setOnClickListener(new SpeakerClickListener(AnimalQuiz2_TextToImage.this));


		//Lädt und stellt die Animation für falsche Antworten (zum Schütteln) ein  
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
		shakeAnimation.setRepeatCount(3); // 3 mal wiederholen

		random = new Random();
		handler = new Handler();

		// startQuiz needs at least five distinct items here and nextQuiz needs four besides the
		// right one. With fewer, their pick loops never end.
		optionC = quizAnimals.size();

		// startQuiz picks the questions and builds the buttons. On recreation the two counters
		// are read back after it, so the round goes on with new questions.
		startQuiz();
		if (savedInstanceState != null) {
			this.animalIndex = savedInstanceState.getInt("index", 0);
			this.answerInternalIndex = savedInstanceState.getInt("indel", 0);
		}

		//Init Ads Modul
		boolean haveInternet = false;
		// Same connectivity rule as elsewhere. When offline, mAdView stays null and no
		// interstitial is requested here.
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = (conMgr != null) ? conMgr.getActiveNetworkInfo() : null;
		if ((netInfo == null) || !netInfo.isConnectedOrConnecting()) {
			haveInternet = false;
		}else haveInternet = true;


		if (haveInternet){
			MobileAds.initialize(this, new InitializationListener());

			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setVisibility(View.VISIBLE);
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest adRequest = builder.build();
			mAdView.loadAd(adRequest);

			String adUnitId = getString(R.string.interstitial_ad_unit_id);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequestB = adRequestBuilder.build();
			InterstitialAd.load(context,adUnitId, adRequestB, new InterstitialLoadCallback(this));
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
	}

	// Texttospeech Engine: Sprache setzen und prüfen, ob sie unterstützt wird
	@Override
	public final void onInit(int status) {
		// If status is not SUCCESS, ttsReady keeps its previous value.
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(locale);
			// prüfe, ob TTS bei dem Gerät vorhanden ist, und die Sprache unterstützt.
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				ttsReady = false;
			} else {
				ttsReady = true;
			}
		}
	}

	// Ergebnis der TTS-Datenprüfung: bei Fehlen die Installation der TTS-Daten anstoßen
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled. A passing check creates a fresh engine, whose onInit
		// sets ttsReady again. Any other result opens the system's data install screen.
		if (requestCode == 1) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// erfolgreich geladen
				tts = new TextToSpeech(AnimalQuiz2_TextToImage.this, this);
			} else {
				// TTS-Daten fehlen
				Intent installTTSIntent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSIntent);
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_toogle, menu);
		this.soundOptionsMenu = menu;  // zum Aktualisieren des Icons
		if (soundOptionsMenu != null) {
			MenuItem item = soundOptionsMenu.findItem(R.id.menu_toogle_volume);
			// The icon reflects the music flag read from preferences in onCreate.
			if (enjoyMusic) {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
			} else {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
			}
		}
		return true;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys "index", "indel" and "CategoryID" must match the ones read in onCreate.
		outState.putInt("index", animalIndex);
		outState.putInt("indel",answerInternalIndex);
		outState.putInt("CategoryID", categoryId);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			// Ton an/aus umschalten
			case R.id.menu_toogle_volume:
				SharedPreferences.Editor editor;
				// Toggles the background music through SoundManager and stores the new state.
				// apply writes it asynchronously, and onResume reads it back.
				if (enjoyMusic) {
					SoundManager.stop();

					item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
					enjoyMusic = false;
					editor = preferences.edit();
					editor.putBoolean("transition_sound", false);
				} else {
					SoundManager.start(this);

					item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
					enjoyMusic = true;
					editor = preferences.edit();
					editor.putBoolean("transition_sound", true);
				}
				editor.apply();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
		// Stopping and shutting down the engine releases it. After this the activity must not
		// speak again.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Releases both players and gives up focus when the screen is no longer visible. The
		// players are created again on the next play call.
		stopAudio();
	}

	public final void stopAudio() {
		//stoppen
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}

		if (mSuccessPlayer != null) {
			mSuccessPlayer.stop();
			mSuccessPlayer.release();
			mSuccessPlayer = null;
		}

		// If abandoning is not granted, the flag stays 3, so the next play call will not request
		// focus again.
		if (audioFocus == 3) { // Fokus nur zurückgeben, wenn er gehalten wird
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener)) {
				// um sicher zu sein dass, AudioFocus fürs nächste Mal verlassen wird
				audioFocus = 1;  //default value
			}
		}
	}

	@Override
	public final void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
		// Hintergrundmusik pausieren
		SoundManager.pause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Re-reads the stored flag on every return, so the icon and the background music follow
		// the saved setting.
		enjoyMusic = preferences.getBoolean("transition_sound", true);
		if (soundOptionsMenu != null) {
			MenuItem item = soundOptionsMenu.findItem(R.id.menu_toogle_volume);
			if (enjoyMusic) {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp));
			} else {
				item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_volume_off_white_24dp));
			}
		}

		if (enjoyMusic){
			SoundManager.start(this);
		}

		if (mAdView != null) {
			mAdView.resume();
		}
	}

	public final void startQuiz() {
		
		// Zeroing here is why onCreate restores the saved counters only after calling this method.
		this.animalIndex = 0;
		this.answerInternalIndex = 0;

		// 5 verschiedene Fragen zufällig auswählen
		buttonIDAnimalList.clear();
		// A draw that is already in the list decrements i, so that iteration repeats until five
		// distinct items are held. Distinctness relies on Animal equality, because contains uses
		// equals.
		for (int i = 0; i < 5; ++i) {
			int quizAnimalIndex = random.nextInt(optionC);
			Animal animal = (Animal) quizAnimals.get(quizAnimalIndex);
			if (!buttonIDAnimalList.contains(animal)) {
				buttonIDAnimalList.add(animal);
			} else {
				i--;
			}
		}

		// Shows the first of the five questions at once.
		nextQuiz();

		// Requests an interstitial whenever none is held, without the connectivity check used in
		// onCreate. The load callback gets this activity.
		if (mInterstitialAd == null) {
			String adUnitId = getString(R.string.interstitial_ad_unit_id);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();
			InterstitialAd.load(context, adUnitId, adRequest, new InterstitialLoadCallback(this));
		}
	}

	public final void nextQuiz() {

		//Brauche ich für Vermeidung der gleichen Antworten
		shownAnswers.clear();

		// Hole es aus der Liste und setzen um die richtige Antwort zu bekommen
		Animal correctAnimal = (Animal) buttonIDAnimalList.remove(0);
		answerSound = correctAnimal.soundResId;
		answerType = correctAnimal.soundType;
		answerTextView.setText("");
		// The same text is shown as the question, becomes the label of the correct button and is
		// what gets spoken.
		answerText = getResources().getString(correctAnimal.nameResId);

		// Gesuchten Namen anzeigen
		questionNumberTextView.setText(answerText);

		// Buttons löschen
		for (int row = 0; row < buttonTable.getChildCount(); ++row)
			((TableRow) buttonTable.getChildAt(row)).removeAllViews();

		// Keys are button ids as strings ("1" to "4") and values are the displayed names.
		buttonLabels.clear();

		// LayoutInflater erzeugen (übernimmt Rendering)
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Position of the right answer in quizAnimals, found through equals. Random picks equal to
		// it are skipped.
		int rightIndex=quizAnimals.indexOf(correctAnimal);
		// Ids are given in row-major order: 1 and 2 in the first row, 3 and 4 in the second.
		int btnId=1;
		// zufällige falsche Antworten platzieren
		for (int row = 0; row < 2; ++row) {
			TableRow currentTableRow = (TableRow) buttonTable.getChildAt(row);

			// 2 buttons in currentTableRow
			int column = 1;
			// column only advances when a pick is accepted. A draw of the right answer or of a
			// repeat discards the freshly inflated button and tries again, until each row holds
			// two distinct wrong items.
			while (column <= 2) {
				ImageButton newButton = (ImageButton)layoutInflater.inflate(R.layout.aquiz_imagebuttom, null);

				// Tiernamen für Button in der Antwortauswahl abrufen, richtige Antwort und Doppelte überspringen
				int randomIndex = random.nextInt(optionC);
				if (randomIndex != rightIndex) {
					Animal selected = (Animal) quizAnimals.get(randomIndex);
					if (!shownAnswers.contains(selected)) {
						shownAnswers.add(selected);
						newButton.setId(btnId);
						newButton.setImageResource(selected.imageResId);

						newButton.setLayoutParams(new TableRow.LayoutParams(buttonWidth, buttonHeight)); // Ändern der Dimensionen des Buttons
						newButton.setPadding(10, 10, 10, 10);

						// Klick auf Listener zum Button
						newButton.setOnClickListener(answerClick);
						currentTableRow.addView(newButton);
						buttonLabels.put(String.valueOf(btnId), getResources().getString(selected.nameResId));
						column++;
						btnId++;
					}
				}
			}

		}

		//dann unter den vier generierten rightAnswer plaziert
		int row = random.nextInt(2); // 0 oder 1
		int column = random.nextInt(2); // 0 oder 1
		TableRow randomTableRow = (TableRow) buttonTable.getChildAt(row);
		((ImageButton) randomTableRow.getChildAt(column)).setImageResource(correctAnimal.imageResId);
		int correctBtnId = randomTableRow.getChildAt(column).getId();
		buttonLabels.remove(String.valueOf(correctBtnId));
		buttonLabels.put(String.valueOf(correctBtnId),answerText);
		playAnswerAudio();
	}

	public final void playAnswerAudio() {
		// A non-zero type plays the recorded sound. A zero type speaks the name instead.
		if(answerType != 0)
		{
			//abspielen eines Tones
			if (audioFocus != 3)   // noch kein AudioFocus
			{	// hole AudioFocus
				if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {

					audioFocus = 3;
				}
			}

			// lade jeweilige Aufnahmen
			if (mSuccessPlayer == null) {
				mSuccessPlayer = MediaPlayer.create(AnimalQuiz2_TextToImage.this, answerSound);
			}
			try {
				mSuccessPlayer.start();
			} catch (IllegalArgumentException | IllegalStateException e) {
				// Playback errors are only logged, so the quiz goes on silently.
				e.printStackTrace();
			}
		} else {
			// Speaks only when there is text and the engine reported the language usable.
			// QUEUE_FLUSH drops anything still queued.
			if (answerText != null && answerText.length() > 0 && ttsReady) {
				tts.speak(answerText, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}

	// Zeigt den Richtig/Falsch-Dialog, der nach einer Sekunde automatisch geschlossen wird
	public final void showAnswerDialog(boolean answer) {
		// Chooses the "yes" or "no" layout depending on whether the answer was right.
		int ansId=0;
		Dialog yesNoDialog = new Dialog(AnimalQuiz2_TextToImage.this);

		yesNoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		yesNoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if(answer) {
			ansId = R.layout.adialog_layout_yes;
		}else ansId = R.layout.adialog_layout_no;
		yesNoDialog.setContentView(ansId);
		yesNoDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;

		ImageButton img = (ImageButton) yesNoDialog.getWindow().findViewById(R.id.dialog_imagebutton);

		// Tapping the image closes the dialog before the timer does.
		img.setOnClickListener(new DismissDialogListener(yesNoDialog));

		yesNoDialog.show();

		// After 1000 ms the timer thread runs DismissTask. It closes the dialog and cancels the
		// timer, so the timer thread does not outlive the dialog.
		Timer timer = new Timer();
		timer.schedule(new DismissTask(yesNoDialog,timer), 1000);
	}

	/**
	 * Kept on the activity, which the Yes and No listeners receive.
	 */
	public Dialog resultDialog;
	// Ergebnisdialog: je nach Punktzahl Celebration oder faire Antwort mit Spruch
	public final void showResultDialog(String strResult, int score) {
		resultDialog = new Dialog(this);

		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// With cancel disabled, back and outside taps do nothing. Only the Yes and No buttons lead
		// on.
		resultDialog.setCancelable(false);
		resultDialog.setContentView(R.layout.adialog_quizresult);
		resultDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;

		ImageView ivQuizResult = (ImageView) resultDialog.getWindow().findViewById(R.id.imageView_quizResult);
		// A score of 70 or more shows the first image, 45 to 69 the second, and anything lower the
		// third. For example, a score of 50 shows the second image.
		if(score >= 70){
			ivQuizResult.setBackgroundResource(R.drawable.ic_quiz_result1);   //celebrate
		}else if(score >= 45){
			ivQuizResult.setBackgroundResource(R.drawable.ic_quiz_result2);
		} else {
			ivQuizResult.setBackgroundResource(R.drawable.ic_quiz_result3);
		}

		TextView tvQuizResult = (TextView)resultDialog.getWindow().findViewById(R.id.tvQuizResult);
		tvQuizResult.setText(strResult);

		Button btnNo = (Button) resultDialog.getWindow().findViewById(R.id.btnNo);
		btnNo.setOnClickListener(new NoButtonListener(this));

		Button btnYes = (Button) resultDialog.getWindow().findViewById(R.id.btnYes);
		btnYes.setOnClickListener(new YesButtonListener(this));

		resultDialog.show();
	}

	/**
	 * Button id string to shown name, rebuilt for each question by nextQuiz.
	 */
	public final HashMap buttonLabels = new HashMap();
	/**
	 * Wrong answers already placed in the current question, so that none appears twice.
	 */
	public final ArrayList shownAnswers = new ArrayList();
	public String answerText;

	/**
	 * which indexes SOUNDS, so only 0 or 1 are valid. Playback starts even if focus was not
	 * granted.
	 */
	public final void playSoundEffect(int which) {
		if (audioFocus != 3)
		{   // hole AudioFocus
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN)) {
				audioFocus=3;
			}
		}

		// lade Sound

		if (mPlayer == null) {
			mPlayer = MediaPlayer.create(context, SOUNDS[which]);

			//Und noch spielen
			try {
				mPlayer.start();
			} catch (IllegalArgumentException | IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			try {
				mPlayer.start();
			}  catch (IllegalArgumentException | IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
}
