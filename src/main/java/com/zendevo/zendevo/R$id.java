/*
 * Holds a flat table of 421 named int constants and nothing else: no methods, no mutable state, no
 * required call order. Every field is public, static and final with a literal initializer, so each
 * is a constant variable in the Java sense, and its value is copied into any class that reads it
 * when that class is built. The values are all distinct and rise in declaration order, from
 * 2131362420 up to 2131363177. The names run in character-code order, which is why capitalised
 * names such as ivAlertImage sit ahead of names with an underscore at the same position.
 */
package com.zendevo.zendevo;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java gives it a
 * default public one, but no field depends on an instance and every member is read through the
 * class name.
 */
public final class R$id {

    /**
     * Lowest value in the table. Because this field is a constant variable, editing the literal
     * changes only code rebuilt afterwards; any class built earlier still holds 2131362420.
     */
    public final static int et_password2 = 2131362420;

    /**
     * Differs from et_password2 only after the shared prefix "et_password". The values are
     * 2131362420 and 2131362421, so passing one where the other is meant still compiles and refers
     * to a different id.
     */
    public final static int et_password_input = 2131362421;

    public final static int et_phone_number = 2131362422;

    /**
     * The numbered trio et_phone_number_1 to _3 holds the consecutive values 2131362423,
     * 2131362424 and 2131362425, and et_phone_number sits just below at 2131362422. Computing a
     * member as 2131362422 + n gives the right value for n from 1 to 3 only while these literals
     * stay exactly as written.
     */
    public final static int et_phone_number_1 = 2131362423;

    public final static int et_phone_number_2 = 2131362424;

    public final static int et_phone_number_3 = 2131362425;

    /**
     * et_pwd1 and et_pwd2 (2131362426 and 2131362427) are separate from et_password2 (2131362420)
     * despite the similar names. Choosing between them by name alone is the only link the language
     * keeps.
     */
    public final static int et_pwd1 = 2131362426;

    public final static int et_pwd2 = 2131362427;

    public final static int et_rtmp_code = 2131362428;

    public final static int et_rtmp_name = 2131362429;

    public final static int et_rtmp_url = 2131362430;

    /**
     * The six share-code fields run from 2131362431 to 2131362436. Index i maps to 2131362430 + i,
     * so i = 4 gives 2131362434, which is et_share_code4. An index of 0 lands on 2131362430, which
     * is et_rtmp_url, not a share-code field.
     */
    public final static int et_share_code1 = 2131362431;

    public final static int et_share_code2 = 2131362432;

    public final static int et_share_code3 = 2131362433;

    public final static int et_share_code4 = 2131362434;

    public final static int et_share_code5 = 2131362435;

    public final static int et_share_code6 = 2131362436;

    /**
     * et_share_code_input and et_share_code_validate follow the numbered run at 2131362437 and
     * 2131362438. They are not part of the 1-to-6 sequence even though an index of 7 or 8 would
     * reach them.
     */
    public final static int et_share_code_input = 2131362437;

    public final static int et_share_code_validate = 2131362438;

    public final static int et_sos_add_name = 2131362439;

    public final static int et_sos_add_num = 2131362440;

    public final static int et_ssid = 2131362441;

    public final static int et_station_name = 2131362442;

    public final static int et_station_password = 2131362443;

    /**
     * The new1 and new2 station-password fields hold 2131362444 and 2131362445. Both lie one and
     * two above et_station_password (2131362443), so the three values stay distinct.
     */
    public final static int et_station_password_new1 = 2131362444;

    public final static int et_station_password_new2 = 2131362445;

    public final static int et_station_username = 2131362446;

    /**
     * et_station_username_new (2131362447) and et_station_username (2131362446) are separate
     * constants. Their values differ by one, and that gap holds only while both literals stay
     * unchanged.
     */
    public final static int et_station_username_new = 2131362447;

    public final static int et_update_name = 2131362448;

    public final static int et_username = 2131362449;

    public final static int et_validcode = 2131362450;

    public final static int et_wifi_dialog = 2131362451;

    public final static int et_wifi_pwd = 2131362452;

    /**
     * Only its literal ties a name to a value; neighbouring fields need not differ by one.
     * exo_pause is 2131362481, which is 29 above et_wifi_pwd at 2131362452.
     */
    public final static int exo_pause = 2131362481;

    /**
     * Because both exo fields are constant expressions, they can serve together as case labels in
     * one switch statement. That works only because 2131362481 and 2131362482 differ; equal values
     * would be rejected as duplicate labels.
     */
    public final static int exo_play = 2131362482;

    public final static int external_power_status = 2131362505;

    public final static int faceDetectView = 2131362506;

    public final static int face_pic = 2131362507;

    public final static int face_pic_mask = 2131362508;

    public final static int faild_error = 2131362510;

    public final static int fill_in_the_password = 2131362519;

    public final static int fingerprint_divide_line_1 = 2131362522;

    public final static int fingerprint_divide_line_2 = 2131362523;

    public final static int fit_image = 2131362530;

    public final static int fl = 2131362534;

    /**
     * fl1 to fl4 hold the four consecutive values 2131362535 to 2131362538. fl_app_loading_bg
     * follows at 2131362539, so a loop past the fourth member reaches a field with an unrelated
     * name.
     */
    public final static int fl1 = 2131362535;

    public final static int fl2 = 2131362536;

    public final static int fl3 = 2131362537;

    public final static int fl4 = 2131362538;

    public final static int fl_app_loading_bg = 2131362539;

    /**
     * The three fl_block fields run 2131362540 to 2131362542 and sort after fl_app_loading_bg
     * because 'b' follows 'a'.
     */
    public final static int fl_block_1 = 2131362540;

    public final static int fl_block_2 = 2131362541;

    public final static int fl_block_3 = 2131362542;

    public final static int fl_camera = 2131362543;

    public final static int fl_camera_name = 2131362544;

    public final static int fl_camera_preview = 2131362545;

    public final static int fl_content = 2131362546;

    public final static int fl_custom_ai_content = 2131362547;

    public final static int fl_custom_ai_image = 2131362548;

    public final static int fl_delete_cloudVideo = 2131362549;

    public final static int fl_device_name = 2131362550;

    public final static int fl_doorbell_name = 2131362551;

    public final static int fl_et = 2131362552;

    public final static int fl_face_take_photo = 2131362553;

    public final static int fl_family_member_name = 2131362554;

    public final static int fl_flip = 2131362555;

    public final static int fl_free_service = 2131362556;

    public final static int fl_func_view = 2131362557;

    public final static int fl_gateway_name = 2131362558;

    public final static int fl_history = 2131362559;

    public final static int fl_inner = 2131362560;

    public final static int fl_list = 2131362561;

    public final static int fl_live_more_content = 2131362562;

    public final static int fl_live_more_content_bpi = 2131362563;

    public final static int fl_live_video_fragment = 2131362564;

    /**
     * fl_loading and its _bpi, _nvr and _top variants are four distinct values, 2131362565 to
     * 2131362568. Each variant has to be named explicitly, since no field maps between them.
     */
    public final static int fl_loading = 2131362565;

    public final static int fl_loading_bpi = 2131362566;

    public final static int fl_loading_nvr = 2131362567;

    public final static int fl_loading_top = 2131362568;

    public final static int fl_mirror = 2131362569;

    public final static int fl_notofication = 2131362570;

    public final static int fl_preset_pic = 2131362571;

    public final static int fl_ptz_focus = 2131362572;

    public final static int fl_ptz_zoom = 2131362573;

    public final static int fl_roll_video_window = 2131362574;

    public final static int fl_screen_ad = 2131362575;

    public final static int fl_sdcard_video_view = 2131362576;

    public final static int fl_tap_to_run_bg = 2131362577;

    public final static int fl_timeline = 2131362578;

    public final static int floodlight = 2131362584;

    public final static int foot_xw_ptr_hint_text = 2131362585;

    public final static int foot_xw_ptr_progress_bar = 2131362586;

    public final static int forget_psw_username = 2131362588;

    public final static int fosnvr_ib_flip = 2131362589;

    public final static int fosnvr_ib_mirror = 2131362590;

    public final static int free = 2131362593;

    public final static int free_month_tv = 2131362594;

    /**
     * The rise between free_month_tv (2131362594) and full_call_accept (2131362811) is 217. Values
     * are ordered but not dense, so no field can be found from another by counting.
     */
    public final static int full_call_accept = 2131362811;

    public final static int full_call_refuse = 2131362812;

    public final static int full_screen_ad_close = 2131362813;

    public final static int full_speed_listview = 2131362814;

    public final static int full_video_double_speed = 2131362815;

    public final static int gesture_set_preview = 2131362820;

    public final static int gesture_set_view = 2131362821;

    public final static int gesture_unlock_view = 2131362822;

    public final static int get_for_free = 2131362823;

    public final static int get_started = 2131362824;

    public final static int get_verification_code = 2131362825;

    public final static int gif = 2131362828;

    public final static int go_to_buy = 2131362829;

    public final static int go_to_set = 2131362830;

    public final static int gohome_carry_out = 2131362831;

    public final static int got_it_start_scanning = 2131362833;

    public final static int gridView = 2131362837;

    public final static int gridView_family_members = 2131362838;

    public final static int gridView_human_detect = 2131362839;

    public final static int gridView_smart_switch = 2131362840;

    public final static int gridView_strangers = 2131362841;

    /**
     * gv_family_members (2131362844) and gridView_family_members (2131362838) are different
     * constants. Swapping one for the other compiles silently but yields the other value.
     */
    public final static int gv_family_members = 2131362844;

    public final static int gv_list = 2131362845;

    public final static int gv_preset_list = 2131362846;

    public final static int gv_tap_to_run_rule = 2131362847;

    public final static int head_list_vertical = 2131362848;

    public final static int head_view_quad = 2131362849;

    public final static int head_xw_ptr_hint_text = 2131362850;

    public final static int head_xw_ptr_progress_bar = 2131362851;

    public final static int hear_beep_sound = 2131362853;

    /**
     * home_alarm_seekbar and home_alarm_vuelve (2131362858 and 2131362859) precede the light pair
     * (2131362860 and 2131362861) because "alarm" sorts before "light".
     */
    public final static int home_alarm_seekbar = 2131362858;

    public final static int home_alarm_vuelve = 2131362859;

    public final static int home_light_seekbar = 2131362860;

    public final static int home_light_vuelve = 2131362861;

    public final static int home_window_alarm = 2131362862;

    public final static int home_window_light = 2131362863;

    public final static int i_bar = 2131362866;

    public final static int i_don_t_need = 2131362867;

    public final static int i_know = 2131362868;

    /**
     * i_menu_close_nvr (2131362869) sorts ahead of every ib_ name because '_' (95) is lower than
     * 'b' (98) at the second character.
     */
    public final static int i_menu_close_nvr = 2131362869;

    public final static int ib_audio = 2131362870;

    public final static int ib_audio_bpi = 2131362871;

    public final static int ib_bpi_play = 2131362872;

    public final static int ib_bpi_setting = 2131362873;

    public final static int ib_call_accept = 2131362874;

    public final static int ib_call_ptz = 2131362875;

    public final static int ib_call_refuse = 2131362876;

    public final static int ib_cloud_play_audio = 2131362877;

    public final static int ib_cloud_play_full_screen = 2131362878;

    public final static int ib_face_take_photo = 2131362879;

    public final static int ib_fingerprint_unlock = 2131362880;

    /**
     * ib_full_screen and its bpi, capture, ptz, return and talk variants run from 2131362881 to
     * 2131362890. ib_fullscreen_next (2131362891) comes after all of them because '_' sorts below
     * 's'.
     */
    public final static int ib_full_screen = 2131362881;

    public final static int ib_full_screen_bpi = 2131362882;

    public final static int ib_full_screen_capture = 2131362883;

    public final static int ib_full_screen_capture_bpi = 2131362884;

    public final static int ib_full_screen_ptz = 2131362885;

    public final static int ib_full_screen_return = 2131362886;

    public final static int ib_full_screen_return_bpi = 2131362887;

    public final static int ib_full_screen_return_nvr = 2131362888;

    public final static int ib_full_screen_talk = 2131362889;

    public final static int ib_full_screen_talk_bpi = 2131362890;

    public final static int ib_fullscreen_next = 2131362891;

    public final static int ib_fullscreen_previous = 2131362892;

    public final static int ib_lights = 2131362893;

    public final static int ib_live_video_online_support = 2131362894;

    public final static int ib_menu_audio = 2131362895;

    public final static int ib_menu_capture = 2131362896;

    public final static int ib_menu_capture_bpi = 2131362897;

    public final static int ib_menu_capture_nvr = 2131362898;

    /**
     * The four nvr layout fields (devide, nine, quater, single) hold 2131362899 to 2131362902 in
     * name order, not in any order of the counts the names suggest.
     */
    public final static int ib_menu_devide_nvr = 2131362899;

    public final static int ib_menu_nine_nvr = 2131362900;

    public final static int ib_menu_quater_nvr = 2131362901;

    public final static int ib_menu_single_nvr = 2131362902;

    public final static int ib_menu_talk = 2131362903;

    public final static int ib_menu_talk_bpi = 2131362904;

    public final static int ib_menu_video_call = 2131362905;

    public final static int ib_multi_full_screen_return = 2131362906;

    public final static int ib_nightvision_select = 2131362907;

    public final static int ib_nvr_share_icon = 2131362908;

    public final static int ib_playback = 2131362909;

    public final static int ib_preset_add = 2131362910;

    public final static int ib_preset_delete = 2131362911;

    public final static int ib_preset_return = 2131362912;

    public final static int ib_ptz = 2131362913;

    public final static int ib_ptz_return = 2131362914;

    public final static int ib_request_faild = 2131362915;

    public final static int ib_request_faild_bpi = 2131362916;

    public final static int ib_screen_stretch = 2131362917;

    public final static int ib_sd_card_full_screen = 2131362918;

    public final static int ib_sdcard_download_fullscreen = 2131362919;

    public final static int ib_sdcard_sound_fullscreen = 2131362920;

    public final static int ib_share_icon = 2131362921;

    public final static int ib_smart_play_full_screen = 2131362922;

    public final static int ib_sound = 2131362923;

    public final static int ib_station_setting = 2131362924;

    public final static int ib_talk = 2131362925;

    public final static int im_google = 2131362932;

    public final static int im_navigate_right = 2131362933;

    public final static int im_navigate_rightadd = 2131362934;

    public final static int imag = 2131362935;

    public final static int imag_delete = 2131362936;

    /**
     * imag, image, img and imgage are four separate constants: 2131362935, 2131362937, 2131362951
     * and 2131363008. Only the exact spelling selects one of them.
     */
    public final static int image = 2131362937;

    public final static int image1 = 2131362938;

    public final static int image2 = 2131362939;

    public final static int image_call_refuse = 2131362940;

    public final static int image_email = 2131362942;

    public final static int image_filter = 2131362943;

    public final static int image_follow_system = 2131362944;

    public final static int image_full_screen_call_refuse = 2131362945;

    public final static int image_message_time_filter = 2131362946;

    public final static int image_phone = 2131362948;

    public final static int image_zones = 2131362950;

    public final static int img = 2131362951;

    public final static int img_4g_device = 2131362954;

    /**
     * Java names are case-sensitive, so img_Animation (2131362955) and img_animation (2131362960)
     * coexist as different fields. The capital A sorts first because 'A' is 65 and 'a' is 97.
     */
    public final static int img_Animation = 2131362955;

    public final static int img_activity_red_dot = 2131362956;

    public final static int img_add = 2131362957;

    public final static int img_alerts_ai_search = 2131362958;

    public final static int img_alerts_setting = 2131362959;

    public final static int img_animation = 2131362960;

    public final static int img_banner_close = 2131362961;

    public final static int img_camera = 2131362964;

    public final static int img_cancel = 2131362965;

    public final static int img_car = 2131362966;

    public final static int img_close = 2131362967;

    public final static int img_cloud_service = 2131362968;

    public final static int img_comment_right = 2131362969;

    public final static int img_coupon_capture = 2131362970;

    public final static int img_delete = 2131362971;

    public final static int img_device = 2131362972;

    public final static int img_face = 2131362973;

    public final static int img_firmware_red_dot = 2131362974;

    public final static int img_firmware_upgrade = 2131362975;

    public final static int img_gohome = 2131362976;

    public final static int img_human = 2131362977;

    public final static int img_leavehome = 2131362978;

    public final static int img_livechat_reddot = 2131362979;

    public final static int img_loading = 2131362980;

    public final static int img_message_reddot = 2131362981;

    public final static int img_navigate_fosmall = 2131362982;

    public final static int img_navigate_quad = 2131362983;

    public final static int img_navigate_right_select = 2131362984;

    public final static int img_navigate_rightcalendar = 2131362985;

    public final static int img_navigate_rightfilter = 2131362986;

    public final static int img_navigate_rightselect = 2131362987;

    public final static int img_navigate_switch = 2131362988;

    public final static int img_nvr = 2131362989;

    public final static int img_package = 2131362990;

    public final static int img_pic = 2131362991;

    public final static int img_radar_detection_sensitive = 2131362992;

    /**
     * img_red_dot (2131362993) and img_reddot (2131362994) differ only by an underscore and are
     * separate fields, one value apart.
     */
    public final static int img_red_dot = 2131362993;

    public final static int img_reddot = 2131362994;

    public final static int img_right_arrow = 2131362995;

    public final static int img_select = 2131362996;

    public final static int img_setting_reddot = 2131362997;

    public final static int img_smart_review = 2131362998;

    public final static int img_system_function_reddot = 2131362999;

    /**
     * img_system_function_reddot_full is 2131363000 and the next field, img_updates_reddot, is
     * 2131363002. This is another case where adjacent fields are not one apart.
     */
    public final static int img_system_function_reddot_full = 2131363000;

    public final static int img_updates_reddot = 2131363002;

    public final static int img_volume = 2131363003;

    public final static int img_wifi = 2131363004;

    public final static int img_wifi_state = 2131363005;

    public final static int img_wifi_view_arrow = 2131363006;

    public final static int img_wired = 2131363007;

    public final static int imgage = 2131363008;

    public final static int imgage1 = 2131363009;

    public final static int imgage2 = 2131363010;

    public final static int imgage_off_on = 2131363011;

    public final static int imgbtn_audio = 2131363012;

    public final static int imgbtn_audio_nvr = 2131363013;

    public final static int imgbtn_cameraplay = 2131363014;

    public final static int imgbtn_delete = 2131363015;

    public final static int imgbtn_pause = 2131363016;

    public final static int imgbtn_pause_nvr = 2131363017;

    public final static int imgbtn_pause_play = 2131363018;

    public final static int imgbtn_pic = 2131363019;

    /**
     * The nine imgbtn_ptz fields run consecutively from 2131363020 (center) to 2131363028
     * (zoomreduce) in name order. Direction, focus and zoom are therefore interleaved
     * alphabetically, not grouped by function.
     */
    public final static int imgbtn_ptz_center = 2131363020;

    public final static int imgbtn_ptz_down = 2131363021;

    public final static int imgbtn_ptz_focusadd = 2131363022;

    public final static int imgbtn_ptz_focusreduce = 2131363023;

    public final static int imgbtn_ptz_left = 2131363024;

    public final static int imgbtn_ptz_right = 2131363025;

    public final static int imgbtn_ptz_up = 2131363026;

    public final static int imgbtn_ptz_zoomadd = 2131363027;

    public final static int imgbtn_ptz_zoomreduce = 2131363028;

    public final static int imgv_cameraframe = 2131363029;

    public final static int imgv_clear = 2131363030;

    public final static int imgv_configfail = 2131363031;

    public final static int imgv_configok = 2131363032;

    public final static int imgv_conn = 2131363033;

    public final static int imgv_conn_cancle = 2131363034;

    public final static int imgv_conn_fail = 2131363035;

    public final static int imgv_conn_fail_bpi = 2131363036;

    public final static int imgv_conn_fail_nvr = 2131363037;

    public final static int imgv_conn_fail_top = 2131363038;

    public final static int imgv_debug_tip = 2131363039;

    public final static int imgv_email = 2131363040;

    public final static int imgv_firmware_new = 2131363041;

    public final static int imgv_firmware_new_bpi = 2131363042;

    public final static int imgv_firmware_new_station = 2131363043;

    /**
     * imgv_loading and its _bpi, _nvr and _top variants (2131363044 to 2131363047) mirror the
     * fl_loading quartet but hold unrelated values. Values from one group cannot be derived from
     * the other by a fixed offset without relying on the literals.
     */
    public final static int imgv_loading = 2131363044;

    public final static int imgv_loading_bpi = 2131363045;

    public final static int imgv_loading_nvr = 2131363046;

    public final static int imgv_loading_top = 2131363047;

    public final static int imgv_multi_conn_fail = 2131363048;

    public final static int imgv_multi_loading = 2131363049;

    public final static int imgv_pwd = 2131363050;

    public final static int imgv_strong = 2131363051;

    public final static int include_view = 2131363052;

    public final static int ipc_info_qr_code = 2131363057;

    public final static int ipcamera_add_anim = 2131363058;

    public final static int ipcscan_code_tip = 2131363059;

    public final static int item_alarm_recording_duration = 2131363062;

    public final static int item_cloud_intelligent_detection = 2131363063;

    public final static int item_cruise_duration = 2131363064;

    public final static int item_cruise_mode = 2131363065;

    public final static int item_device_face_sensitivity = 2131363066;

    public final static int item_hm_triggered_interval = 2131363067;

    public final static int item_sensitivity = 2131363069;

    public final static int item_triggered_interval = 2131363071;

    /**
     * ivAlertImage (2131363072) sorts ahead of every iv_ field because 'A' (65) is lower than '_'
     * (95).
     */
    public final static int ivAlertImage = 2131363072;

    /**
     * The month fields sort with NextMonth before PreMonth and each plain name before its Rich
     * form, giving 2131363075 to 2131363078.
     */
    public final static int iv_NextMonth = 2131363075;

    public final static int iv_NextMonthRich = 2131363076;

    public final static int iv_PreMonth = 2131363077;

    public final static int iv_PreMonthRich = 2131363078;

    public final static int iv_active_icon = 2131363079;

    public final static int iv_activity_content = 2131363080;

    public final static int iv_activity_detect = 2131363081;

    public final static int iv_activity_detection = 2131363082;

    public final static int iv_add = 2131363083;

    public final static int iv_add_ai_type_icon = 2131363084;

    public final static int iv_add_anim = 2131363085;

    public final static int iv_add_bpi_searching = 2131363086;

    public final static int iv_add_bpi_tip = 2131363087;

    public final static int iv_add_camera_reset = 2131363088;

    public final static int iv_add_choice_camera = 2131363089;

    public final static int iv_add_doorbell_guide_anim = 2131363090;

    /**
     * iv_add_dot1 to iv_add_dot4 hold 2131363091 to 2131363094. Dot n is 2131363090 + n, and
     * 2131363090 itself is iv_add_doorbell_guide_anim.
     */
    public final static int iv_add_dot1 = 2131363091;

    public final static int iv_add_dot2 = 2131363092;

    public final static int iv_add_dot3 = 2131363093;

    public final static int iv_add_dot4 = 2131363094;

    public final static int iv_add_gateway_anim = 2131363095;

    public final static int iv_add_guide_anim = 2131363096;

    public final static int iv_add_ipc_v5 = 2131363097;

    public final static int iv_add_nvr = 2131363098;

    public final static int iv_add_station = 2131363099;

    public final static int iv_add_station_succ = 2131363100;

    public final static int iv_alarm_date_calendar = 2131363101;

    public final static int iv_alarm_video_load_fail = 2131363102;

    public final static int iv_alert_sensitivity = 2131363103;

    public final static int iv_app_loading_bg = 2131363104;

    public final static int iv_app_theme_mode_auto = 2131363105;

    public final static int iv_app_theme_mode_dark = 2131363106;

    public final static int iv_app_theme_mode_light = 2131363107;

    public final static int iv_arming_repeat_chose = 2131363108;

    public final static int iv_arming_status_icon = 2131363109;

    public final static int iv_arrow = 2131363110;

    public final static int iv_arrow_right = 2131363111;

    public final static int iv_back_fullscreen = 2131363112;

    public final static int iv_banner_content = 2131363113;

    public final static int iv_battery = 2131363114;

    public final static int iv_battery_bpi = 2131363115;

    public final static int iv_best_battey_life = 2131363116;

    public final static int iv_best_video = 2131363117;

    public final static int iv_bpi_audio_disable = 2131363118;

    public final static int iv_bpi_audio_enable = 2131363119;

    public final static int iv_bpi_double_speed = 2131363120;

    public final static int iv_bpi_list_cloud_icon = 2131363121;

    public final static int iv_bpi_more_setting = 2131363122;

    /**
     * The sensitivity trio sorts as high (2131363123), low (2131363124) and mid (2131363125).
     * Comparing these values therefore does not follow the order of the levels their names
     * suggest.
     */
    public final static int iv_bpi_sensitivity_high = 2131363123;

    public final static int iv_bpi_sensitivity_low = 2131363124;

    public final static int iv_bpi_sensitivity_mid = 2131363125;

    public final static int iv_cam_preview_change = 2131363126;

    public final static int iv_camera_delete = 2131363127;

    public final static int iv_camera_frame_bottom = 2131363128;

    public final static int iv_camera_frame_top = 2131363129;

    public final static int iv_camera_list_cloud_icon = 2131363130;

    public final static int iv_camera_more_setting = 2131363131;

    public final static int iv_capture = 2131363132;

    public final static int iv_channel = 2131363133;

    public final static int iv_close_calendar = 2131363134;

    public final static int iv_cloud_service_icon = 2131363135;

    public final static int iv_cloud_video_fold = 2131363136;

    public final static int iv_cloud_video_switch_mode = 2131363137;

    public final static int iv_cloud_video_type_icon = 2131363138;

    public final static int iv_common_property_arrow = 2131363139;

    public final static int iv_common_property_left_icon = 2131363140;

    public final static int iv_common_property_value = 2131363141;

    public final static int iv_coupon_code_result_img = 2131363142;

    public final static int iv_crossing_forward = 2131363143;

    public final static int iv_crossing_reverse = 2131363144;

    public final static int iv_crossing_two_way = 2131363145;

    public final static int iv_curr_strong = 2131363146;

    public final static int iv_custom_ai_fail_title = 2131363147;

    public final static int iv_custom_ai_image = 2131363148;

    public final static int iv_cycle_check = 2131363149;

    public final static int iv_date_left_out = 2131363150;

    public final static int iv_date_right_out = 2131363151;

    public final static int iv_delay_recording = 2131363152;

    public final static int iv_delete = 2131363153;

    public final static int iv_delete_cloudVideo_tip = 2131363154;

    /**
     * iv_device_batterry_chargeType (2131363155) and iv_device_battery_chargeType (2131363157)
     * differ by one letter and are distinct fields, as are the two charging fields at 2131363156
     * and 2131363158.
     */
    public final static int iv_device_batterry_chargeType = 2131363155;

    public final static int iv_device_batterry_charging = 2131363156;

    public final static int iv_device_battery_chargeType = 2131363157;

    public final static int iv_device_battery_charging = 2131363158;

    public final static int iv_device_icon = 2131363159;

    public final static int iv_device_note_power_pic = 2131363160;

    public final static int iv_device_side_ai_detection_right_arrow = 2131363161;

    public final static int iv_dialog_title = 2131363162;

    public final static int iv_door_right_arrow_detect_area = 2131363163;

    public final static int iv_double_speed = 2131363164;

    public final static int iv_double_speed_fullscreen = 2131363165;

    public final static int iv_down = 2131363166;

    public final static int iv_download = 2131363167;

    public final static int iv_download_close = 2131363168;

    public final static int iv_face_take_photo = 2131363169;

    public final static int iv_face_take_photo_cover = 2131363170;

    public final static int iv_face_take_photo_status = 2131363171;

    public final static int iv_family_member_check = 2131363172;

    public final static int iv_family_member_delete = 2131363173;

    public final static int iv_fingerprint_title = 2131363174;

    public final static int iv_focus = 2131363175;

    public final static int iv_free_cloud_service_icon = 2131363176;

    /**
     * Highest value in the table. The int limit 2147483647 minus 2131363177 leaves 16120470, so
     * every value here fits in a signed int without overflow.
     */
    public final static int iv_fullscreen = 2131363177;

}
