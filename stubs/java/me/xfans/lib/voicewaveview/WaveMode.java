// A small stand-in for VoiceWaveView (me.xfans.lib.voicewaveview), written for this app: how the
// lines of a voice wave move; the app uses lines swinging up and down.
package me.xfans.lib.voicewaveview;

public enum WaveMode {
    UP_DOWN
}
