// Stand-in for the ads SDK's LoadAdError: the value handed to a failed load callback.
package com.google.android.gms.ads;

/**
 * It has no code, message or domain, unlike the SDK's.
 */
public class LoadAdError {
}
