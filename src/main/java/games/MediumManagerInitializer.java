package games;

import fruits.and.vegetables.toddler.game.ZManagerMedium;

/**
 * Reading ZManagerMedium.LOCK forces ZManagerMedium's static initialization if it has not run yet.
 */
public final class MediumManagerInitializer implements h2.b_2 {
    @Override
    public final void a() {
        Object unused = ZManagerMedium.LOCK;
    }
}
