/*
 * Maps a detected frequency to the nearest key of a named scale, and records the note label, the
 * deviation in cents and the table frequency for that key. Each instance rebuilds the two scale
 * definitions and looks one up by name. It then converts hertz to a fractional key and scans that
 * scale's keys for the closest one.
 */
package com.gardalor.android.tuner;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class ChordResult {

    public double frequency;
    public double offset = 0;
    public int key;
    public String note;
    public double keyFrequency;

    private double log2 = Math.log(2);
    /**
     * Fifteen entries indexed by key minus 36, covering keys 36 to 50, which holds every key of
     * both registered scales.
     */
    private double [] commonFrequencies = {65.4063913251,69.2956577442,73.4161919794,77.7817459305,82.4068892282,87.3070578583,92.4986056779,
            97.9988589954,103.8261743950,110.0,116.5409403795,123.4708253140,130.8127826503,138.5913154884,146.8323839587};

    private ScaleSet scales = new ScaleSet();

    ChordResult(double hz, int key, String scale){
        ScaleDef zhengdiao = new ScaleDef();
        zhengdiao.put("keys",new ArrayList<>(Arrays.asList(36,38,41,43,45,48,50)));
        zhengdiao.put("notes",new ArrayList<>(Arrays.asList("C2","D2","F2","G2","A2","C3","D3")));
        scales.put("zhengdiao",zhengdiao);

        ScaleDef jinwuxian = new ScaleDef();
        jinwuxian.put("keys",new ArrayList<>(Arrays.asList(36,38,41,43,46,48,50)));
        jinwuxian.put("notes",new ArrayList<>(Arrays.asList("C2","D2","F2","G2","A#2/Bb2","C3","D3")));
        scales.put("jinwuxian",jinwuxian);

        ScaleDef scaleDef = scales.get(scale);
        ArrayList<Integer> keysSet = (ArrayList<Integer>)scaleDef.get("keys");
        ArrayList<String> notesSet = (ArrayList<String>)scaleDef.get("notes");

        // Fractional key measured from 440 Hz at key 69: 110 Hz gives 69 + 12·log2(0.25) = 45.
        double p = 69 + 12 * Math.log(hz / 440.0) / log2;
        Log.d("Gap",  "p===///===" + String.valueOf(p));
        double smallestError = p - 36;
        int nearestKey = 36;

        for(int i = 0; i < keysSet.size(); i++){
            int k = keysSet.get(i);
            double error = p - k;
            // The strict comparison keeps the lower key on a tie. For 100 Hz, p ≈ 43.35, so key 43
            // (error 0.35) beats key 45 (error -1.65).
            if(Math.abs(error) < Math.abs(smallestError)){
                smallestError = error;
                nearestKey = keysSet.get(i);
            }
        }

        this.frequency = hz;
        // Cents, at 100 per key step: the 100 Hz case gives about 35, and 110 Hz gives 0 with note
        // "A2".
        this.offset = 100 * (p - nearestKey);
        this.key = nearestKey;
        this.keyFrequency = this.commonFrequencies[nearestKey-36];
        int noteIndex = keysSet.indexOf(nearestKey);
        this.note = notesSet.get(noteIndex);
    }

}
