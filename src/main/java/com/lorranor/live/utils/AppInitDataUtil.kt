/*
 * Turns the app-setup JSON stored in preferences under "init_app" into one shared, read-only set
 * of names, switches and page links. The companion parses that string once into initBean. The
 * single instance copies values out of initBean when it is first built, so both reflect what was
 * stored at first use and ignore later writes. Fields read through ?., so a missing bean or
 * section gives null, false or the fallback written beside the field.
 */
package com.lorranor.live.utils

import com.lorranor.live.entity.response.InitAppResponse
import com.star.baselibrary.util.GsonUtils
import com.star.baselibrary.util.SPUtils
import kotlin.LazyThreadSafetyMode

/**
 * Every member is a property initializer, so all reads of initBean happen once, while the one
 * instance is being constructed.
 */
class AppInitDataUtil private constructor() {
    companion object {
        /**
         * Renames the Java getter so it does not clash with getInstant() below, which would
         * otherwise have the same JVM signature.
         */
        @get:JvmName("instantValue")
        val instant: AppInitDataUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED makes concurrent first callers share one construction, and the private
            // constructor leaves this as the only place an instance is made.
            AppInitDataUtil()
        }

        /** the same instance, as the callers that write it as a call get it */
        fun getInstant() = instant

        /** This companion under the name some Java screens reach it by. */
        @JvmField
        val Companion_2: AppInitDataUtil.Companion = this

         /**
          * Also lazy and synchronized, so the preference string is parsed at most once. The first
          * construction of the instance triggers the parse, unless something read initBean
          * earlier.
          */
         val initBean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // A missing key is read as the empty-string default passed here.
            GsonUtils.fromJson(SPUtils.getInstance().getString("init_app", ""), InitAppResponse::class.java)
        }
    }
    
    /**
     * 应用名称前缀
     */
    val appPrefixName = initBean?.app_base_info?.app_prefix_name

    /**
     * 应用名称
     */
    val appName = initBean?.app_base_info?.app_name

    /**
     * 水印
     */
    val waterMarker = initBean?.water_marker


    /**
     * 客服电话
     */
    val telephone = initBean?.app_base_info?.contact_tel ?: "400-000-0000"


    /**
     * 账户/账号名称
     */
    val appAccountName = initBean?.app_base_info?.app_account_name ?: "号"

    /**
     * 充值单位，比如: 钻石
     */
    val currencyName = initBean?.app_base_info?.app_recharge_unit ?: "钻石"

    /**
     * 充值时长
     */
    val chargeRecDuration = initBean?.charge_rec_duration

    /**
     * pk玩法说明页
     */
    val pkExplain = initBean?.h5_urls?.pk_explain


    /**
     * pk开播说明页
     */
    val pkRecord = initBean?.h5_urls?.pk_record

    /**
     * 蜜粉规则
     */
    val milletDesc = initBean?.h5_urls?.millet_desc

    /**
     * 任务设置
     */
    val taskSetting = initBean?.h5_urls?.task_setting ?: ""

    /**
     * 魅力值说明
     */
    val charmDesc = initBean?.h5_urls?.charm_desc

    /**
     * 关于我们
     */
    val aboutUs = initBean?.h5_urls?.about

    /**
     * 帮助中心
     */
    val help = initBean?.h5_urls?.help

    /**
     * 我的等级
     */
    val myGrade = initBean?.h5_urls?.level

    /**
     * 充值协议
     */
    val recProtocol = initBean?.h5_urls?.rec_protocol

    /**
     * 隐私说明
     */
    val privacyProtocol = initBean?.h5_urls?.privacy_protocol

    /**
     * 注册协议
     */
    val regProtocol = initBean?.h5_urls?.reg_protocol

    /**
     * 淘宝帮助说明
     */
    val goodsLiveReadHelp = initBean?.h5_urls?.taoke_help

    /**
     * 淘宝规则
     */
    val pubRule = initBean?.h5_urls?.pub_rule

    /**
     * 淘宝creative
     */
    val creative = initBean?.h5_urls?.creative

    /**
     * 商品分享
     */
    val goodsShare = initBean?.h5_urls?.goods_share
    /**
     * 流水明细页
     */
    val flowDesc = initBean?.h5_urls?.flow_desc
    /**
     * 动态设置
     */
    @get:JvmName("dynamicSwitchValue")
    val dynamicSwitch = initBean?.activity?.is_dynamic_open==1
    /**
     * 任务中心
     */
    val taskSwitch = initBean?.activity?.is_user_task_open==1
    /**
     * 任务中心地址
     */
    val myTask = initBean?.h5_urls?.task_center
    /**
     * 商品橱窗
     */
    val goodsWindowSwitch = initBean?.shop?.user_shop==1

    /**
     * 公会
     */
    val guildSwitch = initBean?.activity?.agent_front_status==1

    /**
     * 团队
     */
    val teamSwitch = initBean?.activity?.team_status==1

    /**
     * 私信
     */
    @get:JvmName("personalCommunicationSwitchValue")
    val personalCommunicationSwitch = initBean?.activity?.private_letter_status==1

    /**
     * 主播协议
     */
    val anchorAgree = initBean?.h5_urls?.anchor_agree
    /**
     * 客服协议
     */
    val serviceAgree = initBean?.h5_urls?.service_agree

    /**
     * 青少年协议
     */
    val youthAgreement = initBean?.h5_urls?.teenager_desc_url

    /**
     * 青少年模式
     */
    val youthModeSwitch = initBean?.teenager?.teenager_model_switch==1

    /**
     * 注销协议,解除账户
     */
    val clearAccountAgreement = initBean?.h5_urls?.account_desc_url

    /**
     * 我的团队
     */
    val myTeam = initBean?.h5_urls?.team

    /**
     * 我的代理
     */
    val agent = initBean?.h5_urls?.agent

    /**
     * 创建代理
     */
    val createAgent = initBean?.h5_urls?.create_agent

    /**
     * 分销认证规则
     */
    val distribute = initBean?.h5_urls?.distribute

    /**
     * 客服链接
     */
    val customerService = initBean?.customer_service?.link

    /**
     * 客服类型
     */
    val customerServiceType = initBean?.customer_service?.type

    /**
     * 小程序店铺客服  1 打开 0 关闭
     */
    @get:JvmName("isOpenShopServiceValue")
    val isOpenShopService = initBean?.shop?.is_shop_open == 1

    /** These three, as the screens that read them with a call get them. */
    fun getDynamicSwitch() = dynamicSwitch
    /**
     * The property's getter is renamed personalCommunicationSwitchValue, so this explicit function
     * can keep the plain Java getter name without a signature clash.
     */
    fun getPersonalCommunicationSwitch() = personalCommunicationSwitch
    /**
     * Kotlin gives a property starting with "is" the getter name isOpenShopService(), which is why
     * the property's getter above is renamed. Switches compare with ==1, so a null value, for
     * example from an absent shop section, gives false, and only the value 1 gives true.
     */
    fun isOpenShopService() = isOpenShopService

    /**
     * 微信小程序AppId
     */
    val weappAppId = initBean?.weapp_appid?:""
}
