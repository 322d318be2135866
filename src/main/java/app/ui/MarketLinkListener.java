/*
 * Opens a publisher search in the store when the exit dialog's link is clicked. The market: URI is
 * tried first; if no activity handles it, the same search is tried as a web URL, and a toast
 * appears if that also fails. Either way, the exit dialog is then closed and its timer cancelled.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;

import java.util.Timer;

public final class MarketLinkListener implements View.OnClickListener
{
    public final MainMenuAnimalSounds activity;
    public final Timer timer;

    public MarketLinkListener(final MainMenuAnimalSounds activity, final Timer timer)
    {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onClick(final View v)
    {
        final int unused = MainMenuAnimalSounds.DEFAULT_STATE;
        // Both flags start true and turn false only when startActivity returns without throwing
        // ActivityNotFoundException.
        boolean marketNotSupported = true;
        boolean webNotSupported = true;
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW);

        // Try native market intent
        marketIntent.setData(Uri.parse("market://search?q=pub:Sample+Publisher"));
        try
        {
            activity.startActivity(marketIntent);
            marketNotSupported = false;
        }
        catch (final ActivityNotFoundException e) {}

        // Try web market
        if (marketNotSupported)
        {
            // The same Intent is reused; setData replaces the market URI with the web one.
            marketIntent.setData(Uri.parse("https://play.google.com/store/search?q=pub:Sample+Publisher"));
            try
            {
                activity.startActivity(marketIntent);
                webNotSupported = false;
            }
            catch (final ActivityNotFoundException e) {}

            if (webNotSupported)
            {
                Toast.makeText(activity.getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }

        // These steps run whether or not a store opened, so the dialog also closes after the
        // toast.
        activity.exitDialog.dismiss();
        timer.cancel();
    }
}
