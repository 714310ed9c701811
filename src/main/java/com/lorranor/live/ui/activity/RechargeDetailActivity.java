/*
 * Shows a screen with a back button, a fixed title and a vertical list backed by a
 * RechargeDetailAdapter. initView makes the back button finish the activity and loads the list
 * with the strings "0" through "19". getInflaterLayout supplies the layout whose views the
 * @BindView fields refer to.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.adapter.RechargeDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;

    private RechargeDetailAdapter rechargeDetailAdapter;

    /**
     * Dereferences ivBack, tvTitle and rvDetail directly, so those fields must already be bound
     * when this runs.
     */
    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("消费明细");

        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rechargeDetailAdapter = new RechargeDetailAdapter();
        rvDetail.setAdapter(rechargeDetailAdapter);

        // Builds twenty entries from the loop index, "0" to "19", and hands them to the adapter as
        // its data.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(i+"");
        }
        rechargeDetailAdapter.setNewData(list);

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recharge_detail;
    }
}
