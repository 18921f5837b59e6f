/*
 * Declares named integer constants that give view and layout elements their numeric identifiers,
 * one public static final int per name. Nothing here runs: there are no methods, no instance state
 * and no required order of calls, so other code only reads these values by name. The names appear
 * in string order and the values rise with them, strictly increasing from 0x7f0a056a to
 * 0x7f0a06ff, so no two constants in this class share a value. Each field is a compile-time
 * constant, so Java inlines its value into every class that uses it, and those classes see a
 * changed value only after they are recompiled.
 */
package com.zendevo.zendevo;

/**
 * Resource identifiers for views and layouts.
 */
public final class R$id {
    /**
     * This opening run of iv_gateway_ names takes consecutive values, from 0x7f0a056a here up to
     * 0x7f0a0573 for iv_gateway_status, then 0x7f0a0574 for the wifi one. Because each value is a
     * constant expression, it can serve directly as a case label in a switch over an id. If two
     * fields were ever given the same value, such a switch would fail to compile with a duplicate
     * label.
     */
    public static final int iv_gateway_add_sub_device = 0x7f0a056a;
    public static final int iv_gateway_arming_status = 0x7f0a056b;
    public static final int iv_gateway_baterry_status = 0x7f0a056c;
    /**
     * The control constants for alarm, arming, disarming, home and home_defense sit at 0x7f0a056d
     * through 0x7f0a0571 in name order. That order comes from the spelling of the names, not from
     * any sequence of gateway states, so code that reads a state from these values must not treat
     * them as ordered.
     */
    public static final int iv_gateway_control_alarm = 0x7f0a056d;
    public static final int iv_gateway_control_arming = 0x7f0a056e;
    public static final int iv_gateway_control_disarming = 0x7f0a056f;
    public static final int iv_gateway_control_home = 0x7f0a0570;
    public static final int iv_gateway_control_home_defense = 0x7f0a0571;
    public static final int iv_gateway_pic = 0x7f0a0572;
    public static final int iv_gateway_status = 0x7f0a0573;
    public static final int iv_gateway_wifi_status = 0x7f0a0574;
    public static final int iv_gesture_lock_logo = 0x7f0a0575;
    /**
     * The GMT offset names sort as strings, so iv_gmt_0 at 0x7f0a0576 comes before every east
     * entry, and the whole east set follows as one block. Code that maps a time-zone offset to one
     * of these ids has to name each constant; arithmetic on the offset cannot produce the right
     * value.
     */
    public static final int iv_gmt_0 = 0x7f0a0576;
    public static final int iv_gmt_east_1 = 0x7f0a0577;
    /**
     * Worked example of string ordering: iv_gmt_east_1 is 0x7f0a0577 and iv_gmt_east_10 is
     * 0x7f0a0578, while iv_gmt_east_2 is 0x7f0a057b. So east_1 plus one gives east_10, not east_2,
     * and offset n cannot be reached by adding n - 1 to the east_1 value.
     */
    public static final int iv_gmt_east_10 = 0x7f0a0578;
    public static final int iv_gmt_east_11 = 0x7f0a0579;
    public static final int iv_gmt_east_12 = 0x7f0a057a;
    public static final int iv_gmt_east_2 = 0x7f0a057b;
    public static final int iv_gmt_east_3 = 0x7f0a057c;
    /**
     * The half-hour names follow their whole-hour neighbours in string order. iv_gmt_east_3 is
     * 0x7f0a057c, iv_gmt_east_3_30 is 0x7f0a057d, and iv_gmt_east_4 is 0x7f0a057e. The east set
     * has sixteen constants in all, from 0x7f0a0577 to 0x7f0a0586 (0x586 - 0x577 + 1 = 16).
     */
    public static final int iv_gmt_east_3_30 = 0x7f0a057d;
    public static final int iv_gmt_east_4 = 0x7f0a057e;
    public static final int iv_gmt_east_4_30 = 0x7f0a057f;
    public static final int iv_gmt_east_5 = 0x7f0a0580;
    public static final int iv_gmt_east_5_30 = 0x7f0a0581;
    public static final int iv_gmt_east_6 = 0x7f0a0582;
    public static final int iv_gmt_east_7 = 0x7f0a0583;
    public static final int iv_gmt_east_8 = 0x7f0a0584;
    public static final int iv_gmt_east_9 = 0x7f0a0585;
    public static final int iv_gmt_east_9_30 = 0x7f0a0586;
    /**
     * The west constants carry checked in their names and form their own block of thirteen, from
     * 0x7f0a0587 to 0x7f0a0593. The same string order applies: checked_1, then checked_10, 11 and
     * 12, then checked_2. So west_checked_2 is 0x7f0a058b, four above west_checked_1, not one.
     */
    public static final int iv_gmt_west_checked_1 = 0x7f0a0587;
    public static final int iv_gmt_west_checked_10 = 0x7f0a0588;
    public static final int iv_gmt_west_checked_11 = 0x7f0a0589;
    public static final int iv_gmt_west_checked_12 = 0x7f0a058a;
    public static final int iv_gmt_west_checked_2 = 0x7f0a058b;
    public static final int iv_gmt_west_checked_3 = 0x7f0a058c;
    /**
     * iv_gmt_west_checked_3_30 is 0x7f0a058d. It sits between checked_3 at 0x7f0a058c and
     * checked_4 at 0x7f0a058e, just as the east half-hour entry sits between its neighbours. Any
     * table that pairs east and west entries has to list the names themselves, because the two
     * blocks hold different counts of constants.
     */
    public static final int iv_gmt_west_checked_3_30 = 0x7f0a058d;
    public static final int iv_gmt_west_checked_4 = 0x7f0a058e;
    public static final int iv_gmt_west_checked_5 = 0x7f0a058f;
    public static final int iv_gmt_west_checked_6 = 0x7f0a0590;
    public static final int iv_gmt_west_checked_7 = 0x7f0a0591;
    public static final int iv_gmt_west_checked_8 = 0x7f0a0592;
    public static final int iv_gmt_west_checked_9 = 0x7f0a0593;
    public static final int iv_goto_wifi_list = 0x7f0a0594;
    public static final int iv_gw_sub_device_icon = 0x7f0a0595;
    public static final int iv_hasvideo_bpi = 0x7f0a0596;
    public static final int iv_history_video_pause = 0x7f0a0597;
    /**
     * The seven iv_host_lan_ constants run from 0x7f0a0598 for cn to 0x7f0a059e for ru in
     * alphabetical order of their suffixes. A lookup from a language suffix to one of these ids
     * needs an explicit mapping; the position of a suffix in some other language list will not
     * line up with these values.
     */
    public static final int iv_host_lan_cn = 0x7f0a0598;
    public static final int iv_host_lan_de = 0x7f0a0599;
    public static final int iv_host_lan_en = 0x7f0a059a;
    public static final int iv_host_lan_es = 0x7f0a059b;
    public static final int iv_host_lan_fr = 0x7f0a059c;
    public static final int iv_host_lan_it = 0x7f0a059d;
    public static final int iv_host_lan_ru = 0x7f0a059e;
    public static final int iv_hot_spot_delete = 0x7f0a059f;
    public static final int iv_human_detect = 0x7f0a05a0;
    public static final int iv_human_detect_pic = 0x7f0a05a1;
    public static final int iv_human_detect_pic_mask = 0x7f0a05a2;
    public static final int iv_human_detection = 0x7f0a05a3;
    public static final int iv_image_delete = 0x7f0a05a4;
    public static final int iv_iot_device_icon = 0x7f0a05a5;
    public static final int iv_iot_func_arrow = 0x7f0a05a6;
    public static final int iv_iot_func_selected = 0x7f0a05a7;
    public static final int iv_ipc_firmware_dot = 0x7f0a05a8;
    public static final int iv_ipc_info_generate_qr = 0x7f0a05a9;
    public static final int iv_ipc_list_cloud_icon = 0x7f0a05aa;
    public static final int iv_ipc_more_setting = 0x7f0a05ab;
    public static final int iv_left_arrow = 0x7f0a05ac;
    public static final int iv_lighting_close = 0x7f0a05ad;
    public static final int iv_list_item_arrow = 0x7f0a05ae;
    public static final int iv_list_item_icon = 0x7f0a05af;
    public static final int iv_list_multi_face = 0x7f0a05b0;
    public static final int iv_list_setting = 0x7f0a05b1;
    public static final int iv_livechat = 0x7f0a05b2;
    public static final int iv_loading = 0x7f0a05b3;
    public static final int iv_loading_img = 0x7f0a05b4;
    public static final int iv_loading_qr_code = 0x7f0a05b5;
    public static final int iv_loading_sdfile = 0x7f0a05b6;
    public static final int iv_loading_sdfile_nvr = 0x7f0a05b7;
    public static final int iv_loading_sdvideo = 0x7f0a05b8;
    public static final int iv_loading_sdvideo_nvr = 0x7f0a05b9;
    public static final int iv_loading_video = 0x7f0a05ba;
    public static final int iv_lock = 0x7f0a05bb;
    public static final int iv_message_immediately_check = 0x7f0a05bc;
    public static final int iv_message_missed_check = 0x7f0a05bd;
    public static final int iv_message_setting_custom_check = 0x7f0a05be;
    public static final int iv_message_setting_default_check = 0x7f0a05bf;
    public static final int iv_music_status = 0x7f0a05c0;
    public static final int iv_my_plan_history_logo = 0x7f0a05c1;
    public static final int iv_my_plan_load_fail = 0x7f0a05c2;
    public static final int iv_navigate_left = 0x7f0a05c3;
    public static final int iv_navigate_rule_add = 0x7f0a05c4;
    public static final int iv_navigate_rule_logs = 0x7f0a05c5;
    public static final int iv_net_flow_speed = 0x7f0a05c6;
    public static final int iv_net_flow_speed_bpi = 0x7f0a05c7;
    public static final int iv_next_music = 0x7f0a05c8;
    public static final int iv_no_contacter = 0x7f0a05c9;
    public static final int iv_no_content_pic = 0x7f0a05ca;
    public static final int iv_no_data = 0x7f0a05cb;
    public static final int iv_no_device = 0x7f0a05cc;
    public static final int iv_no_devices = 0x7f0a05cd;
    public static final int iv_no_rule = 0x7f0a05ce;
    public static final int iv_no_search = 0x7f0a05cf;
    public static final int iv_notice_tip_close = 0x7f0a05d0;
    public static final int iv_nvr_firmware_dot = 0x7f0a05d1;
    public static final int iv_online_support_dot = 0x7f0a05d2;
    public static final int iv_optimized = 0x7f0a05d3;
    public static final int iv_panic_buying = 0x7f0a05d4;
    public static final int iv_pause = 0x7f0a05d5;
    public static final int iv_pause_fullscreen = 0x7f0a05d6;
    /**
     * iv_pf_high, iv_pf_low and iv_pf_outdoor take 0x7f0a05d7, 0x7f0a05d8 and 0x7f0a05d9. Their
     * order follows spelling alone, so it carries no meaning a comparison could rely on.
     */
    public static final int iv_pf_high = 0x7f0a05d7;
    public static final int iv_pf_low = 0x7f0a05d8;
    public static final int iv_pf_outdoor = 0x7f0a05d9;
    public static final int iv_pic = 0x7f0a05da;
    public static final int iv_pic_downloadfail = 0x7f0a05db;
    public static final int iv_pic_no_contact_bg = 0x7f0a05dc;
    public static final int iv_pic_smart_review = 0x7f0a05dd;
    public static final int iv_play_bg = 0x7f0a05de;
    public static final int iv_play_error = 0x7f0a05df;
    public static final int iv_plus = 0x7f0a05e0;
    public static final int iv_pre_music = 0x7f0a05e1;
    public static final int iv_preset_del = 0x7f0a05e2;
    public static final int iv_preset_pic = 0x7f0a05e3;
    public static final int iv_promotion_ad = 0x7f0a05e4;
    public static final int iv_ptz_close = 0x7f0a05e5;
    /**
     * The recording status and recording time names each come in plain, _bpi and _nvr forms, and
     * every form has its own value, for example 0x7f0a05e6 and 0x7f0a05e9 for status. Code that
     * picks a variant must select the constant by name. Passing the plain one where a variant is
     * expected refers to a different element.
     */
    public static final int iv_recording_status = 0x7f0a05e6;
    public static final int iv_recording_status_bpi = 0x7f0a05e7;
    public static final int iv_recording_status_icon = 0x7f0a05e8;
    public static final int iv_recording_status_nvr = 0x7f0a05e9;
    public static final int iv_recording_time = 0x7f0a05ea;
    public static final int iv_recording_time_bpi = 0x7f0a05eb;
    public static final int iv_recording_time_nvr = 0x7f0a05ec;
    public static final int iv_red_blue_lights_flashmode = 0x7f0a05ed;
    public static final int iv_reload_recodelist = 0x7f0a05ee;
    public static final int iv_reloading_qr_code = 0x7f0a05ef;
    public static final int iv_right_alarm_push_interval = 0x7f0a05f0;
    public static final int iv_right_arrow_alarm_sound = 0x7f0a05f1;
    public static final int iv_right_arrow_cross = 0x7f0a05f2;
    public static final int iv_right_arrow_detect_area = 0x7f0a05f3;
    public static final int iv_right_arrow_device_facesen = 0x7f0a05f4;
    public static final int iv_right_arrow_human = 0x7f0a05f5;
    public static final int iv_right_arrow_humility = 0x7f0a05f6;
    public static final int iv_right_arrow_io = 0x7f0a05f7;
    public static final int iv_right_arrow_method = 0x7f0a05f8;
    public static final int iv_right_arrow_motion = 0x7f0a05f9;
    public static final int iv_right_arrow_repeat = 0x7f0a05fa;
    public static final int iv_right_arrow_schedule = 0x7f0a05fb;
    public static final int iv_right_arrow_sen = 0x7f0a05fc;
    public static final int iv_right_arrow_sensitivity = 0x7f0a05fd;
    public static final int iv_right_arrow_set_time = 0x7f0a05fe;
    public static final int iv_right_arrow_setting = 0x7f0a05ff;
    public static final int iv_right_arrow_sound = 0x7f0a0600;
    public static final int iv_right_arrow_temper = 0x7f0a0601;
    public static final int iv_right_arrow_trigger = 0x7f0a0602;
    public static final int iv_right_pre_recording = 0x7f0a0603;
    public static final int iv_right_recording_duration = 0x7f0a0604;
    public static final int iv_ringbell_status = 0x7f0a0605;
    public static final int iv_ringbell_wifi_status = 0x7f0a0606;
    public static final int iv_roll_file_delete = 0x7f0a0607;
    public static final int iv_roll_file_share = 0x7f0a0608;
    public static final int iv_roll_video_play = 0x7f0a0609;
    public static final int iv_rtmp_status = 0x7f0a060a;
    public static final int iv_rule_condition_icon = 0x7f0a060b;
    public static final int iv_rule_more = 0x7f0a060c;
    public static final int iv_scan_code_tip = 0x7f0a060d;
    public static final int iv_scan_demo_anime = 0x7f0a060e;
    public static final int iv_scan_generate_qr = 0x7f0a060f;
    public static final int iv_scan_line = 0x7f0a0610;
    public static final int iv_schecule_time_delete = 0x7f0a0611;
    public static final int iv_schedule_item = 0x7f0a0612;
    public static final int iv_screen_ad = 0x7f0a0613;
    public static final int iv_screen_stretch_fullscreen = 0x7f0a0614;
    public static final int iv_search = 0x7f0a0615;
    public static final int iv_search_nvr = 0x7f0a0616;
    /**
     * The five sensitivity check constants sort as high 0x7f0a0617, low 0x7f0a0618, lower
     * 0x7f0a0619, middle 0x7f0a061a and very_low 0x7f0a061b. That is not the order of the levels
     * themselves: middle comes after lower. So a level index cannot be turned into an id by adding
     * it to the high value.
     */
    public static final int iv_sensitivity_high_check = 0x7f0a0617;
    public static final int iv_sensitivity_low_check = 0x7f0a0618;
    public static final int iv_sensitivity_lower_check = 0x7f0a0619;
    public static final int iv_sensitivity_middle_check = 0x7f0a061a;
    public static final int iv_sensitivity_very_low_check = 0x7f0a061b;
    public static final int iv_setting_no_disturb_arrow = 0x7f0a061c;
    public static final int iv_setting_wizard_bg = 0x7f0a061d;
    public static final int iv_share_icon = 0x7f0a061e;
    public static final int iv_share_member_arrow = 0x7f0a061f;
    public static final int iv_share_member_pic = 0x7f0a0620;
    public static final int iv_share_upgrade = 0x7f0a0621;
    public static final int iv_signal = 0x7f0a0622;
    public static final int iv_sleep_right_arrow = 0x7f0a0623;
    public static final int iv_smart_detect_icon = 0x7f0a0624;
    public static final int iv_smart_detection_icon = 0x7f0a0625;
    public static final int iv_smart_download = 0x7f0a0626;
    public static final int iv_smart_nickname_help = 0x7f0a0627;
    public static final int iv_smart_region_help = 0x7f0a0628;
    public static final int iv_smart_review_cameraframe = 0x7f0a0629;
    public static final int iv_smart_review_header_arrow = 0x7f0a062a;
    public static final int iv_snap_bitmap = 0x7f0a062b;
    public static final int iv_snap_bitmap_fullscreen = 0x7f0a062c;
    public static final int iv_snap_fullscreen = 0x7f0a062d;
    public static final int iv_snap_shot_live = 0x7f0a062e;
    public static final int iv_sound = 0x7f0a062f;
    public static final int iv_sound_fullscreen = 0x7f0a0630;
    public static final int iv_sound_wave_anim = 0x7f0a0631;
    /**
     * The main and sub storage stream checks are adjacent at 0x7f0a0632 and 0x7f0a0633, but only
     * because main sorts before sub. Code that toggles between the two should name both constants
     * rather than rely on them differing by one.
     */
    public static final int iv_storage_stream_main_check = 0x7f0a0632;
    public static final int iv_storage_stream_sub_check = 0x7f0a0633;
    public static final int iv_support_dot = 0x7f0a0634;
    /**
     * The four swipe directions take 0x7f0a0635 to 0x7f0a0638 in the order down, left, right, up.
     * That is alphabetical, not a rotation, so stepping through the values does not walk around
     * the directions in turn.
     */
    public static final int iv_swipe_down = 0x7f0a0635;
    public static final int iv_swipe_left = 0x7f0a0636;
    public static final int iv_swipe_right = 0x7f0a0637;
    public static final int iv_swipe_up = 0x7f0a0638;
    public static final int iv_sync_time = 0x7f0a0639;
    public static final int iv_talk_indicator = 0x7f0a063a;
    public static final int iv_talk_indicator_bpi = 0x7f0a063b;
    public static final int iv_tap_to_run = 0x7f0a063c;
    public static final int iv_time_line_guide_date_line = 0x7f0a063d;
    public static final int iv_time_line_guide_zoom_in = 0x7f0a063e;
    public static final int iv_time_line_guide_zoom_out = 0x7f0a063f;
    public static final int iv_traffic_charge = 0x7f0a0640;
    public static final int iv_traffic_notice_red_dot = 0x7f0a0641;
    public static final int iv_video = 0x7f0a0642;
    public static final int iv_view_password = 0x7f0a0643;
    public static final int iv_voice_recording = 0x7f0a0644;
    public static final int iv_web_view_finish = 0x7f0a0645;
    public static final int iv_web_view_loading = 0x7f0a0646;
    public static final int iv_webview_dialog_close = 0x7f0a0647;
    public static final int iv_wifi_config_guide = 0x7f0a0648;
    public static final int iv_wifi_signal_bpi = 0x7f0a0649;
    /**
     * The value jumps from 0x7f0a0649 for iv_wifi_signal_bpi to 0x7f0a064c here, a step of three,
     * and later steps are wider still. Adjacent names therefore need not have adjacent values, and
     * every constant has to be used by its own name, never as an offset from another.
     */
    public static final int know_how_to_add_your_device = 0x7f0a064c;
    public static final int konw_more = 0x7f0a064d;
    public static final int l2 = 0x7f0a064e;
    public static final int lb_loop_banner_ad = 0x7f0a0651;
    public static final int learn_more_face = 0x7f0a0652;
    public static final int leave_it_blank = 0x7f0a0653;
    public static final int leavehome_carry_out = 0x7f0a0654;
    /**
     * line is 0x7f0a0659, five above leavehome_carry_out at 0x7f0a0654. This is another place
     * where neighbouring names differ by more than one, and it confirms that this class guarantees
     * only that the values rise, not that they are contiguous.
     */
    public static final int line = 0x7f0a0659;
    public static final int linear_vp = 0x7f0a065d;
    public static final int link = 0x7f0a065e;
    /**
     * listView and listview are separate constants with different values, 0x7f0a0661 and
     * 0x7f0a0663. Java identifiers are case-sensitive, so both can exist side by side, and
     * choosing the wrong capitalisation still compiles while pointing at another element. The
     * uppercase V sorts before the lowercase v, which is why listView comes first.
     */
    public static final int listView = 0x7f0a0661;
    public static final int listview = 0x7f0a0663;
    public static final int live_arrow_down = 0x7f0a0664;
    public static final int live_full_screen_ptz_view = 0x7f0a0665;
    public static final int live_full_screen_zoom = 0x7f0a0666;
    /**
     * The live_surface_view names come in bottom, bpi, nvr, nvr_parent and top forms at
     * consecutive values from 0x7f0a0667 to 0x7f0a066c. Each is a distinct identifier, and the
     * parent entry is a separate value of its own, not derived from its base name.
     */
    public static final int live_surface_view = 0x7f0a0667;
    public static final int live_surface_view_bottom = 0x7f0a0668;
    public static final int live_surface_view_bpi = 0x7f0a0669;
    public static final int live_surface_view_nvr = 0x7f0a066a;
    public static final int live_surface_view_nvr_parent = 0x7f0a066b;
    public static final int live_surface_view_top = 0x7f0a066c;
    public static final int live_video_fragment = 0x7f0a066d;
    public static final int live_video_fragment_bpi = 0x7f0a066e;
    public static final int live_video_frame = 0x7f0a066f;
    public static final int live_video_frame_bottom = 0x7f0a0670;
    public static final int live_video_frame_bpi = 0x7f0a0671;
    public static final int live_video_frame_nvr = 0x7f0a0672;
    public static final int live_video_frame_parent = 0x7f0a0673;
    public static final int live_video_frame_top = 0x7f0a0674;
    public static final int live_video_ptz_view = 0x7f0a0675;
    public static final int live_video_snap_view = 0x7f0a0676;
    public static final int live_video_window = 0x7f0a0677;
    public static final int live_video_window_bpi = 0x7f0a0678;
    /**
     * The live_view_tem series has thirty-two constants spanning 0x7f0a0679 to 0x7f0a0698 (0x698 -
     * 0x679 + 1 = 32). Under string order, tem1 is followed by tem10 through tem19, then tem2,
     * then tem20 through tem29, and so on. Code that needs the nth one should hold an array that
     * lists the names in numeric order.
     */
    public static final int live_view_tem1 = 0x7f0a0679;
    public static final int live_view_tem10 = 0x7f0a067a;
    public static final int live_view_tem11 = 0x7f0a067b;
    public static final int live_view_tem12 = 0x7f0a067c;
    public static final int live_view_tem13 = 0x7f0a067d;
    public static final int live_view_tem14 = 0x7f0a067e;
    public static final int live_view_tem15 = 0x7f0a067f;
    public static final int live_view_tem16 = 0x7f0a0680;
    public static final int live_view_tem17 = 0x7f0a0681;
    public static final int live_view_tem18 = 0x7f0a0682;
    public static final int live_view_tem19 = 0x7f0a0683;
    /**
     * Worked example: live_view_tem2 is 0x7f0a0684, eleven above tem1 at 0x7f0a0679. tem1 plus one
     * is tem10 at 0x7f0a067a. The last entry, tem9, is 0x7f0a0698, so the numeric suffix and the
     * value disagree for most of the series.
     */
    public static final int live_view_tem2 = 0x7f0a0684;
    public static final int live_view_tem20 = 0x7f0a0685;
    public static final int live_view_tem21 = 0x7f0a0686;
    public static final int live_view_tem22 = 0x7f0a0687;
    public static final int live_view_tem23 = 0x7f0a0688;
    public static final int live_view_tem24 = 0x7f0a0689;
    public static final int live_view_tem25 = 0x7f0a068a;
    public static final int live_view_tem26 = 0x7f0a068b;
    public static final int live_view_tem27 = 0x7f0a068c;
    public static final int live_view_tem28 = 0x7f0a068d;
    public static final int live_view_tem29 = 0x7f0a068e;
    public static final int live_view_tem3 = 0x7f0a068f;
    public static final int live_view_tem30 = 0x7f0a0690;
    public static final int live_view_tem31 = 0x7f0a0691;
    public static final int live_view_tem32 = 0x7f0a0692;
    public static final int live_view_tem4 = 0x7f0a0693;
    public static final int live_view_tem5 = 0x7f0a0694;
    public static final int live_view_tem6 = 0x7f0a0695;
    public static final int live_view_tem7 = 0x7f0a0696;
    public static final int live_view_tem8 = 0x7f0a0697;
    public static final int live_view_tem9 = 0x7f0a0698;
    /**
     * livemenuflowlayout, at 0x7f0a0699, sorts after every live_ name because the letter m follows
     * the underscore in ASCII. It also sorts before ll_ because i comes before l, which is why it
     * sits between the two groups.
     */
    public static final int livemenuflowlayout = 0x7f0a0699;
    /**
     * From here to the end of the class every value rises by exactly one. The run goes from
     * 0x7f0a069a to 0x7f0a06ff, which is 0x6ff - 0x69a + 1 = 102 constants, matching the 102 ll_
     * fields declared in this stretch.
     */
    public static final int ll_accessories_setting_container = 0x7f0a069a;
    public static final int ll_active_container = 0x7f0a069b;
    public static final int ll_add_bpi_connecting = 0x7f0a069c;
    public static final int ll_add_bpi_search_fail = 0x7f0a069d;
    public static final int ll_add_bpi_searching = 0x7f0a069e;
    public static final int ll_add_bpi_success = 0x7f0a069f;
    public static final int ll_add_camera_manaul_example = 0x7f0a06a0;
    public static final int ll_add_camera_manul = 0x7f0a06a1;
    public static final int ll_add_camera_online_service = 0x7f0a06a2;
    public static final int ll_add_camera_wifi = 0x7f0a06a3;
    public static final int ll_add_camera_wired = 0x7f0a06a4;
    public static final int ll_add_camera_wlan = 0x7f0a06a5;
    public static final int ll_add_condition_devices = 0x7f0a06a6;
    public static final int ll_add_condition_tap_to_run = 0x7f0a06a7;
    public static final int ll_add_custom_ai_tag = 0x7f0a06a8;
    /**
     * ll_add_device_faild, ll_add_device_reset and ll_add_device_success are consecutive at
     * 0x7f0a06a9 to 0x7f0a06ab. The similarly named gateway trio follows at 0x7f0a06ad to
     * 0x7f0a06af, so device and gateway outcomes never share an identifier.
     */
    public static final int ll_add_device_faild = 0x7f0a06a9;
    public static final int ll_add_device_reset = 0x7f0a06aa;
    public static final int ll_add_device_success = 0x7f0a06ab;
    public static final int ll_add_faild = 0x7f0a06ac;
    public static final int ll_add_gateway_faild = 0x7f0a06ad;
    public static final int ll_add_gateway_reset = 0x7f0a06ae;
    public static final int ll_add_gateway_success = 0x7f0a06af;
    public static final int ll_add_loading = 0x7f0a06b0;
    public static final int ll_add_nvr_tip = 0x7f0a06b1;
    public static final int ll_add_success = 0x7f0a06b2;
    public static final int ll_add_unknown_faild = 0x7f0a06b3;
    public static final int ll_ai_custom_detection = 0x7f0a06b4;
    public static final int ll_alarm_phone_num = 0x7f0a06b5;
    public static final int ll_alarm_pinned_header = 0x7f0a06b6;
    public static final int ll_alarm_sms_num = 0x7f0a06b7;
    public static final int ll_alert_setting = 0x7f0a06b8;
    public static final int ll_alexa_wake_up = 0x7f0a06b9;
    public static final int ll_arming_time_empty = 0x7f0a06ba;
    public static final int ll_arming_time_list = 0x7f0a06bb;
    public static final int ll_automatic_calibration = 0x7f0a06bc;
    public static final int ll_automation_rule_preview = 0x7f0a06bd;
    public static final int ll_bpi_item = 0x7f0a06be;
    public static final int ll_cb_delete = 0x7f0a06bf;
    public static final int ll_change_alexa_name = 0x7f0a06c0;
    public static final int ll_choise_login = 0x7f0a06c1;
    public static final int ll_click_to_debug = 0x7f0a06c2;
    public static final int ll_cloud_service_detail = 0x7f0a06c3;
    public static final int ll_cloud_video_list = 0x7f0a06c4;
    public static final int ll_configfail = 0x7f0a06c5;
    public static final int ll_conn = 0x7f0a06c6;
    public static final int ll_coupon_code_result_detail_all = 0x7f0a06c7;
    public static final int ll_crossing_forward = 0x7f0a06c8;
    public static final int ll_crossing_reverse = 0x7f0a06c9;
    public static final int ll_crossing_reverse_root = 0x7f0a06ca;
    public static final int ll_crossing_two_way = 0x7f0a06cb;
    public static final int ll_cruise_help = 0x7f0a06cc;
    public static final int ll_custom_ai_add_fail = 0x7f0a06cd;
    public static final int ll_custom_ai_add_normal = 0x7f0a06ce;
    public static final int ll_custom_ai_label = 0x7f0a06cf;
    public static final int ll_custom_ai_manage = 0x7f0a06d0;
    public static final int ll_custom_ai_result_custom_label = 0x7f0a06d1;
    public static final int ll_custom_ai_result_face = 0x7f0a06d2;
    public static final int ll_custom_ai_result_fixed_label = 0x7f0a06d3;
    public static final int ll_custom_ai_success = 0x7f0a06d4;
    public static final int ll_custom_ai_switch = 0x7f0a06d5;
    public static final int ll_daily_people_count = 0x7f0a06d6;
    public static final int ll_delete_rule = 0x7f0a06d7;
    /**
     * ll_device_batterry at 0x7f0a06d8 and ll_device_battery at 0x7f0a06d9 are two separate
     * constants with different values, not aliases of each other. Code using one does not reach
     * the element identified by the other.
     */
    public static final int ll_device_batterry = 0x7f0a06d8;
    public static final int ll_device_battery = 0x7f0a06d9;
    public static final int ll_device_local_ai_humanDetection = 0x7f0a06da;
    public static final int ll_device_side_ai_detection = 0x7f0a06db;
    public static final int ll_dialog_tip_detail = 0x7f0a06dc;
    public static final int ll_dropbox_info = 0x7f0a06dd;
    public static final int ll_dst_date_format = 0x7f0a06de;
    public static final int ll_dst_time_format = 0x7f0a06df;
    public static final int ll_face_take_confirm = 0x7f0a06e0;
    public static final int ll_face_take_photo_confirm = 0x7f0a06e1;
    public static final int ll_facebook = 0x7f0a06e2;
    public static final int ll_faild = 0x7f0a06e3;
    public static final int ll_family_name_update = 0x7f0a06e4;
    /**
     * ll_favor_setting and ll_favor_settings differ only by a trailing s and hold 0x7f0a06e5 and
     * 0x7f0a06e6. Both names are valid, and each refers only to its own value.
     */
    public static final int ll_favor_setting = 0x7f0a06e5;
    public static final int ll_favor_settings = 0x7f0a06e6;
    public static final int ll_fingerprint_enter_psw = 0x7f0a06e7;
    public static final int ll_fingerprint_unlock = 0x7f0a06e8;
    public static final int ll_firmware_upgrade = 0x7f0a06e9;
    public static final int ll_free_cloud_service = 0x7f0a06ea;
    public static final int ll_full_screen_call_func_menu = 0x7f0a06eb;
    public static final int ll_full_screen_func_menu = 0x7f0a06ec;
    public static final int ll_full_screen_func_menu_bpi = 0x7f0a06ed;
    public static final int ll_gateway_sub_devices = 0x7f0a06ee;
    public static final int ll_getfirmwaresucc = 0x7f0a06ef;
    public static final int ll_goto_wlan_setting_view = 0x7f0a06f0;
    public static final int ll_guide_binocular_live = 0x7f0a06f1;
    public static final int ll_guide_home_slide = 0x7f0a06f2;
    /**
     * The five ll_gw_arming_ constants, delay, status, time, time_host_mode and time_repeat, run
     * from 0x7f0a06f3 to 0x7f0a06f7. The longer time names follow the bare time entry because a
     * prefix sorts before its extensions.
     */
    public static final int ll_gw_arming_delay = 0x7f0a06f3;
    public static final int ll_gw_arming_status = 0x7f0a06f4;
    public static final int ll_gw_arming_time = 0x7f0a06f5;
    public static final int ll_gw_arming_time_host_mode = 0x7f0a06f6;
    public static final int ll_gw_arming_time_repeat = 0x7f0a06f7;
    public static final int ll_have_contact = 0x7f0a06f8;
    public static final int ll_have_data = 0x7f0a06f9;
    public static final int ll_host_alarm_duration = 0x7f0a06fa;
    public static final int ll_hotspot_to_connect = 0x7f0a06fb;
    public static final int ll_image_quality_optimized = 0x7f0a06fc;
    public static final int ll_image_quality_setting = 0x7f0a06fd;
    public static final int ll_intelligent_recognition_buy = 0x7f0a06fe;
    /**
     * This is the highest value in the class, 0x7f0a06ff. Any range check built on these constants
     * would have to use 0x7f0a056a and 0x7f0a06ff as its bounds, and the two ends include values
     * that no field here declares.
     */
    public static final int ll_iot_menu_display = 0x7f0a06ff;

}
