/*
 * Receives results that WeChat hands back, through the handler stored on the application, and
 * turns them into app actions. WeChat delivers its intent to onCreate or, if the activity is
 * already running, to onNewIntent. Both pass the intent to handleIntent, which calls back onResp.
 * A payment response shows a toast, records a tracking event and sends a local broadcast with the
 * outcome. A mini-program response asks the payment library to query the result over the network.
 * In both cases the activity then closes.
 */
package com.brirafen.courier.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.ToastUtils;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

import broadcast.LocalBroadcaster;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    private LocalBroadcaster payHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils3.debugTagged("wxpay", "微信支付回调了");
        setContentView(R.layout.pay_result);
        // If the application holds no handler, no callback runs and the activity stays open on the
        // result layout.
        wxApi = MyApplication.getInstance().wxApi;
        if (wxApi != null){
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest delivery rather than the intent
        // that started the activity.
        setIntent(intent);
        if (wxApi != null){
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils3.debugTagged("wxpay", "微信支付resp了: " + baseResp);
        payHelper = LocalBroadcaster.getInstance(this);
        // 5: 微信支付
        if (baseResp.getType() == 5) {
            Intent intent = new Intent();
            // Only codes 0, -1 and -2 set wx_pay_result. Any other code still reaches the
            // broadcast below, but without that extra.
            switch (baseResp.errCode) {
                case 0://成功
                    ToastUtils.showTextWithContext(this, "微信支付成功");
                    intent.putExtra("wx_pay_result", "OK");
                    // Success and final failure record the same AccountRecharge event and differ
                    // only in AccRechargeResult; cancelling records nothing.
                    HashMap properties2 = new HashMap();
                    properties2.put("AccRechargeResult", "true");
                    properties2.put("AccRechargeType", "WechatPay");
                    EventTracker.helper.track("AccountRecharge", properties2);
                    break;
                case -1://最终错误
                    HashMap properties3 = new HashMap();
                    properties3.put("AccRechargeResult", "false");
                    properties3.put("AccRechargeType", "WechatPay");
                    EventTracker.helper.track("AccountRecharge", properties3);
                    ToastUtils.showTextWithContext(this, "微信支付失败");
                    intent.putExtra("wx_pay_result", "final");
                    this.finish();
                    break;
                case -2://取消
                    ToastUtils.showTextWithContext(this, "您取消了支付");
                    intent.putExtra("wx_pay_result", "cancel");
                    this.finish();
                    break;
            }
            // Receivers select on the action `com.brirafen.courier.payresult` and read `wx_pay_result`
            // as "OK", "final" or "cancel". The broadcast goes out before the activity closes.
            intent.putExtra("payPage", "");
            intent.setAction("com.brirafen.courier.payresult");
            payHelper.sendBroadcast(intent);
            this.finish();
        } else if (baseResp.getType() == 19) {
            // 19: 小程序返回

            LogUtils.i("小程序==" + ((WXLaunchMiniProgram.Resp) baseResp).extMsg);

            // Hands the outcome check to the payment library, passing the callback its manager
            // currently holds, instead of reading a result code from the response.
            FUPayResultUtil.queryNetResult(this, FUPayManager.getInstance().getFUPayCallBack());
            this.finish();

        }

    }

}
