package com.google.android.ump;

/* Stand-in for the User Messaging Platform: why a consent request failed. */
public class FormError {
    public FormError(String message) {
    }
}
