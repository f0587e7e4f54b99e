/*
 * Map from "keys" or "notes" to one scale's untyped list.
 */
package com.gardalor.android.tuner;

import java.util.ArrayList;
import java.util.HashMap;

class ScaleDef extends HashMap<String,ArrayList> {
}
