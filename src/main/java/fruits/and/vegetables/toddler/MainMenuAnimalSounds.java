/*
 * Main menu screen: three image buttons open quiz categories. When a network connection exists, it
 * also loads a banner ad and runs rate-this-app bookkeeping that may show a rating dialog.
 * Pressing back opens a non-cancelable exit dialog whose three buttons and a delayed task all
 * share one timer. The ad view is paused, resumed and destroyed along with the activity lifecycle,
 * and the exit dialog is dismissed on pause.
 */
package fruits.and.vegetables.toddler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ui.DismissAndCancelListener;
import app.ui.DismissTimerListener;
import app.ui.DismissTimerTask;
import app.ui.EmptyCallback;
import app.ui.MarketLinkListener;
import app.ui.QuizCategory1Listener;
import app.ui.QuizCategory2Listener;
import app.ui.QuizCategory3Listener;
import app.ui.RateDialogCallback;

import app.database.LocaleContextWrapper;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.NegativeButtonListener;
import hotchemi.android.rate.NeutralButtonListener;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.PositiveButtonListener;

import java.util.Date;
import java.util.Timer;

public class MainMenuAnimalSounds extends Activity {
    public static final int DEFAULT_STATE;
    public AdView adView;
    public Context appContext;
    public Dialog exitDialog;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Public static entry that runs the base Activity back-press behavior, which this class's
     * onBackPressed override replaces with the exit dialog. It then cancels the given timer so
     * that its pending task is discarded.
     */
    public static void exitAndCancelTimer(MainMenuAnimalSounds activity, Timer timer) {
        activity.callSuperOnBackPressed();
        timer.cancel();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every context this activity loads resources from is the one LocaleContextWrapper.wrap
        // returns, not the raw base.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animalsounds_main);
        this.appContext = getApplicationContext();
        ((ImageButton) findViewById(R.id.imageButton1)).setOnClickListener(new QuizCategory1Listener(this));
        ((ImageButton) findViewById(R.id.imageButton2)).setOnClickListener(new QuizCategory2Listener(this));
        ((ImageButton) findViewById(R.id.imageButton3)).setOnClickListener(new QuizCategory3Listener(this));
        // getSystemService may return null, so the null check keeps the connectivity test from
        // throwing; having no manager counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Offline launches skip ad setup and all rating bookkeeping, which leaves adView null; the
        // lifecycle methods check for that.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            MobileAds.initialize(this, new EmptyCallback());
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.VISIBLE);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            this.adView.loadAd(adRequest);
            // Creates the shared AppRate once. The second check inside the lock stops two threads
            // from both creating it.
            if (AppRate.singleton == null) {
                synchronized (AppRate.class) {
                    if (AppRate.singleton == null) {
                        AppRate.singleton = new AppRate(this);
                    }
                }
            }
            AppRate rateManager = AppRate.singleton;
            // Thresholds for AppRate.isOverDate and for the launch-count test below: the dialog
            // needs at least 10 counted launches.
            rateManager.installDate = 10;
            rateManager.launchTimes = 10;
            rateManager.remindInterval = 1;
            rateManager.showNeutralButton = true;
            rateManager.isDebug = false;
            rateManager.listener = new RateDialogCallback();
            // A stored 0 means no install date has been saved yet, so the current time is recorded
            // only on the first connected launch.
            if (rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0) == 0) {
                SharedPreferences.Editor editor = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
                editor.putLong("android_rate_install_date", new Date().getTime());
                editor.apply();
            }
            // Read, add one, write back. apply updates the in-memory preferences at once, so the
            // check below already sees the new count. Example: a stored 9 becomes 10, which meets
            // launchTimes, while the ninth launch stores 9 and fails the test.
            int launchTimes = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
            SharedPreferences.Editor editor2 = rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            editor2.putInt("android_rate_launch_times", launchTimes);
            editor2.apply();
            // Outside debug mode the dialog is possible only when three tests pass: the agree flag
            // is still true (its default is true), the stored count is at least launchTimes, and
            // isOverDate passes for installDate against the stored install date.
            boolean showDialog;
            // In debug mode the dialog is always shown
            if (rateManager.isDebug) {
                showDialog = true;
            } else if (rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true) && rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= rateManager.launchTimes && AppRate.isOverDate(rateManager.installDate, rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0))) {
                // Once those pass, the remind-interval test alone decides; 0 is read when no
                // remind time has been saved.
                showDialog = AppRate.isOverDate(rateManager.remindInterval, rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_remind_interval", 0));
            } else {
                showDialog = false;
            }
            if (showDialog) {
                // The three buttons share one callback object; the neutral button is added only
                // when showNeutralButton is set, which is true here.
                boolean showNeutralButton = rateManager.showNeutralButton;
                OnClickButtonListener rateDialogCallback = rateManager.listener;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.rate_dialog_title);
                builder.setMessage(R.string.rate_dialog_message);
                builder.setIcon(R.drawable.ic_rate_icon);
                builder.setPositiveButton(R.string.rate_dialog_ok, new PositiveButtonListener(this, rateDialogCallback));
                if (showNeutralButton) {
                    builder.setNeutralButton(R.string.rate_dialog_cancel, new NeutralButtonListener(this, rateDialogCallback));
                }
                builder.setNegativeButton(R.string.rate_dialog_no, new NegativeButtonListener(this, rateDialogCallback));
                builder.create().show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A new dialog is built on every back press and kept in exitDialog, so onPause can dismiss
        // the latest one.
        this.exitDialog = new Dialog(this);
        // The transparent window lets only the layout's own background show.
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close this dialog.
        this.exitDialog.setCancelable(false);
        this.exitDialog.setContentView(R.layout.adialog_exit);
        this.exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // One Timer per dialog, handed to all three button listeners and to the scheduled task, so
        // each of them can reach it.
        Timer timer = new Timer();
        ((Button) this.exitDialog.getWindow().findViewById(R.id.btnNo)).setOnClickListener(new DismissAndCancelListener(this, timer));
        ((Button) this.exitDialog.getWindow().findViewById(R.id.btnMoreApps)).setOnClickListener(new MarketLinkListener(this, timer));
        ((Button) this.exitDialog.getWindow().findViewById(R.id.btnYes)).setOnClickListener(new DismissTimerListener(this, timer));
        this.exitDialog.show();
        // Timer.schedule takes its delay in milliseconds, so the task runs seven seconds after the
        // dialog appears unless the timer is cancelled first.
        timer.schedule(new DismissTimerTask(this, timer), 7000);
    }

    @Override
    public final void onDestroy() {
        // adView stays null on offline launches, hence the checks here and in onPause and
        // onResume. The ad is destroyed before the base class tears the activity down.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
        // Closes any exit dialog still open when the activity leaves the foreground.
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Gives exitAndCancelTimer access to the base implementation, which a static method cannot
     * call through super.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
