// A small stand-in for FFmpegCommand's command builders, written for this app: the ffmpeg command
// lines for the audio conversions the app asks for (read back by the FFmpegCommand stand-in).
package com.coder.ffmpeg.utils;

public class FFmpegUtils {

    /** Converts an audio file to the format of the target's extension. */
    public static String transformAudio(String srcFile, String targetFile) {
        return "ffmpeg -y -i " + srcFile + " " + targetFile;
    }

    /** Encodes an audio file as MP3 with LAME. */
    public static String audio2Mp3lame(String srcFile, String targetFile) {
        return "ffmpeg -y -i " + srcFile + " -acodec libmp3lame " + targetFile;
    }
}
