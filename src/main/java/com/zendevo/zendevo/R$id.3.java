/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * methods and no state beyond those fields. Other code reads a field such as tb_led or
 * sv_camera_preview by name to get its number. Each field is a compile-time constant, so a caller
 * in another class gets the number copied in when that caller is compiled. Short comments mark
 * loose prefix groups, but source order is not numeric order: the lower rl group and the lone
 * rl_my_plan_order_list sit below the tb group yet hold smaller values. Within a run, values rise
 * as the names sort by character code, and some numbers in a run go unused.
 */
package com.zendevo.zendevo;

/**
 * Being final, the class can't be subclassed to add or hide fields. It declares no constructor, so
 * the default one applies, but every member is static and is reached through the class name.
 * Because each value is a constant expression, a field can serve as a switch case label. Editing a
 * value here changes callers in other classes only when they are recompiled, since they hold the
 * copied number.
 */
public final class R$id {
//rl
    public static final int rl_my_plan_order_list = 2131364618;

    //s
    public static final int s_cancel = 2131364699;

    /**
     * s_cancel, s_confirm and s_drop_out take 2131364699, 2131364700 and 2131364701, so these
     * three names hold consecutive values.
     */
    public static final int s_confirm = 2131364700;


    public static final int s_drop_out = 2131364701;

    /**
     * save (2131364702) comes right after s_drop_out because '_' has a lower character code than
     * 'a'. Every s_ name therefore sorts ahead of save and save_area.
     */
    public static final int save = 2131364702;

    /**
     * The next declared value is sb_brightness at 2131364707. No field in this class holds
     * 2131364704 through 2131364706, so code must not assume that neighbouring fields differ by
     * one.
     */
    public static final int save_area = 2131364703;

    //sb
    public static final int sb_brightness = 2131364707;

    /**
     * sb_common_property_value (2131364708) and tb_common_property_value (2131364889) share a
     * suffix but hold different numbers. A lookup by one name never matches the other.
     */
    public static final int sb_common_property_value = 2131364708;

    public static final int sb_contrast = 2131364709;

    public static final int sb_hue = 2131364710;

    public static final int sb_progress = 2131364711;

    /**
     * sb_progress_nvr is 2131364712, one above sb_progress at 2131364711. A name that is a prefix
     * of another sorts first, so the longer name takes the next value.
     */
    public static final int sb_progress_nvr = 2131364712;

    public static final int sb_saturation = 2131364713;

    public static final int sb_sensitivity = 2131364714;

    public static final int sb_sharpness = 2131364715;

    public static final int sb_speak_volume = 2131364716;

    public static final int sb_volume = 2131364717;

    //scan
    public static final int scan_code = 2131364720;

    /**
     * scan_code_gif is 2131364721 and scan_the_qr_code is 2131364723. No field here holds
     * 2131364722, so the scan values are not a contiguous range.
     */
    public static final int scan_code_gif = 2131364721;

    public static final int scan_the_qr_code = 2131364723;
    //sche
    public static final int sche_tab = 2131364739;

    public static final int sche_tab_ipc = 2131364740;

    /**
     * schedule_repeat_arrow (2131364741) follows sche_tab_ipc (2131364740) because after "sche"
     * the '_' code is lower than 'd'.
     */
    public static final int schedule_repeat_arrow = 2131364741;

    /**
     * The seven day fields run from 2131364742 to 2131364748 in alphabetical order: fri, mon, sat,
     * sun, thu, tue, wed. They are not in week order. For example, mon is 2131364743 and tue is
     * 2131364747, so mapping a weekday index to a field by adding an offset to one of them gives
     * the wrong box. Each day has to be named explicitly.
     */
    public static final int schedule_repeat_cb_fri = 2131364742;

    public static final int schedule_repeat_cb_mon = 2131364743;

    public static final int schedule_repeat_cb_sat = 2131364744;

    public static final int schedule_repeat_cb_sun = 2131364745;

    public static final int schedule_repeat_cb_thu = 2131364746;

    public static final int schedule_repeat_cb_tue = 2131364747;

    public static final int schedule_repeat_cb_wed = 2131364748;
    public static final int schedule_splite_line_1 = 2131364749;
    public static final int schedule_time_container = 2131364750;
    public static final int schedule_time_container_ipc = 2131364751;
    public static final int scroll_view = 2131364757;
    /**
     * scroll_view (2131364757) and scrollview (2131364759) differ only by an underscore but hold
     * distinct values, so each refers to its own identifier.
     */
    public static final int scrollview = 2131364759;
    public static final int sd_sfv = 2131364760;
    public static final int sd_video_frame = 2131364761;
    public static final int sdcard_setting_format = 2131364762;
    public static final int search_bluetooth_no_device = 2131364765;
    public static final int search_bluetooth_no_permissions = 2131364766;
    public static final int see_details = 2131364779;
    public static final int see_video = 2131364780;

    //seekbar
    public static final int seekbar = 2131364781;
    public static final int select_aitype_tip = 2131364782;
    public static final int sensor_list = 2131364786;
    public static final int sensor_name = 2131364787;
    public static final int service_expired_tip = 2131364788;
    public static final int shape_zones = 2131364789;
    /**
     * shape_zones1 through shape_zones4 hold 2131364790 to 2131364793, one step per digit above
     * shape_zones at 2131364789. Arithmetic such as shape_zones plus 3 matches shape_zones3 only
     * for the values as written here.
     */
    public static final int shape_zones1 = 2131364790;
    public static final int shape_zones2 = 2131364791;
    public static final int shape_zones3 = 2131364792;
    public static final int shape_zones4 = 2131364793;
    public static final int share = 2131364794;
    public static final int share_code_detail_layout = 2131364795;
    public static final int show_always = 2131364800;
    public static final int show_on_touch = 2131364801;
    public static final int sidebar = 2131364802;


    //sl
    public static final int sl_arming_time = 2131364805;
    public static final int sl_condition = 2131364806;
    public static final int sl_message_setting_custom = 2131364807;
    public static final int sl_share_member = 2131364808;
    public static final int sl_tap_to_run = 2131364809;
    public static final int smart_guide_tip = 2131364811;
    public static final int smart_model_seting_tip = 2131364812;
    public static final int sortView = 2131364817;
    public static final int sp_between_date_seven = 2131364818;
    public static final int specific_date = 2131364821;
    public static final int spotlight = 2131364825;
    public static final int square = 2131364828;
    public static final int start_test = 2131364837;
    public static final int stat_tv = 2131364838;
    public static final int status_bar_view = 2131364842;
    public static final int submit = 2131364846;
    /**
     * subscription_expires_tip1, tip2 and tip3 hold the consecutive values 2131364849, 2131364850
     * and 2131364851, in the order of their trailing digit.
     */
    public static final int subscription_expires_tip1 = 2131364849;
    public static final int subscription_expires_tip2 = 2131364850;
    public static final int subscription_expires_tip3 = 2131364851;
    public static final int sv_all_device_ipc_item = 2131364854;
    public static final int sv_camera_preview = 2131364855;
    public static final int sv_live_video_other_menu = 2131364856;
    public static final int sv_schedule_time = 2131364857;
    public static final int sv_schedule_time_ipc = 2131364858;
    public static final int synchronize_to_all_cchannels = 2131364859;

    //tb
    public static final int tb_ada_push = 2131364874;
    public static final int tb_alarm_linkage = 2131364875;
    public static final int tb_alarm_messages = 2131364876;
    public static final int tb_arming_enable = 2131364877;
    public static final int tb_audio = 2131364878;
    public static final int tb_auto_accept_call = 2131364879;
    public static final int tb_auto_reboot = 2131364880;
    public static final int tb_auto_sync = 2131364881;
    public static final int tb_automatic_calibration = 2131364882;
    public static final int tb_automatic_firmware_update = 2131364883;
    public static final int tb_automatic_upgrade = 2131364884;
    public static final int tb_automation_rule = 2131364885;
    public static final int tb_bounding_box = 2131364886;
    public static final int tb_call_notification = 2131364887;
    public static final int tb_camera_onvif = 2131364888;
    public static final int tb_common_property_value = 2131364889;
    public static final int tb_control_device = 2131364890;
    public static final int tb_control_payback = 2131364891;
    public static final int tb_cruise_control = 2131364892;
    public static final int tb_cruise_switch = 2131364893;
    public static final int tb_custom_ai_status = 2131364894;
    public static final int tb_detect_motion_switch = 2131364895;
    public static final int tb_detection = 2131364896;
    public static final int tb_detection_human = 2131364897;
    public static final int tb_device_animal_recognition = 2131364898;
    public static final int tb_device_audio_collection = 2131364899;
    public static final int tb_device_face_detection = 2131364900;
    public static final int tb_device_face_recognition = 2131364901;
    public static final int tb_device_local_ai_areaDetection = 2131364902;
    public static final int tb_device_local_ai_crossBorderDetection = 2131364903;
    public static final int tb_device_local_ai_humanDetection = 2131364904;
    public static final int tb_device_local_ai_illegalParkingDetection = 2131364905;
    public static final int tb_device_local_ai_vehicleDetection = 2131364906;
    public static final int tb_device_local_ai_videoOcclusionDetection = 2131364907;
    public static final int tb_device_package_recognition = 2131364908;
    public static final int tb_drop_box_switch = 2131364909;




    /**
     * tb_enable_overwrite is 2131364910, directly after tb_drop_box_switch at 2131364909. The
     * blank lines above mark no break in the numbering.
     */
    public static final int tb_enable_overwrite = 2131364910;
    public static final int tb_except_for_doorbell_calls = 2131364911;
    public static final int tb_face_do_not_disturb = 2131364912;
    public static final int tb_fingerprint_switch = 2131364913;
    public static final int tb_gateway_alarm_call = 2131364914;
    public static final int tb_gesture_switch = 2131364915;
    public static final int tb_hdr = 2131364916;
    public static final int tb_horizontal_flip = 2131364917;
    public static final int tb_human_recognition = 2131364918;
    public static final int tb_humanoid_tracking = 2131364919;
    public static final int tb_intelligent_speaker = 2131364920;
    public static final int tb_io_output_switch = 2131364921;
    public static final int tb_led = 2131364922;
    public static final int tb_list_item_switch = 2131364923;
    public static final int tb_login_authentication = 2131364924;
    public static final int tb_mail_subs = 2131364925;
    /**
     * tb_manage_subs_mode_1 (2131364926) and tb_manage_subs_mode_2 (2131364927) are two separate
     * identifiers, not one value with a mode argument.
     */
    public static final int tb_manage_subs_mode_1 = 2131364926;
    public static final int tb_manage_subs_mode_2 = 2131364927;
    public static final int tb_message_notification = 2131364928;
    public static final int tb_night_lamp = 2131364929;
    public static final int tb_night_light = 2131364930;
    public static final int tb_notification_prompt_words = 2131364931;
    public static final int tb_nvr = 2131364932;
    public static final int tb_nvr_motion_detection = 2131364933;
    public static final int tb_open_hard_decode_switch = 2131364934;
    public static final int tb_open_qr_code_save = 2131364935;
    public static final int tb_overwrite_switch = 2131364936;
    public static final int tb_people_counting = 2131364937;
    public static final int tb_personal_ad_switch = 2131364938;
    public static final int tb_prompt_battery_low = 2131364939;
    public static final int tb_prompt_light = 2131364940;
    public static final int tb_prompt_phone_network_error = 2131364941;
    public static final int tb_prompt_power_failure = 2131364942;
    public static final int tb_prompt_subdev_low_battery = 2131364943;
    public static final int tb_prompt_voice = 2131364944;
    public static final int tb_prompt_wifi_error = 2131364945;
    public static final int tb_prompt_window_open_close = 2131364946;
    public static final int tb_push_promotion = 2131364947;
    public static final int tb_radar = 2131364948;
    public static final int tb_record_full_strategy = 2131364949;
    public static final int tb_record_switch = 2131364950;
    public static final int tb_recording_sound = 2131364951;
    public static final int tb_red_blue_lights_linkage = 2131364952;
    public static final int tb_report_disturb_enable = 2131364953;
    public static final int tb_ringtone_notification_switch = 2131364954;
    public static final int tb_rotation_flip = 2131364955;
    public static final int tb_schedule_enable = 2131364956;
    public static final int tb_schedule_record_enable = 2131364957;
    public static final int tb_schedule_restart = 2131364958;
    public static final int tb_setting_arming = 2131364959;
    public static final int tb_share_camera_switch = 2131364960;
    public static final int tb_show_camera_name = 2131364961;
    public static final int tb_show_humiture = 2131364962;
    public static final int tb_show_network_autoadapt = 2131364963;
    public static final int tb_show_time = 2131364964;
    public static final int tb_sleep_switch = 2131364965;
    public static final int tb_smart_detection = 2131364966;
    public static final int tb_smarts_witch = 2131364967;
    public static final int tb_smarttrackingconfig = 2131364968;
    public static final int tb_status_led = 2131364969;
    public static final int tb_switch_alexa = 2131364970;
    public static final int tb_switch_google_home = 2131364971;
    public static final int tb_time_dst = 2131364972;
    public static final int tb_tip_voice = 2131364973;
    public static final int tb_vehicle_recognition = 2131364974;
    public static final int tb_vertical_flip = 2131364975;
    public static final int tb_voice_message = 2131364976;
    public static final int tb_voice_recording_alarm = 2131364977;
    public static final int tb_voice_recording_schedule = 2131364978;
    public static final int tb_voice_wake_up = 2131364979;
    public static final int tb_wdr = 2131364980;
    public static final int tb_white_light_linkage = 2131364981;
    public static final int tb_wifi_connect = 2131364982;
    public static final int tb_wireless = 2131364983;
    /**
     * temp_unit_centigrade (2131364984) and temp_unit_fahrenheit (2131364985) form a pair of
     * distinct values, so code can tell which unit was picked by comparing against either one.
     */
    public static final int temp_unit_centigrade = 2131364984;
    public static final int temp_unit_fahrenheit = 2131364985;

    //rl
    public static final int rl_gmt_east_10 = 2131364556;
    public static final int rl_gmt_east_11 = 2131364557;
    public static final int rl_gmt_east_12 = 2131364558;
    public static final int rl_gmt_east_2 = 2131364559;
    public static final int rl_gmt_east_3 = 2131364560;
    /**
     * rl_gmt_east_3_30 (2131364561) sits directly after rl_gmt_east_3 (2131364560). The longer
     * name sorts after its prefix, so half-hour entries interleave with the whole hours.
     */
    public static final int rl_gmt_east_3_30 = 2131364561;
    public static final int rl_gmt_east_4 = 2131364562;
    public static final int rl_gmt_east_4_30 = 2131364563;
    public static final int rl_gmt_east_5 = 2131364564;
    public static final int rl_gmt_east_5_30 = 2131364565;
    public static final int rl_gmt_east_6 = 2131364566;
    public static final int rl_gmt_east_7 = 2131364567;
    public static final int rl_gmt_east_8 = 2131364568;
    public static final int rl_gmt_east_9 = 2131364569;
    public static final int rl_gmt_east_9_30 = 2131364570;
    /**
     * rl_gmt_west_1 is 2131364571 and rl_gmt_west_10 is 2131364572. The same text ordering as the
     * east run applies, so west_2 only appears at 2131364575.
     */
    public static final int rl_gmt_west_1 = 2131364571;
    public static final int rl_gmt_west_10 = 2131364572;
    public static final int rl_gmt_west_11 = 2131364573;
    public static final int rl_gmt_west_12 = 2131364574;
    public static final int rl_gmt_west_2 = 2131364575;
    public static final int rl_gmt_west_3 = 2131364576;
    public static final int rl_gmt_west_3_30 = 2131364577;
    public static final int rl_gmt_west_4 = 2131364578;
    public static final int rl_gmt_west_5 = 2131364579;
    public static final int rl_gmt_west_6 = 2131364580;
    public static final int rl_gmt_west_7 = 2131364581;
    public static final int rl_gmt_west_8 = 2131364582;
    public static final int rl_gmt_west_9 = 2131364583;
    public static final int rl_google_switch = 2131364584;
    public static final int rl_hdr = 2131364585;
    public static final int rl_hm_schedule = 2131364586;
    public static final int rl_horizontal_flip = 2131364587;
    /**
     * The seven rl_host_lan fields take 2131364588 to 2131364594, ordered by their two-letter
     * suffix: cn, de, en, es, fr, it, ru.
     */
    public static final int rl_host_lan_cn = 2131364588;
    public static final int rl_host_lan_de = 2131364589;
    public static final int rl_host_lan_en = 2131364590;
    public static final int rl_host_lan_es = 2131364591;
    public static final int rl_host_lan_fr = 2131364592;
    public static final int rl_host_lan_it = 2131364593;
    public static final int rl_host_lan_ru = 2131364594;
    public static final int rl_human_detect = 2131364595;


    /**
     * rl_humanoid_tracking (2131364596) is one above rl_human_detect (2131364595), so the blank
     * lines above mark no gap in the numbers.
     */
    public static final int rl_humanoid_tracking = 2131364596;
    public static final int rl_intelligent_human_detect = 2131364597;
    public static final int rl_ipc_item = 2131364598;
    public static final int rl_item_alarm_recording_duration = 2131364599;
    public static final int rl_list_set = 2131364600;
    public static final int rl_live_video_bottom_layout = 2131364601;
    public static final int rl_live_video_oper_layout = 2131364602;
    public static final int rl_live_video_oper_layout_bpi = 2131364603;
    public static final int rl_loading_qr_code_bg = 2131364604;
    public static final int rl_local_storage = 2131364605;
    public static final int rl_lowPower_countdown = 2131364606;
    public static final int rl_mail_subs = 2131364607;
    public static final int rl_mail_subs_tittle = 2131364608;
    public static final int rl_message_delete_select = 2131364609;
    public static final int rl_message_immediately = 2131364610;
    public static final int rl_message_method = 2131364611;
    public static final int rl_message_missed = 2131364612;
    public static final int rl_message_notification = 2131364613;
    public static final int rl_message_setting_custom = 2131364614;
    public static final int rl_message_setting_default = 2131364615;
    public static final int rl_my_plan_load_fail = 2131364616;
    /**
     * The value between this field (2131364617) and rl_new_funtion (2131364619) is 2131364618,
     * which belongs to rl_my_plan_order_list at the top of the class. The numbering is continuous
     * even though the declarations are split.
     */
    public static final int rl_my_plan_manage_camera = 2131364617;


    public static final int rl_new_funtion = 2131364619;
    public static final int rl_night_switch_auto = 2131364620;
    public static final int rl_night_switch_fullColor = 2131364621;
    public static final int rl_night_vision_off_all = 2131364622;
    public static final int rl_night_vision_on = 2131364623;
    public static final int rl_night_vision_on_fullColor = 2131364624;
    public static final int rl_no_cloud_subscription = 2131364625;
    public static final int rl_no_rule = 2131364626;
    public static final int rl_no_rule_doorbell_ring = 2131364627;
    public static final int rl_optimized = 2131364628;
    public static final int rl_order_need_active = 2131364629;
    /**
     * rl_pf_high, rl_pf_low and rl_pf_outdoor take 2131364630, 2131364631 and 2131364632, in
     * alphabetical rather than any ranked order.
     */
    public static final int rl_pf_high = 2131364630;
    public static final int rl_pf_low = 2131364631;
    public static final int rl_pf_outdoor = 2131364632;
    public static final int rl_pic = 2131364633;


    public static final int rl_privacy_notices_tittle = 2131364634;
    public static final int rl_progress = 2131364635;
    public static final int rl_prompt_seting_led = 2131364636;
    public static final int rl_prompt_seting_voice = 2131364637;
    public static final int rl_push_message = 2131364638;
    public static final int rl_push_promotion = 2131364639;
    public static final int rl_radar = 2131364640;
    public static final int rl_rate_app = 2131364641;
    public static final int rl_recording_detail = 2131364642;
    public static final int rl_recording_detail_bpi = 2131364643;
    public static final int rl_recording_detail_nvr = 2131364644;
    public static final int rl_recurring_protocol_tittle = 2131364645;
    public static final int rl_reload_qr_code_bg = 2131364646;
    public static final int rl_requst_faild = 2131364647;
    public static final int rl_requst_faild_bpi = 2131364648;
    public static final int rl_ringtone_notification = 2131364649;

    public static final int rl_roll_file_func = 2131364650;
    public static final int rl_rotation_flip = 2131364651;
    public static final int rl_rtmp = 2131364652;
    public static final int rl_schedule = 2131364653;
    public static final int rl_schedule_close = 2131364654;
    public static final int rl_schedule_control = 2131364655;
    public static final int rl_schedule_control_ipc = 2131364656;
    public static final int rl_schedule_enable = 2131364657;
    public static final int rl_schedule_mode = 2131364658;
    public static final int rl_schedule_repeat = 2131364659;
    public static final int rl_schedule_select = 2131364660;
    public static final int rl_schedule_select_ipc = 2131364661;
    public static final int rl_sdcard_record_setting = 2131364662;
    public static final int rl_select = 2131364663;
    public static final int rl_select_share_days = 2131364664;
    /**
     * The sensitivity fields run alphabetically: high 2131364665, low 2131364666, lower
     * 2131364667, middle 2131364668, very_low 2131364669. Their numeric order is not the order of
     * levels, so code that picks a level must compare against each named field and must not
     * compare magnitudes.
     */
    public static final int rl_sensitivity_high = 2131364665;
    public static final int rl_sensitivity_low = 2131364666;
    public static final int rl_sensitivity_lower = 2131364667;
    public static final int rl_sensitivity_middle = 2131364668;
    public static final int rl_sensitivity_very_low = 2131364669;

    public static final int rl_set_time = 2131364670;
    public static final int rl_setting_wizard_bg = 2131364671;


    public static final int rl_share_switch = 2131364672;
    public static final int rl_sign_fingerprint_switch = 2131364673;
    public static final int rl_sign_gesture_switch = 2131364674;
    public static final int rl_smarttrackingconfig = 2131364675;
    public static final int rl_storage_stream_main = 2131364676;
    public static final int rl_storage_stream_sub = 2131364677;
    public static final int rl_switch_alexa = 2131364678;
    public static final int rl_terms_of_service_tittle = 2131364679;
    public static final int rl_tracking_period = 2131364680;
    public static final int rl_upgrade_your_device = 2131364681;
    public static final int rl_vertical_flip = 2131364682;
    public static final int rl_video_all = 2131364683;
    public static final int rl_video_setting_bpi_detail = 2131364684;
    public static final int rl_voice_recording_alarm = 2131364685;
    public static final int rl_voice_recording_schedule = 2131364686;
    public static final int rl_voice_settings = 2131364687;
    public static final int rl_voice_wake_up = 2131364688;
    public static final int rl_wdr = 2131364689;
    /**
     * rl_web_view_container (2131364690) and rl_white_light_linkage (2131364691) close the rl run,
     * which leads straight into root at 2131364692.
     */
    public static final int rl_web_view_container = 2131364690;
    public static final int rl_white_light_linkage = 2131364691;

    //root
    public static final int root = 2131364692;
    public static final int root_view = 2131364693;


    //rulerView
    public static final int rulerView_horizontal = 2131364697;

    //time
    public static final int timeline = 2131365006;
    /**
     * timeline is 2131365006 and timetableview is 2131365008, followed by tip at 2131365009 and
     * title at 2131365010. No field here holds 2131365007.
     */
    public static final int timetableview = 2131365008;
    public static final int tip = 2131365009;

    //title
    public static final int title = 2131365010;

    /**
     * title_service_expired_day is 2131365014, and tl_iot_rule and tl_roll_option follow at
     * 2131365016 and 2131365017.
     */
    public static final int title_service_expired_day = 2131365014;
    public static final int tl_iot_rule = 2131365016;
    public static final int tl_roll_option = 2131365017;
    public static final int to_renew = 2131365018;
    public static final int tocuch_call_time = 2131365019;
    public static final int top_cropImageView = 2131365023;

    //tr
    public static final int tr_live_detect_human = 2131365025;
    public static final int tr_live_detect_humidity = 2131365026;
    public static final int tr_live_detect_io = 2131365027;
    public static final int tr_live_detect_motion = 2131365028;
    public static final int tr_live_detect_sound = 2131365029;
    public static final int tr_live_detect_temperature = 2131365030;

    //tv
    public static final int tv = 2131365042;

    /**
     * tvAlertMessage (2131365043) comes right after tv (2131365042) and before every tv_ name.
     * Uppercase 'A' has a lower character code than '_', so the camel-case tv names take
     * 2131365043 to 2131365051 ahead of tv_4g_device_reset_tip at 2131365052.
     */
    public static final int tvAlertMessage = 2131365043;
    public static final int tvAlertTitle = 2131365044;
    public static final int tvCurrentMonth = 2131365045;
    public static final int tvCurrentMonthRich = 2131365046;

    /**
     * tvDay is 2131365047 and tvTips is 2131365049. No field here holds 2131365048, so the
     * camel-case tv values are not contiguous.
     */
    public static final int tvDay = 2131365047;

    public static final int tvTips = 2131365049;
    public static final int tvWeek = 2131365051;
    public static final int tv_4g_device_reset_tip = 2131365052;

    public static final int tv_4g_other_add = 2131365053;
    public static final int tv_4g_traffic_recharge = 2131365054;

    /**
     * tv_Service (2131365055) falls between tv_4g_traffic_recharge (2131365054) and
     * tv_accessories_imei (2131365056). Uppercase 'S' sorts before every lowercase letter, and
     * digits sort before both.
     */
    public static final int tv_Service = 2131365055;

    public static final int tv_accessories_imei = 2131365056;
    public static final int tv_accessories_ivid = 2131365057;
    public static final int tv_accessories_type = 2131365058;
    /**
     * tv_account1 and tv_account2 are 2131365059 and 2131365060, distinct identifiers that differ
     * only in their last digit.
     */
    public static final int tv_account1 = 2131365059;
    public static final int tv_account2 = 2131365060;
    public static final int tv_account_email = 2131365061;
    public static final int tv_account_phone = 2131365062;
    public static final int tv_account_region = 2131365063;
    public static final int tv_active_device_mac = 2131365064;
    public static final int tv_active_device_name = 2131365065;
    public static final int tv_active_skip = 2131365066;
    public static final int tv_active_tip = 2131365067;
    public static final int tv_active_tip_text = 2131365068;
    public static final int tv_activity_alexa_account_link_tip2 = 2131365069;
    public static final int tv_activity_alexa_account_link_tip3 = 2131365070;
    public static final int tv_activity_content = 2131365071;
    public static final int tv_ada_cycle = 2131365072;
    public static final int tv_add_ai_type_name = 2131365073;
    public static final int tv_add_bpi_fail_reason = 2131365074;
    public static final int tv_add_bpi_search_fail = 2131365075;
    public static final int tv_add_bpi_searching = 2131365076;
    /**
     * tv_add_bpi_tip1 and tv_add_bpi_tip2 hold 2131365077 and 2131365078. They follow
     * tv_add_bpi_searching because 's' sorts before 't'.
     */
    public static final int tv_add_bpi_tip1 = 2131365077;
    public static final int tv_add_bpi_tip2 = 2131365078;
    public static final int tv_add_camera_manaul_example = 2131365079;
    public static final int tv_add_camera_manaul_title = 2131365080;
    public static final int tv_add_camera_progress = 2131365081;
    public static final int tv_add_camera_tip = 2131365082;
    public static final int tv_add_camera_wifi_note = 2131365083;
    public static final int tv_add_device_about_wifi = 2131365084;
    public static final int tv_add_device_guide_tip = 2131365085;
    public static final int tv_add_device_guide_tip1 = 2131365086;
    public static final int tv_add_device_guide_tip2 = 2131365087;
    public static final int tv_add_device_tip = 2131365088;
    public static final int tv_add_fail_detail = 2131365089;
    public static final int tv_add_gateway_tip = 2131365090;
    public static final int tv_add_gw_sub_device_success = 2131365091;
    public static final int tv_add_nvr_failed_des = 2131365092;
    public static final int tv_add_nvr_failed_title = 2131365093;
    public static final int tv_add_nvr_progress = 2131365094;
    public static final int tv_add_nvr_success = 2131365095;
    public static final int tv_add_nvr_tip = 2131365096;
    /**
     * tv_add_nvr_tip_1 (2131365097) and tv_add_nvr_tip_2 (2131365098) follow tv_add_nvr_tip
     * (2131365096), because a name sorts before any longer name it begins.
     */
    public static final int tv_add_nvr_tip_1 = 2131365097;
    public static final int tv_add_nvr_tip_2 = 2131365098;
    /**
     * At 2131365099, tv_add_preset_tip holds the largest value in the class. It is still below the
     * int maximum of 2147483647, so every field here is a positive int.
     */
    public static final int tv_add_preset_tip = 2131365099;


}
