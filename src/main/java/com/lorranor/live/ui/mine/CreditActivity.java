/*
 * Shows the logged-in user's credit score and a paged list of credit changes, with pull-to-refresh
 * and load-more. The shared `page` field carries the request state: refresh resets it to 1,
 * load-more increments it, and a failed request rolls it back. `initData` sends `user_id` and
 * `page` and merges the reply into `creditBeans`, which the adapter displays. Tapping the rules
 * link opens a web page whose address comes from cached H5 settings.
 */
package com.lorranor.live.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.activity.GuaniuWebActivity;
import com.lorranor.live.ui.mine.adapter.CreditAdapter;
import com.lorranor.live.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.CreditBean;
import com.star.baselibrary.entity.CreditEntity;
import com.star.baselibrary.util.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvCreditNum)
    TextView tvCreditNum;
    @BindView(R.id.rvCredit)
    RecyclerView rvCredit;
    @BindView(R.id.srlCredit)
    SmartRefreshLayout srlCredit;

    /**
     * Page to fetch next. It starts at 1, `onRefresh` resets it, `onLoadMore` increments it, and
     * `onError` steps it back.
     */
    private int page = 1;

    private CreditAdapter creditAdapter;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place
     * rather than replaced; otherwise `notifyDataSetChanged` would show stale rows.
     */
    private List<CreditBean> creditBeans = new ArrayList<>();

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_credit;
    }

    @Override
    protected void initView() {
        rvCredit.setLayoutManager(new LinearLayoutManager(this));
        creditAdapter = new CreditAdapter(creditBeans);
        rvCredit.setAdapter(creditAdapter);
    }

    @Override
    protected void initListener() {

        // This one listener receives both pull-to-refresh and load-more gestures; each gesture
        // adjusts `page` and then calls `initData`.
        srlCredit.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", MyApplication.getInstance().getLoginUserId());
        params.put("page", page);
        // One callback serves both gestures, so each outcome closes both the refresh and the
        // load-more indicators, whichever one is active.
        AppApiService.getInstance().getCreditList(params, new NetObserver<BaseResponse<CreditEntity>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<CreditEntity> data) {
                srlCredit.finishRefresh();
                srlCredit.finishLoadMore();
                CreditEntity creditEntity = data.getData();
                tvCreditNum.setText(creditEntity.getTotalScope());
                // Page 1 replaces the list. A later page that comes back null or empty turns off
                // load-more; an empty first page does not.
                if (page == 1) {
                    creditBeans.clear();
                } else {
                    if (creditEntity.getList() == null || creditEntity.getList().size() == 0) {
                        srlCredit.setNoMoreData(true);
                    }
                }
                if (creditEntity.getList() != null) {
                    creditBeans.addAll(creditEntity.getList());
                }
                creditAdapter.notifyDataSetChanged();
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int errorCode, String message) {
                srlCredit.finishRefresh();
                srlCredit.finishLoadMore();
                // Restores the page number so that retrying asks for the same page again; for
                // example, a failed request for page 3 leaves `page` at 2, and the next load-more
                // requests 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @OnClick({R.id.ivBack, R.id.tvRules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRules:
                // Reads the H5 settings that were cached as JSON under `h5_url_data`; if nothing
                // parses (`h5UrlBean` is null), the fixed default rules address is used instead.
                H5UrlBean h5UrlBean = GsonUtils.getInsatance().jsonTobean(SPUtils.getInstance().getString("h5_url_data"), H5UrlBean.class);
                Intent ingegralIntent = new Intent(this, GuaniuWebActivity.class);
                if (h5UrlBean != null) {
                    ingegralIntent.putExtra("url", h5UrlBean.getCredit_rules());
                } else {
                    //用这个当默认url
                    ingegralIntent.putExtra("url", "https://live.example/h5/about/detail/mark/credit_rules");
                }

                ingegralIntent.putExtra("title", "信用规则");
                startActivity(ingegralIntent);
                break;
        }
    }
}
