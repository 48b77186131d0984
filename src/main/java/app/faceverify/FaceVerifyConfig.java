/*
 * Holds the settings for a face-verification flow: app credentials and signing values, user
 * identity, order and callback data, UI and behaviour flags, and counters. Most fields are
 * package-private and have no setters, so other code in the package writes them directly. Public
 * setters exist only for orderNo and callbackUrl; getters expose the other values.
 */
package app.faceverify;

import android.text.TextUtils;

public class FaceVerifyConfig {
    /**
     * Has no getter or setter here, so only package code reads or writes it.
     */
    String resultType = "-1";
    String appKey;
    String appSecret;
    String bizCode;
    String bizNo;
    String idType = "idCard";          // 证件类型
    String packageName;
    String userName;
    String userId;
    String token;
    String nonce;
    String sign;
    String signType;
    String language = "WBFaceVerifyLanguage_zh_cn"; // 语言设置
    String extra;
    String themeColor = "white"; // 主题颜色
    /**
     * These private fields have no writer in this class, so their getters return these initial
     * values.
     */
    private String appId = "0";
    private String appVersion = "0";
    private String sdkVersion = "1";
    /**
     * platform has neither a getter nor a setter.
     */
    private String platform = "0";
    private String bizToken = "";
    private String authToken = "";
    private String h5FaceId = "";
    private String livenessType = "";
    private String orderNo = "";
    private String callbackUrl = "";

    boolean hasVideo;

    boolean sound;
    boolean vibrate;
    boolean mute;
    boolean faceCheck;
    boolean landscape;
    boolean flash;
    boolean ocrEnabled;
    /**
     * agree starts true while every other flag starts false.
     */
    boolean agree = true;
    boolean verifyOnly;
    boolean showResult;
    boolean continuous;
    boolean playVoice;
    boolean livenessTip;
    boolean checkCard;

    /**
     * faceCount starts at 0.
     */
    int faceCount;

    /**
     * scanMode starts at 1 and retryCount at 0.
     */
    int scanMode = 1;
    int retryCount = 0;

    /**
     * A null argument replaces the "" default, so getOrderNo then returns null.
     */
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getIdType() { return idType; }
    /**
     * Like setOrderNo, a null argument replaces the "" default.
     */
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }

    // ==================== Getter methods ====================
    public boolean isFaceCheck() { return faceCheck; }
    public boolean isSound() { return sound; }
    public boolean isAgree() { return agree; }
    public boolean isVibrate() { return vibrate; }
    public boolean isFlash() { return flash; }
    public boolean isLandscape() { return landscape; }
    public String getExtra() { return extra; }
    public int getRetryCount() { return retryCount; }

    public String getAppKey() { return appKey; }
    public String getAppSecret() { return appSecret; }
    public String getBizCode() { return bizCode; }
    public String getBizNo() { return bizNo; }
    public String getPackageName() { return packageName; }

    public String getUserName() { return userName; }
    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public String getNonce() { return nonce; }

    public boolean isOcrEnabled() { return ocrEnabled; }
    public String getSign() { return sign; }
    public String getSignType() { return signType; }
    public String getLanguage() { return language; }
    public boolean isHasVideo() { return hasVideo; }
    public String getThemeColor() { return themeColor; }
    public boolean isMute() { return mute; }
    public String getAppId() { return appId; }

    public String getOrderNo() { return orderNo; }
    public String getLivenessType() { return livenessType; }
    public boolean isVerifyOnly() { return verifyOnly; }
    public boolean isShowResult() { return showResult; }
    public boolean isContinuous() { return continuous; }
    public String getCallbackUrl() { return callbackUrl; }
    public boolean isPlayVoice() { return playVoice; }
    public boolean isLivenessTip() { return livenessTip; }
    public String getBizToken() { return bizToken; }
    public String getAuthToken() { return authToken; }

    // Empty when unset; otherwise the id behind a fixed prefix.
    public String getH5FaceId() {
        // TextUtils.isEmpty treats null and "" alike, so neither gets the prefix.
        if (TextUtils.isEmpty(h5FaceId)) {
            return "";
        }
        // For example, an id of "x1" gives "androidiosappIdh5faceIdx1".
        return "androidiosappIdh5faceId" + h5FaceId;
    }
    public boolean isCheckCard() { return checkCard; }
    public int getFaceCount() { return faceCount; }
    public String getAppVersion() { return appVersion; }
    public String getSdkVersion() { return sdkVersion; }
    public int getScanMode() { return scanMode; }
}
