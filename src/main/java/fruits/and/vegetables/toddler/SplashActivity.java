/*
 * Launch trampoline: as soon as it is created, it starts MainMenuAnimalSounds and finishes itself.
 * It sets no content view, and back from the menu does not return to it.
 */
package fruits.and.vegetables.toddler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LocaleContextWrapper;

public class SplashActivity extends AppCompatActivity {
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
