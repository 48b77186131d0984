/*
 * Holds attribute-id arrays and matching index constants for the project's custom views, in the
 * form Android uses for styleable resources. A view passes one array to
 * Context.obtainStyledAttributes together with the AttributeSet from its layout. It then reads
 * each value from the returned TypedArray using the constant named after that array plus the
 * attribute. Each index constant is the position of its attribute inside its own array, so an
 * array and its constants must be edited together. Some arrays list literal integer ids while
 * others reference fields of the app's R.attr class, and every member is a static final constant.
 */
package ui.attrs;

import com.brirafen.courier.R;

// 该类是整个项目中的所有使用到的 styleable name集合

public abstract class StyleableAttrs {

    /**
     * Entries act as attribute ids when passed to obtainStyledAttributes, so a literal here
     * resolves only if it equals the id the resource build gives that attribute. Indices 0 to 47
     * cover all 48 entries, both the plain names and their scankit_ counterparts.
     */
    public static final int[] ViewfinderView = {2130968845, 2130969028, 2130969029, 2130969030, 2130969032, 2130969033,
            2130969037, 2130969038, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969101, 2130969102, 2130969103, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969149,
            2130969150, 2130969276, 2130969449, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484,
            2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493,
            2130969494, 2130969495, 2130969496, 2130969497, 2130969531, 2130969540};
    /**
     * Index into the TypedArray obtained with ViewfinderView. Inserting an entry above an existing
     * one in the array shifts every later constant by one.
     */
    public static final int ViewfinderView_cornerColor = 0;
    public static final int ViewfinderView_frameColor = 1;
    public static final int ViewfinderView_frameHeight = 2;
    public static final int ViewfinderView_frameHeightPercent = 3;
    public static final int ViewfinderView_frameWidth = 4;
    public static final int ViewfinderView_frameWidthPercent = 5;
    public static final int ViewfinderView_gridColumn = 6;
    public static final int ViewfinderView_gridHeight = 7;
    public static final int ViewfinderView_inner_corner_color = 8;
    public static final int ViewfinderView_inner_corner_length = 9;
    public static final int ViewfinderView_inner_corner_width = 10;
    public static final int ViewfinderView_inner_height = 11;
    public static final int ViewfinderView_inner_margintop = 12;
    public static final int ViewfinderView_inner_scan_bitmap = 13;
    public static final int ViewfinderView_inner_scan_core_line = 14;
    public static final int ViewfinderView_inner_scan_iscircle = 15;
    public static final int ViewfinderView_inner_scan_speed = 16;
    public static final int ViewfinderView_inner_width = 17;
    public static final int ViewfinderView_labelText = 18;
    public static final int ViewfinderView_labelTextColor = 19;
    public static final int ViewfinderView_labelTextLocation = 20;
    public static final int ViewfinderView_labelTextPadding = 21;
    public static final int ViewfinderView_labelTextSize = 22;
    public static final int ViewfinderView_laserColor = 23;
    public static final int ViewfinderView_laserStyle = 24;
    public static final int ViewfinderView_maskColor = 25;
    public static final int ViewfinderView_resultPointColor = 26;
    public static final int ViewfinderView_scankit_cornerColor = 27;
    public static final int ViewfinderView_scankit_frameColor = 28;
    public static final int ViewfinderView_scankit_frameHeight = 29;
    public static final int ViewfinderView_scankit_frameWidth = 30;
    public static final int ViewfinderView_scankit_gridColumn = 31;
    public static final int ViewfinderView_scankit_gridHeight = 32;
    public static final int ViewfinderView_scankit_labelText = 33;
    public static final int ViewfinderView_scankit_labelTextColor = 34;
    public static final int ViewfinderView_scankit_labelTextLocation = 35;
    public static final int ViewfinderView_scankit_labelTextPadding = 36;
    public static final int ViewfinderView_scankit_labelTextSize = 37;
    public static final int ViewfinderView_scankit_laserColor = 38;
    public static final int ViewfinderView_scankit_laserStyle = 39;
    public static final int ViewfinderView_scankit_line_anim = 40;
    public static final int ViewfinderView_scankit_maskColor = 41;
    public static final int ViewfinderView_scankit_resultPointColor = 42;
    public static final int ViewfinderView_scankit_showResultPoint = 43;
    public static final int ViewfinderView_scankit_titleColor = 44;
    public static final int ViewfinderView_scankit_titleSize = 45;
    public static final int ViewfinderView_showResultPoint = 46;
    public static final int ViewfinderView_sizeType = 47;
    /**
     * The first entry also opens RoundedTextView and RoundedLayout, and several other ids recur
     * across those three arrays, yet each array numbers its entries independently.
     */
    public static final int[] RoundedEditText = {2130969454, 2130969455, 2130969456, 2130969457, 2130969459, 2130969460,
            2130969461, 2130969462, 2130969463, 2130969467, 2130969468};
    /**
     * These positions apply only to a TypedArray from RoundedEditText. For example, rl_radius sits
     * at index 4 here, at index 2 in RoundedTextView and at index 1 in RoundedLayout, so passing
     * RoundedEditText_rl_radius to a RoundedLayout TypedArray would read rl_radiusTopLeft instead.
     */
    public static final int RoundedEditText_rl_fillColor = 0;
    public static final int RoundedEditText_rl_focusedFillColor = 1;
    public static final int RoundedEditText_rl_focusedStrokeColor = 2;
    public static final int RoundedEditText_rl_hintColor = 3;
    public static final int RoundedEditText_rl_radius = 4;
    public static final int RoundedEditText_rl_radiusBottomLeft = 5;
    public static final int RoundedEditText_rl_radiusBottomRight = 6;
    public static final int RoundedEditText_rl_radiusTopLeft = 7;
    public static final int RoundedEditText_rl_radiusTopRight = 8;
    public static final int RoundedEditText_rl_strokeColor = 9;
    public static final int RoundedEditText_rl_strokeWidth = 10;
    /**
     * Unlike the literal arrays, this entry references R.attr directly, so it follows whatever id
     * the generated R class holds; its only index is 0.
     */
    public static final int[] ProgressView = {R.attr.strokeProgressWidth};
    public static final int ProgressView_strokeProgressWidth = 0;
    /**
     * Six ids, read by index 0 to 5 through the FinderView_ constants below, with
     * bottomMarginPercent first and themeColor last.
     */
    public static final int[] FinderView = {2130968684, 2130968843, 2130968844, 2130969478, 2130969532, 2130969730};
    public static final int FinderView_bottomMarginPercent = 0;
    public static final int FinderView_cornalMargin = 1;
    public static final int FinderView_cornelMarkLen = 2;
    public static final int FinderView_scanMode = 3;
    public static final int FinderView_showStatus = 4;
    public static final int FinderView_themeColor = 5;
    /**
     * A single-entry array, so its one constant, isAlwaysShowingClearDrawable, is index 0.
     */
    public static final int[] ClearEditTextView = {2130969106};
    public static final int ClearEditTextView_isAlwaysShowingClearDrawable = 0;
    /**
     * The index constants for this three-entry array appear further down, after waveSideBar and
     * SwipeItemLayout_Layout, as SwipeMenuLayout_ios, _leftSwipe and _swipeEnable at 0, 1 and 2.
     */
    public static final int[] SwipeMenuLayout = {2130969105, 2130969248, 2130969631};
    /**
     * Seven ids, indexed by the waveSideBar_ constants from backgroundColor at 0 to textSize at 6.
     */
    public static final int[] waveSideBar = {2130968648, 2130968763, 2130968765, 2130969056, 2130969435, 2130969700,
            2130969712};
    /**
     * A separate one-entry array whose only constant, layout_itemType, is index 0. It has no link
     * to SwipeMenuLayout's indices even though their constants sit next to each other.
     */
    public static final int[] SwipeItemLayout_Layout = {2130969224};
    public static final int SwipeItemLayout_Layout_layout_itemType = 0;
    /**
     * These three positions belong to the SwipeMenuLayout array declared above, not to the
     * SwipeItemLayout_Layout array directly before them.
     */
    public static final int SwipeMenuLayout_ios = 0;
    public static final int SwipeMenuLayout_leftSwipe = 1;
    public static final int SwipeMenuLayout_swipeEnable = 2;
    public static final int waveSideBar_backgroundColor = 0;
    public static final int waveSideBar_chooseTextColor = 1;
    public static final int waveSideBar_circleRadius = 2;
    public static final int waveSideBar_hintTextSize = 3;
    public static final int waveSideBar_radius = 4;
    public static final int waveSideBar_textColor = 5;
    public static final int waveSideBar_textSize = 6;
    /**
     * Twelve entries that share rl_ attributes with RoundedEditText and RoundedLayout. The pressed
     * and selected variants of fill, stroke and text colour appear only in this array.
     */
    public static final int[] RoundedTextView = {2130969454, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462,
            2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468};
    /**
     * Each index counts from the start of RoundedTextView. For example, rl_strokeWidth, the last
     * entry, is 11 here but 10 in RoundedEditText and 7 in RoundedLayout.
     */
    public static final int RoundedTextView_rl_fillColor = 0;
    public static final int RoundedTextView_rl_pressedFillColor = 1;
    public static final int RoundedTextView_rl_radius = 2;
    public static final int RoundedTextView_rl_radiusBottomLeft = 3;
    public static final int RoundedTextView_rl_radiusBottomRight = 4;
    public static final int RoundedTextView_rl_radiusTopLeft = 5;
    public static final int RoundedTextView_rl_radiusTopRight = 6;
    public static final int RoundedTextView_rl_selectedFillColor = 7;
    public static final int RoundedTextView_rl_selectedStrokeColor = 8;
    public static final int RoundedTextView_rl_selectedTextColor = 9;
    public static final int RoundedTextView_rl_strokeColor = 10;
    public static final int RoundedTextView_rl_strokeWidth = 11;
    /**
     * The smallest of the three rounded arrays. It holds fill, a general radius, the four corner
     * radii and stroke, with no focused, pressed or selected states.
     */
    public static final int[] RoundedLayout = {2130969454, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463,
            2130969467, 2130969468};
    /**
     * Indices 0 to 7, valid only against a TypedArray from RoundedLayout.
     */
    public static final int RoundedLayout_rl_fillColor = 0;
    public static final int RoundedLayout_rl_radius = 1;
    public static final int RoundedLayout_rl_radiusBottomLeft = 2;
    public static final int RoundedLayout_rl_radiusBottomRight = 3;
    public static final int RoundedLayout_rl_radiusTopLeft = 4;
    public static final int RoundedLayout_rl_radiusTopRight = 5;
    public static final int RoundedLayout_rl_strokeColor = 6;
    public static final int RoundedLayout_rl_strokeWidth = 7;
    /**
     * Four ids in the order dotMargin, dotSize, selectedColor, unselectedColor, which the
     * constants below number 0 to 3.
     */
    public static final int[] DotIndicatorView = {2130968899, 2130968900, 2130969512, 2130969838};


    public static final int DotIndicatorView_dotMargin = 0;
    public static final int DotIndicatorView_dotSize = 1;
    public static final int DotIndicatorView_selectedColor = 2;
    public static final int DotIndicatorView_unselectedColor = 3;



    /**
     * Built entirely from R.attr references. It has 41 entries, nine on each of the first four
     * lines and five on the last, so index 40, workmode, is the final one.
     */
    public static final int[] DySmartBoxDesk = {R.attr.dybox_bgDisable, R.attr.dybox_bgLock, R.attr.dybox_bgNomal, R.attr.dybox_bgOccupy, R.attr.dybox_bgOccupySelfOrder, R.attr.dybox_bgOpen, R.attr.dybox_bgOverdue, R.attr.dybox_bgScreen, R.attr.dybox_box_weight,
            R.attr.dybox_drawableChecked, R.attr.dybox_drawableLocked, R.attr.dybox_drawablePact, R.attr.dybox_drawableRent, R.attr.dybox_dybox_bgTitle, R.attr.dybox_dybox_bgTitle_disable, R.attr.dybox_enableType, R.attr.dybox_padding, R.attr.dybox_textSize,
            R.attr.dybox_titleTextSize, R.attr.left_config, R.attr.line_color, R.attr.line_width, R.attr.middle_config, R.attr.right_config, R.attr.screen_label, R.attr.textTitleColor, R.attr.textTitleSize,
            R.attr.text_color, R.attr.text_color_checked, R.attr.text_color_disable, R.attr.text_color_lock, R.attr.text_color_occupy, R.attr.text_color_occupy_self_order, R.attr.text_color_open, R.attr.text_color_overdue, R.attr.text_color_screen,
            R.attr.title, R.attr.titleBgColor, R.attr.titleHeight, R.attr.titleRadius, R.attr.workmode};



    /**
     * Each constant mirrors its entry's place in the list above. For example, dybox_titleTextSize
     * starts the third line at 18, since the first two lines hold indices 0 to 8 and 9 to 17.
     * Names such as dybox_dybox_bgTitle and dybox_bgNomal repeat their R.attr names exactly after
     * the DySmartBoxDesk_ prefix.
     */
    public static final int DySmartBoxDesk_dybox_bgDisable = 0;
    public static final int DySmartBoxDesk_dybox_bgLock = 1;
    public static final int DySmartBoxDesk_dybox_bgNomal = 2;
    public static final int DySmartBoxDesk_dybox_bgOccupy = 3;
    public static final int DySmartBoxDesk_dybox_bgOccupySelfOrder = 4;
    public static final int DySmartBoxDesk_dybox_bgOpen = 5;
    public static final int DySmartBoxDesk_dybox_bgOverdue = 6;
    public static final int DySmartBoxDesk_dybox_bgScreen = 7;
    public static final int DySmartBoxDesk_dybox_box_weight = 8;
    public static final int DySmartBoxDesk_dybox_drawableChecked = 9;
    public static final int DySmartBoxDesk_dybox_drawableLocked = 10;
    public static final int DySmartBoxDesk_dybox_drawablePact = 11;
    public static final int DySmartBoxDesk_dybox_drawableRent = 12;
    public static final int DySmartBoxDesk_dybox_dybox_bgTitle = 13;
    public static final int DySmartBoxDesk_dybox_dybox_bgTitle_disable = 14;
    public static final int DySmartBoxDesk_dybox_enableType = 15;
    public static final int DySmartBoxDesk_dybox_padding = 16;
    public static final int DySmartBoxDesk_dybox_textSize = 17;
    public static final int DySmartBoxDesk_dybox_titleTextSize = 18;
    public static final int DySmartBoxDesk_left_config = 19;
    public static final int DySmartBoxDesk_line_color = 20;
    public static final int DySmartBoxDesk_line_width = 21;
    public static final int DySmartBoxDesk_middle_config = 22;
    public static final int DySmartBoxDesk_right_config = 23;
    public static final int DySmartBoxDesk_screen_label = 24;
    public static final int DySmartBoxDesk_textTitleColor = 25;
    public static final int DySmartBoxDesk_textTitleSize = 26;
    public static final int DySmartBoxDesk_text_color = 27;
    public static final int DySmartBoxDesk_text_color_checked = 28;
    public static final int DySmartBoxDesk_text_color_disable = 29;
    public static final int DySmartBoxDesk_text_color_lock = 30;
    public static final int DySmartBoxDesk_text_color_occupy = 31;
    public static final int DySmartBoxDesk_text_color_occupy_self_order = 32;
    public static final int DySmartBoxDesk_text_color_open = 33;
    public static final int DySmartBoxDesk_text_color_overdue = 34;
    public static final int DySmartBoxDesk_text_color_screen = 35;
    public static final int DySmartBoxDesk_title = 36;
    public static final int DySmartBoxDesk_titleBgColor = 37;
    public static final int DySmartBoxDesk_titleHeight = 38;
    public static final int DySmartBoxDesk_titleRadius = 39;
    public static final int DySmartBoxDesk_workmode = 40;




    /**
     * Six flow_ ids covering height, the two alignments, the two spacings and the row limit, read
     * by indices 0 to 5 below.
     */
    public static final int[] FlowView = {2130968994, 2130968995, 2130969000, 2130969006, 2130969008, 2130969013};



    public static final int FlowView_flow_height = 0;
    public static final int FlowView_flow_horalign = 1;
    public static final int FlowView_flow_hspace = 2;
    public static final int FlowView_flow_maxRows = 3;
    public static final int FlowView_flow_vertalign = 4;
    public static final int FlowView_flow_vspace = 5;




    /**
     * Five entries, with mode at 0 and switchTitle at 4; switchKey at 2 sits between the drop
     * width and the subtitle.
     */
    public static final int[] SettingSwitchWidget = {2130969330, 2130969632, 2130969633, 2130969637, 2130969639};



    public static final int SettingSwitchWidget_mode = 0;
    public static final int SettingSwitchWidget_switchDropWidth = 1;
    public static final int SettingSwitchWidget_switchKey = 2;
    public static final int SettingSwitchWidget_switchSubTitle = 3;
    public static final int SettingSwitchWidget_switchTitle = 4;

    /**
     * Six entries, one per indicator kind, indexed 0 to 5 in alphabetical order from vpiCircle to
     * vpiUnderline.
     */
    public static final int[] ViewPagerIndicator = {2130969851, 2130969852, 2130969853, 2130969854, 2130969855,
            2130969856};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

}
