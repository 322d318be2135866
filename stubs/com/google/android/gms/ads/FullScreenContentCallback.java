// Stand-in for the ads SDK's FullScreenContentCallback; the failure callback carries no error here.
package com.google.android.gms.ads;

/**
 * It lacks the SDK's shown, impression and click callbacks.
 */
public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }
}
