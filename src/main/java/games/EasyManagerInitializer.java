package games;

import fruits.and.vegetables.toddler.game.ZManagerEasy;

/**
 * Reading ZManagerEasy.LOCK forces ZManagerEasy's static initialization if it has not run yet.
 */
public final class EasyManagerInitializer implements h2.b_2 {
    @Override
    public final void a() {
        Object unused = ZManagerEasy.LOCK;
    }
}
