/*
 * Maps drawable names to int identifier constants for the package com.zendevo.zendevo. Every field
 * is a public static final int set to a hexadecimal literal, and the class holds no methods or
 * state, so code elsewhere reads the values directly. All values share the high half 0x7f08, and
 * each field is exactly one more than the field before it, following the order of the names sorted
 * by character code. Because the fields are compile-time constants, Java copies their values into
 * any class that uses them when that class is compiled, so a changed value only reaches callers
 * after they are recompiled.
 */
package com.zendevo.zendevo;

/**
 * Drawable resource identifier constants.
 */
public final class R$drawable {

    /**
     * Lowest value in the table, 0x7f080028, and first by name, since a_input sorts before every
     * a_sel name ('i' precedes 's'). Each later field adds one, so the field n places below holds
     * 0x7f080028 plus n, with no gaps or repeats in the run.
     */
    public static final int a_input_box_scan_code_nor_bg = 0x7f080028;
    public static final int a_sel_add_bpi_dot_bg = 0x7f080029;
    public static final int a_sel_add_camera_next_text_color = 0x7f08002a;
    public static final int a_sel_add_xml = 0x7f08002b;
    public static final int a_sel_alarm_support_face_title_color = 0x7f08002c;
    public static final int a_sel_alert_title_bg_dark = 0x7f08002d;
    public static final int a_sel_alert_title_bg_light = 0x7f08002e;
    public static final int a_sel_alerts_ai_search_bg_dark = 0x7f08002f;
    public static final int a_sel_alerts_ai_search_bg_light = 0x7f080030;
    public static final int a_sel_audio_mute = 0x7f080031;
    public static final int a_sel_audio_open = 0x7f080032;
    public static final int a_sel_binocular_fullscreen_ptz = 0x7f080033;
    public static final int a_sel_binocular_fullscreen_record = 0x7f080034;
    public static final int a_sel_binocular_fullscreen_talk = 0x7f080035;
    /**
     * Names with the same stem ending in _dark and _light sit next to each other, dark first
     * because 'd' sorts before 'l', and their values differ by one, here 0x7f080036 and
     * 0x7f080037.
     */
    public static final int a_sel_bottom_bar_home_dark = 0x7f080036;
    public static final int a_sel_bottom_bar_home_light = 0x7f080037;
    public static final int a_sel_bottom_bar_message_drak = 0x7f080038;
    public static final int a_sel_bottom_bar_message_light = 0x7f080039;
    public static final int a_sel_bottom_bar_mine_dark = 0x7f08003a;
    public static final int a_sel_bottom_bar_mine_light = 0x7f08003b;
    public static final int a_sel_bottom_bar_smart_dark = 0x7f08003c;
    public static final int a_sel_bottom_bar_smart_light = 0x7f08003d;
    public static final int a_sel_box_add_camera_other_way = 0x7f08003e;
    public static final int a_sel_bpi_alarm = 0x7f08003f;
    public static final int a_sel_btn_add_camera_cancel = 0x7f080040;
    public static final int a_sel_btn_add_camera_commit = 0x7f080041;
    public static final int a_sel_btn_camera_list_add_dark = 0x7f080042;
    public static final int a_sel_btn_camera_list_add_light = 0x7f080043;
    public static final int a_sel_btn_commit = 0x7f080044;
    public static final int a_sel_btn_full_screen_ad_close_dark = 0x7f080045;
    public static final int a_sel_btn_full_screen_ad_close_light = 0x7f080046;
    public static final int a_sel_btn_login = 0x7f080047;
    public static final int a_sel_btn_snap_share = 0x7f080048;
    public static final int a_sel_call_accept = 0x7f080049;
    public static final int a_sel_call_refuse = 0x7f08004a;
    public static final int a_sel_camera_alex_state_bg_dark = 0x7f08004b;
    public static final int a_sel_camera_alex_state_bg_light = 0x7f08004c;
    public static final int a_sel_camera_disturb_state_bg = 0x7f08004d;
    public static final int a_sel_camera_more_setting_bg = 0x7f08004e;
    public static final int a_sel_camera_notification_bg_dark = 0x7f08004f;
    public static final int a_sel_camera_notification_bg_light = 0x7f080050;
    public static final int a_sel_camera_setting_right_dark = 0x7f080051;
    public static final int a_sel_camera_setting_right_light = 0x7f080052;
    public static final int a_sel_checkbox_eye = 0x7f080053;
    public static final int a_sel_checkbox_eye_password = 0x7f080054;
    public static final int a_sel_checkbox_login_dark = 0x7f080055;
    public static final int a_sel_checkbox_login_light = 0x7f080056;
    public static final int a_sel_click_item = 0x7f080057;
    public static final int a_sel_close_dialog_icon = 0x7f080058;
    public static final int a_sel_close_video_icon = 0x7f080059;
    public static final int a_sel_cloud_video_calendar_close_dark = 0x7f08005a;
    public static final int a_sel_cloud_video_calendar_close_light = 0x7f08005b;
    public static final int a_sel_cloud_video_captuer_bpi_dark = 0x7f08005c;
    public static final int a_sel_cloud_video_captuer_bpi_light = 0x7f08005d;
    public static final int a_sel_cloud_video_captuer_dark = 0x7f08005e;
    public static final int a_sel_cloud_video_captuer_light = 0x7f08005f;
    public static final int a_sel_cloud_video_date_left_arrow_dark = 0x7f080060;
    public static final int a_sel_cloud_video_date_left_arrow_light = 0x7f080061;
    /**
     * A name with no suffix sorts ahead of the longer names that extend it, so
     * a_sel_cloud_video_date_right_arrow at 0x7f080062 comes before its _dark and _light forms at
     * 0x7f080063 and 0x7f080064. The left arrow above has only the two suffixed forms, so the
     * counts per stem are not uniform.
     */
    public static final int a_sel_cloud_video_date_right_arrow = 0x7f080062;
    public static final int a_sel_cloud_video_date_right_arrow_dark = 0x7f080063;
    public static final int a_sel_cloud_video_date_right_arrow_light = 0x7f080064;
    public static final int a_sel_cloud_video_download_bpi_dark = 0x7f080065;
    public static final int a_sel_cloud_video_download_bpi_light = 0x7f080066;
    public static final int a_sel_cloud_video_download_dark = 0x7f080067;
    public static final int a_sel_cloud_video_download_light = 0x7f080068;
    public static final int a_sel_cloud_video_fullscreen_capture = 0x7f080069;
    public static final int a_sel_cloud_video_fullscreen_dark = 0x7f08006a;
    public static final int a_sel_cloud_video_fullscreen_light = 0x7f08006b;
    public static final int a_sel_cloud_video_fullscreen_pause = 0x7f08006c;
    public static final int a_sel_cloud_video_fullscreen_play = 0x7f08006d;
    public static final int a_sel_cloud_video_fullscreen_sound_close = 0x7f08006e;
    public static final int a_sel_cloud_video_fullscreen_sound_open = 0x7f08006f;
    public static final int a_sel_cloud_video_pause_dark = 0x7f080070;
    public static final int a_sel_cloud_video_pause_light = 0x7f080071;
    public static final int a_sel_cloud_video_play_dark = 0x7f080072;
    public static final int a_sel_cloud_video_play_light = 0x7f080073;
    public static final int a_sel_cloud_video_sound_close_dark = 0x7f080074;
    public static final int a_sel_cloud_video_sound_close_light = 0x7f080075;
    public static final int a_sel_cloud_video_sound_open_dark = 0x7f080076;
    public static final int a_sel_cloud_video_sound_open_light = 0x7f080077;
    public static final int a_sel_cloud_video_switch_mode_dark = 0x7f080078;
    public static final int a_sel_cloud_video_switch_mode_light = 0x7f080079;
    public static final int a_sel_delete_alarm_message_dark = 0x7f08007a;
    public static final int a_sel_delete_alarm_message_light = 0x7f08007b;
    public static final int a_sel_dialog_alarm_bg_dark = 0x7f08007c;
    public static final int a_sel_dialog_alarm_bg_light = 0x7f08007d;
    public static final int a_sel_dialog_album_bg_dark = 0x7f08007e;
    public static final int a_sel_dialog_album_bg_light = 0x7f08007f;
    public static final int a_sel_dialog_cloud_logo = 0x7f080080;
    public static final int a_sel_dialog_playback_bg_dark = 0x7f080081;
    public static final int a_sel_dialog_playback_bg_light = 0x7f080082;
    public static final int a_sel_dialog_selfdefine_bg = 0x7f080083;
    public static final int a_sel_dialog_setting_bg_dark = 0x7f080084;
    public static final int a_sel_dialog_setting_bg_light = 0x7f080085;
    public static final int a_sel_dialog_switch_bg_dark = 0x7f080086;
    public static final int a_sel_dialog_switch_bg_light = 0x7f080087;
    public static final int a_sel_dialog_switch_sleep_bg_dark = 0x7f080088;
    public static final int a_sel_dialog_switch_sleep_bg_light = 0x7f080089;
    public static final int a_sel_dm_alarm_edit = 0x7f08008a;
    public static final int a_sel_dm_family_delete = 0x7f08008b;
    public static final int a_sel_dm_topnav_cancel = 0x7f08008c;
    public static final int a_sel_doorbell_call_accept = 0x7f08008d;
    public static final int a_sel_doorbell_live_video_menu_talk = 0x7f08008e;
    public static final int a_sel_drop_down_item_bg = 0x7f08008f;
    public static final int a_sel_drop_down_item_bg_dark = 0x7f080090;
    public static final int a_sel_drop_down_item_bg_light = 0x7f080091;
    public static final int a_sel_drop_down_item_text_color = 0x7f080092;
    public static final int a_sel_edit_bg = 0x7f080093;
    public static final int a_sel_edit_selectall_dark = 0x7f080094;
    public static final int a_sel_edit_selectall_light = 0x7f080095;
    public static final int a_sel_fullscreen_back = 0x7f080096;
    /**
     * Sorting is by character code, so the speed2 group comes before the speed group: '2' (0x32)
     * is lower than '_' (0x5f). Within the group 16x comes before 1x because '6' sorts below 'x',
     * giving 0x7f080097 for 16x_dark and 0x7f080099 for 1x_dark. The same rule puts 32x ahead of
     * 4x and 8x.
     */
    public static final int a_sel_history_speed2_16x_dark = 0x7f080097;
    public static final int a_sel_history_speed2_16x_light = 0x7f080098;
    public static final int a_sel_history_speed2_1x_dark = 0x7f080099;
    public static final int a_sel_history_speed2_1x_light = 0x7f08009a;
    public static final int a_sel_history_speed2_2x_dark = 0x7f08009b;
    public static final int a_sel_history_speed2_2x_light = 0x7f08009c;
    public static final int a_sel_history_speed2_32x_dark = 0x7f08009d;
    public static final int a_sel_history_speed2_32x_light = 0x7f08009e;
    public static final int a_sel_history_speed2_4x_dark = 0x7f08009f;
    public static final int a_sel_history_speed2_4x_light = 0x7f0800a0;
    public static final int a_sel_history_speed2_8x_dark = 0x7f0800a1;
    public static final int a_sel_history_speed2_8x_light = 0x7f0800a2;
    /**
     * Each stem in this group has three forms, _dark, _fullscreen and _light, in that order since
     * 'd' < 'f' < 'l', so one speed step spans three consecutive values, 0x7f0800a3 to 0x7f0800a5
     * for 16x.
     */
    public static final int a_sel_history_speed_16x_dark = 0x7f0800a3;
    public static final int a_sel_history_speed_16x_fullscreen = 0x7f0800a4;
    public static final int a_sel_history_speed_16x_light = 0x7f0800a5;
    public static final int a_sel_history_speed_1x_dark = 0x7f0800a6;
    public static final int a_sel_history_speed_1x_fullscreen = 0x7f0800a7;
    public static final int a_sel_history_speed_1x_light = 0x7f0800a8;
    public static final int a_sel_history_speed_2x_dark = 0x7f0800a9;
    public static final int a_sel_history_speed_2x_fullscreen = 0x7f0800aa;
    public static final int a_sel_history_speed_2x_light = 0x7f0800ab;
    public static final int a_sel_history_speed_32x_dark = 0x7f0800ac;
    public static final int a_sel_history_speed_32x_fullscreen = 0x7f0800ad;
    public static final int a_sel_history_speed_32x_light = 0x7f0800ae;
    public static final int a_sel_history_speed_4x_dark = 0x7f0800af;
    public static final int a_sel_history_speed_4x_fullscreen = 0x7f0800b0;
    public static final int a_sel_history_speed_4x_light = 0x7f0800b1;
    public static final int a_sel_history_speed_8x_dark = 0x7f0800b2;
    public static final int a_sel_history_speed_8x_fullscreen = 0x7f0800b3;
    public static final int a_sel_history_speed_8x_light = 0x7f0800b4;
    public static final int a_sel_home_window_alarm_dark = 0x7f0800b5;
    public static final int a_sel_home_window_alarm_light = 0x7f0800b6;
    public static final int a_sel_home_window_alarm_switch_dark = 0x7f0800b7;
    public static final int a_sel_home_window_alarm_switch_light = 0x7f0800b8;
    public static final int a_sel_home_window_light_dark = 0x7f0800b9;
    public static final int a_sel_home_window_light_light = 0x7f0800ba;
    public static final int a_sel_input_login = 0x7f0800bb;
    public static final int a_sel_item_bg = 0x7f0800bc;
    public static final int a_sel_item_click = 0x7f0800bd;
    public static final int a_sel_live_nowifi = 0x7f0800be;
    public static final int a_sel_live_preset_add = 0x7f0800bf;
    public static final int a_sel_live_preset_delete_dark = 0x7f0800c0;
    public static final int a_sel_live_preset_delete_done_dark = 0x7f0800c1;
    public static final int a_sel_live_preset_delete_done_light = 0x7f0800c2;
    public static final int a_sel_live_preset_delete_light = 0x7f0800c3;
    public static final int a_sel_live_preset_return_dark = 0x7f0800c4;
    public static final int a_sel_live_preset_return_light = 0x7f0800c5;
    public static final int a_sel_live_video_audio = 0x7f0800c6;
    public static final int a_sel_live_video_call_audio = 0x7f0800c7;
    public static final int a_sel_live_video_call_close_preview = 0x7f0800c8;
    public static final int a_sel_live_video_call_faq_dark = 0x7f0800c9;
    public static final int a_sel_live_video_call_faq_light = 0x7f0800ca;
    public static final int a_sel_live_video_call_talk = 0x7f0800cb;
    public static final int a_sel_live_video_cloud_service_dark = 0x7f0800cc;
    public static final int a_sel_live_video_cloud_service_light = 0x7f0800cd;
    public static final int a_sel_live_video_device_info_dark = 0x7f0800ce;
    public static final int a_sel_live_video_device_info_light = 0x7f0800cf;
    public static final int a_sel_live_video_diagonal_flip_dark = 0x7f0800d0;
    public static final int a_sel_live_video_diagonal_flip_light = 0x7f0800d1;
    public static final int a_sel_live_video_fail = 0x7f0800d2;
    public static final int a_sel_live_video_favor_position_dark = 0x7f0800d3;
    public static final int a_sel_live_video_favor_position_light = 0x7f0800d4;
    public static final int a_sel_live_video_flip_dark = 0x7f0800d5;
    public static final int a_sel_live_video_flip_light = 0x7f0800d6;
    public static final int a_sel_live_video_flip_nvr_dark = 0x7f0800d7;
    public static final int a_sel_live_video_flip_nvr_light = 0x7f0800d8;
    public static final int a_sel_live_video_frame_selector = 0x7f0800d9;
    public static final int a_sel_live_video_full_screen = 0x7f0800da;
    public static final int a_sel_live_video_fullscreen_ptz = 0x7f0800db;
    public static final int a_sel_live_video_fullscreen_record = 0x7f0800dc;
    public static final int a_sel_live_video_fullscreen_talk = 0x7f0800dd;
    public static final int a_sel_live_video_horizontal_flip_dark = 0x7f0800de;
    public static final int a_sel_live_video_horizontal_flip_light = 0x7f0800df;
    public static final int a_sel_live_video_image_dark = 0x7f0800e0;
    public static final int a_sel_live_video_image_light = 0x7f0800e1;
    public static final int a_sel_live_video_light_all_close_dark = 0x7f0800e2;
    public static final int a_sel_live_video_light_all_close_light = 0x7f0800e3;
    public static final int a_sel_live_video_light_auto_dark = 0x7f0800e4;
    public static final int a_sel_live_video_light_auto_light = 0x7f0800e5;
    public static final int a_sel_live_video_light_close_dark = 0x7f0800e6;
    public static final int a_sel_live_video_light_close_light = 0x7f0800e7;
    public static final int a_sel_live_video_light_full_color_dark = 0x7f0800e8;
    public static final int a_sel_live_video_light_full_color_light = 0x7f0800e9;
    public static final int a_sel_live_video_light_led_close_dark = 0x7f0800ea;
    public static final int a_sel_live_video_light_led_close_light = 0x7f0800eb;
    public static final int a_sel_live_video_light_led_open_dark = 0x7f0800ec;
    public static final int a_sel_live_video_light_led_open_light = 0x7f0800ed;
    public static final int a_sel_live_video_light_open_dark = 0x7f0800ee;
    public static final int a_sel_live_video_light_open_light = 0x7f0800ef;
    public static final int a_sel_live_video_light_schedule_dark = 0x7f0800f0;
    public static final int a_sel_live_video_light_schedule_light = 0x7f0800f1;
    public static final int a_sel_live_video_lights_nvr_dark = 0x7f0800f2;
    public static final int a_sel_live_video_lights_nvr_light = 0x7f0800f3;
    public static final int a_sel_live_video_menu_capture = 0x7f0800f4;
    public static final int a_sel_live_video_menu_capture_dark = 0x7f0800f5;
    public static final int a_sel_live_video_menu_capture_light = 0x7f0800f6;
    public static final int a_sel_live_video_menu_expand_dark = 0x7f0800f7;
    public static final int a_sel_live_video_menu_expand_light = 0x7f0800f8;
    public static final int a_sel_live_video_menu_lightning = 0x7f0800f9;
    public static final int a_sel_live_video_menu_more = 0x7f0800fa;
    public static final int a_sel_live_video_menu_phone = 0x7f0800fb;
    public static final int a_sel_live_video_menu_ptz_dark = 0x7f0800fc;
    public static final int a_sel_live_video_menu_ptz_light = 0x7f0800fd;
    public static final int a_sel_live_video_menu_record = 0x7f0800fe;
    public static final int a_sel_live_video_menu_record_dark = 0x7f0800ff;
    /**
     * The field above holds 0x7f0800ff and this one holds 0x7f080100: adding one carries into the
     * next hex digit. The low byte wrapping to 00 does not start a new range, and the one-step
     * rule holds across the carry.
     */
    public static final int a_sel_live_video_menu_record_light = 0x7f080100;
    public static final int a_sel_live_video_menu_talk = 0x7f080101;
    public static final int a_sel_live_video_menu_video_call_dark = 0x7f080102;
    public static final int a_sel_live_video_menu_video_call_light = 0x7f080103;
    public static final int a_sel_live_video_mirror_dark = 0x7f080104;
    public static final int a_sel_live_video_mirror_light = 0x7f080105;
    public static final int a_sel_live_video_mirror_nvr_dark = 0x7f080106;
    public static final int a_sel_live_video_mirror_nvr_light = 0x7f080107;
    public static final int a_sel_live_video_more_item_bg_dark = 0x7f080108;
    public static final int a_sel_live_video_more_item_bg_light = 0x7f080109;
    public static final int a_sel_live_video_nightvision_auto = 0x7f08010a;
    public static final int a_sel_live_video_nightvision_auto_dark = 0x7f08010b;
    public static final int a_sel_live_video_nightvision_auto_light = 0x7f08010c;
    public static final int a_sel_live_video_nightvision_fullcolor = 0x7f08010d;
    public static final int a_sel_live_video_nightvision_led_close = 0x7f08010e;
    public static final int a_sel_live_video_nightvision_led_open = 0x7f08010f;
    public static final int a_sel_live_video_nightvision_off = 0x7f080110;
    /**
     * off_all sorts between the plain off name and off_dark because 'a' precedes 'd', so a suffix
     * other than dark or light still lands inside its stem's group: 0x7f080110, 0x7f080111 and
     * 0x7f080112 in turn.
     */
    public static final int a_sel_live_video_nightvision_off_all = 0x7f080111;
    public static final int a_sel_live_video_nightvision_off_dark = 0x7f080112;
    public static final int a_sel_live_video_nightvision_off_light = 0x7f080113;
    public static final int a_sel_live_video_nightvision_open = 0x7f080114;
    public static final int a_sel_live_video_nightvision_open_dark = 0x7f080115;
    public static final int a_sel_live_video_nightvision_open_light = 0x7f080116;
    public static final int a_sel_live_video_nightvision_scheduled = 0x7f080117;
    public static final int a_sel_live_video_online_support_dark = 0x7f080118;
    public static final int a_sel_live_video_online_support_light = 0x7f080119;
    public static final int a_sel_live_video_playback_dark = 0x7f08011a;
    public static final int a_sel_live_video_playback_light = 0x7f08011b;
    public static final int a_sel_live_video_ptz_control_dark = 0x7f08011c;
    public static final int a_sel_live_video_ptz_control_light = 0x7f08011d;
    public static final int a_sel_live_video_ptz_decrease_dark = 0x7f08011e;
    public static final int a_sel_live_video_ptz_decrease_light = 0x7f08011f;
    public static final int a_sel_live_video_ptz_increase_dark = 0x7f080120;
    public static final int a_sel_live_video_ptz_increase_light = 0x7f080121;
    public static final int a_sel_live_video_ptz_left = 0x7f080122;
    public static final int a_sel_live_video_ptz_nvr_dark = 0x7f080123;
    public static final int a_sel_live_video_ptz_nvr_light = 0x7f080124;
    public static final int a_sel_live_video_ptz_right = 0x7f080125;
    public static final int a_sel_live_video_radar_dark = 0x7f080126;
    public static final int a_sel_live_video_radar_light = 0x7f080127;
    public static final int a_sel_live_video_rotation = 0x7f080128;
    public static final int a_sel_live_video_rtmp_dark = 0x7f080129;
    public static final int a_sel_live_video_rtmp_light = 0x7f08012a;
    public static final int a_sel_live_video_screen_stretch = 0x7f08012b;
    public static final int a_sel_live_video_share_device_dark = 0x7f08012c;
    public static final int a_sel_live_video_share_device_light = 0x7f08012d;
    public static final int a_sel_live_video_smart_detect_dark = 0x7f08012e;
    public static final int a_sel_live_video_smart_detect_light = 0x7f08012f;
    public static final int a_sel_live_video_sound_nvr_dark = 0x7f080130;
    public static final int a_sel_live_video_sound_nvr_light = 0x7f080131;
    public static final int a_sel_live_video_switch_devices_dark = 0x7f080132;
    public static final int a_sel_live_video_switch_devices_light = 0x7f080133;
    public static final int a_sel_live_video_talk_nvr_dark = 0x7f080134;
    public static final int a_sel_live_video_talk_nvr_light = 0x7f080135;
    public static final int a_sel_live_video_traffic_query_dark = 0x7f080136;
    public static final int a_sel_live_video_traffic_query_light = 0x7f080137;
    public static final int a_sel_live_video_vertical_flip_dark = 0x7f080138;
    public static final int a_sel_live_video_vertical_flip_light = 0x7f080139;
    /**
     * Every live_video name comes before this field because '_' (0x5f) sorts below 's' (0x73) at
     * the fifth character. So a name is placed by its full spelling, not by the word it seems to
     * continue.
     */
    public static final int a_sel_liveswith_item_color = 0x7f08013a;
    /**
     * The three lm_ fields repeat the stems of the three dm_ fields in the same order, at
     * 0x7f08013b to 0x7f08013d against 0x7f08008a to 0x7f08008c. Their place in the table comes
     * from the leading letter alone.
     */
    public static final int a_sel_lm_alarm_edit = 0x7f08013b;
    public static final int a_sel_lm_family_delete = 0x7f08013c;
    public static final int a_sel_lm_topnav_cancel = 0x7f08013d;
    public static final int a_sel_login_arrow_dark = 0x7f08013e;
    public static final int a_sel_login_arrow_light = 0x7f08013f;
    public static final int a_sel_message_calendar_dark = 0x7f080140;
    public static final int a_sel_message_calendar_light = 0x7f080141;
    public static final int a_sel_message_check_dark = 0x7f080142;
    public static final int a_sel_message_check_light = 0x7f080143;
    public static final int a_sel_message_delete_color = 0x7f080144;
    public static final int a_sel_message_delete_edit_dark = 0x7f080145;
    public static final int a_sel_message_delete_edit_light = 0x7f080146;
    public static final int a_sel_message_delete_edit_read_dark = 0x7f080147;
    public static final int a_sel_message_delete_edit_read_light = 0x7f080148;
    public static final int a_sel_message_filter_dark = 0x7f080149;
    public static final int a_sel_message_filter_fold_dark = 0x7f08014a;
    public static final int a_sel_message_filter_fold_light = 0x7f08014b;
    public static final int a_sel_message_filter_light = 0x7f08014c;
    public static final int a_sel_message_filter_unfold_dark = 0x7f08014d;
    public static final int a_sel_message_filter_unfold_light = 0x7f08014e;
    public static final int a_sel_message_mark_color = 0x7f08014f;
    public static final int a_sel_message_today_color = 0x7f080150;
    public static final int a_sel_music_play_pause = 0x7f080151;
    public static final int a_sel_mycameras_btn_addcam_dark = 0x7f080152;
    public static final int a_sel_mycameras_btn_addcam_light = 0x7f080153;
    public static final int a_sel_navigate_close_dark = 0x7f080154;
    public static final int a_sel_navigate_close_light = 0x7f080155;
    public static final int a_sel_navigate_down_arrow_dark = 0x7f080156;
    public static final int a_sel_navigate_down_arrow_light = 0x7f080157;
    public static final int a_sel_navigate_left_arrow_dark = 0x7f080158;
    public static final int a_sel_navigate_left_arrow_light = 0x7f080159;
    public static final int a_sel_navigate_option_under_line_dark = 0x7f08015a;
    public static final int a_sel_navigate_option_under_line_light = 0x7f08015b;
    public static final int a_sel_navigate_right_refreash_dark = 0x7f08015c;
    public static final int a_sel_navigate_right_refreash_light = 0x7f08015d;
    public static final int a_sel_next_music = 0x7f08015e;
    /**
     * Fields starting with nvr_ form their own group after navigate and next, apart from the
     * live_video fields, because ordering compares leading characters first. Here the capture pair
     * takes 0x7f08015f and 0x7f080160.
     */
    public static final int a_sel_nvr_live_video_capture_dark = 0x7f08015f;
    public static final int a_sel_nvr_live_video_capture_light = 0x7f080160;
    public static final int a_sel_nvr_live_video_close_dark = 0x7f080161;
    public static final int a_sel_nvr_live_video_close_light = 0x7f080162;
    public static final int a_sel_nvr_live_video_fullscreen_dark = 0x7f080163;
    public static final int a_sel_nvr_live_video_fullscreen_light = 0x7f080164;
    public static final int a_sel_nvr_live_video_nine_dark = 0x7f080165;
    public static final int a_sel_nvr_live_video_nine_light = 0x7f080166;
    public static final int a_sel_nvr_live_video_playback_dark = 0x7f080167;
    public static final int a_sel_nvr_live_video_playback_light = 0x7f080168;
    public static final int a_sel_nvr_live_video_ptz_decrease_dark = 0x7f080169;
    public static final int a_sel_nvr_live_video_ptz_decrease_light = 0x7f08016a;
    /**
     * Highest value, 0x7f08016b. It is 323 steps above 0x7f080028, so the class defines 324
     * constants. A field added at the end by name order would take 0x7f08016c under the one-step
     * rule. Keeping that rule for a field that sorts earlier means raising every later value by
     * one, and callers compiled against the old values keep the old numbers until they are
     * recompiled.
     */
    public static final int a_sel_nvr_live_video_ptz_increase_dark = 0x7f08016b;
}
