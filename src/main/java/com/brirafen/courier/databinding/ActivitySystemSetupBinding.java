/*
 * Holds typed references to the eighteen named views of the system setup layout under a
 * LinearLayout root: seven RelativeLayout rows, eight of the app's ToggleButton switches and three
 * TextViews. inflate builds the layout and passes its root to bind. bind finds each view by id in
 * declaration order and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.ToggleButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySystemSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlIsPhone;
    /**
     * 公司通知
     */
    @NonNull
    public final RelativeLayout rlNotificationCompany;
    /**
     * Declared as a TextView although its siblings with the same prefix are RelativeLayouts, so
     * the layout must hold a TextView under this id or bind throws ClassCastException.
     */
    @NonNull
    public final TextView rlNotificationSetting;
    @NonNull
    public final RelativeLayout rlPadocrmode;
    @NonNull
    public final RelativeLayout rlPhoneConfig;
    @NonNull
    public final RelativeLayout rlSoundRemind;

    @NonNull
    public final RelativeLayout rlTelModel;
    /**
     * This ToggleButton is the app's own widget class, going by the import, not the platform's
     * ToggleButton.
     */
    @NonNull
    public final ToggleButton tbAdvert;

    @NonNull
    public final ToggleButton tbCompanySelect;
    @NonNull
    public final ToggleButton tbDeliverImageUpload;

    @NonNull
    public final ToggleButton tbDeliverMultipackage;
    @NonNull
    public final ToggleButton tbOpenArrivalInfo;
    @NonNull
    public final ToggleButton tbOpenOnlyExpressOut;
    @NonNull
    public final ToggleButton tbPdaOcrmode;
    @NonNull
    public final ToggleButton tbPhoneCheck;
    @NonNull
    public final TextView tvOcrModel;
    @NonNull
    public final TextView tvPadocrmodeDesc;
    @NonNull
    public final TextView tvSoundMode;

    /**
     * Private, so only bind creates instances; the parameter order must match the argument order
     * of bind's constructor call, since many parameters share a type and a swap would still
     * compile.
     */
    private ActivitySystemSetupBinding(@NonNull LinearLayout rootView,
                                       @NonNull RelativeLayout rlIsPhone,
                                       @NonNull RelativeLayout rlNotificationCompany,
                                       @NonNull TextView rlNotificationSetting,
                                       @NonNull RelativeLayout rlPadocrmode,
                                       @NonNull RelativeLayout rlPhoneConfig,
                                       @NonNull RelativeLayout rlSoundRemind,
                                       @NonNull RelativeLayout rlTelModel,
                                       @NonNull ToggleButton tbAdvert,
                                       @NonNull ToggleButton tbCompanySelect,
                                       @NonNull ToggleButton tbDeliverImageUpload,
                                       @NonNull ToggleButton tbDeliverMultipackage,
                                       @NonNull ToggleButton tbOpenArrivalInfo,
                                       @NonNull ToggleButton tbOpenOnlyExpressOut,
                                       @NonNull ToggleButton tbPdaOcrmode,
                                       @NonNull ToggleButton tbPhoneCheck,
                                       @NonNull TextView tvOcrModel,
                                       @NonNull TextView tvPadocrmodeDesc,
                                       @NonNull TextView tvSoundMode) {
        this.rootView = rootView;
        this.rlIsPhone = rlIsPhone;
        this.rlNotificationCompany = rlNotificationCompany;
        this.rlNotificationSetting = rlNotificationSetting;
        this.rlPadocrmode = rlPadocrmode;
        this.rlPhoneConfig = rlPhoneConfig;
        this.rlSoundRemind = rlSoundRemind;
        this.rlTelModel = rlTelModel;
        this.tbAdvert = tbAdvert;
        this.tbCompanySelect = tbCompanySelect;
        this.tbDeliverImageUpload = tbDeliverImageUpload;
        this.tbDeliverMultipackage = tbDeliverMultipackage;
        this.tbOpenArrivalInfo = tbOpenArrivalInfo;
        this.tbOpenOnlyExpressOut = tbOpenOnlyExpressOut;
        this.tbPdaOcrmode = tbPdaOcrmode;
        this.tbPhoneCheck = tbPhoneCheck;
        this.tvOcrModel = tvOcrModel;
        this.tvPadocrmodeDesc = tvPadocrmodeDesc;
        this.tvSoundMode = tvSoundMode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add it to a hierarchy before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemSetupBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned root is the layout's own LinearLayout
        // even when a parent is given; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_system_setup, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemSetupBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error after a break names the exact view.
        int id;
        // A break from any lookup skips the return at the end of the block and reaches the throw
        // below it.
        missingId:
        {
            id = R.id.rl_is_phone;
            RelativeLayout rlIsPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlIsPhone == null) {
                break missingId;
            }

            id = R.id.rl_notification_company;
            RelativeLayout rlNotificationCompany = ViewBindings.findChildViewById(rootView, id);
            if (rlNotificationCompany == null) {
                break missingId;
            }

            id = R.id.rl_notification_setting;
            TextView rlNotificationSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlNotificationSetting == null) {
                break missingId;
            }

            // The id names mix naming styles (rl_is_phone next to rlPadocrmode), and each R field
            // must match its layout id exactly as written.
            id = R.id.rlPadocrmode;
            RelativeLayout rlPadocrmode = ViewBindings.findChildViewById(rootView, id);
            if (rlPadocrmode == null) {
                break missingId;
            }

            id = R.id.rlPhoneConfig;
            RelativeLayout rlPhoneConfig = ViewBindings.findChildViewById(rootView, id);
            if (rlPhoneConfig == null) {
                break missingId;
            }

            id = R.id.rl_sound_remind;
            RelativeLayout rlSoundRemind = ViewBindings.findChildViewById(rootView, id);
            if (rlSoundRemind == null) {
                break missingId;
            }

            id = R.id.rl_tel_model;
            RelativeLayout rlTelModel = ViewBindings.findChildViewById(rootView, id);
            if (rlTelModel == null) {
                break missingId;
            }

            id = R.id.tb_advert;
            ToggleButton tbAdvert = ViewBindings.findChildViewById(rootView, id);
            if (tbAdvert == null) {
                break missingId;
            }

            id = R.id.tb_company_select;
            ToggleButton tbCompanySelect = ViewBindings.findChildViewById(rootView, id);
            if (tbCompanySelect == null) {
                break missingId;
            }

            // Mixed case within the id, as in tb_deliver_ImageUpload, is part of the name and must
            // match the layout.
            id = R.id.tb_deliver_ImageUpload;
            ToggleButton tbDeliverImageUpload = ViewBindings.findChildViewById(rootView, id);
            if (tbDeliverImageUpload == null) {
                break missingId;
            }

            id = R.id.tb_deliver_multipackage;
            ToggleButton tbDeliverMultipackage = ViewBindings.findChildViewById(rootView, id);
            if (tbDeliverMultipackage == null) {
                break missingId;
            }

            id = R.id.tbOpenArrivalInfo;
            ToggleButton tbOpenArrivalInfo = ViewBindings.findChildViewById(rootView, id);
            if (tbOpenArrivalInfo == null) {
                break missingId;
            }

            id = R.id.tbOpenOnlyExpressOut;
            ToggleButton tbOpenOnlyExpressOut = ViewBindings.findChildViewById(rootView, id);
            if (tbOpenOnlyExpressOut == null) {
                break missingId;
            }

            id = R.id.tbPdaOcrmode;
            ToggleButton tbPdaOcrmode = ViewBindings.findChildViewById(rootView, id);
            if (tbPdaOcrmode == null) {
                break missingId;
            }

            id = R.id.tb_phone_check;
            ToggleButton tbPhoneCheck = ViewBindings.findChildViewById(rootView, id);
            if (tbPhoneCheck == null) {
                break missingId;
            }

            id = R.id.tv_ocrModel;
            TextView tvOcrModel = ViewBindings.findChildViewById(rootView, id);
            if (tvOcrModel == null) {
                break missingId;
            }

            id = R.id.tv_padocrmode_desc;
            TextView tvPadocrmodeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPadocrmodeDesc == null) {
                break missingId;
            }

            id = R.id.tv_sound_mode;
            TextView tvSoundMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundMode == null) {
                break missingId;
            }

            // Runs only after all eighteen lookups found views; a root that is not a LinearLayout
            // makes the cast throw ClassCastException.
            return new ActivitySystemSetupBinding((LinearLayout) rootView, rlIsPhone,
                    rlNotificationCompany, rlNotificationSetting, rlPadocrmode, rlPhoneConfig,
                    rlSoundRemind, rlTelModel, tbAdvert, tbCompanySelect, tbDeliverImageUpload,
                    tbDeliverMultipackage, tbOpenArrivalInfo, tbOpenOnlyExpressOut, tbPdaOcrmode,
                    tbPhoneCheck, tvOcrModel, tvPadocrmodeDesc, tvSoundMode);
        }
        // Converts the failed int id into its package:id/entry name so the error can be traced to
        // the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing id is reported per call: the first in lookup order, even when later
        // views are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
