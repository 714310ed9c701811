/*
 * Shows a bottom popup listing report reasons and sends the chosen reason to the server. Each
 * constructor inflates the same layout and then either shows the supplied reasons at once or
 * fetches them, using the shop request when isShopPlantGrass is set. setUI() attaches the adapter
 * once the list is known. A row tap goes to report() or reportShopPlantGrass(), and both close the
 * popup on success and on error. The list fetches and report() add their Disposable to one shared
 * CompositeDisposable that dismiss() disposes, and mContext must be an Activity because
 * dismissing, and some constructors, set its window alpha.
 */
package com.lorranor.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.ShopGrassBean;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportViewDialog extends PopupWindow {
    private Context mContext;
    private View view;
    private LinearLayout ll_report;
    private TextView btn_reportcancle;
    private LinearLayout pop_layout;
    private ListView listView;
    private ReportAdapter adapter;
    /**
     * Rows shown by the adapter. This may be the caller's own list object, and the shop fetch
     * clears and refills it in place.
     */
    private List<ReportList> reportLists;
    /**
     * Sent as target_type by the row click; it is not the reason id.
     */
    private String type;
    public static final int MY_UPLOADVIDEO = 1;
    public static final int VIDEODETAIL = 2;
    public static final int VIDEOLIST = 3;
    public static final int NOCALLBACK = 4;
    /**
     * Defaults to "", so report() sends an empty to_uid when a constructor never sets it, as the
     * two targetId-based constructors do.
     */
    private String to_uid = "";
    private String targetId ="";
    /**
     * Created lazily by addCompositeDisposable and nulled by cancelCompositeDisposable, so a popup
     * that is dismissed and shown again starts a fresh container.
     */
    private CompositeDisposable mDisposables;
    /**
     * When true, reasons come from the shop list request and a tap goes to reportShopPlantGrass()
     * instead of report().
     */
    private boolean isShopPlantGrass=false;
    /**
     * Sent as report_type. The value 1 also makes reportShopPlantGrass() use the video id when a
     * VideoInfo is held.
     */
    private int reportType=0;
    private VideoInfo videoInfo;

    /**
     * Builds the popup for a video. videoInfo must be non-null, since its id becomes targetId and
     * its user id becomes to_uid. This constructor does not dim the window, but dismissing still
     * sets the alpha back to 1.
     */
    public ReportViewDialog(Context context, VideoInfo videoInfo, List<ReportList> reportLists, String type) {
        this.reportLists = reportLists;
        this.videoInfo = videoInfo;
        this.type = type;
        view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report =  view.findViewById(R.id.ll_report);
        btn_reportcancle =  view.findViewById(R.id.btn_reportcancle);
        listView =  view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
        // mContext must already be set here, because reportList() hands it to the request. With a
        // preset list the rows show at once; otherwise they appear only after the fetch returns.
        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        }else {
            reportList();
        }
        // These run after reportList() has started, which works because targetId and to_uid are
        // read only when a row is tapped.
        this.targetId = videoInfo.getId();
        this.to_uid = videoInfo.getUser_id();
        setTouchable(true);
        setOutsideTouchable(true);
        // Lifting a finger at a y above pop_layout's top closes the popup. Returning true consumes
        // every touch on the root, including the down event, so the up event is delivered here.
        // Example: with pop_layout's top at 600, a release at y 420 dismisses and a release at 700
        // does not.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Taps on the panel outside a row also close the popup; row views handle their own clicks
        // first.
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        // ColorDrawable takes an ARGB int, so this value has a zero alpha byte and draws fully
        // transparent while still giving the popup a non-null background.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        // Restores full window opacity however the popup closes.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Same as the video constructor, but it stores isShopPlantGrass and reportType before the list
     * is loaded, because reportList() reads isShopPlantGrass to pick the request.
     */
    public ReportViewDialog(Context context, VideoInfo videoInfo, List<ReportList> reportLists, String type,boolean isShopPlantGrass,int reportType) {
        this.reportLists = reportLists;
        this.videoInfo = videoInfo;
        this.reportType = reportType;
        this.type = type;
        this.isShopPlantGrass=isShopPlantGrass;
        view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report =  view.findViewById(R.id.ll_report);
        btn_reportcancle =  view.findViewById(R.id.btn_reportcancle);
        listView =  view.findViewById(R.id.ll_list);
        pop_layout =  view.findViewById(R.id.pop_layout);
        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        }else {
            reportList();
        }
        this.targetId = videoInfo.getId();
        this.to_uid = videoInfo.getUser_id();
        setTouchable(true);
        setOutsideTouchable(true);
        // Same ACTION_UP test as the other constructors: a release above pop_layout's top
        // dismisses, and every touch is consumed.
        view.setOnTouchListener((v, event) -> {
            int height = view.findViewById(R.id.pop_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
       pop_layout.setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Attaches a new adapter over reportLists and wires the cancel button. It runs once per list
     * load, either from a constructor given a non-empty list or from a fetch callback. reportLists
     * must be non-null here, since getCount() reads its size.
     */
    private void setUI() {

        adapter = new ReportAdapter();
        listView.setAdapter(adapter);
        btn_reportcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Maps each reason to a text row. A click looks up its reason by position in reportLists at
     * click time.
     */
    public class ReportAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reportLists.size();
        }

        @Override
        public Object getItem(int i) {
            return reportLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; clicks use the position, not the item id.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Inflates a fresh row for each call from the popup view's context, with no parent.
            View itemView = LayoutInflater.from(ReportViewDialog.this.view.getContext()).inflate(R.layout.item_text, null);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
            textView.setText(reportLists.get(position).getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks the report path from isShopPlantGrass; in both paths the row's id is
                    // the reason that gets sent.
                    if (isShopPlantGrass){
                        reportShopPlantGrass(reportLists.get(position).getId());
                    }else {
                        // The reason id goes first and the dialog's type field becomes
                        // target_type; content is passed empty.
                        ReportViewDialog.this.report(reportLists.get(position).getId(),to_uid, targetId, type, "");
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * 设置灰色
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity, so a context that is not an Activity throws
        // ClassCastException here. Alpha 1 is fully opaque, and 0.8 lowers the whole activity
        // window's opacity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Builds the popup to report a user. to_uid doubles as targetId, and the activity window is
     * dimmed to 0.8 during construction, not when the popup is shown.
     */
    public ReportViewDialog(Context context, String to_uid, List<ReportList> reportLists, String type) {
        this.to_uid = to_uid;
        this.reportLists = reportLists;
        this.type = type;

        view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report =  view.findViewById(R.id.ll_report);
        btn_reportcancle =  view.findViewById(R.id.btn_reportcancle);
        listView =  view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        }else {
            reportList();
        }
        this.targetId = to_uid;
        // Must come after mContext is assigned, since setBackgroundAlpha() reads it.
        setBackgroundAlpha(0.8f);
        setTouchable(true);
        setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the popup for a bare target id. to_uid keeps its "" default, and the window is dimmed
     * at construction.
     */
    public ReportViewDialog(Context context, List<ReportList> reportLists, String targetId, String type) {
        this.reportLists = reportLists;
        this.type = type;
        view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report =  view.findViewById(R.id.ll_report);
        btn_reportcancle =  view.findViewById(R.id.btn_reportcancle);
        listView =  view.findViewById(R.id.ll_list);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        }else {
            reportList();
        }
        this.targetId = targetId;
        setBackgroundAlpha(0.8f);
        setTouchable(true);
        setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Shop version of the targetId constructor. isShopPlantGrass and reportType are stored before
     * reportList() reads them. No VideoInfo is held here, so reportShopPlantGrass() sends
     * targetId.
     */
    public ReportViewDialog(Context context, List<ReportList> reportLists, String targetId, String type,boolean isShopPlantGrass,int reportType) {
        this.reportLists = reportLists;
        this.reportType = reportType;
        this.type = type;
        this.isShopPlantGrass=isShopPlantGrass;
        view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        mContext = context;
        ll_report =  view.findViewById(R.id.ll_report);
        btn_reportcancle =  view.findViewById(R.id.btn_reportcancle);
        listView =  view.findViewById(R.id.ll_list);
        pop_layout =  view.findViewById(R.id.pop_layout);
        if (reportLists != null) {
            if (reportLists.size() > 0) {
                setUI();
            } else {
                reportList();
            }
        } else {
            reportList();
        }
        this.targetId = targetId;
        setBackgroundAlpha(0.8f);
        setTouchable(true);
        setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Fetches the reason list and shows it, handing the shop case to
     * getShopPlantGrassReportList(). Each request passes mContext to NetObserver, so mContext must
     * already be set.
     */
    public void reportList() {
        if(isShopPlantGrass){
            getShopPlantGrassReportList();
        }else {
            AppApiService.getInstance().reportList(null, new NetObserver<BaseResponse<List<ReportList>>>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    // Joining mDisposables means a dismiss before the reply arrives disposes this
                    // request, so onSuccess does not fill the list afterwards.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<ReportList>> response) {
                    // A null data payload becomes an empty list, so setUI() still runs and shows
                    // zero rows.
                    reportLists = response.getData() != null ? response.getData() : new ArrayList<>();
                    setUI();
                }

                // On failure no rows appear; the error is shown and the cancel button still closes
                // the popup.
                @Override
                public void onError(int code, String error) {
                    MyToast.INSTANCE.show(mContext, error);
                    btn_reportcancle.setOnClickListener(v -> dismiss());
                }
            });
        }
    }
    /**
     * Loads the shop reasons and converts each ShopGrassBean into a ReportList, so the same
     * adapter can show them.
     */
    private void getShopPlantGrassReportList(){
        AppApiService.getInstance().getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>>(mContext, false) {


            @Override
            public void onSuccess(BaseResponse<List<ShopGrassBean>> response) {
                // With a null response or data, the list is left as it was (or made empty if it
                // was null), and setUI() still runs.
                if (response!=null&&response.getData()!=null){
                    int size=response.getData().size();
                    // Refilling keeps the same list object. A constructor only fetches when its
                    // list was null or empty, so clear() matters only when reportList() is called
                    // again.
                    if (reportLists == null) {
                        reportLists = new ArrayList<>();
                    } else {
                        reportLists.clear();
                    }
                    for (int i=0;i<size;i++){
                        ReportList lists=new ReportList();
                        // Whatever getReport_id() returns is turned into text by concatenation, so
                        // 7 would become "7" for ReportList's string id; entry_name becomes the
                        // row text.
                        lists.setId(response.getData().get(i).getReport_id()+"");
                        lists.setName(response.getData().get(i).getEntry_name());
                        reportLists.add(lists);
                    }
                }
                if (reportLists == null) {
                    reportLists = new ArrayList<>();
                }

                setUI();
            }

            @Override
            public void onError(int code, String error) {
                MyToast.INSTANCE.show(mContext, error);
                btn_reportcancle.setOnClickListener(v -> dismiss());
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }
    /**
     * Sends a shop report. The parameter named type holds the chosen reason id and goes out under
     * the "type" key.
     */
    private void reportShopPlantGrass(String type){
        String id=targetId;
        // The target is targetId unless a VideoInfo is held and reportType is 1. Example:
        // reportType 1 with a video sends the video id, while reportType 2 sends targetId.
        if (videoInfo!=null&&reportType==1) id = videoInfo.getId();
        Map<String, Object> param=new HashMap<>();
        param.put("report_msg_id", id);
        param.put("report_type", reportType);
        param.put("type", type);
        // Success shows a fixed message and an error shows the server text; both close the popup.
        AppApiService.getInstance().shopPlantGrassReport(param,new NetObserver<BaseResponse<Object>>(mContext,false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                MyToast.INSTANCE.show(mContext, "举报成功");
                dismiss();
            }

            @Override
            public void onError(int code, String error) {
                MyToast.INSTANCE.show(mContext, error);
                dismiss();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
    /**
     * Posts a general report. Parameter names differ from their keys: the first argument is the
     * reason id and goes under "id", target_type carries the dialog's type at the call site, and
     * the "content" key always carries an empty string.
     */
    public void report(String type,String to_uid ,String targetId,String target_type,String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", type);
        param.put("to_uid", to_uid);
        param.put("target_id", targetId);
        param.put("target_type", target_type);
        param.put("content", "");
        AppApiService.getInstance().report(param, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Shows the server's own message, then closes the popup, which also disposes this
                // request.
                MyToast.INSTANCE.show(mContext, response.getMsg());
                dismiss();
            }

            @Override
            public void onError(int code, String error) {
                MyToast.INSTANCE.show(mContext, error);
                dismiss();
            }
        });
    }
    /**
     * Closes the window first, then disposes the pending list and report requests, so their
     * callbacks no longer run against a closed popup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelCompositeDisposable();
    }
    /**
     * Creates the container on first use, including after a dismiss has nulled it. A
     * CompositeDisposable that is already disposed would dispose a newly added request at once,
     * and resetting to null avoids that.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * dispose() cancels every tracked request, then clear() and the null reset drop the container
     * so the next add starts afresh. A second call does nothing, because of the null check.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
