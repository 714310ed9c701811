/*
 * Holds one channel name, read through a getter.
 */
package com.lorranor.live.entity.response;

public class FilmChannelResponse {
    private String name;

    public String getName() {
        return name;
    }
}
