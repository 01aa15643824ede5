/*
 * Defines 344 public static final int constants and no behaviour: no method reads or changes them,
 * and the only other member is an empty public constructor. Each constant is exactly one more than
 * the one above it, so the values run without gaps or repeats from 2131296256 to 2131296599, and a
 * constant's value is fixed by its place in the list. Because every initializer is a constant
 * expression, the Java compiler copies these numbers into each class that reads them, so an edited
 * value reaches those classes only after they are compiled again.
 */
package at.belsatro.rezepte;

/**
 * Declared final, so it cannot be subclassed; its members are read as R$string.name, with no
 * instance needed.
 */
public final class R$string {
	/**
	 * This is the lowest value. Each later constant equals 2131296256 plus its position counted
	 * from zero. For example, abc_action_bar_home_description_format at position 1 is 2131296257,
	 * and app_name at position 85 is 2131296341.
	 */
	public static final int abc_action_bar_home_description = 2131296256;
	public static final int abc_action_bar_home_description_format = 2131296257;
	public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
	public static final int abc_action_bar_up_description = 2131296259;
	public static final int abc_action_menu_overflow_description = 2131296260;
	public static final int abc_action_mode_done = 2131296261;
	public static final int abc_activity_chooser_view_see_all = 2131296262;
	public static final int abc_activitychooserview_choose_application = 2131296263;
	/**
	 * abc_capital_off sorts before abc_capital_on, so the on value is the off value plus one:
	 * 2131296264 and 2131296265. The same off-then-on adjacency holds for v7_preference_off/on and
	 * for each settings_*_summary_off/on pair further down.
	 */
	public static final int abc_capital_off = 2131296264;
	public static final int abc_capital_on = 2131296265;
	public static final int abc_search_hint = 2131296266;
	public static final int abc_searchview_description_clear = 2131296267;
	public static final int abc_searchview_description_query = 2131296268;
	public static final int abc_searchview_description_search = 2131296269;
	public static final int abc_searchview_description_submit = 2131296270;
	public static final int abc_searchview_description_voice = 2131296271;
	public static final int abc_shareactionprovider_share_with = 2131296272;
	public static final int abc_shareactionprovider_share_with_application = 2131296273;
	public static final int abc_toolbar_collapse_description = 2131296274;
	/**
	 * The com_facebook_ entries in this first run hold 17 consecutive values, 2131296275 through
	 * 2131296291. The com_facebook_smart_ entries are not next to them; they sit at 2131296350
	 * through 2131296357, so no single range of numbers covers every com_facebook_ name.
	 */
	public static final int com_facebook_device_auth_instructions = 2131296275;
	public static final int com_facebook_image_download_unknown_error = 2131296276;
	public static final int com_facebook_internet_permission_error_message = 2131296277;
	public static final int com_facebook_internet_permission_error_title = 2131296278;
	public static final int com_facebook_like_button_liked = 2131296279;
	public static final int com_facebook_like_button_not_liked = 2131296280;
	public static final int com_facebook_loading = 2131296281;
	public static final int com_facebook_loginview_cancel_action = 2131296282;
	public static final int com_facebook_loginview_log_in_button = 2131296283;
	public static final int com_facebook_loginview_log_in_button_long = 2131296284;
	public static final int com_facebook_loginview_log_out_action = 2131296285;
	public static final int com_facebook_loginview_log_out_button = 2131296286;
	public static final int com_facebook_loginview_logged_in_as = 2131296287;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131296288;
	public static final int com_facebook_send_button_text = 2131296289;
	public static final int com_facebook_share_button_text = 2131296290;
	public static final int com_facebook_tooltip_default = 2131296291;
	/**
	 * The fourteen common_google_play_services_ names take 2131296292 through 2131296305.
	 * common_open_on_phone and the two common_signin_button_text entries follow directly at
	 * 2131296306 to 2131296308.
	 */
	public static final int common_google_play_services_enable_button = 2131296292;
	public static final int common_google_play_services_enable_text = 2131296293;
	public static final int common_google_play_services_enable_title = 2131296294;
	public static final int common_google_play_services_install_button = 2131296295;
	public static final int common_google_play_services_install_text = 2131296296;
	public static final int common_google_play_services_install_title = 2131296297;
	public static final int common_google_play_services_notification_ticker = 2131296298;
	public static final int common_google_play_services_unknown_issue = 2131296299;
	public static final int common_google_play_services_unsupported_text = 2131296300;
	public static final int common_google_play_services_update_button = 2131296301;
	public static final int common_google_play_services_update_text = 2131296302;
	public static final int common_google_play_services_update_title = 2131296303;
	public static final int common_google_play_services_updating_text = 2131296304;
	public static final int common_google_play_services_wear_update_text = 2131296305;
	public static final int common_open_on_phone = 2131296306;
	public static final int common_signin_button_text = 2131296307;
	public static final int common_signin_button_text_long = 2131296308;
	public static final int joda_time_android_date_time = 2131296309;
	public static final int joda_time_android_preposition_for_date = 2131296310;
	public static final int joda_time_android_preposition_for_time = 2131296311;
	public static final int joda_time_android_relative_time = 2131296312;
	public static final int messenger_send_button_text = 2131296313;
	public static final int search_menu_title = 2131296314;
	public static final int status_bar_notification_info_overflow = 2131296315;
	/**
	 * Up to status_bar_notification_info_overflow the names rise in character order. The next
	 * three, no_connection, slow_connection and weekview_datetime_format, keep adding one
	 * (2131296316 to 2131296318) but break that order. abc_font_family_body_1_material then
	 * restarts at the letter a with 2131296319. Position in the list, not name order, fixes each
	 * value.
	 */
	public static final int no_connection = 2131296316;
	public static final int slow_connection = 2131296317;
	public static final int weekview_datetime_format = 2131296318;
	/**
	 * The twelve abc_font_family_ entries take 2131296319 to 2131296330. They begin the long run
	 * that stays in ascending character order down to the last field. They are not adjacent to the
	 * earlier abc_ entries, which end at 2131296274.
	 */
	public static final int abc_font_family_body_1_material = 2131296319;
	public static final int abc_font_family_body_2_material = 2131296320;
	public static final int abc_font_family_button_material = 2131296321;
	public static final int abc_font_family_caption_material = 2131296322;
	public static final int abc_font_family_display_1_material = 2131296323;
	public static final int abc_font_family_display_2_material = 2131296324;
	public static final int abc_font_family_display_3_material = 2131296325;
	public static final int abc_font_family_display_4_material = 2131296326;
	public static final int abc_font_family_headline_material = 2131296327;
	public static final int abc_font_family_menu_material = 2131296328;
	public static final int abc_font_family_subhead_material = 2131296329;
	public static final int abc_font_family_title_material = 2131296330;
	public static final int action_settings = 2131296331;
	public static final int activity_answered_info = 2131296332;
	public static final int activity_expired_info = 2131296333;
	public static final int activity_send = 2131296334;
	public static final int activity_send_completed = 2131296335;
	public static final int activity_send_completed_all_correct = 2131296336;
	public static final int activity_send_completed_not_all_correct = 2131296337;
	public static final int activity_send_done = 2131296338;
	public static final int activity_send_error = 2131296339;
	public static final int activity_winner_chosen_info = 2131296340;
	public static final int app_name = 2131296341;
	public static final int appbar_scrolling_view_behavior = 2131296342;
	public static final int bottom_sheet_behavior = 2131296343;
	public static final int change_password_new_password = 2131296344;
	public static final int change_password_new_password_confirm = 2131296345;
	public static final int change_password_old_password = 2131296346;
	public static final int change_password_submit = 2131296347;
	public static final int character_counter_pattern = 2131296348;
	/**
	 * com_crashlytics_android_build_id lands between character_counter_pattern and
	 * com_facebook_smart_device_instructions_0 only because com_c sorts before com_f. Its value,
	 * 2131296349, is a literal like every other one here and is not computed from anything.
	 */
	public static final int com_crashlytics_android_build_id = 2131296349;
	public static final int com_facebook_smart_device_instructions_0 = 2131296350;
	public static final int com_facebook_smart_device_instructions_1 = 2131296351;
	public static final int com_facebook_smart_device_instructions_2 = 2131296352;
	public static final int com_facebook_smart_device_instructions_3 = 2131296353;
	public static final int com_facebook_smart_device_instructions_or = 2131296354;
	public static final int com_facebook_smart_login_confirmation_cancel = 2131296355;
	public static final int com_facebook_smart_login_confirmation_continue_as = 2131296356;
	public static final int com_facebook_smart_login_confirmation_title = 2131296357;
	/**
	 * The six contextmenu_planner_recipe_ entries hold 2131296358 to 2131296363 in name order.
	 * add_to_shoppinglist is therefore lowest and recommend highest.
	 */
	public static final int contextmenu_planner_recipe_add_to_shoppinglist = 2131296358;
	public static final int contextmenu_planner_recipe_delete = 2131296359;
	public static final int contextmenu_planner_recipe_favorite_add = 2131296360;
	public static final int contextmenu_planner_recipe_favorite_remove = 2131296361;
	public static final int contextmenu_planner_recipe_move = 2131296362;
	public static final int contextmenu_planner_recipe_recommend = 2131296363;
	/**
	 * The day entries follow name order, not weekday order: friday 2131296364, monday 2131296365,
	 * saturday 2131296366, sunday 2131296367, thursday 2131296368, tuesday 2131296369, wednesday
	 * 2131296370. Adding one to monday gives saturday, not tuesday, so a weekday index cannot be
	 * turned into one of these values by adding an offset.
	 */
	public static final int customweekview_friday_short = 2131296364;
	public static final int customweekview_monday_short = 2131296365;
	public static final int customweekview_saturday_short = 2131296366;
	public static final int customweekview_sunday_short = 2131296367;
	public static final int customweekview_thursday_short = 2131296368;
	public static final int customweekview_tuesday_short = 2131296369;
	public static final int customweekview_wednesday_short = 2131296370;
	public static final int default_web_client_id = 2131296371;
	public static final int dialog_back_action_back = 2131296372;
	public static final int dialog_back_action_cancel = 2131296373;
	public static final int dialog_back_description = 2131296374;
	public static final int dialog_old_version_action_cancel = 2131296375;
	public static final int dialog_old_version_action_close_app = 2131296376;
	public static final int dialog_old_version_action_update = 2131296377;
	public static final int dialog_old_version_description = 2131296378;
	public static final int dialog_old_version_description_error = 2131296379;
	public static final int dialog_old_version_description_outdated = 2131296380;
	public static final int dialog_old_version_info = 2131296381;
	public static final int drawer_header_login = 2131296382;
	public static final int drawer_header_not_logged_in = 2131296383;
	public static final int drawer_menu_aktivitaet = 2131296384;
	public static final int drawer_menu_einkauf = 2131296385;
	public static final int drawer_menu_kochplan = 2131296386;
	public static final int drawer_menu_loyalty_program = 2131296387;
	public static final int drawer_menu_rezepte = 2131296388;
	public static final int drawer_menu_settings = 2131296389;
	/**
	 * Character order places duration_15to30min (2131296390) and duration_30to60min (2131296391)
	 * before duration_5to15min (2131296392), because the digits 1 and 3 sort before 5. A higher
	 * value therefore does not mean a longer duration. duration_less5min, duration_more60min and
	 * duration_unknown follow at 2131296393 to 2131296395.
	 */
	public static final int duration_15to30min = 2131296390;
	public static final int duration_30to60min = 2131296391;
	public static final int duration_5to15min = 2131296392;
	public static final int duration_less5min = 2131296393;
	public static final int duration_more60min = 2131296394;
	public static final int duration_unknown = 2131296395;
	public static final int empty = 2131296396;
	/**
	 * The numeric suffixes exist only in the names. error_1021 is 2131296397 and error_1035 is
	 * 2131296401. Skipped suffixes such as 1034 leave no hole in the values, which stay
	 * consecutive, and error_unknown follows at 2131296402.
	 */
	public static final int error_1021 = 2131296397;
	public static final int error_1031 = 2131296398;
	public static final int error_1032 = 2131296399;
	public static final int error_1033 = 2131296400;
	public static final int error_1035 = 2131296401;
	public static final int error_unknown = 2131296402;
	public static final int event_detail = 2131296403;
	public static final int event_viewer = 2131296404;
	public static final int expandabletextview_readmore = 2131296405;
	/**
	 * facebook_app_id, firebase_database_url, gcm_defaultSenderId and the google_ entries are
	 * plain ints like every field here (2131296406, 2131296408, and 2131296412 to 2131296416). No
	 * text for any name is stored in this class.
	 */
	public static final int facebook_app_id = 2131296406;
	public static final int favorites_no_content = 2131296407;
	public static final int firebase_database_url = 2131296408;
	public static final int forgot_password_info = 2131296409;
	public static final int forgot_password_mail_address = 2131296410;
	public static final int forgot_password_submit = 2131296411;
	public static final int gcm_defaultSenderId = 2131296412;
	public static final int google_api_key = 2131296413;
	public static final int google_app_id = 2131296414;
	public static final int google_crash_reporting_api_key = 2131296415;
	public static final int google_storage_bucket = 2131296416;
	public static final int gps_error_device_unsupported = 2131296417;
	public static final int gps_must_be_installed = 2131296418;
	public static final int hit_detail = 2131296419;
	/**
	 * The ten intent_share_ entries take 2131296420 to 2131296429. There are three for planner,
	 * two for recipe, three for shoppinglist and two for socialfeed, in that order.
	 */
	public static final int intent_share_planner_sharing_title = 2131296420;
	public static final int intent_share_planner_subject = 2131296421;
	public static final int intent_share_planner_title = 2131296422;
	public static final int intent_share_recipe_subject = 2131296423;
	public static final int intent_share_recipe_title = 2131296424;
	public static final int intent_share_shoppinglist_sharing_title = 2131296425;
	public static final int intent_share_shoppinglist_subject = 2131296426;
	public static final int intent_share_shoppinglist_title = 2131296427;
	public static final int intent_share_socialfeed_subject = 2131296428;
	public static final int intent_share_socialfeed_title = 2131296429;
	public static final int leak_canary_display_activity_label = 2131296430;
	public static final int licenses_error = 2131296431;
	/**
	 * The eight login_ entries take 2131296432 to 2131296439, ordered by the text after the
	 * prefix, from alternative to register.
	 */
	public static final int login_alternative = 2131296432;
	public static final int login_forgot_password = 2131296433;
	public static final int login_info = 2131296434;
	public static final int login_login = 2131296435;
	public static final int login_login_facebook = 2131296436;
	public static final int login_mail_address = 2131296437;
	public static final int login_password = 2131296438;
	public static final int login_register = 2131296439;
	/**
	 * The thirteen menuitem_ entries span 2131296440 to 2131296452. Because add_to_planner and
	 * add_to_shoppinglist sort first, they receive the two lowest values of the group.
	 */
	public static final int menuitem_add_to_planner = 2131296440;
	public static final int menuitem_add_to_shoppinglist = 2131296441;
	public static final int menuitem_back = 2131296442;
	public static final int menuitem_forward = 2131296443;
	public static final int menuitem_loyalty_home = 2131296444;
	public static final int menuitem_planner_go_to_today = 2131296445;
	public static final int menuitem_planner_share = 2131296446;
	public static final int menuitem_search = 2131296447;
	public static final int menuitem_shoppinglist_remove_done = 2131296448;
	public static final int menuitem_shoppinglist_share = 2131296449;
	public static final int menuitem_show_action_points = 2131296450;
	public static final int menuitem_voting_picture_report = 2131296451;
	public static final int menuitem_voting_picture_vote = 2131296452;
	public static final int new_activationlink_info = 2131296453;
	public static final int new_activationlink_mail_address = 2131296454;
	public static final int new_activationlink_submit = 2131296455;
	/**
	 * no_event_detected and no_offline_hits (2131296456 and 2131296457) belong to the main run.
	 * no_connection, at 2131296316, belongs to the earlier short run, so names that share the no_
	 * prefix are not contiguous.
	 */
	public static final int no_event_detected = 2131296456;
	public static final int no_offline_hits = 2131296457;
	public static final int notification_action_favorite = 2131296458;
	public static final int notification_action_planner = 2131296459;
	public static final int offline_hits = 2131296460;
	public static final int planner_day = 2131296461;
	public static final int planner_no_content = 2131296462;
	public static final int planner_type = 2131296463;
	public static final int poll_results = 2131296464;
	/**
	 * The sixteen profile_ entries take 2131296465 to 2131296480. profile_heart_info sorts before
	 * profile_hearts because the underscore precedes the letter s.
	 */
	public static final int profile_address = 2131296465;
	public static final int profile_change_password = 2131296466;
	public static final int profile_city = 2131296467;
	public static final int profile_company = 2131296468;
	public static final int profile_country = 2131296469;
	public static final int profile_firstname = 2131296470;
	public static final int profile_heart_info = 2131296471;
	public static final int profile_hearts = 2131296472;
	public static final int profile_logout = 2131296473;
	public static final int profile_mail_address = 2131296474;
	public static final int profile_phone = 2131296475;
	public static final int profile_postcode = 2131296476;
	public static final int profile_profile = 2131296477;
	public static final int profile_surname = 2131296478;
	public static final int profile_useraccount = 2131296479;
	public static final int profile_username = 2131296480;
	public static final int question = 2131296481;
	/**
	 * The underscore also sorts before s here. All seven recipe_ entries (2131296482 to
	 * 2131296488) come before recipes_pages_x_of_y at 2131296489.
	 */
	public static final int recipe_book_info = 2131296482;
	public static final int recipe_favorite = 2131296483;
	public static final int recipe_ingredients = 2131296484;
	public static final int recipe_preparation = 2131296485;
	public static final int recipe_preparation_tip = 2131296486;
	public static final int recipe_servings = 2131296487;
	public static final int recipe_servings_unknown = 2131296488;
	public static final int recipes_pages_x_of_y = 2131296489;
	public static final int recyclerview_loading_indicator_emptyfeed = 2131296490;
	public static final int recyclerview_loading_indicator_endoffeed = 2131296491;
	public static final int recyclerview_loading_indicator_reload = 2131296492;
	/**
	 * The ten register_ entries take 2131296493 to 2131296502 and, like every group after
	 * abc_font_family_, follow the character order of their suffixes.
	 */
	public static final int register_accept_agb = 2131296493;
	public static final int register_gender = 2131296494;
	public static final int register_info = 2131296495;
	public static final int register_mail_address = 2131296496;
	public static final int register_mail_address_error = 2131296497;
	public static final int register_new_activation_link = 2131296498;
	public static final int register_password = 2131296499;
	public static final int register_password_confirm = 2131296500;
	public static final int register_submit = 2131296501;
	public static final int register_username = 2131296502;
	/**
	 * search_hint, at 2131296503, is a separate constant from search_menu_title, at 2131296314 in
	 * the first run. The two share a prefix but are 189 apart.
	 */
	public static final int search_hint = 2131296503;
	public static final int search_speak_now = 2131296504;
	public static final int settings_agb = 2131296505;
	public static final int settings_group_info = 2131296506;
	public static final int settings_group_misc = 2131296507;
	public static final int settings_group_notifications = 2131296508;
	public static final int settings_imprint = 2131296509;
	public static final int settings_licenses = 2131296510;
	/**
	 * Each settings summary pair keeps off immediately before on. notifications gives
	 * 2131296511/2131296512, recipe_keep_display_on gives 2131296513/2131296514, and
	 * save_taken_pictures gives 2131296515/2131296516.
	 */
	public static final int settings_notifications_summary_off = 2131296511;
	public static final int settings_notifications_summary_on = 2131296512;
	public static final int settings_recipe_keep_display_on_summary_off = 2131296513;
	public static final int settings_recipe_keep_display_on_summary_on = 2131296514;
	public static final int settings_save_taken_pictures_summary_off = 2131296515;
	public static final int settings_save_taken_pictures_summary_on = 2131296516;
	public static final int share_prefix = 2131296517;
	public static final int share_prefix_recipe = 2131296518;
	public static final int shoppinglist_add_hint = 2131296519;
	/**
	 * The 34 snackbar_ entries, 2131296520 to 2131296553, form the largest group with one prefix.
	 * Adding an entry inside this group would shift every later value by one.
	 */
	public static final int snackbar_action_retry = 2131296520;
	public static final int snackbar_action_undo = 2131296521;
	public static final int snackbar_add_planner_success = 2131296522;
	public static final int snackbar_add_shoppinglist_success = 2131296523;
	public static final int snackbar_authentication_error = 2131296524;
	/**
	 * password_empty sorts before passwords_different because the underscore precedes s. The
	 * register pair further down follows the same rule.
	 */
	public static final int snackbar_change_password_error_password_empty = 2131296525;
	public static final int snackbar_change_password_error_passwords_different = 2131296526;
	public static final int snackbar_change_password_success = 2131296527;
	public static final int snackbar_delete_planner_success = 2131296528;
	public static final int snackbar_forgot_password_mail_success = 2131296529;
	public static final int snackbar_login_cancel_facebook = 2131296530;
	public static final int snackbar_login_error_facebook = 2131296531;
	public static final int snackbar_login_error_mail = 2131296532;
	public static final int snackbar_login_error_mail_facebook = 2131296533;
	public static final int snackbar_login_error_password = 2131296534;
	public static final int snackbar_login_success = 2131296535;
	public static final int snackbar_logout = 2131296536;
	public static final int snackbar_move_planner_success = 2131296537;
	public static final int snackbar_new_activationlink_mail_success = 2131296538;
	public static final int snackbar_register_error_agb = 2131296539;
	public static final int snackbar_register_error_mail = 2131296540;
	public static final int snackbar_register_error_password_empty = 2131296541;
	public static final int snackbar_register_error_passwords_different = 2131296542;
	public static final int snackbar_register_error_username_empty = 2131296543;
	public static final int snackbar_register_mail_success = 2131296544;
	public static final int snackbar_retrofit_error = 2131296545;
	public static final int snackbar_retrofit_no_connection = 2131296546;
	public static final int snackbar_settings_push_disable_error = 2131296547;
	public static final int snackbar_settings_push_enable_error = 2131296548;
	public static final int snackbar_shoppinglist_clean = 2131296549;
	public static final int snackbar_shoppinglist_item_removed = 2131296550;
	public static final int snackbar_voting_picture_report = 2131296551;
	public static final int snackbar_voting_upload_error = 2131296552;
	public static final int snackbar_voting_upload_success = 2131296553;
	/**
	 * The five tablayout_ entries take 2131296554 to 2131296558 in name order: activity,
	 * categories, favorites, feed, today.
	 */
	public static final int tablayout_activity = 2131296554;
	public static final int tablayout_categories = 2131296555;
	public static final int tablayout_favorites = 2131296556;
	public static final int tablayout_feed = 2131296557;
	public static final int tablayout_today = 2131296558;
	/**
	 * The 29 toolbar_title_ entries span 2131296559 to 2131296587. toolbar_title_recipe,
	 * toolbar_title_recipes and toolbar_title_recipes_today are three separate, adjacent values.
	 */
	public static final int toolbar_title_activity = 2131296559;
	public static final int toolbar_title_add_planner = 2131296560;
	public static final int toolbar_title_add_shoppinglist = 2131296561;
	public static final int toolbar_title_agb = 2131296562;
	public static final int toolbar_title_article = 2131296563;
	public static final int toolbar_title_category = 2131296564;
	public static final int toolbar_title_change_password = 2131296565;
	public static final int toolbar_title_choice = 2131296566;
	public static final int toolbar_title_forgot_password = 2131296567;
	public static final int toolbar_title_imprint = 2131296568;
	public static final int toolbar_title_licenses = 2131296569;
	public static final int toolbar_title_loading = 2131296570;
	public static final int toolbar_title_login = 2131296571;
	public static final int toolbar_title_loyalty_program = 2131296572;
	public static final int toolbar_title_move_planner = 2131296573;
	public static final int toolbar_title_new_activationlink = 2131296574;
	public static final int toolbar_title_planner = 2131296575;
	public static final int toolbar_title_poll = 2131296576;
	public static final int toolbar_title_profile = 2131296577;
	public static final int toolbar_title_recipe = 2131296578;
	public static final int toolbar_title_recipes = 2131296579;
	public static final int toolbar_title_recipes_today = 2131296580;
	public static final int toolbar_title_register = 2131296581;
	public static final int toolbar_title_settings = 2131296582;
	public static final int toolbar_title_shoppinglist = 2131296583;
	public static final int toolbar_title_theme = 2131296584;
	public static final int toolbar_title_voting = 2131296585;
	public static final int toolbar_title_voting_pictures = 2131296586;
	public static final int toolbar_title_voting_upload_image = 2131296587;
	/**
	 * The digit 7 sorts before the letter o, so both v7_preference_ entries (2131296588 and
	 * 2131296589) come ahead of the voting_ group.
	 */
	public static final int v7_preference_off = 2131296588;
	public static final int v7_preference_on = 2131296589;
	/**
	 * The ten voting_ entries close the list at 2131296590 to 2131296599. The last four share
	 * voting_save_taken_pictures_dialog_ and are ordered message, negative_button,
	 * positive_button, title.
	 */
	public static final int voting_already_uploaded_picture = 2131296590;
	public static final int voting_permission_request_denied = 2131296591;
	public static final int voting_picture_report = 2131296592;
	public static final int voting_picture_report_cancel = 2131296593;
	public static final int voting_picture_report_ok = 2131296594;
	public static final int voting_picture_report_selected_reason = 2131296595;
	public static final int voting_save_taken_pictures_dialog_message = 2131296596;
	public static final int voting_save_taken_pictures_dialog_negative_button = 2131296597;
	public static final int voting_save_taken_pictures_dialog_positive_button = 2131296598;
	/**
	 * This is the highest value, 343 above the first. It is still below Integer.MAX_VALUE
	 * (2147483647), so every constant here is a positive int.
	 */
	public static final int voting_save_taken_pictures_dialog_title = 2131296599;

	/**
	 * An empty public constructor. An instance carries no state, because every member of the class
	 * is static.
	 */
	public R$string() {
	}
}
