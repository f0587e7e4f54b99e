/*
 * Runs static microphone pitch tracking and hands each accepted pitch to a callback as a
 * ChordResult. start first probes for a sample rate and buffer size the device accepts. It then
 * builds a TarsosDSP dispatcher on the default microphone with an FFT_YIN pitch processor and runs
 * it on its own thread, and stop halts that dispatcher. The scale name and the dispatcher are
 * shared static state, so setScale affects results created after the call. A second start replaces
 * the stored dispatcher, so stop then reaches only the latest one.
 */
package com.gardalor.android.tuner;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;
import be.tarsos.dsp.util.PitchConverter;

import java.util.HashMap;

/**
 * Static microphone pitch tracker.
 */
public class Engine {
    private static String scale = "zhengdiao";
    private static AudioDispatcher dispatcher = null;
    public static void setScale(String preScale){
        scale = preScale;
    }
    public static void start(final TunerCallback callback) {
        Log.d("Gap", "===///===ENGINE START");
        HashMap<String, Integer> initSettings = findAudioRecordInitSettings();

        if (initSettings == null) {
            Log.d("Gap", "NO INIT SETTINGS FOUND");
        } else {

            // The third argument sets zero overlap between successive buffers.
            dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(initSettings.get("sampleRate"), initSettings.get("bufferSize"), 0);
            dispatcher.addAudioProcessor(new PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, initSettings.get("sampleRate"), initSettings.get("bufferSize"), new PitchDetectionHandler() {

                @Override
                public void handlePitch(PitchDetectionResult res, AudioEvent e){
                    if(res.isPitched()) {
                        final float hz = res.getPitch();
                        double db = e.getdBSPL();
                        Log.d("Gap", "db=hz==///==="+String.valueOf(db)+"="+String.valueOf(hz));
                        // Frames quieter than -80 dB SPL or outside 50 to 160 Hz are dropped, so a
                        // 200 Hz pitch never reaches the callback.
                        if(db < -80 || hz<50 || hz>160){
                            return;
                        }

                        int keyDirty = PitchConverter.hertzToMidiKey((double) hz);
                        // Clamps the key to 36 through 50, the range of ChordResult's frequency
                        // table, so pitches near the top of the 50 to 160 Hz band that lie above
                        // key 50 map to 50.
                        keyDirty = Math.max(keyDirty, 36);
                        keyDirty = Math.min(50, keyDirty);
                        final int keyInput = keyDirty;

                        // Each result is built and delivered on a new thread, so the callback
                        // never runs on the audio thread and successive results may arrive out of
                        // order.
                        new Thread(new Runnable() {
                            public void run() {
                                callback.run(new ChordResult(hz, keyInput, scale));
                            }
                        }).start();
                    }
                }
            }));

            // The dispatcher's run loop reads the microphone until stopped, so it gets its own
            // named thread and start returns at once.
            new Thread(dispatcher,"Audio Dispatcher").start();
        }
    }

    public static void stop(){
        // Calling stop before start, or calling it twice, does nothing.
        if(dispatcher != null && ! dispatcher.isStopped() ) {
            dispatcher.stop();
        }
    }

    // Find a sample rate, buffer size and audio encoding that is valid
    // Returns null if we're unable to find anything that works.
    private static HashMap<String, Integer> findAudioRecordInitSettings() {


        // Combinations are tried in order: 44100 Hz first, mono before stereo, and 16-bit before
        // 8-bit. The first one that initializes wins.
        for (int rate : new int[] {44100, 8000, 11025, 22050}) {
            for (short channelConfig : new short[] {AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                for (short bits : new short[] {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT }) {
                    try {
                        Log.d("Gap", "Attempting rate " + rate + "Hz, bits: " + bits + ", channel: " + channelConfig);

                        int bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, bits);

                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            // check if we can instantiate and have a success
                            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelConfig, bits, bufferSize);

                            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                                // The probe recorder is released before returning so the
                                // microphone is free for the dispatcher. Only the rate and buffer
                                // size are returned, not the channel or encoding.
                                recorder.release();
                                HashMap<String, Integer> result = new HashMap<>();
                                result.put("sampleRate",rate);
                                result.put("bufferSize",bufferSize);
                                return result;
                            } else {
                                Log.d("Gap", "AUDIO STATE===///===" + recorder.getState());
                            }

                            recorder.release();
                        }
                    } catch (Exception e) {
                        Log.e("Gap", rate + "Exception, keep trying.",e);

                    }
                }
            }
        }

        return null;
    }
}
