/*
 * Copies three MessageStringId values, for request failure, failed picture retrieval and camera
 * permission, into fields read through faceverify.
 */
package faceverify;

import wbcf.MessageStringId;

public abstract class WbcfMessageIds {

  public static int wbcf_request_fail = MessageStringId.wbcf_request_fail;

  public static int wbcf_light_get_pic_failed = MessageStringId.wbcf_light_get_pic_failed;

  public static int wbcf_open_camera_permission = MessageStringId.wbcf_open_camera_permission;
}
