// Stand-in for the ads SDK's base ad view (the banner's parent class): an empty frame that takes
// load/pause/resume/destroy calls and does no network work.
package c2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load an ad for the request: the stand-in shows nothing. */
    public void b(e_2 request) {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }

    /** Destroy: drops any child views. */
    public void a() {
        removeAllViews();
    }
}
