// Stand-in for the appcompat ActionBar: wraps the platform ActionBar.
package f;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows home as an up button. */
    public void m(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Sets the elevation in pixels. */
    public void n(float elevation) {
        actionBar.setElevation(elevation);
    }

    /** Shows the home element. */
    public void o(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** Shows the action bar. */
    public void q() {
        actionBar.show();
    }
}
