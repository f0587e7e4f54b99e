/*
 * Maps a scale name to its ScaleDef; ChordResult fills and reads it.
 */
package com.gardalor.android.tuner;

import java.util.HashMap;

class ScaleSet extends  HashMap<String, ScaleDef> {
}
