/*
 * Pairs a type code and a string payload with an optional integer and a response object.
 */
package com.brirafen.courier.db.bean.deliver

class ViewObserStatus(var obserType: Int = 0, var obserData: String?) {
    var data:Int? = 0
    var response: Any? = null
}
