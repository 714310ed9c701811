/*
 * Lets the user report one evaluation entry. The entry arrives as an EvaluateDetailModel in the
 * launching Intent, the report types are loaded from the server into a list, and the chosen type
 * is submitted. Tapping a row stores it in title, which addReport later reads. Picking the "其他问题"
 * row shows a footer with a text box, and its text becomes the submitted content. The back and
 * submit buttons each accept at most one click per two seconds.
 */
package com.bx.shopMall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.ReportAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.ReportTypeModel;
import com.bx.shopMall.model.EvaluateDetailModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 举报页面
 */
public class ReportActivity extends BaseActivity {
    /**
     * These view fields are filled by findView, so they are null until onCreate has called it.
     */
    ConstraintLayout titleBar;
    ImageButton imgBtnBack;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView rvReport;

    /**
     * Assigned only when the footer is first inflated, so it stays null if "其他问题" was never
     * picked; addReport checks for that.
     */
    private EditText edtContent;
    TextView tvInputNum;

    ReportAdapter reportAdapter = null;
    /**
     * This list is shared with reportAdapter, and loadReport refills it in place so the adapter
     * keeps seeing the same list.
     */
    List<ReportTypeModel> mDatas = new ArrayList<>();

    /**
     * The selected report type, null until the user taps a row; addReport does nothing while it is
     * null.
     */
    private ReportTypeModel title;

    @Override
    protected int initContentView() {
        return R.layout.activity_report;
    }

    /**
     * Read from the "evaluateDetailModel" extra and may be null. In that case the header keeps its
     * layout defaults and nothing is submitted.
     */
    EvaluateDetailModel evaluateDetailModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views below are used; otherwise tvTitle and the others would still be
        // null.
        findView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarDarkIcon(true).init();
        tvTitle.setText("举报内容");
        tvRight.setText("提交");
        // Read before the header is built, because getHeaderView needs it for the member name.
        evaluateDetailModel = (EvaluateDetailModel) getIntent().getSerializableExtra("evaluateDetailModel");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvReport.setLayoutManager(layoutManager);
        reportAdapter = new ReportAdapter(R.layout.item_report, mDatas);
        reportAdapter.addHeaderView(getHeaderView());
        rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int mPosition) {
                title = mDatas.get(mPosition);
                //刷新当前条目
                reportAdapter.mPosition = mPosition;
                if (title.getName().equals("其他问题")) {
                    // The footer is inflated only once; later taps just toggle its visibility, so
                    // the typed text and edtContent survive switching types.
                    if (reportAdapter.getFooterLayout() == null) {
                        reportAdapter.addFooterView(getFooterView());
                    } else {
                        reportAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (reportAdapter.getFooterLayout() != null) {
                        reportAdapter.getFooterLayout().setVisibility(View.GONE);
                    }
                }
                reportAdapter.notifyDataSetChanged();
            }
        });
        loadReport();
        // throttleFirst drops taps within two seconds of the last accepted one, so a double tap
        // sends one request or one finish.
        addDisposable(RxView.clicks(imgBtnBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> finish()));
        addDisposable(RxView.clicks(tvRight).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> addReport()));
    }

    private void loadReport(){
        HashMap<String,Object> map = new HashMap<>();
        AppApiService.getInstance().loadReport(map,new NetObserver<BaseResponse<List<ReportTypeModel>>>(this,true) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ReportTypeModel>> response) {
                // Only code 0 replaces the list; any other code keeps the old rows and shows
                // nothing.
                if(response!=null){
                    if(response.getCode()==0){
                        mDatas.clear();
                        mDatas.addAll(response.getData());
                        reportAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(int failCode, String message) {
                // A null message shows an empty toast.
                Toast.makeText(context,message==null?"":message,Toast.LENGTH_SHORT).show();
            }
        });
    }



    private void addReport() {
        // no report type selected yet
        if (title == null || evaluateDetailModel == null) {
            return;
        }
        // The request carries evaluate_id, type and content.
        Map<String, Object> map = new HashMap<>();

        map.put("evaluate_id", evaluateDetailModel.getEvaluate_id());
        map.put("type", title.getId());

        String content = "";
        // For "其他问题" the content is the trimmed typed text, for example "  spam " is sent as
        // "spam", or "" if the footer never existed. Any other type sends its own name as the
        // content.
        if(title.getName().equals("其他问题")){
            if (edtContent != null) {
                content = edtContent.getText().toString().trim();
            }
        }else{
            content = title.getName();
        }

        map.put("content", content);

        AppApiService.getInstance().addReport(map, new NetObserver<BaseResponse>(this, true) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    // On code 0 it shows the server message, or "举报成功" if that is null, and closes
                    // the screen; other codes do nothing.
                    if (response.getCode() == 0) {
                        Toast.makeText(context, response.getMessage()==null?"举报成功":response.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onError(int failCode, String message) {
                // Falls back to "举报失败" when there is no message.
                Toast.makeText(context, message==null?"举报失败":message, Toast.LENGTH_SHORT).show();
            }
        });
    }




    private void findView() {
        titleBar = (ConstraintLayout) findViewById(R.id.titleBar);
        imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        rvReport = (RecyclerView) findViewById(R.id.rvReport);
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_report, null, false);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        if (evaluateDetailModel != null) {
            // With member_name "Tom" this shows "举报  Tom  发布的内容", and the description reads "Tom:"
            // followed by again_content.
            tvContent.setText("举报  " + evaluateDetailModel.getMember_name() + "  发布的内容");
            tvDesc.setText(evaluateDetailModel.getMember_name() + ":" + evaluateDetailModel.getAgain_content());
        }
        return view;
    }

    private View getFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_report, null, false);
        edtContent = (EditText) view.findViewById(R.id.edtContent);
        tvInputNum = (TextView) view.findViewById(R.id.tv_input_num);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text reaches 141 characters, the character at index 140 is removed, so
                // a character typed at the end past the limit is undone. The delete changes s,
                // which runs this method again at 140.
                if (s.length() > 140) {
                    s.delete(140, 141);
                }
                // The counter shows the current length against the limit, for example "12/140".
                tvInputNum.setText(s.length() + "/140");
            }
        });
        return view;
    }
}
