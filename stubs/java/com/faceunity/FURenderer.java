// Plain stand-in for the FaceUnity beauty module (com.faceunity): the beauty renderer. The real one needs its native
// engine and a licence. Here the licence is never granted (initFURenderer refuses every key), so
// frames pass through unchanged; the settings chosen are kept and answered by getLevel.
package com.faceunity;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

public class FURenderer implements OnFUControlListener {
    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    private Effect effect;
    private Filter filter;
    private boolean itemsLoaded;
    /** the beauty levels set, by the engine's parameter name (color_level, blur_level, …) */
    private final Map<String, Float> levels = new HashMap<>();

    private FURenderer(Builder builder) {
        effect = builder.effect;
    }

    /** Checks the licence; no key is accepted here. */
    public static boolean initFURenderer(Application context, byte[] authpack) {
        return false;
    }

    public void onSurfaceCreated() {
        itemsLoaded = false;
    }

    public void onSurfaceDestroyed() {
        itemsLoaded = false;
    }

    public void loadItems() {
        itemsLoaded = true;
    }

    /** Releases the loaded items; true if there were any. */
    public boolean destroyItems() {
        boolean had = itemsLoaded;
        itemsLoaded = false;
        return had;
    }

    public int onDrawFrame(int textureId, int width, int height) {
        return textureId;
    }

    public int onDrawFrame(int textureId, int width, int height, boolean mirror) {
        return textureId;
    }

    public void onCameraChange(int cameraFacing, int orientation) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void onEffectSelected(Effect effect) {
        this.effect = effect;
    }

    @Override
    public void onMusicFilterTime(long time) {
    }

    @Override
    public void onFilterNameSelected(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void onFilterLevelSelected(float level) {
        levels.put("filter_level", level);
    }

    @Override
    public void onBlurLevelSelected(float level) {
        levels.put("blur_level", level);
    }

    @Override
    public void onColorLevelSelected(float level) {
        levels.put("color_level", level);
    }

    @Override
    public void onRedLevelSelected(float level) {
        levels.put("red_level", level);
    }

    @Override
    public void onCheekThinningSelected(float level) {
        levels.put("cheek_thinning", level);
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        levels.put("eye_enlarging", level);
    }

    @Override
    public void onIntensityChinSelected(float level) {
        levels.put("intensity_chin", level);
    }

    @Override
    public void onIntensityForeheadSelected(float level) {
        levels.put("intensity_forehead", level);
    }

    @Override
    public void onIntensityNoseSelected(float level) {
        levels.put("intensity_nose", level);
    }

    /** The level in effect of this beauty parameter, or null while none was set. */
    public Float getLevel(String param) {
        return levels.get(param);
    }

    public static class Builder {
        private Effect effect;

        public Builder(Context context) {
        }

        public Builder inputTextureType(int type) {
            return this;
        }

        public Builder createEGLContext(boolean create) {
            return this;
        }

        public Builder needReadBackImage(boolean read) {
            return this;
        }

        public Builder setNeedFaceBeauty(boolean need) {
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            return this;
        }

        public Builder defaultEffect(Effect effect) {
            this.effect = effect;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
