/*
 * Stand-in for the Speech library (net.gotev.speech.Speech), written from the app's calls.
 */
package net.gotev.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Speaks text through Android's TextToSpeech. Texts given before the engine is ready are spoken
 * once it is; if the engine cannot start, their callbacks get onError.
 */
public final class Speech {

    private static final String TAG = "Speech";
    private static Speech instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TextToSpeechCallback> callbacks = new ConcurrentHashMap<>();
    private final List<String[]> pending = new ArrayList<>();
    private final AtomicLong utteranceCounter = new AtomicLong();
    private final TextToSpeech textToSpeech;
    private final String callingPackage;
    private final Context appContext;
    private Locale locale = Locale.getDefault();
    /** 0 while starting, 1 ready, -1 failed. */
    private int engineState;

    private Speech(Context context, String callingPackage) {
        this.callingPackage = callingPackage;
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.textToSpeech = new TextToSpeech(appContext, this::onEngineInit);
        this.textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                final TextToSpeechCallback callback = callbacks.get(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onStart);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                final TextToSpeechCallback callback = callbacks.remove(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onCompleted);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onError(String utteranceId) {
                final TextToSpeechCallback callback = callbacks.remove(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onError);
                }
            }
        });
    }

    /**
     * Starts the engine; the instance is then reachable through getInstance(). An instance of
     * the same application is kept; one left by another application is shut down and replaced.
     */
    public static synchronized Speech init(Context context, String callingPackage) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.appContext != app) {
            instance.shutdown();
        }
        if (instance == null) {
            instance = new Speech(context, callingPackage);
        }
        return instance;
    }

    public static synchronized Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
        }
        return instance;
    }

    /** Language used for speaking from now on. */
    public Speech setLocale(Locale locale) {
        this.locale = locale;
        if (engineState == 1) {
            textToSpeech.setLanguage(locale);
        }
        return this;
    }

    /** Speaks text after what is already being spoken; callback may be null. */
    public void say(String text, TextToSpeechCallback callback) {
        String utteranceId = callingPackage + "#" + utteranceCounter.incrementAndGet();
        if (callback != null) {
            callbacks.put(utteranceId, callback);
        }
        synchronized (pending) {
            if (engineState == 0) {
                pending.add(new String[]{text, utteranceId});
                return;
            }
        }
        speak(text, utteranceId);
    }

    /** Stops speaking and releases the engine; init must be called again before the next use. */
    public void shutdown() {
        textToSpeech.stop();
        textToSpeech.shutdown();
        synchronized (Speech.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * The engine may report before the constructor has returned, so the queued texts are spoken
     * from the main thread afterwards.
     */
    private void onEngineInit(final int status) {
        mainHandler.post(() -> {
            List<String[]> queued;
            synchronized (pending) {
                engineState = status == TextToSpeech.SUCCESS ? 1 : -1;
                queued = new ArrayList<>(pending);
                pending.clear();
            }
            if (engineState == 1) {
                textToSpeech.setLanguage(locale);
            } else {
                Log.e(TAG, "TextToSpeech engine failed to start: " + status);
            }
            for (String[] item : queued) {
                speak(item[0], item[1]);
            }
        });
    }

    private void speak(String text, String utteranceId) {
        int result = engineState == 1
                ? textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, new Bundle(), utteranceId)
                : TextToSpeech.ERROR;
        if (result != TextToSpeech.SUCCESS) {
            final TextToSpeechCallback callback = callbacks.remove(utteranceId);
            if (callback != null) {
                mainHandler.post(callback::onError);
            }
        }
    }
}
