/*
 * Runs the tuner end to end, with AudioRecord shadowed by a steady 110 Hz tone. The test grants
 * the microphone and starts the tuner through the gap bridge. It polls the WebView's last loaded
 * URL for a cb callback, switches the scale, stops the tuner, and then checks the recorder
 * instance the tuner started.
 */
package com.gardalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunerTest.ToneMicrophone.class)
public class TunerTest {

    /** A microphone that hears a steady 110 Hz tone, in real time, with a device-like buffer. */
    @Implements(AudioRecord.class)
    public static class ToneMicrophone {
        /**
         * Volatile, so the test thread sees the recorder whichever thread started it.
         */
        static volatile AudioRecord started;
        @RealObject AudioRecord audioRecord;
        private double phase;

        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // Fixed byte count returned instead of the native query; AudioDispatcherFactory takes
            // the larger of this and twice its requested buffer.
            return 3584;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            started = audioRecord;
            return 0;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) throws InterruptedException {
            // Writes little-endian 16-bit samples a byte pair at a time; a trailing odd byte is
            // left unwritten.
            for (int i = offset; i + 1 < offset + size; i += 2) {
                short sample = (short) (8000 * Math.sin(phase));
                // At 44100 Hz this step spans one cycle in about 401 samples.
                phase += 2 * Math.PI * 110 / audioRecord.getSampleRate();
                data[i] = (byte) sample;
                data[i + 1] = (byte) (sample >> 8);
            }
            // Paces reads like a live microphone: 3584 bytes at 44100 Hz are 1792 samples, which
            // gives a 40 ms sleep.
            Thread.sleep(size / 2 * 1000L / audioRecord.getSampleRate());
            return size;
        }
    }

    /**
     * Tries 200 times, 50 ms apart, for about 10 seconds in all, and returns the first cb callback
     * URL holding the text.
     */
    private static String awaitCallback(MainActivity activity, String contains) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // Runs the tasks queued on the main looper, so a callback posted there reaches the
            // WebView before the check.
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
            if (url.startsWith("javascript:cb(") && url.contains(contains)) {
                return url;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no callback with " + contains);
    }

    @Test
    public void tunerReportsTheHeardNoteToThePageInTheChosenScale() throws Exception {
        // Granted before the activity is built, so startTuner records without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Gap gap = (Gap) shadowOf(activity.getWebView()).getJavascriptInterface("gap");

        gap.startTuner("cb");
        String url = awaitCallback(activity, "key:45");
        // A frequency of 109 or 110 allows for pitch-detection error.
        assertTrue(url, url.matches("javascript:cb\\(\\{frequency:1(09|10)\\.\\d+,keyFrequency:110\\.0,key:45,offset:-?[\\d.E-]+,note:'A2'\\}\\);"));

        gap.setTunerScale("jinwuxian");
        // The jinwuxian scale has no A2 key, so the same tone snaps to key 46 about 100 cents
        // flat.
        url = awaitCallback(activity, "key:46");
        assertTrue(url, url.matches("javascript:cb\\(\\{frequency:1(09|10)\\.\\d+,keyFrequency:116\\.5409403795,key:46,offset:-\\d+\\.\\d+,note:'A#2/Bb2'\\}\\);"));

        gap.stopTuner();
        // stopTuner must close the dispatcher's stream, which stops the recorder and then releases
        // it.
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, ToneMicrophone.started.getRecordingState());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, ToneMicrophone.started.getState());
    }
}
