/*
 * Empty callback; Engine calls run(ChordResult) on a worker thread per detection.
 */
package com.gardalor.android.tuner;

public class TunerCallback implements Runnable {
    public void run(final ChordResult result) {
    }

    public void run() {
    }
}
