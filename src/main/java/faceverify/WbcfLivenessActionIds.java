/*
 * Re-exposes four PromptStringId values for the open mouth, blinking, shake head and keep_face_in
 * prompts.
 */
package faceverify;

import wbcf.PromptStringId;

public abstract class WbcfLivenessActionIds {

  public static int wbcf_open_mouth = PromptStringId.wbcf_open_mouth;

  public static int wbcf_blinking = PromptStringId.wbcf_blinking;

  public static int wbcf_shake_head = PromptStringId.wbcf_shake_head;

  public static int wbcf_keep_face_in = PromptStringId.wbcf_keep_face_in;
}
