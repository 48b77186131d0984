/*
 * Holds six consecutive int constants, one per layout name, read by name through the abstract
 * class.
 */
package wbcf;

public abstract class LayoutId {
  public static final int wbcf_base_fragment_layout = 2131493402;
  public static final int wbcf_dialog_layout = 2131493403;
  public static final int wbcf_face_guide_layout = 2131493404;
  public static final int wbcf_face_protocol_layout = 2131493405;
  public static final int wbcf_face_verify_layout = 2131493406;
  public static final int wbcf_fragment_face_live = 2131493407;
}
