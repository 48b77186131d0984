/*
 * Declares a fixed table of int identifiers as public static fields on one abstract class, so
 * other code can refer to items by these names instead of literal numbers. The class holds no
 * state besides these values and has no methods. Every value shares the high bits 0x7f09, and the
 * values rise strictly in declaration order, so no two fields carry the same number. All fields
 * except btn_retry are constant expressions, which the compiler copies into calling code, so
 * changing one of them means recompiling the code that reads it.
 */
package com.ye.widget;

/**
 * Abstract, so it can't be created with new; its public constructor only serves subclasses, which
 * inherit the fields.
 */
public abstract class ResourceIds {

    /**
     * These five fields hold the smallest values in the table, from 0x7f090009 to 0x7f09001e, and
     * come before the lower-case group.
     */
    public static final int FixedBehind = 0x7f090009;
    public static final int FixedFront = 0x7f09000a;
    public static final int MatchLayout = 0x7f09000d;
    public static final int Scale = 0x7f090018;
    public static final int Translate = 0x7f09001e;

    /**
     * From here on the names run roughly in sorted order, and the values rise along with them,
     * starting with action_bar at 0x7f090045.
     */
    public static final int action_bar = 0x7f090045;
    public static final int action_bar_activity_content = 0x7f090046;
    public static final int action_bar_container = 0x7f090047;
    public static final int action_bar_root = 0x7f090048;
    public static final int action_bar_spinner = 0x7f090049;
    public static final int action_bar_subtitle = 0x7f09004a;
    public static final int action_bar_title = 0x7f09004b;
    public static final int action_container = 0x7f09004c;
    public static final int action_context_bar = 0x7f09004d;
    public static final int action_divider = 0x7f09004e;
    public static final int action_image = 0x7f09004f;
    public static final int action_menu_divider = 0x7f090050;
    public static final int action_menu_presenter = 0x7f090051;
    public static final int action_mode_bar = 0x7f090052;
    public static final int action_mode_bar_stub = 0x7f090053;
    public static final int action_mode_close_button = 0x7f090054;
    public static final int action_text = 0x7f090055;
    /**
     * The step from action_text 0x7f090055 to actions 0x7f090057 skips one number, so the values
     * are sorted but not contiguous.
     */
    public static final int actions = 0x7f090057;
    public static final int activity_chooser_view_content = 0x7f090058;
    public static final int add = 0x7f090063;
    public static final int alertTitle = 0x7f09006d;
    public static final int async = 0x7f090082;
    public static final int blocking = 0x7f0900bd;
    public static final int bottom = 0x7f0900be;
    /**
     * A blank final: it has no initializer here and gets its value in the static block below.
     * Because of that it is not a compile-time constant, so it cannot serve as a switch case
     * label, and readers get the value at run time instead of a copy fixed when they were
     * compiled.
     */
    public static final int btn_retry;
    public static final int btn_smart_dialog_division_line = 0x7f09012d;
    public static final int buttonPanel = 0x7f09013f;
    public static final int checkbox = 0x7f090179;
    public static final int chronometer = 0x7f090180;
    public static final int content = 0x7f090199;
    public static final int contentPanel = 0x7f09019b;
    public static final int custom = 0x7f0901ac;
    public static final int customPanel = 0x7f0901ad;
    public static final int decor_content_parent = 0x7f0901bd;
    public static final int default_activity_button = 0x7f0901be;
    public static final int edit_query = 0x7f090212;
    public static final int end = 0x7f09021f;
    public static final int expand_activities_button = 0x7f090251;
    public static final int expanded_menu = 0x7f090252;
    public static final int forever = 0x7f090287;
    public static final int group_divider = 0x7f0902ae;
    public static final int home = 0x7f0902b9;
    public static final int icon = 0x7f0902c0;
    public static final int icon_group = 0x7f0902c2;
    public static final int image = 0x7f0902c8;
    public static final int info = 0x7f0902d3;
    public static final int italic = 0x7f0902e6;
    public static final int iv_icon = 0x7f090369;
    public static final int left = 0x7f0903b3;
    public static final int line1 = 0x7f0903ba;
    public static final int line3 = 0x7f0903bb;
    public static final int listMode = 0x7f0903ca;
    public static final int list_item = 0x7f0903cc;
    public static final int ll_smart_dialog_bottom_parent = 0x7f09042e;
    public static final int ll_smart_dialog_content = 0x7f09042f;
    public static final int message = 0x7f090474;
    public static final int multiply = 0x7f0904a0;
    public static final int none = 0x7f0904b0;
    public static final int normal = 0x7f0904b1;
    public static final int notification_background = 0x7f0904b3;
    public static final int notification_main_column = 0x7f0904b4;
    public static final int notification_main_column_container = 0x7f0904b5;
    public static final int parentPanel = 0x7f090503;
    public static final int progress_circular = 0x7f090529;
    public static final int progress_horizontal = 0x7f09052a;
    public static final int radio = 0x7f09055e;
    public static final int right = 0x7f09058c;
    public static final int right_icon = 0x7f090590;
    public static final int right_side = 0x7f090591;
    public static final int screen = 0x7f090606;
    public static final int scrollIndicatorDown = 0x7f090608;
    public static final int scrollIndicatorUp = 0x7f090609;
    public static final int scrollView = 0x7f09060a;
    public static final int search_badge = 0x7f09060d;
    public static final int search_bar = 0x7f09060e;
    public static final int search_button = 0x7f090611;
    public static final int search_close_btn = 0x7f090612;
    public static final int search_edit_frame = 0x7f090613;
    public static final int search_go_btn = 0x7f090614;
    public static final int search_mag_icon = 0x7f090615;
    public static final int search_plate = 0x7f090616;
    public static final int search_src_text = 0x7f090617;
    public static final int search_voice_btn = 0x7f090618;
    public static final int select_dialog_listview = 0x7f09061c;
    public static final int shortcut = 0x7f090621;
    public static final int spacer = 0x7f090648;
    public static final int split_action_bar = 0x7f09064b;
    public static final int src_atop = 0x7f090652;
    public static final int src_in = 0x7f090653;
    public static final int src_over = 0x7f090654;
    public static final int start = 0x7f090659;
    public static final int submenuarrow = 0x7f09066e;
    public static final int submit_area = 0x7f090671;
    public static final int tabMode = 0x7f09067e;
    public static final int tag_transition_group = 0x7f090689;
    public static final int tag_unhandled_key_event_manager = 0x7f09068a;
    public static final int tag_unhandled_key_listeners = 0x7f09068b;
    public static final int text = 0x7f09069a;
    public static final int text2 = 0x7f09069b;
    public static final int textSpacerNoButtons = 0x7f09069d;
    public static final int textSpacerNoTitle = 0x7f09069e;
    public static final int time = 0x7f0906b0;
    public static final int title = 0x7f0906b6;
    public static final int titleDividerNoCustom = 0x7f0906b7;
    public static final int title_template = 0x7f0906bf;
    public static final int top = 0x7f0906c2;
    public static final int topPanel = 0x7f0906c4;
    /**
     * These four values are consecutive, 0x7f090887 to 0x7f09088a, in the same order as the four
     * tv_smart_dialog names.
     */
    public static final int tv_smart_dialog_cancel = 0x7f090887;
    public static final int tv_smart_dialog_content = 0x7f090888;
    public static final int tv_smart_dialog_submit = 0x7f090889;
    public static final int tv_smart_dialog_title = 0x7f09088a;
    public static final int tv_title = 0x7f0908ba;
    public static final int uniform = 0x7f0908f0;
    public static final int up = 0x7f0908f2;
    /**
     * The two view_smart_dialog lines take adjacent values, 0x7f09090a and 0x7f09090b.
     */
    public static final int view_smart_dialog_bottom_line = 0x7f09090a;
    public static final int view_smart_dialog_top_line = 0x7f09090b;
    /**
     * Last and largest value in the table.
     */
    public static final int wrap_content = 0x7f090958;

    static {
        // Runs once when the class is initialized, giving btn_retry its single required
        // assignment. The value 0x7f090120 sits between bottom 0x7f0900be and
        // btn_smart_dialog_division_line 0x7f09012d, which keeps the sorted order.
        btn_retry = 0x7f090120;
    }

    /**
     * The body is empty because there is no instance state, and since the class is abstract this
     * runs only while a subclass is being constructed.
     */
    public ResourceIds(){

    }
}
