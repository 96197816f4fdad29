/* Stand-in for the Google Mobile Ads SDK's banner size; f is the one size the app uses. */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize f = new AdSize();
}
