package com.google.android.ump;

/* Stand-in for the User Messaging Platform: why a consent request failed. */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }
}
