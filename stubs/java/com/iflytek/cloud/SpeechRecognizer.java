// Stand-in for iFlytek speech's SpeechRecognizer (com.iflytek.cloud): there is no speech engine here; listening begins and ends but recognises nothing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private static String textForTest;

    /** Test only: listening then hears this text (then a last, empty result); null (the default) recognises nothing. */
    public static void setRecognisedTextForTest(String text) {
        textForTest = text;
    }

    private SpeechRecognizer() {
    }

    /** The recognizer is returned at once; the listener hears 0 (success) once the caller has it. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /** A null value removes the key; key "params" with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Always returns 0, and never calls onVolumeChanged or onError. Without test text it never
     * calls onResult either, and onEndOfSpeech comes only from stopListening. The library's
     * recognizer records from the microphone and ends the session by itself.
     */
    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        if (listener != null) {
            handler.post(listener::onBeginOfSpeech);
            if (textForTest != null) {
                final String text = textForTest;
                handler.post(() -> listener.onResult(new RecognizerResult(result(1, false, text)), false));
                handler.post(() -> listener.onResult(new RecognizerResult(result(2, true, "")), true));
            }
        }
        return 0;
    }

    /** One result as the service sends it: its sequence number, whether it is the last, its words. */
    private static String result(int sn, boolean last, String text) {
        try {
            org.json.JSONArray ws = new org.json.JSONArray();
            if (!text.isEmpty()) {
                ws.put(new org.json.JSONObject().put("cw", new org.json.JSONArray().put(new org.json.JSONObject().put("w", text))));
            }
            return new org.json.JSONObject().put("sn", sn).put("ls", last).put("ws", ws).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stopListening() {
        final RecognizerListener current = listener;
        listener = null;
        if (current != null) {
            handler.post(current::onEndOfSpeech);
        }
    }
}
