/*
 * Holds H5 page URLs as received, one String per page, each with a getter and setter and no other
 * logic. In the sample, every value is Constants.H5_BASE_PATH followed by a hash route. The bean
 * stores whatever full string it is given and never joins paths itself.
 */
package com.star.baselibrary.bean;

public class H5UrlBean {
    /**
     * about : http://h5.vendor.example/app/#/about/about
     * account_desc_url : http://h5.vendor.example/app/#/account_desc/account_desc
     * agent : http://h5.vendor.example/app/#/agent_income/agent_income
     * anchor_agree : http://h5.vendor.example/app/#/anchor_agree/anchor_agree
     * charm_desc : http://h5.vendor.example/app/#/charm_desc/charm_desc
     * create_agent : http://h5.vendor.example/app/#/creative_protocol/creative_protocol
     * creative : http://h5.vendor.example/app/#/creative_protocol
     * credit_rules : http://h5.vendor.example/app/#/credit_rules/credit_rules
     * distribute : http://h5.vendor.example/app/#/distribute_agree/distribute_agree
     * flow_desc : http://h5.vendor.example/app/#/flow_desc/flow_desc
     * goods_share : http://h5.vendor.example/app/#/goods_share
     * help : http://h5.vendor.example/app/#/help
     * level : http://h5.vendor.example/app/#/letter_diary
     * millet_desc : http://h5.vendor.example/app/#/millet_desc/millet_desc
     * pk_explain : http://h5.vendor.example/app/#/pk_explain/pk_explain
     * pk_record : http://h5.vendor.example/app/#/pk_record/pk_record
     * privacy_protocol : http://h5.vendor.example/app/#/privacy_protocol/privacy_protocol
     * pub_rule : http://h5.vendor.example/app/#/pub_rule/pub_rule
     * recharge : http://h5.vendor.example/app/#/recharge
     * rec_protocol : http://h5.vendor.example/app/#/rec_protocol/rec_protocol
     * red_desc : http://h5.vendor.example/app/#/red_desc/red_desc
     * reg_protocol : http://h5.vendor.example/app/#/reg_protocol/reg_protocol
     * service_agree : http://h5.vendor.example/app/#/service_agreement/service_agreement
     * taoke_help : http://h5.vendor.example/app/#/taoke_help/taoke_help
     * task_center : http://h5.vendor.example/app/#/task_center
     * task_setting : http://h5.vendor.example/app/#/task_setting/task_setting
     * team : http://h5.vendor.example/app/#/team
     * teenager_desc_url : http://h5.vendor.example/app/#/teenager_desc
     */

    private String about;
    /**
     * This field and teenager_desc_url carry a _url suffix that the other fields lack. The names
     * match the sample keys as written.
     */
    private String account_desc_url;
    /**
     * The sample points to an agent_income route. Constants.getAgentIndexUrl is a separate fixed
     * URL on another host.
     */
    private String agent;
    private String anchor_agree;
    private String charm_desc;
    /**
     * The sample value is a creative_protocol route, the same route creative's sample uses plus
     * one more segment. Go by the value, not the name.
     */
    private String create_agent;
    /**
     * The sample stops at the route name, with no repeated segment.
     */
    private String creative;
    private String credit_rules;
    private String distribute;
    private String flow_desc;
    private String goods_share;
    private String help;
    /**
     * The sample value is a letter_diary route.
     */
    private String level;
    private String millet_desc;
    private String pk_explain;
    private String pk_record;
    private String privacy_protocol;
    private String pub_rule;
    /**
     * Like help, goods_share, task_center, team and teenager_desc_url, the sample route has a
     * single segment, while most others repeat the name twice.
     */
    private String recharge;
    private String rec_protocol;
    private String red_desc;
    private String reg_protocol;
    /**
     * The sample route is spelled service_agreement, longer than the field name.
     */
    private String service_agree;
    private String taoke_help;
    /**
     * Constants.getTaskIndexUrl is a separate fixed URL on a different host, so the two can point
     * to different pages.
     */
    private String task_center;
    private String task_setting;
    /**
     * Constants.getTeamIndexUrl is likewise separate from this value.
     */
    private String team;
    private String teenager_desc_url;

    /**
     * These accessors come before about, out of field order. Order has no effect on behaviour.
     */
    public String getCredit_rules() {
        return credit_rules;
    }

    public void setCredit_rules(String credit_rules) {
        this.credit_rules = credit_rules;
    }

    /**
     * Returns null until set. Callers opening the page need a null check or a fallback built from
     * Constants.getH5BasePath.
     */
    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAccount_desc_url() {
        return account_desc_url;
    }

    public void setAccount_desc_url(String account_desc_url) {
        this.account_desc_url = account_desc_url;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAnchor_agree() {
        return anchor_agree;
    }

    public void setAnchor_agree(String anchor_agree) {
        this.anchor_agree = anchor_agree;
    }

    public String getCharm_desc() {
        return charm_desc;
    }

    public void setCharm_desc(String charm_desc) {
        this.charm_desc = charm_desc;
    }

    public String getCreate_agent() {
        return create_agent;
    }

    public void setCreate_agent(String create_agent) {
        this.create_agent = create_agent;
    }

    public String getCreative() {
        return creative;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public String getDistribute() {
        return distribute;
    }

    public void setDistribute(String distribute) {
        this.distribute = distribute;
    }

    public String getFlow_desc() {
        return flow_desc;
    }

    public void setFlow_desc(String flow_desc) {
        this.flow_desc = flow_desc;
    }

    public String getGoods_share() {
        return goods_share;
    }

    public void setGoods_share(String goods_share) {
        this.goods_share = goods_share;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMillet_desc() {
        return millet_desc;
    }

    public void setMillet_desc(String millet_desc) {
        this.millet_desc = millet_desc;
    }

    public String getPk_explain() {
        return pk_explain;
    }

    public void setPk_explain(String pk_explain) {
        this.pk_explain = pk_explain;
    }

    public String getPk_record() {
        return pk_record;
    }

    public void setPk_record(String pk_record) {
        this.pk_record = pk_record;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public void setPrivacy_protocol(String privacy_protocol) {
        this.privacy_protocol = privacy_protocol;
    }

    public String getPub_rule() {
        return pub_rule;
    }

    public void setPub_rule(String pub_rule) {
        this.pub_rule = pub_rule;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getRec_protocol() {
        return rec_protocol;
    }

    public void setRec_protocol(String rec_protocol) {
        this.rec_protocol = rec_protocol;
    }

    public String getRed_desc() {
        return red_desc;
    }

    public void setRed_desc(String red_desc) {
        this.red_desc = red_desc;
    }

    public String getReg_protocol() {
        return reg_protocol;
    }

    public void setReg_protocol(String reg_protocol) {
        this.reg_protocol = reg_protocol;
    }

    public String getService_agree() {
        return service_agree;
    }

    public void setService_agree(String service_agree) {
        this.service_agree = service_agree;
    }

    public String getTaoke_help() {
        return taoke_help;
    }

    public void setTaoke_help(String taoke_help) {
        this.taoke_help = taoke_help;
    }

    public String getTask_center() {
        return task_center;
    }

    public void setTask_center(String task_center) {
        this.task_center = task_center;
    }

    public String getTask_setting() {
        return task_setting;
    }

    public void setTask_setting(String task_setting) {
        this.task_setting = task_setting;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeenager_desc_url() {
        return teenager_desc_url;
    }

    /**
     * Stores the string as given, with no URL check, so an empty or relative value passes through
     * unchanged.
     */
    public void setTeenager_desc_url(String teenager_desc_url) {
        this.teenager_desc_url = teenager_desc_url;
    }
}
