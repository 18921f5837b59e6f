/*
 * Maps a long list of snake_case keys to fixed int values through public static final fields of
 * one final class, with no methods, no changing state and no order of calls to respect. A caller
 * reads a field such as R$string.cancel to get its number, and because each field is a constant
 * expression, the compiler copies that number into the calling class instead of loading it at run
 * time. The values rise strictly from 0x7f13018a to 0x7f13033a in declaration order, and that
 * order follows the alphabetical order of the names. They skip numbers in places, so no value can
 * be worked out by adding an offset to a neighbour's value.
 */
package com.zendevo.zendevo;

/**
 * The class is final and holds only static members, so callers use it by name rather than through
 * instances or subclasses. Because every field is a compile-time constant, changing a value here
 * leaves the old number inlined in each class already compiled against it until those classes are
 * rebuilt. Since the values strictly increase, no two names share a number. Neighbouring values
 * are not always one apart: america is 0x7f1301fb and app_date_format_setting is 0x7f1301fd, and
 * no field here holds 0x7f1301fc.
 */
public final class R$string {

    //add_out_door_guide3_tip
    public static final int add_out_door_guide3_tip = 0x7f13018a;

    //add_out_door_guide3_tip1
    public static final int add_out_door_guide3_tip1 = 0x7f13018b;

    //add_out_door_reset_tip
    public static final int add_out_door_reset_tip = 0x7f13018c;

    //add_out_door_rest_uy8m_tip
    public static final int add_out_door_rest_uy8m_tip = 0x7f13018d;

    //add_photo_doorbell_reset
    public static final int add_photo_doorbell_reset = 0x7f13018e;

    //add_ring_bell_tip2
    public static final int add_ring_bell_tip2 = 0x7f13018f;

    //add_ring_guide_bt_go_create
    public static final int add_ring_guide_bt_go_create = 0x7f130190;

    //add_ring_guide_bt_not_create
    public static final int add_ring_guide_bt_not_create = 0x7f130191;

    //add_ring_guide_text_center
    public static final int add_ring_guide_text_center = 0x7f130192;

    //add_sdh_device_reset_tip
    public static final int add_sdh_device_reset_tip = 0x7f130193;

    //add_search_camera_list
    public static final int add_search_camera_list = 0x7f130194;

    //add_search_camera_list_tip
    public static final int add_search_camera_list_tip = 0x7f130195;

    //add_station_cancel
    public static final int add_station_cancel = 0x7f130196;

    //add_station_cancel_tittle
    public static final int add_station_cancel_tittle = 0x7f130197;

    //add_station_endtip
    public static final int add_station_endtip = 0x7f130198;

    //add_station_fail_title
    public static final int add_station_fail_title = 0x7f130199;

    //add_station_note_1
    public static final int add_station_note_1 = 0x7f13019a;

    //add_station_note_2
    public static final int add_station_note_2 = 0x7f13019b;

    //add_station_note_3
    public static final int add_station_note_3 = 0x7f13019c;

    //add_station_note_4
    public static final int add_station_note_4 = 0x7f13019d;

    //add_station_reset
    public static final int add_station_reset = 0x7f13019e;

    //add_station_success
    public static final int add_station_success = 0x7f13019f;

    //add_station_try_agin
    public static final int add_station_try_agin = 0x7f1301a0;

    //add_station_username_psw_input_note
    public static final int add_station_username_psw_input_note = 0x7f1301a1;

    //add_task_no_device
    public static final int add_task_no_device = 0x7f1301a2;

    //add_the_sensor_after_adding_the_alarm_host_tip
    public static final int add_the_sensor_after_adding_the_alarm_host_tip = 0x7f1301a3;

    //add_through_sound_waves
    public static final int add_through_sound_waves = 0x7f1301a4;

    //add_wifi_pwd_format_err_ivy
    public static final int add_wifi_pwd_format_err_ivy = 0x7f1301a5;

    //add_wifi_pwd_format_err_ivy_backslash_equal
    public static final int add_wifi_pwd_format_err_ivy_backslash_equal = 0x7f1301a6;

    //add_wifi_pwd_format_err_mtkezlink
    public static final int add_wifi_pwd_format_err_mtkezlink = 0x7f1301a7;

    //added
    public static final int added = 0x7f1301a8;

    //adding_nvr_tip
    public static final int adding_nvr_tip = 0x7f1301a9;

    //adding_reset_nvr
    public static final int adding_reset_nvr = 0x7f1301aa;

    //adding_station_process_text
    public static final int adding_station_process_text = 0x7f1301ab;

    //adding_station_tip
    public static final int adding_station_tip = 0x7f1301ac;

    //advance_setting_auto_accept_call
    public static final int advance_setting_auto_accept_call = 0x7f1301ad;

    //advanced_intelligent_speaker_tip
    public static final int advanced_intelligent_speaker_tip = 0x7f1301ae;

    //advanced_settings_onvif
    public static final int advanced_settings_onvif = 0x7f1301af;

    //advanced_settings_onvif_tip
    public static final int advanced_settings_onvif_tip = 0x7f1301b0;

    //alarm_detection_hot_spot_title
    public static final int alarm_detection_hot_spot_title = 0x7f1301b1;

    //alarm_detection_sound_setting
    public static final int alarm_detection_sound_setting = 0x7f1301b2;

    //alarm_detection_title
    public static final int alarm_detection_title = 0x7f1301b3;

    //alarm_dynamic_record_duration_desc
    public static final int alarm_dynamic_record_duration_desc = 0x7f1301b4;

    //alarm_dynamic_record_duration_title
    public static final int alarm_dynamic_record_duration_title = 0x7f1301b5;

    //alarm_fix_record_duration_desc
    public static final int alarm_fix_record_duration_desc = 0x7f1301b6;

    //alarm_fix_record_duration_title
    public static final int alarm_fix_record_duration_title = 0x7f1301b7;

    //alarm_host2_add_device_guide_tip1
    public static final int alarm_host2_add_device_guide_tip1 = 0x7f1301b8;

    //alarm_host2_add_device_guide_tip2
    public static final int alarm_host2_add_device_guide_tip2 = 0x7f1301b9;

    //alarm_host2_add_device_guide_tip3
    public static final int alarm_host2_add_device_guide_tip3 = 0x7f1301ba;

    //alarm_host3_add_device_guide_tip1
    public static final int alarm_host3_add_device_guide_tip1 = 0x7f1301bb;

    //alarm_host3_add_device_guide_tip2
    public static final int alarm_host3_add_device_guide_tip2 = 0x7f1301bc;

    //alarm_host3_add_device_guide_tip3
    public static final int alarm_host3_add_device_guide_tip3 = 0x7f1301bd;

    //alarm_host_connection_reset_tip1
    public static final int alarm_host_connection_reset_tip1 = 0x7f1301be;

    //alarm_host_indicator_tip
    public static final int alarm_host_indicator_tip = 0x7f1301bf;

    //alarm_linkage
    public static final int alarm_linkage = 0x7f1301c0;

    //alarm_message
    public static final int alarm_message = 0x7f1301c1;

    //alarm_message_channel_name
    public static final int alarm_message_channel_name = 0x7f1301c2;

    //alarm_message_cloud_video_downloading_tip
    public static final int alarm_message_cloud_video_downloading_tip = 0x7f1301c3;

    //alarm_message_cloud_video_load_fail_tip
    public static final int alarm_message_cloud_video_load_fail_tip = 0x7f1301c4;

    //alarm_message_detect_motion
    public static final int alarm_message_detect_motion = 0x7f1301c5;

    //alarm_off_warning
    public static final int alarm_off_warning = 0x7f1301c6;

    //alarm_off_warning_signal
    public static final int alarm_off_warning_signal = 0x7f1301c7;

    //alarm_off_warning_signal_tip
    public static final int alarm_off_warning_signal_tip = 0x7f1301c8;

    //alarm_push_has_been_turned_on
    public static final int alarm_push_has_been_turned_on = 0x7f1301c9;

    //alarm_push_interval
    public static final int alarm_push_interval = 0x7f1301ca;

    //alarm_push_interval_duration_activity_tip
    public static final int alarm_push_interval_duration_activity_tip = 0x7f1301cb;

    //alarm_push_interval_tip
    public static final int alarm_push_interval_tip = 0x7f1301cc;

    //alarm_push_is_gesloten
    public static final int alarm_push_is_gesloten = 0x7f1301cd;

    //alarm_record_duration_top_tip
    public static final int alarm_record_duration_top_tip = 0x7f1301ce;

    //alarm_recording_duration
    public static final int alarm_recording_duration = 0x7f1301cf;

    //alarm_recording_sound
    public static final int alarm_recording_sound = 0x7f1301d0;

    //alarm_setting_activity_detection
    public static final int alarm_setting_activity_detection = 0x7f1301d1;

    //alarm_setting_alert_type
    public static final int alarm_setting_alert_type = 0x7f1301d2;

    //alarm_setting_audio
    public static final int alarm_setting_audio = 0x7f1301d3;

    //alarm_setting_audio_disable
    public static final int alarm_setting_audio_disable = 0x7f1301d4;

    //alarm_setting_audio_enable
    public static final int alarm_setting_audio_enable = 0x7f1301d5;

    //alarm_setting_audio_switch_note
    public static final int alarm_setting_audio_switch_note = 0x7f1301d6;

    //alarm_setting_high
    public static final int alarm_setting_high = 0x7f1301d7;

    //alarm_setting_human_detection
    public static final int alarm_setting_human_detection = 0x7f1301d8;

    //alarm_setting_low
    public static final int alarm_setting_low = 0x7f1301d9;

    //alarm_setting_medium
    public static final int alarm_setting_medium = 0x7f1301da;

    //alarm_setting_schedule
    public static final int alarm_setting_schedule = 0x7f1301db;

    //alarm_setting_sensitivity
    public static final int alarm_setting_sensitivity = 0x7f1301dc;

    //alarm_setting_tittle
    public static final int alarm_setting_tittle = 0x7f1301dd;

    //alarm_setting_type
    public static final int alarm_setting_type = 0x7f1301de;

    //alarm_settings_help_cloud_tip
    public static final int alarm_settings_help_cloud_tip = 0x7f1301df;

    //alarm_settings_help_cloud_tip_hw
    public static final int alarm_settings_help_cloud_tip_hw = 0x7f1301e0;

    //alarm_settings_help_cloud_title
    public static final int alarm_settings_help_cloud_title = 0x7f1301e1;

    //alarm_settings_help_local_tip
    public static final int alarm_settings_help_local_tip = 0x7f1301e2;

    //alarm_settings_help_local_title
    public static final int alarm_settings_help_local_title = 0x7f1301e3;

    //alarm_sound_custom_alarm_sound
    public static final int alarm_sound_custom_alarm_sound = 0x7f1301e4;

    //alarm_sound_default_warning_sound
    public static final int alarm_sound_default_warning_sound = 0x7f1301e5;

    //alarm_when
    public static final int alarm_when = 0x7f1301e6;

    //alarm_when_a_living_body_is_detected
    public static final int alarm_when_a_living_body_is_detected = 0x7f1301e7;

    //alert_all_camera
    public static final int alert_all_camera = 0x7f1301e8;

    //alert_no_alerts
    public static final int alert_no_alerts = 0x7f1301e9;

    //alert_push_close
    public static final int alert_push_close = 0x7f1301ea;

    //alert_push_switch
    public static final int alert_push_switch = 0x7f1301eb;

    //alert_schedule
    public static final int alert_schedule = 0x7f1301ec;

    //alert_sensitivity_top_tip
    public static final int alert_sensitivity_top_tip = 0x7f1301ed;

    //alert_sensitivity_two_setting_tip
    public static final int alert_sensitivity_two_setting_tip = 0x7f1301ee;

    //alert_title
    public static final int alert_title = 0x7f1301ef;

    //alexa_area_eu
    public static final int alexa_area_eu = 0x7f1301f0;

    //alexa_area_north_and_other
    public static final int alexa_area_north_and_other = 0x7f1301f1;

    //alexa_area_tip
    public static final int alexa_area_tip = 0x7f1301f2;

    //alexa_camera_sleep_mode
    public static final int alexa_camera_sleep_mode = 0x7f1301f3;

    //alexa_device_name_note
    public static final int alexa_device_name_note = 0x7f1301f4;

    //alexa_devicename
    public static final int alexa_devicename = 0x7f1301f5;

    //alexa_name
    public static final int alexa_name = 0x7f1301f6;

    //alexa_name_update_tips
    public static final int alexa_name_update_tips = 0x7f1301f7;

    //alexa_note
    public static final int alexa_note = 0x7f1301f8;

    //alexa_title
    public static final int alexa_title = 0x7f1301f9;

    //all_types_of_video
    public static final int all_types_of_video = 0x7f1301fa;

    //america
    public static final int america = 0x7f1301fb;

    //app_date_format_setting
    public static final int app_date_format_setting = 0x7f1301fd;

    //app_login_notices_tip_after
    public static final int app_login_notices_tip_after = 0x7f1301fe;

    //app_login_notices_tip_pre
    public static final int app_login_notices_tip_pre = 0x7f1301ff;

    //app_name
    public static final int app_name = 0x7f130200;

    //app_notice_permission_text_tip
    public static final int app_notice_permission_text_tip = 0x7f130201;

    //app_setting_not_disturb
    public static final int app_setting_not_disturb = 0x7f130202;

    //app_theme
    public static final int app_theme = 0x7f130203;

    //app_theme_mode
    public static final int app_theme_mode = 0x7f130204;

    //app_theme_mode_auto
    public static final int app_theme_mode_auto = 0x7f130205;

    //app_theme_mode_dark
    public static final int app_theme_mode_dark = 0x7f130206;

    //app_theme_mode_essential_color
    public static final int app_theme_mode_essential_color = 0x7f130207;

    //app_theme_mode_light
    public static final int app_theme_mode_light = 0x7f130208;

    //app_update
    public static final int app_update = 0x7f130209;

    //app_update_goto_appmarket
    public static final int app_update_goto_appmarket = 0x7f13020a;

    //argentina
    public static final int argentina = 0x7f13020c;

    //australia
    public static final int australia = 0x7f13020d;

    //authorize_migrate
    public static final int authorize_migrate = 0x7f13020e;

    //automatic_upgrade
    public static final int automatic_upgrade = 0x7f13020f;

    //automoatic_upgrade_tip
    public static final int automoatic_upgrade_tip = 0x7f130210;

    //back_door
    public static final int back_door = 0x7f130211;

    //back_up
    public static final int back_up = 0x7f130212;

    //base_station_security_warning
    public static final int base_station_security_warning = 0x7f130213;

    //basestation_password
    public static final int basestation_password = 0x7f130214;

    //basestation_password_tip
    public static final int basestation_password_tip = 0x7f130215;

    //basestation_re_enter_tip
    public static final int basestation_re_enter_tip = 0x7f130216;

    //basestation_status_connectting
    public static final int basestation_status_connectting = 0x7f130217;

    //basestation_status_exceeds_max
    public static final int basestation_status_exceeds_max = 0x7f130218;

    //basestation_status_locked
    public static final int basestation_status_locked = 0x7f130219;

    //basestation_status_offline
    public static final int basestation_status_offline = 0x7f13021a;

    //basestation_user_name
    public static final int basestation_user_name = 0x7f13021b;

    //battery_charge_tip
    public static final int battery_charge_tip = 0x7f13021c;

    //battery_status
    public static final int battery_status = 0x7f13021d;

    //belgium
    public static final int belgium = 0x7f13021e;

    //bind_email
    public static final int bind_email = 0x7f13021f;

    //bind_phone_number
    public static final int bind_phone_number = 0x7f130220;

    //bottom_bar_family
    public static final int bottom_bar_family = 0x7f130221;

    //bottom_bar_mine
    public static final int bottom_bar_mine = 0x7f130222;

    //bottom_bar_smart
    public static final int bottom_bar_smart = 0x7f130223;

    //bpi_battery_run_out_tip
    public static final int bpi_battery_run_out_tip = 0x7f13022a;

    //bpi_is_upgrading_text
    public static final int bpi_is_upgrading_text = 0x7f13022b;

    //bpi_offline_text
    public static final int bpi_offline_text = 0x7f13022c;

    //bpi_setting
    public static final int bpi_setting = 0x7f13022d;

    //bpi_temperature_too_high
    public static final int bpi_temperature_too_high = 0x7f13022e;

    //bpi_temperature_too_low
    public static final int bpi_temperature_too_low = 0x7f13022f;

    //bpi_upgrade_note1
    public static final int bpi_upgrade_note1 = 0x7f130230;

    //bpi_upgrade_note2
    public static final int bpi_upgrade_note2 = 0x7f130231;

    //brazil
    public static final int brazil = 0x7f130232;

    //bs_is_upgrading_text
    public static final int bs_is_upgrading_text = 0x7f130233;

    //bt_camera_play_continue
    public static final int bt_camera_play_continue = 0x7f130234;

    //bt_camera_play_exit
    public static final int bt_camera_play_exit = 0x7f130235;

    //btn_return
    public static final int btn_return = 0x7f130236;

    //bulgaria
    public static final int bulgaria = 0x7f130237;

    //buzzer_on_tip
    public static final int buzzer_on_tip = 0x7f130238;

    //buzzer_on_tittle
    public static final int buzzer_on_tittle = 0x7f130239;

    //buzzer_switch_desc
    public static final int buzzer_switch_desc = 0x7f13023a;

    //buzzer_switch_tittle
    public static final int buzzer_switch_tittle = 0x7f13023b;

    //camera
    public static final int camera = 0x7f130243;

    //camera_advanced_setting_view_hdr_tip
    public static final int camera_advanced_setting_view_hdr_tip = 0x7f130244;

    //camera_advanced_setting_view_nvr_association
    public static final int camera_advanced_setting_view_nvr_association = 0x7f130245;

    //camera_advanced_setting_view_reboot_device
    public static final int camera_advanced_setting_view_reboot_device = 0x7f130246;

    //camera_advanced_setting_view_reset_device
    public static final int camera_advanced_setting_view_reset_device = 0x7f130247;

    //camera_advanced_setting_view_reset_ptz
    public static final int camera_advanced_setting_view_reset_ptz = 0x7f130248;

    //camera_advanced_setting_view_reset_ptz_failure
    public static final int camera_advanced_setting_view_reset_ptz_failure = 0x7f130249;

    //camera_advanced_setting_view_reset_ptz_successful
    public static final int camera_advanced_setting_view_reset_ptz_successful = 0x7f13024a;

    //camera_advanced_setting_view_volume_tip
    public static final int camera_advanced_setting_view_volume_tip = 0x7f13024b;

    //camera_advanced_setting_view_wdr_tip
    public static final int camera_advanced_setting_view_wdr_tip = 0x7f13024c;

    //camera_alexa_modification_failed
    public static final int camera_alexa_modification_failed = 0x7f13024d;

    //camera_enter_sleep_tip
    public static final int camera_enter_sleep_tip = 0x7f13024e;

    //camera_info_firmware_version
    public static final int camera_info_firmware_version = 0x7f13024f;

    //camera_info_ip
    public static final int camera_info_ip = 0x7f130250;

    //camera_info_mac_id
    public static final int camera_info_mac_id = 0x7f130251;

    //camera_info_model
    public static final int camera_info_model = 0x7f130252;

    //camera_info_name
    public static final int camera_info_name = 0x7f130253;

    //camera_info_port
    public static final int camera_info_port = 0x7f130254;

    //camera_info_product_name
    public static final int camera_info_product_name = 0x7f130255;

    //camera_info_uid
    public static final int camera_info_uid = 0x7f130256;

    //camera_list_experience_free_service
    public static final int camera_list_experience_free_service = 0x7f130257;

    //camera_list_go_free_service
    public static final int camera_list_go_free_service = 0x7f130258;

    //camera_list_loadding_err
    public static final int camera_list_loadding_err = 0x7f130259;

    //camera_list_new_device_name
    public static final int camera_list_new_device_name = 0x7f13025a;

    //camera_list_no_open_wifi
    public static final int camera_list_no_open_wifi = 0x7f13025b;

    //camera_list_update_dev_name_fail
    public static final int camera_list_update_dev_name_fail = 0x7f13025c;

    //camera_manage_tittle
    public static final int camera_manage_tittle = 0x7f13025d;

    //camera_password
    public static final int camera_password = 0x7f13025e;

    //camera_setting_device_usage
    public static final int camera_setting_device_usage = 0x7f13025f;

    //camera_setting_leave_message
    public static final int camera_setting_leave_message = 0x7f130260;

    //camera_setting_network_no_wifi
    public static final int camera_setting_network_no_wifi = 0x7f130261;

    //camera_setting_network_note
    public static final int camera_setting_network_note = 0x7f130262;

    //camera_setting_network_note_5g
    public static final int camera_setting_network_note_5g = 0x7f130263;

    //camera_setting_network_select
    public static final int camera_setting_network_select = 0x7f130264;

    //camera_username
    public static final int camera_username = 0x7f130265;

    //cameras
    public static final int cameras = 0x7f130266;

    //canada
    public static final int canada = 0x7f130267;

    //cancel
    public static final int cancel = 0x7f130268;

    //chanage_detected_that_the_current_network
    public static final int chanage_detected_that_the_current_network = 0x7f130269;

    //check_device_state
    public static final int check_device_state = 0x7f13026d;

    //chile
    public static final int chile = 0x7f13026e;

    //china
    public static final int china = 0x7f13026f;

    //choose_your_region
    public static final int choose_your_region = 0x7f130270;

    //close_buzzer
    public static final int close_buzzer = 0x7f130272;

    //cloud_ai_service_expired_date_tip
    public static final int cloud_ai_service_expired_date_tip = 0x7f130273;

    //cloud_ai_service_expired_tip
    public static final int cloud_ai_service_expired_tip = 0x7f130274;

    //cloud_ai_service_expires_date_tip
    public static final int cloud_ai_service_expires_date_tip = 0x7f130275;

    //cloud_ai_service_expires_tip
    public static final int cloud_ai_service_expires_tip = 0x7f130276;

    //cloud_expired_content
    public static final int cloud_expired_content = 0x7f130277;

    //cloud_history
    public static final int cloud_history = 0x7f130278;

    //cloud_history_order
    public static final int cloud_history_order = 0x7f130279;

    //cloud_history_play_error
    public static final int cloud_history_play_error = 0x7f13027a;

    //cloud_mall_tip
    public static final int cloud_mall_tip = 0x7f13027b;

    //cloud_play_no_video_tip
    public static final int cloud_play_no_video_tip = 0x7f13027c;

    //cloud_product_confirm_order
    public static final int cloud_product_confirm_order = 0x7f13027d;

    //cloud_product_coupon_add_code
    public static final int cloud_product_coupon_add_code = 0x7f13027e;

    //cloud_product_coupon_code
    public static final int cloud_product_coupon_code = 0x7f13027f;

    //cloud_product_currency_eur
    public static final int cloud_product_currency_eur = 0x7f130280;

    //cloud_product_currency_gbp
    public static final int cloud_product_currency_gbp = 0x7f130281;

    //cloud_product_currency_usd
    public static final int cloud_product_currency_usd = 0x7f130282;

    //cloud_product_group_checkout
    public static final int cloud_product_group_checkout = 0x7f130283;

    //cloud_product_group_currency
    public static final int cloud_product_group_currency = 0x7f130284;

    //cloud_product_group_func_desc
    public static final int cloud_product_group_func_desc = 0x7f130285;

    //cloud_product_group_list
    public static final int cloud_product_group_list = 0x7f130286;

    //cloud_product_group_more
    public static final int cloud_product_group_more = 0x7f130287;

    //cloud_product_time_deal_end
    public static final int cloud_product_time_deal_end = 0x7f130288;

    //cloud_product_time_deal_go_to_buy
    public static final int cloud_product_time_deal_go_to_buy = 0x7f130289;

    //cloud_product_time_deal_start
    public static final int cloud_product_time_deal_start = 0x7f13028a;

    //cloud_service
    public static final int cloud_service = 0x7f13028b;

    //cloud_service_buy_now
    public static final int cloud_service_buy_now = 0x7f13028c;

    //cloud_service_detail_title
    public static final int cloud_service_detail_title = 0x7f13028d;

    //cloud_service_expired_1
    public static final int cloud_service_expired_1 = 0x7f13028e;

    //cloud_service_expired_3
    public static final int cloud_service_expired_3 = 0x7f13028f;

    //cloud_service_expired_date_tip
    public static final int cloud_service_expired_date_tip = 0x7f130290;

    //cloud_service_expired_tip
    public static final int cloud_service_expired_tip = 0x7f130291;

    //cloud_service_expires_date_tip
    public static final int cloud_service_expires_date_tip = 0x7f130292;

    //cloud_service_expires_tip
    public static final int cloud_service_expires_tip = 0x7f130293;

    //cloud_service_low_firmware
    public static final int cloud_service_low_firmware = 0x7f130294;

    //cloud_service_update_now
    public static final int cloud_service_update_now = 0x7f130295;

    //cloud_storage
    public static final int cloud_storage = 0x7f130296;

    //cloud_subscribe
    public static final int cloud_subscribe = 0x7f130297;

    //cloud_video_encryption
    public static final int cloud_video_encryption = 0x7f130298;

    //cloud_video_has_expired
    public static final int cloud_video_has_expired = 0x7f130299;

    //cloud_video_normal
    public static final int cloud_video_normal = 0x7f13029a;

    //cloud_video_other
    public static final int cloud_video_other = 0x7f13029b;

    //cloudvideo_not_have_purchased
    public static final int cloudvideo_not_have_purchased = 0x7f13029c;

    //code_is_activate
    public static final int code_is_activate = 0x7f13029d;

    //colombia
    public static final int colombia = 0x7f13029e;

    //common_confirm_dialog_newfunction_bt
    public static final int common_confirm_dialog_newfunction_bt = 0x7f13029f;

    //common_confirm_dialog_newfunction_content
    public static final int common_confirm_dialog_newfunction_content = 0x7f1302a0;

    //common_confirm_dialog_newfunction_title
    public static final int common_confirm_dialog_newfunction_title = 0x7f1302a1;

    //common_favorable_guidance_dialog_no_thanks
    public static final int common_favorable_guidance_dialog_no_thanks = 0x7f1302a2;

    //common_favorable_guidance_dialog_sure_i_will_rate
    public static final int common_favorable_guidance_dialog_sure_i_will_rate = 0x7f1302a3;

    //common_favorable_guidance_dialog_tip
    public static final int common_favorable_guidance_dialog_tip = 0x7f1302a4;

    //complete_the_bundle
    public static final int complete_the_bundle = 0x7f1302b7;

    //completion_smart_rules_tip
    public static final int completion_smart_rules_tip = 0x7f1302b8;

    //configfailt
    public static final int configfailt = 0x7f1302b9;

    //configfailt_tip1
    public static final int configfailt_tip1 = 0x7f1302ba;

    //configfailt_tip2
    public static final int configfailt_tip2 = 0x7f1302bb;

    //configuring_wifi
    public static final int configuring_wifi = 0x7f1302bc;

    //confirm
    public static final int confirm = 0x7f1302bd;

    //congratulations
    public static final int congratulations = 0x7f1302be;

    //connect_error_describe_low_power
    public static final int connect_error_describe_low_power = 0x7f1302bf;

    //connect_fail_reset_note
    public static final int connect_fail_reset_note = 0x7f1302c0;

    //connect_to_wlan_tip
    public static final int connect_to_wlan_tip = 0x7f1302c1;

    //connect_wired_describe
    public static final int connect_wired_describe = 0x7f1302c2;

    //connection_wizard_four_bpi
    public static final int connection_wizard_four_bpi = 0x7f1302c3;

    //connection_wizard_one_bpi
    public static final int connection_wizard_one_bpi = 0x7f1302c4;

    //connection_wizard_three_bpi
    public static final int connection_wizard_three_bpi = 0x7f1302c5;

    //connection_wizard_tip
    public static final int connection_wizard_tip = 0x7f1302c6;

    //connection_wizard_tip_bpi
    public static final int connection_wizard_tip_bpi = 0x7f1302c7;

    //connection_wizard_title
    public static final int connection_wizard_title = 0x7f1302c8;

    //connection_wizard_two_bpi
    public static final int connection_wizard_two_bpi = 0x7f1302c9;

    //cost
    public static final int cost = 0x7f1302ca;

    //country_of_registration
    public static final int country_of_registration = 0x7f1302cb;

    //coupon_code
    public static final int coupon_code = 0x7f1302cc;

    //coupon_code_amount_invalid
    public static final int coupon_code_amount_invalid = 0x7f1302cd;

    //coupon_code_code_invalid
    public static final int coupon_code_code_invalid = 0x7f1302ce;

    //coupon_code_has_been_expired
    public static final int coupon_code_has_been_expired = 0x7f1302cf;

    //coupon_code_has_been_used
    public static final int coupon_code_has_been_used = 0x7f1302d0;

    //coupon_code_input_notice
    public static final int coupon_code_input_notice = 0x7f1302d1;

    //coupon_code_is_not_activate
    public static final int coupon_code_is_not_activate = 0x7f1302d2;

    //coupon_code_is_not_exist
    public static final int coupon_code_is_not_exist = 0x7f1302d3;

    //coupon_code_redeem
    public static final int coupon_code_redeem = 0x7f1302d4;

    //coupon_code_type_invalid
    public static final int coupon_code_type_invalid = 0x7f1302d5;

    //coupon_code_uesd_unpaid
    public static final int coupon_code_uesd_unpaid = 0x7f1302d6;

    //coupon_code_unreg_app
    public static final int coupon_code_unreg_app = 0x7f1302d7;

    //coupon_code_used_by_other
    public static final int coupon_code_used_by_other = 0x7f1302d8;

    //coupon_redeem_success
    public static final int coupon_redeem_success = 0x7f1302d9;

    //create_gesture_confirm_correct
    public static final int create_gesture_confirm_correct = 0x7f1302da;

    //create_gesture_confirm_error
    public static final int create_gesture_confirm_error = 0x7f1302db;

    //create_gesture_correct
    public static final int create_gesture_correct = 0x7f1302dc;

    //create_gesture_default
    public static final int create_gesture_default = 0x7f1302dd;

    //create_gesture_less_error
    public static final int create_gesture_less_error = 0x7f1302de;

    //create_ticket
    public static final int create_ticket = 0x7f1302df;

    //create_ticket_camera_independent
    public static final int create_ticket_camera_independent = 0x7f1302e0;

    //create_ticket_camera_title
    public static final int create_ticket_camera_title = 0x7f1302e1;

    //create_ticket_problem
    public static final int create_ticket_problem = 0x7f1302e2;

    //create_ticket_problem_configurations
    public static final int create_ticket_problem_configurations = 0x7f1302e3;

    //create_ticket_problem_play
    public static final int create_ticket_problem_play = 0x7f1302e4;

    //create_ticket_problem_playback
    public static final int create_ticket_problem_playback = 0x7f1302e5;

    //create_ticket_problem_purchase
    public static final int create_ticket_problem_purchase = 0x7f1302e6;

    //create_ticket_problem_suggestions
    public static final int create_ticket_problem_suggestions = 0x7f1302e7;

    //create_ticket_sendemail_over_numbers
    public static final int create_ticket_sendemail_over_numbers = 0x7f1302e8;

    //create_ticket_sendemail_over_times
    public static final int create_ticket_sendemail_over_times = 0x7f1302e9;

    //create_ticket_sendemail_problemdetails
    public static final int create_ticket_sendemail_problemdetails = 0x7f1302ea;

    //create_ticket_sendemail_problemdetails_hint
    public static final int create_ticket_sendemail_problemdetails_hint = 0x7f1302eb;

    //create_ticket_sendemail_submit
    public static final int create_ticket_sendemail_submit = 0x7f1302ec;

    //create_ticket_sendemail_submit_success
    public static final int create_ticket_sendemail_submit_success = 0x7f1302ed;

    //create_ticket_sendemail_submit_tip
    public static final int create_ticket_sendemail_submit_tip = 0x7f1302ee;

    //create_ticket_sendemail_youremail
    public static final int create_ticket_sendemail_youremail = 0x7f1302ef;

    //croatia
    public static final int croatia = 0x7f1302f0;

    //cross_border_detection
    public static final int cross_border_detection = 0x7f1302f1;

    //cross_forward
    public static final int cross_forward = 0x7f1302f2;

    //cross_line_tip
    public static final int cross_line_tip = 0x7f1302f3;

    //cross_reverse
    public static final int cross_reverse = 0x7f1302f4;

    //cross_setting_bottom_tip
    public static final int cross_setting_bottom_tip = 0x7f1302f5;

    //cross_two_way
    public static final int cross_two_way = 0x7f1302f6;

    //crossing_from_a_to_b
    public static final int crossing_from_a_to_b = 0x7f1302f7;

    //crossing_from_b_to_a
    public static final int crossing_from_b_to_a = 0x7f1302f8;

    //crossing_line
    public static final int crossing_line = 0x7f1302f9;

    //cruise_mode_desc
    public static final int cruise_mode_desc = 0x7f1302fa;

    //cruise_update_firmware_note
    public static final int cruise_update_firmware_note = 0x7f1302fb;

    //ctivity_nvr_wireless_tip
    public static final int ctivity_nvr_wireless_tip = 0x7f1302fc;

    //current_firware_ver
    public static final int current_firware_ver = 0x7f1302fd;

    //custom_ai_detection_add_content_max_length
    public static final int custom_ai_detection_add_content_max_length = 0x7f1302fe;

    //custom_ai_detection_add_content_not_emoji
    public static final int custom_ai_detection_add_content_not_emoji = 0x7f1302ff;

    //custom_ai_detection_add_content_not_empty
    public static final int custom_ai_detection_add_content_not_empty = 0x7f130300;

    //custom_ai_detection_add_fail
    public static final int custom_ai_detection_add_fail = 0x7f130301;

    //custom_ai_detection_add_fail_tip
    public static final int custom_ai_detection_add_fail_tip = 0x7f130302;

    //custom_ai_detection_add_loading_tip
    public static final int custom_ai_detection_add_loading_tip = 0x7f130303;

    //custom_ai_detection_add_need_img_reason
    public static final int custom_ai_detection_add_need_img_reason = 0x7f130304;

    //custom_ai_detection_add_need_img_tip
    public static final int custom_ai_detection_add_need_img_tip = 0x7f130305;

    //custom_ai_detection_add_not_precise
    public static final int custom_ai_detection_add_not_precise = 0x7f130306;

    //custom_ai_detection_add_optimization
    public static final int custom_ai_detection_add_optimization = 0x7f130307;

    //custom_ai_detection_add_success_tip
    public static final int custom_ai_detection_add_success_tip = 0x7f130308;

    //custom_ai_detection_add_update_tip
    public static final int custom_ai_detection_add_update_tip = 0x7f130309;

    //custom_ai_detection_close_describe
    public static final int custom_ai_detection_close_describe = 0x7f13030a;

    //custom_ai_detection_content
    public static final int custom_ai_detection_content = 0x7f13030b;

    //custom_ai_detection_content_hint
    public static final int custom_ai_detection_content_hint = 0x7f13030c;

    //custom_ai_detection_example
    public static final int custom_ai_detection_example = 0x7f13030d;

    //custom_ai_detection_example_1
    public static final int custom_ai_detection_example_1 = 0x7f13030e;

    //custom_ai_detection_example_2
    public static final int custom_ai_detection_example_2 = 0x7f13030f;

    //custom_ai_detection_example_3
    public static final int custom_ai_detection_example_3 = 0x7f130310;

    //custom_ai_detection_image_tip
    public static final int custom_ai_detection_image_tip = 0x7f130311;

    //custom_ai_detection_need_image_tip
    public static final int custom_ai_detection_need_image_tip = 0x7f130312;

    //custom_ai_detection_need_tip
    public static final int custom_ai_detection_need_tip = 0x7f130313;

    //custom_ai_detection_open_describe
    public static final int custom_ai_detection_open_describe = 0x7f130314;

    //custom_ai_detection_tip
    public static final int custom_ai_detection_tip = 0x7f130315;

    //custom_ai_detection_title
    public static final int custom_ai_detection_title = 0x7f130316;

    //custom_ai_introduce_step_tip_1
    public static final int custom_ai_introduce_step_tip_1 = 0x7f130317;

    //custom_ai_introduce_step_tip_2
    public static final int custom_ai_introduce_step_tip_2 = 0x7f130318;

    //custom_ai_introduce_step_tip_3
    public static final int custom_ai_introduce_step_tip_3 = 0x7f130319;

    //custom_ai_introduce_step_tip_4
    public static final int custom_ai_introduce_step_tip_4 = 0x7f13031a;

    //custom_ai_optimization_dialog_continue
    public static final int custom_ai_optimization_dialog_continue = 0x7f13031b;

    //custom_ai_optimization_dialog_desc1
    public static final int custom_ai_optimization_dialog_desc1 = 0x7f13031c;

    //custom_ai_optimization_dialog_desc2
    public static final int custom_ai_optimization_dialog_desc2 = 0x7f13031d;

    //custom_ai_optimization_dialog_tip
    public static final int custom_ai_optimization_dialog_tip = 0x7f13031e;

    //custom_ai_optimization_dialog_title
    public static final int custom_ai_optimization_dialog_title = 0x7f13031f;

    //custom_ai_optimization_face_tip1
    public static final int custom_ai_optimization_face_tip1 = 0x7f130320;

    //custom_ai_optimization_face_tip2
    public static final int custom_ai_optimization_face_tip2 = 0x7f130321;

    //custom_ai_optimization_fail_detection
    public static final int custom_ai_optimization_fail_detection = 0x7f130322;

    //custom_ai_optimization_fail_suggestion
    public static final int custom_ai_optimization_fail_suggestion = 0x7f130323;

    //custom_ai_optimization_result_continue_des
    public static final int custom_ai_optimization_result_continue_des = 0x7f130324;

    //custom_ai_optimization_result_title_tip
    public static final int custom_ai_optimization_result_title_tip = 0x7f130325;

    //custom_ai_submit_dialog_content
    public static final int custom_ai_submit_dialog_content = 0x7f130326;

    //custom_ai_submit_dialog_title
    public static final int custom_ai_submit_dialog_title = 0x7f130327;

    //customize_the_area_your_lights
    public static final int customize_the_area_your_lights = 0x7f130328;

    //dc_power
    public static final int dc_power = 0x7f130329;

    //default_web_client_id
    public static final int default_web_client_id = 0x7f13032a;

    //delete_account
    public static final int delete_account = 0x7f13032b;

    //delete_account_cancel
    public static final int delete_account_cancel = 0x7f13032c;

    //delete_account_continue
    public static final int delete_account_continue = 0x7f13032d;

    //delete_account_notice_phone_tip1
    public static final int delete_account_notice_phone_tip1 = 0x7f13032e;

    //delete_account_notice_tip1
    public static final int delete_account_notice_tip1 = 0x7f13032f;

    //delete_account_notice_tip2
    public static final int delete_account_notice_tip2 = 0x7f130330;

    //delete_account_notice_tip3
    public static final int delete_account_notice_tip3 = 0x7f130331;

    //delete_account_send_email_tip1
    public static final int delete_account_send_email_tip1 = 0x7f130332;

    //delete_account_send_email_tip2
    public static final int delete_account_send_email_tip2 = 0x7f130333;

    //delete_account_send_email_tip3
    public static final int delete_account_send_email_tip3 = 0x7f130334;

    //delete_account_send_phone_tip1
    public static final int delete_account_send_phone_tip1 = 0x7f130335;

    //delete_account_send_phone_tip2
    public static final int delete_account_send_phone_tip2 = 0x7f130336;

    //delete_account_send_phone_tip3
    public static final int delete_account_send_phone_tip3 = 0x7f130337;

    //delete_camera_check_tip
    public static final int delete_camera_check_tip = 0x7f130338;

    //delete_cloud_video_success_tip
    public static final int delete_cloud_video_success_tip = 0x7f130339;

    //delete_phone_account_dialog_tip1
    public static final int delete_phone_account_dialog_tip1 = 0x7f13033a;
}
