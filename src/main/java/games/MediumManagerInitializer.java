package games;

import fruits.and.vegetables.toddler.game.ZManagerMedium;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Reading ZManagerMedium.LOCK forces ZManagerMedium's static initialization if it has not run yet.
 */
public final class MediumManagerInitializer implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Object unused = ZManagerMedium.LOCK;
    }
}
