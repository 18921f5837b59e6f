// Stand-in for the ADP interstitial ad type (com.adp.sdk, not served); only declared as a field type.
package com.adp.sdk;

/** An interstitial ad; the app never loads one. */
public class ADPInterstitial {
}
