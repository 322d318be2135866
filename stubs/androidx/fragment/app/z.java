// Stand-in for the androidx FragmentManager under the name fragments hand out as their child
// manager.
package androidx.fragment.app;

public class z extends FragmentManager {
    public z(android.app.FragmentManager platform) {
        super(platform);
    }
}
