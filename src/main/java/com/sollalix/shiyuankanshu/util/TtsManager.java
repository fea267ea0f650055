package com.sollalix.shiyuankanshu.util;

import android.speech.tts.TextToSpeech;

/**
 * The read-aloud player: the one Android TextToSpeech engine that reading aloud uses.
 */
public class TtsManager {
    static TextToSpeech tts;

    public static void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    public static boolean isPlaying() {
        return tts != null && tts.isSpeaking();
    }
}
