/*
 * Request contract for a courier's real-name details: the caller passes the request parameters and
 * receives a RealNameDetailsBean through the callback.
 */
package realname

import base.BaseRequestApi
import com.brirafen.couriers.bean.RealNameDetailsBean
import com.brirafen.dynetlib.http.callback.OnResultCallBack

/**
 * Reads the courier's real-name detail (/RealName/GetAuthenticateUser).
 */
interface RealNameApi : BaseRequestApi {
    fun requestRealName(params: Map<String, String>, onResultCallBack: OnResultCallBack<RealNameDetailsBean>)
}
