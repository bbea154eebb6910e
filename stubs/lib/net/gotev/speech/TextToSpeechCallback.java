/*
 * Stand-in for the Speech library (net.gotev.speech.TextToSpeechCallback), written from the app's
 * calls.
 */
package net.gotev.speech;

/**
 * Told, on the main thread, how one spoken text went.
 */
public interface TextToSpeechCallback {

    void onStart();

    void onCompleted();

    void onError();
}
