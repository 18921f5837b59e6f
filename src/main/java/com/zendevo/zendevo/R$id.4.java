/*
 * Maps a fixed set of names to int identifiers, nothing more: every member is a public static
 * final int with a hexadecimal literal, so the whole table is settled at compile time and no code
 * runs to build it. The constants are listed in ascending order of name, compared character by
 * character by code value, and their values rise in the same order, so each value is distinct. The
 * class has no methods and no mutable state, so callers can read the constants in any order.
 */
package com.zendevo.zendevo;

/**
 * Declared final and given only a private constructor, so it is neither subclassed nor
 * instantiated and serves purely as a namespace for its constants. Because every field is a
 * constant expression of primitive type, Java copies each value into any class that references it
 * when that class is compiled. Changing a number here therefore changes nothing for
 * already-compiled callers until they are recompiled too.
 */
public final class R$id {
  /**
   * First and lowest value in the table. In decimal 0x7f0a0e71 is 2131365489 (0x7f0a0000 is
   * 2131361792, plus 0x0e71, which is 3697); that form can help when an identifier shows up as a
   * plain decimal int. Every literal here lies below 0x80000000, so each fits in a signed int as a
   * positive number.
   */
  public static final int tv_live_video_smart_detect = 0x7f0a0e71;

  public static final int tv_live_video_switch_devices = 0x7f0a0e72;

  public static final int tv_live_video_traffic_query = 0x7f0a0e73;

  public static final int tv_live_video_vertical_flip = 0x7f0a0e74;

  public static final int tv_loading_progress = 0x7f0a0e75;

  public static final int tv_login_error_tip = 0x7f0a0e76;

  public static final int tv_login_tip = 0x7f0a0e77;

  public static final int tv_login_tip_nvr = 0x7f0a0e78;

  public static final int tv_login_with_other_way = 0x7f0a0e79;

  public static final int tv_logs_time = 0x7f0a0e7a;

  public static final int tv_lowPower_pir_tip = 0x7f0a0e7b;

  public static final int tv_macid = 0x7f0a0e7c;

  public static final int tv_mail_subs_desc = 0x7f0a0e7d;

  public static final int tv_mail_subs_tittle = 0x7f0a0e7e;

  public static final int tv_manage_subs_mode_1_des = 0x7f0a0e7f;

  public static final int tv_member_delete = 0x7f0a0e80;

  public static final int tv_member_email = 0x7f0a0e81;

  public static final int tv_member_name = 0x7f0a0e82;

  public static final int tv_message_delete = 0x7f0a0e83;

  public static final int tv_message_delete_cancel = 0x7f0a0e84;

  public static final int tv_message_delete_select = 0x7f0a0e85;

  public static final int tv_message_delete_title = 0x7f0a0e86;

  public static final int tv_message_devicename = 0x7f0a0e87;

  public static final int tv_message_mark_as_read = 0x7f0a0e88;

  public static final int tv_message_method = 0x7f0a0e89;

  public static final int tv_message_setting_custom_delete = 0x7f0a0e8a;

  public static final int tv_message_time = 0x7f0a0e8b;

  public static final int tv_message_time_filter = 0x7f0a0e8c;

  public static final int tv_message_type = 0x7f0a0e8d;

  public static final int tv_message_view_help = 0x7f0a0e8e;

  public static final int tv_method = 0x7f0a0e8f;

  public static final int tv_migrate_no = 0x7f0a0e90;

  public static final int tv_migrate_yes = 0x7f0a0e91;

  public static final int tv_misidentification = 0x7f0a0e92;

  public static final int tv_mobile_time = 0x7f0a0e93;

  public static final int tv_model = 0x7f0a0e94;

  public static final int tv_model_title = 0x7f0a0e95;

  public static final int tv_motion_detection = 0x7f0a0e96;

  public static final int tv_motion_detection_describe = 0x7f0a0e97;

  public static final int tv_motion_detection_status = 0x7f0a0e98;

  public static final int tv_msgcontent = 0x7f0a0e99;

  public static final int tv_msgtitle = 0x7f0a0e9a;

  public static final int tv_multi_conn_fail_desc = 0x7f0a0e9b;

  public static final int tv_multi_device_name = 0x7f0a0e9c;

  public static final int tv_music_name = 0x7f0a0e9d;

  public static final int tv_my_family_introduce = 0x7f0a0e9e;

  public static final int tv_my_plan_connected_num = 0x7f0a0e9f;

  public static final int tv_my_plan_desc = 0x7f0a0ea0;

  public static final int tv_my_plan_detail_1 = 0x7f0a0ea1;

  public static final int tv_my_plan_detail_2 = 0x7f0a0ea2;

  public static final int tv_my_plan_detail_3 = 0x7f0a0ea3;

  public static final int tv_my_plan_support_num = 0x7f0a0ea4;

  public static final int tv_name = 0x7f0a0ea5;

  /**
   * Sorted ahead of the two entries below because the sixth character after tv_navigate_righ
   * differs: '_' (0x5F) comes before 't' (0x74). The values follow that same order, 0x7f0a0ea6
   * here and 0x7f0a0ea8 for the save entry.
   */
  public static final int tv_navigate_righ_next = 0x7f0a0ea6;

  public static final int tv_navigate_righ_skip = 0x7f0a0ea7;

  public static final int tv_navigate_right_save = 0x7f0a0ea8;

  public static final int tv_navigate_rightorder = 0x7f0a0ea9;

  public static final int tv_navigate_rightselect = 0x7f0a0eaa;

  /**
   * A separate constant from tv_navigate_right_save, with its own value, 0x7f0a0eab against
   * 0x7f0a0ea8. Code that refers to one does not get the other, so the two names cannot be treated
   * as interchangeable.
   */
  public static final int tv_navigate_save = 0x7f0a0eab;

  public static final int tv_new = 0x7f0a0eac;

  public static final int tv_new_desc = 0x7f0a0ead;

  public static final int tv_new_label = 0x7f0a0eae;

  public static final int tv_new_label_bj = 0x7f0a0eaf;

  public static final int tv_night_light = 0x7f0a0eb0;

  public static final int tv_night_switch_auto = 0x7f0a0eb1;

  public static final int tv_night_switch_fullColor = 0x7f0a0eb2;

  public static final int tv_night_vision_note = 0x7f0a0eb3;

  public static final int tv_night_vision_off_all = 0x7f0a0eb4;

  public static final int tv_night_vision_on = 0x7f0a0eb5;

  public static final int tv_night_vision_on_fullColor = 0x7f0a0eb6;

  public static final int tv_no_available_service = 0x7f0a0eb7;

  public static final int tv_no_cloud_video_tip = 0x7f0a0eb8;

  public static final int tv_no_contact_tip = 0x7f0a0eb9;

  public static final int tv_no_device = 0x7f0a0eba;

  public static final int tv_no_find_add_device = 0x7f0a0ebb;

  public static final int tv_no_rule = 0x7f0a0ebc;

  public static final int tv_no_sdcard = 0x7f0a0ebd;

  public static final int tv_no_sdcard_nvr = 0x7f0a0ebe;

  public static final int tv_no_search_tip = 0x7f0a0ebf;

  public static final int tv_noalert = 0x7f0a0ec0;

  public static final int tv_normal_upgrade_cancel = 0x7f0a0ec1;

  public static final int tv_normal_upgrade_confirm = 0x7f0a0ec2;

  public static final int tv_normal_upgrade_dia_desc = 0x7f0a0ec3;

  public static final int tv_nosupport_current_version = 0x7f0a0ec4;

  public static final int tv_not_create_ring_guide = 0x7f0a0ec5;

  public static final int tv_not_hear = 0x7f0a0ec6;

  public static final int tv_notice_content = 0x7f0a0ec7;

  public static final int tv_notification_permissions_status = 0x7f0a0ec8;

  public static final int tv_nvr_available = 0x7f0a0ec9;

  public static final int tv_nvr_channel = 0x7f0a0eca;

  public static final int tv_nvr_hardware_state = 0x7f0a0ecb;

  public static final int tv_nvr_hardware_type = 0x7f0a0ecc;

  public static final int tv_nvr_live_play_channel = 0x7f0a0ecd;

  public static final int tv_nvr_name = 0x7f0a0ece;

  public static final int tv_nvr_status = 0x7f0a0ecf;

  public static final int tv_nvr_total = 0x7f0a0ed0;

  public static final int tv_ok = 0x7f0a0ed1;

  public static final int tv_online = 0x7f0a0ed2;

  public static final int tv_operate_instruction = 0x7f0a0ed3;

  public static final int tv_operating_instructions = 0x7f0a0ed4;

  public static final int tv_original_content = 0x7f0a0ed5;

  public static final int tv_other_contact_information = 0x7f0a0ed6;

  public static final int tv_out_wlan = 0x7f0a0ed7;

  public static final int tv_package = 0x7f0a0ed8;

  public static final int tv_people_count = 0x7f0a0ed9;

  public static final int tv_pf_high = 0x7f0a0eda;

  public static final int tv_pf_high_des = 0x7f0a0edb;

  public static final int tv_pf_low = 0x7f0a0edc;

  public static final int tv_pf_low_des = 0x7f0a0edd;

  public static final int tv_phone_number = 0x7f0a0ede;

  public static final int tv_play_loading_desc = 0x7f0a0edf;

  public static final int tv_play_normal = 0x7f0a0ee0;

  /**
   * The play-speed entries are ordered as text, not by the number in the name: "16x" precedes "2x"
   * because '1' sorts before '2', and "32x" precedes "4x". Their values rise in that text order,
   * from 0x7f0a0ee1 to 0x7f0a0ee5, so a value says nothing about the size of the number in the
   * name.
   */
  public static final int tv_play_speed_16x = 0x7f0a0ee1;

  public static final int tv_play_speed_2x = 0x7f0a0ee2;

  public static final int tv_play_speed_32x = 0x7f0a0ee3;

  public static final int tv_play_speed_4x = 0x7f0a0ee4;

  public static final int tv_play_speed_8x = 0x7f0a0ee5;

  public static final int tv_point_name = 0x7f0a0ee6;

  public static final int tv_pop_tittle = 0x7f0a0ee7;

  public static final int tv_popup_message = 0x7f0a0ee8;

  public static final int tv_pre_recording = 0x7f0a0ee9;

  public static final int tv_preset_surveillance_site = 0x7f0a0eea;

  public static final int tv_privacy_mask = 0x7f0a0eeb;

  public static final int tv_privacy_notices_tittle = 0x7f0a0eec;

  public static final int tv_private_notices_desc = 0x7f0a0eed;

  public static final int tv_problem = 0x7f0a0eee;

  public static final int tv_product_name = 0x7f0a0eef;

  public static final int tv_product_name_title = 0x7f0a0ef0;

  public static final int tv_progress_tip = 0x7f0a0ef1;

  public static final int tv_protocol = 0x7f0a0ef2;

  public static final int tv_ptz_focus = 0x7f0a0ef3;

  public static final int tv_ptz_zoom = 0x7f0a0ef4;

  public static final int tv_pushclose = 0x7f0a0ef5;

  public static final int tv_qr_code_expired = 0x7f0a0ef6;

  public static final int tv_qr_code_refresh = 0x7f0a0ef7;

  public static final int tv_quit = 0x7f0a0ef8;

  public static final int tv_radar_detection_direction = 0x7f0a0ef9;

  public static final int tv_radar_detection_sensitive = 0x7f0a0efa;

  public static final int tv_radar_tip = 0x7f0a0efb;

  public static final int tv_rate_app = 0x7f0a0efc;

  public static final int tv_record_duration_progress = 0x7f0a0efd;

  public static final int tv_recording_duration = 0x7f0a0efe;

  public static final int tv_recurring_protocol_desc = 0x7f0a0eff;

  public static final int tv_recurring_protocol_tittle = 0x7f0a0f00;

  public static final int tv_red_blue_lights_area = 0x7f0a0f01;

  public static final int tv_red_blue_lights_flashmode = 0x7f0a0f02;

  public static final int tv_red_blue_lights_schedule = 0x7f0a0f03;

  public static final int tv_registe_server_tip = 0x7f0a0f04;

  public static final int tv_register_error_tip = 0x7f0a0f05;

  public static final int tv_register_succ = 0x7f0a0f06;

  public static final int tv_register_tip = 0x7f0a0f07;

  public static final int tv_reloading_qr_code = 0x7f0a0f08;

  public static final int tv_renew = 0x7f0a0f09;

  public static final int tv_repeat = 0x7f0a0f0a;

  public static final int tv_replace_now = 0x7f0a0f0b;

  public static final int tv_reset_tip = 0x7f0a0f0c;

  public static final int tv_resolution = 0x7f0a0f0d;

  public static final int tv_ringbell_how_reset = 0x7f0a0f0e;

  public static final int tv_ringbell_name = 0x7f0a0f0f;

  public static final int tv_ringbell_status = 0x7f0a0f10;

  public static final int tv_ringtone_duration = 0x7f0a0f11;

  public static final int tv_roll_file_selectall = 0x7f0a0f12;

  public static final int tv_roll_title = 0x7f0a0f13;

  public static final int tv_roll_total = 0x7f0a0f14;

  public static final int tv_rule_name = 0x7f0a0f15;

  public static final int tv_scan_code_tip = 0x7f0a0f16;

  public static final int tv_scan_the_qr_code_tip = 0x7f0a0f17;

  public static final int tv_schedule_add = 0x7f0a0f18;

  public static final int tv_schedule_add_ipc = 0x7f0a0f19;

  public static final int tv_schedule_clean = 0x7f0a0f1a;

  public static final int tv_schedule_clean_ipc = 0x7f0a0f1b;

  public static final int tv_schedule_default = 0x7f0a0f1c;

  public static final int tv_schedule_default_ipc = 0x7f0a0f1d;

  public static final int tv_schedule_range = 0x7f0a0f1e;

  public static final int tv_schedule_repeat_confirm = 0x7f0a0f1f;

  public static final int tv_schedule_time = 0x7f0a0f20;

  public static final int tv_schedule_time_confirm = 0x7f0a0f21;

  public static final int tv_schedule_time_mid = 0x7f0a0f22;

  public static final int tv_sd_card_status = 0x7f0a0f23;

  public static final int tv_sdcard_storage_available = 0x7f0a0f24;

  public static final int tv_sdcard_storage_remaining = 0x7f0a0f25;

  public static final int tv_sdcard_storage_tip = 0x7f0a0f26;

  public static final int tv_sdcard_storage_total = 0x7f0a0f27;

  public static final int tv_search_title = 0x7f0a0f28;

  public static final int tv_select_title = 0x7f0a0f29;

  public static final int tv_send_support_email = 0x7f0a0f2a;

  public static final int tv_sensitivity = 0x7f0a0f2b;

  public static final int tv_sensitivity_desc = 0x7f0a0f2c;

  public static final int tv_sensitivity_high = 0x7f0a0f2d;

  public static final int tv_sensitivity_low = 0x7f0a0f2e;

  public static final int tv_sensitivity_lower = 0x7f0a0f2f;

  public static final int tv_sensitivity_middle = 0x7f0a0f30;

  public static final int tv_sensitivity_very_low = 0x7f0a0f31;

  public static final int tv_service = 0x7f0a0f32;

  public static final int tv_set_device_name_tip = 0x7f0a0f33;

  public static final int tv_set_time = 0x7f0a0f34;

  public static final int tv_setting_diturb_status = 0x7f0a0f35;

  public static final int tv_setting_focus = 0x7f0a0f36;

  public static final int tv_setting_item_key = 0x7f0a0f37;

  public static final int tv_setting_item_value = 0x7f0a0f38;

  public static final int tv_setting_network = 0x7f0a0f39;

  public static final int tv_setting_wizard_type = 0x7f0a0f3a;

  public static final int tv_share_by_qr_code_tip = 0x7f0a0f3b;

  public static final int tv_share_code_error = 0x7f0a0f3c;

  public static final int tv_share_days = 0x7f0a0f3d;

  public static final int tv_share_ipc_4live_tip_ok = 0x7f0a0f3e;

  public static final int tv_share_ipc_family = 0x7f0a0f3f;

  public static final int tv_share_ipc_invitation = 0x7f0a0f40;

  public static final int tv_share_ipc_upgrade_ok = 0x7f0a0f41;

  public static final int tv_share_left_days = 0x7f0a0f42;

  public static final int tv_share_member_invitation_status = 0x7f0a0f43;

  public static final int tv_share_member_tip = 0x7f0a0f44;

  public static final int tv_share_status = 0x7f0a0f45;

  public static final int tv_share_upgrade = 0x7f0a0f46;

  public static final int tv_sharing_code = 0x7f0a0f47;

  public static final int tv_sign_in_with_password = 0x7f0a0f48;

  public static final int tv_sleep_schedule_mode = 0x7f0a0f49;

  /**
   * Distinct from tv_smart_detection_name on the next entry; the two names share a stem but hold
   * different values, 0x7f0a0f4a and 0x7f0a0f4b.
   */
  public static final int tv_smart_detect_name = 0x7f0a0f4a;

  public static final int tv_smart_detection_name = 0x7f0a0f4b;

  public static final int tv_smart_model = 0x7f0a0f4c;

  public static final int tv_smart_review_desc = 0x7f0a0f4d;

  public static final int tv_smart_review_empty_title = 0x7f0a0f4e;

  public static final int tv_smart_review_type = 0x7f0a0f4f;

  /**
   * Placed after tv_smart_review_type because, at the first character where the names differ,
   * "smart_" has '_' (0x5F) and "smarts" has 's' (0x73).
   */
  public static final int tv_smarts_witch_name = 0x7f0a0f50;

  public static final int tv_snap_tip = 0x7f0a0f51;

  public static final int tv_sos_add_cancel = 0x7f0a0f52;

  public static final int tv_sos_add_confirm = 0x7f0a0f53;

  public static final int tv_sound_detection = 0x7f0a0f54;

  public static final int tv_sound_detection_status = 0x7f0a0f55;

  public static final int tv_sound_wave_note = 0x7f0a0f56;

  public static final int tv_start_and_end_des = 0x7f0a0f57;

  public static final int tv_start_time = 0x7f0a0f58;

  public static final int tv_station_firmware = 0x7f0a0f59;

  public static final int tv_station_info_title = 0x7f0a0f5a;

  public static final int tv_station_macid = 0x7f0a0f5b;

  public static final int tv_station_model_name = 0x7f0a0f5c;

  public static final int tv_station_uid = 0x7f0a0f5d;

  public static final int tv_status = 0x7f0a0f5e;

  public static final int tv_storage_avaiable = 0x7f0a0f5f;

  public static final int tv_storage_total = 0x7f0a0f60;

  public static final int tv_storage_used = 0x7f0a0f61;

  public static final int tv_store_expire_tip = 0x7f0a0f62;

  public static final int tv_stranger_photo_count = 0x7f0a0f63;

  public static final int tv_strangers_day = 0x7f0a0f64;

  public static final int tv_strangers_month = 0x7f0a0f65;

  public static final int tv_sub_device_num = 0x7f0a0f66;

  public static final int tv_sub_device_online_num = 0x7f0a0f67;

  public static final int tv_support_cloud_service = 0x7f0a0f68;

  public static final int tv_support_service_country1 = 0x7f0a0f69;

  public static final int tv_support_service_country2 = 0x7f0a0f6a;

  public static final int tv_support_service_country3 = 0x7f0a0f6b;

  public static final int tv_support_service_hotline = 0x7f0a0f6c;

  public static final int tv_support_service_number1 = 0x7f0a0f6d;

  public static final int tv_support_service_number2 = 0x7f0a0f6e;

  public static final int tv_support_service_number3 = 0x7f0a0f6f;

  public static final int tv_support_service_tip = 0x7f0a0f70;

  public static final int tv_support_service_website = 0x7f0a0f71;

  public static final int tv_switch = 0x7f0a0f72;

  public static final int tv_switch_cancel = 0x7f0a0f73;

  public static final int tv_sync_time = 0x7f0a0f74;

  public static final int tv_sys_time = 0x7f0a0f75;

  public static final int tv_tap_to_run = 0x7f0a0f76;

  public static final int tv_tap_to_run_delete = 0x7f0a0f77;

  public static final int tv_tap_to_run_name = 0x7f0a0f78;

  public static final int tv_tem_detection = 0x7f0a0f79;

  public static final int tv_temper_detection_status = 0x7f0a0f7a;

  public static final int tv_terms_of_service_desc = 0x7f0a0f7b;

  public static final int tv_terms_of_service_tittle = 0x7f0a0f7c;

  public static final int tv_theme_switch = 0x7f0a0f7d;

  public static final int tv_time = 0x7f0a0f7e;

  public static final int tv_time_countdown_display = 0x7f0a0f7f;

  public static final int tv_time_deal_start = 0x7f0a0f80;

  public static final int tv_time_format = 0x7f0a0f81;

  public static final int tv_time_zone = 0x7f0a0f82;

  public static final int tv_timeline_update_note_ok = 0x7f0a0f83;

  public static final int tv_tip = 0x7f0a0f84;

  public static final int tv_tip1 = 0x7f0a0f85;

  public static final int tv_tip2 = 0x7f0a0f86;

  public static final int tv_tips = 0x7f0a0f87;

  public static final int tv_title = 0x7f0a0f88;

  public static final int tv_title_ad = 0x7f0a0f89;

  public static final int tv_title_errortip = 0x7f0a0f8a;

  public static final int tv_to_day = 0x7f0a0f8b;

  public static final int tv_to_hour = 0x7f0a0f8c;

  public static final int tv_to_month = 0x7f0a0f8d;

  public static final int tv_to_week = 0x7f0a0f8e;

  public static final int tv_toggle = 0x7f0a0f8f;

  public static final int tv_total = 0x7f0a0f90;

  public static final int tv_tracking_period = 0x7f0a0f91;

  public static final int tv_traffic_detail = 0x7f0a0f92;

  public static final int tv_traffic_valid_tip = 0x7f0a0f93;

  public static final int tv_triggered_interval = 0x7f0a0f94;

  public static final int tv_trouble_shooting = 0x7f0a0f95;

  public static final int tv_type = 0x7f0a0f96;

  public static final int tv_type_name = 0x7f0a0f97;

  public static final int tv_type_nvr = 0x7f0a0f98;

  public static final int tv_udi_detail = 0x7f0a0f99;

  public static final int tv_udi_tittle = 0x7f0a0f9a;

  public static final int tv_uid = 0x7f0a0f9b;

  public static final int tv_uid_title = 0x7f0a0f9c;

  public static final int tv_up_to_date_tip = 0x7f0a0f9d;

  public static final int tv_update_name_title = 0x7f0a0f9e;

  public static final int tv_upgrade = 0x7f0a0f9f;

  public static final int tv_upgrade_cancel = 0x7f0a0fa0;

  public static final int tv_upgrade_cancel_no = 0x7f0a0fa1;

  public static final int tv_upgrade_cancel_yes = 0x7f0a0fa2;

  public static final int tv_upgrade_firware_ver = 0x7f0a0fa3;

  public static final int tv_upgrade_firware_ver_tittle = 0x7f0a0fa4;

  public static final int tv_upgrade_note1 = 0x7f0a0fa5;

  public static final int tv_upgrade_note2 = 0x7f0a0fa6;

  public static final int tv_upgrade_tip = 0x7f0a0fa7;

  public static final int tv_upgrade_warn = 0x7f0a0fa8;

  public static final int tv_upgrade_your_device = 0x7f0a0fa9;

  public static final int tv_upgrading = 0x7f0a0faa;

  public static final int tv_upgrading_dot = 0x7f0a0fab;

  public static final int tv_use_original_content = 0x7f0a0fac;

  public static final int tv_valid_activate = 0x7f0a0fad;

  public static final int tv_valid_result_activate = 0x7f0a0fae;

  public static final int tv_verify_account = 0x7f0a0faf;

  public static final int tv_version = 0x7f0a0fb0;

  public static final int tv_version_tip = 0x7f0a0fb1;

  public static final int tv_video_call_device_name = 0x7f0a0fb2;

  public static final int tv_video_call_title = 0x7f0a0fb3;

  public static final int tv_video_expired_tip = 0x7f0a0fb4;

  public static final int tv_video_scale_rate = 0x7f0a0fb5;

  public static final int tv_video_settings = 0x7f0a0fb6;

  public static final int tv_video_time = 0x7f0a0fb7;

  public static final int tv_video_type = 0x7f0a0fb8;

  public static final int tv_view_now = 0x7f0a0fb9;

  public static final int tv_voice_record_count_down = 0x7f0a0fba;

  public static final int tv_voice_record_desc = 0x7f0a0fbb;

  public static final int tv_voice_setting = 0x7f0a0fbc;

  public static final int tv_web_view_close = 0x7f0a0fbd;

  public static final int tv_web_view_close1 = 0x7f0a0fbe;

  public static final int tv_web_view_go_back = 0x7f0a0fbf;

  /**
   * Two near-identical names follow one another with values one apart, 0x7f0a0fc0 here and
   * 0x7f0a0fc1 next. Each is its own constant, and merging or renaming one leaves the other
   * unchanged.
   */
  public static final int tv_what_is_new = 0x7f0a0fc0;

  public static final int tv_whats_new = 0x7f0a0fc1;

  public static final int tv_whats_new_tip = 0x7f0a0fc2;

  public static final int tv_white_light_linkage = 0x7f0a0fc3;

  public static final int tv_white_light_linkage_tip = 0x7f0a0fc4;

  public static final int tv_white_light_settings = 0x7f0a0fc5;

  public static final int tv_wifi_dialog = 0x7f0a0fc6;

  public static final int tv_wifi_ssid_new = 0x7f0a0fc7;

  public static final int tv_wifiname = 0x7f0a0fc8;

  public static final int tv_yes = 0x7f0a0fc9;

  public static final int tv_zones_dialog_tip = 0x7f0a0fca;

  public static final int tv_zones_tip = 0x7f0a0fcb;

  /**
   * The tvlayout entries sort after every tv_ entry because at the third character 'l' (0x6C)
   * follows '_' (0x5F). Values continue without a break, from tv_zones_tip at 0x7f0a0fcb to
   * 0x7f0a0fcc here.
   */
  public static final int tvlayout_brightness_value = 0x7f0a0fcc;

  public static final int tvlayout_contrast_value = 0x7f0a0fcd;

  public static final int tvlayout_hue_value = 0x7f0a0fce;

  public static final int tvlayout_saturation_value = 0x7f0a0fcf;

  public static final int tvlayout_seekbar_speak_value = 0x7f0a0fd0;

  public static final int tvlayout_seekbar_value = 0x7f0a0fd1;

  public static final int tvlayout_sharpness_value = 0x7f0a0fd2;

  public static final int txt_caller = 0x7f0a0fd3;

  /**
   * Last entry of the unbroken run that starts with the first constant. From 0x7f0a0e71 to
   * 0x7f0a0fd4 there are 356 values and 356 constants, each exactly one above the one before. From
   * the next entry on, that no longer holds.
   */
  public static final int unactive_line = 0x7f0a0fd4;

  /**
   * The first gap in the numbering: the value jumps from 0x7f0a0fd4 to 0x7f0a0fda, so 0x7f0a0fd5
   * through 0x7f0a0fd9 (five values) are not assigned by any constant in this class. From here on
   * an entry's value cannot be found by counting positions from the start.
   */
  public static final int username = 0x7f0a0fda;

  public static final int uv_connecting_describe = 0x7f0a0fdb;

  public static final int uv_connecting_describe_bpi = 0x7f0a0fdc;

  public static final int uv_connecting_describe_nvr = 0x7f0a0fdd;

  public static final int v_navigate_title_mirror = 0x7f0a0fde;

  public static final int verify_code1 = 0x7f0a0fdf;

  public static final int verify_code2 = 0x7f0a0fe0;

  public static final int verify_code3 = 0x7f0a0fe1;

  public static final int verify_code4 = 0x7f0a0fe2;

  public static final int verify_code5 = 0x7f0a0fe3;

  public static final int verify_code6 = 0x7f0a0fe4;

  /**
   * Sorts before video_double_speed because 'V' (0x56) comes before '_' (0x5F) in code order,
   * which places capital letters ahead of the underscore. The next value skips one, going from
   * 0x7f0a0fe5 to 0x7f0a0fe7.
   */
  public static final int videoView = 0x7f0a0fe5;

  public static final int video_double_speed = 0x7f0a0fe7;

  public static final int videodownloadbutton = 0x7f0a0fe8;

  public static final int videoplayer = 0x7f0a0fe9;

  public static final int view = 0x7f0a0fea;

  public static final int view_calendar_top_line = 0x7f0a0feb;

  public static final int view_horizon_btn = 0x7f0a0fec;

  public static final int view_loadfail_bg = 0x7f0a0fed;

  public static final int view_mask = 0x7f0a0fee;

  public static final int view_midd_line = 0x7f0a0fef;

  /**
   * One value, 0x7f0a0ff0, is skipped between view_midd_line and this entry.
   */
  public static final int view_ptz_gap = 0x7f0a0ff1;

  public static final int view_snap = 0x7f0a0ff2;

  public static final int view_top_divide_line = 0x7f0a0ff3;

  /**
   * Six values, 0x7f0a0ff4 through 0x7f0a0ff9, are skipped before this entry.
   */
  public static final int viewfinder_view = 0x7f0a0ffa;

  public static final int viewpager = 0x7f0a0ffb;

  public static final int viewpager_iot_rule = 0x7f0a0ffc;

  public static final int viewpager_roll = 0x7f0a0ffd;

  /**
   * Here the low four hex digits carry over, from 0x0ffd on viewpager_roll to 0x1000, skipping
   * 0x0ffe and 0x0fff. Any code that took only the last three hex digits of these values would see
   * 0x000 here and lose the order.
   */
  public static final int vp_all_device_item_ipc = 0x7f0a1000;

  public static final int vp_calendar = 0x7f0a1001;

  public static final int vp_calendarRich = 0x7f0a1002;

  public static final int vp_list_sort = 0x7f0a1003;

  public static final int vp_multi_live_video_window = 0x7f0a1004;

  public static final int vp_photo_album = 0x7f0a1005;

  public static final int vp_playback_manage = 0x7f0a1006;

  public static final int watch_video_guide = 0x7f0a1007;

  public static final int waveview = 0x7f0a1008;

  public static final int wb_content = 0x7f0a1009;

  public static final int wb_introduce_custom_ai_webview = 0x7f0a100a;

  public static final int wb_login_quick_cep = 0x7f0a100b;

  public static final int webview = 0x7f0a100c;

  public static final int weekCalendar = 0x7f0a100d;

  public static final int wheel_title = 0x7f0a100e;

  /**
   * Two values, 0x7f0a100f and 0x7f0a1010, are skipped after wheel_title.
   */
  public static final int wifi_ssid = 0x7f0a1011;

  /**
   * Six more values, 0x7f0a1012 through 0x7f0a1017, are skipped before this entry. Across the
   * class the seven gaps come to 5 + 1 + 1 + 6 + 2 + 2 + 6 = 23 skipped values.
   */
  public static final int wv_from = 0x7f0a1018;

  public static final int wv_hour = 0x7f0a1019;

  public static final int wv_mins = 0x7f0a101a;

  public static final int wv_minute = 0x7f0a101b;

  public static final int wv_my_coupon = 0x7f0a101c;

  public static final int wv_share_days = 0x7f0a101d;

  public static final int wv_to = 0x7f0a101e;

  public static final int ycv_gohome = 0x7f0a101f;

  public static final int ycv_leavehome = 0x7f0a1020;

  /**
   * Highest value, 0x7f0a1021, which is 2131365921 in decimal. The range from 0x7f0a0e71 to here
   * spans 433 values; with 410 constants and the 23 skipped values, the counts add up. A new entry
   * placed here by name would also have to take a value that fits the ascending order.
   */
  public static final int ycv_no_rule_doorbell_ring = 0x7f0a1021;

  /**
   * Being private and the only constructor, it stops any code outside this class from creating an
   * instance. With no instance fields, an instance would hold nothing.
   */
  private R$id() {}
}
