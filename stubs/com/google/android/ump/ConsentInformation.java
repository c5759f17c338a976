package com.google.android.ump;

import android.app.Activity;

/* Stand-in for the User Messaging Platform, which no registry reached here serves: the consent
   state of this device. Statuses: 0 unknown, 1 not required, 2 required, 3 obtained. */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
