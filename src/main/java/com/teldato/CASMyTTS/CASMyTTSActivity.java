/*
 * Unity activity that speaks text through Android TextToSpeech. StartMeUp replaces any existing
 * engine. Once the new engine reports successful initialisation and US English is available, it
 * queues a fixed greeting followed by the given text. speakOut and getTestMsg2 queue further
 * speech on that engine, and onDestroy releases it.
 */
package com.teldato.CASMyTTS;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class CASMyTTSActivity extends UnityPlayerActivity {
    TextToSpeech tts;
    public String okMsg;

    public void StartMeUp(Context cxt, final String text) {
        okMsg="onCreate";
        // Shuts down the earlier engine so that repeated calls do not leave several engines
        // running.
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(cxt, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        speakOut("Hi Alex");
                        speakOut(text);
                    }
                } else
                    Log.e("error", "Initilization Failed!");
            }
        });
    }

    public void speakOut(String text) {
        // Null or empty text is replaced with a placeholder message, so speak still receives
        // something to say.
        if (text == null || "".equals(text)) {
            text = "Content not available";
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null,null);
    }

    @Override
    protected void onDestroy() {
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    public String getTestMsg2() {
        // Before StartMeUp has been called, tts is null and no speech is attempted.
        if (tts==null) return "tts is null!";

        tts.speak("Just a test", TextToSpeech.QUEUE_ADD, null,null);
        return "ok";
    }

    public String getTestMsg() {
        return "Just a test";
    }

}
