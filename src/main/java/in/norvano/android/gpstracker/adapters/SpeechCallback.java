package in.norvano.android.gpstracker.adapters;

import android.util.Log;

/*TTS*/
class SpeechCallback implements ed.g_2 {

    /**
     * The adapter argument is not kept; callbacks only log.
     */
    SpeechCallback(DeviceCumPositionQuickAdapter deviceCumPositionQuickAdapter) {
    }

    @Override
    public void b() {
        Log.i("speech", "speech started");
    }

    @Override
    public void d() {
        Log.i("speech", "speech completed");
    }

    @Override
    public void e() {
        Log.i("speech", "speech error");
    }
}
