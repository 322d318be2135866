/*
 * Used by activities' attachBaseContext: wrap reads the saved language code, builds a copy of the
 * base configuration with that locale and wraps the context created from it.
 */
package app.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import fruits.and.vegetables.toddler.R;

import java.util.Locale;

/**
 * Gives a context whose resources use the app language saved under R.string.custom_language_key,
 * or the device's language when none is saved.
 */
public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context context) {
        // The fallback is taken afresh on each call, so with nothing saved the screens follow the
        // current device language.
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.custom_language_key), Locale.getDefault().getLanguage());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
