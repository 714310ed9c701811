/*
 * Shows a bottom-anchored gift dialog with four tabs, each hosting a lazily built child fragment
 * inside flFrag. Clicking a tab records curIndex and swaps the child through setFragment and
 * switchFragment. On the props tab, it also shows the compound controls (llProp) in place of the
 * send controls (clGift). The send button calls reward, which uses curIndex to choose one of three
 * endpoints. On success, reward posts a SendGiftEvent coded by the "from" argument and dismisses
 * the dialog. The compound button asks for confirmation and then calls hecheng. Public setters let
 * other code push the selected gift id, the compound state and the balance text into the dialog.
 * Every request's Disposable is dropped when the view is destroyed.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.BlindBoxBean;
import com.lorranor.live.entity.CompoundBean;
import com.lorranor.live.entity.response.RewardResponse;
import com.lorranor.live.event.SendGiftEvent;
import com.lorranor.live.listener.OnDialogDismissResult;
import com.lorranor.live.ui.fragment.ConventionalGiftParentFragment;
import com.lorranor.live.ui.fragment.GuaniuGiftParentFragment;
import com.lorranor.live.ui.fragment.PropsFragment;
import com.lorranor.live.ui.fragment.PropsParentFragment;
import com.lorranor.live.ui.fragment.SpeedGiftParentFragment;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.dialog.TipsDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class GuaniuGiftDialogFragment extends BaseDialogFragment {

    private Button btnSendGift;
    private View llProp, clGift;
    private GuaniuGiftParentFragment guaniuGiftParentFragment;
    private ConventionalGiftParentFragment conventionalGiftParentFragment;
    private SpeedGiftParentFragment speedGiftParentFragment;
    private PropsParentFragment propsParentFragment;
    private Fragment currentFragment;
    private TextView tvHecheng, tvGNNum, tvUnit;
    /**
     * Holds the selected tab, 0 to 3. It starts at 0 to match the setFragment(0) call in
     * onViewCreated. reward reads it to pick an endpoint.
     */
    private int curIndex;
    /**
     * giftId stays null until selectGift is called. The other three strings come from the
     * arguments bundle and are copied into each child fragment's bundle.
     */
    private String giftId, sendToUid, id, from;
    private OnDialogDismissResult dialogDismissResult;
    private MagicIndicator magicGift;
    /**
     * Collects Disposables from the reward and compound requests so onDestroyView can drop them
     * together.
     */
    private final CompositeDisposable rewardDisposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the dialog_gift style
        // to apply.
        setStyle(STYLE_NORMAL, R.style.dialog_gift);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background, so only the layout's own background shows. MATCH_PARENT
        // with BOTTOM gravity spans the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initClickListener, because the listeners are set on btnSendGift
        // and tvHecheng, which initView assigns. Swapping the two calls would hit null fields.
        View view = inflater.inflate(R.layout.fragment_dialog_gift_guaniu, container, false);
        initView(view);
        initClickListener(view);
        return view;
    }

    private void initClickListener(View view) {
        view.findViewById(R.id.tvGiftRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the current tab to the value posted with "fromGift". Tab 3 gives "0", and
                // any other tab gives curIndex + 1; for example, tab 0 gives "1" and tab 2 gives
                // "3".
                EventBus.getDefault().post(new MessageEvent("fromGift", (curIndex == 3) ? "0" : (curIndex + 1) + ""));
                dismiss();
            }
        });
        btnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the request's onSuccess or onError enables it
                // again, which blocks duplicate sends while a request is in flight.
                btnSendGift.setEnabled(false);
                reward();
            }
        });
        tvHecheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the props pager's page as a 1-based number: page 0 gives 1. It both
                // chooses the name shown in the prompt and becomes the "type" sent by hecheng.
                int index = propsParentFragment.vpGift.getCurrentItem()+1;
                // The prompt names one item for index 1, 2 and 3, and a fourth for any other
                // value.
                new TipsDialog.Builder().setHint("温馨提示").setCancel("取消").setConfirm("合成")
                        .setContent("即将合成一辆"+((index==1)?"摩托车":index==2?"跑车":index==3?"超级赛车":"极速呱牛")).setTipsListener(new TipsDialog.TipsListener() {
                    @Override
                    public void onConfirm() {
                        // The compound request runs only on confirm. Cancel leaves everything
                        // unchanged.
                        hecheng(index);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build().show(getChildFragmentManager(),"tip");
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before setFragment(0), because each child's bundle copies id,
        // from and sendToUid when the child is first built. A child keeps whatever values it got
        // at that moment.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sendToUid = arguments.getString("send_to_uid");
            id = arguments.getString("id");
            from = arguments.getString("from");
        }
        // Opens the first tab, matching curIndex's default of 0. llProp and clGift keep their
        // layout visibility until a tab title is clicked.
        setFragment(0);
        initMagicIndicator();
    }

    private void initView(View view) {
        tvHecheng = view.findViewById(R.id.tvHecheng);
        magicGift = view.findViewById(R.id.magicGift);
        btnSendGift = view.findViewById(R.id.btnSendGift);
        llProp = view.findViewById(R.id.llProp);
        clGift = view.findViewById(R.id.clGift);
        tvGNNum = view.findViewById(R.id.tvGNNum);
        tvUnit = view.findViewById(R.id.tvUnit);
    }

    public void setDialogDismissResult(OnDialogDismissResult dialogDismissResult) {
        this.dialogDismissResult = dialogDismissResult;
    }

    private void initMagicIndicator() {
        // The helper animates the indicator without a ViewPager. Each title click drives it
        // through handlePageSelected.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicGift);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        final List<String> mDataList = new ArrayList<>();
        mDataList.add("极速礼物");
        mDataList.add("呱牛礼物");
        mDataList.add("道具包");
        mDataList.add("常规礼物");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the four titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // The normal and selected colours are the same, so only the line indicator shows
                // which tab is selected.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // curIndex must change before the send button is next pressed, because
                        // reward uses it to pick the endpoint.
                        curIndex = index;
                        fragmentContainerHelper.handlePageSelected(index);
                        setFragment(index);
                        // Only index 2 (the props tab) swaps the send controls for the compound
                        // controls. The other three tabs show clGift.
                        boolean isShowProp = index == 2;
                        llProp.setVisibility(isShowProp ? View.VISIBLE : View.GONE);
                        clGift.setVisibility(isShowProp ? View.GONE : View.VISIBLE);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicGift.setNavigator(commonNavigator);
    }

    /**
     * Creates each child only the first time its tab is shown. Tabs 0, 1 and 3 get "type" 2, 3 and
     * 1; the props tab gets no type. Tabs 0, 1 and 3 also set the unit text and balance from the
     * child's getPrice. Case 2 leaves tvUnit and tvGNNum as they were, and any other position does
     * nothing.
     */
    private void setFragment(int position) {
        switch (position) {
            case 0:
                if (speedGiftParentFragment == null) {
                    speedGiftParentFragment = new SpeedGiftParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("from", from);
                    bundle.putString("send_to_uid", sendToUid);
                    bundle.putInt("type", 2);
                    speedGiftParentFragment.setArguments(bundle);
                }
                tvUnit.setText(R.string.wdgn);
                setGNNum(speedGiftParentFragment.getPrice());
                // commitAllowingStateLoss lets the switch go through even after the host's state
                // has been saved. The change may then be lost if that state is restored.
                switchFragment(speedGiftParentFragment).commitAllowingStateLoss();
                break;
            case 1:
                if (guaniuGiftParentFragment == null) {
                    guaniuGiftParentFragment = new GuaniuGiftParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("from", from);
                    bundle.putString("send_to_uid", sendToUid);
                    bundle.putInt("type", 3);
                    guaniuGiftParentFragment.setArguments(bundle);
                }
                tvUnit.setText(R.string.wdgn);
                setGNNum(guaniuGiftParentFragment.getPrice());
                switchFragment(guaniuGiftParentFragment).commitAllowingStateLoss();
                break;
            case 2:
                if (propsParentFragment == null) {
                    propsParentFragment = new PropsParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("from", from);
                    bundle.putString("send_to_uid", sendToUid);
                    propsParentFragment.setArguments(bundle);
                }
                switchFragment(propsParentFragment).commitAllowingStateLoss();
                break;
            case 3:
                if (conventionalGiftParentFragment == null) {
                    conventionalGiftParentFragment = new ConventionalGiftParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("from", from);
                    bundle.putString("send_to_uid", sendToUid);
                    bundle.putInt("type", 1);
                    conventionalGiftParentFragment.setArguments(bundle);
                }
                tvUnit.setText(R.string.wdgb);
                setGNNum(conventionalGiftParentFragment.getPrice());
                switchFragment(conventionalGiftParentFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /* 切换Fragment*/
    private synchronized FragmentTransaction switchFragment(Fragment fragment) {
        // Returns a transaction without committing it, so the caller must commit. The tag is the
        // class name, so the child manager holds one fragment per class. A fragment that is
        // neither added nor found by tag is added to flFrag and the previous one is hidden.
        // Otherwise the instance is shown, either this one or the one registered under the tag.
        // Reselecting the current tab hides and then shows the same fragment, which leaves it
        // visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        String fragTag = fragment.getClass().getName();
        try {
            if (!fragment.isAdded() && getChildFragmentManager().findFragmentByTag(fragTag) == null) {
                transaction.add(R.id.flFrag, fragment, fragTag);
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
            } else {
                // When this instance is not added but the tag matches, the registered instance is
                // shown instead, and currentFragment then points to it.
                Fragment shown = fragment.isAdded() ? fragment : getChildFragmentManager().findFragmentByTag(fragTag);
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(shown);
                fragment = shown;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This assignment sits outside the try, so currentFragment changes even if building the
        // transaction threw.
        currentFragment = fragment;
        return transaction;
    }

    /**
     * Stores the gift id that reward will send. isActive only restyles the button; it does not
     * enable or disable it.
     */
    public void selectGift(boolean isActive, String giftId) {
        this.giftId = giftId;
        btnSendGift.setBackgroundResource(isActive ? R.drawable.radius15_ff2d52_shape : R.drawable.background_e2e2e2_r15);
        btnSendGift.setTextColor(getResources().getColor(isActive ? R.color.white : R.color.color_333333));
    }

    /**
     * Enables or disables the compound button. Only this setter controls whether tvHecheng can be
     * pressed.
     */
    public void isCanCompound(boolean isActive) {
        tvHecheng.setEnabled(isActive);
    }

    public void setGNNum(String gn) {
        tvGNNum.setText(gn);
    }

    // 打赏
    private void reward() {
        // If selectGift has not been called, gift_id is sent as null.
        Map<String, Object> map = new HashMap<>();
        map.put("publish_user_id", sendToUid);
        map.put("gift_id", giftId);
        map.put("video_id", id);
        // Chooses the endpoint by tab: 3 calls giveReward, 0 calls givePurpleFrogReward, and 1 or
        // 2 call giveFrogReward.
        if (curIndex == 3) {
            AppApiService.getInstance().giveReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false, 0) {
                @Override
                public void onSuccess(BaseResponse<RewardResponse> response) {
                    btnSendGift.setEnabled(true);
                    RewardResponse data = response.getData();
                    // This branch treats a non-empty message as success, not code 0. With an empty
                    // message the button is enabled again but the dialog stays open. Only this
                    // branch also stores the returned bean as the application's "bean" property.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        Toasty.info(getActivity(), response.getMsg()).show();
                        tvGNNum.setText(data.getBean());
                        MyApplication.getInstance().setProperty("bean", data.getBean());
                        // The event's first argument codes the caller: 1 for "home", 3 for
                        // "detail", and 2 for anything else, including a null "from".
                        if (TextUtils.equals(from, "home")) {
                            EventBus.getDefault().post(new SendGiftEvent(1, response.getData().getRank(), from,
                                    data.getAnimation()));
                        } else if (TextUtils.equals(from, "detail")) {
                            EventBus.getDefault().post(new SendGiftEvent(3, response.getData().getRank(), from,
                                    data.getAnimation()));
                        } else {
                            EventBus.getDefault().post(new SendGiftEvent(2, response.getData().getRank(), from,
                                    data.getAnimation()));
                        }
                        dismiss();
                    }
                }

                @Override
                public void disposable(Disposable d) {
                    // Only the tab-3 request hands its Disposable to addCompositeDisposable; the
                    // other two are released in onDestroyView.
                    addCompositeDisposable(d);
                }

                @Override
                public void onError(int code, String msg) {
                    btnSendGift.setEnabled(true);
                }
            });
        } else if (curIndex == 0) {
            AppApiService.getInstance().givePurpleFrogReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false, 1) {
                @Override
                public void onSuccess(final BaseResponse<RewardResponse> response) {
                    btnSendGift.setEnabled(true);
                    RewardResponse data = response.getData();
                    // Here success requires code 0. Any other code only enables the button again.
                    if (response.getCode() == 0) {
                        Toasty.info(getActivity(), response.getMsg()).show();
                        BlindBoxBean retun_data = data.getRetun_data();
                        // isSpecial is true only when retun_data is present and its reward id
                        // equals "2". Both values travel with the event.
                        boolean isSpecial = retun_data!=null?TextUtils.equals("2",retun_data.getRewardId()):false;
                        tvGNNum.setText(data.getBean());
                        if (TextUtils.equals(from, "home")) {
                            EventBus.getDefault().post(new SendGiftEvent(1, data.getRank(), from,
                                    data.getAnimation(),retun_data,isSpecial));
                        } else if (TextUtils.equals(from, "detail")) {
                            EventBus.getDefault().post(new SendGiftEvent(3, data.getRank(), from,
                                    data.getAnimation(),retun_data,isSpecial));
                        } else {
                            EventBus.getDefault().post(new SendGiftEvent(2, data.getRank(), from,
                                    data.getAnimation(),retun_data,isSpecial));
                        }
                        dismiss();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    btnSendGift.setEnabled(true);
                }

                @Override
                public void disposable(Disposable d) {
                    rewardDisposables.add(d);
                }
            });
        } else {
            AppApiService.getInstance().giveFrogReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false, 2) {
                @Override
                public void onSuccess(BaseResponse<RewardResponse> response) {
                    btnSendGift.setEnabled(true);
                    RewardResponse data = response.getData();
                    // Apart from the endpoint, this success path matches the tab-0 path but
                    // without the blind-box data, so the event uses the shorter constructor.
                    if (response.getCode() == 0) {
                        Toasty.info(getActivity(), response.getMsg()).show();
                        tvGNNum.setText(data.getBean());
                        if (TextUtils.equals(from, "home")) {
                            EventBus.getDefault().post(new SendGiftEvent(1, data.getRank(), from,
                                    data.getAnimation()));
                        } else if (TextUtils.equals(from, "detail")) {
                            EventBus.getDefault().post(new SendGiftEvent(3, data.getRank(), from,
                                    data.getAnimation()));
                        } else {
                            EventBus.getDefault().post(new SendGiftEvent(2, data.getRank(), from,
                                    data.getAnimation()));
                        }
                        dismiss();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    btnSendGift.setEnabled(true);
                }

                @Override
                public void disposable(Disposable d) {
                    rewardDisposables.add(d);
                }
            });
        }
    }

    /**
     * type is the props pager's 1-based page. On success it shows a toast and refreshes the
     * current page, casting the entry at the pager's position to PropsFragment. It then posts a
     * SendGiftEvent with code -1, a null rank and the CompoundBean, and dismisses the dialog. On
     * error nothing happens and the dialog stays open.
     */
    private void hecheng(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        AppApiService.getInstance().addFrogProps(map, new NetObserver<BaseResponse<CompoundBean>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<CompoundBean> response) {
                CompoundBean data = response.getData();
                MyToast.INSTANCE.show(context, "合成成功!");
                ((PropsFragment) propsParentFragment.fragments.get(propsParentFragment.vpGift.getCurrentItem())).refresh();
                EventBus.getDefault().post(new SendGiftEvent(-1,null,from,data.getAnimation(),data));
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                rewardDisposables.add(d);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes everything added so far but keeps the container usable. If the view is
        // created again, new requests can still be added.
        rewardDisposables.clear();
    }
}
