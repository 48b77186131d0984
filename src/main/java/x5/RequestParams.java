/*
 * Builds the raw-typed parameter maps sent with each request kind, keyed by fixed field names such
 * as Dt, Sn, OperatorId and Mid. Each builder fills its fields and then adds a Sign entry computed
 * from values already in the map, so Dt, Mid and Sn must be put before signing. The other five
 * builders sign Dt, Mid, Sn and the caller's secret key. The login builder instead signs Dt, Mid,
 * Sn and the account name, and takes OperatorId from AccountInfoUtil. Every builder returns a new
 * HashMap.
 */
package x5;

import com.brirafen.couriers.utils.AccountInfoUtil;

import java.util.HashMap;
import java.util.Map;

import request.ParamSigner;

public abstract class RequestParams {
	
	public static Map buildLoginParams(String dt, String sn, String userName, String pwd, String mid){
		Map params = new HashMap();
		params.put("Dt", dt);
		params.put("Sn", sn);
		params.put("AccountName", userName);
		params.put("AccountPwd", pwd);
		params.put("Mid", mid);
		params.put("Ver", "1.0");
		// Only Dt, Mid, Sn and AccountName are read for this signature, so AccountPwd, Ver and
		// OperatorId do not affect Sign.
		params.put("Sign", signLoginFields(params));
		params.put("OperatorId", AccountInfoUtil.getAccountId());
		return params;
	}
	
	public static Map buildCellPhoneParams(String dt, String sn, String accountId, String otherAccId,
			String key, String phone, String cellType, String cn, String secretKey){
		Map params = new HashMap();
		params.put("Dt", dt);
		params.put("Sn", sn);
		params.put("OperatorId", accountId);
		params.put("ExpressId", otherAccId);
		params.put("ExpressNo", key);
		params.put("CellType", cellType);
		params.put("Mid", cn);
		params.put("Phone", phone);
		// Phone, CellType, ExpressId and ExpressNo do not feed the signature, so changing them
		// leaves Sign unchanged.
		params.put("Sign", signParams(params, secretKey));
		return params;
	}

	public static Map buildOperateParams(String dt, String sn, String accountId,
			String type, String orderId, String cn, String secretKey){
		Map params = new HashMap();
		params.put("Dt", dt);
		params.put("Sn", sn);
		params.put("OperatorId", accountId);
		params.put("OrderId", orderId);
		params.put("OperateType", type);
		params.put("Mid", cn);
		params.put("Sign", signParams(params, secretKey));
		return params;
	}
	
	public static Map buildTimestampParams(String dt, String sn, String accountId, String cn,
			String secretKey){
		Map params = new HashMap();
		params.put("Dt", dt);
		params.put("Sn", sn);
		params.put("OperatorId", accountId);
		// Ts is the epoch time in milliseconds at build time and is not part of the signed string.
		params.put("Ts", String.valueOf(System.currentTimeMillis()));
		params.put("Mid", cn);
		params.put("Sign", signParams(params, secretKey));
		return params;
	}
	
	public static String appendTimestamp(String s) {
		// Appends the current epoch milliseconds as decimal digits, e.g. "id" at 1700000000000
		// gives "id1700000000000".
		return s + System.currentTimeMillis();
	}
	
	public static Map buildExpressParams(String dt, String sn, String accountId, String companyId, 
			String pickupCode, String orderId,	String cn, String secretKey) {
		Map params = new HashMap();
		params.put("Dt", dt);
		params.put("Sn", sn);
		params.put("OperatorId", accountId);
		params.put("ExpressId", companyId);
		params.put("ExpressNo", pickupCode);
		params.put("OrderId", orderId);
		params.put("Mid", cn);
		params.put("Sign", signParams(params, secretKey));
		return params;
	}
	
	public static Map buildOrderParams(String dt, String sn, String accountId, 
			String qrCode, String pickupCode, String orderId, String cn, String secretKey) {
		Map params = new HashMap();
		params.put("Dt", dt);
		params.put("Sn", sn);
		params.put("OperatorId", accountId);
		params.put("OrderId", orderId);
		// qrCode is sent under ExpressId and pickupCode under ExpressNo.
		params.put("ExpressId", qrCode);
		params.put("ExpressNo", pickupCode);
		params.put("Mid", cn);
		params.put("Sign", signParams(params, secretKey));
		return params;
	}
	
	/**
	 * 签名参数: Dt + Mid + Sn + secretKey
	 */
	private static String signParams(Map params, String secretKey) {
		// A missing Dt, Mid or Sn is appended as the text "null", and a non-String value throws
		// ClassCastException; getBytes uses the platform default charset.
		StringBuffer buff = new StringBuffer();
		buff.append((String) params.get("Dt"));
		buff.append((String) params.get("Mid"));
		buff.append((String) params.get("Sn"));
		buff.append(secretKey);
		return ParamSigner.sign(buff.toString().getBytes());
	}
	
	/**
	 * Unlike signParams, no secret key is appended; AccountName takes its place at the end of the
	 * string.
	 */
	private static String signLoginFields(Map params) {
		StringBuffer buff = new StringBuffer();
		buff.append((String) params.get("Dt"));
		buff.append((String) params.get("Mid"));
		buff.append((String) params.get("Sn"));
		buff.append((String) params.get("AccountName"));
		return ParamSigner.sign(buff.toString().getBytes());
	}
}
