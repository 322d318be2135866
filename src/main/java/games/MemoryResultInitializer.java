/*
 * Mobile Ads initialization listener tied to ZMemoryGameResult. It keeps no fields, so every
 * instance behaves the same and completing initialization stores nothing here.
 */
package games;

import fruits.and.vegetables.toddler.game.ZMemoryGameResult;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete() only reads ZMemoryGameResult.defaultValue and discards the value.
 */
public final class MemoryResultInitializer implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        int unused = ZMemoryGameResult.defaultValue;
    }
}
