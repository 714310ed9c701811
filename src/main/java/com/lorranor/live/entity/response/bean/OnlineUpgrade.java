/*
 * Pairs a version string with a list of resource strings, both returned as held.
 */
package com.lorranor.live.entity.response.bean;

import java.util.List;

public class OnlineUpgrade {
    private List<String> resource;
    private String version;

    public List<String> getResource() {
        return resource;
    }

    public String getVersion() {
        return version;
    }
}
