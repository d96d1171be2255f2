/*
 * Wraps one ConsentInformation from the User Messaging Platform for the whole process.
 * gatherConsent first asks for a consent info update. Only when that succeeds does it load and
 * show the consent form, if one is required. Either path ends by calling the same listener, with
 * the error of the step that stopped it. canRequestAds reads the consent state held by that same
 * ConsentInformation.
 */
package com.rendatra.barcode.readqr;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers ad consent through the consent SDK: the consent information is updated first, then the
 * consent form is shown if one is required.
 */
public class GoogleMobileAdsConsentManager {
    /**
     * Created on the first getInstance call and kept from then on; the context passed to later
     * calls is ignored.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    /**
     * Private, so getInstance is the only way to build one.
     */
    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /** Gets the error that ended the gathering, or null when it ended well. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * The empty builder sends the request with default parameters. Both callbacks lead to the same
     * listener, so the caller sees one completion whether the update fails or the form step ends.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
