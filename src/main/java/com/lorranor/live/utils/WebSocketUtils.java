/*
 * Holds two WebSocket references in public static fields, reachable app-wide.
 */
package com.lorranor.live.utils;

import com.koushikdutta.async.http.WebSocket;

public class WebSocketUtils {

    public static WebSocket webSocket;
    public static WebSocket chatSocket;


}
