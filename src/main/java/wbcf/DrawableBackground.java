/*
 * Holds sixteen int constants under distinct names in an abstract class, so callers read them by
 * name and never create an instance. Each value is one more than the one before it, so no two
 * names share a number.
 */
package wbcf;

/**
 * These are compile-time constants, so code that reads them keeps its own copy of each value, and
 * changing one means rebuilding every user.
 */
public abstract class DrawableBackground {
  public static final int wbcf_checkbox_style_b = 2131231528;
  public static final int wbcf_custom_auth_btn_checked = 2131231529;
  public static final int wbcf_custom_auth_btn_unchecked = 2131231530;
  public static final int wbcf_custom_long_tip_bg = 2131231531;
  public static final int wbcf_custom_protocol_text_bg = 2131231532;
  public static final int wbcf_customer_long_tip_bg = 2131231533;
  public static final int wbcf_customer_long_tip_bg_white = 2131231534;
  public static final int wbcf_network_retry_tip_bg = 2131231535;
  public static final int wbcf_permission_tip_bg = 2131231536;
  public static final int wbcf_protocol_btn_checked = 2131231537;
  public static final int wbcf_protocol_btn_unchecked = 2131231538;
  public static final int wbcf_protocol_text_bg = 2131231539;
  public static final int wbcf_protocol_text_bg_white = 2131231540;
  public static final int wbcf_round = 2131231541;
  public static final int wbcf_round_corner_dialog_bg = 2131231542;
  public static final int wbcf_round_corner_protocol_pop_bg = 2131231543;
}
