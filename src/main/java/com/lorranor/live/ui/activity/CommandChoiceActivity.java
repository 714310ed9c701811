/*
 * Shows a two-pane picker: a left list of command menus loaded when the activity starts, and a
 * right list of entries for the selected menu. Picking a menu fetches the first page of its
 * entries, and picking an entry returns it to the caller under the "commandContent" extra and
 * closes the screen. The adapters hold the activity's own ArrayLists, so the network callbacks
 * change those lists in place and then notify the adapters. A sequence counter lets only the most
 * recent entry request update the right pane.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.CommandListBean;
import com.lorranor.live.entity.response.CommandMenuBean;
import com.lorranor.live.ui.adapter.CommandMenuAdapter;
import com.lorranor.live.ui.adapter.CommandMenuContentAdapter;
import com.lorranor.live.view.new_view.MyToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调令选择界面
 */
public class CommandChoiceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlv_menu)
    RecyclerView rlvMenu;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;

    private List<CommandMenuBean.DataBean> dataMenu;
    private List<CommandListBean.DataBean> dataContent;
    private CommandMenuAdapter menuAdapter;
    private CommandMenuContentAdapter contentAdapter;
    /**
     * Incremented on each getMenuList call. A reply whose captured number no longer matches
     * belongs to a superseded request and is ignored.
     */
    private int menuListRequestSeq;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_command_choice;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataMenu = new ArrayList<>();
        dataContent = new ArrayList<>();
        // The adapters receive the same list instances that the callbacks later fill, so these
        // lists are only ever cleared and refilled, never replaced.
        menuAdapter = new CommandMenuAdapter(dataMenu);
        contentAdapter = new CommandMenuContentAdapter(dataContent);
        rlvMenu.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvMenu.setAdapter(menuAdapter);
        rlvContent.setAdapter(contentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataMenu directly, which lines up with the adapter because
                // both share the list.
                CommandMenuBean.DataBean dataBean = dataMenu.get(position);
                // Always asks for page 1, so the right pane is replaced rather than appended.
                getMenuList(dataBean.getMenu_id(), 1);
                menuAdapter.setIsSelect(position);
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommandListBean.DataBean dataBean = dataContent.get(position);
                Intent intent = new Intent();
                intent.putExtra("commandContent", dataBean);
                // The caller gets result code 1221 together with the chosen entry.
                setResult(1221, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCommandMenu();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 调令menu
     */
    private void getCommandMenu() {

        AppApiService.getInstance().getCommandMenu(null, new NetObserver<CommandMenuBean>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(CommandMenuBean commandMenuBean) {
                // Appended rather than replaced. This runs from initData, so on first load the
                // list starts empty.
                dataMenu.addAll(commandMenuBean.getData());
                menuAdapter.notifyDataSetChanged();
                // The first menu's entries are loaded automatically, so the right pane is filled
                // without a tap.
                if (commandMenuBean.getData().size() > 0) {
                    getMenuList(commandMenuBean.getData().get(0).getMenu_id(), 1);
                }
                // Marks the first row as selected, matching the entries just requested.
                menuAdapter.setIsSelect(0);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * 调令list
     */
    private void getMenuList(String menuId, final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("menu_id", menuId);
        map.put("p", page);
        // Example: tap menu A and then quickly menu B, so A gets seq 1 and B gets seq 2. If A's
        // reply arrives last it sees 1 != 2 and is dropped, and B's entries stay on screen.
        final int requestSeq = ++menuListRequestSeq;
        AppApiService.getInstance().getMenuList(map, new NetObserver<CommandListBean>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(CommandListBean commandListBean) {
                if (requestSeq != menuListRequestSeq)
                    return;
                // Page 1 replaces the list; any later page would be appended.
                if (page == 1)
                    dataContent.clear();
                dataContent.addAll(commandListBean.getData());
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                if (requestSeq != menuListRequestSeq)
                    return;
                // When a first page fails, the previous menu's entries are removed so they are not
                // shown under the newly selected menu.
                if (page == 1) {
                    dataContent.clear();
                    contentAdapter.notifyDataSetChanged();
                }
                MyToast.INSTANCE.show(CommandChoiceActivity.this, msg);
            }
        });
    }
}
