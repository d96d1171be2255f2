package com.google.android.ump;

/** Stand-in for the consent SDK's consent form, which is not served here. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
