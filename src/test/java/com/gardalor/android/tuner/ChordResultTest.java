/*
 * Checks that ChordResult snaps a frequency to the nearest key of the scale and reports the signed
 * offset in cents.
 */
package com.gardalor.android.tuner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChordResultTest {

    private static void assertNote(double hz, String scale, int key, String note, double keyFrequency, double offset) {
        ChordResult result = new ChordResult(hz, 0, scale);
        assertEquals(hz, result.frequency, 0);
        assertEquals(key, result.key);
        assertEquals(note, result.note);
        assertEquals(keyFrequency, result.keyFrequency, 1e-9);
        // Cents are compared to within 0.01.
        assertEquals(offset, result.offset, 0.01);
    }

    @Test
    public void snapsToTheNearestKeyOfEachTuningWithSignedCents() {
        assertNote(110.0, "zhengdiao", 45, "A2", 110.0, 0);
        // 1200·log2(108/110) ≈ −31.77 cents.
        assertNote(108.0, "zhengdiao", 45, "A2", 110.0, -31.77);
        // 1200·log2(110/116.54) ≈ −100 cents, one semitone.
        assertNote(110.0, "jinwuxian", 46, "A#2/Bb2", 116.5409403795, -100);
        // Between G2 (43) and A2 (45) in zhengdiao, nearer to G2
        assertNote(100.0, "zhengdiao", 43, "G2", 97.9988589954, 35.0);
        // Below the lowest key
        assertNote(60.0, "zhengdiao", 36, "C2", 65.4063913251, -149.36);
    }
}
