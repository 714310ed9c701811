/*
 * Shows a wallet in a ViewPager holding five fixed fragment pages, plus a commission page when the
 * distribute stats check returns true. The start page comes from the "rechargeType" intent extra,
 * which defaults to the first page. Key presses go to the climb page first and reach normal
 * activity handling only when that page does not consume them.
 */
package com.lorranor.live.ui.activity;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.fragment.GuaniuBalanceFragment;
import com.lorranor.live.ui.fragment.GuaniuClimbFragment;
import com.lorranor.live.ui.fragment.IncomeMoneyFragment;
import com.lorranor.live.ui.fragment.PropPartsFragment;
import com.lorranor.live.ui.fragment.RechargeMoneyFragment;
import com.lorranor.live.ui.other.fragment.CommissionSettlementFragment;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNewWalletActivity extends BaseActivity {

    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;

    private List<Fragment> fgList;
    private int rechargeType; //0 挂牛余额 1充值赛点 2收益赛点 3道具零件 4挂牛爬坡
    private ViewPageAdapter mAdapter;
    private GuaniuClimbFragment guaniuClimbFragment;

    @Override
    protected void initView() {
        // The extra is used directly as a page index; index 5 exists only when the commission page
        // is added.
        rechargeType = getIntent().getIntExtra("rechargeType", 0);
        // The negative margin of 30dp, together with setClipToPadding(false), makes neighbouring
        // pages overlap rather than sit apart.
        vpWallet.setPageMargin(DensityUtils.INSTANCE.dip2px(this, -30.0F));
        fgList = new ArrayList<>();
        fgList.add(new GuaniuBalanceFragment());
        fgList.add(new RechargeMoneyFragment());
        fgList.add(new IncomeMoneyFragment());
        fgList.add(new PropPartsFragment());
        // A reference is kept so onKeyDown can forward key events to this page.
        guaniuClimbFragment = new GuaniuClimbFragment();
        fgList.add(guaniuClimbFragment);
        if (AppStatsUtil.INSTANCE.getGetDistributeStats().invoke()) fgList.add(new CommissionSettlementFragment());
        mAdapter = new ViewPageAdapter(getSupportFragmentManager(), fgList);
        vpWallet.setClipToPadding(false);
        vpWallet.setAdapter(mAdapter);
        // Keeps every page alive, so switching pages never recreates them.
        vpWallet.setOffscreenPageLimit(fgList.size());
        vpWallet.setCurrentItem(rechargeType);
    }

    /**
     * Returns true when the climb fragment consumes the key; otherwise it uses the default
     * handling, which also applies when that fragment is null.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (guaniuClimbFragment != null) {
            if (guaniuClimbFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
}
