/*
 * Holds seven consecutive int constants under distinct names; the abstract class has no other
 * members, so it serves only to group them.
 */
package wbcf;

public abstract class DrawableIcon {
  public static final int wbcf_back = 2131558423;
  public static final int wbcf_change_camera_facing = 2131558424;
  public static final int wbcf_permission_icon = 2131558425;
  public static final int wbcf_protocal_b = 2131558426;
  public static final int wbcf_protocol_checked_b = 2131558427;
  public static final int wbcf_protocol_triangel = 2131558428;
  public static final int wbcf_protocol_uncheck_b = 2131558429;
}
