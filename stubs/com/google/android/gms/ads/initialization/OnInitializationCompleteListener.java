// Stand-in for the ads SDK's initialisation-complete listener; it is handed no status here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
