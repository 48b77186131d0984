/*
 * Four consecutive int constants for prompt names, kept apart from the message constants in their
 * own class.
 */
package wbcf;

public abstract class PromptStringId {
  public static final int wbcf_blinking = 2131689523;
  public static final int wbcf_keep_face_in = 2131689524;
  public static final int wbcf_open_mouth = 2131689525;
  public static final int wbcf_shake_head = 2131689526;
}
