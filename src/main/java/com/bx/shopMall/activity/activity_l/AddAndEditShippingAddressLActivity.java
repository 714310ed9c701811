/*
 * Lets the user create a new shipping address or edit or delete an existing one, chosen by the
 * "addressType" intent extra. initView fills the form and loads the region tree from the cached
 * "allAreaList" JSON, fetching it from the server when no cache is present. initAddressData
 * flattens that tree into three parallel lists (provinces, per-province cities, per-city
 * districts) that feed a three-column picker, whose selection sets the region ids and the area
 * text. Save and delete clicks pass through canAdd or a confirm dialog, send the matching request,
 * and on success set result 1001 and finish.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.AllAreaListBean;
import com.bx.shopMall.bean.ShippingAddressItemLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.utils.GsonUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAndEditShippingAddressLActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText etConsignee;
    private EditText etMobile;
    private LinearLayout llArea;
    private TextView etArea;
    private EditText etMoreAddress;
    private ImageView imgBtn;
    private ImageView imgDeleteAddress,imgSaveAddress;
    private ImageView imgSaveSet;
    private TitleBar tbBar;

    /**
     * Read from the "addressType" intent extra with 1 as the default, so a launch without the
     * extra opens in add mode.
     */
    private int type = 1;//1.添加 其他.编辑
    private ShippingAddressItemLBean.ListBean editDetail;
    /**
     * Default flag sent as is_default: 1 or 0, toggled by img_btn and copied from the edited
     * address in edit mode, so a new address starts as default.
     */
    private int setDefault = 1;
    /**
     * The three region ids come from the edited address and then from the picker callback. A new
     * address holds 0 until the user picks a region, and that 0 is what add sends.
     */
    private int proId;
    private int cityId;
    private int areaId;
    /**
     * Raw JSON of the region tree as stored under "allAreaList"; it is only compared with "" to
     * decide whether to fetch from the server.
     */
    private String allAreaList;
    /**
     * Parsed region tree, filled from the cache in initView and replaced by the server data in
     * getAllAreaList; initAddressData copies it into provinces.
     */
    private List<AllAreaListBean> allAreaListBeanList = new ArrayList<>();
    /**
     * Built on first use in showOptionsPicker and kept for the life of the activity.
     */
    private OptionsPickerView optionsPicker;
    /**
     * citys.get(i) holds the cities of provinces.get(i), so index i in both lists always refers to
     * the same province.
     */
    private List<List<AllAreaListBean.CityBean>> citys = new ArrayList<>();
    /**
     * areas.get(i).get(j) holds the districts of city j in province i; each inner list has at
     * least one entry because of the placeholder added in initAddressData.
     */
    private List<List<List<AllAreaListBean.CityBean.AreaBean>>> areas = new ArrayList<>();
    private List<AllAreaListBean> provinces = new ArrayList<>();
    /**
     * Becomes true only once initAddressData has seen at least one province; until then clicks on
     * the area row are ignored.
     */
    private boolean addressOk =  false;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_edit_shipping_address;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        etConsignee = findViewById(R.id.et_consignee);
        etMobile = findViewById(R.id.et_mobile);
        llArea = findViewById(R.id.ll_area);
        etArea = findViewById(R.id.et_area);
        etMoreAddress = findViewById(R.id.et_more_address);
        imgBtn = findViewById(R.id.img_btn);
        imgSaveSet = findViewById(R.id.img_save_set);
        imgDeleteAddress = findViewById(R.id.img_delete_address);
        imgSaveAddress = findViewById(R.id.img_save_address);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.white).titleBarMarginTop(tbBar).navigationBarDarkIcon(true)
                .init();
        type = getIntent().getIntExtra("addressType", 1);
        editDetail = (ShippingAddressItemLBean.ListBean) getIntent().getSerializableExtra("editDetail");
        // The cached list is parsed before the emptiness check; when nothing is cached a fetch
        // starts, and its success rebuilds the picker data later.
        allAreaList = SPUtils.getInstance().getString("allAreaList", "");
        allAreaListBeanList.addAll(GsonUtils.getInsatance().jsonToList(allAreaList,AllAreaListBean.class));
        if("".equals(allAreaList)){
            getAllAreaList();
        }
        // Runs right away with whatever the cache held, so the picker can open without waiting for
        // the network when a cache exists.
        initAddressData();
        if (type == 1) {
            //添加地址
            tbBar.setBigTitleText(getString(R.string.goods_create_address));
            imgSaveAddress.setVisibility(View.VISIBLE);
            imgSaveSet.setVisibility(View.GONE);
            imgDeleteAddress.setVisibility(View.GONE);
        } else {
            //编辑地址
            tbBar.setBigTitleText(getString(R.string.goods_edite_address));
            imgSaveAddress.setVisibility(View.GONE);
            imgSaveSet.setVisibility(View.VISIBLE);
            imgDeleteAddress.setVisibility(View.VISIBLE);
            // Without editDetail the edit form stays empty and the region ids keep their zero
            // values.
            if (editDetail != null) {
                etConsignee.setText(editDetail.getName());
                etMobile.setText(editDetail.getMobile());
                etArea.setText(editDetail.getFull_address());
                etMoreAddress.setText(editDetail.getAddress());
                proId = editDetail.getProvince_id();
                cityId = editDetail.getCity_id();
                areaId = editDetail.getDistrict_id();
                setDefault = editDetail.getIs_default();
                if (editDetail.getIs_default() == 1) {
                    imgBtn.setImageResource(R.mipmap.set_button_ok_shop);
                } else {
                    imgBtn.setImageResource(R.mipmap.set_button_close_shop);
                }
            }
        }

        tbBar.initView();
        llArea.setOnClickListener(this);       //显示选择栏
        imgBtn.setOnClickListener(this);
        imgDeleteAddress.setOnClickListener(this);  //删除地址
        imgSaveAddress.setOnClickListener(this);    //保存地址
        imgSaveSet.setOnClickListener(this);    //保存编辑
    }

    /**
     * Rebuilds the picker lists from allAreaListBeanList; clearing them first makes a second call
     * after the network load replace the data rather than append to it.
     */
    private void initAddressData() {
        provinces.clear();
        citys.clear();
        areas.clear();
        provinces.addAll(allAreaListBeanList);
        for (int i = 0; i < provinces.size(); i++) {
            List<AllAreaListBean.CityBean> cityBeans = new ArrayList<>();
            List<List<AllAreaListBean.CityBean.AreaBean>> areaBeans = new ArrayList<>();
            // Each city gets a new bean holding only its name and id, while its districts go into
            // the matching position of areas.
            for (AllAreaListBean.CityBean cityBean : provinces.get(i).getCity()) {
                String cityName = cityBean.getName();
                int id = cityBean.getId();
                AllAreaListBean.CityBean mCity = new AllAreaListBean.CityBean();
                mCity.setName(cityName);
                mCity.setCityname(cityName);
                mCity.setId(id);
                cityBeans.add(mCity);
                List<AllAreaListBean.CityBean.AreaBean> areasList = new ArrayList<>();
                // A city with a null or empty district list gets one entry with id 0 and an empty
                // name; onOptionsSelect later sees that empty name and shows only province and
                // city.
                if (cityBean.getArea() == null || cityBean.getArea().size() == 0) {
                    // 无区县时占位一个空区，保证三级联动的层级一致
                    AllAreaListBean.CityBean.AreaBean mArea = new AllAreaListBean.CityBean.AreaBean();
                    mArea.setId(0);
                    mArea.setName("");
                    mArea.setAreaname("");
                    areasList.add(mArea);
                } else {
                    for (AllAreaListBean.CityBean.AreaBean areaBean : cityBean.getArea()) {
                        areasList.add(areaBean);
                    }
                }
                areaBeans.add(areasList);
            }
            citys.add(cityBeans);
            areas.add(areaBeans);
            // Set inside the loop, so with an empty province list the flag stays false.
            addressOk = true;
        }
    }

    /**
     * Requests the full region tree; the request sends no parameters.
     */
    private void getAllAreaList() {
        HashMap<String, Object> params = new HashMap<>();
        AppApiService.getInstance().getAllAreaList(params, new NetObserver<BaseResponse<List<AllAreaListBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<AllAreaListBean>> response) {
                // The response data is turned into JSON and read back into allAreaListBeanList,
                // then passed through initAddressData so the picker lists are rebuilt.
                String out = GsonUtils.getInsatance().beanToJson(response.getData());
                allAreaListBeanList.clear();
                allAreaListBeanList.addAll(GsonUtils.getInsatance().jsonToList(out, AllAreaListBean.class));
                initAddressData();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a log line is written, so addressOk keeps its earlier value and
                // the area row stays inactive if nothing was cached.
                Log.e("allAreaList","---------->"+msg);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    /**
     * Builds a confirm dialog from dialog_confirm_order with the delete title and text; only the
     * sure button runs deleteAdress, and the close button just dismisses the dialog.
     */
    private void showCancelDialog() {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        TextView tvClose = mView.findViewById(R.id.tv_close);
        TextView tvSure = mView.findViewById(R.id.tv_sure);
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        TextView tvContent = mView.findViewById(R.id.tv_content);
        tvTitle.setText(R.string.dialog_goods_del_address);
        tvContent.setText(R.string.dialog_goods_confirm_del_address);
        BaseNewDialog.Companion.getInstance().isCancelable(true)
                .setWindow(0.9, 0)
                .setLayoutView(mView)
                .setOnSureClickListener(tvSure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        deleteAdress();
                        dialog.dismiss();
                    }
                })
                .setOnCancelClickListener(tvClose)
                .showCenter();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:      //显示选择栏
                KeyboardUtils.hideSoftInput(this);
                // The keyboard is hidden first so it does not cover the picker; the picker does
                // not open until region data exists.
                if (!addressOk)
                    return;
                showOptionsPicker();
                break;

            case R.id.img_btn:
                // Flips between 1 and 0 and swaps the icon; any other value is left alone, so the
                // toggle does nothing if the edited address held something else.
                if (setDefault == 1) {
                    setDefault = 0;
                    imgBtn.setImageResource(R.mipmap.set_button_close_shop);
                } else if (setDefault == 0) {
                    setDefault = 1;
                    imgBtn.setImageResource(R.mipmap.set_button_ok_shop);
                }
                break;
            case R.id.img_save_address:
                // Add and edit use the same checks; the request starts only when all of them pass.
                if (canAdd()){
                    addAddress();
                }
                break;
            case R.id.img_save_set:
                if (canAdd()){
                    editAddress();
                }
                break;
            case R.id.img_delete_address:
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: name present, at
     * least two characters and not numeric, mobile present and valid, area text set, detail
     * address set.
     */
    private boolean canAdd() {
        String consignee = etConsignee.getText().toString();
        if (consignee.equals("")) {
            ToastUtils.showLong(R.string.toast_write_name);
            return false;
        }
        if (consignee.length() < 2) {
            ToastUtils.showLong("姓名不能少于两个字");
            return false;
        }
        // Example: "12" is rejected as numeric, while a single digit never reaches this test
        // because the length check returns first.
        if (isNumeric(consignee)) {
            ToastUtils.showLong("姓名不能纯数字");
            return false;
        }
        String mobile = etMobile.getText().toString();
        if (mobile.equals("")) {
            ToastUtils.showLong(R.string.toast_write_phone_num);
            return false;
        }

        if (!isMobileNO(mobile)) {
            ToastUtils.showLong(R.string.toast_write_right_phone_num);
            return false;
        }
        // Only the visible area text is checked; in edit mode it is prefilled from full_address,
        // so the ids need not come from the picker.
        String mAddress = etArea.getText().toString();
        if (mAddress.equals("")) {
            ToastUtils.showLong(R.string.toast_write_shengshi);
            return false;
        }
        String more = etMoreAddress.getText().toString();
        if (more.equals("")) {
            ToastUtils.showLong(R.string.toast_write_detail_address);
            return false;
        }
        return true;
    }

    private boolean isMobileNO(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // Needs exactly 11 digits, starting with 1 and then one of 3, 4, 5, 7, 8 or 9; for
            // example "13812345678" passes and "12812345678" fails.
            return phoneNumber.matches("[1][345789]\\d{9}");
        }
    }

    private boolean isNumeric(String str) {
        // Matches an optional minus sign, then at least one digit, at most one further character
        // and at least one digit, so every match is at least two characters long.
        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
    /**
     * Sends only the id of editDetail; the delete button that leads here is shown only in edit
     * mode.
     */
    private void deleteAdress() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", editDetail.getId());

        AppApiService.getInstance()
                .deleteAdress(params, new NetObserver<BaseResponse<String>>(this, false) {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showLong(R.string.toast_del_address_success);
                        // Result code 1001 is set by delete, edit and add alike, so the caller
                        // learns only that the list changed, not which action ran.
                        setResult(1001);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the activity stays open with the form unchanged, so the user
                        // can try again.
                        ToastUtils.showLong(R.string.toast_del_address_failed);
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });
    }

    /**
     * Sends the same fields as addAddress plus the id of the edited address; the region ids are
     * either the stored ones or those picked later.
     */
    private void editAddress() {
        Map<String, Object> params = new HashMap<>();
        // editDetail is read without a null check here; this runs only from img_save_set, which is
        // shown only in edit mode.
        params.put("id", editDetail.getId());
        params.put("name", etConsignee.getText().toString());
        params.put("mobile", etMobile.getText().toString());
        params.put("province_id", proId);
        params.put("city_id", cityId);
        params.put("district_id", areaId);
        params.put("address", etMoreAddress.getText().toString());
        params.put("full_address", etArea.getText().toString());
        params.put("is_default", setDefault);
        AppApiService.getInstance()
                .editAdress(params, new NetObserver<BaseResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showLong(R.string.toast_edit_address_success);
                        setResult(1001);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showLong(R.string.toast_edit_address_failed);
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });
    }

    private void addAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", etConsignee.getText().toString());
        params.put("mobile", etMobile.getText().toString());
        // For a new address these ids are whatever the picker last set; canAdd checks only the
        // area text, not the ids.
        params.put("province_id", proId);
        params.put("city_id", cityId);
        params.put("district_id", areaId);
        params.put("address", etMoreAddress.getText().toString());
        params.put("full_address", etArea.getText().toString());
        params.put("is_default", setDefault);
        AppApiService.getInstance()
                .addAdress(params, new NetObserver<BaseResponse<String>>(this, false) {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showLong(R.string.toast_add_address_success);
                        setResult(1001);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showLong(R.string.toast_add_address_failed);
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });
    }

    /**
     * The picker is built once, but setPicker runs on every show so data loaded after the first
     * show is passed in again.
     */
    private void showOptionsPicker() {
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerBuilder(AddAndEditShippingAddressLActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The three indices select from the parallel lists built in initAddressData;
                    // for example province 0, city 2 and option 0 on a city with no districts give
                    // the placeholder, so areaId becomes 0.
                    String province = provinces.get(options1).getName();
                    String city = citys.get(options1).get(options2).getName();
                    String area = areas.get(options1).get(options2).get(options3).getName();
                    proId = provinces.get(options1).getId();
                    cityId = citys.get(options1).get(options2).getId();
                    areaId = areas.get(options1).get(options2).get(options3).getId();
                    // An empty district name means the placeholder was picked, so the text is
                    // "province-city" with no trailing dash.
                    if (area.equals("")) {
                        etArea.setText(province + "-" + city);
                    } else {
                        etArea.setText(province + "-" + city + "-" + area);
                    }
                }
            }).setTitleText(getString(R.string.goods_peisong_to))
                    .setDividerColor(getResources().getColor(R.color.gray_F8F8F8))
                    .setSubmitColor(getResources().getColor(R.color.color_FF2D52))
                    .setTextColorCenter(getResources().getColor(R.color.color_FF2D52))
                    .setCancelColor(getResources().getColor(R.color.gray_8C8C8C))
                    .setContentTextSize(20)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .build();
        }
        // The same list objects are passed each time; initAddressData refills them in place, so
        // the picker reads the current contents.
        optionsPicker.setPicker(provinces, citys, areas);
        optionsPicker.show();
    }

}
