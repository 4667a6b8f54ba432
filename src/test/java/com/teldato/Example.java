/*
 * Runs what Unity's scripts call in one pass and prints each result. It starts speech with text
 * from the "speak" system property, finishes the engine's start by hand as on a device with US
 * English, and prints what was spoken. It then runs the billing result both through an instance
 * and through the static entry point.
 */
package com.teldato;

import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.teldato.CASIAP.CASIAPCallback;
import com.teldato.CASIAP.CASIAPResult;
import com.teldato.CASMyTTS.CASMyTTSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

// The start: does what Unity's scripts do, under Robolectric (README).
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void start() {
        CASMyTTSActivity activity = Robolectric.buildActivity(CASMyTTSActivity.class).setup().get();
        // It is called before StartMeUp, so this prints the "tts is null!" answer.
        System.out.println("getTestMsg2: " + activity.getTestMsg2());
        // If -Dspeak is not given, the text is null.
        activity.StartMeUp(activity, System.getProperty("speak"));
        // The TTS engine finishes starting as on a device with US English.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // The engine is taken from the shadow's last-created instance, which is the one StartMeUp
        // just made.
        ShadowTextToSpeech shadowTts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        shadowTts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        for (String text : shadowTts.getSpokenTextList()) System.out.println("spoken: " + text);
        System.out.println("getTestMsg2: " + activity.getTestMsg2());

        CASIAPCallback cb = new CASIAPCallback() {
            public void OnSuccess(String CASResult) { System.out.println("OnSuccess: " + CASResult); }
            public void OnSuccessHistory(String CASResult) { System.out.println("OnSuccessHistory: " + CASResult); }
            public void OnError(String Error) { System.out.println("OnError: " + Error); }
        };
        CASIAPResult result = new CASIAPResult();
        // Nothing here fills the billing stub's lists, so Run sees them empty unless another test
        // in the same JVM filled them.
        result.Run(activity, cb);
        System.out.println("getStatus: " + result.getStatus());
        CASIAPResult.RunStatic(activity, cb);
        System.out.println("GetVerbose: " + CASIAPResult.GetVerbose());
    }
}
