/*
 * Maps the app's layout resources to the binding classes that wrap their inflated views, and maps
 * view tags back to layout ids. A sparse table turns each R.layout id into a small local number
 * from 1 to 78. getDataBinder switches on that number, checks the root view's tag against the one
 * string that layout accepts, and constructs the matching binding class. getLayoutId goes the
 * other way, from a tag string to the R.layout id, through a hash map of the same 78 tags.
 * convertBrIdToString names binding variable ids from a third table, and collectDependencies
 * supplies one extra mapper from the androidx baseAdapters package.
 */
package com.brirafen.courier;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.brirafen.courier.databinding.ActivityAccountUnsubscribeBindingImpl;
import com.brirafen.courier.databinding.ActivityBindBankBindingImpl;
import com.brirafen.courier.databinding.ActivityBoxSelectBindingImpl;
import com.brirafen.courier.databinding.ActivityBuyPackageInfoBindingImpl;
import com.brirafen.courier.databinding.ActivityBuymealBindingImpl;
import com.brirafen.courier.databinding.ActivityChargev2BindingImpl;
import com.brirafen.courier.databinding.ActivityCreateGroupTeamBindingImpl;
import com.brirafen.courier.databinding.ActivityDeliverConfirmBindingImpl;
import com.brirafen.courier.databinding.ActivityDeliverConfirmPhoneBindingImpl;
import com.brirafen.courier.databinding.ActivityGroupTeamBindingImpl;
import com.brirafen.courier.databinding.ActivityGroupTeamSettingBindingImpl;
import com.brirafen.courier.databinding.ActivityGrupSelectCompanyBindingImpl;
import com.brirafen.courier.databinding.ActivityHttpDeliverBindingImpl;
import com.brirafen.courier.databinding.ActivityHttpDeliverPhoneBindingImpl;
import com.brirafen.courier.databinding.ActivityHttpDeliverPhoneNewBindingImpl;
import com.brirafen.courier.databinding.ActivityHttpPadDeliverBindingImpl;
import com.brirafen.courier.databinding.ActivityInterceptExpressListBindingImpl;
import com.brirafen.courier.databinding.ActivityInvitationMembersBindingImpl;
import com.brirafen.courier.databinding.ActivityMealBindingImpl;
import com.brirafen.courier.databinding.ActivityOrderSignTypeBindingImpl;
import com.brirafen.courier.databinding.ActivityPhoneScanConfigBindingImpl;
import com.brirafen.courier.databinding.ActivityPlayDeviceMonitorBindingImpl;
import com.brirafen.courier.databinding.ActivityRefundListBindingImpl;
import com.brirafen.courier.databinding.ActivityRefundRequestBindingImpl;
import com.brirafen.courier.databinding.ActivityRefundinfoBindingImpl;
import com.brirafen.courier.databinding.ActivityRefundlogListBindingImpl;
import com.brirafen.courier.databinding.ActivityScanRecordBindingImpl;
import com.brirafen.courier.databinding.ActivitySelectLogBindingImpl;
import com.brirafen.courier.databinding.ActivitySignOrderListBindingImpl;
import com.brirafen.courier.databinding.ActivitySignOrderToDoor2BindingImpl;
import com.brirafen.courier.databinding.ActivitySignOrderToDoorBindingImpl;
import com.brirafen.courier.databinding.ActivitySigningNoticeBindingImpl;
import com.brirafen.courier.databinding.ActivitySmartBoxPadDeliverBindingImpl;
import com.brirafen.courier.databinding.ActivitySmartBoxPhoneDeliverBindingImpl;
import com.brirafen.courier.databinding.ActivitySmartBoxScanDeliverBindingImpl;
import com.brirafen.courier.databinding.ActivitySmartBoxViewBindingImpl;
import com.brirafen.courier.databinding.ActivityStationMealBindingImpl;
import com.brirafen.courier.databinding.ActivityStationStatisticsBindingImpl;
import com.brirafen.courier.databinding.ActivityTeamUserListBindingImpl;
import com.brirafen.courier.databinding.ActivityTransactionNewBindingImpl;
import com.brirafen.courier.databinding.ActivityVideoViewBindingImpl;
import com.brirafen.courier.databinding.ActivityWarehouseIntoBindingImpl;
import com.brirafen.courier.databinding.ActivityWithDrawV3BindingImpl;
import com.brirafen.courier.databinding.ActivityWorkcodeCompanyBindingImpl;
import com.brirafen.courier.databinding.ActivityWorkcodeInfoBindingImpl;
import com.brirafen.courier.databinding.ActivityWorkcodeMamagerBindingImpl;
import com.brirafen.courier.databinding.DialogAddExpressNoFragmentBindingImpl;
import com.brirafen.courier.databinding.DialogEditPhoneBindingImpl;
import com.brirafen.courier.databinding.DialogIconMessageBindingImpl;
import com.brirafen.courier.databinding.DialogMultiplePacakgeBindingImpl;
import com.brirafen.courier.databinding.DialogMultiplePacakgeByShelf2BindingImpl;
import com.brirafen.courier.databinding.DialogMultiplePacakgeByShelfBindingImpl;
import com.brirafen.courier.databinding.DialogOrderNotUploadWarningBindingImpl;
import com.brirafen.courier.databinding.DialogPermissionInfoBindingImpl;
import com.brirafen.courier.databinding.DialogSetttingSignTypeBindingImpl;
import com.brirafen.courier.databinding.FragmentBoxNomalBindingImpl;
import com.brirafen.courier.databinding.FragmentBoxSearchBindingImpl;
import com.brirafen.courier.databinding.FragmentMeallistBindingImpl;
import com.brirafen.courier.databinding.FragmentShelfBindingImpl;
import com.brirafen.courier.databinding.FragmentShelfV2BindingImpl;
import com.brirafen.courier.databinding.ItemChargeMoneyv2BindingImpl;
import com.brirafen.courier.databinding.ItemMealinfoBindingImpl;
import com.brirafen.courier.databinding.ItemPackageDetailBindingImpl;
import com.brirafen.courier.databinding.ItemPermissioninfoBindingImpl;
import com.brirafen.courier.databinding.ItemPhotoBindingImpl;
import com.brirafen.courier.databinding.ItemSmartsearchBindingImpl;
import com.brirafen.courier.databinding.ItemSmartsearchTitleBindingImpl;
import com.brirafen.courier.databinding.ItemStationNotifyBindingImpl;
import com.brirafen.courier.databinding.ItemStationStatdataBindingImpl;
import com.brirafen.courier.databinding.ItemStationmealinfoBindingImpl;
import com.brirafen.courier.databinding.ItemTransactionNewBindingImpl;
import com.brirafen.courier.databinding.ItemTransactionRefundBindingImpl;
import com.brirafen.courier.databinding.ItemTransactionRefundlogBindingImpl;
import com.brirafen.courier.databinding.ItemWorkcodeParamBindingImpl;
import com.brirafen.courier.databinding.ItemWorkcodeParamPhotoBindingImpl;
import com.brirafen.courier.databinding.ViewSearchBoxBindingImpl;
import com.brirafen.courier.databinding.ViewSearchBoxSelectBindingImpl;
import com.brirafen.courier.databinding.ViewTitleSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class keeps no instance fields, so every instance answers the same way from the shared
 * static tables. The per-call work is a table lookup, a tag comparison and, on success, one new
 * binding object. A layout added here needs a constant, an entry in each table, an import and a
 * switch case, all kept in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats any value above 0 as a known layout, so a layout numbered 0 could
   * not be told apart from an unknown one and would never be bound.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTUNSUBSCRIBE = 1;

  /**
   * Each constant is a distinct value from 1 to 78 with no gaps. The value only serves as a switch
   * label, so renumbering does no harm as long as the lookup table and the switch cases keep using
   * the same names.
   */
  private static final int LAYOUT_ACTIVITYBINDBANK = 2;

  private static final int LAYOUT_ACTIVITYBOXSELECT = 3;

  private static final int LAYOUT_ACTIVITYBUYPACKAGEINFO = 4;

  private static final int LAYOUT_ACTIVITYBUYMEAL = 5;

  private static final int LAYOUT_ACTIVITYCHARGEV2 = 6;

  private static final int LAYOUT_ACTIVITYCREATEGROUPTEAM = 7;

  private static final int LAYOUT_ACTIVITYDELIVERCONFIRM = 8;

  private static final int LAYOUT_ACTIVITYDELIVERCONFIRMPHONE = 9;

  private static final int LAYOUT_ACTIVITYGROUPTEAM = 10;

  private static final int LAYOUT_ACTIVITYGROUPTEAMSETTING = 11;

  private static final int LAYOUT_ACTIVITYGRUPSELECTCOMPANY = 12;

  /**
   * activity_http_deliver, activity_http_deliver_phone and activity_http_deliver_phone_new get 13,
   * 14 and 15. Each has its own tag string and binding class, and none of them falls back to
   * another when its tag does not match.
   */
  private static final int LAYOUT_ACTIVITYHTTPDELIVER = 13;

  private static final int LAYOUT_ACTIVITYHTTPDELIVERPHONE = 14;

  private static final int LAYOUT_ACTIVITYHTTPDELIVERPHONENEW = 15;

  private static final int LAYOUT_ACTIVITYHTTPPADDELIVER = 16;

  private static final int LAYOUT_ACTIVITYINTERCEPTEXPRESSLIST = 17;

  private static final int LAYOUT_ACTIVITYINVITATIONMEMBERS = 18;

  private static final int LAYOUT_ACTIVITYMEAL = 19;

  private static final int LAYOUT_ACTIVITYORDERSIGNTYPE = 20;

  private static final int LAYOUT_ACTIVITYPHONESCANCONFIG = 21;

  private static final int LAYOUT_ACTIVITYPLAYDEVICEMONITOR = 22;

  private static final int LAYOUT_ACTIVITYREFUNDLIST = 23;

  private static final int LAYOUT_ACTIVITYREFUNDREQUEST = 24;

  private static final int LAYOUT_ACTIVITYREFUNDINFO = 25;

  private static final int LAYOUT_ACTIVITYREFUNDLOGLIST = 26;

  private static final int LAYOUT_ACTIVITYSCANRECORD = 27;

  private static final int LAYOUT_ACTIVITYSELECTLOG = 28;

  private static final int LAYOUT_ACTIVITYSIGNORDERLIST = 29;

  /**
   * Numbers follow the layout names, not the binding class names. activity_sign_order_to_door gets
   * 30 and activity_sign_order_to_door2 gets 31, while the import list puts
   * ActivitySignOrderToDoor2BindingImpl first.
   */
  private static final int LAYOUT_ACTIVITYSIGNORDERTODOOR = 30;

  private static final int LAYOUT_ACTIVITYSIGNORDERTODOOR2 = 31;

  private static final int LAYOUT_ACTIVITYSIGNINGNOTICE = 32;

  private static final int LAYOUT_ACTIVITYSMARTBOXPADDELIVER = 33;

  private static final int LAYOUT_ACTIVITYSMARTBOXPHONEDELIVER = 34;

  private static final int LAYOUT_ACTIVITYSMARTBOXSCANDELIVER = 35;

  private static final int LAYOUT_ACTIVITYSMARTBOXVIEW = 36;

  private static final int LAYOUT_ACTIVITYSTATIONMEAL = 37;

  private static final int LAYOUT_ACTIVITYSTATIONSTATISTICS = 38;

  private static final int LAYOUT_ACTIVITYTEAMUSERLIST = 39;

  private static final int LAYOUT_ACTIVITYTRANSACTIONNEW = 40;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 41;

  private static final int LAYOUT_ACTIVITYWAREHOUSEINTO = 42;

  private static final int LAYOUT_ACTIVITYWITHDRAWV3 = 43;

  private static final int LAYOUT_ACTIVITYWORKCODECOMPANY = 44;

  private static final int LAYOUT_ACTIVITYWORKCODEINFO = 45;

  private static final int LAYOUT_ACTIVITYWORKCODEMAMAGER = 46;

  /**
   * Dialog layouts take 47 to 55, directly after the last activity layout at 46. The code gives
   * these block boundaries no meaning; it only needs every value to be unique and to have a case
   * in getDataBinder.
   */
  private static final int LAYOUT_DIALOGADDEXPRESSNOFRAGMENT = 47;

  private static final int LAYOUT_DIALOGEDITPHONE = 48;

  private static final int LAYOUT_DIALOGICONMESSAGE = 49;

  private static final int LAYOUT_DIALOGMULTIPLEPACAKGE = 50;

  private static final int LAYOUT_DIALOGMULTIPLEPACAKGEBYSHELF = 51;

  private static final int LAYOUT_DIALOGMULTIPLEPACAKGEBYSHELF2 = 52;

  private static final int LAYOUT_DIALOGORDERNOTUPLOADWARNING = 53;

  private static final int LAYOUT_DIALOGPERMISSIONINFO = 54;

  private static final int LAYOUT_DIALOGSETTTINGSIGNTYPE = 55;

  /**
   * Fragment layouts take 56 to 60. They go through the same lookup, tag check and constructor
   * call as every other kind of layout here.
   */
  private static final int LAYOUT_FRAGMENTBOXNOMAL = 56;

  private static final int LAYOUT_FRAGMENTBOXSEARCH = 57;

  private static final int LAYOUT_FRAGMENTMEALLIST = 58;

  private static final int LAYOUT_FRAGMENTSHELF = 59;

  private static final int LAYOUT_FRAGMENTSHELFV2 = 60;

  /**
   * Item layouts take 61 to 75, the largest group after the activities. Each still gets its own
   * tag string and binding class.
   */
  private static final int LAYOUT_ITEMCHARGEMONEYV2 = 61;

  private static final int LAYOUT_ITEMMEALINFO = 62;

  private static final int LAYOUT_ITEMPACKAGEDETAIL = 63;

  private static final int LAYOUT_ITEMPERMISSIONINFO = 64;

  private static final int LAYOUT_ITEMPHOTO = 65;

  private static final int LAYOUT_ITEMSMARTSEARCH = 66;

  private static final int LAYOUT_ITEMSMARTSEARCHTITLE = 67;

  private static final int LAYOUT_ITEMSTATIONNOTIFY = 68;

  private static final int LAYOUT_ITEMSTATIONSTATDATA = 69;

  private static final int LAYOUT_ITEMSTATIONMEALINFO = 70;

  private static final int LAYOUT_ITEMTRANSACTIONNEW = 71;

  private static final int LAYOUT_ITEMTRANSACTIONREFUND = 72;

  private static final int LAYOUT_ITEMTRANSACTIONREFUNDLOG = 73;

  private static final int LAYOUT_ITEMWORKCODEPARAM = 74;

  private static final int LAYOUT_ITEMWORKCODEPARAMPHOTO = 75;

  /**
   * The three view layouts take the last numbers, 76 to 78.
   */
  private static final int LAYOUT_VIEWSEARCHBOX = 76;

  private static final int LAYOUT_VIEWSEARCHBOXSELECT = 77;

  /**
   * 78 is the highest local number and equals the number of layouts, which is also the initial
   * capacity of INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take
   * 79. The capacities are only starting sizes, so going past them grows the tables instead of
   * failing.
   */
  private static final int LAYOUT_VIEWTITLESEARCH = 78;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so a lookup among 78 entries takes about
   * seven comparisons. A capacity of 78 lets the table fill without regrowing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // getDataBinder call reads it. put replaces the value for a key already present, so a layout
    // listed twice would keep only its later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_unsubscribe, LAYOUT_ACTIVITYACCOUNTUNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_bank, LAYOUT_ACTIVITYBINDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_select, LAYOUT_ACTIVITYBOXSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_package_info, LAYOUT_ACTIVITYBUYPACKAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buymeal, LAYOUT_ACTIVITYBUYMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chargev2, LAYOUT_ACTIVITYCHARGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group_team, LAYOUT_ACTIVITYCREATEGROUPTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deliver_confirm, LAYOUT_ACTIVITYDELIVERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deliver_confirm_phone, LAYOUT_ACTIVITYDELIVERCONFIRMPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_team, LAYOUT_ACTIVITYGROUPTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_team_setting, LAYOUT_ACTIVITYGROUPTEAMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grup_select_company, LAYOUT_ACTIVITYGRUPSELECTCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_http_deliver, LAYOUT_ACTIVITYHTTPDELIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_http_deliver_phone, LAYOUT_ACTIVITYHTTPDELIVERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_http_deliver_phone_new, LAYOUT_ACTIVITYHTTPDELIVERPHONENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_http_pad_deliver, LAYOUT_ACTIVITYHTTPPADDELIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intercept_express_list, LAYOUT_ACTIVITYINTERCEPTEXPRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_members, LAYOUT_ACTIVITYINVITATIONMEMBERS);
    // Worked example: R.layout.activity_meal is stored with 19. A later
    // get(R.layout.activity_meal) returns 19 and the switch picks case LAYOUT_ACTIVITYMEAL. A get
    // for any layout id missing from this block returns 0 instead.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meal, LAYOUT_ACTIVITYMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_sign_type, LAYOUT_ACTIVITYORDERSIGNTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_scan_config, LAYOUT_ACTIVITYPHONESCANCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_device_monitor, LAYOUT_ACTIVITYPLAYDEVICEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_list, LAYOUT_ACTIVITYREFUNDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_request, LAYOUT_ACTIVITYREFUNDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refundinfo, LAYOUT_ACTIVITYREFUNDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refundlog_list, LAYOUT_ACTIVITYREFUNDLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_record, LAYOUT_ACTIVITYSCANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_log, LAYOUT_ACTIVITYSELECTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_order_list, LAYOUT_ACTIVITYSIGNORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_order_to_door, LAYOUT_ACTIVITYSIGNORDERTODOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_order_to_door2, LAYOUT_ACTIVITYSIGNORDERTODOOR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signing_notice, LAYOUT_ACTIVITYSIGNINGNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_box_pad_deliver, LAYOUT_ACTIVITYSMARTBOXPADDELIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_box_phone_deliver, LAYOUT_ACTIVITYSMARTBOXPHONEDELIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_box_scan_deliver, LAYOUT_ACTIVITYSMARTBOXSCANDELIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_box_view, LAYOUT_ACTIVITYSMARTBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_meal, LAYOUT_ACTIVITYSTATIONMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_statistics, LAYOUT_ACTIVITYSTATIONSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_user_list, LAYOUT_ACTIVITYTEAMUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_new, LAYOUT_ACTIVITYTRANSACTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warehouse_into, LAYOUT_ACTIVITYWAREHOUSEINTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_draw_v3, LAYOUT_ACTIVITYWITHDRAWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workcode_company, LAYOUT_ACTIVITYWORKCODECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workcode_info, LAYOUT_ACTIVITYWORKCODEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workcode_mamager, LAYOUT_ACTIVITYWORKCODEMAMAGER);
    // Dialog entries start here. A layout with a constant but no put in this block gets 0 from
    // get, so getDataBinder returns null for it without reaching its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_express_no_fragment, LAYOUT_DIALOGADDEXPRESSNOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_phone, LAYOUT_DIALOGEDITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_icon_message, LAYOUT_DIALOGICONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_pacakge, LAYOUT_DIALOGMULTIPLEPACAKGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_pacakge_by_shelf, LAYOUT_DIALOGMULTIPLEPACAKGEBYSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_pacakge_by_shelf2, LAYOUT_DIALOGMULTIPLEPACAKGEBYSHELF2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_not_upload_warning, LAYOUT_DIALOGORDERNOTUPLOADWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_info, LAYOUT_DIALOGPERMISSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_settting_sign_type, LAYOUT_DIALOGSETTTINGSIGNTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box_nomal, LAYOUT_FRAGMENTBOXNOMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box_search, LAYOUT_FRAGMENTBOXSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meallist, LAYOUT_FRAGMENTMEALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shelf, LAYOUT_FRAGMENTSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shelf_v2, LAYOUT_FRAGMENTSHELFV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charge_moneyv2, LAYOUT_ITEMCHARGEMONEYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mealinfo, LAYOUT_ITEMMEALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_detail, LAYOUT_ITEMPACKAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permissioninfo, LAYOUT_ITEMPERMISSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smartsearch, LAYOUT_ITEMSMARTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smartsearch_title, LAYOUT_ITEMSMARTSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_notify, LAYOUT_ITEMSTATIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_statdata, LAYOUT_ITEMSTATIONSTATDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stationmealinfo, LAYOUT_ITEMSTATIONMEALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_new, LAYOUT_ITEMTRANSACTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_refund, LAYOUT_ITEMTRANSACTIONREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_refundlog, LAYOUT_ITEMTRANSACTIONREFUNDLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workcode_param, LAYOUT_ITEMWORKCODEPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workcode_param_photo, LAYOUT_ITEMWORKCODEPARAMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_box, LAYOUT_VIEWSEARCHBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_box_select, LAYOUT_VIEWSEARCHBOXSELECT);
    // The last put brings the table to 78 entries, one per constant. A put whose value matched no
    // case label would make getDataBinder pass the above-zero check, fall out of the switch and
    // return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_search, LAYOUT_VIEWTITLESEARCH);
  }

  /**
   * Builds the binding object for a single inflated root view. layoutId is an R.layout id, which
   * is turned into a local number; the view's tag is then checked against the one string that
   * layout accepts, and the matching binding class is built from bindingComponent and view. It
   * returns null for a layout id not in the table, and throws when the layout is known but the tag
   * is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // get yields 0 for an id not in the table, which is how an unknown layout is detected without
    // a separate containsKey call.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not listed here go straight to the final return null. Their view's tag is never
    // read, so an untagged view of an unknown layout does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read as an Object and compared with String literals through equals. A tag of
      // another type therefore fails the comparison and leads to IllegalArgumentException, not
      // ClassCastException.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so every case below can count on a non-null tag.
      // This check throws RuntimeException, while a present but wrong tag throws
      // IllegalArgumentException from inside its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 78 has a case, and each case either returns or throws. Control
      // therefore never leaves the switch for a known layout.
      switch(localizedLayoutId) {
        // Each case follows one pattern: accept exactly one tag, made of layout/, the layout name
        // and _0, and build that layout's binding class. For example,
        // R.layout.activity_account_unsubscribe with tag layout/activity_account_unsubscribe_0
        // returns an ActivityAccountUnsubscribeBindingImpl.
        case  LAYOUT_ACTIVITYACCOUNTUNSUBSCRIBE: {
          // The literal sits on the left of equals, so the comparison works for any tag object.
          // Matching is exact and case sensitive, so a tag with a different suffix, such as _1,
          // fails.
          if ("layout/activity_account_unsubscribe_0".equals(tag)) {
            return new ActivityAccountUnsubscribeBindingImpl(bindingComponent, view);
          }
          // The message names the layout the case expects and appends the tag actually found on
          // the view, so the two can be compared directly from the exception text.
          throw new IllegalArgumentException("The tag for activity_account_unsubscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDBANK: {
          if ("layout/activity_bind_bank_0".equals(tag)) {
            return new ActivityBindBankBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXSELECT: {
          if ("layout/activity_box_select_0".equals(tag)) {
            return new ActivityBoxSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYPACKAGEINFO: {
          if ("layout/activity_buy_package_info_0".equals(tag)) {
            return new ActivityBuyPackageInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_package_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYMEAL: {
          if ("layout/activity_buymeal_0".equals(tag)) {
            return new ActivityBuymealBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buymeal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGEV2: {
          if ("layout/activity_chargev2_0".equals(tag)) {
            return new ActivityChargev2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chargev2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUPTEAM: {
          if ("layout/activity_create_group_team_0".equals(tag)) {
            return new ActivityCreateGroupTeamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERCONFIRM: {
          if ("layout/activity_deliver_confirm_0".equals(tag)) {
            return new ActivityDeliverConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deliver_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERCONFIRMPHONE: {
          if ("layout/activity_deliver_confirm_phone_0".equals(tag)) {
            return new ActivityDeliverConfirmPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deliver_confirm_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPTEAM: {
          if ("layout/activity_group_team_0".equals(tag)) {
            return new ActivityGroupTeamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPTEAMSETTING: {
          if ("layout/activity_group_team_setting_0".equals(tag)) {
            return new ActivityGroupTeamSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_team_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRUPSELECTCOMPANY: {
          if ("layout/activity_grup_select_company_0".equals(tag)) {
            return new ActivityGrupSelectCompanyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_grup_select_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTTPDELIVER: {
          if ("layout/activity_http_deliver_0".equals(tag)) {
            return new ActivityHttpDeliverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_http_deliver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTTPDELIVERPHONE: {
          if ("layout/activity_http_deliver_phone_0".equals(tag)) {
            return new ActivityHttpDeliverPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_http_deliver_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTTPDELIVERPHONENEW: {
          if ("layout/activity_http_deliver_phone_new_0".equals(tag)) {
            return new ActivityHttpDeliverPhoneNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_http_deliver_phone_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTTPPADDELIVER: {
          if ("layout/activity_http_pad_deliver_0".equals(tag)) {
            return new ActivityHttpPadDeliverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_http_pad_deliver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERCEPTEXPRESSLIST: {
          if ("layout/activity_intercept_express_list_0".equals(tag)) {
            return new ActivityInterceptExpressListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_intercept_express_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONMEMBERS: {
          if ("layout/activity_invitation_members_0".equals(tag)) {
            return new ActivityInvitationMembersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_members is invalid. Received: " + tag);
        }
        // Worked example: layoutId R.layout.activity_meal maps to 19, this case runs, and a view
        // tagged layout/activity_meal_0 yields an ActivityMealBindingImpl. The same call with a
        // view tagged layout/activity_station_meal_0 throws here and is not sent on to case 37,
        // because the layout id, not the tag, chooses the case.
        case  LAYOUT_ACTIVITYMEAL: {
          if ("layout/activity_meal_0".equals(tag)) {
            return new ActivityMealBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSIGNTYPE: {
          if ("layout/activity_order_sign_type_0".equals(tag)) {
            return new ActivityOrderSignTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_sign_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONESCANCONFIG: {
          if ("layout/activity_phone_scan_config_0".equals(tag)) {
            return new ActivityPhoneScanConfigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_scan_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYDEVICEMONITOR: {
          if ("layout/activity_play_device_monitor_0".equals(tag)) {
            return new ActivityPlayDeviceMonitorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_device_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDLIST: {
          if ("layout/activity_refund_list_0".equals(tag)) {
            return new ActivityRefundListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDREQUEST: {
          if ("layout/activity_refund_request_0".equals(tag)) {
            return new ActivityRefundRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDINFO: {
          if ("layout/activity_refundinfo_0".equals(tag)) {
            return new ActivityRefundinfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refundinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDLOGLIST: {
          if ("layout/activity_refundlog_list_0".equals(tag)) {
            return new ActivityRefundlogListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refundlog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANRECORD: {
          if ("layout/activity_scan_record_0".equals(tag)) {
            return new ActivityScanRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLOG: {
          if ("layout/activity_select_log_0".equals(tag)) {
            return new ActivitySelectLogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNORDERLIST: {
          if ("layout/activity_sign_order_list_0".equals(tag)) {
            return new ActivitySignOrderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNORDERTODOOR: {
          if ("layout/activity_sign_order_to_door_0".equals(tag)) {
            return new ActivitySignOrderToDoorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_order_to_door is invalid. Received: " + tag);
        }
        // activity_sign_order_to_door2 has its own case and tag. The tag for number 30,
        // layout/activity_sign_order_to_door_0, is compared whole, so neither case accepts the
        // other's views even though one name extends the other.
        case  LAYOUT_ACTIVITYSIGNORDERTODOOR2: {
          if ("layout/activity_sign_order_to_door2_0".equals(tag)) {
            return new ActivitySignOrderToDoor2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_order_to_door2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINGNOTICE: {
          if ("layout/activity_signing_notice_0".equals(tag)) {
            return new ActivitySigningNoticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signing_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTBOXPADDELIVER: {
          if ("layout/activity_smart_box_pad_deliver_0".equals(tag)) {
            return new ActivitySmartBoxPadDeliverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_box_pad_deliver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTBOXPHONEDELIVER: {
          if ("layout/activity_smart_box_phone_deliver_0".equals(tag)) {
            return new ActivitySmartBoxPhoneDeliverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_box_phone_deliver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTBOXSCANDELIVER: {
          if ("layout/activity_smart_box_scan_deliver_0".equals(tag)) {
            return new ActivitySmartBoxScanDeliverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_box_scan_deliver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTBOXVIEW: {
          if ("layout/activity_smart_box_view_0".equals(tag)) {
            return new ActivitySmartBoxViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_box_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONMEAL: {
          if ("layout/activity_station_meal_0".equals(tag)) {
            return new ActivityStationMealBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_meal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONSTATISTICS: {
          if ("layout/activity_station_statistics_0".equals(tag)) {
            return new ActivityStationStatisticsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMUSERLIST: {
          if ("layout/activity_team_user_list_0".equals(tag)) {
            return new ActivityTeamUserListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONNEW: {
          if ("layout/activity_transaction_new_0".equals(tag)) {
            return new ActivityTransactionNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAREHOUSEINTO: {
          if ("layout/activity_warehouse_into_0".equals(tag)) {
            return new ActivityWarehouseIntoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_warehouse_into is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWV3: {
          if ("layout/activity_with_draw_v3_0".equals(tag)) {
            return new ActivityWithDrawV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_draw_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKCODECOMPANY: {
          if ("layout/activity_workcode_company_0".equals(tag)) {
            return new ActivityWorkcodeCompanyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_workcode_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKCODEINFO: {
          if ("layout/activity_workcode_info_0".equals(tag)) {
            return new ActivityWorkcodeInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_workcode_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKCODEMAMAGER: {
          if ("layout/activity_workcode_mamager_0".equals(tag)) {
            return new ActivityWorkcodeMamagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_workcode_mamager is invalid. Received: " + tag);
        }
        // Dialog layouts are bound exactly like activity layouts: the mapper checks only the tag
        // and builds the binding, whatever kind of screen later shows the view.
        case  LAYOUT_DIALOGADDEXPRESSNOFRAGMENT: {
          if ("layout/dialog_add_express_no_fragment_0".equals(tag)) {
            return new DialogAddExpressNoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_express_no_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITPHONE: {
          if ("layout/dialog_edit_phone_0".equals(tag)) {
            return new DialogEditPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGICONMESSAGE: {
          if ("layout/dialog_icon_message_0".equals(tag)) {
            return new DialogIconMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_icon_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIPLEPACAKGE: {
          if ("layout/dialog_multiple_pacakge_0".equals(tag)) {
            return new DialogMultiplePacakgeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiple_pacakge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIPLEPACAKGEBYSHELF: {
          if ("layout/dialog_multiple_pacakge_by_shelf_0".equals(tag)) {
            return new DialogMultiplePacakgeByShelfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiple_pacakge_by_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIPLEPACAKGEBYSHELF2: {
          if ("layout/dialog_multiple_pacakge_by_shelf2_0".equals(tag)) {
            return new DialogMultiplePacakgeByShelf2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiple_pacakge_by_shelf2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERNOTUPLOADWARNING: {
          if ("layout/dialog_order_not_upload_warning_0".equals(tag)) {
            return new DialogOrderNotUploadWarningBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_not_upload_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONINFO: {
          if ("layout/dialog_permission_info_0".equals(tag)) {
            return new DialogPermissionInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTTINGSIGNTYPE: {
          if ("layout/dialog_settting_sign_type_0".equals(tag)) {
            return new DialogSetttingSignTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settting_sign_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOXNOMAL: {
          if ("layout/fragment_box_nomal_0".equals(tag)) {
            return new FragmentBoxNomalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box_nomal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOXSEARCH: {
          if ("layout/fragment_box_search_0".equals(tag)) {
            return new FragmentBoxSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEALLIST: {
          if ("layout/fragment_meallist_0".equals(tag)) {
            return new FragmentMeallistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meallist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELF: {
          if ("layout/fragment_shelf_0".equals(tag)) {
            return new FragmentShelfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELFV2: {
          if ("layout/fragment_shelf_v2_0".equals(tag)) {
            return new FragmentShelfV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelf_v2 is invalid. Received: " + tag);
        }
        // Item layouts use the same single-view path. Each call constructs a new binding and
        // nothing is cached, so binding the same layout N times yields N separate objects.
        case  LAYOUT_ITEMCHARGEMONEYV2: {
          if ("layout/item_charge_moneyv2_0".equals(tag)) {
            return new ItemChargeMoneyv2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_charge_moneyv2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEALINFO: {
          if ("layout/item_mealinfo_0".equals(tag)) {
            return new ItemMealinfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mealinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGEDETAIL: {
          if ("layout/item_package_detail_0".equals(tag)) {
            return new ItemPackageDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_package_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONINFO: {
          if ("layout/item_permissioninfo_0".equals(tag)) {
            return new ItemPermissioninfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_permissioninfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTSEARCH: {
          if ("layout/item_smartsearch_0".equals(tag)) {
            return new ItemSmartsearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_smartsearch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMARTSEARCHTITLE: {
          if ("layout/item_smartsearch_title_0".equals(tag)) {
            return new ItemSmartsearchTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_smartsearch_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONNOTIFY: {
          if ("layout/item_station_notify_0".equals(tag)) {
            return new ItemStationNotifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONSTATDATA: {
          if ("layout/item_station_statdata_0".equals(tag)) {
            return new ItemStationStatdataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_statdata is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONMEALINFO: {
          if ("layout/item_stationmealinfo_0".equals(tag)) {
            return new ItemStationmealinfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_stationmealinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONNEW: {
          if ("layout/item_transaction_new_0".equals(tag)) {
            return new ItemTransactionNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONREFUND: {
          if ("layout/item_transaction_refund_0".equals(tag)) {
            return new ItemTransactionRefundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONREFUNDLOG: {
          if ("layout/item_transaction_refundlog_0".equals(tag)) {
            return new ItemTransactionRefundlogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_refundlog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKCODEPARAM: {
          if ("layout/item_workcode_param_0".equals(tag)) {
            return new ItemWorkcodeParamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_workcode_param is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKCODEPARAMPHOTO: {
          if ("layout/item_workcode_param_photo_0".equals(tag)) {
            return new ItemWorkcodeParamPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_workcode_param_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHBOX: {
          if ("layout/view_search_box_0".equals(tag)) {
            return new ViewSearchBoxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_box is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHBOXSELECT: {
          if ("layout/view_search_box_select_0".equals(tag)) {
            return new ViewSearchBoxSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_box_select is invalid. Received: " + tag);
        }
        // This is the last case. A layout added after it needs its own case here; otherwise its
        // number passes the above-zero check, matches no case, and the method returns null without
        // error.
        case  LAYOUT_VIEWTITLESEARCH: {
          if ("layout/view_title_search_0".equals(tag)) {
            return new ViewTitleSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_title_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // number returns or throws inside the switch. Null here means this mapper has no binding for
    // the layout.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields an array of root views. It returns null for a
   * null or empty array and for any layout id. For a known layout it first requires the first view
   * to carry a tag, so a tagged array still ends in null and an untagged one throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException. The null test comes first so that reading length cannot
    // throw.
    if(views == null || views.length == 0) {
        return null;
    }
    // The same translation as in the single-view overload: 0 means the layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This uses the same RuntimeException and message as the single-view overload, so a
        // missing tag looks the same from either entry point.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, known layout or not, so this overload never
    // builds a binding object from a view array.
    return null;
  }

  /**
   * Turns a view tag string into its R.layout id, the reverse of the tag check in getDataBinder.
   * It returns 0 for a null tag or an unlisted one: layout/fragment_shelf_0 gives
   * R.layout.fragment_shelf, while layout/fragment_shelf_1 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the lookup alone would also end in 0. Returning early also
    // means a null tag never reads InnerLayoutIdLookup.sKeys and so never triggers that class's
    // static block.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the 78-entry
    // map is built when a tag is first looked up, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is an Integer, so it is tested for null before unboxing; unboxing a missing entry
    // directly would throw NullPointerException. 0 is the not-found value, the same one the
    // SparseIntArray lookup gives for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id, or null for an id no layout here declares.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The lookup goes through InnerBrLookup, whose table is built on first use. Ids 2, 5, 7, 11
    // and 13 to 18 fall in gaps of that table and return null, as does any negative id or any id
    // above 19.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the variable-name table. As a nested static class it is initialized only when sKeys is
   * first read, so the names are not built unless convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values are their names. SparseArray.get returns null for a
     * missing key instead of throwing, which gives convertBrIdToString its null result.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>();

    static {
      // Id 0 is named _all. The keys after it are not consecutive: the table holds ten entries but
      // its largest key is 19, so its size cannot stand in for its largest id.
      sKeys.put(0, "_all");
      sKeys.put(1, "bankInfo");
      sKeys.put(3, "bean");
      sKeys.put(4, "datapar");
      sKeys.put(6, "editModel");
      sKeys.put(8, "info");
      sKeys.put(9, "isShowStation");
      sKeys.put(10, "orderInfo");
      sKeys.put(12, "position");
      // viewModel at 19 is the highest id listed. Any new variable id needs its own put here
      // before convertBrIdToString can return its name.
      sKeys.put(19, "viewModel");
    }
  }

  /**
   * Returns a new list on each call, holding one newly created mapper from
   * androidx.databinding.library.baseAdapters. The list is sized 1 for exactly that entry, and
   * nothing is cached, so each call also makes a new instance of that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one, and an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table for getLayoutId, from tag string to R.layout id. Being abstract, it cannot be
   * instantiated; it only holds the static map, which its static block fills on first access.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 78 rounds up to a table of 128 buckets, with a resize threshold of 96
     * at the default load factor of 0.75. All 78 entries therefore go in without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Each key here must be exactly the string that getDataBinder accepts for the same layout.
      // layout/activity_account_unsubscribe_0 maps to R.layout.activity_account_unsubscribe, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, and case 1 accepts that same string. A tag can
      // therefore go through getLayoutId and back through getDataBinder to its binding.
      sKeys.put("layout/activity_account_unsubscribe_0", R.layout.activity_account_unsubscribe);
      sKeys.put("layout/activity_bind_bank_0", R.layout.activity_bind_bank);
      sKeys.put("layout/activity_box_select_0", R.layout.activity_box_select);
      sKeys.put("layout/activity_buy_package_info_0", R.layout.activity_buy_package_info);
      sKeys.put("layout/activity_buymeal_0", R.layout.activity_buymeal);
      sKeys.put("layout/activity_chargev2_0", R.layout.activity_chargev2);
      sKeys.put("layout/activity_create_group_team_0", R.layout.activity_create_group_team);
      sKeys.put("layout/activity_deliver_confirm_0", R.layout.activity_deliver_confirm);
      sKeys.put("layout/activity_deliver_confirm_phone_0", R.layout.activity_deliver_confirm_phone);
      sKeys.put("layout/activity_group_team_0", R.layout.activity_group_team);
      sKeys.put("layout/activity_group_team_setting_0", R.layout.activity_group_team_setting);
      sKeys.put("layout/activity_grup_select_company_0", R.layout.activity_grup_select_company);
      sKeys.put("layout/activity_http_deliver_0", R.layout.activity_http_deliver);
      sKeys.put("layout/activity_http_deliver_phone_0", R.layout.activity_http_deliver_phone);
      sKeys.put("layout/activity_http_deliver_phone_new_0", R.layout.activity_http_deliver_phone_new);
      sKeys.put("layout/activity_http_pad_deliver_0", R.layout.activity_http_pad_deliver);
      sKeys.put("layout/activity_intercept_express_list_0", R.layout.activity_intercept_express_list);
      sKeys.put("layout/activity_invitation_members_0", R.layout.activity_invitation_members);
      sKeys.put("layout/activity_meal_0", R.layout.activity_meal);
      sKeys.put("layout/activity_order_sign_type_0", R.layout.activity_order_sign_type);
      sKeys.put("layout/activity_phone_scan_config_0", R.layout.activity_phone_scan_config);
      sKeys.put("layout/activity_play_device_monitor_0", R.layout.activity_play_device_monitor);
      sKeys.put("layout/activity_refund_list_0", R.layout.activity_refund_list);
      sKeys.put("layout/activity_refund_request_0", R.layout.activity_refund_request);
      sKeys.put("layout/activity_refundinfo_0", R.layout.activity_refundinfo);
      sKeys.put("layout/activity_refundlog_list_0", R.layout.activity_refundlog_list);
      sKeys.put("layout/activity_scan_record_0", R.layout.activity_scan_record);
      sKeys.put("layout/activity_select_log_0", R.layout.activity_select_log);
      sKeys.put("layout/activity_sign_order_list_0", R.layout.activity_sign_order_list);
      sKeys.put("layout/activity_sign_order_to_door_0", R.layout.activity_sign_order_to_door);
      sKeys.put("layout/activity_sign_order_to_door2_0", R.layout.activity_sign_order_to_door2);
      sKeys.put("layout/activity_signing_notice_0", R.layout.activity_signing_notice);
      sKeys.put("layout/activity_smart_box_pad_deliver_0", R.layout.activity_smart_box_pad_deliver);
      sKeys.put("layout/activity_smart_box_phone_deliver_0", R.layout.activity_smart_box_phone_deliver);
      sKeys.put("layout/activity_smart_box_scan_deliver_0", R.layout.activity_smart_box_scan_deliver);
      sKeys.put("layout/activity_smart_box_view_0", R.layout.activity_smart_box_view);
      sKeys.put("layout/activity_station_meal_0", R.layout.activity_station_meal);
      sKeys.put("layout/activity_station_statistics_0", R.layout.activity_station_statistics);
      sKeys.put("layout/activity_team_user_list_0", R.layout.activity_team_user_list);
      sKeys.put("layout/activity_transaction_new_0", R.layout.activity_transaction_new);
      sKeys.put("layout/activity_video_view_0", R.layout.activity_video_view);
      sKeys.put("layout/activity_warehouse_into_0", R.layout.activity_warehouse_into);
      sKeys.put("layout/activity_with_draw_v3_0", R.layout.activity_with_draw_v3);
      sKeys.put("layout/activity_workcode_company_0", R.layout.activity_workcode_company);
      sKeys.put("layout/activity_workcode_info_0", R.layout.activity_workcode_info);
      sKeys.put("layout/activity_workcode_mamager_0", R.layout.activity_workcode_mamager);
      // Dialog tags start here. HashMap.put replaces an existing key's value, so a repeated tag
      // would keep only the last layout id given for it.
      sKeys.put("layout/dialog_add_express_no_fragment_0", R.layout.dialog_add_express_no_fragment);
      sKeys.put("layout/dialog_edit_phone_0", R.layout.dialog_edit_phone);
      sKeys.put("layout/dialog_icon_message_0", R.layout.dialog_icon_message);
      sKeys.put("layout/dialog_multiple_pacakge_0", R.layout.dialog_multiple_pacakge);
      sKeys.put("layout/dialog_multiple_pacakge_by_shelf_0", R.layout.dialog_multiple_pacakge_by_shelf);
      sKeys.put("layout/dialog_multiple_pacakge_by_shelf2_0", R.layout.dialog_multiple_pacakge_by_shelf2);
      sKeys.put("layout/dialog_order_not_upload_warning_0", R.layout.dialog_order_not_upload_warning);
      sKeys.put("layout/dialog_permission_info_0", R.layout.dialog_permission_info);
      sKeys.put("layout/dialog_settting_sign_type_0", R.layout.dialog_settting_sign_type);
      sKeys.put("layout/fragment_box_nomal_0", R.layout.fragment_box_nomal);
      sKeys.put("layout/fragment_box_search_0", R.layout.fragment_box_search);
      sKeys.put("layout/fragment_meallist_0", R.layout.fragment_meallist);
      sKeys.put("layout/fragment_shelf_0", R.layout.fragment_shelf);
      sKeys.put("layout/fragment_shelf_v2_0", R.layout.fragment_shelf_v2);
      sKeys.put("layout/item_charge_moneyv2_0", R.layout.item_charge_moneyv2);
      sKeys.put("layout/item_mealinfo_0", R.layout.item_mealinfo);
      sKeys.put("layout/item_package_detail_0", R.layout.item_package_detail);
      sKeys.put("layout/item_permissioninfo_0", R.layout.item_permissioninfo);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_smartsearch_0", R.layout.item_smartsearch);
      sKeys.put("layout/item_smartsearch_title_0", R.layout.item_smartsearch_title);
      sKeys.put("layout/item_station_notify_0", R.layout.item_station_notify);
      sKeys.put("layout/item_station_statdata_0", R.layout.item_station_statdata);
      sKeys.put("layout/item_stationmealinfo_0", R.layout.item_stationmealinfo);
      sKeys.put("layout/item_transaction_new_0", R.layout.item_transaction_new);
      sKeys.put("layout/item_transaction_refund_0", R.layout.item_transaction_refund);
      sKeys.put("layout/item_transaction_refundlog_0", R.layout.item_transaction_refundlog);
      sKeys.put("layout/item_workcode_param_0", R.layout.item_workcode_param);
      sKeys.put("layout/item_workcode_param_photo_0", R.layout.item_workcode_param_photo);
      sKeys.put("layout/view_search_box_0", R.layout.view_search_box);
      sKeys.put("layout/view_search_box_select_0", R.layout.view_search_box_select);
      // This is the last of 78 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A tag left
      // out of this map makes getLayoutId return 0 for it, even though getDataBinder would still
      // accept that tag for its layout id.
      sKeys.put("layout/view_title_search_0", R.layout.view_title_search);
    }
  }
}
