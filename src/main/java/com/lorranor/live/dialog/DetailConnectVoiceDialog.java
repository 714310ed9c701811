/*
 * A bottom-sheet dialog with two paged tabs, each a fragment built for the given room id, and a
 * switch whose changes are sent to the server. onStart styles the window and rebuilds the tabs
 * from the "roomId" and "linkMicData" arguments, so these must be set before the dialog is shown.
 * Tab captions carry counts from linkMicData and can be refreshed later with refreshManagerTitle.
 * Results from the request tab's fragment are passed on to the OnLianMaiResult given to setResult.
 */
package com.lorranor.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.callback.OnLianMaiResult;
import com.lorranor.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.lorranor.live.ui.adapter.PagerFragmentAdapter;
import com.lorranor.live.ui.fragment.ApplyConnectVoiceFragment;
import com.lorranor.live.ui.fragment.RecentlyActiveFragment;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailConnectVoiceDialog extends DialogFragment {

    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.vp_connect_voice)
    ViewPager mVpConnectVoice;
    @BindView(R.id.swit_lianmai)
    Switch mSwitchLianMai;
    @BindView(R.id.l_root_view)
    LinearLayoutCompat mLRootView;
    private FragmentActivity mActivity;
    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private ApplyConnectVoiceFragment applyConnectVoiceFragment;

    private List<TextView> mTvTitles = new ArrayList<>();
    private OnLianMaiResult lianMaiResult;
    /**
     * This is set only while onError flips the switch back, so the change listener can tell that
     * flip from a user's change.
     */
    private boolean mRevertingSwitch;

    public void setResult(OnLianMaiResult lianMaiResult) {
        this.lianMaiResult = lianMaiResult;
    }

    /**
     * Empty until initView reads it from the arguments; updateAnchorLianMai sends whatever it
     * holds at that moment.
     */
    private String roomId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_connect_voice_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);//区域外点击关闭dialog
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //两点设置dialog的样式
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity, full width and wrapped height make the dialog a sheet along the lower
        // edge of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        // getArguments() must not be null here. If "linkMicData" is absent, the captions are shown
        // without counts.
        roomId = getArguments().getString("roomId");
        RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData = (RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData) getArguments().getSerializable("linkMicData");
        // The lists are cleared because onStart can run again on the same instance and would
        // otherwise add a second set of titles and fragments.
        mTvTitles = new ArrayList<>();
        mTvTitles.clear();
        titles.clear();
        titles.add("最近活跃");
        titles.add("上麦申请");
        mFragments.clear();
        mFragments.add(RecentlyActiveFragment.newInstance(roomId));
        applyConnectVoiceFragment = ApplyConnectVoiceFragment.newInstance(roomId);
        mFragments.add(applyConnectVoiceFragment);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnectVoice.setAdapter(adapter);
        // The limit equals the page count of 2, so both pages stay alive while switching tabs.
        mVpConnectVoice.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mVpConnectVoice);
        // The tabs' caption views, in tab order, which refreshManagerTitle gives the counts; the
        // sheet opens with the counts the caller passed.
        ArrayList<View> captions = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the title, ignoring case.
        // Searching title by title puts the found captions in tab order.
        for (CharSequence title : titles) {
            mTabLayout.findViewsWithText(captions, title, View.FIND_VIEWS_WITH_TEXT);
        }
        for (View caption : captions) {
            mTvTitles.add((TextView) caption);
        }
        refreshManagerTitle(linkMicData);
        // The callback reads lianMaiResult only when a result arrives, so setResult can be called
        // after showing. If none is set, results are dropped.
        applyConnectVoiceFragment.setResultBack(new OnLianMaiResult() {
            @Override
            public void result(String one, String two, String three) {
                if (lianMaiResult != null) {
                    lianMaiResult.result(one, two, three);
                }
            }
        });

        // A programmatic change to the switch also fires this listener and sends a request,
        // except when a failed request puts the switch back.
        mSwitchLianMai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mRevertingSwitch) {
                    updateAnchorLianMai(isChecked);
                }
            }
        });
    }

    private void updateAnchorLianMai(boolean isChecked) {
        Map<String, Object> map = new HashMap<>();
        // The switch state becomes "status", "1" for on and "0" for off, and is sent with the room
        // id.
        map.put("status", isChecked ? "1" : "0");
        map.put("room_id", roomId);
        AppApiService.getInstance().anchorOpenOrShutDownLianMai(map, new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                // The switch is restored only if it still shows the requested state. If the user
                // has already toggled it again, their newer choice stands. The null check covers
                // the field being cleared before the error arrives.
                if (mSwitchLianMai != null && mSwitchLianMai.isChecked() == isChecked) {
                    mRevertingSwitch = true;
                    mSwitchLianMai.setChecked(!isChecked);
                    mRevertingSwitch = false;
                }
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
    }

    /**
     * Captions are picked by position: index 0 gets the active count, 1 the request count, and any
     * later one the link-mic total. With null data each caption returns to its plain label;
     * otherwise a space and the count are added, e.g. a getReply_total() of 3 gives "上麦申请 3".
     */
    public void refreshManagerTitle(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        if (linkMicData == null) {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView tv = mTvTitles.get(i);
                if (i == 0) {
                    tv.setText("最近活跃");
                } else if (i == 1) {
                    tv.setText("上麦申请");
                } else {
                    tv.setText("连麦管理");
                }
            }
        } else {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView tv = mTvTitles.get(i);
                if (i == 0) {
                    tv.setText("最近活跃 " + linkMicData.getActive_total());
                } else if (i == 1) {
                    tv.setText("上麦申请 " + linkMicData.getReply_total());
                } else {
                    tv.setText("连麦管理 " + linkMicData.getLink_mic_total());
                }
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

}
