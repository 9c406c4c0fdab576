// Stand-in for com.hyphenate.util.VoiceRecorder (Hyphenate chat SDK): the code only declares fields of this type and
// never records with it.
package com.hyphenate.util;

public class VoiceRecorder {
}
