// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo): the music picked for a video.
package com.tencent.liteav.demo;

public class MusicEvent {
    private final String path;
    private final String name;
    private final String music_id;

    public MusicEvent(String path, String name, String musicId) {
        this.path = path;
        this.name = name;
        this.music_id = musicId;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getMusic_id() {
        return music_id;
    }
}
