/*
 * initView wires up a three-column grid whose taps open MusicRecommendActivity. initData fetches
 * the categories once and hands their item list to the adapter. The tapped category's id and title
 * travel as extras, with the id converted to an int.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.CategoryListBean;
import com.lorranor.live.ui.adapter.SongSheetListAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The song categories (Music.categoryList) under the "title" of the entry that opened it; a
 * category opens its songs (MusicRecommendActivity with its "category_id").
 */
public class SongSheetListActivity extends BaseActivity {

    private final SongSheetListAdapter adapter = new SongSheetListAdapter();
    private String title = "";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_song_sheet_list;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title", "");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Reads the row at the tapped position from the adapter's current data.
            CategoryListBean.ItemBean item = adapter.getItem(position);
            // The id goes through String.valueOf and then Integer.parseInt, so a numeric id and a
            // string id both become an int; for example, "7" becomes 7. An id that is not a
            // decimal int makes parseInt throw NumberFormatException.
            startActivity(new Intent(this, MusicRecommendActivity.class)
                    .putExtra("category_id", Integer.parseInt(String.valueOf(item.getId())))
                    .putExtra("title", item.getTitle()));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        AppApiService.getInstance().categoryList(map, new NetObserver<BaseResponse<CategoryListBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> response) {
                // Null data leaves the grid as it was; otherwise the item list is passed to the
                // adapter as received.
                if (response.getData() != null) {
                    adapter.setNewData(response.getData().getItem());
                }
            }

            // Errors are ignored, so a failed first request leaves the grid empty.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
