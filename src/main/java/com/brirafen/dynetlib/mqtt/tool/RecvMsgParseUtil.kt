/*
 * Parses JSON replies to device init requests and returns a token only if all checks pass. Met
 * must name the expected method. Sign under Con must equal a signature recomputed locally from
 * Mid, the device credentials and the fixed type "2". Code must be "200". Both functions follow
 * this same path and differ only in the expected Met and the Data field they read. Malformed JSON
 * and every failed check give an empty string.
 */
package com.brirafen.dynetlib.mqtt.tool

import com.brirafen.dynetlib.params.DiyiSignUtils
import org.json.JSONObject

/**
 * @Description: 接收消息转换、解析
 */
object RecvMsgParseUtil {

    /**
     * 解析初始化设备是否连接成功，并返回指定密钥
     * @param terminalId Sn / deviceName
     * @param terminalPwd Pwd / productKey
     */
    fun getDeviceToken(terminalId: String?, terminalPwd: String?, msgContent: String): String {
        var token = ""
        try {
            val jsonObject = JSONObject(msgContent)
            val met = jsonObject.optString("Met")
            val conObject = jsonObject.optJSONObject("Con")
            if ("SmartInit" == met) {
                val mid = conObject?.optString("Mid")
                val sing = conObject?.optString("Sign")
                // If the signatures do not match, the code is never checked and the token stays
                // empty.
                if (DiyiSignUtils.getSign("2",mid,terminalId,terminalPwd)==sing){
                    if ("200" == conObject?.optString("Code")){
                        val dataObj = conObject?.optJSONObject("Data")
                        if (dataObj != null) {
                            // optString returns an empty string when Token is absent, so a reply
                            // without it looks like a failure.
                            token = dataObj.optString("Token")
                        }
                    }
                }
            }
        }catch (e:Exception){
        }
        // Exceptions are swallowed above, so the empty string is the only failure signal callers
        // get.
        return token
    }

    /**
     * 解析初始化设备是否连接成功，并返回指定密钥
     * @param terminalId Sn / deviceName
     * @param terminalPwd Pwd / productKey
     */
    fun getDeviceWithJdToken(terminalId: String, terminalPwd: String, msgContent: String): String {
        var token = ""
        try {
            val jsonObject = JSONObject(msgContent)
            val met = jsonObject.optString("Met")
            val conObject = jsonObject.optJSONObject("Con")
            if ("SmartPreInitToken" == met) {
                val mid = conObject?.optString("Mid")
                val sing = conObject?.optString("Sign")
                if (DiyiSignUtils.getSign("2",mid,terminalId,terminalPwd)==sing){
                    if ("200" == conObject?.optString("Code")){
                        val dataObj = conObject?.optJSONObject("Data")
                        if (dataObj != null) {
                            // Unlike getDeviceToken, this reads NewToken.
                            token = dataObj.optString("NewToken")
                        }
                    }
                }
            }
        }catch (e:Exception){
        }
        return token
    }
}
