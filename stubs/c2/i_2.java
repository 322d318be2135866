// Stand-in for the ads SDK's LoadAdError: the value handed to a failed load callback.
package c2;

public class i_2 {
    public i_2() {
    }
}
