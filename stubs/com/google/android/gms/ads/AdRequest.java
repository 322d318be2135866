// Stand-in for the ads SDK's AdRequest and its Builder; carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request builder. */
    public static class Builder {
        public AdRequest build() {
            // The builder has no keywords, extras or other settings, so every request is the same.
            return new AdRequest();
        }
    }
}
