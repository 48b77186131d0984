/*
 * Three consecutive int constants, each a distinct value reached by name.
 */
package wbcf;

public abstract class MessageStringId {
  public static final int wbcf_light_get_pic_failed = 2131756072;
  public static final int wbcf_open_camera_permission = 2131756073;
  public static final int wbcf_request_fail = 2131756074;
}
