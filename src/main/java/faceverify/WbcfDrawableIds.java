/*
 * Exposes int ids under the faceverify package, each copied one for one from the same-named field
 * of DrawableBackground. They cover backgrounds for tips, dialogs, protocol text, permission
 * prompts and checked or unchecked buttons.
 */
package faceverify;

import wbcf.DrawableBackground;

/**
 * Declared abstract so it cannot be instantiated directly; it holds only static fields.
 */
public abstract class WbcfDrawableIds {

  /**
   * The fields are static but not final. Each holds the value DrawableBackground had when this
   * class was initialized, any code may reassign it later, and none can serve as a switch case
   * label.
   */
  public static int wbcf_round = DrawableBackground.wbcf_round;

  public static int wbcf_checkbox_style_b = DrawableBackground.wbcf_checkbox_style_b;

  public static int wbcf_customer_long_tip_bg = DrawableBackground.wbcf_customer_long_tip_bg;

  public static int wbcf_customer_long_tip_bg_white = DrawableBackground.wbcf_customer_long_tip_bg_white;

  public static int wbcf_round_corner_dialog_bg = DrawableBackground.wbcf_round_corner_dialog_bg;

  public static int wbcf_network_retry_tip_bg = DrawableBackground.wbcf_network_retry_tip_bg;

  public static int wbcf_custom_long_tip_bg = DrawableBackground.wbcf_custom_long_tip_bg;

  public static int wbcf_round_corner_protocol_pop_bg = DrawableBackground.wbcf_round_corner_protocol_pop_bg;

  public static int wbcf_protocol_text_bg = DrawableBackground.wbcf_protocol_text_bg;

  public static int wbcf_protocol_text_bg_white = DrawableBackground.wbcf_protocol_text_bg_white;

  public static int wbcf_custom_protocol_text_bg = DrawableBackground.wbcf_custom_protocol_text_bg;

  public static int wbcf_permission_tip_bg = DrawableBackground.wbcf_permission_tip_bg;

  public static int wbcf_protocol_btn_checked = DrawableBackground.wbcf_protocol_btn_checked;

  public static int wbcf_protocol_btn_unchecked = DrawableBackground.wbcf_protocol_btn_unchecked;

  public static int wbcf_custom_auth_btn_checked = DrawableBackground.wbcf_custom_auth_btn_checked;

  public static int wbcf_custom_auth_btn_unchecked = DrawableBackground.wbcf_custom_auth_btn_unchecked;
}
