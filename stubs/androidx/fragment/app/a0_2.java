// Stand-in for the androidx FragmentManager under the name an activity holds as v.a.l.
package androidx.fragment.app;

public class a0_2 extends z {
    public a0_2(android.app.FragmentManager platform) {
        super(platform);
    }
}
