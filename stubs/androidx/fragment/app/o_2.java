// Stand-in for the androidx support Fragment under the name the app's fragments extend.
package androidx.fragment.app;

public class o_2 extends Fragment {
}
