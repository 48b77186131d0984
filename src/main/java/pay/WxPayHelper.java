/*
 * Copies a server-issued order into a PayReq and sends it through the application's shared IWXAPI;
 * launch is the same call as pay.
 */
package pay;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信支付: 把服务端下单返回的参数交给微信客户端拉起支付, 结果由微信回调页面广播。
 */
public class WxPayHelper {
    private final WXOrderBean order;

    public WxPayHelper(WXOrderBean order) {
        this.order = order;
    }

    /** 拉起微信支付; 微信接口未初始化或没有订单参数时不做任何事, 返回 false */
    public boolean pay() {
        // Checking getInstance for null before reading wxApi means a missing application object
        // ends up as a null api instead of throwing.
        IWXAPI api = MyApplication.getInstance() == null ? null : MyApplication.getInstance().wxApi;
        if (api == null || order == null) {
            return false;
        }
        PayReq req = new PayReq();
        // Seven fields are copied one to one from the order, with getPackage filling packageValue;
        // none is checked, so null values go into the request as they are.
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.packageValue = order.getPackage();
        req.sign = order.getSign();
        // pay returns sendReq's boolean unchanged.
        return api.sendReq(req);
    }

    public boolean launch() {
        return pay();
    }
}
