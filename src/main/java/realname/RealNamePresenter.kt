/*
 * Asks the model for an order's real-name details and shows them on the view only while it is
 * still attached. On error, it shows the message as a toast and passes null to the view.
 */
package realname

import android.content.Context
import mvp.BasePresenter
import com.brirafen.couriers.bean.RealNameDetailsBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack

class RealNamePresenter(context: Context) : BasePresenter<RealNameView, RealNameApi>(context) {

    override fun createModel(): RealNameApi {
        return RealNameModel(mContext)
    }

    fun queryRealName(PostOrderId: String) {
        val params = RequestParams.getCommonHeaders(mContext)
        // The order id is added to the common header map, which then serves as the request
        // parameters.
        params["PostOrderId"] = PostOrderId
        model.requestRealName(params as Map<String, String>, object : OnResultCallBack<RealNameDetailsBean> {


            override fun onSuccess(t: RealNameDetailsBean) {
                // The reply can arrive after the view has detached, so each callback checks
                // attachment before touching the view.
                if (isViewAttached) {
                    view.showRealNameDetails(t)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (isViewAttached) {
                    ToastUtils.showToast(errorMsg)
                    view.showRealNameDetails(null)
                }
            }

        })

    }
}
