/*
 * Main-menu click handler that opens AnimalQuizMain with the int extra CategoryID set to 1.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

public final class QuizCategory1Listener implements View.OnClickListener
{
    public final MainMenuAnimalSounds menuActivity;

    public QuizCategory1Listener(final MainMenuAnimalSounds menuActivity)
    {
        this.menuActivity = menuActivity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The value read is never used; the intent depends only on the fixed category value.
        final int unused = MainMenuAnimalSounds.DEFAULT_STATE;
        // appContext only names the target component; the launch goes through the activity's
        // startActivity, so no NEW_TASK flag is needed.
        final Intent intent = new Intent(menuActivity.appContext, AnimalQuizMain.class);
        intent.putExtra("CategoryID", 1);
        menuActivity.startActivity(intent);
    }
}
