/*
 * Saves the About screen's QR code when the user long-presses it. onLongClick asks for storage
 * write permission through PermissionInfoDialog only when a bitmap exists. Its callback,
 * saveQrCode, adds a white border, saves the image under the cache directory and toasts the folder
 * path on success.
 */
package com.brirafen.couriers.view.mine.activity;

import android.Manifest;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog;

import kotlin.Unit;

class QrCodeLongClickListener implements View.OnLongClickListener {
    final AppDetailActivity appDetailActivity;

    QrCodeLongClickListener(AppDetailActivity appDetailActivity) {
        this.appDetailActivity = appDetailActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (AppDetailActivity.getQrBitmap(appDetailActivity) != null) {
            PermissionInfoDialog.Companion.requestPermissions(appDetailActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::saveQrCode);
        }
        // Returning true consumes the long press, even when there is no bitmap and nothing
        // happens.
        return true;
    }

    private Unit saveQrCode(Boolean granted) {
        // The bitmap is read again when the callback runs, and nothing is saved if it is null by
        // then.
        if (AppDetailActivity.getQrBitmap(appDetailActivity) != null) {
            String absolutePath = appDetailActivity.getCacheDir().getAbsolutePath() + "/dgj/";
            if (BitmapUtils.saveImageToGallery(absolutePath, "DgjAppDownload", appDetailActivity.activityContext, BitmapUtils.addWhiteBorder(AppDetailActivity.getQrBitmap(appDetailActivity)))) {
                ToastUtils.showTextWithContext(appDetailActivity.activityContext, appDetailActivity.getString(R.string.the_saved) + absolutePath);
            }
        }
        // The callback type requires a Unit return; nothing is returned.
        return null;
    }
}
