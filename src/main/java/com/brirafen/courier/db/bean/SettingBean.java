/*
 * Keeps the app's user settings as one object, stored as a single JSON string in preferences and
 * cached in a static field. getInstance loads and caches that object on first use, or falls back
 * to a fresh object with the field defaults. Callers then read and change flags through the
 * accessors and write the whole object back with putSettingBean. The cache and the stored string
 * are separate, so only setSettingBean changes which instance later getInstance calls return. The
 * multi-package merge flag is read straight from its own preference key and is not part of the
 * JSON.
 */
package com.brirafen.courier.db.bean;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.couriers.utils.PrefsUtils;
import com.google.gson.Gson;

public class SettingBean {
    /**
     * Preference key under which the whole serialized object is stored; changing it makes
     * getInstance find nothing and start again from defaults.
     */
    public static final String SETTTING_CONFIG = "setting_config";
    /**
     * Gson writes each field under its own name, so the stored key is the field name, not the
     * accessor name. Renaming any field means a value saved under the old name is no longer read,
     * and the initializer value is used instead. Gson builds the object through the implicit
     * no-argument constructor, so keys missing from the stored JSON keep these initializer
     * defaults.
     */
    private boolean isSaveScanPicV3=true;
    private boolean isCompanyAuto=true;
    private boolean isCompanyVioce=false;
    private boolean isWaiSongPhone=false;
    private boolean isHuoHaoInput=true;
    private boolean isOutPackageCamera=false;
    private boolean isFastOutWareHouse=false;
    private boolean isOutPackagePhotoUp=false;
    private boolean isGoodsShelves=false;
    private boolean isScanPay=false;
    private boolean isRealName=true;
    @Deprecated
    private int scanMode=0;
    private boolean isPrintInput=false;
    private boolean isPhoneModel=true;
    private boolean isHuoHaoAgain=false;
    private boolean isNotRemindPrivacyPhoneSMSHint=false;
    private boolean isFastInWarehouse=true;
    private boolean isMergeJDPackageShelf = true;//是否开启京东厢货宝『京东包裹归宿界面』合并
    private boolean isJDPackageCompulsoryArrival = true;  //是否开启快递柜&驿站单号取件码强制取件后,提示并执行强制上门【默认开启】
    private boolean isMustArrivalByNormal = false;
    /**
     * 是否开启批量上传 默认是true
     */
    private boolean isBatchUploadOrder = true;//订单数据是否批量上传 默认是true
    private boolean enablePrivacyOrderDetect = true;

    /**
     * Starts as an empty string rather than null, so a fresh object never returns null from
     * getShelfCodeScanRule.
     */
    private String shelfCodeScanRule = "";

    /**
     * Process-wide cached instance; Gson skips static fields, so it never appears in the stored
     * JSON.
     */
    private static SettingBean settingBean;
    public static SettingBean getSettingBean() {
        return settingBean;
    }

    public static void setSettingBean(SettingBean settingBean) {
        SettingBean.settingBean = settingBean;
    }


    /**
     * Preferences are read only on the first call, or after the cache was set to null; later calls
     * ignore the context and return the cached object. An empty stored string makes Gson return
     * null, which the second check turns into a new object with every default; that object is
     * cached but not written back. A stored string that is not valid JSON makes fromJson throw
     * instead.
     */
    public static SettingBean getInstance(Context context){
        if(settingBean==null){
            Gson gson=new Gson();
            String setting= PrefsUtils.getString(context,SETTTING_CONFIG,"");
            settingBean=gson.fromJson(setting, SettingBean.class);
        }
        if(settingBean==null){
            settingBean=new SettingBean();
        }

        return settingBean;
    }

    /**
     * Serializes the given object and overwrites the stored string, without touching the cached
     * instance. Saving a different object without also passing it to setSettingBean leaves
     * getInstance returning the old one for the rest of the process.
     */
    public static void putSettingBean(Context context,SettingBean settingBean){
        Gson gson=new Gson();
        PrefsUtils.putString(context, SETTTING_CONFIG,gson.toJson(settingBean));
    }

    /**
     * Backed by the isSaveScanPicV3 field, so the JSON key for this setting is isSaveScanPicV3.
     */
    public boolean isSaveScanPic() {
        return isSaveScanPicV3;
    }

    public void setSaveScanPic(boolean saveScanPic) {
        isSaveScanPicV3 = saveScanPic;
    }

    public boolean isCompanyAuto() {
        return isCompanyAuto;
    }

    public void setCompanyAuto(boolean companyAuto) {
        isCompanyAuto = companyAuto;
    }

    public boolean isCompanyVioce() {
        return isCompanyVioce;
    }

    public void setCompanyVioce(boolean companyVioce) {
        isCompanyVioce = companyVioce;
    }

    public boolean isWaiSongPhone() {
        return isWaiSongPhone;
    }

    public void setWaiSongPhone(boolean waiSongPhone) {
        isWaiSongPhone = waiSongPhone;
    }

    public boolean isHuoHaoInput() {
        return isHuoHaoInput;
    }

    public void setHuoHaoInput(boolean huoHaoInput) {
        isHuoHaoInput = huoHaoInput;
    }

    public boolean isOutPackageCamera() {
        return isOutPackageCamera;
    }

    public void setOutPackageCamera(boolean outPackageCamera) {
        isOutPackageCamera = outPackageCamera;
    }

    public boolean isOutPackagePhotoUp() {
        return isOutPackagePhotoUp;
    }

    public void setOutPackagePhotoUp(boolean outPackagePhotoUp) {
        isOutPackagePhotoUp = outPackagePhotoUp;
    }

    public boolean isGoodsShelves() {
        return isGoodsShelves;
    }

    public void setGoodsShelves(boolean goodsShelves) {
        isGoodsShelves = goodsShelves;
    }

    public boolean isScanPay() {
        return isScanPay;
    }

    public void setScanPay(boolean scanPay) {
        isScanPay = scanPay;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isPrintInput() {
        return isPrintInput;
    }

    public void setPrintInput(boolean printInput) {
        isPrintInput = printInput;
    }

    public boolean isPhoneModel() {
        return isPhoneModel;
    }

    public void setPhoneModel(boolean phoneModel) {
        isPhoneModel = phoneModel;
    }

    public boolean isHuoHaoAgain() {
        return isHuoHaoAgain;
    }

    public void setHuoHaoAgain(boolean huoHaoAgain) {
        isHuoHaoAgain = huoHaoAgain;
    }

    public boolean isNotRemindPrivacyPhoneSMSHint() {
        return isNotRemindPrivacyPhoneSMSHint;
    }

    public void setNotRemindPrivacyPhoneSMSHint(boolean notRemindPrivacyPhoneSMSHint) {
        isNotRemindPrivacyPhoneSMSHint = notRemindPrivacyPhoneSMSHint;
    }

    public boolean isFastInWarehouse() {
        return isFastInWarehouse;
    }

    public void setFastInWarehouse(boolean fastInWarehouse) {
        isFastInWarehouse = fastInWarehouse;
    }

    public boolean isFastOutWareHouse() {
        return isFastOutWareHouse;
    }

    public void setFastOutWareHouse(boolean fastOutWareHouse) {
        isFastOutWareHouse = fastOutWareHouse;
    }

    public boolean isMergeJDPackageShelf() {
        return isMergeJDPackageShelf;
    }

    public void setMergeJDPackageShelf(boolean mergeJDPackageShelf) {
        isMergeJDPackageShelf = mergeJDPackageShelf;
    }

    public boolean isJDPackageCompulsoryArrival() {
        return isJDPackageCompulsoryArrival;
    }

    public void setJDPackageCompulsoryArrival(boolean JDPackageCompulsoryArrival) {
        isJDPackageCompulsoryArrival = JDPackageCompulsoryArrival;
    }

    public boolean isMustArrivalByNormal() {
        return isMustArrivalByNormal;
    }

    public void setMustArrivalByNormal(boolean mustArrivalByNormal) {
        isMustArrivalByNormal = mustArrivalByNormal;
    }

    public boolean isBatchUploadOrder() {
        return isBatchUploadOrder;
    }

    public void setBatchUploadOrder(boolean batchUploadOrder) {
        isBatchUploadOrder = batchUploadOrder;
    }

    /**
     * Not backed by a field, so this flag is neither serialized nor settable through this class.
     * Each call reads the sp_deliverMultiPackage preference through the application instance and
     * returns true when that key is absent.
     */
    public boolean isEnableMultiplePackageMerge() {
        return PrefsUtils.getBoolean(MyApplication.getInstance(), "sp_deliverMultiPackage", true);
    }

    public boolean isEnablePrivacyOrderDetect() {
        return enablePrivacyOrderDetect;
    }

    public void setEnablePrivacyOrderDetect(final boolean enablePrivacyOrderDetect) {
        this.enablePrivacyOrderDetect = enablePrivacyOrderDetect;
    }

    public String getShelfCodeScanRule() {
        return shelfCodeScanRule;
    }

    public void setShelfCodeScanRule(final String shelfCodeScanRule) {
        this.shelfCodeScanRule = shelfCodeScanRule;
    }
}
