/* Stand-in for Google Mobile Ads' full screen callback (see AdView). */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Only the dismissal callback is declared here; the library's class also has others, such as
     * onAdShowedFullScreenContent.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
