/*
 * Binds the activity_collect_waiting_detail layout to typed view references, so screen code can
 * reach each view without repeated id lookups. Callers either use one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or call bind directly on a hierarchy already
 * inflated from this layout. bind looks up every required child id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws, naming the first id it could not find.
 * The object it returns holds final references, so it stays tied to the hierarchy it was built
 * from.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every other view is
 * exposed as a public final field that the private constructor sets once and never changes.
 */
public final class ActivityCollectWaitingDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a hierarchy
   * with another root type fails with ClassCastException, and only after every child lookup has
   * already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.btn_refuse. Like every public field here it is never null,
   * because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final CardView cardBoxPhoto;

  @NonNull
  public final CardView cardOrderInfo;

  @NonNull
  public final CardView cardPhotoTrace;

  /**
   * The field name mirrors the layout id card_realNme exactly. Renaming that id in the XML changes
   * the name this class exposes, and every caller using the old name stops compiling.
   */
  @NonNull
  public final CardView cardRealNme;

  @NonNull
  public final CardView cardStationInfo;

  @NonNull
  public final CardView cardTimeInfo;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies the same
   * visibility to all the views it references, so callers can show or hide that set with one call.
   */
  @NonNull
  public final Group groupFinish;

  /**
   * Found the same way as groupFinish. Because a Group pushes its own visibility onto its members,
   * toggling the member views individually can be overridden the next time the Group updates.
   */
  @NonNull
  public final Group groupRefuse;

  @NonNull
  public final Group groupTake;

  /**
   * Holds R.id.iv_call_tel. This class attaches no click listener to it or to any other view, so
   * any interaction is wired by the code that uses the binding.
   */
  @NonNull
  public final ImageView ivCallTel;

  @NonNull
  public final ImageView ivExpressLogo;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLineOne;

  @NonNull
  public final ImageView ivXiala;

  /**
   * Unlike most ids in this layout, realNameStatus is camel case, and the field name copies it
   * unchanged instead of converting from snake case.
   */
  @NonNull
  public final TextView realNameStatus;

  @NonNull
  public final RelativeLayout rlDeliveryTime;

  @NonNull
  public final RelativeLayout rlFinishTime;

  @NonNull
  public final RelativeLayout rlOrderNo;

  @NonNull
  public final RelativeLayout rlPostNo;

  @NonNull
  public final RelativeLayout rlRefuseTakeTime;

  @NonNull
  public final RelativeLayout rlRefuseTime;

  @NonNull
  public final RelativeLayout rlReturnNo;

  @NonNull
  public final RelativeLayout rlReturnRemark;

  @NonNull
  public final RelativeLayout rlTakeTime;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * One of three RecyclerView fields. This class sets no adapter or layout manager on any of them;
   * it only locates them.
   */
  @NonNull
  public final RecyclerView rvBoxPhotoPhotos;

  @NonNull
  public final RecyclerView rvInnerPhotos;

  @NonNull
  public final RecyclerView rvOuterPhotos;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvBoxFee;

  @NonNull
  public final TextView tvBoxFeeTitle;

  @NonNull
  public final TextView tvBoxPhotoCount;

  @NonNull
  public final TextView tvBoxTime;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyReceived;

  @NonNull
  public final TextView tvCopySend;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvInnerCount;

  @NonNull
  public final TextView tvLineA;

  @NonNull
  public final TextView tvNoTitle;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOuterCount;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvReceivedAddress;

  @NonNull
  public final TextView tvReceivedName;

  @NonNull
  public final TextView tvReceivedTitle;

  @NonNull
  public final TextView tvRefuseTakeTime;

  @NonNull
  public final TextView tvRefuseTime;

  @NonNull
  public final TextView tvReturnNo;

  @NonNull
  public final TextView tvReturnRemark;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendTitle;

  @NonNull
  public final TextView tvStationAddress;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTakeNo;

  @NonNull
  public final TextView tvTakeTime;

  @NonNull
  public final TextView tvTitleA;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances come only from bind, which guarantees that each argument is a non-null
   * view from one hierarchy. Many parameters share a type, so the argument order in bind must
   * match this list exactly. A swapped pair would still compile but would leave two fields
   * pointing at each other's views.
   */
  private ActivityCollectWaitingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefuse, @NonNull CardView cardBoxPhoto, @NonNull CardView cardOrderInfo,
      @NonNull CardView cardPhotoTrace, @NonNull CardView cardRealNme,
      @NonNull CardView cardStationInfo, @NonNull CardView cardTimeInfo, @NonNull Group groupFinish,
      @NonNull Group groupRefuse, @NonNull Group groupTake, @NonNull ImageView ivCallTel,
      @NonNull ImageView ivExpressLogo, @NonNull ImageView ivLine, @NonNull ImageView ivLineOne,
      @NonNull ImageView ivXiala, @NonNull TextView realNameStatus,
      @NonNull RelativeLayout rlDeliveryTime, @NonNull RelativeLayout rlFinishTime,
      @NonNull RelativeLayout rlOrderNo, @NonNull RelativeLayout rlPostNo,
      @NonNull RelativeLayout rlRefuseTakeTime, @NonNull RelativeLayout rlRefuseTime,
      @NonNull RelativeLayout rlReturnNo, @NonNull RelativeLayout rlReturnRemark,
      @NonNull RelativeLayout rlTakeTime, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvBoxPhotoPhotos, @NonNull RecyclerView rvInnerPhotos,
      @NonNull RecyclerView rvOuterPhotos, @NonNull TextView tvBox, @NonNull TextView tvBoxFee,
      @NonNull TextView tvBoxFeeTitle, @NonNull TextView tvBoxPhotoCount,
      @NonNull TextView tvBoxTime, @NonNull TextView tvCopy, @NonNull TextView tvCopyReceived,
      @NonNull TextView tvCopySend, @NonNull TextView tvExpressName, @NonNull TextView tvFee,
      @NonNull TextView tvFeeTitle, @NonNull TextView tvFinishTime, @NonNull TextView tvInnerCount,
      @NonNull TextView tvLineA, @NonNull TextView tvNoTitle, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOuterCount, @NonNull TextView tvProductType,
      @NonNull TextView tvReceivedAddress, @NonNull TextView tvReceivedName,
      @NonNull TextView tvReceivedTitle, @NonNull TextView tvRefuseTakeTime,
      @NonNull TextView tvRefuseTime, @NonNull TextView tvReturnNo,
      @NonNull TextView tvReturnRemark, @NonNull TextView tvSendAddress,
      @NonNull TextView tvSendName, @NonNull TextView tvSendTitle,
      @NonNull TextView tvStationAddress, @NonNull TextView tvStationName,
      @NonNull TextView tvTakeNo, @NonNull TextView tvTakeTime, @NonNull TextView tvTitleA,
      @NonNull TextView tvType, @NonNull TextView tvWeight) {
    // The constructor only assigns references. It changes no view state, so building a binding has
    // no visible effect on the UI.
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
    this.cardBoxPhoto = cardBoxPhoto;
    this.cardOrderInfo = cardOrderInfo;
    this.cardPhotoTrace = cardPhotoTrace;
    this.cardRealNme = cardRealNme;
    this.cardStationInfo = cardStationInfo;
    this.cardTimeInfo = cardTimeInfo;
    this.groupFinish = groupFinish;
    this.groupRefuse = groupRefuse;
    this.groupTake = groupTake;
    this.ivCallTel = ivCallTel;
    this.ivExpressLogo = ivExpressLogo;
    this.ivLine = ivLine;
    this.ivLineOne = ivLineOne;
    this.ivXiala = ivXiala;
    this.realNameStatus = realNameStatus;
    this.rlDeliveryTime = rlDeliveryTime;
    this.rlFinishTime = rlFinishTime;
    this.rlOrderNo = rlOrderNo;
    this.rlPostNo = rlPostNo;
    this.rlRefuseTakeTime = rlRefuseTakeTime;
    this.rlRefuseTime = rlRefuseTime;
    this.rlReturnNo = rlReturnNo;
    this.rlReturnRemark = rlReturnRemark;
    this.rlTakeTime = rlTakeTime;
    this.rlTop = rlTop;
    this.rvBoxPhotoPhotos = rvBoxPhotoPhotos;
    this.rvInnerPhotos = rvInnerPhotos;
    this.rvOuterPhotos = rvOuterPhotos;
    this.tvBox = tvBox;
    this.tvBoxFee = tvBoxFee;
    this.tvBoxFeeTitle = tvBoxFeeTitle;
    this.tvBoxPhotoCount = tvBoxPhotoCount;
    this.tvBoxTime = tvBoxTime;
    this.tvCopy = tvCopy;
    this.tvCopyReceived = tvCopyReceived;
    this.tvCopySend = tvCopySend;
    this.tvExpressName = tvExpressName;
    this.tvFee = tvFee;
    this.tvFeeTitle = tvFeeTitle;
    this.tvFinishTime = tvFinishTime;
    this.tvInnerCount = tvInnerCount;
    this.tvLineA = tvLineA;
    this.tvNoTitle = tvNoTitle;
    this.tvOrderCode = tvOrderCode;
    this.tvOuterCount = tvOuterCount;
    this.tvProductType = tvProductType;
    this.tvReceivedAddress = tvReceivedAddress;
    this.tvReceivedName = tvReceivedName;
    this.tvReceivedTitle = tvReceivedTitle;
    this.tvRefuseTakeTime = tvRefuseTakeTime;
    this.tvRefuseTime = tvRefuseTime;
    this.tvReturnNo = tvReturnNo;
    this.tvReturnRemark = tvReturnRemark;
    this.tvSendAddress = tvSendAddress;
    this.tvSendName = tvSendName;
    this.tvSendTitle = tvSendTitle;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
    this.tvTakeNo = tvTakeNo;
    this.tvTakeTime = tvTakeTime;
    this.tvTitleA = tvTitleA;
    this.tvType = tvType;
    this.tvWeight = tvWeight;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as that
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent, the inflater cannot resolve the root
   * element's layout_ attributes against a container, which suits a root that will become an
   * activity's content view.
   */
  @NonNull
  public static ActivityCollectWaitingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectWaitingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. That way it
    // returns the layout's own root rather than the parent, while the parent, if given, still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_collect_waiting_detail, parent, false);
    // A caller passing attachToParent true must also pass a non-null parent, because addView is
    // called on it directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already added to the parent.
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout. Each lookup searches by id inside rootView and
   * returns the view under the field's declared type. A view whose actual class does not match
   * that type fails with ClassCastException at the assignment.
   */
  @NonNull
  public static ActivityCollectWaitingDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The labeled block works as an early exit. Code after the block runs only through a break,
    // because a complete pass returns from inside the block.
    missingId: {
      // id is overwritten before each lookup, so at a break it names exactly the view that failed.
      // For example, if btn_refuse is found but card_box_photo is not, id holds
      // R.id.card_box_photo when the block exits.
      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.card_box_photo;
      CardView cardBoxPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardBoxPhoto == null) {
        break missingId;
      }

      id = R.id.card_order_info;
      CardView cardOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderInfo == null) {
        break missingId;
      }

      id = R.id.card_photo_trace;
      CardView cardPhotoTrace = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoTrace == null) {
        break missingId;
      }

      id = R.id.card_realNme;
      CardView cardRealNme = ViewBindings.findChildViewById(rootView, id);
      if (cardRealNme == null) {
        break missingId;
      }

      id = R.id.card_station_info;
      CardView cardStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardStationInfo == null) {
        break missingId;
      }

      id = R.id.card_time_info;
      CardView cardTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeInfo == null) {
        break missingId;
      }

      // A Group is looked up like any other view. A layout that lacks this Group fails binding
      // even if every view it would reference is present.
      id = R.id.group_finish;
      Group groupFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.group_refuse;
      Group groupRefuse = ViewBindings.findChildViewById(rootView, id);
      if (groupRefuse == null) {
        break missingId;
      }

      id = R.id.group_take;
      Group groupTake = ViewBindings.findChildViewById(rootView, id);
      if (groupTake == null) {
        break missingId;
      }

      id = R.id.iv_call_tel;
      ImageView ivCallTel = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTel == null) {
        break missingId;
      }

      id = R.id.iv_express_logo;
      ImageView ivExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressLogo == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line_one;
      ImageView ivLineOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLineOne == null) {
        break missingId;
      }

      id = R.id.iv_xiala;
      ImageView ivXiala = ViewBindings.findChildViewById(rootView, id);
      if (ivXiala == null) {
        break missingId;
      }

      // The id here is R.id.realNameStatus, in the layout's camel case. Converting it to snake
      // case in the XML without regenerating this class would make this lookup fail.
      id = R.id.realNameStatus;
      TextView realNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (realNameStatus == null) {
        break missingId;
      }

      id = R.id.rl_delivery_time;
      RelativeLayout rlDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryTime == null) {
        break missingId;
      }

      id = R.id.rl_finish_time;
      RelativeLayout rlFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishTime == null) {
        break missingId;
      }

      id = R.id.rl_order_no;
      RelativeLayout rlOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderNo == null) {
        break missingId;
      }

      id = R.id.rl_post_no;
      RelativeLayout rlPostNo = ViewBindings.findChildViewById(rootView, id);
      if (rlPostNo == null) {
        break missingId;
      }

      id = R.id.rl_refuse_take_time;
      RelativeLayout rlRefuseTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (rlRefuseTakeTime == null) {
        break missingId;
      }

      id = R.id.rl_refuse_time;
      RelativeLayout rlRefuseTime = ViewBindings.findChildViewById(rootView, id);
      if (rlRefuseTime == null) {
        break missingId;
      }

      id = R.id.rl_return_no;
      RelativeLayout rlReturnNo = ViewBindings.findChildViewById(rootView, id);
      if (rlReturnNo == null) {
        break missingId;
      }

      id = R.id.rl_return_remark;
      RelativeLayout rlReturnRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlReturnRemark == null) {
        break missingId;
      }

      id = R.id.rl_take_time;
      RelativeLayout rlTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeTime == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // When several views are missing, only the earliest in this sequence is reported. For
      // example, a layout lacking both tv_weight and btn_refuse reports btn_refuse, and after that
      // is added, fails again on tv_weight.
      id = R.id.rv_box_photo_photos;
      RecyclerView rvBoxPhotoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvBoxPhotoPhotos == null) {
        break missingId;
      }

      id = R.id.rv_inner_photos;
      RecyclerView rvInnerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvInnerPhotos == null) {
        break missingId;
      }

      id = R.id.rv_outer_photos;
      RecyclerView rvOuterPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvOuterPhotos == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_box_fee;
      TextView tvBoxFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxFee == null) {
        break missingId;
      }

      id = R.id.tv_box_fee_title;
      TextView tvBoxFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_box_photo_count;
      TextView tvBoxPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_box_time;
      TextView tvBoxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTime == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // The lookups follow the field names alphabetically, not the raw id strings. That is why
      // tv_copy, tvCopyReceived and tvCopySend sit together even though their ids use different
      // styles.
      id = R.id.tvCopyReceived;
      TextView tvCopyReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyReceived == null) {
        break missingId;
      }

      id = R.id.tvCopySend;
      TextView tvCopySend = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySend == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_inner_count;
      TextView tvInnerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInnerCount == null) {
        break missingId;
      }

      id = R.id.tv_line_a;
      TextView tvLineA = ViewBindings.findChildViewById(rootView, id);
      if (tvLineA == null) {
        break missingId;
      }

      id = R.id.tv_no_title;
      TextView tvNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      // As with every step here, a failed lookup skips all remaining lookups, so later views are
      // neither checked nor reported in the same run.
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_outer_count;
      TextView tvOuterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOuterCount == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_received_address;
      TextView tvReceivedAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedAddress == null) {
        break missingId;
      }

      id = R.id.tv_received_name;
      TextView tvReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedName == null) {
        break missingId;
      }

      id = R.id.tv_received_title;
      TextView tvReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedTitle == null) {
        break missingId;
      }

      id = R.id.tv_refuse_take_time;
      TextView tvRefuseTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseTakeTime == null) {
        break missingId;
      }

      id = R.id.tv_refuse_time;
      TextView tvRefuseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseTime == null) {
        break missingId;
      }

      id = R.id.tv_return_no;
      TextView tvReturnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnNo == null) {
        break missingId;
      }

      id = R.id.tv_return_remark;
      TextView tvReturnRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRemark == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_title;
      TextView tvSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTitle == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_take_no;
      TextView tvTakeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeNo == null) {
        break missingId;
      }

      id = R.id.tv_take_time;
      TextView tvTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTime == null) {
        break missingId;
      }

      id = R.id.tv_title_a;
      TextView tvTitleA = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleA == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor call below means every required view was
      // found.
      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups. The arguments follow the
      // constructor's parameter order one for one.
      return new ActivityCollectWaitingDetailBinding((LinearLayout) rootView, btnRefuse,
          cardBoxPhoto, cardOrderInfo, cardPhotoTrace, cardRealNme, cardStationInfo, cardTimeInfo,
          groupFinish, groupRefuse, groupTake, ivCallTel, ivExpressLogo, ivLine, ivLineOne, ivXiala,
          realNameStatus, rlDeliveryTime, rlFinishTime, rlOrderNo, rlPostNo, rlRefuseTakeTime,
          rlRefuseTime, rlReturnNo, rlReturnRemark, rlTakeTime, rlTop, rvBoxPhotoPhotos,
          rvInnerPhotos, rvOuterPhotos, tvBox, tvBoxFee, tvBoxFeeTitle, tvBoxPhotoCount, tvBoxTime,
          tvCopy, tvCopyReceived, tvCopySend, tvExpressName, tvFee, tvFeeTitle, tvFinishTime,
          tvInnerCount, tvLineA, tvNoTitle, tvOrderCode, tvOuterCount, tvProductType,
          tvReceivedAddress, tvReceivedName, tvReceivedTitle, tvRefuseTakeTime, tvRefuseTime,
          tvReturnNo, tvReturnRemark, tvSendAddress, tvSendName, tvSendTitle, tvStationAddress,
          tvStationName, tvTakeNo, tvTakeTime, tvTitleA, tvType, tvWeight);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if the id has no entry in the given
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: no partial object is ever returned, so a caller never holds a
    // binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
