// Stand-in for the appcompat ActionBar: wraps the platform ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Sets the elevation in pixels. */
    public void setElevation(float elevation) {
        actionBar.setElevation(elevation);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    public void show() {
        actionBar.show();
    }
}
