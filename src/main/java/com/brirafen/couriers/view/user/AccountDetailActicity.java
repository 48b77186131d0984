/*
 * Runs the account detail screen: it shows the user's name, phone, avatar and a list of setting
 * rows, and lets the user change the avatar, start identity verification, open related settings
 * screens and log out. initExtras builds the row adapter, the photo picker and the logout handler,
 * then asks AccountInfoPresenter for the rows. onListLoaded fills the rows and requests user info,
 * which onUserInfoLoaded writes into rows 0 to 3. An avatar change runs from the picker through a
 * permission request, the camera or gallery, onActivityResult and uploadAvatar, then to the
 * presenter, onFileUploaded, QiniuUploader, updateHeadImg and finally onHeadImgUpdated. The global
 * user in MyApplication and UserInfoStore is updated after auth checks, head image changes and
 * logout.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAccountDetailBinding;
import com.brirafen.courier.db.bean.IconItem;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.UpdateHeadImgResult;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.AliPayAuthSchemeBean;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.UriFileUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.mine.activity.ResetPswWithOldActivity;
import com.brirafen.couriers.view.user.faceVerify.FaceVerifyActivity;
import com.brirafen.couriers.view.user.unsubscribe.UnSubscribeAccountActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.AuthMethodDialogFragment;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.entrance.login.LoginActivity;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import app.courier.contract.UserInfoView;
import app.image.ImageLoader;
import picker.AddressPickerView;
import app.presenter.AccountInfoPresenter;
import stack.ActivityStack;
import store.UserInfoStore;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * View side of AccountInfoPresenter: the presenter reports back through the UserInfoView callbacks
 * below, and this activity redraws and navigates from them.
 */
public class AccountDetailActicity extends BaseManyActivity<ActivityAccountDetailBinding, UserInfoView, AccountInfoPresenter> implements UserInfoView {

    /**
     * Created in initExtras, so it is null until then; initData and onListLoaded both dereference
     * it.
     */
    private BaseRecycleAdapter adapter;
    /**
     * Backing list shared with the adapter and filled in place. Positions are fixed by the code: 0
     * holds auth status, 1 company, 2 account type, 3 mobile, and 4 to 7 open other screens.
     */
    private List<IconItem> iconItems = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Index order matters: onPickerOptionSelected treats 0 as camera and 1 as album.
     */
    private List<String> photoOptions = new ArrayList<>();
    private AddressPickerView optionPicker;
    /**
     * Absolute path of the cache file avatar.jpg, set just before the camera or gallery opens; the
     * camera result reads it back.
     */
    private String avatarPath;
    private AuthMethodDialogFragment authMethodDialog;
    /**
     * Created on first need and reused on later installs.
     */
    private MessageDialog alipayInstallDialog;

    @Override
    public AccountInfoPresenter createPresenter() {
        return new AccountInfoPresenter(this);
    }

    @Override
    protected ActivityAccountDetailBinding createContentBinding() {
        return ActivityAccountDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onAuthenticationChecked(boolean result, UserIsAuthenticationBean userIsAuthenticationBean) {
        hideLoading();
        if (userIsAuthenticationBean == null) {
            return;
        }
        // The fresh status and real name go into both the stored and the in-memory user, then the
        // header and rows are redrawn.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setAccountStatus("" + userIsAuthenticationBean.getAccountStatus());
            userInfo.setIDCardRealName(userIsAuthenticationBean.getRealName());
            UserInfoStore.save(userInfo);
            userInfo.setAccountStatus("" + userIsAuthenticationBean.getAccountStatus());
            MyApplication.getInstance().userInfo = userInfo;
            onUserInfoLoaded(userInfo);
        }
        if (result) {
            int accountStatus = userIsAuthenticationBean.getAccountStatus();
            // Status 2, 4 or 5 goes to face verification; any other value, for example 3, opens
            // AuthResultActivity with name, ID number, remark and page 3.
            if (accountStatus != 2 && accountStatus != 4 && accountStatus != 5) {
                startActivity(new Intent(this, AuthResultActivity.class)
                        .putExtra("name", userIsAuthenticationBean.getRealName())
                        .putExtra("idCard", userIsAuthenticationBean.getIdCard())
                        .putExtra("failContent", userIsAuthenticationBean.getRemark())
                        .putExtra("page", userIsAuthenticationBean.getAccountStatus())
                );
            } else {
                startActivity(new Intent(this, FaceVerifyActivity.class));
            }
        }
    }

    @Override
    public void onAliPayAuthScheme(AliPayAuthSchemeBean aliPayAuthSchemeBean) {
        try {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // The return schema is URL-encoded so its own '?' and '=' stay inside one outer query
            // parameter. A null bean or user info throws, the catch below takes it, nothing opens
            // and a message is shown.
            String uri = aliPayAuthSchemeBean.getRegisterUrl() + "&thirdPartSchema=" + URLEncoder.encode("courierapp://courier.example/main?userId=" + userInfo.getAccountId(), "UTF-8")
                    + "&thirdPartAppId=YOUR_ALIPAY_APP_ID&startMultApp=YES&appClearTop=false";
            LogUtils3.debugTagged("支付宝认证", uri);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            // A null resolveActivity means no installed app handles the link, so the install
            // prompt is shown instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showAlipayInstallDialog();
            }
        } catch (Exception e) {
            Toast.makeText(this, "支付宝认证打开失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onListLoaded(List trackWayList) {
        if (trackWayList != null) {
            iconItems.clear();
            iconItems.addAll(trackWayList);
            adapter.notifyDataSetChanged();
            getPresenter().loadUserInfo();
        }
    }

    @Override
    public void onFileUploaded(File compressedFile, QiniuBean qiniuBean, String token) {
        if (qiniuBean != null) {
            uploadImage(compressedFile, qiniuBean, token);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null and isShowing checks make extra calls harmless, for example when no spinner was
        // ever shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_account);
    }

    @Override
    protected void initData() {
        super.initData();
        contentBinding.tvUserImg.setOnClickListener(this::onAvatarClick);
        adapter.setOnItemClickListener((view, position) -> AccountDetailActicity.this.onItemClick(view, position));
    }

    private void onAvatarClick(View v) {
        // The picker is built in initPicker; the null check covers a tap before that.
        if (optionPicker != null) {
            optionPicker.show();
        }
    }

    /**
     * Row 0 checks the status string: "1" shows the spinner and refreshes, which then navigates,
     * while any other value offers the auth method dialog. Rows 1 to 3 have no action.
     */
    private void onItemClick(View view, int position) {
        if (position == 0) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo == null) {
                return;
            }
            if (!TextUtils.equals("1", userInfo.getAccountStatus())) {
                showAuthMethodDialog();//进行认证
            } else {
                showLoading();
                getPresenter().checkAuthentication(true);//通过请求个人信息，刷新后跳转
            }
        } else if (position == 4) {
            startActivity(new Intent(this, ExpressCompanyActivity.class));
        } else if (position == 5) {
            startActivity(new Intent(this, AuthorizationActivity.class));
        } else if (position == 6) {
            startActivity(new Intent(this, ResetPswWithOldActivity.class));
        } else if (position == 7) {
            startActivity(new Intent(this, UnSubscribeAccountActivity.class));
        }
    }

    @Override
    public void initExtras() {
        adapter = new BaseRecycleAdapter<IconItem>(activityContext, iconItems, R.layout.activity_account_detail_item) {
            @Override
            protected void convert(Context activityContext, BaseViewHolder baseViewHolder, IconItem demoBean, int position) {
                bindItem(activityContext, baseViewHolder, demoBean, position);
            }

            protected void bindItem(Context activityContext, BaseViewHolder baseViewHolder, IconItem demoBean, int position) {
                ImageView tvIcon = (ImageView) baseViewHolder.getView(R.id.tv_icon);
                tvIcon.setImageResource(demoBean.getIcon());
                baseViewHolder.setText(R.id.tv_key, demoBean.getKey());
                baseViewHolder.setText(R.id.tv_value, demoBean.getValue());

                // Both branches set a color because view holders are recycled; row 0's value is
                // blue and every other row is gray.
                if (position == 0) {
                    ((TextView) baseViewHolder.getView(R.id.tv_value)).setTextColor(activityContext.getResources().getColor(R.color.tab_bar_blue));
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tv_value)).setTextColor(activityContext.getResources().getColor(R.color.color_gray2));
                }
                // The arrow is set in both branches for the same recycling reason;
                // onUserInfoLoaded decides it for row 0.
                if (demoBean.isArrow()) {
                    baseViewHolder.getView(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.iv_arrow_right).setVisibility(View.GONE);
                }
            }
        };
        contentBinding.rv.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.rv.setAdapter(adapter);

        contentBinding.cancelLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push alias is removed by the numeric account id before the user is cleared,
                // since the id is unavailable afterwards. LoginActivity starts before
                // finishAllExcept so that it survives the stack clear, and analytics then records
                // the sign-off.
                if (MyApplication.getInstance().getUserInfo() != null) {
                    JPushInterface.deleteAlias(activityContext, Integer.parseInt(MyApplication.getInstance().getUserInfo().getAccountId()));
                }
                UserInfoStore.clear();
                MyApplication.getInstance().userInfo = null;
                startActivity(new Intent(activityContext, LoginActivity.class));
                ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
                MobclickAgent.onProfileSignOff();
            }
        });
        // init picker
        initPicker();
        getPresenter().loadSettingItems();
    }

    private void initPicker() {
        // Adding to the list here also means each extra call to initPicker would append the two
        // labels again.
        photoOptions.add(getString(R.string.take_picture));
        photoOptions.add(getString(R.string.open_photo_album));
        // The callback receives the first column's index, which onPickerOptionSelected maps to
        // camera or album.
        optionPicker = new AddressPickerView.AddressPickerBuilder(activityContext, (options1, options2, options3, v) -> AccountDetailActicity.this.onPickerOptionSelected(options1, options2, options3, v))
                .setTitleText(getString(R.string.get_image_type))
                .build();
        optionPicker.setPicker(photoOptions);
    }

    private void onPickerOptionSelected(int options1, int options2, int options3, View view) {
        if (options1 == 0) {
            requestCameraPermission();
        } else if (options1 == 1) {
            requestStoragePermission();
        }
    }

    /**
     * Gallery access asks for both storage permissions; a true result opens the picker and false
     * shows a toast.
     */
    private void requestStoragePermission() {
        new RxPermissionsWithDialog(AccountDetailActicity.this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new EmptyObserver<Boolean>() {
                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            launchGallery(AccountDetailActicity.this);
                        } else {
                            ToastUtils.showTextWithContext(activityContext, getString(R.string.no_have_file_permission));
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        onPermissionResult(result);
                    }
                });
    }

    /**
     * Asks for the camera permission; true opens the camera and false shows a toast.
     */
    private void requestCameraPermission() {
        new RxPermissionsWithDialog(AccountDetailActicity.this)
                .withPermissions(Manifest.permission.CAMERA)
                .subscribe(new EmptyObserver<Boolean>() {
                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            launchCamera(AccountDetailActicity.this);
                        } else {
                            ToastUtils.showTextWithContext(activityContext, getString(R.string.no_have_camera_permission));
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        onPermissionResult(result);
                    }
                });
    }

    /**
     * Static forwarders let the anonymous observers call the private openers on the given
     * activity.
     */
    static void launchCamera(AccountDetailActicity activity) {
        activity.openCamera();
    }

    /**
     * Does nothing if no camera app can take the intent. The photo is written to the fixed cache
     * file avatar.jpg and overwrites the last one. From Android N on, another app must get a
     * FileProvider content Uri with read and write grants, because passing a raw file Uri fails
     * there; older versions use Uri.fromFile.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
            Uri photoUri;
            File file = BitmapUtils.getExternalCacheDirectory(activityContext);
            File output = new File(file, "avatar.jpg");
            avatarPath = output.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                photoUri = FileProvider.getUriForFile(activityContext, "com.brirafen.courier.fileprovider", output);
            } else {
                photoUri = Uri.fromFile(output);
            }
            // 指定照片保存路径,avatar.jpg为一个临时文件，每次拍照后都会把拍的图片覆盖这个文件，然后再将这个文件上传到服务器中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 8001 is matched in onActivityResult as the camera result.
            startActivityForResult(intent, 8001);
        }
    }

    static void launchGallery(AccountDetailActicity activity) {
        activity.openGallery();
    }

    /**
     * Sets avatarPath and, from Android N on, adds an output Uri, but the 8002 result is uploaded
     * from the returned Uri instead.
     */
    private void openGallery() {
        File file = BitmapUtils.getExternalCacheDirectory(activityContext);
        File result = new File(file, "avatar.jpg");
        avatarPath = result.getAbsolutePath();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(activityContext, "com.brirafen.courier.fileprovider", result);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Request code 8002 is matched in onActivityResult as the gallery result.
        startActivityForResult(intent, 8002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8001:
                if (resultCode != RESULT_OK) return;
                // compressImage reports whether it finished; on false the user gets the
                // take-picture-failed message and nothing is uploaded.
                boolean isFinish = BitmapUtils.compressImage(avatarPath, 600);
                if (isFinish) {
                    uploadAvatar(avatarPath, null);
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.take_picture_fail));
                }
                break;
            case 8002:
                if (resultCode == RESULT_OK) {
                    try {
                        // The picked image is uploaded from the returned Uri, not from avatarPath.
                        // A null data intent throws here, the pick is dropped and a message is shown.
                        Uri uri = data.getData();
                        uploadAvatar(null, uri);
                    } catch (Exception e) {
                        ToastUtils.showTextWithContext(activityContext, "获取图片失败，请重试");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parameter hides the field of the same name, so the gallery path passes null and falls to
     * the Uri branch. A non-blank path takes priority, a Uri is first copied to a File, and if
     * both are missing nothing happens.
     */
    private void uploadAvatar(String avatarPath, Uri uri) {
        if (InputValidator.isNotBlank(avatarPath)) {
            File file = new File(avatarPath);
            // upload file to a server
            getPresenter().uploadAvatar(file);
        } else if (uri != null) {
            File file = UriFileUtils.uriToFile(uri, activityContext);
            getPresenter().uploadAvatar(file);
        }
    }

    /**
     * On success the server is told the bean's file path as the new head image. Errors close the
     * spinner on the UI thread through runOnUiThread, since the callback's thread is not set here.
     */
    private void uploadImage(File compressFile, QiniuBean qiniuBean, String tokenValue) {
        QiniuUploader.getInstance().uploadFile(compressFile, qiniuBean, tokenValue, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                getPresenter().updateHeadImg(qiniuBean.getFilePath());
            }

            @Override
            public void error(String error) {
                runOnUiThread(this::dismissLoading);
            }

            private void dismissLoading() {
                AccountDetailActicity.this.hideLoading();
            }
        });
    }

    @Override
    public void onHeadImgUpdated(UpdateHeadImgResult result) {
        if (result == null) {
            return;
        }
        if (result.isExcuteResult()) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // This assumes the in-memory user is still set when the result arrives.
            userInfo.setHeadImg(result.getHeadImgUrl());
            MyApplication.getInstance().userInfo = userInfo;
            UserInfoStore.update(userInfo);
            onUserInfoLoaded(userInfo);
        }
        if (result.isExcuteResult() && InputValidator.isBlank(result.getExcuteMsg())) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.head_img_update_success));
        } else {
            ToastUtils.showTextWithContext(activityContext, result.getExcuteMsg());
        }
    }

    private void showAlipayInstallDialog() {
        // A single dialog is reused; its texts and listener are applied again on each call after
        // show.
        try {
            if (alipayInstallDialog == null) {
                alipayInstallDialog = new MessageDialog(this);
            }
            alipayInstallDialog.show();
            alipayInstallDialog.setTitleText("未检测到支付宝");
            alipayInstallDialog.setContentText("请安装支付宝后继续认证");
            alipayInstallDialog.setCancelText("取消");
            alipayInstallDialog.setEnterText("去安装");
            alipayInstallDialog.setListener(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    // A market link opens the store app; with no store app installed, the public
                    // web page is opened instead.
                    Uri uri = Uri.parse("market://details?id=com.eg.android.AlipayGphone");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Uri webUri = Uri.parse("https://mobile.alipay.com/index.htm");
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(webIntent);
                    }
                }

                @Override
                public void onCancel() {

                }
            });

        } catch (Exception e) {
            Toast.makeText(this, "跳转应用商店失败，请手动安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fragment is reused, but the listener is set again on each show. In-app auth goes through
     * checkAuthentication(true); the Alipay choice asks the presenter for a link, which returns
     * through onAliPayAuthScheme.
     */
    private void showAuthMethodDialog() {
        if (authMethodDialog == null) {
            authMethodDialog = AuthMethodDialogFragment.Companion.newInstance();
        }
        authMethodDialog.setOnAuthMethodSelectedListener(new AuthMethodDialogFragment.OnAuthMethodSelectedListener() {
            @Override
            public void onAppAuth() {
                getPresenter().checkAuthentication(true);
            }

            @Override
            public void onAlipay() {
                getPresenter().requestAlipayAuth();
            }

            @Override
            public void onCancel() {

            }
        });

        authMethodDialog.show(getSupportFragmentManager(), "methodDialogFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().checkAuthentication(false);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (userInfo != null) {
            contentBinding.tvUserName.setText(userInfo.getIDCardRealName());
            contentBinding.tvPhoneNo.setText(userInfo.getAccountMobile() == null ? "" : userInfo.getAccountMobile());
            iconItems.get(0).setValue(getString(userInfo.getAccountStatus().equals("1") ? R.string.already_certification : R.string.go_to_certification));
            // The arrow is hidden when the status ends in "1", as with "1" itself, and shown
            // otherwise, for example for "0".
            iconItems.get(0).setArrow(!(userInfo.getAccountStatus().endsWith("1")));
            iconItems.get(1).setValue(userInfo.getBelongCompanyName());
            iconItems.get(2).setValue(userInfo.getAccountTypeName());
            iconItems.get(3).setValue(userInfo.getAccountMobile());
            adapter.notifyDataSetChanged();
            // A blank head image URL leaves the current avatar view unchanged.
            if (!InputValidator.isNotBlank(userInfo.getHeadImg())) {
                return;
            }
            ImageLoader.loadWithLogo(activityContext, userInfo.getHeadImg(), contentBinding.tvUserImg);
        }
    }
}
