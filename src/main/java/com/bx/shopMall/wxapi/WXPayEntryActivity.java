/*
 * Receives the result of a WeChat payment. The SDK handle created in onCreate parses the launching
 * intent, or any later intent passed to onNewIntent, and calls back onReq or onResp on this
 * activity. onResp shows a toast for a pay result and then closes the activity; any other response
 * type is only logged and the activity stays open.
 */
package com.bx.shopMall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bx.shopMall.R;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	private IWXAPI iwxapi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		//初始化微信api
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// handleIntent reads the SDK data out of the intent and dispatches it to onReq or onResp
		// below, so this activity is both receiver and handler.
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent() in step with the one just handled.
		setIntent(intent);
		iwxapi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("WXpay", "======================>" + "type:" + req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXpay", "======================>" + "type:" + resp.getType() + ",errCode:" + resp.errCode + ",errStr" + resp.errStr);
		// Only pay responses are acted on.
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.d("PayDebug", "======================>" + "type:COMMAND_PAY_BY_WX");

			// A code other than 0, -1 or -2 shows no toast but still reaches finish().
			switch (resp.errCode) {
			case 0: {
				ToastUtils.showLong("支付成功!");
				Log.e("shop", "----------------->支付成功");
				break;
			}
			case -1: {
				ToastUtils.showLong("支付失败" + resp.errStr);
				break;
			}
			case -2: {
				ToastUtils.showLong("支付取消");
				break;
			}
			}
			finish();
		}
	}
}
