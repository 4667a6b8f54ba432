/*
 * Robolectric tests of CASMyTTSActivity's speech. StartMeUp creates the engine, and the helper
 * then fires its init listener by hand with a chosen status, optionally after making US English
 * available. The tests read back what the shadow engine was asked to speak.
 */
package com.teldato.CASMyTTS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CASMyTTSActivityTest {

    private final CASMyTTSActivity activity = Robolectric.buildActivity(CASMyTTSActivity.class).setup().get();

    /**
     * US English must be made available before onInit runs. With it missing, or with an ERROR
     * status, the tests expect nothing to be spoken.
     */
    private void start(String text, boolean usEnglish, int status) {
        activity.StartMeUp(activity, text);
        if (usEnglish) ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Robolectric does not call onInit by itself, so the test calls it with the status under
        // test.
        shadowOf(activity.tts).getOnInitListener().onInit(status);
    }

    private List<String> spoken() {
        return shadowOf(activity.tts).getSpokenTextList();
    }

    @Test
    public void startMeUpSpeaksGreetingThenText() {
        start("Hello Unity", true, TextToSpeech.SUCCESS);
        assertEquals(Arrays.asList("Hi Alex", "Hello Unity"), spoken());
    }

    @Test
    public void nothingIsSpokenWithoutUsEnglishOrWhenInitFails() {
        start("Hello Unity", false, TextToSpeech.SUCCESS);
        assertEquals(0, spoken().size());
        // The next start replaces activity.tts, so the first engine is kept to check that it is
        // shut down afterwards.
        TextToSpeech first = activity.tts;
        start("Hello Unity", true, TextToSpeech.ERROR);
        assertTrue(shadowOf(first).isShutdown());
        assertEquals(0, spoken().size());
    }

    @Test
    public void speakOutReplacesEmptyOrNullText() {
        start("", true, TextToSpeech.SUCCESS);
        activity.speakOut(null);
        // Both "" passed through StartMeUp and null passed to speakOut are replaced by the same
        // fallback text.
        assertEquals(Arrays.asList("Hi Alex", "Content not available", "Content not available"), spoken());
    }

    @Test
    public void testMessagesNeedStartMeUp() {
        assertEquals("tts is null!", activity.getTestMsg2());
        start("x", false, TextToSpeech.SUCCESS);
        assertEquals("ok", activity.getTestMsg2());
        // The engine speaks this even though US English was never made available.
        assertEquals(Arrays.asList("Just a test"), spoken());
        assertEquals("Just a test", activity.getTestMsg());
    }
}
