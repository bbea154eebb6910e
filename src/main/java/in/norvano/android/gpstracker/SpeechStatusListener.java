/*
 * Logs the start, completion and error of a text-to-speech request under the speech tag; the
 * constructor takes the activity but keeps nothing from it.
 */
package in.norvano.android.gpstracker;

import android.util.Log;

import net.gotev.speech.TextToSpeechCallback;

class SpeechStatusListener implements TextToSpeechCallback {
    SpeechStatusListener(ERTH_MapPerDeviceActivity activity) {
    }

    @Override
    public void onStart() {
        Log.i("speech", "speech started");
    }

    @Override
    public void onCompleted() {
        Log.i("speech", "speech completed");
    }

    @Override
    public void onError() {
        Log.i("speech", "speech error");
    }
}
