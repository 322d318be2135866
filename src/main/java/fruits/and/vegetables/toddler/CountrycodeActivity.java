/*
 * Builds a list screen of languages, each row pairing a display name, a language code and a flag
 * drawable taken from three parallel resource arrays. The language stored in default shared
 * preferences is marked as selected. Row clicks go to a CountryClickListener that receives this
 * activity, so it can reach the public list and selectedLanguage fields.
 */
package fruits.and.vegetables.toddler;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.ui.CountryClickListener;
import app.ui.LanguageAdapter;
import app.ui.LanguageItem;

import java.util.ArrayList;
import java.util.Locale;

public class CountrycodeActivity extends ListActivity {
    public ArrayList<LanguageItem> list;
    public TypedArray pics;
    public String selectedLanguage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the device locale's language code when no choice has been stored, so on
        // first run the row with that code, if any, is marked.
        this.selectedLanguage = defaultPrefs.getString(getResources().getString(R.string.custom_second_language_key), Locale.getDefault().getLanguage());
        this.list = new ArrayList<LanguageItem>();
        String[] langNames = getResources().getStringArray(R.array.languages);
        String[] langReference = getResources().getStringArray(R.array.languagesValues);
        this.pics = getResources().obtainTypedArray(R.array.country_flags);
        // The code array sets the row count. The names array and the flag array must hold at least
        // as many entries, in the same order, or indexing them fails.
        for (int i = 0; i < langReference.length; i++) {
            Drawable drawable = this.pics.getDrawable(i);
            boolean selected = this.selectedLanguage.equals(langReference[i]);
            this.list.add(new LanguageItem(langNames[i], langReference[i], drawable, selected));
        }
        setListAdapter(new LanguageAdapter(this, this.list));
        getListView().setOnItemClickListener(new CountryClickListener(this));
    }
}
