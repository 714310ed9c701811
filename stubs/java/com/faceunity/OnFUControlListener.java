// Plain stand-in for the FaceUnity beauty module (com.faceunity): the beauty settings a panel changes.
package com.faceunity;

import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;

public interface OnFUControlListener {
    void onEffectSelected(Effect effect);

    void onMusicFilterTime(long time);

    void onFilterNameSelected(Filter filter);

    void onFilterLevelSelected(float level);

    void onBlurLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onRedLevelSelected(float level);

    void onCheekThinningSelected(float level);

    void onEyeEnlargeSelected(float level);

    void onIntensityChinSelected(float level);

    void onIntensityForeheadSelected(float level);

    void onIntensityNoseSelected(float level);
}
