/*
 * Lets the user pick people from one of four lists (recent contacts, follows, fans, or a keyword
 * search) and hands the chosen ones back to the calling screen as UserModel objects. The int field
 * type records which list is showing. One RecyclerView, one refresh layout and one page counter
 * are shared, and each successful response puts its own adapter on the list. Tapping a row toggles
 * its click flag, and clears the other rows' flags when the launching intent's isConfession extra
 * is "Y". getSelectDetail then rebuilds dataBeanList from the current adapter and switches the
 * title-bar confirm icon. Pressing that icon returns dataBeanList under the key "userMode" with
 * result code 222 and closes the screen.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.adapter.ConfessionChooseFriendAdapter;
import com.lorranor.live.ui.dynamic.adapter.MyFocuseAdapter;
import com.lorranor.live.ui.dynamic.adapter.SearchFriendAdapter;
import com.lorranor.live.ui.live.entity.MyFocuseBean;
import com.lorranor.live.ui.live.entity.RecentContactsBean;
import com.lorranor.live.ui.live.entity.SearchFriendBean;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfessionChooseFriendActivity extends BaseActivity {


    @BindView(R.id.tv_recent_contacts)
    TextView tvRecentContacts;
    @BindView(R.id.tv_my_focus)
    TextView tvMyFocus;
    @BindView(R.id.tv_my_fans)
    TextView tvMyFans;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rc_confession)
    RecyclerView rc_confession;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.viewNotData)
    NotDataView viewNotData;
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;

    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * 我的关注/我的粉丝列表数据
     */
    MyFocuseAdapter myFocuseAdapter;
    /**
     * 最近联系人的数据
     */
    ConfessionChooseFriendAdapter confessionChooseFriendAdapter;

    SearchFriendAdapter searchFriendAdapter;    //搜索


    /**
     * 1:最近联系人 2:我的关注 3:我的粉丝 4:搜索
     */
    private int type;

    /**
     * One page counter is shared by all tabs. Refresh resets it to 1, load-more increments it
     * before the request, and tab clicks reset it to 1.
     */
    private int page_index = 1;
    /**
     * Rows asked for per page in every paged request (recent contacts, follows and fans).
     */
    private int page_size = 10;

    /**
     * getSelectDetail rebuilds this from scratch after every row tap, using only the adapter that
     * matches the current type, so rows ticked on another tab are not included. Switching tabs
     * leaves it untouched until the next tap.
     */
    private ArrayList<UserModel> dataBeanList = new ArrayList<>();       //存放所有的@信息

    //为 Y 时只能选择一个对象
    private String isConfession = "N";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text and icons, set through the immersion bar helper that BaseActivity
        // holds.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Replaces the "N" default; getStringExtra gives null when the caller did not put this
        // extra.
        isConfession = getIntent().getStringExtra("isConfession");

        // All the adapters share this one RecyclerView. None is attached here, because each
        // request's success callback calls setAdapter with its own adapter.
        rc_confession.setLayoutManager(new LinearLayoutManager(mthis));
        myFocuseAdapter = new MyFocuseAdapter();


        rc_confession.setLayoutManager(new LinearLayoutManager(mthis));
        confessionChooseFriendAdapter = new ConfessionChooseFriendAdapter();
        searchFriendAdapter=new SearchFriendAdapter();

    }

    @Override
    protected void initListener() {
        super.initListener();

        // Both callbacks branch on type so that the request matches the visible tab. Search
        // results (type 4) are not paged, so pulling there only closes the indicator.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before the request so that the callbacks, which read page_index,
                // treat the reply as a later page and append it. Each onError steps it back: page
                // 2 becomes 3 here, the call fails, it returns to 2, and the next pull asks for 3
                // again.
                page_index++;
                if (type == 1) {
                    loadData();
                } else if (type == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page_index", page_index);
                    map.put("page_size", page_size);
                    getMyFocuse(map);
                }else if (type == 3) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page_index", page_index);
                    map.put("page_size", page_size);
                    getMyFans(map);
                } else {
                    srl.closeHeaderOrFooter();
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Back to page 1 so that the success callback replaces the adapter's rows through
                // setNewData instead of appending to them.
                page_index = 1;
                if (type == 1) {
                    loadData();
                } else if (type == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page_index", page_index);
                    map.put("page_size", page_size);
                    getMyFocuse(map);
                }else if (type == 3) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page_index", page_index);
                    map.put("page_size", page_size);
                    getMyFans(map);
                } else {
                    srl.closeHeaderOrFooter();
                }
            }
        });
        // Serves both the follow and fan tabs, since both requests fill myFocuseAdapter.
        myFocuseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myFocuseAdapter.getItem(position).isClick()) {
                    myFocuseAdapter.getItem(position).setClick(false);
                } else {
                    myFocuseAdapter.getItem(position).setClick(true);

                    //isConfession 为 Y 时只能选择一个对象
                    if(isConfession!=null && isConfession.equals("Y")){
                        // This runs only when a row is switched on. Every other row whose user id
                        // differs is switched off, so in single-choice mode no two different users
                        // stay selected. Switching a row off never touches the others.
                        for (MyFocuseBean.DataBean dataBean : myFocuseAdapter.getData()) {
                            if(dataBean.getUser_id()!=myFocuseAdapter.getItem(position).getUser_id()){
                                dataBean.setClick(false);
                            }
                        }
                    }

                }
                // notifyDataSetChanged redraws all rows because the loop may have changed rows
                // other than the tapped one. getSelectDetail then reads the flags just set.
                myFocuseAdapter.notifyDataSetChanged();
                getSelectDetail();
            }
        });
        // Same toggle rules as the follow list, but rows are matched by uid here, while
        // getSelectDetail later reports the id from the row's usermsg.
        confessionChooseFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (confessionChooseFriendAdapter.getItem(position).isClick()) {
                    confessionChooseFriendAdapter.getItem(position).setClick(false);
                } else {
                    confessionChooseFriendAdapter.getItem(position).setClick(true);

                    //isConfession 为 Y 时只能选择一个对象
                    if(isConfession!=null && isConfession.equals("Y")){
                        for (RecentContactsBean.DataBean dataBean : confessionChooseFriendAdapter.getData()) {
                            if(dataBean.getUid()!=confessionChooseFriendAdapter.getItem(position).getUid()){
                                dataBean.setClick(false);
                            }
                        }
                    }

                }
                confessionChooseFriendAdapter.notifyDataSetChanged();
                getSelectDetail();
            }
        });
        searchFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchFriendAdapter.getItem(position).isClick()) {
                    searchFriendAdapter.getItem(position).setClick(false);
                } else {
                    searchFriendAdapter.getItem(position).setClick(true);

                    //isConfession 为 Y 时只能选择一个对象
                    if(isConfession!=null && isConfession.equals("Y")){
                        for (SearchFriendBean dataBean : searchFriendAdapter.getData()) {
                            if(!dataBean.getUser_id().equals(searchFriendAdapter.getItem(position).getUser_id())){
                                    dataBean.setClick(false);

                            }
                        }
                    }

                }
                searchFriendAdapter.notifyDataSetChanged();
                getSelectDetail();
                if(dataBeanList.size()>0)
                    tb_bar.setRightImage(R.mipmap.nav_icon_determine);
                if(dataBeanList.size()==0)
                    tb_bar.setRightImage(R.mipmap.nav_icon_determine_down);
            }
        });
        // This does not check the selection size: with nothing ticked, the caller still receives
        // an empty list and the screen closes.
        tb_bar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                Intent intent=new Intent();
                intent.putParcelableArrayListExtra("userMode",dataBeanList);
                setResult(222,intent);
                finish();
            }
        });
        //编辑框的监听
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a request, and blank input shows a toast
            // instead. Returning true for every action consumes the event, so other actions do
            // nothing further.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                //搜索，
                if(!TextUtils.isEmpty(editSearch.getText().toString())){
                    // The cancel button appears once a search is sent. Only key_words is sent,
                    // with no page fields, because search results are not paged.
                    searchCancel.setVisibility(View.VISIBLE);
                    Map<String,Object> searchMap = new HashMap<>();
                    searchMap.put("key_words", editSearch.getText().toString());
                    getSearchFriend(searchMap);
                }else{
                    MyToast.INSTANCE.show(mthis, "请输入内容！");
                }
            }
            return true;
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // loadData fixes type to 1, so recent contacts is the first list shown, starting from
        // page_index 1.
        loadData();

    }

    @Override
    protected void loadData() {
        super.loadData();

        // Setting type here keeps refresh and load-more routed to this request, because both call
        // loadData directly while type is 1.
        type=1;
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
       AppApiService.getInstance().atelyConnect(map, new NetObserver<BaseResponse<RecentContactsBean>>(ConfessionChooseFriendActivity.this, false) {
           @Override
           public void onSuccess(BaseResponse<RecentContactsBean> allLiveBeanBaseResponse) {
               // A null list or an empty first page clears the adapter. An empty later page leaves
               // the current rows in place, so it keeps what was loaded.
               if (allLiveBeanBaseResponse.getData().getData() != null) {
                   if (allLiveBeanBaseResponse.getData().getData().size() > 0) {
                       if (page_index == 1) {
                           confessionChooseFriendAdapter.setNewData(allLiveBeanBaseResponse.getData().getData());
                           // Re-arms the load-more footer after a first page; this screen never
                           // sets the no-more-data state itself.
                           srl.setNoMoreData(false);
                       } else {
                           confessionChooseFriendAdapter.addData(allLiveBeanBaseResponse.getData().getData());
                       }
                       // Attaching the adapter here is what switches the shared list to recent
                       // contacts. A tab click alone does not change the visible rows until this
                       // reply arrives.
                       rc_confession.setAdapter(confessionChooseFriendAdapter);
                   } else if (page_index == 1) {
                       confessionChooseFriendAdapter.setNewData(null);
                       rc_confession.setAdapter(confessionChooseFriendAdapter);
                   }
               } else {
                   confessionChooseFriendAdapter.setNewData(null);
                   rc_confession.setAdapter(confessionChooseFriendAdapter);
               }
               confessionChooseFriendAdapter.notifyDataSetChanged();
               // Ends whichever indicator, refresh or load-more, started this call.
               srl.closeHeaderOrFooter();

               // Gives the empty-state view the adapter's current rows and the list after each
               // reply, whether it succeeded or failed.
               viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionChooseFriendAdapter.getData(), rc_confession);

           }

           @Override
           public void onError(int code, String msg) {
                   // On failure the old rows stay, a load-more page is stepped back, and the
                   // refresh indicator and empty-state view are updated.
                   if (page_index > 1) page_index--;
                   srl.closeHeaderOrFooter();

               viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionChooseFriendAdapter.getData(), rc_confession);

           }

           @Override
           public void disposable(Disposable d) {

           }
       });

    }
    private void getSelectDetail() {
        dataBeanList.clear();
        // Each branch reads the adapter for the tab in view and copies each ticked row into a
        // UserModel, turning the id into a string with + "". Types 2 and 3 both fall to the last
        // branch, since follows and fans share myFocuseAdapter.
        if(type==1){
            for (RecentContactsBean.DataBean datum : confessionChooseFriendAdapter.getData()) {
                if (datum.isClick()) {
                    UserModel userModel = new UserModel();
                    // Recent-contact rows are reported with the id and nickname from their
                    // usermsg, not with the uid that the tap handler compares.
                    userModel.setUser_id(datum.getUsermsg().getUser_id() + "");
                   userModel.setUser_name(datum.getUsermsg().getNickname());
                    dataBeanList.add(userModel);
                }
            }
        }else if(type==4){
            for (SearchFriendBean datum : searchFriendAdapter.getData()) {
                if (datum.isClick()) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(datum.getUser_id() + "");
                    userModel.setUser_name(datum.getNickname());
                    dataBeanList.add(userModel);
                }
            }
        }else{
            for (MyFocuseBean.DataBean datum : myFocuseAdapter.getData()) {
                if (datum.isClick()) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(datum.getUser_id() + "");
                    // A follow or fan row without userdetail is still added, with only its id set.
                    if(datum.getUserdetail()!=null){
                        userModel.setUser_name(datum.getUserdetail().getNickname());
                    }
                    dataBeanList.add(userModel);
                }
            }
        }

        // The confirm icon shows its active form when at least one user is ticked and its other
        // form when none is.
        if(dataBeanList.size()>0)
            tb_bar.setRightImage(R.mipmap.nav_icon_determine);
        if(dataBeanList.size()==0)
            tb_bar.setRightImage(R.mipmap.nav_icon_determine_down);

        // In single-choice mode, more than one entry only brings up a warning toast; the selection
        // itself is kept.
        if(!TextUtils.isEmpty(isConfession)&&isConfession.equals("Y")){
            if(dataBeanList.size()>1){
                ToastUtil.showToast(ConfessionChooseFriendActivity.this,"请选择一位对象表白！");
            }
        }

    }

    /**
     * 我的关注
     */
    private void getMyFocuse(Map<String, Object> map) {
        // Same page handling as loadData: page 1 replaces the rows, a later non-empty page is
        // appended, an empty later page keeps the rows, and a null list clears them.
        AppApiService.getInstance().myFocuse(map, new NetObserver<BaseResponse<MyFocuseBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyFocuseBean> allLiveBeanBaseResponse) {
                if (allLiveBeanBaseResponse.getData().getData() != null) {
                    if (allLiveBeanBaseResponse.getData().getData().size() > 0) {
                        if (page_index == 1) {
                            myFocuseAdapter.setNewData(allLiveBeanBaseResponse.getData().getData());
                            srl.setNoMoreData(false);
                        } else {
                            myFocuseAdapter.addData(allLiveBeanBaseResponse.getData().getData());

                        }
                        rc_confession.setAdapter(myFocuseAdapter);
                    } else if (page_index == 1) {
                        myFocuseAdapter.setNewData(null);
                        rc_confession.setAdapter(myFocuseAdapter);
                    }
                } else {

                    myFocuseAdapter.setNewData(null);
                    rc_confession.setAdapter(myFocuseAdapter);
                }
                myFocuseAdapter.notifyDataSetChanged();
                srl.closeHeaderOrFooter();
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);

            }
            @Override
            public void onError(int code, String msg) {
                // Undoes the increment from load-more so that a retry asks for the same page
                // again.
                if (page_index > 1) page_index--;
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
                srl.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable d) {

            }

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The handler is bound to every id listed in the annotation; ids that match none of the cases
     * below do nothing.
     */
    @OnClick({2131363465, 2131362723, 2131365311, 2131365121, 2131366983, 2131366851, 2131366850, 2131364201,
            2131364857, 2131367463, 2131365764})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                // Clearing the search box only resets the field and hides this button. The search
                // results and type 4 stay until a tab is tapped.
                editSearch.setText("");
                searchCancel.setVisibility(View.GONE);
                break;
            case R.id.tv_my_fans:

                // Each tab case sets its type and page 1, makes its own label bold and dark and
                // the others normal and grey, then requests its first page.
                type = 3;
                page_index = 1;

                tvRecentContacts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFans.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMyFocus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRecentContacts.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFocus.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFans.setTextColor(Color.parseColor("#282828"));
                // The request starts again from page 1, whatever the previous tab had paged to.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("page_index", page_index);
                map2.put("page_size", page_size);
                getMyFans(map2);
                break;
            case R.id.tv_my_focus:

                type = 2;
                page_index = 1;

                tvRecentContacts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFocus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRecentContacts.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFocus.setTextColor(Color.parseColor("#282828"));
                tvMyFans.setTextColor(Color.parseColor("#8C8C8C"));
                Map<String, Object> map = new HashMap<>();
                map.put("page_index", page_index);
                map.put("page_size", page_size);
                getMyFocuse(map);
                break;
            case R.id.tv_recent_contacts:
                type = 1;
                page_index = 1;

                tvRecentContacts.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMyFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFocus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRecentContacts.setTextColor(Color.parseColor("#282828"));
                tvMyFocus.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFans.setTextColor(Color.parseColor("#8C8C8C"));
                // loadData also sets type to 1 itself.
                loadData();
                break;
        }
    }


    /**
     * 我的粉丝
     */
    void getMyFans(Map<String, Object> map) {
        AppApiService.getInstance().myFans(map, new NetObserver<BaseResponse<MyFocuseBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyFocuseBean> allLiveBeanBaseResponse) {
                // A reply that arrives when the bound views are null is dropped before any view is
                // touched.
                if (srl == null) {
                    return;
                }
                if (allLiveBeanBaseResponse.getData().getData() != null) {
                    if (allLiveBeanBaseResponse.getData().getData().size() > 0) {
                        if (page_index == 1) {
                            myFocuseAdapter.setNewData(allLiveBeanBaseResponse.getData().getData());
                            srl.setNoMoreData(false);
                        } else {
                            myFocuseAdapter.addData(allLiveBeanBaseResponse.getData().getData());

                        }
                        rc_confession.setAdapter(myFocuseAdapter);
                    } else if (page_index == 1) {
                        myFocuseAdapter.setNewData(null);
                        rc_confession.setAdapter(myFocuseAdapter);
                    }

                } else {

                    myFocuseAdapter.setNewData(null);
                    rc_confession.setAdapter(myFocuseAdapter);
                }
                myFocuseAdapter.notifyDataSetChanged();

                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
                srl.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // The page is stepped back before the null check, so the counter is restored even
                // when the views are gone.
                if (page_index > 1) page_index--;
                if (srl == null) {
                    return;
                }
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
                srl.closeHeaderOrFooter();

            }

            @Override
            public void disposable(Disposable d) {

            }

        });
    }
    private void getSearchFriend(Map<String,Object> map){
        // A single unpaged request; the whole result replaces the search adapter's rows.
        AppApiService.getInstance().searchFriend(map, new NetObserver<BaseResponse<List<SearchFriendBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<SearchFriendBean>> searchFriendlist) {
                if(searchFriendlist.getData() != null){
                    // type moves to 4 only when the reply carries data. A search whose data is
                    // null leaves the previous tab's type and rows in place, and the empty onError
                    // below changes nothing on screen.
                    type = 4;
                    searchFriendAdapter.setNewData(searchFriendlist.getData());
                    rc_confession.setAdapter(searchFriendAdapter);
                    searchFriendAdapter.notifyDataSetChanged();
                    viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, searchFriendAdapter.getData(), rc_confession);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
    @Override
    protected int getInflaterLayout() {
        // Supplies the layout resource for this screen.
        return R.layout.activity_confession_wall_choose_friend;
    }

}
