/*
 * Ads SDK initialization callback that, once initialization completes, only reads AnimalQuizMain's
 * static categoryId into a local.
 */
package animal.fragments;

import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class QuizStartCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        int categoryId = AnimalQuizMain.categoryId;
    }
}
