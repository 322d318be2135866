package fruits.and.vegetables.toddler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.database.LocaleContextWrapper;

import f.g_2;

/**
 * Shows no layout. It opens the menu and finishes, so pressing back from the menu never returns
 * here.
 */
public class SplashActivity extends g_2 {
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainMenuAnimalSounds.class));
        finish();
    }
}
