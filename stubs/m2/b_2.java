// Stand-in for the ads SDK's interstitial load callback: i(ad) on success, g(error) on failure.
package m2;

public abstract class b_2 {
    public b_2() {
    }

    /** Loaded: ad is an m2.a_2. */
    public void i(Object ad) {
    }

    /** Failed to load. */
    public void g(c2.i_2 error) {
    }
}
