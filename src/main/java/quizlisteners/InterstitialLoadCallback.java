/*
 * Ad-load callback for the name-to-picture quiz: the ads SDK calls one method when a load ends,
 * and each writes its outcome straight into the quiz's field, so a newer result replaces the older
 * one.
 */
package quizlisteners;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stores a loaded interstitial in quiz.mInterstitialAd; a failed load leaves none.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AnimalQuiz2_TextToImage quiz;

    public InterstitialLoadCallback(AnimalQuiz2_TextToImage quiz) {
        super();
        this.quiz = quiz;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        quiz.mInterstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        quiz.mInterstitialAd = ad;
    }
}
