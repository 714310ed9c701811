/*
 * Lets the host set up a PK invitation to a friend, with a topic, a punishment topic and a
 * duration. initView starts a request for the default options, and the reply replaces params and
 * fills the three text fields. Clicking a field asks the listener for typed input, and
 * setReturnContent later writes the answer back. Clicking an icon posts an EventBus event carrying
 * params. The send button copies the fields into params, posts the result and closes the sheet.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.PkParams;
import com.lorranor.live.listener.DialogListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PkInviteSetDialogFragment extends BaseDialogFragment {

    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pktopic)
    TextView etPktopic;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.et_punish_topic)
    TextView etPunishTopic;
    @BindView(R.id.iv_punish)
    ImageView ivPunish;
    @BindView(R.id.et_pk_time)
    TextView etPkTime;
    @BindView(R.id.iv_pk_time)
    ImageView ivpktime;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    Unbinder unbinder;
    ValueAnimator objectAnimator;

    /**
     * Starts empty and is replaced wholesale by the default-options reply; the icon events and the
     * send button read whatever object is here at the moment of the click.
     */
    PkParams params = new PkParams();

    private DialogListener listener;
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinviteset, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Unlike the invite reply dialog, a tap outside dismisses this sheet.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        objectAnimator = ObjectAnimator.ofFloat(0, 1000);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {


        getparamslist();
    }

    @OnClick({R.id.iv_pk, R.id.iv_punish, R.id.iv_pk_time,R.id.et_pktopic,R.id.et_pk_time,R.id.et_punish_topic,R.id.btn_send_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pk:
                // Each icon click posts its own tag with the current params, which is null if the
                // defaults reply carried no data.
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttopic",params));
                break;
            case R.id.iv_punish:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selectpunish",params));
                break;
            case R.id.iv_pk_time:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttime",params));
                break;

            case R.id.et_pktopic:
                // The field clicks do not edit anything here; they pass a tag to the listener, and
                // setReturnContent accepts the same three tags to fill the matching field.
                if(listener!=null){
                    listener.onComplete("pkfriend_inputtopic");
                }
                break;
            case R.id.et_punish_topic:

                if(listener!=null){
                    listener.onComplete("pkfriend_inputpunish");
                }
                break;
            case R.id.et_pk_time:

                if(listener!=null){
                    listener.onComplete("pkfriend_inputtime");
                }
                break;


            case R.id.btn_send_pk:
                // params is null only after a defaults reply without data; the click then does
                // nothing and the sheet stays open.
                if(params!=null){
                    params.getUser_defined().setPk_topic(etPktopic.getText().toString());
                    params.getUser_defined().setAc_topic(etPunishTopic.getText().toString());
                    // The duration is shown in minutes with the 分钟 suffix; stripping the suffix
                    // leaves only the number, and empty text is sent as "0".
                    String temptime = etPkTime.getText().toString().replace("分钟","");

                    if (TextUtils.isEmpty(temptime)){
                        params.getUser_defined().setPk_duration("0");
                    }else{
                        // Minutes are stored as seconds, so "5分钟" gives "5" and then "300"; text
                        // that is not a whole number makes parseInt throw.
                        params.getUser_defined().setPk_duration((Integer.parseInt(temptime)*60)+"");
                    }

                    EventBus.getDefault().post(new MessageEvent("select.pkinviteset_friend", params));

                    dismiss();
                }


                break;
        }
    }

    /**
     * Tags not matched below are ignored, and a null tag makes the String switch throw
     * NullPointerException.
     */
    public void setReturnContent(String tag ,String content){
        switch(tag){
            case "pkfriend_inputtopic":
                etPktopic.setText(content);
                break;
            case "pkfriend_inputpunish":
                etPunishTopic.setText(content);
                break;
            case "pkfriend_inputtime":
                // The duration is kept in minutes with the suffix, so empty input shows "0分钟" and
                // "10" shows "10分钟", the same form the send button parses back.
                if(TextUtils.isEmpty(content))
                    etPkTime.setText("0分钟");
                else
                    etPkTime.setText(content+"分钟");
                break;

        }

    }


    private void getparamslist() {
        AppApiService.getInstance().defaultPkOption(null, new NetObserver<BaseResponse<PkParams>>(getActivity(), false) {

            @Override
            public void onSuccess(BaseResponse<PkParams> loginResponse) {
                // The reply's data replaces params even when it is null, so after the early return
                // params stays null.
                params = loginResponse.getData();
                if (params == null) return;
                etPktopic.setText(params.getUser_defined().getPk_topic());
                etPunishTopic.setText(params.getUser_defined().getAc_topic());
                // Converts seconds back to whole minutes, so "600" shows "10分钟"; integer division
                // drops any remainder.
                etPkTime.setText((Integer.parseInt(params.getUser_defined().getPk_duration())/60)+"分钟");

            }
            @Override
            public void disposable(Disposable disposable) {
                // Hands the request's subscription to addCompositeDisposable from the base class.
                addCompositeDisposable(disposable);
            }


            // Errors are ignored: params keeps its empty initial object and the fields keep
            // whatever the layout shows.
            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Releases the bound views and the click listeners set up in onCreateDialog.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
