package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * The read-aloud player: the one Android TextToSpeech engine that reading aloud uses. It plays
 * from speak() until the speech is done, fails or stop() is called.
 */
public class TtsManager {
    private static TextToSpeech tts;
    private static boolean playing;
    private static String text;

    /** Speaks the text; the first time, once the engine has started. */
    public static void speak(Context context, String text) {
        TtsManager.text = text;
        playing = true;
        if (tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "chapter");
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                playing = playing && status == TextToSpeech.SUCCESS;
                if (playing) {
                    tts.speak(TtsManager.text, TextToSpeech.QUEUE_FLUSH, null, "chapter");
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                playing = false;
            }

            @Override
            public void onError(String utteranceId) {
                playing = false;
            }
        });
    }

    public static void stop() {
        playing = false;
        if (tts != null) {
            tts.stop();
        }
    }

    public static boolean isPlaying() {
        return playing;
    }
}
