/*
 * Declares one named int identifier for each attribute, as constants in a final class that cannot
 * be instantiated, so callers only read its static fields. Every value has the upper half 0x7f04,
 * and the low half alone tells entries apart. The values rise strictly from the first field
 * (0x7f040000) to the last (0x7f040800), so no two fields share an identifier. The class has no
 * methods and no mutable state, so there is no call order to respect. Each field is a static final
 * int with a constant initializer, so Java copies its value into any class that reads it when that
 * class is compiled, and a changed value reaches that code only after it is recompiled.
 */
package com.zendevo.zendevo;

/**
 * Declared final so no subclass can be written against it. Together with the private constructor
 * at the end, this leaves the class as a pure namespace for its int fields, with nothing to
 * construct or extend.
 */
public final class R$attr {
    /**
     * The first identifier, 0x7f040000, is 2130968576 in decimal. Its top bit is clear, and every
     * later value is larger, so each id in the table is a positive int and none is 0. Comparing
     * ids as signed ints therefore gives the same order as their hex spelling, and no field can be
     * mistaken for a zero or negative sentinel.
     */
    public static final int a_sel_cloud_video_captuer_bpi = 0x7f040000;
    public static final int a_sel_cloud_video_download_bpi = 0x7f040001;
    public static final int a_sel_cloud_video_fullscreen = 0x7f040002;
    public static final int a_sel_cloud_video_pause = 0x7f040003;
    public static final int a_sel_cloud_video_play = 0x7f040004;
    public static final int a_sel_cloud_video_sound_close = 0x7f040005;
    public static final int a_sel_cloud_video_sound_open = 0x7f040006;
    public static final int a_sel_cloud_video_switch_mode = 0x7f040007;
    public static final int a_sel_home_window_alarm = 0x7f040008;
    public static final int a_sel_home_window_alarm_switch = 0x7f040009;
    public static final int a_sel_home_window_light = 0x7f04000a;
    /**
     * Fields are matched by exact spelling, so a_sel_live_imgage must be written as it stands. A
     * different spelling names a field that does not exist, and the code fails to compile rather
     * than falling back to some other id.
     */
    public static final int a_sel_live_imgage = 0x7f04000b;
    public static final int a_sel_live_preset_return = 0x7f04000c;
    public static final int a_sel_live_rtmp = 0x7f04000d;
    public static final int a_sel_live_switch_devices = 0x7f04000e;
    public static final int a_sel_live_video_call_faq = 0x7f04000f;
    public static final int a_sel_live_video_close_nvr = 0x7f040010;
    public static final int a_sel_live_video_cloud_service = 0x7f040011;
    public static final int a_sel_live_video_device_info = 0x7f040012;
    public static final int a_sel_live_video_diagonal_flip = 0x7f040013;
    public static final int a_sel_live_video_favor_position = 0x7f040014;
    public static final int a_sel_live_video_flip_nvr = 0x7f040015;
    public static final int a_sel_live_video_fullscreen_nvr = 0x7f040016;
    public static final int a_sel_live_video_horizontal_flip = 0x7f040017;
    public static final int a_sel_live_video_light_auto = 0x7f040018;
    public static final int a_sel_live_video_light_full_color = 0x7f040019;
    public static final int a_sel_live_video_light_open = 0x7f04001a;
    public static final int a_sel_live_video_light_schedule = 0x7f04001b;
    public static final int a_sel_live_video_lights_nvr = 0x7f04001c;
    public static final int a_sel_live_video_mirror_nvr = 0x7f04001d;
    public static final int a_sel_live_video_nine_nvr = 0x7f04001e;
    public static final int a_sel_live_video_nvr_playback = 0x7f04001f;
    public static final int a_sel_live_video_online_support = 0x7f040020;
    public static final int a_sel_live_video_playback = 0x7f040021;
    public static final int a_sel_live_video_ptz_control = 0x7f040022;
    public static final int a_sel_live_video_ptz_nvr = 0x7f040023;
    public static final int a_sel_live_video_radar = 0x7f040024;
    public static final int a_sel_live_video_share_device = 0x7f040025;
    public static final int a_sel_live_video_smart_detect = 0x7f040026;
    public static final int a_sel_live_video_sound_nvr = 0x7f040027;
    public static final int a_sel_live_video_talk_nvr = 0x7f040028;
    public static final int a_sel_live_video_traffic_query = 0x7f040029;
    public static final int a_sel_live_video_vertical_flip = 0x7f04002a;
    public static final int a_sel_live_video_video_call = 0x7f04002b;
    /**
     * The four a_sel_nvr_live_video ids, 0x7f04002c to 0x7f04002f, are consecutive only because
     * their names sort next to each other. Each should still be referenced by its own name.
     */
    public static final int a_sel_nvr_live_video_capture = 0x7f04002c;
    public static final int a_sel_nvr_live_video_quater = 0x7f04002d;
    public static final int a_sel_nvr_live_video_record = 0x7f04002e;
    public static final int a_sel_nvr_live_video_single = 0x7f04002f;
    public static final int a_sel_ptz_add_location_bg = 0x7f040030;
    public static final int a_sel_ptz_restore_position_bg = 0x7f040031;
    public static final int a_sel_ser_sd_bg = 0x7f040032;
    /**
     * Like the other a_sel entries, these names are used exactly as spelled here. The three seting
     * ids are consecutive (0x7f040033 to 0x7f040035), but nothing in the class ties that adjacency
     * to any meaning.
     */
    public static final int a_sel_seting_add_icon = 0x7f040033;
    public static final int a_sel_seting_delete_icon = 0x7f040034;
    public static final int a_sel_seting_save_icon = 0x7f040035;
    public static final int a_sel_third_facebook = 0x7f040036;
    public static final int a_sel_third_qq = 0x7f040037;
    public static final int a_sel_third_twitter = 0x7f040038;
    public static final int a_sel_third_weibo = 0x7f040039;
    public static final int a_sel_third_wx = 0x7f04003a;
    public static final int a_sel_txt_comment_enable_bg = 0x7f04003b;
    public static final int account_icon_photo = 0x7f04003c;
    /**
     * The value jumps here from 0x7f04003c (account_icon_photo) to 0x7f040066, a step of 0x2a, so
     * neighbouring names do not imply neighbouring ids. Code must take each id from its field and
     * never derive one id by adding an offset to another.
     */
    public static final int add_device_4g_icon = 0x7f040066;
    public static final int add_device_hot_spot_bg = 0x7f040067;
    public static final int add_device_hotspot_icon = 0x7f040068;
    public static final int add_device_lan_icon = 0x7f040069;
    public static final int add_device_lan_search_bg = 0x7f04006a;
    public static final int add_device_normal_pic = 0x7f04006b;
    public static final int add_device_qrcode_icon = 0x7f04006c;
    public static final int add_device_recomended_method_bg = 0x7f04006d;
    public static final int add_device_scan_gradient_color1 = 0x7f04006e;
    public static final int add_device_scan_gradient_color2 = 0x7f04006f;
    public static final int add_device_uid_bg = 0x7f040070;
    public static final int add_device_wifi_icon = 0x7f040071;
    public static final int add_gateway_choose_wifi_bg = 0x7f040072;
    public static final int add_scan_disconnect_router_bg = 0x7f040073;
    public static final int add_scan_no_found_bg = 0x7f040074;
    public static final int add_scan_note_wifi_connect_bg = 0x7f040075;
    public static final int adddevice_scan_the_qr_code_bg = 0x7f040076;
    public static final int ai_face_family_delete = 0x7f040077;
    public static final int ai_face_purchase_note = 0x7f040078;
    public static final int ai_face_topnav_cancel = 0x7f040079;
    public static final int ai_face_topnav_edit = 0x7f04007a;
    public static final int aialertspersonpackageetc_icon = 0x7f04007b;
    public static final int alarm_mark_read_bg = 0x7f04007c;
    public static final int alarm_settings_help = 0x7f04007d;
    public static final int alarm_warning_bg = 0x7f04007e;
    /**
     * A smaller gap appears here as well: alarm_warning_bg is 0x7f04007e and alert_arrow_bg is
     * 0x7f040083. Gaps of different sizes run through the whole table, so any range check such as
     * first <= id <= last also admits values that belong to no field in this class.
     */
    public static final int alert_arrow_bg = 0x7f040083;
    public static final int alert_title_bg = 0x7f040084;
    public static final int alerts_ai_search_tv = 0x7f040085;
    public static final int alerts_calendar_moon = 0x7f040086;
    public static final int alex_state_bg = 0x7f040087;
    public static final int animal_alarm_small = 0x7f04008c;
    /**
     * Despite the names, these two fields hold identifiers, not a duration or a flag.
     * animation_duration is the fixed number 0x7f040091, whatever duration any theme or layout
     * assigns. The actual value has to be looked up elsewhere using this id.
     */
    public static final int animation_duration = 0x7f040091;
    public static final int animation_enabled = 0x7f040092;
    public static final int app_alarm_sensitivity_icon_bg = 0x7f040094;
    public static final int app_home_logo = 0x7f040095;
    public static final int app_settings_about_bg = 0x7f040096;
    public static final int app_settings_account_bg = 0x7f040097;
    public static final int app_settings_date_format_bg = 0x7f040098;
    public static final int app_settings_disturb_bg = 0x7f040099;
    public static final int app_settings_gesture_set = 0x7f04009a;
    public static final int app_settings_hard_decode_bg = 0x7f04009b;
    public static final int app_settings_intro_bg = 0x7f04009c;
    public static final int app_settings_mail_bg = 0x7f04009d;
    public static final int app_settings_privacy_set_bg = 0x7f04009e;
    public static final int app_settings_promotion_bg = 0x7f04009f;
    public static final int app_settings_push_message_bg = 0x7f0400a0;
    public static final int app_settings_sign_in_bg = 0x7f0400a1;
    public static final int app_settings_sort_bg = 0x7f0400a2;
    public static final int app_settings_theme_bg = 0x7f0400a3;
    public static final int app_settings_wifi_bg = 0x7f0400a4;
    public static final int app_theme_bg = 0x7f0400a5;
    public static final int app_theme_main_color_1 = 0x7f0400a6;
    public static final int app_theme_main_color_2 = 0x7f0400a7;
    public static final int app_theme_main_color_3 = 0x7f0400a8;
    public static final int assist_bootstrapvideo_bg = 0x7f0400ae;
    public static final int assist_commonproblem_bg = 0x7f0400af;
    public static final int assist_contactsupport_bg = 0x7f0400b0;
    public static final int assist_onlinesupport_bg = 0x7f0400b1;
    /**
     * Five neighbouring names differ only in case or an underscore, yet each has its own id:
     * backgroundColor 0x7f0400bf, backgroundVar 0x7f0400ca, background_color 0x7f0400cb and
     * backgroundvar 0x7f0400cc. Java names are case-sensitive, so choosing backgroundvar where
     * backgroundVar was meant compiles cleanly but resolves a different entry.
     */
    public static final int backgroundColor = 0x7f0400bf;
    public static final int backgroundColorNor = 0x7f0400c0;
    public static final int backgroundVar = 0x7f0400ca;
    /**
     * Here the ids follow character order, with uppercase letters before the underscore and the
     * underscore before lowercase letters. That is why background_color (0x7f0400cb) sits between
     * backgroundVar (0x7f0400ca) and backgroundvar (0x7f0400cc).
     */
    public static final int background_color = 0x7f0400cb;
    public static final int backgroundvar = 0x7f0400cc;
    public static final int banner_right_theleft_nor = 0x7f0400de;
    public static final int battery_alarm_icon = 0x7f0400e5;
    public static final int bgChangeable = 0x7f0400f2;
    public static final int bind_icon = 0x7f0400f3;
    public static final int bluetooth_icon = 0x7f0400f4;
    public static final int bottom_bar_home = 0x7f0400fd;
    public static final int bottom_bar_message = 0x7f0400fe;
    public static final int bottom_bar_mine = 0x7f0400ff;
    public static final int bottom_bar_smart = 0x7f040100;
    public static final int box = 0x7f040101;
    public static final int box_bg_focus = 0x7f04010d;
    public static final int box_bg_normal = 0x7f04010e;
    public static final int button_style_1_text = 0x7f040122;
    public static final int button_style_3_bg = 0x7f040123;
    public static final int button_style_3_text = 0x7f040124;
    public static final int button_style_4_bg = 0x7f040125;
    public static final int button_style_4_text = 0x7f040126;
    public static final int calendar_close_bg = 0x7f040127;
    public static final int camera_code_input_bg = 0x7f040128;
    public static final int camera_drop_down_list_item_bg = 0x7f040129;
    public static final int camera_list_add_bg = 0x7f04012a;
    public static final int camera_list_cloud_icon_bg = 0x7f04012b;
    public static final int camera_more = 0x7f04012c;
    public static final int camera_private_mode_bg = 0x7f04012d;
    public static final int car_alarm_small = 0x7f04012e;
    public static final int cardview_shadowcolor = 0x7f040137;
    public static final int channel_no_camera = 0x7f04013b;
    public static final int checkbox_bg = 0x7f040140;
    /**
     * checked (0x7f040141) and checkedVar (0x7f04014d) are twelve apart even though no name
     * between them is listed. Related-looking names cannot be paired by a fixed offset.
     */
    public static final int checked = 0x7f040141;
    public static final int checkedVar = 0x7f04014d;
    public static final int child_h_padding = 0x7f04014e;
    public static final int child_height = 0x7f04014f;
    public static final int child_v_padding = 0x7f040150;
    public static final int child_width = 0x7f040151;
    public static final int chooseColor = 0x7f040166;
    public static final int circleColor = 0x7f040167;
    public static final int circleNum = 0x7f040169;
    public static final int civ_border_color = 0x7f04016c;
    public static final int civ_border_overlay = 0x7f04016d;
    public static final int civ_border_width = 0x7f04016e;
    public static final int civ_circle_background_color = 0x7f04016f;
    public static final int clearerInsights_icon = 0x7f040170;
    public static final int cloudVideoNorColor = 0x7f04017e;
    public static final int cloud_have_novideo_bg = 0x7f04017f;
    public static final int cloud_service_edit_bg = 0x7f040180;
    public static final int cloud_service_expire_bg_color = 0x7f040181;
    public static final int cloud_service_upgrade = 0x7f040182;
    public static final int cloud_video_capture_bg = 0x7f040183;
    public static final int cloud_video_date_line_bg = 0x7f040184;
    public static final int cloud_video_download_bg = 0x7f040185;
    public static final int cloud_video_list_item_bg = 0x7f040186;
    public static final int cloud_video_service_tip = 0x7f040187;
    /**
     * colorNor, colorPress and colorSelected look like a set, but their ids are 0x7f04019d,
     * 0x7f0401b5 and 0x7f0401c4. They are neither consecutive nor evenly spaced, so a lookup table
     * keyed by state must list each field explicitly.
     */
    public static final int colorNor = 0x7f04019d;
    public static final int colorPress = 0x7f0401b5;
    public static final int colorSelected = 0x7f0401c4;
    public static final int common_cross_color = 0x7f0401d5;
    public static final int common_cross_text_color = 0x7f0401d6;
    public static final int common_edit_bg = 0x7f0401d7;
    public static final int common_edit_error_bg = 0x7f0401d8;
    public static final int common_edit_hint = 0x7f0401d9;
    public static final int common_edit_text = 0x7f0401da;
    public static final int common_edit_tip = 0x7f0401db;
    public static final int common_list_item_arrow_tint = 0x7f0401dc;
    public static final int common_list_item_bg = 0x7f0401dd;
    public static final int common_list_item_bg_nor = 0x7f0401de;
    public static final int common_list_item_bg_press = 0x7f0401df;
    public static final int common_list_item_color = 0x7f0401e0;
    public static final int compoundDrawablesColorNor = 0x7f0401e2;
    public static final int compoundDrawablesVar = 0x7f0401e3;
    public static final int contentPaddingBottom = 0x7f0401f2;
    public static final int coupon_code_capture = 0x7f04020f;
    public static final int crop_enabled = 0x7f040210;
    public static final int crop_mode = 0x7f040211;
    public static final int crossing_forward_nor = 0x7f040213;
    public static final int crossing_reverse_nor = 0x7f040214;
    public static final int crossing_two_way_nor = 0x7f040215;
    public static final int custom_ai_add_success_bg = 0x7f040223;
    public static final int custom_ai_add_success_bg1 = 0x7f040224;
    public static final int custom_ai_model_icon = 0x7f040225;
    public static final int custom_ai_tag_add_img_bg = 0x7f040226;
    public static final int custom_ai_tag_item_bg = 0x7f040227;
    public static final int custom_ai_tag_item_text = 0x7f040228;
    /**
     * daily_videoreview_icon (0x7f040229) and dailyvideoreview_icon (0x7f04022a) differ by one
     * underscore. datasecurity_icon and datasecurityy_icon below them differ by one letter. All
     * four are separate entries with separate ids, so each caller must name the exact field it
     * needs.
     */
    public static final int daily_videoreview_icon = 0x7f040229;
    public static final int dailyvideoreview_icon = 0x7f04022a;
    public static final int datasecurity_icon = 0x7f04022b;
    public static final int datasecurityy_icon = 0x7f04022c;
    public static final int date_leftarrow_bg = 0x7f04022d;
    public static final int date_rightarrow_bg = 0x7f04022e;
    public static final int date_rightarrow_disable_bg = 0x7f04022f;
    public static final int delete_alarm_message_bg = 0x7f04023a;
    public static final int detailText = 0x7f04023e;
    public static final int device_free_service_detail_color = 0x7f04023f;
    public static final int device_list_ad_bg_nor = 0x7f040240;
    public static final int device_listfragment2_tv_arming = 0x7f040241;
    public static final int device_preview_frame_bg = 0x7f040242;
    public static final int device_setting_4g = 0x7f040243;
    public static final int device_setting_cloud_service = 0x7f040244;
    public static final int dialog_alarm_bg = 0x7f040248;
    public static final int dialog_album_bg = 0x7f040249;
    public static final int dialog_playback_bg = 0x7f04024a;
    public static final int dialog_setting_bg = 0x7f04024b;
    public static final int dialog_sleep_switch_bg = 0x7f04024c;
    public static final int dialog_switch_bg = 0x7f04024d;
    /**
     * The five dialog_timeline_update ids run without a gap from 0x7f04024e to 0x7f040252. The
     * order follows the suffix spelling, human, motion, normal, other, sound, not any priority, so
     * code choosing among them should map each case to its field directly.
     */
    public static final int dialog_timeline_update_human_detection = 0x7f04024e;
    public static final int dialog_timeline_update_motion_detection = 0x7f04024f;
    public static final int dialog_timeline_update_normal = 0x7f040250;
    public static final int dialog_timeline_update_other_detection = 0x7f040251;
    public static final int dialog_timeline_update_sound_detection = 0x7f040252;
    public static final int dialogue_smart_service_pic1 = 0x7f040253;
    public static final int dialogue_smart_service_pic2 = 0x7f040254;
    public static final int dialogue_smart_service_pic3 = 0x7f040255;
    public static final int drawableIndex = 0x7f040265;
    public static final int editType = 0x7f040278;
    public static final int edit_off_icon = 0x7f040279;
    public static final int edit_selectall = 0x7f04027a;
    public static final int editarea_box_ash = 0x7f04027b;
    public static final int editarea_box_empty = 0x7f04027c;
    public static final int editarea_box_red = 0x7f04027d;
    public static final int end = 0x7f040284;
    public static final int error_tip_bg = 0x7f04029a;
    public static final int error_tip_drawable_left = 0x7f04029b;
    public static final int error_tip_top_bg = 0x7f04029c;
    public static final int eventvideo_icon = 0x7f04029d;
    public static final int face_alarm_small = 0x7f0402ba;
    public static final int face_strangers_blank_potrait = 0x7f0402bb;
    public static final int flicker = 0x7f0402c2;
    public static final int frame_color = 0x7f0402f5;
    public static final int frame_stroke_weight = 0x7f0402f6;
    /**
     * The largest gap in the table appears here: frame_stroke_weight is 0x7f0402f6 and
     * full_screen_ad_close is 0x7f0403c1, a step of 0xcb. This is one more reason never to count
     * positions in this list to find an id.
     */
    public static final int full_screen_ad_close = 0x7f0403c1;
    public static final int gateway_add_device_bg = 0x7f0403c3;
    public static final int gateway_defense_empty_bg = 0x7f0403c4;
    public static final int gateway_status_bg = 0x7f0403c5;
    public static final int gateway_status_dot_color = 0x7f0403c6;
    public static final int gateway_status_text_color = 0x7f0403c7;
    public static final int guidance_dialog_tv = 0x7f0403cb;
    public static final int guide_color = 0x7f0403cc;
    public static final int guide_show_mode = 0x7f0403cd;
    public static final int guide_stroke_weight = 0x7f0403ce;
    public static final int handle_color = 0x7f0403d1;
    public static final int handle_shadow_enabled = 0x7f0403d2;
    public static final int handle_show_mode = 0x7f0403d3;
    /**
     * handle_size and the nearby frame_stroke_weight and initial_frame_scale are identifiers, not
     * measurements. Using handle_size directly as a pixel count would give 0x7f0403d4, or
     * 2130969556, rather than any configured size.
     */
    public static final int handle_size = 0x7f0403d4;
    public static final int help_bg = 0x7f0403d7;
    public static final int hintText = 0x7f0403e5;
    public static final int history_help_date_slide_bg = 0x7f0403e8;
    public static final int history_help_tap_bg = 0x7f0403e9;
    public static final int history_help_timeline_zoom_in_bg = 0x7f0403ea;
    public static final int history_help_timeline_zoom_out_bg = 0x7f0403eb;
    public static final int history_list_unfold_bg = 0x7f0403ec;
    public static final int home_delete_nor = 0x7f0403ef;
    public static final int home_livechat = 0x7f0403f0;
    public static final int home_livechat_bg = 0x7f0403f1;
    public static final int home_nvr_pic = 0x7f0403f2;
    public static final int home_nvr_share = 0x7f0403f3;
    public static final int home_traffic_charge = 0x7f0403f4;
    public static final int home_video_play_icon = 0x7f0403f5;
    public static final int horizontal_spacing = 0x7f0403f8;
    public static final int hot_spot_connect_wifi_bg = 0x7f0403f9;
    public static final int hot_spot_device_reset_bg = 0x7f0403fa;
    public static final int hot_spot_factory_config_bg = 0x7f0403fb;
    public static final int human_alarm_small = 0x7f0403fd;
    public static final int image_view_style_1_tint = 0x7f04040a;
    public static final int image_view_style_2_src_color = 0x7f04040b;
    public static final int imagetotext_icon = 0x7f04040c;
    public static final int imgRes = 0x7f04040d;
    public static final int img_src = 0x7f04040e;
    public static final int initial_frame_scale = 0x7f040418;
    public static final int inputType = 0x7f040419;
    public static final int iot_smart_camera_icon = 0x7f04041b;
    public static final int iot_smart_doorbell_icon = 0x7f04041c;
    public static final int iot_smart_tap_to_run_icon = 0x7f04041d;
    public static final int ipc_share_advanced = 0x7f04041e;
    public static final int ipc_share_live_video = 0x7f04041f;
    public static final int ipc_share_playback = 0x7f040420;
    public static final int ipc_share_receive_alarm = 0x7f040421;
    /**
     * The is-prefixed fields are plain ints, not booleans. isLightTheme is always 0x7f040423
     * regardless of the active theme, so code that needs the setting must resolve this id against
     * a theme or styled-attribute set and must not test the field itself.
     */
    public static final int isBpi = 0x7f040422;
    public static final int isLightTheme = 0x7f040423;
    public static final int isMessageDetail = 0x7f040427;
    public static final int isTextColorVar = 0x7f040429;
    public static final int is_auto_play = 0x7f04042a;
    /**
     * isenable (0x7f04042b) sorts after is_auto_play (0x7f04042a) because the underscore comes
     * before lowercase letters. The same character order places isTextColorVar (0x7f040429) before
     * both.
     */
    public static final int isenable = 0x7f04042b;
    public static final int isfullscreen = 0x7f04042c;
    public static final int ispassword = 0x7f04042d;
    public static final int itemStyle = 0x7f040446;
    public static final int itemText = 0x7f040447;
    public static final int item_key = 0x7f04044e;
    public static final int leftIcon = 0x7f04049c;
    public static final int left_menu_account_icon = 0x7f04049d;
    public static final int left_menu_divide_line_bg = 0x7f04049e;
    public static final int left_menu_item_icon_bg = 0x7f04049f;
    public static final int left_menu_item_icon_src = 0x7f0404a0;
    public static final int lineheight = 0x7f0404a8;
    public static final int list_notification_bg = 0x7f0404b8;
    public static final int live_ad_slide = 0x7f0404b9;
    public static final int live_arrow_down = 0x7f0404ba;
    public static final int live_bottom_dialog_text_bg = 0x7f0404bb;
    public static final int live_bottom_dialog_text_color = 0x7f0404bc;
    public static final int live_bottom_tip_bg = 0x7f0404bd;
    public static final int live_bottom_view_bg = 0x7f0404be;
    public static final int live_navigate_bar_bg = 0x7f0404bf;
    public static final int live_navigate_bar_left_arrow = 0x7f0404c0;
    public static final int live_navigate_bar_setting = 0x7f0404c1;
    public static final int live_oper_layout_bg = 0x7f0404c2;
    public static final int live_preset_delete_bg = 0x7f0404c3;
    public static final int live_video_cruise_shape_color = 0x7f0404c4;
    public static final int live_video_function_menu_bg = 0x7f0404c5;
    public static final int live_video_more_item_bg = 0x7f0404c6;
    public static final int live_video_ptz_decrease_bg = 0x7f0404c7;
    public static final int live_video_ptz_increase_bg = 0x7f0404c8;
    public static final int livemenu_capture = 0x7f0404c9;
    public static final int livemenu_expand = 0x7f0404ca;
    public static final int livemenu_ptz = 0x7f0404cb;
    public static final int livemenu_record = 0x7f0404cc;
    public static final int load_fail_bg = 0x7f0404cd;
    public static final int loading_bg = 0x7f0404ce;
    public static final int login_arrow = 0x7f0404cf;
    public static final int login_logo = 0x7f0404d0;
    public static final int low_power_time_countdown_bg = 0x7f0404d6;
    public static final int main_bar_add_bg = 0x7f0404d7;
    public static final int main_bar_fos_mall_bg = 0x7f0404d8;
    public static final int main_bar_menu_bg = 0x7f0404d9;
    public static final int main_bar_qua_bg = 0x7f0404da;
    public static final int main_bar_switch_bg = 0x7f0404db;
    /**
     * max is the identifier 0x7f04050f, which is 2130969871 in decimal, not a numeric limit.
     * Comparing a value against this field as if it were a bound would accept almost any input.
     * maxHeight and maxlength below follow the same rule.
     */
    public static final int max = 0x7f04050f;
    public static final int maxHeight = 0x7f040514;
    public static final int maxlength = 0x7f04051a;
    public static final int message_banner_theleft = 0x7f04051f;
    public static final int message_calendark = 0x7f040520;
    public static final int message_check_bg = 0x7f040521;
    public static final int message_delete_edit = 0x7f040522;
    public static final int message_delete_edit_read = 0x7f040523;
    public static final int message_filter = 0x7f040524;
    public static final int message_filter_fold = 0x7f040525;
    public static final int message_filter_unfold = 0x7f040526;
    public static final int message_time_filter_bg = 0x7f040527;
    public static final int message_time_filter_img = 0x7f040528;
    public static final int message_time_filter_tv = 0x7f040529;
    public static final int message_upgrade_service_bg = 0x7f04052a;
    public static final int message_upgrade_service_tv = 0x7f04052b;
    public static final int message_upgrade_service_tv_bg = 0x7f04052c;
    public static final int middleLineColor = 0x7f04052d;
    public static final int min_frame_size = 0x7f040533;
    public static final int mine_4g_recharge_icon = 0x7f040534;
    public static final int mine_activity_center_icon = 0x7f040535;
    public static final int mine_coupon_icon = 0x7f040536;
    public static final int mine_faq_icon = 0x7f040537;
    /**
     * The mine-prefixed ids run from 0x7f040534 to 0x7f040546 without a gap. Callers should still
     * reference each icon by name, since adjacency in this block carries no meaning the class
     * enforces.
     */
    public static final int mine_zendevo_mall_icon = 0x7f040538;
    public static final int mine_help_feedback_bg = 0x7f040539;
    public static final int mine_help_icon = 0x7f04053a;
    public static final int mine_icon_activity_center = 0x7f04053b;
    public static final int mine_news_center_icon = 0x7f04053c;
    public static final int mine_online_service_bg = 0x7f04053d;
    public static final int mine_roll_icon = 0x7f04053e;
    public static final int mine_service_management = 0x7f04053f;
    public static final int mine_setting_icon = 0x7f040540;
    public static final int mine_share_device_icon = 0x7f040541;
    public static final int mine_share_politely_icon = 0x7f040542;
    public static final int mine_support_icon = 0x7f040543;
    public static final int mine_user_gradient_bg = 0x7f040544;
    public static final int mine_user_profile_picture = 0x7f040545;
    public static final int mine_video_call_help_icon = 0x7f040546;
    public static final int motion_detection_off_empty = 0x7f040570;
    public static final int mvAnimDuration = 0x7f040575;
    public static final int mvInterval = 0x7f040576;
    public static final int mvTextColor = 0x7f040577;
    public static final int mvTextSize = 0x7f040578;
    public static final int navigate_bar_bg = 0x7f040579;
    public static final int navigate_bar_close = 0x7f04057a;
    public static final int navigate_bar_down_arrow_bg = 0x7f04057b;
    public static final int navigate_bar_left_arrow = 0x7f04057c;
    public static final int navigate_bar_setting = 0x7f04057d;
    public static final int navigate_right_refreash_bg = 0x7f04057e;
    public static final int navigate_under_line = 0x7f04057f;
    public static final int network_lock_bg = 0x7f040589;
    public static final int network_wifi_bg = 0x7f04058a;
    public static final int nightvision_auto_bg = 0x7f04058b;
    public static final int nightvision_off_bg = 0x7f04058c;
    public static final int nightvision_open_bg = 0x7f04058d;
    public static final int no_smoke_alarm = 0x7f04058e;
    public static final int notification_no_open_tip_bg = 0x7f04058f;
    public static final int nvr_live_video_ptz_decrease_bg = 0x7f040592;
    public static final int nvr_live_video_ptz_increase_bg = 0x7f040593;
    public static final int nvr_status_dot_color = 0x7f040594;
    public static final int one_key_login_color = 0x7f04059c;
    public static final int online_play_bg = 0x7f04059d;
    public static final int online_service_pic_bg = 0x7f04059e;
    public static final int online_service_right_arrow_bg = 0x7f04059f;
    public static final int overlay_color = 0x7f0405a2;
    public static final int package_alarm_small = 0x7f0405a3;
    public static final int packagedetected = 0x7f0405a4;
    public static final int padding = 0x7f0405a5;
    public static final int password_eye_bg = 0x7f0405b7;
    public static final int password_icon_bg = 0x7f0405b8;
    public static final int persondescription_icon = 0x7f0405c0;
    public static final int persondetected_icon = 0x7f0405c1;
    public static final int petdetected_icon = 0x7f0405c2;
    public static final int photo_doorbell_add_choose_wifi = 0x7f0405c3;
    public static final int photo_doorbell_add_device_hotspot = 0x7f0405c4;
    public static final int photo_doorbell_call_alarm_icon = 0x7f0405c5;
    public static final int photo_doorbell_no_warning_message = 0x7f0405c6;
    public static final int photo_doorbell_tamper_alarm_icon = 0x7f0405c7;
    public static final int pic_add_device_dialog_guide1_bg = 0x7f0405c8;
    public static final int pic_add_device_dialog_guide2_bg = 0x7f0405c9;
    public static final int pic_add_device_dialog_guide3_bg = 0x7f0405ca;
    public static final int pic_no_contact_bg = 0x7f0405cb;
    public static final int pic_notice_4live_bg = 0x7f0405cc;
    public static final int pic_notice_update_bg = 0x7f0405cd;
    public static final int pressChangeable = 0x7f0405de;
    public static final int productType = 0x7f0405e0;
    public static final int progressColor1 = 0x7f0405e3;
    public static final int progressColor2 = 0x7f0405e4;
    /**
     * The nineteen ptr-prefixed ids run without a gap from 0x7f0405e5 (ptrAdapterViewBackground)
     * to 0x7f0405f7 (ptrSubHeaderTextAppearance). Each still names a distinct entry, and the
     * prefix is kept exactly as written.
     */
    public static final int ptrAdapterViewBackground = 0x7f0405e5;
    public static final int ptrAnimationStyle = 0x7f0405e6;
    public static final int ptrDrawable = 0x7f0405e7;
    public static final int ptrDrawableBottom = 0x7f0405e8;
    public static final int ptrDrawableEnd = 0x7f0405e9;
    public static final int ptrDrawableStart = 0x7f0405ea;
    public static final int ptrDrawableTop = 0x7f0405eb;
    public static final int ptrHeaderBackground = 0x7f0405ec;
    public static final int ptrHeaderSubTextColor = 0x7f0405ed;
    public static final int ptrHeaderTextAppearance = 0x7f0405ee;
    public static final int ptrHeaderTextColor = 0x7f0405ef;
    public static final int ptrListViewExtrasEnabled = 0x7f0405f0;
    public static final int ptrMode = 0x7f0405f1;
    public static final int ptrOverScroll = 0x7f0405f2;
    public static final int ptrRefreshableViewBackground = 0x7f0405f3;
    public static final int ptrRotateDrawableWhilePulling = 0x7f0405f4;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f0405f5;
    public static final int ptrShowIndicator = 0x7f0405f6;
    public static final int ptrSubHeaderTextAppearance = 0x7f0405f7;
    public static final int radar_trun_bg = 0x7f0405fb;
    public static final int radiobutton_bg = 0x7f0405fd;
    public static final int raindropColor = 0x7f0405fe;
    public static final int raindropNum = 0x7f0405ff;
    public static final int ratio = 0x7f040604;
    public static final int receivesecurityalerts_icon = 0x7f040605;
    /**
     * The numbered suffixes sort as text, not as numbers, so reverse_100 (0x7f040610) sits between
     * reverse_10 (0x7f04060f) and reverse_20 (0x7f040611). Computing reverse_N from reverse_10 by
     * arithmetic on N gives the wrong field. For example, reverse_10 plus one is reverse_100, not
     * reverse_20.
     */
    public static final int reverse_10 = 0x7f04060f;
    public static final int reverse_100 = 0x7f040610;
    public static final int reverse_20 = 0x7f040611;
    public static final int reverse_30 = 0x7f040612;
    public static final int reverse_40 = 0x7f040613;
    public static final int reverse_50 = 0x7f040614;
    public static final int reverse_60 = 0x7f040615;
    public static final int reverse_70 = 0x7f040616;
    public static final int reverse_80 = 0x7f040617;
    public static final int reverse_90 = 0x7f040618;
    public static final int reverse_95 = 0x7f040619;
    public static final int reverse_98 = 0x7f04061a;
    /**
     * The four rich_media ids, 0x7f04061b to 0x7f04061e, are ordered alphabetically: agree,
     * disagree, downvote, like. Any code pairing a positive with a negative choice must pick
     * fields by name, not by their position here.
     */
    public static final int rich_media_agree = 0x7f04061b;
    public static final int rich_media_disagree = 0x7f04061c;
    public static final int rich_media_downvote = 0x7f04061d;
    public static final int rich_media_like = 0x7f04061e;
    public static final int rightText = 0x7f04061f;
    public static final int ringbell_status_bg = 0x7f040620;
    public static final int roll_file_delete_bg = 0x7f040622;
    public static final int roll_file_share_bg = 0x7f040623;
    public static final int roll_tittle_text_color = 0x7f040624;
    public static final int rowSpace = 0x7f040627;
    /**
     * The thirteen s-prefixed ids run consecutively from 0x7f040628 (s_channel) to 0x7f040634
     * (s_upgrade). The single-letter prefix is part of each field name, so these must be written
     * in full to resolve.
     */
    public static final int s_channel = 0x7f040628;
    public static final int s_live_video_online_support_nvr = 0x7f040629;
    public static final int s_mask = 0x7f04062a;
    public static final int s_nvr_alarm = 0x7f04062b;
    public static final int s_nvr_firmware = 0x7f04062c;
    public static final int s_nvr_hhd = 0x7f04062d;
    public static final int s_nvr_info = 0x7f04062e;
    public static final int s_nvr_night = 0x7f04062f;
    public static final int s_nvr_wireless = 0x7f040630;
    public static final int s_playback = 0x7f040631;
    public static final int s_recording_settings = 0x7f040632;
    public static final int s_ringbell = 0x7f040633;
    public static final int s_upgrade = 0x7f040634;
    public static final int scan_qr_code_help_device = 0x7f040636;
    public static final int scan_qr_code_help_share = 0x7f040637;
    public static final int scanning_photo_doorbell_note = 0x7f04064b;
    public static final int scenealerts_icon = 0x7f04064c;
    /**
     * The seven schedule ids are consecutive, from 0x7f04064d to 0x7f040653. As elsewhere, the
     * order is alphabetical by suffix (add, cancel, clean, confirm, date, default, delete), so
     * position says nothing about the role of a button.
     */
    public static final int schedule_add_bg = 0x7f04064d;
    public static final int schedule_cancel_bg = 0x7f04064e;
    public static final int schedule_clean_bg = 0x7f04064f;
    public static final int schedule_confirm_bg = 0x7f040650;
    public static final int schedule_date_bg = 0x7f040651;
    public static final int schedule_default_bg = 0x7f040652;
    public static final int schedule_delete_bg = 0x7f040653;
    public static final int scroll_time = 0x7f040658;
    public static final int scroll_view_edit_bg = 0x7f040659;
    public static final int sd_video_list_item_bg = 0x7f04065f;
    public static final int sdcard_settings_format_ico_bg = 0x7f040660;
    public static final int search_bluetooth_no_device = 0x7f040665;
    public static final int search_date_icon = 0x7f040666;
    public static final int sensor_offline = 0x7f04066c;
    public static final int set_fai_bg = 0x7f04066d;
    public static final int set_success_bg = 0x7f04066e;
    public static final int setting_add = 0x7f04066f;
    public static final int setup_wifi_connection_bg = 0x7f040670;
    public static final int setup_wired_connection_bg = 0x7f040671;
    public static final int shap_tabmenu_message_unselected_bg = 0x7f040672;
    public static final int shape_ai_custom_lable_nor_bg = 0x7f04067e;
    public static final int shape_ai_custom_lable_selecte_bg = 0x7f04067f;
    public static final int shape_ai_custom_option_bg = 0x7f040680;
    public static final int shape_alarm_message_dot_color = 0x7f040681;
    public static final int shape_device_list_ad_tv = 0x7f040682;
    public static final int shape_secondary_screening_nor = 0x7f040683;
    public static final int showCross = 0x7f040688;
    public static final int showRaindrop = 0x7f04068e;
    /**
     * The sidebar fields come in Select and UnSelect pairs, but their ids interleave
     * alphabetically: SelectTextColor 0x7f04069e, SelectTextSize 0x7f04069f, UnSelectTextColor
     * 0x7f0406a0. A pair cannot be found by a fixed distance between its members.
     */
    public static final int sidebarSelectTextColor = 0x7f04069e;
    public static final int sidebarSelectTextSize = 0x7f04069f;
    public static final int sidebarUnSelectTextColor = 0x7f0406a0;
    public static final int sidebarUnSelectTextSize = 0x7f0406a1;
    public static final int sidebarWordBackground = 0x7f0406a2;
    public static final int sidebarWordTextColor = 0x7f0406a3;
    public static final int sidebarWordTextSize = 0x7f0406a4;
    public static final int singleLinePerChild = 0x7f0406ab;
    public static final int sleepmode_pic_bg = 0x7f0406ae;
    public static final int sliderView_backgroundColor = 0x7f0406b0;
    public static final int sliderView_chooseColor = 0x7f0406b1;
    public static final int smart_create_door_detector_bg = 0x7f0406b2;
    public static final int smart_create_gas_detector_bg = 0x7f0406b3;
    public static final int smart_create_infrared_detector_bg = 0x7f0406b4;
    public static final int smart_create_leakage_detector_bg = 0x7f0406b5;
    public static final int smart_create_medical_button_bg = 0x7f0406b6;
    public static final int smart_create_remote_controller_bg = 0x7f0406b7;
    public static final int smart_create_smoke_detector_bg = 0x7f0406b8;
    public static final int smart_create_sos_button_bg = 0x7f0406b9;
    public static final int smartnotifications_icon = 0x7f0406ba;
    public static final int smoke_alarm_progress = 0x7f0406bb;
    public static final int smoke_status_bg = 0x7f0406bc;
    public static final int sos_contact_pic_bg = 0x7f0406c0;
    public static final int speed = 0x7f0406c2;
    public static final int srcChangeable = 0x7f0406c7;
    public static final int start = 0x7f0406cb;
    public static final int sweepColor = 0x7f0406f1;
    /**
     * textColor (0x7f04073d), textColorNor (0x7f04073f) and textColorVar (0x7f040741) are distinct
     * from textcolorvar (0x7f040759) further down, which differs only in case. Mixing them up
     * compiles but selects a different entry.
     */
    public static final int textColor = 0x7f04073d;
    public static final int textColorNor = 0x7f04073f;
    public static final int textColorVar = 0x7f040741;
    public static final int textSize = 0x7f04074c;
    public static final int text_pressChangeable = 0x7f04074e;
    public static final int text_selectedChangeable = 0x7f04074f;
    /**
     * Here the nine numbered ids happen to be consecutive, text_style_1 at 0x7f040750 through
     * text_style_9 at 0x7f040758. The reverse-prefixed run shows that numbered suffixes need not
     * line up with their ids, so reference each text_style field by name rather than adding the
     * style number to text_style_1.
     */
    public static final int text_style_1_text_color = 0x7f040750;
    public static final int text_style_2_text_color = 0x7f040751;
    public static final int text_style_3_text_color = 0x7f040752;
    public static final int text_style_4_text_color = 0x7f040753;
    public static final int text_style_5_text_color = 0x7f040754;
    public static final int text_style_6_text_color = 0x7f040755;
    public static final int text_style_7_text_color = 0x7f040756;
    public static final int text_style_8_text_color = 0x7f040757;
    public static final int text_style_9_text_color = 0x7f040758;
    public static final int textcolorvar = 0x7f040759;
    public static final int texthint = 0x7f04075a;
    public static final int texttip = 0x7f04075b;
    /**
     * theme_blue is an identifier (0x7f04075d, or 2130970461), not a colour. Passing the field
     * where a colour int is expected would use that raw number instead of whatever colour a theme
     * assigns to this entry.
     */
    public static final int theme_blue = 0x7f04075d;
    public static final int theme_blue_20 = 0x7f04075e;
    public static final int theme_blue_90 = 0x7f04075f;
    public static final int theme_green = 0x7f040760;
    public static final int theme_green_20 = 0x7f040761;
    public static final int theme_orange = 0x7f040762;
    public static final int theme_orange_20 = 0x7f040763;
    public static final int theme_red = 0x7f040764;
    public static final int theme_red_20 = 0x7f040765;
    public static final int thumb = 0x7f040767;
    public static final int timeScaleColor = 0x7f040780;
    public static final int timeTextColor = 0x7f040781;
    /**
     * timetableview_none (0x7f040783) and the topnav ids after it, starting at 0x7f0407a0, are
     * separated by a jump of 0x1d. This matches the uneven gaps seen throughout the table.
     */
    public static final int timetableview_none = 0x7f040783;
    public static final int topnav_add_contact_bg = 0x7f0407a0;
    public static final int topnav_dropdownarrow_nor = 0x7f0407a1;
    public static final int topnav_livechat_bg = 0x7f0407a2;
    public static final int topnav_save_bg = 0x7f0407a3;
    public static final int topnav_share_bg = 0x7f0407a4;
    public static final int topnav_smart_review = 0x7f0407a5;
    public static final int total = 0x7f0407a6;
    public static final int touch_padding = 0x7f0407aa;
    public static final int traffic_recharge_icon = 0x7f0407ba;
    public static final int tv_cloud_video_time = 0x7f0407c4;
    /**
     * unCheckedColor (0x7f0407c5) sorts after tv_cloud_video_time (0x7f0407c4) because lowercase
     * 'u' follows 't'. Its uppercase C plays no part in where it lands.
     */
    public static final int unCheckedColor = 0x7f0407c5;
    public static final int variableimageview6_colornor = 0x7f0407cd;
    public static final int vb2_textColorNor = 0x7f0407ce;
    public static final int vehicledetected_icon = 0x7f0407cf;
    public static final int vertical_spacing = 0x7f0407d2;
    public static final int video_notactivate_dnor = 0x7f0407d3;
    public static final int video_setting_flip_bg = 0x7f0407d4;
    public static final int video_setting_mirror_bg = 0x7f0407d5;
    public static final int view_count_in_row = 0x7f0407d7;
    public static final int viewlivefeed_icon = 0x7f0407d8;
    public static final int voice_service_support = 0x7f0407db;
    public static final int wifi_icon_bg = 0x7f0407e9;
    public static final int withBackGround = 0x7f0407f4;
    /**
     * The twelve yc-prefixed ids close the table without a gap, from 0x7f0407f5 to 0x7f040800.
     * ycStartShadowColor, at 0x7f040800 (2130970624), is the largest value here, so no field
     * exceeds it.
     */
    public static final int ycCardBackgroundColor = 0x7f0407f5;
    public static final int ycCardCornerRadius = 0x7f0407f6;
    public static final int ycCardElevation = 0x7f0407f7;
    public static final int ycCardMaxElevation = 0x7f0407f8;
    public static final int ycCardPreventCornerOverlap = 0x7f0407f9;
    public static final int ycCardUseCompatPadding = 0x7f0407fa;
    public static final int ycContentPadding = 0x7f0407fb;
    public static final int ycContentPaddingLeft = 0x7f0407fc;
    public static final int ycContentPaddingRight = 0x7f0407fd;
    public static final int ycContentPaddingTop = 0x7f0407fe;
    public static final int ycEndShadowColor = 0x7f0407ff;
    public static final int ycStartShadowColor = 0x7f040800;

    /**
     * Private and empty, so no instance can be created outside this class. Since every field is
     * static, an instance would carry no data anyway.
     */
    private R$attr() {}
}
