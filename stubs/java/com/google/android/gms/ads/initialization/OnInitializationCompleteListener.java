/* Stand-in for Google Mobile Ads' set-up listener (see AdView). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
