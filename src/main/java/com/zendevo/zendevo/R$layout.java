/*
 * Maps layout names to fixed 32-bit integer identifiers so that other code can refer to a layout
 * by a Java name instead of a raw number. The class holds no state and no methods: it is a flat
 * table of public static final int constants plus a private constructor. Each constant's value
 * starts with the same two high bytes, 0x7f0d, and only the low 16 bits differ. Read down the
 * list, the low halves rise strictly, so no two names share a value. Because every field is a
 * compile-time constant, javac copies its value into each class that reads it, so callers do not
 * load this class to get a number.
 */
package com.zendevo.zendevo;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated. Every
 * member is static. The fields hold no mutable state, so reading them from any thread needs no
 * locking or call order.
 */
public final class R$layout {
  /**
   * Lowest value in the table. Tracing the hex: 0x7f0d0000 is 127 times 16777216 plus 13 times
   * 65536, which is 2131558400, and the low half 0x001c adds 28, giving 2131558428. The top byte
   * 0x7f leaves the int sign bit clear, so this and every later value is a positive int and none
   * equals 0.
   */
  public static final int about = 0x7f0d001c;
  /**
   * Every later entry keeps the same 0x7f0d prefix. Compare or store these values as whole ints,
   * because the low half alone, 0x001d here, also appears in identifiers that use other prefixes.
   */
  public static final int activity_about_version = 0x7f0d001d;
  public static final int activity_accessories_detail = 0x7f0d001e;
  public static final int activity_account_valid_code = 0x7f0d001f;
  public static final int activity_accounts = 0x7f0d0020;
  public static final int activity_add_alarm_host = 0x7f0d0021;
  public static final int activity_add_alarm_host_accessories = 0x7f0d0022;
  public static final int activity_add_alarm_host_accessories_bind = 0x7f0d0023;
  /**
   * The four bpi step names from here to the next three lines take four consecutive values, 0x24
   * through 0x27. Write step lookups as an explicit mapping from step to constant. Do not compute
   * a value as step1 plus an offset, because other numbered names in this table do not follow
   * their numbers.
   */
  public static final int activity_add_bpi_step1 = 0x7f0d0024;
  public static final int activity_add_bpi_step2 = 0x7f0d0025;
  public static final int activity_add_bpi_step3 = 0x7f0d0026;
  public static final int activity_add_bpi_step4 = 0x7f0d0027;
  public static final int activity_add_camera_wifi_way = 0x7f0d0028;
  public static final int activity_add_camera_wired_way = 0x7f0d0029;
  public static final int activity_add_device_choose = 0x7f0d002a;
  public static final int activity_add_device_error_tip = 0x7f0d002b;
  public static final int activity_add_device_guide_tip4 = 0x7f0d002c;
  public static final int activity_add_device_note = 0x7f0d002d;
  public static final int activity_add_device_video = 0x7f0d002e;
  public static final int activity_add_device_wlan_search = 0x7f0d002f;
  public static final int activity_add_gateway_guide_1 = 0x7f0d0030;
  public static final int activity_add_gateway_guide_2 = 0x7f0d0031;
  public static final int activity_add_gateway_guide_3 = 0x7f0d0032;
  public static final int activity_add_gateway_setting = 0x7f0d0033;
  public static final int activity_add_gateway_wifi_config = 0x7f0d0034;
  public static final int activity_add_gw_sub_device = 0x7f0d0035;
  public static final int activity_add_iot_camera = 0x7f0d0036;
  public static final int activity_add_nvr_modify_account = 0x7f0d0037;
  public static final int activity_add_nvr_power_tip = 0x7f0d0038;
  /**
   * activity_add_outdoor_guide1 is 0x39 and activity_add_outdoor_guide3 is the next value, 0x3a. A
   * number in a name tells nothing about the distance between values.
   */
  public static final int activity_add_outdoor_guide1 = 0x7f0d0039;
  public static final int activity_add_outdoor_guide3 = 0x7f0d003a;
  public static final int activity_add_photo_doorbell_control = 0x7f0d003b;
  public static final int activity_add_ring_bell_tip1 = 0x7f0d003c;
  public static final int activity_add_ring_bell_tip2 = 0x7f0d003d;
  public static final int activity_add_ring_bell_type = 0x7f0d003e;
  public static final int activity_add_ring_guide = 0x7f0d003f;
  public static final int activity_add_ringbell = 0x7f0d0040;
  public static final int activity_add_ringbell_tip_video = 0x7f0d0041;
  public static final int activity_add_select_device_type = 0x7f0d0042;
  public static final int activity_add_station_control = 0x7f0d0043;
  public static final int activity_addwi_fi_configuration = 0x7f0d0044;
  public static final int activity_ai_classification_edit = 0x7f0d0045;
  public static final int activity_ai_notification = 0x7f0d0046;
  public static final int activity_alarm_dynamic_record_duration = 0x7f0d0047;
  public static final int activity_alert_sensitivity_two = 0x7f0d0048;
  public static final int activity_alert_type = 0x7f0d0049;
  public static final int activity_alexa_account_link = 0x7f0d004a;
  public static final int activity_app_theme = 0x7f0d004b;
  public static final int activity_appupdata = 0x7f0d004c;
  public static final int activity_binding_account = 0x7f0d004d;
  public static final int activity_bluetooth_advertise = 0x7f0d004e;
  public static final int activity_bluetooth_search = 0x7f0d004f;
  public static final int activity_bpi_firmware_up = 0x7f0d0050;
  public static final int activity_bpi_info = 0x7f0d0051;
  public static final int activity_bpi_myplan = 0x7f0d0052;
  public static final int activity_bpi_record_audio = 0x7f0d0053;
  public static final int activity_bpi_schedule = 0x7f0d0054;
  public static final int activity_bpi_sensitivity = 0x7f0d0055;
  public static final int activity_bpi_setting = 0x7f0d0056;
  public static final int activity_bs_firmware_up = 0x7f0d0057;
  public static final int activity_camera_focus_setting = 0x7f0d0058;
  public static final int activity_camera_manage = 0x7f0d0059;
  public static final int activity_capcure_coupon = 0x7f0d005a;
  public static final int activity_capcure_device = 0x7f0d005b;
  public static final int activity_center_item = 0x7f0d005c;
  public static final int activity_center_view = 0x7f0d005d;
  public static final int activity_cloud_service_product_h5 = 0x7f0d005e;
  public static final int activity_cross_line_detection_new = 0x7f0d005f;
  public static final int activity_cruise_settings = 0x7f0d0060;
  public static final int activity_data_recharge = 0x7f0d0061;
  public static final int activity_delete_account = 0x7f0d0062;
  public static final int activity_delete_account_confirm = 0x7f0d0063;
  public static final int activity_delete_phone_account_confirm = 0x7f0d0064;
  public static final int activity_device_call_setting = 0x7f0d0065;
  public static final int activity_devices_smart_model_seting = 0x7f0d0066;
  public static final int activity_doorbell_firmware_upgrade = 0x7f0d0067;
  public static final int activity_doorbell_repeat_time = 0x7f0d0068;
  public static final int activity_doorbell_videos = 0x7f0d0069;
  /**
   * After 0x6a the next value in the list, on activity_face_introduce, is 0x6c. The values step by
   * one in most places but not all, so nothing should loop from one constant to another expecting
   * to visit every layout.
   */
  public static final int activity_dst_time = 0x7f0d006a;
  public static final int activity_face_introduce = 0x7f0d006c;
  public static final int activity_face_mark = 0x7f0d006d;
  public static final int activity_family_member_delete = 0x7f0d006e;
  public static final int activity_family_menber = 0x7f0d006f;
  public static final int activity_firmware_upgrade = 0x7f0d0070;
  public static final int activity_floodlight_videos = 0x7f0d0071;
  /**
   * This name breaks the alphabetical order of the names around it, yet its value 0x72 sits
   * between 0x71 and 0x73. The values follow declaration order here, not name order, so sorting
   * names alphabetically would not sort the values.
   */
  public static final int activity_zendevo_ring_bell = 0x7f0d0072;
  public static final int activity_gateway_accessories_setting = 0x7f0d0073;
  public static final int activity_gateway_alarm_phone_setting = 0x7f0d0074;
  public static final int activity_gateway_alarm_setting = 0x7f0d0075;
  public static final int activity_gateway_arming_setting = 0x7f0d0076;
  public static final int activity_gateway_defense_add = 0x7f0d0077;
  public static final int activity_gateway_defense_mode = 0x7f0d0078;
  public static final int activity_gateway_defense_repeat = 0x7f0d0079;
  public static final int activity_gateway_defense_setting = 0x7f0d007a;
  public static final int activity_gateway_detail = 0x7f0d007b;
  /**
   * A separate constant from activity_gateway_detail, one value higher (0x7c against 0x7b). Both
   * are plain ints, so the compiler cannot flag passing one where the other was meant.
   */
  public static final int activity_gateway_detail2 = 0x7f0d007c;
  public static final int activity_gateway_host_language = 0x7f0d007d;
  public static final int activity_gateway_setting = 0x7f0d007e;
  public static final int activity_gateway_version_num = 0x7f0d007f;
  public static final int activity_google_assistant_account_link = 0x7f0d0080;
  public static final int activity_h5_dialog = 0x7f0d0081;
  public static final int activity_home_popup = 0x7f0d0082;
  public static final int activity_human = 0x7f0d0083;
  public static final int activity_image_quality = 0x7f0d0084;
  public static final int activity_install_doorbell_video = 0x7f0d0085;
  public static final int activity_install_ringbell_video = 0x7f0d0086;
  public static final int activity_io_detection = 0x7f0d0087;
  public static final int activity_iot_device_scan_qr_code = 0x7f0d0088;
  public static final int activity_iot_doorbell_firmware_upgrade = 0x7f0d0089;
  public static final int activity_iot_firmware_upgrade = 0x7f0d008a;
  public static final int activity_iot_function_option_sec = 0x7f0d008b;
  public static final int activity_iot_preset_name_chose = 0x7f0d008c;
  public static final int activity_iot_scan_helper = 0x7f0d008d;
  public static final int activity_iot_silent_upgrade_info = 0x7f0d008e;
  public static final int activity_iot_silent_upgrade_setting = 0x7f0d008f;
  public static final int activity_ipc_record_mode_setting = 0x7f0d0090;
  public static final int activity_ipc_schedule = 0x7f0d0091;
  public static final int activity_ipcscan_code_tip = 0x7f0d0092;
  public static final int activity_ipcwi_fi_connection = 0x7f0d0093;
  public static final int activity_ivy_bluetooth_search = 0x7f0d0094;
  public static final int activity_legal_guild = 0x7f0d0095;
  public static final int activity_light_mode_switch_settings = 0x7f0d0096;
  public static final int activity_light_settings = 0x7f0d0097;
  public static final int activity_list_setting = 0x7f0d0098;
  public static final int activity_live_rtmp_details = 0x7f0d0099;
  public static final int activity_live_rtmp_seting = 0x7f0d009a;
  public static final int activity_live_video_view_nvr3 = 0x7f0d009b;
  public static final int activity_local_storage = 0x7f0d009c;
  public static final int activity_lock_screen_call = 0x7f0d009d;
  public static final int activity_login_authentication = 0x7f0d009e;
  public static final int activity_login_authentication_code = 0x7f0d009f;
  /**
   * Only the value reaches the callers. Since javac inlines static final ints, changing a value
   * here has no effect on already compiled callers until they are rebuilt. Callers compiled
   * against an older value keep the number they saw then.
   */
  public static final int activity_main = 0x7f0d00a0;
  public static final int activity_message_push_settings = 0x7f0d00a1;
  public static final int activity_motion_zones_light = 0x7f0d00a2;
  public static final int activity_my_coupon = 0x7f0d00a3;
  public static final int activity_new_add_device_choice_view = 0x7f0d00a4;
  public static final int activity_new_feature_introduction = 0x7f0d00a5;
  public static final int activity_ntp_time = 0x7f0d00a6;
  public static final int activity_nvr_association = 0x7f0d00a7;
  public static final int activity_nvr_schedule = 0x7f0d00a8;
  public static final int activity_nvr_sync_time = 0x7f0d00a9;
  public static final int activity_nvr_wireless = 0x7f0d00aa;
  public static final int activity_nvradd_device = 0x7f0d00ab;
  public static final int activity_nvradd_device_modify_name = 0x7f0d00ac;
  public static final int activity_nvradd_device_reset_state = 0x7f0d00ad;
  public static final int activity_nvradd_device_select_protocol = 0x7f0d00ae;
  public static final int activity_nvrchannel = 0x7f0d00af;
  public static final int activity_nvrchannel_info = 0x7f0d00b0;
  public static final int activity_nvrchannel_management = 0x7f0d00b1;
  public static final int activity_nvrfind_device = 0x7f0d00b2;
  public static final int activity_nvrmotion_detection_seting = 0x7f0d00b3;
  public static final int activity_nvrnight_vision_schedule = 0x7f0d00b4;
  public static final int activity_nvrnight_vision_setting = 0x7f0d00b5;
  public static final int activity_nvrrecording_schedule = 0x7f0d00b6;
  public static final int activity_nvrrecording_settings = 0x7f0d00b7;
  public static final int activity_nvrsesitivity = 0x7f0d00b8;
  public static final int activity_nvrwhite_light_schedule = 0x7f0d00b9;
  public static final int activity_power_frequency = 0x7f0d00ba;
  public static final int activity_power_status = 0x7f0d00bb;
  public static final int activity_precautions_for_use = 0x7f0d00bc;
  public static final int activity_ptzre_locate = 0x7f0d00bd;
  public static final int activity_radar_detection_direction = 0x7f0d00be;
  public static final int activity_radar_tracking_seting = 0x7f0d00bf;
  public static final int activity_reboot_device = 0x7f0d00c0;
  public static final int activity_record_mode_setting = 0x7f0d00c1;
  public static final int activity_report_disturb_time = 0x7f0d00c2;
  public static final int activity_reset_device = 0x7f0d00c3;
  public static final int activity_reset_ringbell = 0x7f0d00c4;
  public static final int activity_ring_notification = 0x7f0d00c5;
  public static final int activity_ringbell_security_setting = 0x7f0d00c6;
  /**
   * activity_ringtone (0xc7) and activity_ringtones on the next line (0xc8) differ by a single
   * letter in the name and by one in value. A typo between them still compiles and silently picks
   * the neighbouring layout.
   */
  public static final int activity_ringtone = 0x7f0d00c7;
  public static final int activity_ringtones = 0x7f0d00c8;
  public static final int activity_sdcard_settings = 0x7f0d00c9;
  public static final int activity_search_ai_messages = 0x7f0d00ca;
  public static final int activity_security_setting = 0x7f0d00cb;
  public static final int activity_security_setting_station = 0x7f0d00cc;
  public static final int activity_select_ai_classification = 0x7f0d00cd;
  public static final int activity_select_aitype = 0x7f0d00ce;
  public static final int activity_sensors = 0x7f0d00cf;
  public static final int activity_set_password = 0x7f0d00d0;
  public static final int activity_seting_ringbell_name = 0x7f0d00d1;
  public static final int activity_setmotion_zone_light_time = 0x7f0d00d2;
  public static final int activity_setting_maintain = 0x7f0d00d3;
  /**
   * The four setting wizard names run from 0xd4 through 0xd7. The first has no numeric suffix
   * while the rest carry 2, 3 and 4, so any mapping from a wizard page index must treat the first
   * page separately.
   */
  public static final int activity_setting_wizard = 0x7f0d00d4;
  public static final int activity_setting_wizard2 = 0x7f0d00d5;
  public static final int activity_setting_wizard3 = 0x7f0d00d6;
  public static final int activity_setting_wizard4 = 0x7f0d00d7;
  public static final int activity_share_ipc = 0x7f0d00d8;
  public static final int activity_share_with_family = 0x7f0d00d9;
  public static final int activity_share_with_family_detail = 0x7f0d00da;
  public static final int activity_share_with_stranger_detail = 0x7f0d00db;
  public static final int activity_sleep_mode_setting = 0x7f0d00dc;
  public static final int activity_smart_control_activity = 0x7f0d00dd;
  public static final int activity_smart_execute_log = 0x7f0d00de;
  public static final int activity_smart_review = 0x7f0d00df;
  public static final int activity_smart_review_introduce = 0x7f0d00e0;
  public static final int activity_smart_review_video_play = 0x7f0d00e1;
  public static final int activity_sound_detection = 0x7f0d00e2;
  public static final int activity_station_cloud_product_list = 0x7f0d00e3;
  public static final int activity_station_info = 0x7f0d00e4;
  public static final int activity_station_setting = 0x7f0d00e5;
  public static final int activity_strangers = 0x7f0d00e6;
  public static final int activity_sync_time = 0x7f0d00e7;
  public static final int activity_traditional_ring_bell = 0x7f0d00e8;
  public static final int activity_verification_code_login = 0x7f0d00e9;
  public static final int activity_video_guide = 0x7f0d00ea;
  public static final int activity_video_guide_play = 0x7f0d00eb;
  public static final int activity_wifi_detection = 0x7f0d00ec;
  /**
   * Name prefixes such as activity_, ada_, adapter_ and add_ do not get ranges of their own. This
   * entry, 0xed, directly follows the last activity_ name at 0xec. Code cannot classify a layout
   * by testing which numeric range its value falls in.
   */
  public static final int ada_cycle_plan_list = 0x7f0d00ed;
  public static final int ada_wifi = 0x7f0d00ee;
  public static final int adapter_alarm_list_header_view = 0x7f0d00ef;
  public static final int adapter_all_device_ipc_item = 0x7f0d00f0;
  public static final int adapter_device_banner_footer_list_view = 0x7f0d00f1;
  public static final int adapter_device_banner_header_list_view = 0x7f0d00f2;
  public static final int adapter_iot_device_gw_item = 0x7f0d00f3;
  public static final int adapter_iot_device_item = 0x7f0d00f4;
  public static final int adapter_iot_device_ringbell_item = 0x7f0d00f5;
  public static final int adapter_rule_list_foot_view = 0x7f0d00f6;
  public static final int adapter_rule_list_head_view = 0x7f0d00f7;
  public static final int adapter_smart_review_list_foot_view = 0x7f0d00f8;
  public static final int adapter_system_message_list_header_view = 0x7f0d00f9;
  /**
   * The digit in add_4g_ is part of the name as written. Java identifiers may contain digits after
   * the first character.
   */
  public static final int add_4g_apn_setting_view = 0x7f0d00fa;
  public static final int add_4g_device_no_sound_view = 0x7f0d00fb;
  public static final int add_alarm_host_accessories_bind_item = 0x7f0d00fc;
  public static final int add_bluetooth_item = 0x7f0d00fd;
  public static final int add_bluetooth_search_dialog = 0x7f0d00fe;
  public static final int add_camera_choose_way = 0x7f0d00ff;
  public static final int add_camera_control = 0x7f0d0100;
  public static final int add_camera_manual = 0x7f0d0101;
  public static final int add_camera_modifyaccount = 0x7f0d0102;
  public static final int add_camera_other_way = 0x7f0d0103;
  public static final int add_camera_reset = 0x7f0d0104;
  public static final int add_camera_video = 0x7f0d0105;
  public static final int add_camera_wifi_config = 0x7f0d0106;
  public static final int add_camera_wlan_search = 0x7f0d0107;
  public static final int add_camera_wlan_search_item = 0x7f0d0108;
  public static final int add_condition_view = 0x7f0d0109;
  public static final int add_device_about_wifi_dialog = 0x7f0d010a;
  public static final int add_device_fail_tip_dialog = 0x7f0d010b;
  /**
   * Three names from here carry tip suffixes 1 to 3 and take 0x10c to 0x10e. The three guide view
   * names that follow take 0x10f to 0x111. The two numbered series sit back to back but are still
   * separate constants with no shared base.
   */
  public static final int add_device_guide_tip1 = 0x7f0d010c;
  public static final int add_device_guide_tip2 = 0x7f0d010d;
  public static final int add_device_guide_tip3 = 0x7f0d010e;
  public static final int add_device_guide_view_1 = 0x7f0d010f;
  public static final int add_device_guide_view_2 = 0x7f0d0110;
  public static final int add_device_guide_view_3 = 0x7f0d0111;
  public static final int add_device_reset = 0x7f0d0112;
  public static final int add_favorite_places_dialog = 0x7f0d0113;
  public static final int add_generate_apn_qr_view = 0x7f0d0114;
  public static final int add_iot_device_control_view = 0x7f0d0115;
  public static final int add_iot_device_guide_2 = 0x7f0d0116;
  public static final int add_iot_device_guide_3 = 0x7f0d0117;
  public static final int add_iot_device_view = 0x7f0d0118;
  public static final int add_iot_device_wifi_config = 0x7f0d0119;
  public static final int add_ivy_bluetooth_item = 0x7f0d011a;
  public static final int add_ivy_device_control_view = 0x7f0d011b;
  public static final int add_ivy_device_type_choice_view = 0x7f0d011c;
  public static final int add_nvr_control = 0x7f0d011d;
  public static final int add_nvr_reset = 0x7f0d011e;
  public static final int add_ring_bell_step1_view = 0x7f0d011f;
  public static final int add_ringbell_step3_view = 0x7f0d0120;
  public static final int ai_classification_edit_item = 0x7f0d0121;
  /**
   * The plain head and the head_suspension variant each have their own value, 0x122 and 0x123. The
   * same pairing appears later for alarm_message_adapter_head and location_adapter_head.
   */
  public static final int ai_message_adapter_head = 0x7f0d0122;
  public static final int ai_message_adapter_head_suspension = 0x7f0d0123;
  public static final int alarm_area_zoom_view = 0x7f0d0124;
  public static final int alarm_binocular_area_setting_view = 0x7f0d0125;
  public static final int alarm_comfort_set = 0x7f0d0126;
  public static final int alarm_detection_activity = 0x7f0d0127;
  public static final int alarm_detection_smart_switch_item = 0x7f0d0128;
  public static final int alarm_detection_tip_dialog = 0x7f0d0129;
  public static final int alarm_message_adapter2 = 0x7f0d012a;
  public static final int alarm_message_adapter_head = 0x7f0d012b;
  public static final int alarm_message_adapter_head_suspension = 0x7f0d012c;
  public static final int alarm_message_pic_detail_dialog = 0x7f0d012d;
  public static final int alarm_message_video_detail_dialog = 0x7f0d012e;
  public static final int alarm_message_video_player_control_view = 0x7f0d012f;
  public static final int alarm_message_wheel_popupwin = 0x7f0d0130;
  public static final int alarm_privacy_occlusion_zoom_view = 0x7f0d0131;
  public static final int alarm_push_interval_duration_activity = 0x7f0d0132;
  public static final int alarm_recording_duratio_activity = 0x7f0d0133;
  public static final int alarm_smart_adapter_head = 0x7f0d0134;
  public static final int alarm_sound_setting_view = 0x7f0d0135;
  public static final int alert_cycle_activity = 0x7f0d0136;
  public static final int alert_cycle_schedule = 0x7f0d0137;
  public static final int alert_info_top = 0x7f0d0138;
  public static final int alert_sensitivity_activity = 0x7f0d0139;
  public static final int alexa_control_activity = 0x7f0d013a;
  public static final int alexa_name_update_activity = 0x7f0d013b;
  public static final int alexa_up_name_tip_dialog = 0x7f0d013c;
  /**
   * A name may start with a letter and contain digits in the middle, as here. The value follows on
   * directly from 0x13c.
   */
  public static final int b8k_ipc_item = 0x7f0d013d;
  public static final int b8k_station_list_item = 0x7f0d013e;
  public static final int binocular_live_fullscreen_swipe_help = 0x7f0d013f;
  public static final int binocular_live_fullscreen_zoom_help = 0x7f0d0140;
  public static final int binocular_live_video_menu_ptz = 0x7f0d0141;
  public static final int binocular_live_video_view = 0x7f0d0142;
  public static final int binocular_live_video_view_item = 0x7f0d0143;
  public static final int bootom_sheet_web_view = 0x7f0d0144;
  public static final int bpi_alarm_setting_view = 0x7f0d0145;
  public static final int bpi_video_setting_view = 0x7f0d0146;
  public static final int calendar_view = 0x7f0d0147;
  public static final int calendar_view_richmedia = 0x7f0d0148;
  public static final int camera_advanced_setting_view = 0x7f0d0149;
  public static final int camera_and_alert_type = 0x7f0d014a;
  public static final int camera_info = 0x7f0d014b;
  /**
   * camera_list (0x14c), camera_list_empty (0x14d) and camera_list_item (0x14e) share a stem but
   * each holds its own distinct value.
   */
  public static final int camera_list = 0x7f0d014c;
  public static final int camera_list_empty = 0x7f0d014d;
  public static final int camera_list_item = 0x7f0d014e;
  public static final int camera_setting = 0x7f0d014f;
  public static final int cloud_bpi_video_list_item = 0x7f0d0150;
  public static final int cloud_service_product_footer_bpi = 0x7f0d0151;
  public static final int cloud_service_product_group = 0x7f0d0152;
  public static final int cloud_service_product_header_bpi = 0x7f0d0153;
  public static final int cloud_video_list_item = 0x7f0d0154;
  public static final int cloud_video_play = 0x7f0d0155;
  public static final int cloud_video_play_bpi = 0x7f0d0156;
  public static final int comment_item = 0x7f0d0157;
  public static final int common_app_rate_dialog = 0x7f0d0158;
  public static final int common_cloudserver_dialog = 0x7f0d0159;
  public static final int common_confirm_device_sleep_dialog = 0x7f0d015a;
  public static final int common_confirm_dialog = 0x7f0d015b;
  public static final int common_confirm_dialog_newfunction = 0x7f0d015c;
  public static final int common_confirm_webview_dialog = 0x7f0d015d;
  public static final int common_edit_input = 0x7f0d015e;
  public static final int common_edit_text = 0x7f0d015f;
  public static final int common_favorable_guidance_dialog = 0x7f0d0160;
  public static final int common_heard_voice_tip_dialog = 0x7f0d0161;
  public static final int common_iot_edit_text = 0x7f0d0162;
  public static final int common_list_item_view = 0x7f0d0163;
  public static final int common_lowpower_countdown = 0x7f0d0164;
  public static final int common_member_item = 0x7f0d0165;
  public static final int common_no_password_tip_dialog = 0x7f0d0166;
  public static final int common_password_edit_input = 0x7f0d0167;
  /**
   * Use this name exactly as spelled. A field reference must match the declared identifier
   * character for character, or the caller fails to compile.
   */
  public static final int conmon_wheel_popupwin = 0x7f0d0168;
  public static final int count_down_panic_buying = 0x7f0d0169;
  public static final int coupon_code_activate_activity = 0x7f0d016a;
  public static final int coupon_code_result_activity = 0x7f0d016b;
  public static final int coupon_error_activity = 0x7f0d016c;
  public static final int create_ticket_camera_model_adapter = 0x7f0d016d;
  public static final int create_ticket_choose_camera = 0x7f0d016e;
  public static final int create_ticket_choose_problem = 0x7f0d016f;
  public static final int create_ticket_probleam_adapter = 0x7f0d0170;
  public static final int create_ticket_send_email = 0x7f0d0171;
  public static final int custom_ai_detection_introduce_view = 0x7f0d0172;
  public static final int custom_ai_detection_item = 0x7f0d0173;
  public static final int custom_ai_detection_view = 0x7f0d0174;
  public static final int custom_ai_manage_view = 0x7f0d0175;
  public static final int custom_ai_optimization_dialog = 0x7f0d0176;
  /**
   * The next name, date_chose, is 0x179, two above this entry's 0x177. Like the earlier single
   * skip, this keeps the sequence from being dense.
   */
  public static final int custom_ai_optimization_result_view = 0x7f0d0177;
  public static final int date_chose = 0x7f0d0179;
  public static final int default_definition_setting_view = 0x7f0d017a;
  public static final int definition_item = 0x7f0d017b;
  public static final int definition_list = 0x7f0d017c;
  public static final int delete_camera = 0x7f0d017d;
  /**
   * The next value, 0x18e on developer_debug_view, is 16 above this entry's 0x17e. That is the
   * first sizeable jump in the list.
   */
  public static final int delete_phone_account_dialog = 0x7f0d017e;
  public static final int developer_debug_view = 0x7f0d018e;
  public static final int device_4g_subscription_expires_dialog = 0x7f0d018f;
  public static final int device_breath_screen_setting = 0x7f0d0190;
  public static final int device_debug_activity = 0x7f0d0191;
  public static final int device_list_share_view = 0x7f0d0192;
  public static final int device_more_seting_item = 0x7f0d0193;
  public static final int device_share_invite_item = 0x7f0d0194;
  public static final int device_support_alexa_item = 0x7f0d0195;
  public static final int device_upgrade_tip_dialog = 0x7f0d0196;
  public static final int device_usage_setting_view = 0x7f0d0197;
  public static final int devices_smart_model_seting_item = 0x7f0d0198;
  public static final int dialog_app_theme_switch = 0x7f0d0199;
  public static final int dialog_authorize_migrate = 0x7f0d019a;
  public static final int dialog_buzzer_on = 0x7f0d019b;
  public static final int dialog_buzzer_switch = 0x7f0d019c;
  public static final int dialog_cancel_firmware_upgrade = 0x7f0d019d;
  public static final int dialog_charge_tip = 0x7f0d019e;
  public static final int dialog_common_confirm = 0x7f0d019f;
  public static final int dialog_definition_choose_bottom_view = 0x7f0d01a0;
  public static final int dialog_delete_account = 0x7f0d01a1;
  public static final int dialog_delete_cloud_video_confirm = 0x7f0d01a2;
  public static final int dialog_device_list_ipc_setting = 0x7f0d01a3;
  public static final int dialog_device_more_setting = 0x7f0d01a4;
  public static final int dialog_download_progress = 0x7f0d01a5;
  public static final int dialog_download_progress_view = 0x7f0d01a6;
  public static final int dialog_firmware_upgrade = 0x7f0d01a7;
  /**
   * dialog_force_firmware_upgrade (0x1a8) and dialog_firmware_upgrade just above (0x1a7) are
   * distinct constants. Choosing between them is up to the caller. Nothing in this class links the
   * two.
   */
  public static final int dialog_force_firmware_upgrade = 0x7f0d01a8;
  public static final int dialog_free_upgrade_tip = 0x7f0d01a9;
  public static final int dialog_from_bottom_view = 0x7f0d01aa;
  public static final int dialog_help_history_date_line = 0x7f0d01ab;
  public static final int dialog_help_history_slide_out = 0x7f0d01ac;
  public static final int dialog_help_history_zoom_in = 0x7f0d01ad;
  public static final int dialog_help_history_zoom_out = 0x7f0d01ae;
  public static final int dialog_inactive_camera = 0x7f0d01af;
  public static final int dialog_info_middle = 0x7f0d01b0;
  public static final int dialog_iot_rule_exe_succ_tip = 0x7f0d01b1;
  public static final int dialog_night_vision_bottom_view = 0x7f0d01b2;
  public static final int dialog_picture_selector_bottom_view = 0x7f0d01b3;
  public static final int dialog_prompt_installation = 0x7f0d01b4;
  public static final int dialog_schedule_repeat = 0x7f0d01b5;
  public static final int dialog_schedule_time = 0x7f0d01b6;
  public static final int dialog_sd_card_abnormal_remind = 0x7f0d01b7;
  public static final int dialog_setting_confirm = 0x7f0d01b8;
  public static final int dialog_share_notice_4live = 0x7f0d01b9;
  public static final int dialog_share_permission_tip = 0x7f0d01ba;
  public static final int dialog_share_upgrade_tip = 0x7f0d01bb;
  public static final int dialog_sos_add_contacter = 0x7f0d01bc;
  public static final int dialog_stop_share_confirm = 0x7f0d01bd;
  public static final int dialog_timeline_color_note = 0x7f0d01be;
  public static final int dialog_update_firmware = 0x7f0d01bf;
  public static final int dialog_update_iot_rule_name = 0x7f0d01c0;
  public static final int dialog_update_name = 0x7f0d01c1;
  public static final int dialog_vioce_record_bottom_view = 0x7f0d01c2;
  public static final int doorbell_alarm_area_zoom_view = 0x7f0d01c3;
  public static final int doorbell_live_video_view_item = 0x7f0d01c4;
  public static final int download_progress_view = 0x7f0d01c5;
  public static final int download_progress_view_bpi = 0x7f0d01c6;
  public static final int drop_down_item = 0x7f0d01c7;
  public static final int drop_down_list = 0x7f0d01c8;
  public static final int drop_down_pop_list = 0x7f0d01c9;
  public static final int dropbox_config = 0x7f0d01ca;
  public static final int dropbox_setting = 0x7f0d01cb;
  /**
   * The next value, 0x1d7, is 11 above this entry's 0x1cc. Counting entries between two names here
   * does not give the difference between their values.
   */
  public static final int emailinput = 0x7f0d01cc;
  public static final int face_detect_view = 0x7f0d01d7;
  public static final int face_family_members_item = 0x7f0d01d8;
  public static final int face_item_view = 0x7f0d01d9;
  public static final int face_manage_view = 0x7f0d01da;
  public static final int face_mark_dialog = 0x7f0d01db;
  public static final int face_mark_item = 0x7f0d01dc;
  public static final int face_strangers_head = 0x7f0d01dd;
  public static final int face_strangers_item = 0x7f0d01de;
  public static final int facedetection = 0x7f0d01df;
  public static final int family_members_delete_item = 0x7f0d01e0;
  public static final int famliy_member_delete_dialog = 0x7f0d01e1;
  public static final int faq_web_view = 0x7f0d01e2;
  public static final int fingerprint_unlock_dialog = 0x7f0d01e3;
  public static final int fingerprint_unlock_view = 0x7f0d01e4;
  public static final int forgetpwd_1 = 0x7f0d01e5;
  public static final int forgetpwd_2 = 0x7f0d01e6;
  public static final int forgetpwd_3 = 0x7f0d01e7;
  public static final int forgetpwd_verify_code_input = 0x7f0d01e8;
  public static final int fragment_alarm_message_view = 0x7f0d01e9;
  public static final int fragment_center_view = 0x7f0d01ea;
  public static final int fragment_cruise_setting = 0x7f0d01eb;
  public static final int fragment_mine = 0x7f0d01ec;
  public static final int fragment_smart = 0x7f0d01ed;
  public static final int free_cloud_service_detail = 0x7f0d01ee;
  public static final int free_cloud_service_dialog = 0x7f0d01ef;
  public static final int free_cloud_service_introduce = 0x7f0d01f0;
  /**
   * The next name, full_screen_ad_view, is 0x251, which is 0x60 or 96 above this entry's 0x1f1. It
   * is the largest single jump in the table. The full list covers 0x1c through 0x3a8, a span of
   * 909 values, and 698 names fill it. So 211 values in that span belong to no field here.
   */
  public static final int free_service_list_item = 0x7f0d01f1;
  public static final int full_screen_ad_view = 0x7f0d0251;
  public static final int general_activity = 0x7f0d0252;
  public static final int general_msg_subscription_item = 0x7f0d0253;
  public static final int gesture_lock_set_view = 0x7f0d0254;
  public static final int gesture_unlock_view = 0x7f0d0255;
  public static final int head_list_vertical = 0x7f0d0256;
  public static final int home_and_device_sharing_view = 0x7f0d0257;
  public static final int home_smart_recognition_view_1 = 0x7f0d0258;
  public static final int home_smart_recognition_view_2 = 0x7f0d0259;
  public static final int home_smart_recognition_view_3 = 0x7f0d025a;
  public static final int hot_spot_already_connect_view = 0x7f0d025b;
  public static final int hot_spot_connecting_view = 0x7f0d025c;
  public static final int hot_spot_device_item = 0x7f0d025d;
  public static final int hot_spot_device_reset_view = 0x7f0d025e;
  public static final int hot_spot_factory_config_view = 0x7f0d025f;
  public static final int hot_spot_ready_connect_view = 0x7f0d0260;
  public static final int human_detect_advance = 0x7f0d0261;
  public static final int human_detect_introduce_view = 0x7f0d0262;
  public static final int human_detect_one = 0x7f0d0263;
  public static final int human_detected_item = 0x7f0d0264;
  /**
   * The next value, 0x26a, is 5 above this entry's 0x265. The values keep rising strictly, which
   * is what guarantees no two names collide.
   */
  public static final int humility_detection = 0x7f0d0265;
  public static final int intelligent_detection_view = 0x7f0d026a;
  public static final int intelligent_recognition_switch_item = 0x7f0d026b;
  public static final int intelligent_recognition_view = 0x7f0d026c;
  public static final int iot_common_function_list_view = 0x7f0d026d;
  public static final int iot_common_item_image_view = 0x7f0d026e;
  public static final int iot_common_item_seekbar_view = 0x7f0d026f;
  public static final int iot_common_item_switch_view = 0x7f0d0270;
  public static final int iot_common_item_text_icon_view = 0x7f0d0271;
  public static final int iot_common_item_text_view = 0x7f0d0272;
  public static final int iot_common_list_view = 0x7f0d0273;
  public static final int iot_device_option_item = 0x7f0d0274;
  public static final int iot_device_option_view = 0x7f0d0275;
  public static final int iot_function_option_item = 0x7f0d0276;
  public static final int iot_function_option_view = 0x7f0d0277;
  public static final int iot_navigate_bar = 0x7f0d0278;
  public static final int iot_rule_automation_item = 0x7f0d0279;
  public static final int iot_rule_automation_view = 0x7f0d027a;
  public static final int iot_rule_effective_period_view = 0x7f0d027b;
  public static final int iot_rule_list_view = 0x7f0d027c;
  public static final int iot_rule_manage_condition_item = 0x7f0d027d;
  public static final int iot_rule_manage_view = 0x7f0d027e;
  public static final int iot_rule_tap_to_run_item = 0x7f0d027f;
  public static final int iot_rule_tap_to_run_view = 0x7f0d0280;
  public static final int iot_tsl_basic_type_view = 0x7f0d0281;
  public static final int ipc_info_save_qr_code_view = 0x7f0d0282;
  public static final int ipc_service_expired_tip_dialog = 0x7f0d0283;
  /**
   * Names beginning item_ run alphabetically from here and their values keep rising one at a time
   * up to item_view_pager_nvr at 0x299.
   */
  public static final int item_add_bpi_vp = 0x7f0d0284;
  public static final int item_add_device_choice = 0x7f0d0285;
  public static final int item_alarm_message_horizontal1 = 0x7f0d0286;
  public static final int item_alarm_message_horizontal2 = 0x7f0d0287;
  public static final int item_base_station_list = 0x7f0d0288;
  public static final int item_bpi_setting = 0x7f0d0289;
  public static final int item_cloud_product = 0x7f0d028a;
  public static final int item_cloud_product_space = 0x7f0d028b;
  public static final int item_day = 0x7f0d028c;
  public static final int item_drop_down_pop = 0x7f0d028d;
  public static final int item_family_member = 0x7f0d028e;
  public static final int item_gateway_sub_device = 0x7f0d028f;
  public static final int item_gw_arming_repeat = 0x7f0d0290;
  public static final int item_gw_arming_time = 0x7f0d0291;
  public static final int item_gw_sub_device_setting = 0x7f0d0292;
  public static final int item_iot_prese_name = 0x7f0d0293;
  public static final int item_list_setting = 0x7f0d0294;
  public static final int item_manage_camera = 0x7f0d0295;
  public static final int item_schedule_date_foot_view = 0x7f0d0296;
  public static final int item_schedule_delete = 0x7f0d0297;
  public static final int item_share_member = 0x7f0d0298;
  public static final int item_view_pager_nvr = 0x7f0d0299;
  public static final int ivy_live_call_menu_ptz = 0x7f0d029a;
  public static final int ivy_live_video_menu_ptz = 0x7f0d029b;
  public static final int ivy_live_video_preset_view = 0x7f0d029c;
  public static final int ivy_live_video_view = 0x7f0d029d;
  public static final int ivy_preset_item_pic_view = 0x7f0d029e;
  /**
   * Jumps follow here: this entry is 0x29f, lay_internal_img is 0x2a5 and the entry after that is
   * 0x2a7. Neighbouring names can be separated by gaps of different widths.
   */
  public static final int ivy_share_ipc_view = 0x7f0d029f;
  public static final int lay_internal_img = 0x7f0d02a5;
  public static final int layout_motion_zones_flood_light = 0x7f0d02a7;
  public static final int layout_motion_zones_spot_light = 0x7f0d02a8;
  public static final int layout_pre_bpi = 0x7f0d02a9;
  public static final int light_vision_setting_view = 0x7f0d02aa;
  public static final int live_cloud_service_dialog = 0x7f0d02ab;
  public static final int live_navigate_bar = 0x7f0d02ac;
  public static final int live_switch_devices_dialog = 0x7f0d02ad;
  public static final int live_switch_devices_item = 0x7f0d02ae;
  public static final int live_video_call_view = 0x7f0d02af;
  public static final int live_video_full_screen_menu_view = 0x7f0d02b0;
  public static final int live_video_graphicsseting_fragment = 0x7f0d02b1;
  public static final int live_video_graphicsseting_item = 0x7f0d02b2;
  public static final int live_video_menu_lightning = 0x7f0d02b3;
  public static final int live_video_menu_more_func = 0x7f0d02b4;
  public static final int live_video_menu_more_func_bpi = 0x7f0d02b5;
  public static final int live_video_menu_ptz = 0x7f0d02b6;
  public static final int live_video_modify_account = 0x7f0d02b7;
  public static final int live_video_more_detect_switch = 0x7f0d02b8;
  public static final int live_video_more_mirror_flip = 0x7f0d02b9;
  public static final int live_video_more_nightvision_switch = 0x7f0d02ba;
  public static final int live_video_more_nightvision_switch_bpi = 0x7f0d02bb;
  public static final int live_video_preset_view = 0x7f0d02bc;
  public static final int live_video_ptz_view = 0x7f0d02bd;
  public static final int live_video_snap_pop = 0x7f0d02be;
  /**
   * The bpi and nvr variants of live_video_view_item and live_video_view_bpi each hold their own
   * value. Code that picks a layout by device kind must hold an explicit choice of constant for
   * each kind, since no value can be worked out from another.
   */
  public static final int live_video_view_bpi = 0x7f0d02bf;
  public static final int live_video_view_item = 0x7f0d02c0;
  public static final int live_video_view_item_bpi = 0x7f0d02c1;
  public static final int live_video_view_item_nvr = 0x7f0d02c2;
  public static final int livevideo_faq = 0x7f0d02c3;
  public static final int load_more_view = 0x7f0d02c4;
  public static final int loadactivity = 0x7f0d02c5;
  public static final int locating = 0x7f0d02c6;
  public static final int location_adapter_head = 0x7f0d02c7;
  public static final int location_adapter_head_suspension = 0x7f0d02c8;
  public static final int login_choise = 0x7f0d02c9;
  public static final int login_manager = 0x7f0d02ca;
  /**
   * The next value, 0x2d1 on main_bar, is 6 above this entry's 0x2cb. The entry after main_bar,
   * member_drop_down_item, jumps again to 0x2e0, 15 above it.
   */
  public static final int loginactivity = 0x7f0d02cb;
  public static final int main_bar = 0x7f0d02d1;
  public static final int member_drop_down_item = 0x7f0d02e0;
  public static final int member_drop_down_list = 0x7f0d02e1;
  public static final int message_filter_item = 0x7f0d02e2;
  public static final int message_filter_popupwin = 0x7f0d02e3;
  public static final int mine_intelligent_ai_view = 0x7f0d02e4;
  public static final int modify_account_info = 0x7f0d02e5;
  public static final int modify_account_name = 0x7f0d02e6;
  public static final int modify_account_password = 0x7f0d02e7;
  public static final int modify_ai_custom_detection_dialog = 0x7f0d02e8;
  public static final int modify_ai_custom_detection_item = 0x7f0d02e9;
  public static final int modify_hotspot_password_view = 0x7f0d02ea;
  public static final int motion_detection_tip_dialog = 0x7f0d02eb;
  /**
   * multi_device_live_video_item follows at 0x30d, which is 0x21 or 33 above this entry's 0x2ec.
   */
  public static final int motion_zones_dialog = 0x7f0d02ec;
  public static final int multi_device_live_video_item = 0x7f0d030d;
  public static final int multi_device_live_video_view = 0x7f0d030e;
  public static final int navigate_bar = 0x7f0d030f;
  public static final int night_vision_setting = 0x7f0d0310;
  /**
   * notification_call follows at 0x314 and nvr_alarm_area_zoom_view at 0x322. Two jumps in a row,
   * of 3 and of 14.
   */
  public static final int nightvision_collapsing_view = 0x7f0d0311;
  public static final int notification_call = 0x7f0d0314;
  public static final int nvr_alarm_area_zoom_view = 0x7f0d0322;
  public static final int nvr_chanel_management_item = 0x7f0d0323;
  public static final int nvr_firmware_upgrade = 0x7f0d0324;
  public static final int nvr_hardware_setting = 0x7f0d0325;
  public static final int nvr_ipc_firmware_upgrade = 0x7f0d0326;
  public static final int nvr_ipc_motion_detection_view = 0x7f0d0327;
  public static final int nvr_ipc_setting_view = 0x7f0d0328;
  public static final int nvr_list_item = 0x7f0d0329;
  public static final int nvr_live_video_menu_lightning = 0x7f0d032a;
  public static final int nvr_live_video_menu_ptz = 0x7f0d032b;
  /**
   * nvr_play_back_item, nvr_sd_playback and the two following nvr_sd_playback names take four
   * consecutive values, 0x32c through 0x32f.
   */
  public static final int nvr_play_back_item = 0x7f0d032c;
  public static final int nvr_sd_playback = 0x7f0d032d;
  public static final int nvr_sd_playback_timeline_view = 0x7f0d032e;
  public static final int nvr_sd_playback_view = 0x7f0d032f;
  public static final int nvr_setting = 0x7f0d0330;
  public static final int one_doorbell_call_view = 0x7f0d0331;
  public static final int one_touch_call_view = 0x7f0d0332;
  public static final int operational_activities_dialog = 0x7f0d0333;
  public static final int pament_result_handle = 0x7f0d0334;
  public static final int panic_buying_view = 0x7f0d0335;
  public static final int passwordinput = 0x7f0d0336;
  /**
   * The next value, 0x33a, is 3 above this entry's 0x337.
   */
  public static final int photo_album_activity = 0x7f0d0337;
  public static final int playback_manage_view = 0x7f0d033a;
  public static final int popup_dialog = 0x7f0d033b;
  public static final int popwindow_hot_spot_factory_config_tip_view = 0x7f0d033c;
  public static final int preset_item_pic_view = 0x7f0d033d;
  public static final int privacy_agreement_again_dialog = 0x7f0d033e;
  public static final int privacy_agreement_dialog = 0x7f0d033f;
  public static final int progressdialog = 0x7f0d0340;
  public static final int promotion_ad_view = 0x7f0d0341;
  public static final int pull_down_view = 0x7f0d0342;
  public static final int pull_to_refresh_header_vertical = 0x7f0d0343;
  public static final int radar_detection_tip_dialog = 0x7f0d0344;
  public static final int red_blue_lights_area_zoom_view = 0x7f0d0345;
  /**
   * register_1 and register_2 take 0x346 and 0x347. Here the numbered pair does happen to be
   * consecutive, unlike the outdoor guide pair near the top, so the suffix alone cannot be relied
   * on either way.
   */
  public static final int register_1 = 0x7f0d0346;
  public static final int register_2 = 0x7f0d0347;
  public static final int register_drop_down_item = 0x7f0d0348;
  public static final int register_drop_down_list = 0x7f0d0349;
  public static final int register_edit_input = 0x7f0d034a;
  public static final int ringbell_duration_activity = 0x7f0d034b;
  public static final int ringbell_info = 0x7f0d034c;
  public static final int ringbell_modify_account = 0x7f0d034d;
  public static final int ringbell_night_light_activity = 0x7f0d034e;
  public static final int ringbell_prompt_light_activity = 0x7f0d034f;
  public static final int ringbell_sound_wave_activity = 0x7f0d0350;
  public static final int ringtone_duration_activity = 0x7f0d0351;
  public static final int roll_activity = 0x7f0d0352;
  public static final int roll_browser_activity = 0x7f0d0353;
  public static final int roll_date_pop_list = 0x7f0d0354;
  public static final int roll_fragment = 0x7f0d0355;
  public static final int roll_item_footer = 0x7f0d0356;
  public static final int roll_item_title = 0x7f0d0357;
  public static final int roll_item_view = 0x7f0d0358;
  public static final int roll_video_player_control_view = 0x7f0d0359;
  public static final int roll_video_player_view = 0x7f0d035a;
  public static final int rtmp_seting_item = 0x7f0d035b;
  public static final int rule_engine_manage_view = 0x7f0d035c;
  public static final int scan_generate_qr_activity = 0x7f0d035d;
  public static final int scan_instruction_activity = 0x7f0d035e;
  public static final int scan_qr_code_help_dialog = 0x7f0d035f;
  /**
   * schedule_recording_view follows at 0x368, 8 above this entry's 0x360.
   */
  public static final int scan_reset_activity = 0x7f0d0360;
  public static final int schedule_recording_view = 0x7f0d0368;
  public static final int sd_card_info_view = 0x7f0d0369;
  public static final int sd_card_storage_stream_set_view = 0x7f0d036a;
  /**
   * sd_playback, sd_playback_new and sd_playback_timeline are three separate constants, 0x36b to
   * 0x36d. A name with _new does not replace the older one here. Both remain available.
   */
  public static final int sd_playback = 0x7f0d036b;
  public static final int sd_playback_new = 0x7f0d036c;
  public static final int sd_playback_timeline = 0x7f0d036d;
  public static final int sd_type_dropdown = 0x7f0d036e;
  public static final int sd_video_list_item = 0x7f0d036f;
  public static final int select_ai_classification_item = 0x7f0d0370;
  /**
   * sensor_list_item follows at 0x375, 4 above this entry's 0x371.
   */
  public static final int select_ai_type_item = 0x7f0d0371;
  public static final int sensor_list_item = 0x7f0d0375;
  public static final int set_family_face_dialog = 0x7f0d0376;
  public static final int set_time_wheel_popupwin = 0x7f0d0377;
  public static final int setting_network = 0x7f0d0378;
  public static final int setting_network_no_wifi_footer = 0x7f0d0379;
  public static final int share_camera_code_input = 0x7f0d037a;
  public static final int share_camera_days_dialog = 0x7f0d037b;
  public static final int share_camera_detail = 0x7f0d037c;
  public static final int share_camera_view = 0x7f0d037d;
  public static final int share_code_validate_view = 0x7f0d037e;
  public static final int share_device_list_item = 0x7f0d037f;
  public static final int share_member_item = 0x7f0d0380;
  public static final int share_nvr_live_video_view = 0x7f0d0381;
  public static final int share_with_qr_code_detail_view = 0x7f0d0382;
  public static final int share_with_qr_code_view = 0x7f0d0383;
  public static final int smart_execute_log_head = 0x7f0d0384;
  public static final int smart_execute_log_item = 0x7f0d0385;
  public static final int smart_execute_log_item_device = 0x7f0d0386;
  public static final int smart_review_item_adapter = 0x7f0d0387;
  public static final int smart_review_list_empty = 0x7f0d0388;
  public static final int smart_switch_horizontal_item = 0x7f0d0389;
  public static final int specific_location_popupwin = 0x7f0d038a;
  public static final int specify_detection_area_dialog = 0x7f0d038b;
  public static final int station_bpi_list_view = 0x7f0d038c;
  /**
   * support_web_view follows at 0x38f, 2 above this entry's 0x38d.
   */
  public static final int support_activity = 0x7f0d038d;
  public static final int support_web_view = 0x7f0d038f;
  public static final int system_message_item = 0x7f0d0390;
  public static final int system_message_list = 0x7f0d0391;
  public static final int temperature_detection = 0x7f0d0392;
  public static final int third_ad_draw_list_item = 0x7f0d0393;
  public static final int tip_custom = 0x7f0d0394;
  public static final int toast_ptz_to_edge = 0x7f0d0395;
  public static final int traditional_ring_bell_dialog = 0x7f0d0396;
  public static final int trigger_interval_activity = 0x7f0d0397;
  public static final int trouble_shooting = 0x7f0d0398;
  public static final int upgrade_custom_ai_service_dialog = 0x7f0d0399;
  public static final int verify_account_view = 0x7f0d039a;
  /**
   * video_double_speed_dialog and video_double_speed_item sit at 0x39b and 0x39c.
   * video_live_double_speed_item comes after them at 0x39e, with video_download_progress_view
   * between.
   */
  public static final int video_double_speed_dialog = 0x7f0d039b;
  public static final int video_double_speed_item = 0x7f0d039c;
  public static final int video_download_progress_view = 0x7f0d039d;
  public static final int video_live_double_speed_item = 0x7f0d039e;
  public static final int video_player_control_view = 0x7f0d039f;
  public static final int view_setting_select_item = 0x7f0d03a0;
  public static final int view_sidebar_layout = 0x7f0d03a1;
  public static final int voice_leave_message_view = 0x7f0d03a2;
  public static final int voice_message_method_view = 0x7f0d03a3;
  public static final int voice_message_setting_view = 0x7f0d03a4;
  public static final int webview_main = 0x7f0d03a5;
  public static final int webview_newfeature = 0x7f0d03a6;
  public static final int white_light_setting = 0x7f0d03a7;
  /**
   * Highest value in the table. Its low half 0x3a8 is 936, so its full value is 2131558400 plus
   * 936, which is 2131559336. All values fit well inside the positive int range, so no comparison
   * or subtraction between two of them overflows.
   */
  public static final int wifi_dialog = 0x7f0d03a8;

  /**
   * Private and empty, so no code outside this class can create an instance. All access goes
   * through the static fields, which need no object.
   */
  private R$layout() {}
}
