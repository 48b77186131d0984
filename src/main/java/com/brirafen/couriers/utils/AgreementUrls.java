/*
 * Supplies the web addresses of the courier agreement pages and reads one stored sound setting.
 * Each getter compares two different literal strings, so the comparison is always false and each
 * getter always returns its second address. The first address is reached only if the two literals
 * in that method are made equal. isSoundModeOn looks up a boolean preference through the
 * application instance.
 */
package com.brirafen.couriers.utils;

import android.text.TextUtils;

import com.brirafen.courier.MyApplication;

public abstract class AgreementUrls {


    public static String getPrivacyPolicyUrl(){
        // The choice of host lives separately in each method and no shared field is read, so the
        // six getters switch hosts together only if every literal pair is edited.
        if (TextUtils.equals("Formal", "Test")) {
            return "https://agreement-test.courier.example/#/app/courierPrivacyPolicy";
        } else {
            return "https://agreement.courier.example/#/app/courierPrivacyPolicy";
        }
    }

    public static String getPrivacyPolicySummaryUrl(){
        if (TextUtils.equals("Formal", "Test")) {
            return "https://agreement-test.courier.example/#/app/courierPrivacyPolicySummary";
        } else {
            return "https://agreement.courier.example/#/app/courierPrivacyPolicySummary";
        }
    }

    public static String getServiceAgreementUrl(){
        if (TextUtils.equals("Formal", "Test")) {
            return "https://agreement-test.courier.example/#/app/courierServiceAgreement";
        } else {
            return "https://agreement.courier.example/#/app/courierServiceAgreement";
        }
    }


    public static String getSharedListUrl(){
        if (TextUtils.equals("Formal", "Test")) {
            return "https://agreement-test.courier.example/#/app/partieSharedList";
        } else {
            return "https://agreement.courier.example/#/app/partieSharedList";
        }
    }

    public static String getCooperationAgreementUrl(){
        if (TextUtils.equals("Formal", "Test")) {
            return "https://agreement-test.courier.example/#/app/cooperationAgreement";
        } else {
            return "https://agreement.courier.example/#/app/cooperationAgreement";
        }
    }

    public static String getUserInfoCollectUrl(){
        if (TextUtils.equals("Formal", "Test")) {
            return "https://agreement-test.courier.example/#/app/userInfoCollectList";
        } else {
            return "https://agreement.courier.example/#/app/userInfoCollectList";
        }
    }

    /**
     * Reads the key SP_DXF_SOUND_MODE through PrefsUtils with the application-wide instance, so no
     * caller Context is needed; an unset key yields false.
     */
    public static boolean isSoundModeOn(){
        return PrefsUtils.getBoolean(MyApplication.getInstance(), "SP_DXF_SOUND_MODE", false);

    }

}
