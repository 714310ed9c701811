// Plain stand-in for the FaceUnity beauty module (com.faceunity.entity): an effect bundle and how to show it.
package com.faceunity.entity;

public class Effect {
    private String bundleName;
    private String imgUrl;
    private String path;
    private int maxFace;
    private int effectType;
    private int description;
    private boolean local;

    public Effect(String bundleName, String imgUrl, String path, int maxFace, int effectType, int description, boolean local) {
        this.bundleName = bundleName;
        this.imgUrl = imgUrl;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
        this.local = local;
    }

    public Effect(String bundleName, int resId, String path, int maxFace, int effectType, int description) {
        // This stub drops resId and leaves imgUrl null and local false, whereas FaceUnity's Effect
        // keeps resId as the effect's icon.
        this(bundleName, null, path, maxFace, effectType, description, false);
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMaxFace(int maxFace) {
        this.maxFace = maxFace;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public String toString() {
        return "Effect{" + bundleName + ", " + path + ", type " + effectType + (local ? ", local" : "") + "}";
    }
}
