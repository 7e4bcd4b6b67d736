/* Stand-in for Google Mobile Ads' set-up status (see AdView). */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
