package com.google.android.ump;

/** Stand-in for the consent SDK's error, which is not served here; the stand-in never raises one. */
public class FormError {
}
