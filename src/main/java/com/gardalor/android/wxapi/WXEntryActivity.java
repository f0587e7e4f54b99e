/*
 * EntryActivity subclass adding no members; all behaviour is EntryActivity's.
 */
package com.gardalor.android.wxapi;

public class WXEntryActivity extends EntryActivity {
}
