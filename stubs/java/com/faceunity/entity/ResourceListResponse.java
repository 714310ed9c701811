// Plain stand-in for the FaceUnity beauty module (com.faceunity.entity): one downloadable effect, as the backend lists it.
package com.faceunity.entity;

public class ResourceListResponse {
    private String name;
    private String file_url;
    private String image;

    public String getName() {
        return name;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getImage() {
        return image;
    }
}
