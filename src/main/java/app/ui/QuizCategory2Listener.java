/*
 * Main-menu click handler that opens AnimalQuizMain with the int extra CategoryID set to 2.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

public final class QuizCategory2Listener implements View.OnClickListener
{
    public final MainMenuAnimalSounds menuActivity;

    public QuizCategory2Listener(final MainMenuAnimalSounds menuActivity)
    {
        this.menuActivity = menuActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The value read is never used; the intent depends only on the fixed category value.
        final int unused = MainMenuAnimalSounds.DEFAULT_STATE;
        final Intent intent = new Intent(menuActivity.appContext, AnimalQuizMain.class);
        // Only this value differs among the three quiz listeners, which pass 1, 2 and 3; the
        // launch goes through the activity's startActivity, so no NEW_TASK flag is needed.
        intent.putExtra("CategoryID", 2);
        menuActivity.startActivity(intent);
    }
}
