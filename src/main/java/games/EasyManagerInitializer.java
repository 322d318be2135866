/*
 * Stateless Mobile Ads initialization listener whose only work on completion is reading
 * ZManagerEasy.LOCK and discarding it.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerEasy;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EasyManagerInitializer implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Object unused = ZManagerEasy.LOCK;
    }
}
