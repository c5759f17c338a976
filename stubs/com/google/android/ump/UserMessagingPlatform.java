package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/* Stand-in for the User Messaging Platform: every consent request succeeds at once and the
   status is always 1, consent not required. */
public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                    OnConsentInfoUpdateSuccessListener successListener,
                    OnConsentInfoUpdateFailureListener failureListener) {
                // Never fails, even offline, unlike the real request.
                successListener.onConsentInfoUpdateSuccess();
            }

            @Override
            public int getConsentStatus() {
                return 1;
            }
        };
    }
}
