/*
 * Collects the server's order fields in WXPayBuilder, whose build wraps the builder itself;
 * toWXPayNotSign then registers the app id with WeChat and sends a PayReq built from those fields.
 */
package com.lorranor.live.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-signed WeChat pay order to the WeChat SDK. The result comes back to the
 * package's WXPayEntryActivity.
 */
public class WXPayUtils {

    /**
     * Held by reference, not copied, so setters called on the builder after build still change
     * what toWXPayNotSign sends.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /** Sends the order as signed by the server; false when WeChat did not take it. */
    public boolean toWXPayNotSign(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        PayReq request = new PayReq();
        // appId comes from the parameter, so the builder's appId field is not used for the
        // request.
        request.appId = appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        // Every field is passed unchanged; none is signed or checked here, so the values must be
        // exactly those the server signed.
        request.sign = builder.sign;
        return api.sendReq(request);
    }

    /**
     * Each setter returns this for chaining; fields left unset stay null and go into the request
     * as null.
     */
    public static class WXPayBuilder {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
