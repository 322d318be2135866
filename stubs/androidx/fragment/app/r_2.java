// Stand-in for the androidx FragmentActivity under the name the app's activities extend.
package androidx.fragment.app;

public class r_2 extends FragmentActivity {
}
