/*
 * Ad-load callback for the picture-to-name quiz: the ads SDK calls one method when a load ends,
 * which writes the outcome straight into the quiz's field, where ResultYesClickListener checks it
 * before showing.
 */
package listeners;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stores a loaded interstitial in quiz.interstitialAd; a failed load leaves none.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AnimalQuiz4_ImageToText quiz;

    public InterstitialLoadCallback(AnimalQuiz4_ImageToText quiz) {
        super();
        this.quiz = quiz;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        quiz.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        quiz.interstitialAd = ad;
    }
}
