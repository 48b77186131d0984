/*
 * Collects a feedback text and up to three photos, uploads the photos one at a time through
 * QiniuUploader, and then submits the text with the joined upload keys. Each photo slot is a
 * SuggestBean in photoList, shown in a three-column grid. Tapping a slot records selectedIndex and
 * opens a camera-or-album picker, and the result is written into that slot by onActivityResult and
 * addPhoto. The submit button checks the text, asks for storage permission and starts uploading
 * from slot 0. Each successful upload appends its key to picUrlBuffer, then either uploads the
 * next slot or submits, and getSubmitParams reads that buffer when the data is sent.
 */
package com.brirafen.couriers.view.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.callback.QiniuUploadView;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityComplaintBinding;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.adapter.SuggestAdpater;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.control.presenter.ImageUploadPresenter;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.UriFileUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import picker.AddressPickerView;

import com.brirafen.couriers.adapter.SuggestAdpater.OnPhotoClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈界面
 */
public class ComplaintActivity extends BaseManyActivity<ActivityComplaintBinding, QiniuUploadView, ImageUploadPresenter>
        implements QiniuUploadView, View.OnClickListener {
    /**
     * Created on the first start() call and reused after that.
     */
    private LoadingDialog loadingDialog;
    private SuggestAdpater adapter;
    /**
     * Holds the photo slots in grid order. It always starts with one empty slot, and addPhoto
     * appends an empty slot after each pick while there are fewer than three.
     */
    private List<SuggestBean> photoList = new ArrayList<>();
    /**
     * The target file path chosen just before launching the camera or album, which the camera
     * branch of onActivityResult reads back.
     */
    private String photoPath;
    /**
     * The slot the user last tapped. addPhoto writes the picked image into this slot.
     */
    private int selectedIndex = 0;
    /**
     * Index of the slot whose upload is in flight. It advances by one on each successful upload.
     */
    private int uploadIndex = 0;
    /**
     * Accumulates the upload keys, separated by commas, and is sent as PicUrl.
     */
    private StringBuffer picUrlBuffer = new StringBuffer();
    /**
     * Built on the first tap and reused, so pickerItems is filled only once.
     */
    private AddressPickerView pickerView;
    /**
     * Blocks a second submit while an upload or submit is in flight. It is cleared before
     * uploading and set again in setSign and showSubmitResult.
     */
    boolean submitEnabled = true;
    /**
     * The picker rows. Row 0 is the camera and row 1 is the album, matching the cases in
     * onOptionsSelected.
     */
    private List pickerItems = new ArrayList();

    @Override
    public ImageUploadPresenter createPresenter() {
        return new ImageUploadPresenter(activityContext);
    }

    @Override
    protected ActivityComplaintBinding createContentBinding() {
        return ActivityComplaintBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setSign(boolean isSuccess) {
        // Re-enables submitting before closing, whatever the value of isSuccess.
        submitEnabled = true;
        finish();
    }

    @Override
    public void start() {
        // Creates the dialog lazily and shows it only if it is hidden, so repeated start calls do
        // not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void stop() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.feedback);
    }

    @Override
    protected void initExtras() {
        // Seeds the single empty slot so the grid has something to tap before any photo exists.
        photoList.add(new SuggestBean());
        adapter = new SuggestAdpater(activityContext, photoList);
        contentBinding.rlPictureSuccess.setLayoutManager(new GridLayoutManager(activityContext, 3));
        contentBinding.rlPictureSuccess.setAdapter(adapter);
        adapter.setListener(new OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int index) {
                ComplaintActivity.this.selectedIndex = index;
                showPhotoOptions();
            }
        });
        contentBinding.btnSubmit.setOnClickListener(this);
        // The right-hand title text opens SelectLogActivity through onRightTextClick.
        setRightText(true, "\u65e5\u5fd7\u4e0a\u4f20");
    }

    private void showPhotoOptions() {
        if (pickerView == null) {
            pickerItems.add(getString(R.string.take_picture));
            pickerItems.add(getString(R.string.open_photo_album));
            pickerView = new AddressPickerView.AddressPickerBuilder(activityContext, new AddressPickerView.CompanyPickerListener() {
                @Override
                public void onOptionsSelected(int position1, int position2, int position3, View v) {
                    // position1 is the picker row: 0 asks for the camera permission and 1 asks for
                    // storage permission before opening the album.
                    switch (position1) {
                        case 0:
                            requestCameraPermission();
                            break;
                        case 1:
                            requestStoragePermission();
                            break;
                        default:
                            break;
                    }

                }
            }).setTitleText(getString(R.string.get_image_type)).build();
            pickerView.setPicker(pickerItems);
        }
        pickerView.show();
    }

    private void requestCameraPermission() {
        new RxPermissionsWithDialog(this).withPermissions(Manifest.permission.CAMERA).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean permitted) {
                // Launches the camera only when permission is granted; otherwise it shows a toast
                // and does nothing more.
                if (permitted) {
                    startCameraCapture();
                    return;
                }
                ToastUtils.showTextWithContext(activityContext, getString(R.string.no_have_camera_permission));
            }
        });
    }

    private void startCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the method returns silently and photoPath is
        // left unchanged.
        if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
            File storageDir = BitmapUtils.getExternalCacheDirectory(activityContext);
            // The file name is the current time in milliseconds plus .jpg, inside the external
            // cache directory.
            String filename = System.currentTimeMillis() + ".jpg";
            File file = new File(storageDir, filename);
            photoPath = file.getAbsolutePath();
            Uri photoUri;
            // From Android N on, a plain file URI cannot be handed to another app, so a
            // FileProvider content URI with read and write grants is used instead. The authority
            // string must match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                photoUri = FileProvider.getUriForFile(activityContext, "com.brirafen.courier.fileprovider", file);
            } else {
                photoUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 8001 is matched by the camera branch of onActivityResult.
            startActivityForResult(intent, 8001);
        }
    }

    private void requestStoragePermission() {
        new RxPermissionsWithDialog(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean permitted) {
                if (permitted) {
                    openAlbum();
                    return;
                }
                ToastUtils.showTextWithContext(activityContext, getString(R.string.no_have_file_permission));
            }
        });
    }

    private void openAlbum() {
        File storageDir = BitmapUtils.getExternalCacheDirectory(activityContext);
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(storageDir, filename);
        photoPath = file.getAbsolutePath();
        // The chosen image comes back as the result intent's data URI, which is read by the 8002
        // branch of onActivityResult.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoUri = FileProvider.getUriForFile(activityContext, "com.brirafen.courier.fileprovider", file);
            pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(pickIntent, 8002);
    }

    private void addPhoto(String filepath, Uri uri) {
        // A non-blank file path takes priority over the URI. A URI that cannot be turned into a
        // file leaves the slot unchanged.
        if (InputValidator.isNotBlank(filepath)) {
            photoList.get(selectedIndex).setPhotoUrl(filepath);
        } else if (uri != null) {
            File file = UriFileUtils.uriToFile(uri, activityContext);
            if (file != null) {
                photoList.get(selectedIndex).setPhotoUrl(file.getAbsolutePath());
            }
        }
        // Starting from one slot, filling slot 0 grows the list to 2 and filling slot 1 grows it
        // to 3. After that, no further slots are added.
        if (photoList.size() < 3) {
            photoList.add(new SuggestBean());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8001:
                if (resultCode != Activity.RESULT_OK) return;
                // The captured file is compressed in place at photoPath before it is added. If
                // compression fails, a toast is shown and no slot changes.
                if (BitmapUtils.compressImage(photoPath, 600)) {
                    addPhoto(photoPath, null);
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.take_picture_fail));
                }
                break;
            case 8002:
                if (resultCode != Activity.RESULT_OK) return;
                try {
                    // A missing result intent or a failed conversion throws here; the exception is
                    // caught and ignored, so the slots stay as they were.
                    addPhoto(null, data.getData());
                } catch (Exception e) {
                }
                break;
                default:
                    break;
        }
    }

    /**
     * 申请权限
     */
    @Override
    public void onClick(View v) {
        // An empty text is rejected with a toast before the in-flight guard is checked, so the
        // user sees that toast even while an upload is running.
        if (InputValidator.isBlank(contentBinding.etContent.getText().toString())) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.content_no_null));
            return;
        }
        if (!submitEnabled) return;
        new RxPermissionsWithDialog(this).
                withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean permitted) {
                if (permitted) {
                    // With a photo in slot 0, the upload chain starts there and submitting is left
                    // to uploadPhoto. Without one, the text is submitted straight away and
                    // picUrlBuffer is still empty.
                    if (photoList.size() > 0 && InputValidator.isNotBlank(photoList.get(0).getPhotoUrl())) {
                        submitEnabled = false;
                        getPresenter().uploadImage(new File(photoList.get(0).getPhotoUrl()));
                    } else {
                        submitEnabled = false;
                        getPresenter().submitPendingData();
                    }
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.file_read_permission_is_denied));
                }
            }
        });
    }

    @Override
    public void uploadFile(File file, QiniuBean token, String fileName) {
        // Receives the file together with its upload token and key, and hands them to uploadPhoto.
        uploadPhoto(file, token, fileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRightTextClick() {
        startActivity(new Intent(activityContext, SelectLogActivity.class));
    }

    private void uploadPhoto(File file, QiniuBean securityCode, String key) {
        QiniuUploader.getInstance().uploadFile(file, securityCode, key, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String key) {
                // A blank key returns at once, so uploadIndex does not advance and no next upload
                // or submit follows. For example, with photos in slots 0 and 1 and slot 2 empty:
                // key a gives uploadIndex 1, slot 1 is filled, so the buffer becomes "a," and slot
                // 1 is uploaded; key b then gives uploadIndex 2, slot 2 is empty, and "a,b" is
                // submitted.
                if (InputValidator.isBlank(key)) return;
                picUrlBuffer.append(key);
                uploadIndex++;
                // Submits once every slot is uploaded or the next slot is empty. The comma is
                // appended only when another upload follows.
                if (uploadIndex >= photoList.size()) {
                    getPresenter().submitPendingData();
                } else {
                    if (!InputValidator.isNotBlank(photoList.get(uploadIndex).getPhotoUrl())) {
                        getPresenter().submitPendingData();
                    } else {
                        picUrlBuffer.append(",");
                        getPresenter().uploadImage(new File(photoList.get(uploadIndex).getPhotoUrl()));
                    }
                }
            }

            @Override
            public void error(String error) {
                // The toast, stop and finish are posted to the main thread. The screen closes on
                // any upload error.
                runOnUiThread(() -> {
                    ToastUtils.displayToast(ComplaintActivity.this, error);
                    stop();
                    ComplaintActivity.this.finish();
                });
            }
        });
    }

    @Override
    public Map getSubmitParams() {
        // Starts from the login header map and adds the feedback text under Suggest and the joined
        // keys under PicUrl, for example "a,b", or an empty string when there are no photos.
        Map param = RequestParams.getLoginHeaders(activityContext);
        param.put("Suggest", contentBinding.etContent.getText().toString());
        param.put("PicUrl", picUrlBuffer.toString());
        return param;
    }

    @Override
    public void showSubmitResult(ResponseBooleanBean data) {
        // Re-enables submitting, shows the server's message and closes the screen.
        submitEnabled = true;
        ToastUtils.showTextWithContext(activityContext, data.getExcuteMsg());
        finish();
    }
}
