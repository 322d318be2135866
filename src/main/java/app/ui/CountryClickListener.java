package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fruits.and.vegetables.toddler.CountrycodeActivity;

// Item click implementation
public final class CountryClickListener implements AdapterView.OnItemClickListener
{
    // Reference to the parent activity
    public final CountrycodeActivity activity;

    public CountryClickListener(final CountrycodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id)
    {
        // pos indexes activity.list directly, so that list must hold the same items in the
        // same order as the list's adapter.
        final LanguageItem item = (LanguageItem) activity.list.get(pos);

        // Return result to parent activity
        final Intent result = new Intent();

        // Include selected country code
        result.putExtra("countrycode", item.countryCode);

        // The result must be set before finish() for the caller to receive it. pics is
        // recycled next, so nothing may read it after a pick.
        activity.setResult(Activity.RESULT_OK, result);

        // Cleanup
        activity.pics.recycle();

        // Return to parent
        activity.finish();
    }
}
