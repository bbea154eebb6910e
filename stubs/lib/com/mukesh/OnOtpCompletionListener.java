/*
 * Stand-in for the OtpView library (com.mukesh.OnOtpCompletionListener), written from the app's
 * calls.
 */
package com.mukesh;

/**
 * Told when every item of an OtpView is filled.
 */
public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
