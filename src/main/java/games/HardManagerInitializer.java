/*
 * Mobile Ads initialization listener with no state; on completion it reads ZManagerHard.LOCK and
 * throws the value away.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerHard;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HardManagerInitializer implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Object unused = ZManagerHard.LOCK;
    }
}
