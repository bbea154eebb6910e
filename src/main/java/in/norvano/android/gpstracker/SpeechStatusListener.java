package in.norvano.android.gpstracker;

import android.util.Log;

import speech.SpeechCallback;

/**
 * Speech callback that only logs each state change. The activity passed in is not kept.
 */
class SpeechStatusListener implements SpeechCallback {
    SpeechStatusListener(ERTH_MapPerDeviceActivity activity) {
    }

    @Override
    public void onSpeechStarted() {
        Log.i("speech", "speech started");
    }

    @Override
    public void onSpeechCompleted() {
        Log.i("speech", "speech completed");
    }

    @Override
    public void onSpeechError() {
        Log.i("speech", "speech error");
    }
}
