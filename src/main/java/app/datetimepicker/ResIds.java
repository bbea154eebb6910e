/*
 * Holds integer resource ids as public static final int constants, keyed by name, for code such as
 * ViewUtilsKt that looks up Android views and menu items by id.
 */
package app.datetimepicker;

/**
 * Each field is a constant variable, so javac copies its value into every class that reads it;
 * editing a number here without recompiling those classes leaves them using the old id.
 */
public final class ResIds {
    /**
     * Fields run in ASCII order of their names, and their values rise strictly from top to bottom,
     * so each id is distinct; this first field holds the smallest value, 2131296333.
     */
    public static final int accessibility_action_clickable_span = 2131296333;
    /**
     * The numbered accessibility_custom_action fields sort as strings, not numbers: 0, 1, 10
     * through 19, 2, 20 through 29, 3, 30, 31, then 4 to 9.
     */
    public static final int accessibility_custom_action_0 = 2131296334;
    public static final int accessibility_custom_action_1 = 2131296335;
    /**
     * Values follow that string order in steps of one, so _1 is 2131296335 and _10 is 2131296336;
     * the id for action n cannot be computed as a base plus n.
     */
    public static final int accessibility_custom_action_10 = 2131296336;
    public static final int accessibility_custom_action_11 = 2131296337;
    public static final int accessibility_custom_action_12 = 2131296338;
    public static final int accessibility_custom_action_13 = 2131296339;
    public static final int accessibility_custom_action_14 = 2131296340;
    public static final int accessibility_custom_action_15 = 2131296341;
    public static final int accessibility_custom_action_16 = 2131296342;
    public static final int accessibility_custom_action_17 = 2131296343;
    public static final int accessibility_custom_action_18 = 2131296344;
    public static final int accessibility_custom_action_19 = 2131296345;
    /**
     * Here _2 is 2131296346, eleven above _1 at 2131296335, because _10 through _19 take the ten
     * values in between.
     */
    public static final int accessibility_custom_action_2 = 2131296346;
    public static final int accessibility_custom_action_20 = 2131296347;
    public static final int accessibility_custom_action_21 = 2131296348;
    public static final int accessibility_custom_action_22 = 2131296349;
    public static final int accessibility_custom_action_23 = 2131296350;
    public static final int accessibility_custom_action_24 = 2131296351;
    public static final int accessibility_custom_action_25 = 2131296352;
    public static final int accessibility_custom_action_26 = 2131296353;
    public static final int accessibility_custom_action_27 = 2131296354;
    public static final int accessibility_custom_action_28 = 2131296355;
    public static final int accessibility_custom_action_29 = 2131296356;
    public static final int accessibility_custom_action_3 = 2131296357;
    public static final int accessibility_custom_action_30 = 2131296358;
    public static final int accessibility_custom_action_31 = 2131296359;
    public static final int accessibility_custom_action_4 = 2131296360;
    public static final int accessibility_custom_action_5 = 2131296361;
    public static final int accessibility_custom_action_6 = 2131296362;
    public static final int accessibility_custom_action_7 = 2131296363;
    public static final int accessibility_custom_action_8 = 2131296364;
    /**
     * The 32 numbered fields fill 2131296334 to 2131296365 with no gaps, and the next field jumps
     * to 2131296380.
     */
    public static final int accessibility_custom_action_9 = 2131296365;
    /**
     * From here the values skip unevenly, as from 2131296386 to 2131296393 below, so code must use
     * these names rather than offsets from a known id.
     */
    public static final int action_bar = 2131296380;
    public static final int action_bar_activity_content = 2131296381;
    public static final int action_bar_container = 2131296382;
    public static final int action_bar_root = 2131296383;
    public static final int action_bar_spinner = 2131296384;
    public static final int action_bar_subtitle = 2131296385;
    public static final int action_bar_title = 2131296386;
    public static final int action_container = 2131296393;
    public static final int action_context_bar = 2131296394;
    public static final int action_divider = 2131296400;
    public static final int action_image = 2131296411;
    public static final int action_menu_divider = 2131296417;
    public static final int action_menu_presenter = 2131296418;
    public static final int action_mode_bar = 2131296419;
    public static final int action_mode_bar_stub = 2131296420;
    public static final int action_mode_close_button = 2131296421;
    public static final int action_text = 2131296440;
    public static final int actions = 2131296450;
    public static final int activity_chooser_view_content = 2131296459;
    public static final int add = 2131296460;
    public static final int alertTitle = 2131296475;
    public static final int async = 2131296495;
    public static final int auto = 2131296497;
    public static final int blocking = 2131296524;
    public static final int bottom = 2131296528;
    public static final int buttonPanel = 2131296558;
    public static final int calendarPickerView = 2131296573;
    public static final int calendar_grid = 2131296574;
    public static final int center = 2131296582;
    public static final int checkbox = 2131296594;
    public static final int checked = 2131296595;
    public static final int chronometer = 2131296604;
    public static final int container = 2131296627;
    public static final int content = 2131296629;
    public static final int contentPanel = 2131296630;
    public static final int coordinator = 2131296637;
    public static final int custom = 2131296645;
    public static final int customPanel = 2131296649;
    public static final int dataBinding = 2131296655;
    /**
     * ViewUtilsKt.setDoneItemEnabled searches a Toolbar's menu for an item with this id and throws
     * when none matches, so any toolbar passed there must have a menu item using this id.
     */
    public static final int dateTimeRangePickerDoneItem = 2131296656;
    public static final int day_view_adapter_class = 2131296660;
    public static final int decor_content_parent = 2131296663;
    public static final int default_activity_button = 2131296665;
    public static final int design_bottom_sheet = 2131296675;
    public static final int design_menu_item_action_area = 2131296676;
    public static final int design_menu_item_action_area_stub = 2131296677;
    public static final int design_menu_item_text = 2131296678;
    public static final int design_navigation_view = 2131296679;
    public static final int dialog_button = 2131296686;
    public static final int edit_query = 2131296764;
    public static final int end = 2131296768;
    public static final int expand_activities_button = 2131296783;
    public static final int expanded_menu = 2131296784;
    /**
     * The values jump here from 2131296784 to 2131297504, a gap of 720 with no field in between.
     */
    public static final int fill = 2131297504;
    public static final int filled = 2131297508;
    public static final int fixed = 2131297513;
    public static final int forever = 2131297519;
    public static final int ghost_view = 2131297526;
    public static final int group_divider = 2131297533;
    public static final int home = 2131297549;
    public static final int icon = 2131297559;
    public static final int icon_group = 2131297560;
    public static final int image = 2131297571;
    public static final int info = 2131297589;
    public static final int italic = 2131297592;
    public static final int item_touch_helper_previous_elevation = 2131297601;
    public static final int labeled = 2131297607;
    public static final int left = 2131297633;
    public static final int line1 = 2131297641;
    public static final int line3 = 2131297643;
    public static final int listMode = 2131297645;
    public static final int list_item = 2131297647;
    public static final int masked = 2131297672;
    /**
     * Another large jump, from 2131297672 to 2131298658, lies just before this field.
     */
    public static final int message = 2131298658;
    public static final int mini = 2131298660;
    public static final int mtrl_child_content_container = 2131298681;
    public static final int mtrl_internal_children_alpha_tag = 2131298682;
    public static final int multiply = 2131298695;
    public static final int navigation_header_container = 2131298719;
    public static final int none = 2131298734;
    public static final int normal = 2131298735;
    public static final int notification_background = 2131298742;
    public static final int notification_main_column = 2131298743;
    public static final int notification_main_column_container = 2131298744;
    public static final int off = 2131298747;
    public static final int on = 2131298749;
    public static final int onAttachStateChangeListener = 2131298750;
    public static final int onDateChanged = 2131298751;
    public static final int outline = 2131298755;
    public static final int parallax = 2131298760;
    public static final int parentPanel = 2131298763;
    public static final int parent_matrix = 2131298766;
    /**
     * Because "pickEnd" sorts before "pickStart", the end-time id 2131298778 is one below the
     * start-time id 2131298779; the numbers say nothing about which comes first on screen.
     */
    public static final int pickEndTimeView = 2131298778;
    public static final int pickStartTimeView = 2131298779;
    public static final int pin = 2131298781;
    public static final int progress_circular = 2131298811;
    public static final int progress_horizontal = 2131298813;
    public static final int radio = 2131298816;
    public static final int right = 2131298833;
    public static final int right_icon = 2131298835;
    public static final int right_side = 2131298836;
    public static final int save_non_transition_alpha = 2131298848;
    public static final int screen = 2131298853;
    public static final int scrollIndicatorDown = 2131298855;
    public static final int scrollIndicatorUp = 2131298856;
    public static final int scrollView = 2131298857;
    public static final int scrollable = 2131298858;
    public static final int search_badge = 2131298867;
    public static final int search_bar = 2131298868;
    public static final int search_button = 2131298869;
    public static final int search_close_btn = 2131298870;
    public static final int search_edit_frame = 2131298871;
    public static final int search_go_btn = 2131298872;
    public static final int search_mag_icon = 2131298876;
    public static final int search_plate = 2131298877;
    public static final int search_src_text = 2131298878;
    public static final int search_voice_btn = 2131298881;
    public static final int select_dialog_listview = 2131298885;
    public static final int selected = 2131298886;
    public static final int shortcut = 2131298896;
    public static final int snackbar_action = 2131298912;
    public static final int snackbar_text = 2131298913;
    public static final int spacer = 2131298920;
    public static final int split_action_bar = 2131298941;
    public static final int src_atop = 2131298946;
    public static final int src_in = 2131298947;
    public static final int src_over = 2131298948;
    public static final int start = 2131298951;
    public static final int stretch = 2131298963;
    public static final int submenuarrow = 2131298964;
    public static final int submit_area = 2131298965;
    public static final int tabMode = 2131298976;
    public static final int tag_accessibility_actions = 2131298977;
    public static final int tag_accessibility_clickable_spans = 2131298978;
    public static final int tag_accessibility_heading = 2131298979;
    public static final int tag_accessibility_pane_title = 2131298980;
    public static final int tag_screen_reader_focusable = 2131298984;
    public static final int tag_transition_group = 2131298986;
    public static final int tag_unhandled_key_event_manager = 2131298987;
    public static final int tag_unhandled_key_listeners = 2131298988;
    public static final int text = 2131298995;
    public static final int text2 = 2131298996;
    public static final int textSpacerNoButtons = 2131299006;
    public static final int textSpacerNoTitle = 2131299007;
    public static final int textWatcher = 2131299014;
    public static final int textinput_counter = 2131299023;
    public static final int textinput_error = 2131299024;
    public static final int textinput_helper_text = 2131299025;
    public static final int time = 2131299029;
    public static final int title = 2131299031;
    public static final int titleDividerNoCustom = 2131299032;
    public static final int title_template = 2131299034;
    public static final int toolbar = 2131299052;
    public static final int top = 2131299056;
    public static final int topPanel = 2131299057;
    public static final int touch_outside = 2131299067;
    public static final int transition_current_scene = 2131299071;
    public static final int transition_layout_save = 2131299072;
    public static final int transition_position = 2131299073;
    public static final int transition_scene_layoutid_cache = 2131299074;
    public static final int transition_transform = 2131299075;
    /**
     * Values jump from 2131299075 to 2131299550 just before this field.
     */
    public static final int unchecked = 2131299550;
    public static final int uniform = 2131299552;
    public static final int unlabeled = 2131299553;
    public static final int up = 2131299555;
    public static final int view_offset_helper = 2131299574;
    public static final int visible = 2131299589;
    /**
     * This last field holds the largest id, 2131299602; ids are plain ints, so the compiler does
     * not catch one passed where a different kind of id is expected.
     */
    public static final int wrap_content = 2131299602;

}
