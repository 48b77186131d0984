/*
 * Mirrors StyleId values into faceverify: white, black and custom themes for both the face screen
 * and the protocol screen, plus an alert button style and a white 16sp text style.
 */
package faceverify;

import wbcf.StyleId;

public abstract class WbcfStyleIds {

  public static int wbcfFaceThemeWhite = StyleId.wbcfFaceThemeWhite;

  public static int wbcfFaceThemeBlack = StyleId.wbcfFaceThemeBlack;

  public static int wbcfFaceThemeCustom = StyleId.wbcfFaceThemeCustom;

  public static int wbcfAlertButton = StyleId.wbcfAlertButton;

  public static int wbcf_white_text_16sp_style = StyleId.wbcf_white_text_16sp_style;

  public static int wbcfFaceProtocolThemeWhite = StyleId.wbcfFaceProtocolThemeWhite;

  public static int wbcfFaceProtocolThemeBlack = StyleId.wbcfFaceProtocolThemeBlack;

  public static int wbcfFaceProtocolThemeCustom = StyleId.wbcfFaceProtocolThemeCustom;
}
