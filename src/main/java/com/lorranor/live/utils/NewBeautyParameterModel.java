/*
 * Holds the current beauty-filter levels as static fields shared by the whole process and maps UI
 * view ids to them. getValueByLive reads the level for a view id. setValueByLive writes the level
 * for a view id and also persists it through SharedPreUtil, using one key per setting. Both
 * methods cover the same eight ids. The class has no instance members, so everything goes through
 * its static state.
 */
package com.lorranor.live.utils;

import com.faceunity.entity.Filter;
import com.faceunity.utils.FilterEnum;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

/*
 * Fu道具美颜参数控制类
 */
public abstract class NewBeautyParameterModel {
    public static final String TAG = NewBeautyParameterModel.class.getSimpleName();
    public static final String sStrFilterLevel = "FilterLevel_";
    /**
     * 滤镜强度
     */
    public static Map<String, Float> sFilterLevel = new HashMap<>();

    public static Filter sFilterName = FilterEnum.nature_beauty.filter();
    /**
     * 美白强度
     */
    private static float sColorLevel = 0.5f;
    /**
     * 磨皮强度
     */
    private static float sHeavyBlurLevel = 0.7f;
    /**
     * 瘦脸
     */
    private static float sCheekThinning = 0.4f;
    /**
     * 大眼
     */
    private static float sEyeEnlarging = 0.4f;
    /**
     * 红润
     */
    private static float sRedLevel = 0.5f;
    /**
     * 下巴
     */
    private static float sIntensityChin = 0.3f;
    /**
     * 额头
     */
    private static float sIntensityForehead = 0.3f;
    /**
     * 瘦鼻
     */
    private static float sIntensityNose = 0.5f;




    /**
     * Resolves a view id to its level by comparing it against each handled id in turn. For
     * example, R.id.beauty_box_white yields sColorLevel, which is 0.5 until it is changed.
     */
    public static float getValueByLive(int type) {
        if (type == R.id.beauty_box_buffing) {
            return sHeavyBlurLevel;
        } else if (type == R.id.beauty_box_white) {
            return sColorLevel;
        } else if (type == R.id.beauty_ruddy_seek_bar_new) {
            return sRedLevel;
        } else if (type == R.id.beauty_box_thin_face) {
            return sCheekThinning;
        } else if (type == R.id.beauty_box_chin_seek_bar) {
            return sIntensityChin;
        } else if (type == R.id.beauty_box_forehead_seek_bar) {
            return sIntensityForehead;
        } else if (type == R.id.beauty_box_nose_seek_bar) {
            return sIntensityNose;
        } else if (type == R.id.beauty_box_big_eye) {
            return sEyeEnlarging;
        }

        // Any id outside the eight handled ones falls through to 0, which cannot be told apart
        // from a level that was set to 0.
        return 0;
    }

    /**
     * Updates the in-memory level for the view id and saves the same value with the application
     * context, so the field and the stored copy stay in step. An unknown id changes and stores
     * nothing, and the value is kept as given, with no range check.
     */
    public static void setValueByLive(int type, float value) {
        if (type == R.id.beauty_box_buffing) {
            sHeavyBlurLevel = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_blur",value);
        } else if (type == R.id.beauty_box_white) {
            sColorLevel = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_white",value);
        } else if (type == R.id.beauty_box_big_eye) {
            sEyeEnlarging = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_big_eye",value);
        } else if (type == R.id.beauty_box_thin_face) {
            sCheekThinning = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_thin_face",value);
        } else if (type == R.id.beauty_ruddy_seek_bar_new) {
            sRedLevel = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_ruddy",value);
        } else if (type == R.id.beauty_box_chin_seek_bar) {
            sIntensityChin = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_chin",value);
        } else if (type == R.id.beauty_box_forehead_seek_bar) {
            sIntensityForehead = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_forehead",value);
        } else if (type == R.id.beauty_box_nose_seek_bar) {
            sIntensityNose = value;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(),"beauty_nose",value);
        }
    }

}
