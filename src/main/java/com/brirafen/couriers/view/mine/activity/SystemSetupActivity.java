/*
 * Settings screen that loads toggle switches and option rows from PrefsUtils in initExtras and
 * writes most switch states back in onStop. Switch changes are reported to EventTracker. The
 * arrival-info and outbound-only switches go to ArrivalSettingPresenter, and the BooleanPairView
 * callbacks onToggleChange and onToggleSwitch then either save or undo the change. Rows open other
 * screens, a bottom sheet for the OCR phone model, a notification-permission dialog that leads to
 * system app settings, and a sound-mode picker whose result updates its label.
 */
package com.brirafen.couriers.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivitySystemSetupBinding;
import com.brirafen.courier.databinding.DialogScanModelBinding;
import com.brirafen.couriers.utils.AgreementUrls;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.ClipboardUtils;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.expand.ExpandUtilKt;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.MessageDialog2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.courier.contract.BooleanPairView;
import app.presenter.ArrivalSettingPresenter;

import java.util.HashMap;

public class SystemSetupActivity extends
        BaseManyActivity<ActivitySystemSetupBinding, BooleanPairView, ArrivalSettingPresenter> implements
        View.OnClickListener, BooleanPairView {

    /**
     * Built on first use by showScanModelDialog and reused afterwards; it stays null until then,
     * which onDestroy checks.
     */
    private BottomSheetDialog scanModelDialog;
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; each result goes to onSoundModelResult.
     */
    private ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSoundModelResult(result));
    /**
     * Each report method sends one event whose single parameter is the switch state as the string
     * true or false.
     */
    private void reportExpressSwitch(boolean isChecked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ExpressSwitchResult", "" + isChecked);
        EventTracker.Companion.reportEvent("ExpressSwitch", map);
    }

    private void reportDeliverImageUploadSwitch(boolean isChecked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("DeliverImageUploadResult", "" + isChecked);
        EventTracker.Companion.reportEvent("DeliverImageUploadSwitch", map);
    }

    private void reportDeliverMultiPackageSwitch(boolean isChecked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("DeliverMultiPackageResult", "" + isChecked);
        EventTracker.Companion.reportEvent("DeliverMultiPackageResult", map);
    }


    private void reportAdvertSwitch(boolean isChecked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("AdvertSwitchResult", "" + isChecked);
        EventTracker.Companion.reportEvent("AdvertSwitchResult", map);
    }

    @Override
    public ArrivalSettingPresenter createPresenter() {
        return new ArrivalSettingPresenter(this);
    }

    @Override
    protected ActivitySystemSetupBinding createContentBinding() {
        return ActivitySystemSetupBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onToggleSwitch(boolean isOnlyExpressOut, boolean isChecked) {
        // When isOnlyExpressOut is true the new state is saved; otherwise the switch is set to the
        // opposite of isChecked, undoing the change, e.g. isChecked true with a false flag turns
        // the switch back off.
        if (isOnlyExpressOut) {
            PrefsUtils.putBoolean(this, "SP_IS_OPEN_ONLY_EXPRESS_OUT", isChecked);
        } else {
            if (isChecked) {
                contentBinding.tbOpenOnlyExpressOut.setToggleOff();
            } else {
                contentBinding.tbOpenOnlyExpressOut.setToggleOn();
            }
        }
    }

    @Override
    public void onToggleChange(boolean isArrivalInfo, boolean isChecked) {
        // Same pattern for the arrival-info switch: a true isArrivalInfo saves isChecked under
        // SP_IS_OPEN_ARRIVAL_INFO, and a false one reverts the switch to the opposite of
        // isChecked.
        if (isArrivalInfo) {
            PrefsUtils.putBoolean(this, "SP_IS_OPEN_ARRIVAL_INFO", isChecked);
        } else {
            if (isChecked) {
                contentBinding.tbOpenArrivalInfo.setToggleOff();
            } else {
                contentBinding.tbOpenArrivalInfo.setToggleOn();
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.system_set);
    }


    @Override
    protected void initExtras() {

        contentBinding.rlNotificationSetting.setOnClickListener(this);
        contentBinding.rlTelModel.setOnClickListener(this);

        // read the saved preferences and display the current configurations
        if (PrefsUtils.getBoolean(this, "sp_company_select", true)) {
            // These three default to on when nothing is saved; only the on case is applied, so a
            // saved false leaves the switch as the widget starts.
            contentBinding.tbCompanySelect.setToggleOn();
        }

        if (PrefsUtils.getBoolean(this, "sp_deliverMultiPackage", true)) {
            contentBinding.tbDeliverMultipackage.setToggleOn();
        }

        if (PrefsUtils.getBoolean(this, "sp_advert_select", true)) {
            contentBinding.tbAdvert.setToggleOn();
        }

        // Any saved value other than ocr_phone_model_high, including the middle value written by
        // the bottom sheet, shows the middle-configuration label; with nothing saved the default
        // is high.
        String phone_model = PrefsUtils.getString(this, "ocr_phone_model", "ocr_phone_model_high");
        if (phone_model.equals("ocr_phone_model_high")) {
            contentBinding.tvOcrModel.setText(R.string.high_configuration_phone);
        } else {
            contentBinding.tvOcrModel.setText(R.string.middle_configuration_phone);
        }


        // These listeners only report each change to EventTracker; nothing is written to
        // preferences here.
        contentBinding.tbCompanySelect.setOnToggleChanged((isConnected) -> {
            reportExpressSwitch(isConnected);
        });
        contentBinding.tbDeliverImageUpload.setOnToggleChanged((isConnected) -> {
            reportDeliverImageUploadSwitch(isConnected);
        });
        contentBinding.tbDeliverMultipackage.setOnToggleChanged((isConnected) -> {
            reportDeliverMultiPackageSwitch(isConnected);
        });
        contentBinding.tbAdvert.setOnToggleChanged((isConnected) -> {
            reportAdvertSwitch(isConnected);
        });

        contentBinding.rlIsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, ChooseModelActivity.class);
                startActivity(intent);
            }
        });

        // Unlike the switches above, phone check is set both ways, and it defaults to on.
        if (PrefsUtils.getBoolean(this, "sp_phone_check", true)) {
            contentBinding.tbPhoneCheck.setToggleOn();
        } else {
            contentBinding.tbPhoneCheck.setToggleOff();
        }


        // 设置到件信息：根据SP设置初始值
        if (PrefsUtils.getBoolean(this, "SP_IS_OPEN_ARRIVAL_INFO", false)) {
            contentBinding.tbOpenArrivalInfo.setToggleOn();
        } else {
            contentBinding.tbOpenArrivalInfo.setToggleOff();
        }

        // 设置只有出库才能上传快递
        if (PrefsUtils.getBoolean(this, "SP_IS_OPEN_ONLY_EXPRESS_OUT", false)) {
            contentBinding.tbOpenOnlyExpressOut.setToggleOn();
        } else {
            contentBinding.tbOpenOnlyExpressOut.setToggleOff();
        }
        // Listeners are attached only after the initial states are applied, so loading saved
        // values does not reach the presenter; these two states are written in onToggleChange and
        // onToggleSwitch, not in onStop.
        contentBinding.tbOpenArrivalInfo.setOnToggleChanged((isChecked) -> {
            setArrivalInfoEnabled(isChecked);
        });
        contentBinding.tbOpenOnlyExpressOut.setOnToggleChanged((isChecked) -> {
            setOnlyExpressOutEnabled(isChecked);
        });
        contentBinding.rlPhoneConfig.setOnClickListener(this);

        // The PDA OCR-mode row is shown only on PDA devices, and its switch defaults to off.
        if (ExpandUtilKt.isPdaDevice()) {
            contentBinding.rlPadocrmode.setVisibility(View.VISIBLE);
            boolean isUseBaiduOcr = PrefsUtils.getBoolean(this, "SP_PDA_BAIDU_OCR_MODE", false);
            if (isUseBaiduOcr) {
                contentBinding.tbPdaOcrmode.setToggleOn();
            } else {
                contentBinding.tbPdaOcrmode.setToggleOff();
            }
        }

        // Sound Mode
        if (AgreementUrls.isSoundModeOn()) {
            contentBinding.tvSoundMode.setText("新模式");
        } else {
            contentBinding.tvSoundMode.setText("老模式");
        }
        contentBinding.rlSoundRemind.setOnClickListener((view) -> {
            openSoundModelPicker(view);
        });
    }

    private void openSoundModelPicker(View view) {
        activityLauncher.launch(new Intent(this, SelectSoundModelActivity.class));
    }

    private void onSoundModelResult(ActivityResult result) {
        // Only an OK result with data updates the label, and a missing soundMode extra counts as
        // the old mode. The label is set here because initExtras does not rerun when the picker
        // returns.
        if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            boolean soundMode = result.getData().getBooleanExtra("soundMode",false);
            if(soundMode) {
                contentBinding.tvSoundMode.setText("新模式");
            } else {
                contentBinding.tvSoundMode.setText("老模式");
            }
        }
    }

    private void setArrivalInfoEnabled(boolean enabled) {
        // Nothing is saved here; the arrival-info preference is written only in onToggleChange.
        getPresenter().setArrivalInfoOpen(enabled);
    }

    private void setOnlyExpressOutEnabled(boolean enabled) {
        getPresenter().setOnlyExpressOut(enabled);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_notification_setting:
                // The current notification state picks which prompt the dialog shows.
                showNotificationPermissionDialog(ClipboardUtils.isNotificationEnabled(this));
                break;
            case R.id.rlPhoneConfig:
                startActivity(new Intent(this, PhoneScanConfigActivity.class));
                break;
            case R.id.rl_overdue_setting:
                startActivity(new Intent(this, OverdueSettingActivity.class));
                break;
            case R.id.rl_tel_model:
                showScanModelDialog();
                break;
            default:
                break;
        }

    }
    private void showScanModelDialog() {
        // The sheet and its three click handlers are built once and reused on later taps.
        if(scanModelDialog == null) {
            scanModelDialog = new BottomSheetDialog(this);
            DialogScanModelBinding binding = DialogScanModelBinding.inflate(getLayoutInflater());
            binding.llScanModel1.setOnClickListener((v)->{
                onHighConfigModelSelected(v);
            });
            binding.llScanModel2.setOnClickListener((v)->{
                onMiddleConfigModelSelected(v);
            });
            binding.tvCancel.setOnClickListener((v)->{
                onScanModelCancel(v);
            });
            scanModelDialog.setContentView(binding.getRoot());
        }
        scanModelDialog.show();
    }
    private void onScanModelCancel(View view) {
        scanModelDialog.dismiss();
    }
    private void onMiddleConfigModelSelected(View view) {
        // Picking a model updates the label and saves the preference at once, unlike the switches,
        // which wait for onStop.
        contentBinding.tvOcrModel.setText(R.string.middle_configuration_phone);
        PrefsUtils.putString(this, "ocr_phone_model", "ocr_phone_model_middle");
        scanModelDialog.dismiss();
    }
    private void onHighConfigModelSelected(View view) {
        contentBinding.tvOcrModel.setText(R.string.high_configuration_phone);
        PrefsUtils.putString(this, "ocr_phone_model", "ocr_phone_model_high");
        scanModelDialog.dismiss();
    }

    private void showNotificationPermissionDialog(boolean isNotificationOn){
        // Confirming opens system app settings in both cases, leaving the user to turn the
        // permission on or off there.
        MessageDialog2 dialog = new MessageDialog2(this);
        dialog.show();
        dialog.setTitleText(getString(R.string.warm_prompt));
        if (isNotificationOn) {
            dialog.setContent(getString(R.string.whether_to_turn_off_notification_permissions));
        } else {
            dialog.setContent(getString(R.string.whether_to_turn_on_notification_permissions));
        }
        dialog.setEnterText(getString(R.string.alert_ok)).setCancelText( getString(R.string.alert_cancel)).setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                SystemSetupActivity.this.openAppDetailsSettings();
            }
        });
    }

    private void openAppDetailsSettings() {
        // Builds a package URI for this app so system settings opens its details page;
        // FLAG_ACTIVITY_NEW_TASK starts that page as a separate task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the reused sheet avoids leaking its window once the activity is destroyed.
        super.onDestroy();
        if(scanModelDialog != null) {
            scanModelDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Switch states are written back each time the screen stops, and initExtras reads them on
        // the next visit; the arrival-info and outbound-only switches are left out because
        // onToggleChange and onToggleSwitch save them.
        super.onStop();

        PrefsUtils.putBoolean(this, "sp_company_select", contentBinding.tbCompanySelect.isToggleOn());
        PrefsUtils.putBoolean(this, "sp_deliverMultiPackage", contentBinding.tbDeliverMultipackage.isToggleOn());
        PrefsUtils.putBoolean(this, "sp_advert_select", contentBinding.tbAdvert.isToggleOn());
        PrefsUtils.putBoolean(this, "sp_phone_check", contentBinding.tbPhoneCheck.isToggleOn());
        PrefsUtils.putBoolean(this, "SP_PDA_BAIDU_OCR_MODE", contentBinding.tbPdaOcrmode.isToggleOn());
    }
}
