package com.lorranor.live.pay;

/** Base64 text to bytes (standard alphabet, line breaks and padding allowed). */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
