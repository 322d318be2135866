package quizlisteners;

/**
 * Ads start-up listener: the quiz requests its ads right after starting the SDK, so nothing waits
 * for the call.
 */
public final class InitializationListener implements h2.b_2 {
    @Override
    public final void a() {
    }
}
