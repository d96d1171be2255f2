package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's initialisation status, which is not served here. */
public interface InitializationStatus {
}
