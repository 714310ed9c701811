/*
 * Maps level and gender strings to drawable ids. Each string is parsed with StringUtils.toInt, and
 * the number picks an entry from the MipmapRes arrays by direct index or by level band. User
 * levels and anchor levels use separate arrays and band tables, and the icon and background arrays
 * of each kind are banded the same way so they stay paired. A resource name can also be resolved
 * at runtime through getIdentifier.
 */
package com.lorranor.live.utils;

import android.content.Context;

import com.lorranor.live.R;

public class LiveUtils {

    /**
     * 获取等级
     * 用户心中等级
     */
    public static int getLevelRes(String id) {
        // Levels 1 to 80 use index level minus 1, so "5" gives index 4. Level 0 shares index 0
        // with level 1, and any level of 81 or more is held at index 79.
        int lve = StringUtils.getInsatance().toInt(id);
        if (lve < 81) {
            return MipmapRes.LevelImg[lve == 0 ? lve : lve - 1];
        } else {
            return MipmapRes.LevelImg[79];
        }

    }

    /**
     * 获取等级
     * 主播等级
     */
    public static int getLiveLevelRes(String id) {
        // Anchor images use the same indexing: "12" gives index 11, and "90" gives index 79.
        int lve = StringUtils.getInsatance().toInt(id);
        if (lve < 81) {
            return MipmapRes.liveAnchorLevelImg[lve == 0 ? lve : lve - 1];
        } else {
            return MipmapRes.liveAnchorLevelImg[79];
        }

    }

    /**
     * 获取性别
     */
    public static int getSexRes(String sex) {

        // A parsed 1 gives the male icon and 0 gives resource id 0, meaning no icon. Any other
        // number, such as 2, gives the woman icon.
        return StringUtils.getInsatance().toInt(sex) == 1
                ? R.mipmap.image_gender_male_age :
                ((StringUtils.getInsatance().toInt(sex) == 0) ?
                        0 : R.mipmap.image_gender_woman_age);

    }


    /**
     * 按文件名获取 mipmap 资源 ID
     */
    public static int getDrawResourceID(Context context, String filePath) {
        /*
         * getIdentifier(String name, String defType, String defPackage)
         * 参数含义：name代表文件名，defType代表文件类型，defPackage代表包名
         */
        return context.getResources().getIdentifier(filePath, "mipmap", context.getPackageName());
    }

    /**
     * Eight level bands map to indices 0 to 7 of LevelResId, for example level 30 falls in 27–33
     * and gives index 5. Level 0 and anything above 50 match no band.
     */
    public static int getLevelResId(String id) {
        int lve = StringUtils.getInsatance().toInt(id);
        if (lve >= 1 && lve <= 6) {
            return MipmapRes.LevelResId[0];
        } else if (lve >= 7 && lve <= 10) {
            return MipmapRes.LevelResId[1];

        } else if (lve >= 11 && lve <= 15) {
            return MipmapRes.LevelResId[2];

        } else if (lve >= 16 && lve <= 20) {
            return MipmapRes.LevelResId[3];

        } else if (lve >= 21 && lve <= 26) {
            return MipmapRes.LevelResId[4];

        } else if (lve >= 27 && lve <= 33) {
            return MipmapRes.LevelResId[5];

        } else if (lve >= 34 && lve <= 40) {
            return MipmapRes.LevelResId[6];

        } else if (lve >= 41 && lve <= 50) {
            return MipmapRes.LevelResId[7];

        }
        // Levels outside every band end here, so level 0 and level 60 both get index 8.
        return MipmapRes.LevelResId[8];
    }

    /**
     * The bands are identical to getLevelResId, so an icon and its background always come from the
     * same index. Changing a band in one method means changing it in the other.
     */
    public static int getLevelBgResId(String id) {
        int lve = StringUtils.getInsatance().toInt(id);
        if (lve >= 1 && lve <= 6) {
            return MipmapRes.LevelBgResId[0];
        } else if (lve >= 7 && lve <= 10) {
            return MipmapRes.LevelBgResId[1];
        } else if (lve >= 11 && lve <= 15) {
            return MipmapRes.LevelBgResId[2];

        } else if (lve >= 16 && lve <= 20) {
            return MipmapRes.LevelBgResId[3];

        } else if (lve >= 21 && lve <= 26) {
            return MipmapRes.LevelBgResId[4];

        } else if (lve >= 27 && lve <= 33) {
            return MipmapRes.LevelBgResId[5];

        } else if (lve >= 34 && lve <= 40) {
            return MipmapRes.LevelBgResId[6];

        } else if (lve >= 41 && lve <= 50) {
            return MipmapRes.LevelBgResId[7];
        }

        return MipmapRes.LevelBgResId[8];
    }

    /**
     * Anchor bands are mostly five levels wide, but 51–57 and 58–65 are wider. Fourteen bands map
     * to indices 0 to 13, so level 60 gives index 11.
     */
    public static int getLiveLevelResId(String id) {
        int lve = StringUtils.getInsatance().toInt(id);
        if (lve >= 1 && lve <= 5) {
            return MipmapRes.liveAnchorLevelResId[0];
        } else if (lve >= 6 && lve <= 10) {
            return MipmapRes.liveAnchorLevelResId[1];
        } else if (lve >= 11 && lve <= 15) {
            return MipmapRes.liveAnchorLevelResId[2];

        } else if (lve >= 16 && lve <= 20) {
            return MipmapRes.liveAnchorLevelResId[3];

        } else if (lve >= 21 && lve <= 25) {
            return MipmapRes.liveAnchorLevelResId[4];

        } else if (lve >= 26 && lve <= 30) {
            return MipmapRes.liveAnchorLevelResId[5];

        } else if (lve >= 31 && lve <= 35) {
            return MipmapRes.liveAnchorLevelResId[6];

        } else if (lve >= 36 && lve <= 40) {
            return MipmapRes.liveAnchorLevelResId[7];

        } else if (lve >= 41 && lve <= 45) {
            return MipmapRes.liveAnchorLevelResId[8];

        } else if (lve >= 46 && lve <= 50) {
            return MipmapRes.liveAnchorLevelResId[9];

        } else if (lve >= 51 && lve <= 57) {
            return MipmapRes.liveAnchorLevelResId[10];

        } else if (lve >= 58 && lve <= 65) {
            return MipmapRes.liveAnchorLevelResId[11];

        } else if (lve >= 66 && lve <= 70) {
            return MipmapRes.liveAnchorLevelResId[12];

        } else if (lve >= 71 && lve <= 75) {
            return MipmapRes.liveAnchorLevelResId[13];


        }
        // Level 0, and any level above 75, falls through to index 14.
        return MipmapRes.liveAnchorLevelResId[14];
    }

    /**
     * Uses the same bands as getLiveLevelResId so each anchor icon pairs with the background at
     * the same index, including the fallback at 14.
     */
    public static int getLiveLevelBgResId(String id) {
        int lve = StringUtils.getInsatance().toInt(id);
        if (lve >= 1 && lve <= 5) {
            return MipmapRes.liveAnchorBgLevelResId[0];
        } else if (lve >= 6 && lve <= 10) {
            return MipmapRes.liveAnchorBgLevelResId[1];
        } else if (lve >= 11 && lve <= 15) {
            return MipmapRes.liveAnchorBgLevelResId[2];

        } else if (lve >= 16 && lve <= 20) {
            return MipmapRes.liveAnchorBgLevelResId[3];

        } else if (lve >= 21 && lve <= 25) {
            return MipmapRes.liveAnchorBgLevelResId[4];

        } else if (lve >= 26 && lve <= 30) {
            return MipmapRes.liveAnchorBgLevelResId[5];

        } else if (lve >= 31 && lve <= 35) {
            return MipmapRes.liveAnchorBgLevelResId[6];

        } else if (lve >= 36 && lve <= 40) {
            return MipmapRes.liveAnchorBgLevelResId[7];

        } else if (lve >= 41 && lve <= 45) {
            return MipmapRes.liveAnchorBgLevelResId[8];

        } else if (lve >= 46 && lve <= 50) {
            return MipmapRes.liveAnchorBgLevelResId[9];

        } else if (lve >= 51 && lve <= 57) {
            return MipmapRes.liveAnchorBgLevelResId[10];

        } else if (lve >= 58 && lve <= 65) {
            return MipmapRes.liveAnchorBgLevelResId[11];

        } else if (lve >= 66 && lve <= 70) {
            return MipmapRes.liveAnchorBgLevelResId[12];

        } else if (lve >= 71 && lve <= 75) {
            return MipmapRes.liveAnchorBgLevelResId[13];


        }
        return MipmapRes.liveAnchorBgLevelResId[14];
    }

}
