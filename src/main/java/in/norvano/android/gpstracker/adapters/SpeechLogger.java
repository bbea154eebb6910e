package in.norvano.android.gpstracker.adapters;

import android.util.Log;

import net.gotev.speech.TextToSpeechCallback;

/**
 * Speech callback that only logs. The adapter passed to the constructor is not kept.
 */
class SpeechLogger implements TextToSpeechCallback {
    SpeechLogger(HomeDeviceQuickAdapter deviceQuickAdapter) {
    }

    /**
     * Called when speech starts.
     */
    @Override
    public void onStart() {
        Log.i("speech", "speech started");
    }

    /**
     * Called when speech completes.
     */
    @Override
    public void onCompleted() {
        Log.i("speech", "speech completed");
    }

    /**
     * Called when speech encounters an error.
     */
    @Override
    public void onError() {
        Log.i("speech", "speech error");
    }
}
