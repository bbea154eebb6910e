/*
 * Maps text-entry names to int constants, listed in name order with values rising in the same
 * order. Names cover abc_ toolbar and search-view labels, file actions such as copy, cut, paste,
 * rename and delete with their progress and error texts, file properties, sorting, filtering,
 * storage and permission errors. As static final ints, the values are inlined wherever they are
 * read, so a changed number reaches only code recompiled against this class.
 */
package app.resources.ids;

public final class StringResources {
  /**
   * The 27 abc_ constants take consecutive values, one apart in declaration order.
   */
  public static final int abc_action_bar_home_description = 2131820545;
  public static final int abc_action_bar_up_description = 2131820546;
  public static final int abc_action_menu_overflow_description = 2131820547;
  public static final int abc_action_mode_done = 2131820548;
  public static final int abc_activity_chooser_view_see_all = 2131820549;
  public static final int abc_activitychooserview_choose_application = 2131820550;
  public static final int abc_capital_off = 2131820551;
  public static final int abc_capital_on = 2131820552;
  /**
   * Nine shortcut-label constants follow for the alt, ctrl, delete, enter, function, meta, shift,
   * space and sym keys, then abc_prepend_shortcut_label.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820553;
  public static final int abc_menu_ctrl_shortcut_label = 2131820554;
  public static final int abc_menu_delete_shortcut_label = 2131820555;
  public static final int abc_menu_enter_shortcut_label = 2131820556;
  public static final int abc_menu_function_shortcut_label = 2131820557;
  public static final int abc_menu_meta_shortcut_label = 2131820558;
  public static final int abc_menu_shift_shortcut_label = 2131820559;
  public static final int abc_menu_space_shortcut_label = 2131820560;
  public static final int abc_menu_sym_shortcut_label = 2131820561;
  public static final int abc_prepend_shortcut_label = 2131820562;
  public static final int abc_search_hint = 2131820563;
  public static final int abc_searchview_description_clear = 2131820564;
  public static final int abc_searchview_description_query = 2131820565;
  public static final int abc_searchview_description_search = 2131820566;
  public static final int abc_searchview_description_submit = 2131820567;
  public static final int abc_searchview_description_voice = 2131820568;
  public static final int abc_shareactionprovider_share_with = 2131820569;
  public static final int abc_shareactionprovider_share_with_application = 2131820570;
  public static final int abc_toolbar_collapse_description = 2131820571;
  public static final int app_name = 2131820615;
  public static final int appbar_scrolling_view_behavior = 2131820616;
  public static final int back = 2131820712;
  public static final int bottom_sheet_behavior = 2131820713;
  public static final int cancel = 2131820719;
  public static final int character_counter_content_description = 2131820743;
  public static final int character_counter_pattern = 2131820745;
  public static final int chooseitems = 2131820747;
  /**
   * copy and copying hold different values, as do delete and delete_progress, so an action name
   * and its progress text are separate fields.
   */
  public static final int copy = 2131820829;
  public static final int copying = 2131820831;
  public static final int cut = 2131820832;
  /**
   * Five delete constants in a row: the action, dialog message, dialog title, error and progress.
   */
  public static final int delete = 2131820847;
  public static final int delete_dialog_message = 2131820848;
  public static final int delete_dialog_title = 2131820849;
  public static final int delete_error = 2131820850;
  public static final int delete_progress = 2131820851;
  public static final int directory = 2131820872;
  public static final int error_common = 2131820879;
  public static final int error_no_permissions = 2131820885;
  public static final int external_storage = 2131821195;
  public static final int external_storage_error = 2131821196;
  public static final int fab_transformation_scrim_behavior = 2131821197;
  public static final int fab_transformation_sheet_behavior = 2131821198;
  /**
   * Nine constants starting with file run consecutively from ...1214 to ...1222, ending with three
   * file_type variants.
   */
  public static final int file = 2131821214;
  public static final int file_image = 2131821215;
  public static final int file_info = 2131821216;
  public static final int file_modified = 2131821217;
  public static final int file_path = 2131821218;
  public static final int file_size = 2131821219;
  public static final int file_type = 2131821220;
  public static final int file_type_multiple = 2131821221;
  public static final int file_type_plain = 2131821222;
  /**
   * filter and filter_only are distinct here; ArrayResources.filter_options is a separate
   * constant.
   */
  public static final int filter = 2131821223;
  public static final int filter_only = 2131821224;
  public static final int folder_creation_error = 2131821227;
  public static final int hide_bottom_view_on_scroll_behavior = 2131821242;
  public static final int internal_storage = 2131821245;
  public static final int invalid_selections = 2131821247;
  public static final int more = 2131821378;
  public static final int moving = 2131821379;
  public static final int mtrl_chip_close_icon_content_description = 2131821381;
  /**
   * new_folder and the four no_ constants take five consecutive values, ...1415 to ...1419.
   */
  public static final int new_folder = 2131821415;
  public static final int no_app_to_handle = 2131821416;
  public static final int no_files_paste = 2131821417;
  public static final int no_items_selected = 2131821418;
  public static final int no_operation_error = 2131821419;
  public static final int ok = 2131821432;
  public static final int password_toggle_content_description = 2131821434;
  public static final int paste = 2131821435;
  public static final int pasting_error = 2131821436;
  public static final int path_password_eye = 2131821437;
  public static final int path_password_eye_mask_strike_through = 2131821438;
  public static final int path_password_eye_mask_visible = 2131821439;
  public static final int path_password_strike_through = 2131821440;
  /**
   * permission_error and permission_request_error differ, and error_no_permissions is a third
   * constant with a related name.
   */
  public static final int permission_error = 2131821443;
  public static final int permission_request_error = 2131821445;
  /**
   * properties, properties_title and property_error are consecutive; the error one uses the
   * singular property, which matters when searching by prefix.
   */
  public static final int properties = 2131821513;
  public static final int properties_title = 2131821514;
  public static final int property_error = 2131821515;
  public static final int read_only = 2131821517;
  public static final int refresh = 2131821518;
  public static final int rename = 2131821519;
  public static final int rename_dialog_title = 2131821520;
  public static final int rename_error = 2131821521;
  public static final int root = 2131821564;
  /**
   * search, search_menu_title and searchfiles are three separate values, apart from
   * abc_search_hint and the abc_searchview ones.
   */
  public static final int search = 2131821566;
  public static final int search_menu_title = 2131821569;
  public static final int searchfiles = 2131821571;
  /**
   * The select constants all differ; unselectall, near the end, matches selectall by name only.
   */
  public static final int select = 2131821572;
  public static final int select_multiple = 2131821574;
  public static final int selectall = 2131821575;
  public static final int selected_items = 2131821576;
  public static final int selection_error_single = 2131821577;
  public static final int share = 2131821593;
  public static final int sharing_no_app = 2131821704;
  /**
   * show_hidden_folders (...1705) and showhiddenfolder (...1707) differ in spelling and value, so
   * the exact name decides which one a caller gets; showfoldersize sits between them.
   */
  public static final int show_hidden_folders = 2131821705;
  public static final int showfoldersize = 2131821706;
  public static final int showhiddenfolder = 2131821707;
  /**
   * sort and sort_by are distinct; ArrayResources.sort_options is separate.
   */
  public static final int sort = 2131821709;
  public static final int sort_by = 2131821710;
  public static final int status_bar_notification_info_overflow = 2131821725;
  public static final int unselectall = 2131821745;
  public static final int wait = 2131821758;
}
