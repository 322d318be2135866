// Stand-in for the ads SDK's AdRequest and its nested Builder (a_2); carries nothing.
package c2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
        public a_2() {
        }
    }
}
