/*
 * Eight consecutive int constants; the protocol theme and face theme names each come in Black,
 * Custom and White variants at adjacent values.
 */
package wbcf;

public abstract class StyleId {
  public static final int wbcfAlertButton = 2131821336;
  public static final int wbcfFaceProtocolThemeBlack = 2131821337;
  public static final int wbcfFaceProtocolThemeCustom = 2131821338;
  public static final int wbcfFaceProtocolThemeWhite = 2131821339;
  public static final int wbcfFaceThemeBlack = 2131821340;
  public static final int wbcfFaceThemeCustom = 2131821341;
  public static final int wbcfFaceThemeWhite = 2131821342;
  public static final int wbcf_white_text_16sp_style = 2131821343;
}
