/*
 * Wraps its base context with the saved language before anything else, so the title and the
 * preferences loaded from R.xml.preferences show in that language.
 */
package fruits.and.vegetables.toddler.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.database.LocaleContextWrapper;

import fruits.and.vegetables.toddler.R;

/**
 * The settings screen, opened from AnimalQuizMain's menu: the app language, picked with
 * Settings_IconPickerPreference and saved under R.string.custom_language_key.
 */
public class Settings_PreferencesActivity extends PreferenceActivity {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.layout_settings);
        // This deprecated PreferenceActivity call is why onCreate suppresses deprecation warnings.
        addPreferencesFromResource(R.xml.preferences);
    }
}
