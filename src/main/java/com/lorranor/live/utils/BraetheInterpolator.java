package com.lorranor.live.utils;

import android.animation.TimeInterpolator;

/**
 * Breathing curve: a sine pulse over the first third of the time,
 * then a squared sine over the remaining two thirds.
 */
public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {

        float result = 0;

        // Maps input 0..1 onto 0..6. taa is 2, so the rising part covers input below 1/3.
        float scaledTime = input * 6.0f;

        float taa = (1-0.6666666f) * 6;

        if(scaledTime >= 0&& scaledTime < taa){
            float half_taa = 6 * 0.33333334f;
            // Goes from 0 at input 0, through 0.5 at input 1/6, to 1 at input 1/3.
            result = (float) (0.5 + 0.5 * Math.sin(3.1416f / half_taa * (scaledTime - half_taa / 2 - 0)));
        }

        if (scaledTime >= taa && scaledTime < 6){
            float xts = (scaledTime - 2.6666667f * 6 / 2 - 0);
            float ts = 0.6666666f *6;
            // Starts at 1 where the first part ends, reaches 0.25 at input 2/3 and 0 at input 1.
            result = (float) Math.pow(0.5 + 0.5 * Math.sin(3.1416f / ts * xts), 2);
        }

        // Input outside [0, 1), including exactly 1, returns 0.
        return result;

    }
}
