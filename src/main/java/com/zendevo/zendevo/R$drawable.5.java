/*
 * Maps image names, written in lowercase, to fixed int values that other code reads as static
 * constants. Nothing is computed at run time, and there is no method, shared state or call order.
 * Every value shares the upper half 0x7f08. The lower half rises by one per declaration, in
 * character-code order of the names, except where whole ranges are skipped, so no two of the 408
 * constants share a value. In that order, underscore sorts after digits but before letters, and a
 * name that is a prefix of another sorts first.
 */
package com.zendevo.zendevo;

/**
 * The dollar sign is an ordinary identifier character here, so this is a top-level class in
 * com.zendevo.zendevo named R$drawable and must be referenced with that exact spelling. It is
 * final and holds only static fields, so it cannot be subclassed and needs no instance. Its
 * implicit public no-argument constructor would build an object with no state.
 */
public final class R$drawable {
    /**
     * Lowest value in the class: 0x7f080c14 is 2131233812 in decimal. The top byte 0x7f is below
     * 0x80, so the sign bit is clear and every constant here is a positive int below
     * Integer.MAX_VALUE. As public static final ints set from literals, these are compile-time
     * constants. javac copies each number into every class that uses it, so changing a value means
     * recompiling those users. They may also serve as switch case labels.
     */
    public static final int lm_receive_alarm=0x7f080c14;
    /**
     * Sorts right after lm_receive_alarm because, at the first differing character, underscore
     * (code 95) ranks below s (115).
     */
    public static final int lm_receivesecurityalerts_icon=0x7f080c15;
    public static final int lm_rich_media_agree_nor=0x7f080c16;
    public static final int lm_rich_media_disagree_nor=0x7f080c17;
    public static final int lm_rich_media_download=0x7f080c18;
    public static final int lm_rich_media_downvote_nor=0x7f080c19;
    public static final int lm_rich_media_like_nor=0x7f080c1a;
    public static final int lm_rich_media_playback=0x7f080c1b;
    public static final int lm_rich_media_share=0x7f080c1c;
    public static final int lm_rtmp_edit=0x7f080c1d;
    /**
     * lm_s_advanced through lm_s_wireless form a run of 26 consecutive values, 0x7f080c1e to
     * 0x7f080c37. Every lm_s_ name sorts after lm_rtmp_edit and before any lm_sc name.
     */
    public static final int lm_s_advanced=0x7f080c1e;
    public static final int lm_s_alarm_settings=0x7f080c1f;
    public static final int lm_s_alarm_warning=0x7f080c20;
    public static final int lm_s_camera_info=0x7f080c21;
    public static final int lm_s_channel=0x7f080c22;
    public static final int lm_s_firmware_upgrade=0x7f080c23;
    public static final int lm_s_hhd=0x7f080c24;
    public static final int lm_s_infrared_night_vision=0x7f080c25;
    public static final int lm_s_maintain=0x7f080c26;
    public static final int lm_s_mask=0x7f080c27;
    public static final int lm_s_night_vision=0x7f080c28;
    public static final int lm_s_nvr_alarm=0x7f080c29;
    public static final int lm_s_nvr_firmware=0x7f080c2a;
    public static final int lm_s_nvr_info=0x7f080c2b;
    public static final int lm_s_nvr_playback=0x7f080c2c;
    public static final int lm_s_playback=0x7f080c2d;
    public static final int lm_s_power=0x7f080c2e;
    public static final int lm_s_recording_settings=0x7f080c2f;
    public static final int lm_s_ringbell=0x7f080c30;
    public static final int lm_s_security=0x7f080c31;
    public static final int lm_s_share=0x7f080c32;
    public static final int lm_s_sleepmode_pic=0x7f080c33;
    public static final int lm_s_time=0x7f080c34;
    public static final int lm_s_upgrade=0x7f080c35;
    public static final int lm_s_video=0x7f080c36;
    public static final int lm_s_wireless=0x7f080c37;
    /**
     * The lm_scanning_ entries start after lm_s_wireless rather than among the lm_s_ names. After
     * the shared lm_s, the next character is c here but underscore there, and underscore sorts
     * lower.
     */
    public static final int lm_scanning_c5m_note=0x7f080c38;
    public static final int lm_scanning_lowpower_note=0x7f080c39;
    public static final int lm_scanning_photo_doorbell_note=0x7f080c3a;
    public static final int lm_scanning_r5_note=0x7f080c3b;
    public static final int lm_scanning_sd2h_note=0x7f080c3c;
    public static final int lm_scanning_sd8p_note=0x7f080c3d;
    public static final int lm_scanning_uy8m_note=0x7f080c3e;
    public static final int lm_scanning_v5p_note=0x7f080c3f;
    public static final int lm_scanning_x5v7_r5v7_note=0x7f080c40;
    public static final int lm_scenealerts_icon=0x7f080c41;
    /**
     * Numeric suffixes compare as text, not as numbers. lm_schdule_clock1 is 0x7f080c42, and
     * clock10 through clock19 take 0x7f080c43 to 0x7f080c4c, so clock2 lands at 0x7f080c4d, eleven
     * above clock1. Adding an hour to clock1 therefore does not yield that hour's constant; each
     * name has to be used directly.
     */
    public static final int lm_schdule_clock1=0x7f080c42;
    public static final int lm_schdule_clock10=0x7f080c43;
    public static final int lm_schdule_clock11=0x7f080c44;
    public static final int lm_schdule_clock12=0x7f080c45;
    public static final int lm_schdule_clock13=0x7f080c46;
    public static final int lm_schdule_clock14=0x7f080c47;
    public static final int lm_schdule_clock15=0x7f080c48;
    public static final int lm_schdule_clock16=0x7f080c49;
    public static final int lm_schdule_clock17=0x7f080c4a;
    public static final int lm_schdule_clock18=0x7f080c4b;
    public static final int lm_schdule_clock19=0x7f080c4c;
    /**
     * clock2 directly follows clock19, and clock20 through clock24 then come before clock3 at
     * 0x7f080c53. All 24 clock names fill the unbroken block 0x7f080c42 to 0x7f080c59.
     */
    public static final int lm_schdule_clock2=0x7f080c4d;
    public static final int lm_schdule_clock20=0x7f080c4e;
    public static final int lm_schdule_clock21=0x7f080c4f;
    public static final int lm_schdule_clock22=0x7f080c50;
    public static final int lm_schdule_clock23=0x7f080c51;
    public static final int lm_schdule_clock24=0x7f080c52;
    public static final int lm_schdule_clock3=0x7f080c53;
    public static final int lm_schdule_clock4=0x7f080c54;
    public static final int lm_schdule_clock5=0x7f080c55;
    public static final int lm_schdule_clock6=0x7f080c56;
    public static final int lm_schdule_clock7=0x7f080c57;
    public static final int lm_schdule_clock8=0x7f080c58;
    public static final int lm_schdule_clock9=0x7f080c59;
    /**
     * Every lm_schedule_ name follows every lm_schdule_ name because, after the shared lm_sch, d
     * (code 100) sorts before e (101).
     */
    public static final int lm_schedule_add_disable=0x7f080c5a;
    public static final int lm_schedule_add_nor=0x7f080c5b;
    public static final int lm_schedule_cancel_nor=0x7f080c5c;
    public static final int lm_schedule_clean_disable=0x7f080c5d;
    public static final int lm_schedule_clean_nor=0x7f080c5e;
    public static final int lm_schedule_confirm_nor=0x7f080c5f;
    public static final int lm_schedule_default_nor=0x7f080c60;
    public static final int lm_schedule_delete_nor=0x7f080c61;
    public static final int lm_sdcard_search_nor=0x7f080c62;
    public static final int lm_sdcard_settings_format_ico=0x7f080c63;
    public static final int lm_search_bluetooth_no_device=0x7f080c64;
    public static final int lm_search_date_icon=0x7f080c65;
    public static final int lm_search_fail_pic=0x7f080c66;
    public static final int lm_sensitivity_tips_icon=0x7f080c67;
    public static final int lm_sensor_offline=0x7f080c68;
    public static final int lm_set_area_save_disable=0x7f080c69;
    public static final int lm_set_area_save_nor=0x7f080c6a;
    public static final int lm_set_fail=0x7f080c6b;
    public static final int lm_set_success=0x7f080c6c;
    /**
     * A _nor name and its _press sibling sort next to each other, since nothing in this class
     * falls between them. For every such pair here, the press value is the nor value plus one, as
     * with 0x7f080c6d and 0x7f080c6e.
     */
    public static final int lm_setting_add_type_nor=0x7f080c6d;
    public static final int lm_setting_add_type_press=0x7f080c6e;
    public static final int lm_settings_specify_area_help=0x7f080c6f;
    public static final int lm_settings_specify_area_red_help=0x7f080c70;
    public static final int lm_setup_wifi_connection=0x7f080c71;
    public static final int lm_setup_wifi_connection_r5=0x7f080c72;
    public static final int lm_setup_wifi_connection_uy8m=0x7f080c73;
    public static final int lm_setup_wired_connection=0x7f080c74;
    public static final int lm_setup_wired_connection_r5=0x7f080c75;
    public static final int lm_setup_wired_connection_uy8=0x7f080c76;
    public static final int lm_smart_create_button_medical=0x7f080c77;
    public static final int lm_smart_create_button_sos=0x7f080c78;
    public static final int lm_smart_create_camera=0x7f080c79;
    public static final int lm_smart_create_chime=0x7f080c7a;
    public static final int lm_smart_create_controller_remote=0x7f080c7b;
    public static final int lm_smart_create_detector_door_magnetic=0x7f080c7c;
    public static final int lm_smart_create_detector_gas=0x7f080c7d;
    public static final int lm_smart_create_detector_infrared=0x7f080c7e;
    public static final int lm_smart_create_detector_leakage=0x7f080c7f;
    public static final int lm_smart_create_detector_smoke=0x7f080c80;
    public static final int lm_smart_create_doorbell=0x7f080c81;
    public static final int lm_smart_create_gateway=0x7f080c82;
    public static final int lm_smart_create_tap_to_run=0x7f080c83;
    public static final int lm_smart_service_bg=0x7f080c84;
    public static final int lm_smartnotifications_icon=0x7f080c85;
    public static final int lm_smoke_alarm_progress=0x7f080c86;
    public static final int lm_smoke_offline=0x7f080c87;
    public static final int lm_smoke_online=0x7f080c88;
    public static final int lm_sound_alarm=0x7f080c89;
    public static final int lm_stay_area_alarm=0x7f080c8a;
    public static final int lm_strangers_no_pic=0x7f080c8b;
    public static final int lm_tabmenu_activity_center_normal=0x7f080c8c;
    public static final int lm_tabmenu_messages_normal=0x7f080c8d;
    public static final int lm_tabmenu_warning_normal=0x7f080c8e;
    public static final int lm_tamper_alarm=0x7f080c8f;
    public static final int lm_temperature_alarm=0x7f080c90;
    public static final int lm_time_countdown_bg=0x7f080c91;
    public static final int lm_time_off=0x7f080c92;
    public static final int lm_timeaxis_buyvideo=0x7f080c93;
    public static final int lm_timeaxis_havevideo=0x7f080c94;
    public static final int lm_timeaxis_novideo=0x7f080c95;
    /**
     * The lm_topnav_ entries fill 35 consecutive values, 0x7f080c96 through 0x7f080cb8, with no
     * value skipped.
     */
    public static final int lm_topnav_add_contact_nor=0x7f080c96;
    public static final int lm_topnav_add_contact_press=0x7f080c97;
    public static final int lm_topnav_add_nor=0x7f080c98;
    public static final int lm_topnav_add_press=0x7f080c99;
    public static final int lm_topnav_cancel_nor=0x7f080c9a;
    public static final int lm_topnav_cancel_press=0x7f080c9b;
    public static final int lm_topnav_close_nor=0x7f080c9c;
    public static final int lm_topnav_close_press=0x7f080c9d;
    public static final int lm_topnav_dropdownarrow_nor=0x7f080c9e;
    public static final int lm_topnav_dropdownarrow_press=0x7f080c9f;
    public static final int lm_topnav_foscammall_nor=0x7f080ca0;
    public static final int lm_topnav_foscammall_press=0x7f080ca1;
    /**
     * lm_topnav_help (0x7f080ca2) precedes lm_topnav_help_nor (0x7f080ca3) because a name that is
     * a prefix of a longer one sorts first. Neither has a _press partner, so the nor-plus-one
     * pattern cannot be assumed for every _nor name.
     */
    public static final int lm_topnav_help=0x7f080ca2;
    public static final int lm_topnav_help_nor=0x7f080ca3;
    public static final int lm_topnav_livechat=0x7f080ca4;
    public static final int lm_topnav_menu_nor=0x7f080ca5;
    public static final int lm_topnav_menu_press=0x7f080ca6;
    public static final int lm_topnav_quad_view_nor=0x7f080ca7;
    public static final int lm_topnav_quad_view_press=0x7f080ca8;
    public static final int lm_topnav_refresh_nor=0x7f080ca9;
    public static final int lm_topnav_refresh_press=0x7f080caa;
    public static final int lm_topnav_return_nor=0x7f080cab;
    public static final int lm_topnav_return_press=0x7f080cac;
    public static final int lm_topnav_save_nor=0x7f080cad;
    public static final int lm_topnav_save_press=0x7f080cae;
    public static final int lm_topnav_setting_nor=0x7f080caf;
    public static final int lm_topnav_setting_press=0x7f080cb0;
    public static final int lm_topnav_share_nor=0x7f080cb1;
    public static final int lm_topnav_share_press=0x7f080cb2;
    public static final int lm_topnav_smart_review_nor=0x7f080cb3;
    public static final int lm_topnav_smart_review_press=0x7f080cb4;
    public static final int lm_topnav_view1_nor=0x7f080cb5;
    public static final int lm_topnav_view1_press=0x7f080cb6;
    public static final int lm_topnav_view2_nor=0x7f080cb7;
    public static final int lm_topnav_view2_press=0x7f080cb8;
    public static final int lm_traffic_combo_topup=0x7f080cb9;
    public static final int lm_twitter_nor=0x7f080cba;
    public static final int lm_twitter_press=0x7f080cbb;
    public static final int lm_underthe_logs_pic=0x7f080cbc;
    public static final int lm_up_logs_pic=0x7f080cbd;
    public static final int lm_vehicledetected_icon=0x7f080cbe;
    /**
     * The three variants _nor, _press and _select take the three consecutive values 0x7f080cbf to
     * 0x7f080cc1, in that letter order.
     */
    public static final int lm_vertical_flip_nor=0x7f080cbf;
    public static final int lm_vertical_flip_press=0x7f080cc0;
    public static final int lm_vertical_flip_select=0x7f080cc1;
    public static final int lm_video_notactivate_dnor=0x7f080cc2;
    public static final int lm_video_occlusing_alarm=0x7f080cc3;
    public static final int lm_viewlivefeed_icon=0x7f080cc4;
    public static final int lm_voice_service_support=0x7f080cc5;
    public static final int lm_weibo_nor=0x7f080cc6;
    public static final int lm_weibo_press=0x7f080cc7;
    public static final int lm_weixin_nor=0x7f080cc8;
    public static final int lm_weixin_press=0x7f080cc9;
    public static final int lm_wifi_config_pic1=0x7f080cca;
    public static final int lm_wifi_config_pic2=0x7f080ccb;
    public static final int lm_wifi_icon=0x7f080ccc;
    /**
     * The lm_ prefix ends here. local_identification_pic continues the same unbroken run at
     * 0x7f080ccd because lm sorts before lo, so the values keep rising across the change of
     * prefix.
     */
    public static final int local_identification_pic=0x7f080ccd;
    public static final int login_account_icon=0x7f080cce;
    public static final int login_btn_disable=0x7f080ccf;
    public static final int login_btn_nor=0x7f080cd0;
    public static final int login_btn_press=0x7f080cd1;
    public static final int login_code_icon=0x7f080cd2;
    public static final int login_gradient_bg=0x7f080cd3;
    public static final int login_loading=0x7f080cd4;
    public static final int login_psw_delete=0x7f080cd5;
    public static final int logout_btn_nor=0x7f080cd6;
    public static final int logout_btn_press=0x7f080cd7;
    public static final int logout_btn_selector=0x7f080cd8;
    public static final int logs_fork=0x7f080cd9;
    public static final int logs_tick=0x7f080cda;
    public static final int low_power_battery_toppic=0x7f080cdb;
    public static final int low_power_charging=0x7f080cdc;
    public static final int low_power_light_flashing1=0x7f080cdd;
    public static final int low_power_light_flashing2=0x7f080cde;
    public static final int low_power_on=0x7f080cdf;
    public static final int low_power_reset=0x7f080ce0;
    /**
     * tips_pic1 to tips_pic4 are consecutive at 0x7f080ce1 to 0x7f080ce4. With single-digit
     * suffixes, text order and numeric order agree, unlike the clock names above.
     */
    public static final int low_power_tips_pic1=0x7f080ce1;
    public static final int low_power_tips_pic2=0x7f080ce2;
    public static final int low_power_tips_pic3=0x7f080ce3;
    public static final int low_power_tips_pic4=0x7f080ce4;
    /**
     * Closes the first unbroken run: 210 constants from 0x7f080c14 up to 0x7f080ce5.
     */
    public static final int low_power_wifi_connection_pic=0x7f080ce5;
    /**
     * The value jumps from 0x7f080ce5 to 0x7f080cf8, a difference of 19, so the 18 values in
     * between belong to no constant in this class. Values are ordered but not dense, so a name's
     * value cannot be computed from its neighbours.
     */
    public static final int manage_camera_nor=0x7f080cf8;
    public static final int manage_camera_press=0x7f080cf9;
    /**
     * Another jump, from manage_camera_press at 0x7f080cf9 to 0x7f080d07, leaves 13 values with no
     * field here.
     */
    public static final int message_con_bg=0x7f080d07;
    public static final int message_filter_title_bg=0x7f080d08;
    public static final int message_gradient_bg=0x7f080d09;
    public static final int message_help=0x7f080d0a;
    public static final int mine_bg=0x7f080d0e;
    public static final int mine_cloud=0x7f080d0f;
    public static final int mine_cloud_service=0x7f080d10;
    public static final int mine_icon_ai_custom=0x7f080d11;
    public static final int mine_icon_alexa=0x7f080d12;
    public static final int mine_icon_google_assistant=0x7f080d13;
    public static final int mine_smart_service_bg=0x7f080d14;
    public static final int mine_user_gradient_bg_dark=0x7f080d15;
    public static final int mine_user_gradient_bg_light=0x7f080d16;
    public static final int motion_zones_for_light_floodlight_off=0x7f080d1c;
    public static final int motion_zones_for_light_floodlight_on=0x7f080d1d;
    public static final int motion_zones_for_light_spotlight_off=0x7f080d1e;
    public static final int motion_zones_for_light_spotlight_on=0x7f080d1f;
    public static final int msg_unread_circle=0x7f080d24;
    /**
     * Widest jump in the class: msg_unread_circle is 0x7f080d24 and music_pause_nor is 0x7f080d4c,
     * a difference of 0x28, so 39 values in between have no field. Overall, the span from
     * 0x7f080c14 to 0x7f080e49 covers 566 values: 408 are used and 158 are skipped, across 27
     * separate jumps.
     */
    public static final int music_pause_nor=0x7f080d4c;
    public static final int music_pause_press=0x7f080d4d;
    public static final int music_play_nor=0x7f080d4e;
    public static final int music_play_press=0x7f080d4f;
    public static final int my_plan_cloud_logo=0x7f080d54;
    public static final int navigate_under_line_tran=0x7f080d57;
    public static final int network_wifi3=0x7f080d5b;
    public static final int new_label_bj=0x7f080d5c;
    public static final int next_music_nor=0x7f080d5d;
    public static final int next_music_press=0x7f080d5e;
    public static final int no_alarm_host_added_pic=0x7f080d64;
    public static final int no_logs_pic=0x7f080d65;
    /**
     * novideo at 0x7f080d73 sits between two jumps, 13 skipped values below and 5 above, so
     * neither neighbouring value belongs to a field.
     */
    public static final int novideo=0x7f080d73;
    public static final int online_play_bg_black=0x7f080d79;
    public static final int online_play_bg_white=0x7f080d7a;
    public static final int other_pagebg=0x7f080d7b;
    public static final int outdoor_device_connect_network1=0x7f080d7c;
    public static final int outdoor_device_connect_network2=0x7f080d7d;
    public static final int outdoor_device_power_charging1=0x7f080d7e;
    public static final int outdoor_device_power_charging2=0x7f080d7f;
    public static final int outdoor_device_reset=0x7f080d80;
    public static final int package_nor=0x7f080d82;
    public static final int password_eye_open=0x7f080d83;
    public static final int password_icon=0x7f080d84;
    public static final int password_invisible=0x7f080d85;
    public static final int password_visible=0x7f080d86;
    public static final int pd5_add_scan_note_wifi_connect=0x7f080d87;
    public static final int pd5_device_reset=0x7f080d88;
    public static final int pd8_on=0x7f080d89;
    public static final int photo_album_download=0x7f080d8e;
    public static final int photo_album_download_bt=0x7f080d8f;
    public static final int pic_add_alarm_host_bg=0x7f080d90;
    public static final int pic_add_camera_bg=0x7f080d91;
    public static final int pic_add_device_select_camera=0x7f080d92;
    public static final int pic_add_device_select_nvr=0x7f080d93;
    public static final int pic_add_gateway_bg=0x7f080d94;
    public static final int pic_add_nvr_bg=0x7f080d95;
    public static final int pic_add_scan_control=0x7f080d96;
    public static final int pic_add_scan_device=0x7f080d97;
    public static final int pic_device=0x7f080d98;
    public static final int pic_device_info_gateway=0x7f080d99;
    public static final int pic_device_status_arming=0x7f080d9a;
    public static final int pic_device_status_bg_arming=0x7f080d9b;
    public static final int pic_device_status_bg_disarming=0x7f080d9c;
    public static final int pic_device_status_bg_home=0x7f080d9d;
    public static final int pic_device_status_disarming=0x7f080d9e;
    public static final int pic_device_status_home=0x7f080d9f;
    public static final int pic_face_intro=0x7f080da0;
    public static final int pic_get_free_cloud_service=0x7f080da1;
    public static final int pic_get_free_cloud_service_aws=0x7f080da2;
    public static final int pic_get_free_cloud_service_cn=0x7f080da3;
    public static final int pic_history_no_cloud=0x7f080da4;
    public static final int pic_live_free_cloud_service=0x7f080da5;
    public static final int pic_motion_zones_notice_floodlight=0x7f080da6;
    public static final int pic_motion_zones_notice_spotlight=0x7f080da7;
    public static final int pic_smart_review=0x7f080da8;
    public static final int picture_ai_icon=0x7f080da9;
    public static final int picture_download_nor=0x7f080daa;
    public static final int picture_download_press=0x7f080dab;
    public static final int picture_face_mark=0x7f080dac;
    public static final int playback_video_cloud=0x7f080daf;
    public static final int playback_video_cloud_bg1=0x7f080db0;
    public static final int playback_video_cloud_bg2=0x7f080db1;
    public static final int pop_up_close=0x7f080db4;
    public static final int pre_music_nor=0x7f080db6;
    public static final int pre_music_press=0x7f080db7;
    public static final int presets_delete_confirm=0x7f080db8;
    public static final int problem_diagnosis_abnormal_pic=0x7f080db9;
    public static final int problem_diagnosis_analyzing_pic=0x7f080dba;
    public static final int problem_diagnosis_fixed_pic=0x7f080dbb;
    public static final int product_c2=0x7f080dbc;
    public static final int product_fi9900p=0x7f080dbd;
    public static final int product_r2=0x7f080dbe;
    public static final int products_introduction_bg=0x7f080dbf;
    public static final int ptz_addpreset_nor=0x7f080dc2;
    public static final int ptz_addpreset_press=0x7f080dc3;
    public static final int pull_refresh_arrow=0x7f080dc4;
    public static final int pull_to_refresh_bg=0x7f080dc5;
    public static final int pull_to_refreshing_progress=0x7f080dc6;
    public static final int qr_scan_line=0x7f080dca;
    public static final int question=0x7f080dcb;
    public static final int r5_reset=0x7f080dcc;
    public static final int r8m_add_scan_note_wifi_connect=0x7f080dcd;
    public static final int r8m_device_reset=0x7f080dce;
    public static final int radar_detection_fullyopen_r8m_off=0x7f080dcf;
    public static final int radar_detection_fullyopen_r8m_on=0x7f080dd0;
    public static final int radar_detection_left_pd8_on=0x7f080dd1;
    public static final int radar_detection_left_r8m_on=0x7f080dd2;
    public static final int radar_detection_off=0x7f080dd3;
    public static final int radar_detection_off_pd8=0x7f080dd4;
    public static final int radar_detection_on=0x7f080dd5;
    public static final int radar_detection_pd8=0x7f080dd6;
    public static final int radar_detection_right_pd8_on=0x7f080dd7;
    public static final int radar_detection_right_r8m_on=0x7f080dd8;
    public static final int radio_checked=0x7f080dd9;
    public static final int radio_nor=0x7f080dda;
    public static final int rate_dialogue_logo=0x7f080ddb;
    /**
     * Same adjacency as the _nor and _press pairs, with the suffix normal instead. 0x7f080ddd and
     * 0x7f080dde differ by one, as do the stop pair below.
     */
    public static final int record_ringtone_start_normal=0x7f080ddd;
    public static final int record_ringtone_start_press=0x7f080dde;
    public static final int record_ringtone_stop_normal=0x7f080ddf;
    public static final int record_ringtone_stop_press=0x7f080de0;
    /**
     * record_voice_volume1 to volume3 are 0x7f080de1 to 0x7f080de3. record_voice_volume_anim
     * follows at 0x7f080de4 because digits (codes 48 to 57) sort before underscore (95).
     */
    public static final int record_voice_volume1=0x7f080de1;
    public static final int record_voice_volume2=0x7f080de2;
    public static final int record_voice_volume3=0x7f080de3;
    public static final int record_voice_volume_anim=0x7f080de4;
    public static final int red_close_nor=0x7f080de5;
    public static final int red_dot=0x7f080de6;
    public static final int register_email_icon=0x7f080de7;
    public static final int register_psw_icon=0x7f080de8;
    public static final int remote_control_sensor_trigger=0x7f080de9;
    public static final int requst_faild=0x7f080dea;
    public static final int reset_photo_doorbell=0x7f080deb;
    public static final int reset_type1=0x7f080dec;
    public static final int reset_type2=0x7f080ded;
    public static final int rich_media_downvote_active=0x7f080dee;
    public static final int rich_media_like_active=0x7f080def;
    public static final int right_arrow=0x7f080df0;
    public static final int roll_file_select_ico=0x7f080df2;
    public static final int roll_video_icon=0x7f080df3;
    public static final int roll_video_play=0x7f080df4;
    public static final int rtmp_close=0x7f080df6;
    public static final int rule_more_nor=0x7f080df8;
    public static final int rule_more_press=0x7f080df9;
    /**
     * s_advanced (0x7f080dfb) and lm_s_advanced (0x7f080c1e) are separate fields whose values are
     * 477 apart. Names that differ only by the lm_ prefix never share a value here, so using one
     * in place of the other yields a different identifier.
     */
    public static final int s_advanced=0x7f080dfb;
    public static final int s_alarm_big=0x7f080dfc;
    public static final int s_camera_info=0x7f080dfd;
    public static final int s_camera_settings_big=0x7f080dfe;
    public static final int s_face=0x7f080dff;
    public static final int s_guide_pic1=0x7f080e00;
    public static final int s_guide_pic2=0x7f080e01;
    public static final int s_light=0x7f080e02;
    public static final int s_music=0x7f080e03;
    public static final int s_my_cloud=0x7f080e04;
    public static final int s_my_cloud_big=0x7f080e05;
    public static final int s_network=0x7f080e06;
    public static final int s_power=0x7f080e07;
    public static final int s_sd_card_record_setting=0x7f080e08;
    public static final int s_sdcard_big=0x7f080e09;
    public static final int s_security=0x7f080e0a;
    public static final int s_share=0x7f080e0b;
    public static final int s_sleep=0x7f080e0c;
    public static final int s_storage=0x7f080e0d;
    public static final int s_time=0x7f080e0e;
    public static final int s_upgrade_big=0x7f080e0f;
    public static final int s_video=0x7f080e10;
    public static final int s_voice=0x7f080e11;
    /**
     * s_volume comes first as the shared prefix. s_volume_big, s_volume_off and s_volume_small
     * follow at 0x7f080e13 to 0x7f080e15, in the letter order b, o, s.
     */
    public static final int s_volume=0x7f080e12;
    public static final int s_volume_big=0x7f080e13;
    public static final int s_volume_off=0x7f080e14;
    public static final int s_volume_small=0x7f080e15;
    public static final int s_wifi_password=0x7f080e16;
    public static final int scan_instruction=0x7f080e1a;
    public static final int scan_lamp_nor=0x7f080e1b;
    public static final int scan_lamp_open=0x7f080e1c;
    public static final int scan_picture_nor=0x7f080e1d;
    public static final int scan_picture_press=0x7f080e1e;
    public static final int scancode_wifi_connection=0x7f080e1f;
    public static final int scancode_wifi_connection_r5=0x7f080e20;
    /**
     * scanning_4g_note at 0x7f080e35 follows scancode_wifi_connection_r5 at 0x7f080e20, a
     * difference of 21 that leaves 20 values unassigned. scancode sorts before scanning because c
     * ranks below n. scanning_note1 to scanning_note7 below form an unbroken run at 0x7f080e38 to
     * 0x7f080e3e.
     */
    public static final int scanning_4g_note=0x7f080e35;
    public static final int scanning_bp4_note=0x7f080e36;
    public static final int scanning_c5w_note=0x7f080e37;
    public static final int scanning_note1=0x7f080e38;
    public static final int scanning_note2=0x7f080e39;
    public static final int scanning_note3=0x7f080e3a;
    public static final int scanning_note4=0x7f080e3b;
    public static final int scanning_note5=0x7f080e3c;
    public static final int scanning_note6=0x7f080e3d;
    public static final int scanning_note7=0x7f080e3e;
    public static final int scanning_x5v7_r5v7_note=0x7f080e3f;
    public static final int schedule_add_disable=0x7f080e40;
    public static final int schedule_add_nor=0x7f080e41;
    public static final int schedule_close=0x7f080e42;
    public static final int schedule_full_time=0x7f080e43;
    public static final int schedule_mode=0x7f080e44;
    /**
     * The single value 0x7f080e45, between schedule_mode and this line, belongs to no field in
     * this class.
     */
    public static final int sd2h_add_scan_note_wifi_connect=0x7f080e46;
    public static final int sd2h_device_reset=0x7f080e47;
    public static final int sd8p_device_reset=0x7f080e48;
    /**
     * Highest value in the class, 0x7f080e49, which is 0x235 (565) above the lowest. To keep the
     * ascending, duplicate-free rule, any constant added after this line needs a value above
     * 0x7f080e49.
     */
    public static final int sdcard_list_loading=0x7f080e49;
}
