/*
 * Handed to the ads SDK at start-up; its one callback has an empty body, so completion changes
 * nothing.
 */
package quizlisteners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads start-up listener: the quiz requests its ads right after starting the SDK, so nothing waits
 * for the call.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
