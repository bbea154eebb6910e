/*
 * Receives text-to-speech progress from the Speech library and only logs start, completion and
 * error under the "speech" tag.
 */
package in.norvano.android.gpstracker.adapters;

import android.util.Log;

/*TTS*/
class SpeechCallback implements net.gotev.speech.TextToSpeechCallback {

    SpeechCallback(DeviceCumPositionQuickAdapter deviceCumPositionQuickAdapter) {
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
        // Errors are logged at info level like the other events, and nothing is shown to the user.
        Log.i("speech", "speech error");
    }
}
