/*
 * Runs a two-page courier identity check. Page one sends the entered real name and ID card number
 * for confirmation, and only a successful reply shows page two. There, three photos (ID front, ID
 * back, and one holding the card) are taken with the camera or chosen from the gallery. The submit
 * button starts a chain that repeats per photo: requestUploadToken asks the server for an upload
 * token, handleUploadResult stores the returned file path and uploads the bitmap, and the upload
 * callback either asks for the next token or, after the third photo, calls submitCertification.
 * The shared counter uploadStep drives that chain, and pickType, set when a photo tile is tapped,
 * tells the picker, camera and image loader which slot to fill.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAuthenticationBinding;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import app.image.ImageLoader;
import mvp.BasePresenter;
import mvp.BaseView;
import picker.AddressPickerView;
import request.RequestBodyBuilder;
import request.ParamSigner;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 快递员认证
 */
public class AuthenticationActivity extends
    BaseManyActivity<ActivityAuthenticationBinding, BaseView, BasePresenter> implements
    View.OnClickListener {

  // 正面
  private String positiveImageKey;
  // 反面
  private String oppositeImageKey;
  // 手持
  private String holdImageKey;
  /**
   * Index of the next photo in the upload chain: 0 front, 1 back, 2 holding. handleUploadResult
   * increments it before each upload, so after the third upload it is 3 and the chain moves on to
   * submitCertification. Both the final step and an upload error set it back to 0.
   */
  private int uploadStep = 0;

  private String filePrefix;
  /**
   * Absolute path of the file the camera app writes into; onActivityResult compresses and loads
   * this file for request code 8001.
   */
  private String photoPath;
  /**
   * Decoded photos for the three slots, filled asynchronously when Glide delivers a bitmap. A null
   * field means that photo is still missing, which checkPicturesTaken and the upload chain both
   * test.
   */
  private Bitmap faceBitmap;
  private Bitmap backBitmap;
  private Bitmap handBitmap;

  private String accountId;
  /**
   * -9999 marks that no tenant was passed in the intent; TenantID is sent to the server only when
   * the value differs from it.
   */
  private int tenantId = -9999;

  /**
   * Created lazily by showLoading and reused for every request, so one dialog covers the whole
   * multi-request upload chain.
   */
  private LoadingDialog loadingDialog;
  private AddressPickerView pickerDialog;
  /**
   * Labels for the photo-source picker; index 0 is the camera entry and index 1 the album entry,
   * matching the option switch in initPicker.
   */
  private List pickItems = new ArrayList();

  private int currentPage = 1;
  /**
   * View id of the last tapped photo tile. It is 0 until a tile is tapped, which matches no case
   * in openCamera, loadPicture or the picker listener.
   */
  private int pickType = 0;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public String getTitleText() {
    return getString(R.string.real_name_authentication);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    // An account id passed by the caller takes precedence; otherwise the logged-in user's account
    // is used for every request on this screen.
    if (getIntent().hasExtra("AccountId")) {
      accountId = getIntent().getStringExtra("AccountId");
    } else {
      accountId = MyApplication.getInstance().getUserInfo().getAccountId();
    }
    // The current tenantId is the default, so a missing or non-int extra leaves the -9999 marker
    // in place.
    if (getIntent().hasExtra("TenantID")) {
      tenantId = getIntent().getIntExtra("TenantID", tenantId);
    }
  }

  @Override
  public void initExtras() {
    contentBinding.authenticationNext.setOnClickListener(this);
    contentBinding.authenticationSubmit.setOnClickListener(this);

    contentBinding.authenticationMainOne.setOnClickListener(this);
    contentBinding.authenticationMainTwo.setOnClickListener(this);
    contentBinding.authenticationMainThree.setOnClickListener(this);

    // Builds the picker once up front; onClick builds it again only if it is still null.
    initPicker();
  }

  @Override
  protected ActivityAuthenticationBinding createContentBinding() {
    return ActivityAuthenticationBinding.inflate(getLayoutInflater());
  }

  public void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(activityContext);
    }
    // Not cancelable, so the back key cannot close the dialog while a request chain is running;
    // only dismissLoading closes it.
    loadingDialog.setCancelable(false);
    loadingDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Result of the camera intent started in openCamera. The photo is already at photoPath, so
      // nothing is read from data.
      case 8001:
        if (resultCode == RESULT_OK) {
          // The captured file is compressed with a limit of 600 before it is decoded; on failure a
          // toast is shown and the slot stays empty.
          boolean compress = BitmapUtils.compressImage(photoPath, 600);
          if (compress) {
            loadPicture(photoPath, null);
          } else {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.take_picture_fail));
          }
        }
        break;
      // Result of the gallery pick started from the picker; the chosen image is loaded from the
      // returned content URI, not from photoPath.
      case 8002:
        if (resultCode == RESULT_OK) {
          // A null data intent makes getData throw, and the catch only prints the stack trace,
          // leaving the slot unchanged.
          try {
            Uri imageUri = data.getData();
            loadPicture(null, imageUri);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Submit starts the photo upload chain at the current uploadStep; the loading dialog stays
      // up until the chain ends or fails.
      case R.id.authentication_submit:
        showLoading();
        requestUploadToken();
        break;
      // Next validates the name and ID number, then asks the server to confirm them before page
      // two is shown.
      case R.id.authentication_next:
        confirmCertification();
        break;
      case R.id.authentication_main_one:
      case R.id.authentication_main_three:
      case R.id.authentication_main_two:
        // Stored here because the picker, camera and loader run later in separate callbacks and
        // need to know which slot to fill.
        pickType = v.getId();
        if (pickerDialog == null) {
          initPicker();
        }

        pickerDialog.show();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes the dialog if it is still showing, then recycles whichever photo bitmaps were loaded.
    dismissLoading();
    if (faceBitmap != null) {
      faceBitmap.recycle();
    }
    if (backBitmap != null) {
      backBitmap.recycle();
    }
    if (handBitmap != null) {
      handBitmap.recycle();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 8000:
        try {
          // Only the first result is read, since requestCameraPermission asks for the camera
          // permission alone; any exception is swallowed.
          if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              openCamera();
            } else {
              ToastUtils
                  .showTextWithContext(activityContext, getString(R.string.no_have_camera_permission));
            }
          }
        } catch (Exception e) {
        }
        break;
      default:
    }
  }

  private void openCamera() {
    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // resolveActivity returns null when no installed app handles image capture, and an error toast
    // is shown instead.
    if (takePhotoIntent.resolveActivity(activityContext.getPackageManager()) != null) {
      File phoneStorage = BitmapUtils.getExternalCacheDirectory(activityContext);
      String picName = "";
      // The file name depends on the tapped slot, so each slot keeps its own file in the external
      // cache directory and a new capture for the same slot reuses that name.
      switch (pickType) {
        case R.id.authentication_main_one:
          picName = filePrefix + "facePicture.jpg";
          break;
        case R.id.authentication_main_two:
          picName = filePrefix + "backPicture.jpg";
          break;
        case R.id.authentication_main_three:
          picName = filePrefix + "handPicture.jpg";
          break;
      }
      File filePhoto = new File(phoneStorage, picName);
      photoPath = filePhoto.getAbsolutePath();

      Uri photoUri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        photoUri = FileProvider
            .getUriForFile(activityContext, "com.brirafen.courier.fileprovider",
                filePhoto);
      } else {
        photoUri = Uri.fromFile(filePhoto);
      }
      takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      // The photo is written to EXTRA_OUTPUT, and onActivityResult picks it up under request code
      // 8001.
      startActivityForResult(takePhotoIntent, 8001);
    } else {
      ToastUtils.showTextWithContext(activityContext, getString(R.string.camera_error));
    }
  }

  /**
   * Opens the camera directly when the permission is held. Otherwise it requests the permission
   * with code 8000, and onRequestPermissionsResult opens the camera once it is granted.
   */
  private void requestCameraPermission() {
    if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions((Activity) activityContext,
          new String[]{Manifest.permission.CAMERA}, 8000);
      return;
    }
    openCamera();
  }

  /**
   * Checks the front, back and holding photo in that order and shows a toast only for the first
   * missing one.
   */
  private boolean checkPicturesTaken() {

    if (faceBitmap == null) {
      ToastUtils.showTextWithContext(activityContext, getString(R.string.face_picture_not_take));
      return false;
    }

    if (backBitmap == null) {
      ToastUtils.showTextWithContext(activityContext, getString(R.string.back_picture_not_take));
      return false;
    }

    if (handBitmap == null) {
      ToastUtils.showTextWithContext(activityContext, getString(R.string.hand_photo_not_take));
      return false;
    }
    return true;
  }

  /**
   * The name must be non-blank; the ID number must be non-blank and pass InputValidator.isIdCard.
   * Each failure shows its own toast and returns false at once.
   */
  private boolean checkNameAndIdCard() {
    String name = contentBinding.authenticationName.getText().toString();
    if (InputValidator.isBlank(name)) {
      ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_name));
      return false;
    }
    String idCard = contentBinding.authenticationIdcard.getText().toString();
    if (InputValidator.isBlank(idCard)) {
      ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_id_card));
      return false;
    } else {
      if (!InputValidator.isIdCard(idCard)) {
        ToastUtils
            .showTextWithContext(activityContext, getString(R.string.the_id_number_is_illegal));
        return false;
      }
    }
    return true;
  }

  private void showPageTwo() {
    contentBinding.authenticationPageOne.setVisibility(View.GONE);
    contentBinding.authenticationPageTwo.setVisibility(View.VISIBLE);
    // Posted so the code runs after the tile has been laid out; before layout getMeasuredWidth
    // would still be 0. A measured width of 320 px, for example, sets the height to 320 px, making
    // the tile square.
    contentBinding.authenticationMainOne.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = contentBinding.authenticationMainOne
            .getLayoutParams();
        layoutParams.height = contentBinding.authenticationMainOne.getMeasuredWidth();
        contentBinding.authenticationMainOne.setLayoutParams(layoutParams);
      }
    });

    contentBinding.authenticationMainTwo.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = contentBinding.authenticationMainTwo
            .getLayoutParams();
        layoutParams.height = contentBinding.authenticationMainTwo.getMeasuredWidth();
        contentBinding.authenticationMainTwo.setLayoutParams(layoutParams);
      }
    });

    contentBinding.authenticationMainThree.post(new Runnable() {
      @Override
      public void run() {
        ViewGroup.LayoutParams layoutParams = contentBinding.authenticationMainThree
            .getLayoutParams();
        layoutParams.height = contentBinding.authenticationMainThree.getMeasuredWidth();
        contentBinding.authenticationMainThree.setLayoutParams(layoutParams);
      }
    });
  }


  /**
   * Asks the server for an upload token for the photo selected by uploadStep. The request carries
   * a FileKey unique to this call plus Type 2, and a successful reply goes to handleUploadResult,
   * which uploads that photo. A missing bitmap stops the chain here with a toast before any
   * request is made.
   */
  private void requestUploadToken() {
    // evaluated without using the results
    System.currentTimeMillis();
    Math.random();
    MyApplication.getInstance().getUserInfo().getAccountId();

    // The long and the int are added numerically before the string is joined. With a time of 5000
    // ms and a random value of 7, the key starts with "5007", followed by the account id. The
    // random part lies in the range 1 to 1000.
    String key = System.currentTimeMillis() + (int) ((Math.random() * 1000) + 1)
        + MyApplication.getInstance().getUserInfo().getAccountId();

    Map<String, String> headers = RequestParams.getLoginHeaders(activityContext);
    switch (uploadStep) {
      case 0:
        // The field holds this local key only until handleUploadResult replaces it with the server
        // file path; the local name is then passed on as the old file name for the upload.
        positiveImageKey = key + "positive.jpg";
        headers.put("FileKey", positiveImageKey);
        if (faceBitmap == null) {
          dismissLoading();
          ToastUtils.showTextWithContext(activityContext, "请选择图片");
          return;
        }
        break;
      case 1:
        oppositeImageKey = key + "opposite.jpg";
        headers.put("FileKey", oppositeImageKey);
        if (backBitmap == null) {
          dismissLoading();
          ToastUtils.showTextWithContext(activityContext, "请选择图片");
          return;
        }
        break;
      case 2:
        holdImageKey = key + "hold.jpg";
        headers.put("FileKey", holdImageKey);
        if (handBitmap == null) {
          dismissLoading();
          ToastUtils.showTextWithContext(activityContext, "请选择图片");
          return;
        }
        break;
      default:
        break;
    }
    headers.put("Type", "2");
    RequestBody body = RequestBodyBuilder
        .build(headers, RequestParams.getAppChannel());
    HttpApiHelper.Companion httpApi = HttpApiHelper.Companion;
    // commitHttpRequest wraps the service call. onSuccess continues the chain, while onError
    // closes the dialog and shows the server message.
    httpApi
        .commitHttpRequest(httpApi.getInstance().getAppApiService().getQiniuToken(body))
        .subscribe(new BaseHttpSubscriber<QiniuBean>() {
            @Override
            public void onSuccess(QiniuBean qiniuBean) {
                handleTokenResponse(qiniuBean);
            }

          private void handleTokenResponse(QiniuBean bean) {
            // A null reply ends the chain without a message and only closes the dialog.
            if (bean != null) {
              handleUploadResult(bean);
            } else {
              dismissLoading();
            }
          }

          @Override
            public void onError(int code, String msg) {
              dismissLoading();
              ToastUtils.showTextWithContext(activityContext, msg);
            }
          });
  }

  /**
   * Checks that the dialog exists and is showing, so any branch can call this, even twice, with no
   * effect when nothing is open.
   */
  private void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Decodes the image for the slot in pickType into a bitmap and shows it in that slot's image
   * view. A non-blank path (camera) wins over the URI (gallery). The bitmap field is set only once
   * Glide calls onResourceReady, so it can still be null shortly after this method returns.
   */
  private void loadPicture(final String picturePath, Uri pictureUri) {
    switch (pickType) {
      case R.id.authentication_main_one:
        com.bumptech.glide.Glide.with(activityContext).asBitmap()
            .load(InputValidator.isNotBlank(picturePath) ? picturePath : pictureUri)
            .apply(ImageLoader.rawOptions)
            .into(new SimpleTarget() {
              @Override
              public void onResourceReady(Object resource, Transition transition) {
                applyBitmap((Bitmap) resource, transition);
              }

              public void applyBitmap(Bitmap bitmap, Transition transition) {
                faceBitmap = bitmap;
                contentBinding.authenticationImgOne.setVisibility(View.VISIBLE);
                contentBinding.authenticationImgOne.setImageBitmap(faceBitmap);
              }
            });
        // The add icon is hidden right away, before the bitmap has arrived.
        contentBinding.authenticationMainOneAdd.setVisibility(View.INVISIBLE);
        break;
      case R.id.authentication_main_two:
        com.bumptech.glide.Glide.with(activityContext).asBitmap()
            .load(InputValidator.isNotBlank(picturePath) ? picturePath : pictureUri)
            .apply(ImageLoader.rawOptions)
            .into(new SimpleTarget() {
              @Override
              public void onResourceReady(Object resource, Transition transition) {
                applyBitmap((Bitmap) resource, transition);
              }

              public void applyBitmap(Bitmap bitmap, Transition transition) {
                backBitmap = bitmap;
                contentBinding.authenticationImgTwo.setVisibility(View.VISIBLE);
                contentBinding.authenticationImgTwo.setImageBitmap(backBitmap);
              }
            });
        contentBinding.authenticationMainTwoAdd.setVisibility(View.INVISIBLE);
        break;
      case R.id.authentication_main_three:
        com.bumptech.glide.Glide.with(activityContext).asBitmap()
            .load(InputValidator.isNotBlank(picturePath) ? picturePath : pictureUri)
            .apply(ImageLoader.rawOptions)
            .into(new SimpleTarget() {
              @Override
              public void onResourceReady(Object resource, Transition transition) {
                applyBitmap((Bitmap) resource, transition);
              }

              public void applyBitmap(Bitmap bitmap, Transition transition) {
                handBitmap = bitmap;
                contentBinding.authenticationImgThree.setVisibility(View.VISIBLE);
                contentBinding.authenticationImgThree.setImageBitmap(handBitmap);
              }
            });
        contentBinding.authenticationMainThreeAdd.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Picker index 0 asks for camera permission; index 1 starts a gallery pick with request code
   * 8002. Each call appends both entries to pickItems again.
   */
  private void initPicker() {
    pickItems.add(getString(R.string.take_picture));
    pickItems.add(getString(R.string.open_photo_album));
    pickerDialog = new AddressPickerView.Builder(activityContext,
        new AddressPickerView.CompanyPickerListener() {
          @Override
          public void onOptionsSelected(int options1, int option2, int options3, View v) {
            switch (options1) {
              case 0:
                requestCameraPermission();
                break;
              case 1:
                // The cache file name and photoPath are computed here as for the camera, but the
                // 8002 result is read from the returned URI.
                String picName = "";
                File file = BitmapUtils.getExternalCacheDirectory(activityContext);
                switch (pickType) {
                  case R.id.authentication_main_one:
                    picName = filePrefix + "facePicture.jpg";
                    break;
                  case R.id.authentication_main_two:
                    picName = filePrefix + "backPicture.jpg";
                    break;
                  case R.id.authentication_main_three:
                    picName = filePrefix + "handPicture.jpg";
                    break;
                }
                File filePhoto = new File(file, picName);
                photoPath = filePhoto.getAbsolutePath();
                Intent getTakePhotoIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // On Android N and later the output file is passed as a FileProvider content URI
                // with read and write grants, as in openCamera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  Uri mAuthImagsUri = FileProvider
                      .getUriForFile(activityContext, "com.brirafen.courier.fileprovider", filePhoto);
                  getTakePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mAuthImagsUri);
                  getTakePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                  getTakePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(getTakePhotoIntent, 8002);
                break;
            }
          }
        }).setTitle(getString(R.string.get_image_type)).build();
    pickerDialog.setItems(pickItems);
  }

  /**
   * Sends the final certification request once all three photos are uploaded. The image fields now
   * hold the server file paths stored by handleUploadResult. The front photo is also sent inline
   * as Base64, after being scaled to the screen and compressed to a limit of 128.
   */
  private void submitCertification() {
    // Rechecks the photos; if one is missing, the dialog is closed and nothing is sent.
    if (!checkPicturesTaken()) {
      dismissLoading();
      return;
    }

    Map<String, String> headers = RequestParams.getHeaders(activityContext);
    // PdaSn is dropped from the default headers before the map is signed and encoded into the
    // body.
    headers.remove("PdaSn");
    headers.put("AccountID", accountId);

    // Sent only when a tenant id arrived in the intent.
    if (tenantId != -9999) {
      headers.put("TenantID", tenantId + "");
    }
    headers.put("RealName", contentBinding.authenticationName.getText().toString());
    headers.put("IdCard", contentBinding.authenticationIdcard.getText().toString());

    Bitmap faceBitmapTemp = BitmapUtils.scaleToScreen(faceBitmap);
    faceBitmapTemp = BitmapUtils.compressToLimit(faceBitmapTemp, 128);
    String faceBase64 = BitmapUtils.bitmapToBase64(faceBitmapTemp);

    headers.put("IDCardImg1", positiveImageKey);
    headers.put("IDCardImg2", oppositeImageKey);
    headers.put("TakeCardImg", holdImageKey);
    headers.put("IDCardImgBase64", faceBase64);

    ParamSigner.signParams(headers, RequestParams.getAppChannel());
    RequestBody body = RequestBodyBuilder.toRequestBody(RequestBodyBuilder.encodeParams(headers));

    HttpApiHelper.Companion httpApi = HttpApiHelper.Companion;
    httpApi
        .commitHttpRequest(httpApi.getInstance().getAppApiService().imgCertification(body))
        .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                handleCertificationResponse(responseBooleanBean);
            }

          private void handleCertificationResponse(ResponseBooleanBean bean) {
            // Replies that arrive after the activity began finishing are ignored, so no dialog or
            // new screen is touched.
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            if (bean.isExcuteResult()) {
              // On success the result screen opens on page 3 with the same account and tenant, and
              // this activity closes.
              startActivity(new Intent(activityContext, AuthResultActivity.class)
                  .putExtra("page", 3)
                  .putExtra("TenantID", tenantId + "")
                  .putExtra("AccountId", accountId));
              finish();
            } else {
              ToastUtils.showTextWithContext(activityContext, bean.getExcuteMsg());
            }
          }

          @Override
            public void onError(int code, String msg) {
              if (isFinishing()) {
                return;
              }
              ToastUtils.showTextWithContext(activityContext, msg);
              dismissLoading();
            }
          });
  }

  /**
   * Validates the inputs, then sends the account, name, ID number and optional tenant, signed and
   * encoded. A true result shows page two; a false one shows the server's message and keeps page
   * one.
   */
  private void confirmCertification() {
    if (!checkNameAndIdCard()) {
      return;
    }
    showLoading();
    Map<String, String> headers = RequestParams.getHeaders(activityContext);
    headers.put("AccountID", accountId);
    headers.put("RealName", contentBinding.authenticationName.getText().toString());
    headers.put("IdCard", contentBinding.authenticationIdcard.getText().toString());
    if (tenantId != -9999) {
      headers.put("TenantID", tenantId + "");
    }
    // The PdaSn entry from the default headers is removed before signing, so it is neither sent
    // nor signed.
    headers.remove("PdaSn");

    // The map returned by signParams replaces headers and is what gets encoded.
    headers = ParamSigner.signParams(headers, RequestParams.getAppChannel());
    RequestBody body = RequestBodyBuilder.toRequestBody(RequestBodyBuilder.encodeParams(headers));
    HttpApiHelper.Companion httpApi = HttpApiHelper.Companion;
    httpApi
        .commitHttpRequest(httpApi.getInstance().getAppApiService().confirmCertification(body))
        .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                handleConfirmResponse(responseBooleanBean);
            }

          private void handleConfirmResponse(ResponseBooleanBean bean) {
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            if (bean.isExcuteResult()) {
              showPageTwo();
            } else {
              ToastUtils.showTextWithContext(activityContext, bean.getExcuteMsg());
            }
          }

          @Override
            public void onError(int code, String msg) {
              ToastUtils.showTextWithContext(activityContext, msg);
              Log.e("TGA", code + "-->" + msg);
              dismissLoading();
            }
          });
  }

  /**
   * Handles a token reply for the photo at uploadStep. It stores the server file path in that
   * photo's key field, keeps the local key as oldFileName and uploads the bitmap with the token
   * data.
   */
  private void handleUploadResult(QiniuBean bean) {
    // A step past 2 means all three photos are uploaded, so the counter resets and the final
    // request is sent instead of another upload.
    if (uploadStep > 2) {
      uploadStep = 0;
      submitCertification();
    } else {
      Bitmap uploadBitmap;
      String oldFileName;
      switch (uploadStep) {
        case 0:
          oldFileName = positiveImageKey;
          positiveImageKey = bean.getFilePath();
          uploadBitmap = faceBitmap;
          break;
        case 1:
          oldFileName = oppositeImageKey;
          oppositeImageKey = bean.getFilePath();
          uploadBitmap = backBitmap;
          break;
        // The default branch covers step 2, the holding photo.
        default:
          oldFileName = holdImageKey;
          holdImageKey = bean.getFilePath();
          uploadBitmap = handBitmap;
      }
      if (uploadBitmap == null) {
        dismissLoading();
        ToastUtils.showTextWithContext(activityContext, "请选择图片");
        return;
      }
      // Incremented before the upload so the success callback sees the next step. After the third
      // photo, step 2 becomes 3 and the callback calls submitCertification; otherwise it asks for
      // the next token.
      uploadStep++;
      QiniuUploader.getInstance()
          .uploadBitmap(uploadBitmap, bean, oldFileName, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String fileName) {
              if (uploadStep > 2) {
                uploadStep = 0;
                submitCertification();
              } else {
                requestUploadToken();
              }
            }

            @Override
            public void error(String errorMsg) {
              // The dialog must be touched on the UI thread, so the dismissal is posted with
              // runOnUiThread. uploadStep goes back to 0, so the next submit uploads every image.
              runOnUiThread(() -> {
                uploadStep = 0;
                dismissLoadingFromCallback();
              });
            }

            private void dismissLoadingFromCallback() {
              dismissLoading();
            }
          });
    }
  }
}
