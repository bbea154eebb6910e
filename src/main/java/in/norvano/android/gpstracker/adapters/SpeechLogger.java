package in.norvano.android.gpstracker.adapters;

import android.util.Log;

import speech.SpeechCallback;

/**
 * Speech callback that only logs. The adapter passed to the constructor is not kept.
 */
class SpeechLogger implements SpeechCallback {
    SpeechLogger(HomeDeviceQuickAdapter deviceQuickAdapter) {
    }

    /**
     * Called when speech starts.
     */
    @Override
    public void onSpeechStarted() {
        Log.i("speech", "speech started");
    }

    /**
     * Called when speech completes.
     */
    @Override
    public void onSpeechCompleted() {
        Log.i("speech", "speech completed");
    }

    /**
     * Called when speech encounters an error.
     */
    @Override
    public void onSpeechError() {
        Log.i("speech", "speech error");
    }
}
