/*
 * Holds app flags and small values as function-typed properties, each a lambda rather than a
 * method. Lambdas with a Context receiver read or write stored entries through SharedPreUtil. The
 * no-argument ones read or change properties on the MyApplication singleton, so callers need no
 * Context for them. Most Boolean checks compare a property string with "1".
 */
package com.lorranor.live.utils

import android.content.Context
import com.lorranor.live.application.MyApplication

object AppStatsUtil {

    val saveUnionApplicationAnchor: Context.(Boolean) -> Unit = {
        SharedPreUtil.getInsatance().put(this, "union_application", it)
    }
    val getUnionApplicationAnchor: Context.(Boolean) -> Boolean = {
        SharedPreUtil.getInsatance().getBoolean(this, "union_application", it)
    }
    /*
    * anchor user type
    * */
    val saveApplyAnchorType: Context.(Boolean) -> Unit = {
        SharedPreUtil.getInsatance().put(this, "app_anchor_type", it)
    }
    /**
     * Reads the "anchor_open_stats" property, a different key from the "app_anchor_type" entry
     * that saveApplyAnchorType writes.
     */
    val getApplyAnchorType: () -> Boolean = {
        MyApplication.getInstance().getProperty("anchor_open_stats") == "1"
    }

    /**
     * Uses the package name as the entry key, so the key follows the application id.
     */
    val saveFirstJoinApp: Context.(Boolean) -> Unit = {
        SharedPreUtil.getInsatance().put(this, packageName, it)
    }
    val getFirstJoinApp: Context.(Boolean) -> Boolean = {
        SharedPreUtil.getInsatance().getBoolean(this, packageName,it)
    }

    val saveString: Context.(String,String?) -> Unit = { name , value ->
        SharedPreUtil.getInsatance().put(this, name , value)
    }
    /**
     * Converts whatever get returns with toString(), so the caller always receives a String.
     */
    val getValueString: Context.(String,String) -> String = { name , value ->
        SharedPreUtil.getInsatance().get(this, name, value).toString()
    }

    val isOpenOneKeyLogin: () -> Boolean = {
        MyApplication.getInstance().getProperty("one_key_login") == "1"
    }

    /**
     * Writes "0", which isOpenOneKeyLogin treats as off because only "1" counts as on.
     */
    val saveCloseOneKeyLogin: () -> Unit = {
        MyApplication.getInstance().setProperty("one_key_login", "0")
    }

    /**
     * Unlike the other flags, any value but "0" counts as on, an empty string included;
     * getInviteCode returns the same raw string.
     */
    val isOpenInviteCode: () -> Boolean = {
        MyApplication.getInstance().getProperty("invite_code") != "0"
    }

    val getInviteCode: () -> String = {
        MyApplication.getInstance().getProperty("invite_code")
    }

    val saveFirstWindow: Context.(String,String) -> Unit = { key, name ->
        SharedPreUtil.getInsatance().put(this, key , name)
    }
    val getFirstWindow: Context.(String,String) -> String = { key, name ->
        SharedPreUtil.getInsatance().getString(this, key, name)
    }

    val getDistributeStats: () -> Boolean = {
        MyApplication.getInstance().getProperty("distribute_status", "0") == "1"
    }

    val getDistributeName: () -> String = {
        MyApplication.getInstance().getProperty("distribute_name", "")
    }

    val isFirstCharge: () -> Boolean = {
        MyApplication.getInstance().getProperty("isFirstCharge", "0") == "1"
    }

    val isLotteryStatus: () -> Boolean = {
        MyApplication.getInstance().getProperty("lottery_status", "0") == "1"
    }

    val isRedPacketStatus: () -> Boolean = {
        MyApplication.getInstance().getProperty("red_packet_status", "0") == "1"
    }

    val isVoiceSetting: () -> Boolean = {
        MyApplication.getInstance().getProperty("voice_setting", "0") == "1"
    }

    val getLiveRoomName: () -> String = {
        MyApplication.getInstance().getProperty("live_room_name", "")
    }
}
