package com.lorranor.live.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.lorranor.live.utils.WebSocketUtils;
import com.star.baselibrary.util.AppConfig;

/**
 * The live room's chat connection: a websocket to the room's chat server (AppConfig.chat_server and
 * chat_server_port, set when a room is entered), shared as WebSocketUtils.chatSocket. Each text
 * frame is handed to the listener on the main thread.
 */
public class WsManager {

    private static final String TAG = "WsManager";
    private static final WsManager INSTANCE = new WsManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MessageListener listener;
    /** goes up at each disconnect: a connection asked for before it, and the frames it queued, are dropped */
    private volatile int generation;

    public interface MessageListener {
        void onMessage(String msg);
    }

    public static WsManager getInstance() {
        return INSTANCE;
    }

    /** Takes the listener and connects to the current room's chat server, leaving any earlier room's. */
    public void init(MessageListener listener) {
        this.listener = listener;
        reconnect();
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public void disconnect() {
        WebSocket socket;
        synchronized (this) {
            generation++;
            socket = WebSocketUtils.chatSocket;
            WebSocketUtils.chatSocket = null;
        }
        if (socket != null) {
            socket.setClosedCallback(null);
            // send() queues its frame on the socket's server thread: close after it, not before (the anchor's Live/close)
            socket.getServer().post(socket::close);
        }
    }

    /** ws://host:port from the room's chat server; a server given as a full address is used as it is. */
    static String serverUrl(String server, String port) {
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        String url = server.contains("://") ? server : "ws://" + server;
        if (!TextUtils.isEmpty(port) && !url.substring(url.indexOf("://") + 3).contains(":")) {
            url = url + ":" + port;
        }
        return url;
    }

    private void connect() {
        String url = serverUrl(AppConfig.chat_server, AppConfig.chat_server_port);
        if (url == null) {
            Log.w(TAG, "no chat server for this room");
            return;
        }
        int asked = generation;
        AsyncHttpClient.getDefaultInstance().websocket(url, (String) null, (ex, webSocket) -> {
            if (ex != null || webSocket == null) {
                Log.w(TAG, "chat connection failed: " + url, ex);
                return;
            }
            synchronized (WsManager.this) {
                if (asked != generation) {
                    webSocket.close();
                    return;
                }
                WebSocketUtils.chatSocket = webSocket;
            }
            webSocket.setStringCallback(message -> mainHandler.post(() -> {
                // a frame (the greeting too) queued before the app dropped this connection would pass for the next one's
                if (listener != null && asked == generation) {
                    listener.onMessage(message);
                }
            }));
            webSocket.setClosedCallback(closeEx -> {
                if (WebSocketUtils.chatSocket == webSocket) {
                    WebSocketUtils.chatSocket = null;
                }
            });
        });
    }
}
