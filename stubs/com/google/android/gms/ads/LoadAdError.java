// Stand-in for the ad SDK's load error, passed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError {
}
