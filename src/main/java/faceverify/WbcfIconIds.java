/*
 * Mirrors same-named int fields of DrawableIcon, such as back, camera-facing switch, permission
 * and protocol check marks, copied once when this class initializes.
 */
package faceverify;

import wbcf.DrawableIcon;

public abstract class WbcfIconIds {

  public static int wbcf_back = DrawableIcon.wbcf_back;

  public static int wbcf_protocol_checked_b = DrawableIcon.wbcf_protocol_checked_b;

  public static int wbcf_protocol_uncheck_b = DrawableIcon.wbcf_protocol_uncheck_b;

  public static int wbcf_protocal_b = DrawableIcon.wbcf_protocal_b;

  public static int wbcf_change_camera_facing = DrawableIcon.wbcf_change_camera_facing;

  public static int wbcf_permission_icon = DrawableIcon.wbcf_permission_icon;

  public static int wbcf_protocol_triangel = DrawableIcon.wbcf_protocol_triangel;
}
