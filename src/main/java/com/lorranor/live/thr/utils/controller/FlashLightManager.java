package com.lorranor.live.thr.utils.controller;

import android.hardware.Camera;
import android.util.Log;

/**
 * Turns the back camera's torch on and off for the grass camera screens and remembers whether it
 * is on. Where no camera can be opened the state is still kept, so the screen's switch follows it.
 */
public class FlashLightManager {

    private static FlashLightManager instance;
    private Camera camera;
    private boolean on;

    private FlashLightManager() {
    }

    public static synchronized FlashLightManager getInstance() {
        if (instance == null) {
            instance = new FlashLightManager();
        }
        return instance;
    }

    public boolean getFlashLightState() {
        return on;
    }

    @SuppressWarnings("deprecation")
    public void startFlashLight(boolean open) {
        on = open;
        try {
            if (open) {
                if (camera == null) {
                    camera = Camera.open();
                }
                if (camera == null) return;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
            } else if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (RuntimeException e) {
            Log.w("FlashLightManager", "torch not switched: " + e.getMessage());
        }
    }

    /** Turns the torch off and lets the camera go, if it is on. */
    public void killFlashLight() {
        startFlashLight(false);
    }
}
