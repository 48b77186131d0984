/*
 * Mirrors six LayoutId values, from the face verify screen to the dialog, guide, base fragment,
 * live fragment and protocol layouts, as non-final statics set at class initialization.
 */
package faceverify;

import wbcf.LayoutId;

public abstract class WbcfLayoutIds {

  public static int wbcf_face_verify_layout = LayoutId.wbcf_face_verify_layout;

  public static int wbcf_dialog_layout = LayoutId.wbcf_dialog_layout;

  public static int wbcf_face_guide_layout = LayoutId.wbcf_face_guide_layout;

  public static int wbcf_base_fragment_layout = LayoutId.wbcf_base_fragment_layout;

  public static int wbcf_fragment_face_live = LayoutId.wbcf_fragment_face_live;

  public static int wbcf_face_protocol_layout = LayoutId.wbcf_face_protocol_layout;
}
