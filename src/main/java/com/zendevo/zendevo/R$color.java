/*
 * Holds a fixed table of 432 named public int constants and nothing else: there is no logic, and
 * other code uses a value only by naming its field. Every value shares the top 16 bits 0x7f06, so
 * entries differ only in their low 16 bits, which run from 0x0000 to 0x058e. The fields are
 * declared in character-code order of their names, and their values rise strictly in that same
 * order, so a walk by name and a walk by value move through the file in the same direction. Each
 * field is a static final int set from a literal, so Java treats it as a compile-time constant and
 * writes the number itself into every class that refers to it.
 */
package com.zendevo.zendevo;

/**
 * Declared final, and with only a private constructor, so the class has no instances and no
 * subclasses and serves purely as a holder of static values. Because the constants are inlined
 * where they are used, changing a number here does not reach classes that were compiled against
 * the old number until they are recompiled; renaming a field breaks their source instead. Values
 * from 0x7f060000 to 0x7f06058e span 1423 possible low halves, and 432 of them are named here, so
 * a search of these fields by value finds no name for the other 991.
 */
public final class R$color {
    /**
     * Lowest value in the table. 0x7f060000 is 2131099648 in decimal, and the highest value,
     * 0x7f06058e, is 2131101070, both below Integer.MAX_VALUE (2147483647). Every constant is
     * therefore positive, and ordinary signed int comparison orders them exactly as their hex
     * digits do.
     */
    public static final int a_sel_radar_turn_tv = 0x7f060000;
    /**
     * The jump from 0x7f060000 to 0x7f06001c leaves the 27 values 0x7f060001 through 0x7f06001b
     * without a name in this class. Name order still holds: a_sel_radar_turn_tv sorts before
     * add_camera_... because '_' has a lower character code than 'd'.
     */
    public static final int add_camera_et_divide_line_color = 0x7f06001c;
    public static final int add_camera_other_way_tip = 0x7f06001d;
    public static final int add_camera_success_text_color = 0x7f06001e;
    public static final int add_device_radarview_circlecolor = 0x7f06001f;
    /**
     * The upper-case C does not disturb the order here, because this name first differs from its
     * neighbour after add_device_radarview_, where 'c' in circlecolor sorts before 's' in
     * sweepColor.
     */
    public static final int add_device_radarview_sweepColor = 0x7f060020;
    public static final int add_device_text = 0x7f060021;
    public static final int add_station_faild_title = 0x7f060022;
    public static final int alarm_area_frame_corner = 0x7f060023;
    /**
     * No constant here holds 0x7f060024 or 0x7f060025, so assist_text sits three above
     * alarm_area_frame_corner instead of one.
     */
    public static final int assist_text = 0x7f060026;
    /**
     * Four more values, 0x7f060027 through 0x7f06002a, fall between assist_text and black without
     * a name.
     */
    public static final int black = 0x7f06002b;
    /**
     * The five blue_ names sort by the raw text of their suffixes, not by any number the digits
     * might form: blue_3b7d, then blue_f5 (since '5' precedes 'f'), then blue_ff, then
     * blue_ff007aff and blue_ff1e96fa, which extend blue_ff and so follow it. Their values
     * 0x7f06002c to 0x7f060030 run in that order with no gap.
     */
    public static final int blue_3b7d = 0x7f06002c;
    public static final int blue_f5 = 0x7f06002d;
    public static final int blue_ff = 0x7f06002e;
    public static final int blue_ff007aff = 0x7f06002f;
    public static final int blue_ff1e96fa = 0x7f060030;
    /**
     * Six values, 0x7f060031 through 0x7f060036, come between blue_ff1e96fa and this entry without
     * a name.
     */
    public static final int btn_style2_text = 0x7f060037;
    /**
     * Two values, 0x7f060038 and 0x7f060039, are skipped before this one.
     */
    public static final int c2b2b = 0x7f06003a;
    /**
     * Six values, 0x7f06003b through 0x7f060040, are skipped between c2b2b and this entry.
     */
    public static final int cloud_btn_text = 0x7f060041;
    public static final int cloud_play_no_video_tip = 0x7f060042;
    /**
     * The mixed-case name still sorts between cloud_play_no_video_tip and
     * create_ticket_title_progress, because it first differs from each in a lower-case letter: 'o'
     * after 'l' against cloud_, and 'o' before 'r' against create_.
     */
    public static final int colorAccent = 0x7f060043;
    /**
     * Eleven values, 0x7f060044 through 0x7f06004e, lie between colorAccent and this entry without
     * a name.
     */
    public static final int create_ticket_title_progress = 0x7f06004f;
    public static final int create_ticket_title_progress_nor = 0x7f060050;
    public static final int crossing_line_startA = 0x7f060051;
    public static final int custom_ai_image_suggestion_color = 0x7f060052;
    /**
     * From here through dark_variable_checkbox3_tv_enable the dark_ names form one unbroken run of
     * 150 consecutive values, 0x7f060053 to 0x7f0600e8. A light_ run with the same suffix order
     * starts much higher, at 0x7f0601e8.
     */
    public static final int dark_add_device_scan_gradient_color1 = 0x7f060053;
    public static final int dark_add_device_scan_gradient_color2 = 0x7f060054;
    public static final int dark_ai_manage_view_option_bg = 0x7f060055;
    public static final int dark_alarm_list_item_bg_nor = 0x7f060056;
    public static final int dark_alerts_ai_search_tv = 0x7f060057;
    public static final int dark_alex_state_off_bg = 0x7f060058;
    public static final int dark_alex_state_on_bg = 0x7f060059;
    public static final int dark_app_theme_main_color_1 = 0x7f06005a;
    public static final int dark_app_theme_main_color_2 = 0x7f06005b;
    public static final int dark_app_theme_main_color_3 = 0x7f06005c;
    public static final int dark_blue = 0x7f06005d;
    public static final int dark_blue_20 = 0x7f06005e;
    public static final int dark_button_style_1_text_disable = 0x7f06005f;
    public static final int dark_button_style_1_text_nor = 0x7f060060;
    public static final int dark_button_style_1_text_press = 0x7f060061;
    public static final int dark_button_style_3_bg_disable = 0x7f060062;
    public static final int dark_button_style_3_bg_nor = 0x7f060063;
    public static final int dark_button_style_3_bg_press = 0x7f060064;
    public static final int dark_button_style_3_text_disable = 0x7f060065;
    public static final int dark_button_style_3_text_nor = 0x7f060066;
    public static final int dark_button_style_3_text_press = 0x7f060067;
    public static final int dark_button_style_4_bg_disable = 0x7f060068;
    public static final int dark_button_style_4_bg_nor = 0x7f060069;
    public static final int dark_button_style_4_bg_press = 0x7f06006a;
    public static final int dark_button_style_4_text_disable = 0x7f06006b;
    public static final int dark_button_style_4_text_nor = 0x7f06006c;
    public static final int dark_button_style_4_text_press = 0x7f06006d;
    public static final int dark_camera_private_mode_bg = 0x7f06006e;
    public static final int dark_cardview_shadowcolor = 0x7f06006f;
    public static final int dark_cloud_service_expire_bg_color = 0x7f060070;
    public static final int dark_cloud_video_date_line_bg = 0x7f060071;
    public static final int dark_cloud_video_service_tip = 0x7f060072;
    public static final int dark_common_edit_bg_disable = 0x7f060073;
    public static final int dark_common_edit_bg_nor = 0x7f060074;
    public static final int dark_common_edit_hint_text_disable = 0x7f060075;
    public static final int dark_common_edit_hint_text_nor = 0x7f060076;
    public static final int dark_common_edit_stroke_bg_disable = 0x7f060077;
    public static final int dark_common_edit_stroke_bg_focus = 0x7f060078;
    public static final int dark_common_edit_stroke_bg_nor = 0x7f060079;
    public static final int dark_common_edit_text_disable = 0x7f06007a;
    public static final int dark_common_edit_text_nor = 0x7f06007b;
    public static final int dark_common_edit_tip_error = 0x7f06007c;
    public static final int dark_common_edit_tip_nor = 0x7f06007d;
    public static final int dark_common_list_item_arrow_tint = 0x7f06007e;
    public static final int dark_common_list_item_bg_nor = 0x7f06007f;
    public static final int dark_common_list_item_bg_press = 0x7f060080;
    public static final int dark_device_free_service_detail_color = 0x7f060081;
    public static final int dark_device_list_ad_bg_nor = 0x7f060082;
    public static final int dark_device_list_title_bg_color = 0x7f060083;
    public static final int dark_device_listfragment2_bg_color = 0x7f060084;
    public static final int dark_device_listfragment2_tv_arming = 0x7f060085;
    public static final int dark_dialog_service_name_tv = 0x7f060086;
    public static final int dark_dialog_timeline_update_human_detection = 0x7f060087;
    public static final int dark_dialog_timeline_update_motion_detection = 0x7f060088;
    public static final int dark_dialog_timeline_update_normal = 0x7f060089;
    public static final int dark_dialog_timeline_update_other_detection = 0x7f06008a;
    public static final int dark_dialog_timeline_update_sound_detection = 0x7f06008b;
    public static final int dark_dialog_valid_time_tv = 0x7f06008c;
    public static final int dark_error_tip_bg = 0x7f06008d;
    public static final int dark_error_tip_top_bg = 0x7f06008e;
    public static final int dark_green = 0x7f06008f;
    public static final int dark_green_20 = 0x7f060090;
    public static final int dark_guidance_dialog_tv = 0x7f060091;
    public static final int dark_image_view_style_1_tint = 0x7f060092;
    public static final int dark_image_view_style_1_tint_press = 0x7f060093;
    public static final int dark_image_view_style_2_src_color = 0x7f060094;
    public static final int dark_left_menu_item_icon_bg = 0x7f060095;
    public static final int dark_left_menu_item_icon_src = 0x7f060096;
    public static final int dark_list_item_bg_nor = 0x7f060097;
    public static final int dark_list_item_bg_press = 0x7f060098;
    public static final int dark_list_item_bg_selected = 0x7f060099;
    public static final int dark_list_notification_off_bg = 0x7f06009a;
    public static final int dark_list_notification_on_bg = 0x7f06009b;
    public static final int dark_list_setting_item_bg = 0x7f06009c;
    public static final int dark_live_bottom_dialog_text_check_color = 0x7f06009d;
    public static final int dark_live_bottom_tip_bg = 0x7f06009e;
    public static final int dark_live_bottom_view_bg = 0x7f06009f;
    public static final int dark_live_navigate_bar_bg = 0x7f0600a0;
    public static final int dark_live_oper_layout_bg = 0x7f0600a1;
    public static final int dark_live_video_cruise_shape_color = 0x7f0600a2;
    public static final int dark_live_video_function_menu_bg = 0x7f0600a3;
    public static final int dark_live_video_more_menu_item_nor = 0x7f0600a4;
    public static final int dark_live_video_more_menu_nor = 0x7f0600a5;
    public static final int dark_live_video_more_menu_selected = 0x7f0600a6;
    public static final int dark_main_bg = 0x7f0600a7;
    public static final int dark_message_time_filter_bg = 0x7f0600a8;
    public static final int dark_message_time_filter_tv = 0x7f0600a9;
    public static final int dark_message_upgrade_service_bg = 0x7f0600aa;
    public static final int dark_message_upgrade_service_tv = 0x7f0600ab;
    public static final int dark_message_upgrade_service_tv_bg = 0x7f0600ac;
    public static final int dark_mine_user_gradient_bg_end = 0x7f0600ad;
    public static final int dark_mine_user_gradient_bg_start = 0x7f0600ae;
    public static final int dark_navigate_bar_bg = 0x7f0600af;
    public static final int dark_notification_no_open_tip_bg = 0x7f0600b0;
    public static final int dark_one_key_login_color = 0x7f0600b1;
    public static final int dark_orange = 0x7f0600b2;
    public static final int dark_orange_20 = 0x7f0600b3;
    public static final int dark_password_eye_bg = 0x7f0600b4;
    public static final int dark_radar_trun_bg = 0x7f0600b5;
    public static final int dark_red = 0x7f0600b6;
    public static final int dark_red_20 = 0x7f0600b7;
    /**
     * The dark_reverse_ suffixes sort as text, not as numbers. dark_reverse_100 at 0x7f0600b9
     * falls between dark_reverse_10 at 0x7f0600b8 and dark_reverse_20 at 0x7f0600ba, so reading
     * these twelve values upward gives the suffixes 10, 100, 20, 30, ... 98, not 10 through 100 in
     * numeric order.
     */
    public static final int dark_reverse_10 = 0x7f0600b8;
    public static final int dark_reverse_100 = 0x7f0600b9;
    public static final int dark_reverse_20 = 0x7f0600ba;
    public static final int dark_reverse_30 = 0x7f0600bb;
    public static final int dark_reverse_40 = 0x7f0600bc;
    public static final int dark_reverse_50 = 0x7f0600bd;
    public static final int dark_reverse_60 = 0x7f0600be;
    public static final int dark_reverse_70 = 0x7f0600bf;
    public static final int dark_reverse_80 = 0x7f0600c0;
    public static final int dark_reverse_90 = 0x7f0600c1;
    public static final int dark_reverse_95 = 0x7f0600c2;
    public static final int dark_reverse_98 = 0x7f0600c3;
    public static final int dark_sd_item_bg_nor = 0x7f0600c4;
    public static final int dark_sd_item_bg_press = 0x7f0600c5;
    public static final int dark_shap_tabmenu_message_unselected_bg = 0x7f0600c6;
    public static final int dark_shape_ai_custom_lable_nor_bg = 0x7f0600c7;
    public static final int dark_shape_ai_custom_lable_selecte_bg = 0x7f0600c8;
    public static final int dark_shape_alarm_message_dot_colorr = 0x7f0600c9;
    public static final int dark_shape_secondary_screening_nor = 0x7f0600ca;
    public static final int dark_text_selected = 0x7f0600cb;
    /**
     * dark_text_style_1 through dark_text_style_9 take nine consecutive values. For single-digit
     * suffixes text order and numeric order agree, so style n sits at 0x7f0600cb plus n: style 1
     * is 0x7f0600cc and style 9 is 0x7f0600d4.
     */
    public static final int dark_text_style_1 = 0x7f0600cc;
    public static final int dark_text_style_2 = 0x7f0600cd;
    public static final int dark_text_style_3 = 0x7f0600ce;
    public static final int dark_text_style_4 = 0x7f0600cf;
    public static final int dark_text_style_5 = 0x7f0600d0;
    public static final int dark_text_style_6 = 0x7f0600d1;
    public static final int dark_text_style_7 = 0x7f0600d2;
    public static final int dark_text_style_8 = 0x7f0600d3;
    public static final int dark_text_style_9 = 0x7f0600d4;
    public static final int dark_text_unselected = 0x7f0600d5;
    public static final int dark_theme_blue_90 = 0x7f0600d6;
    /**
     * Ten dark_time_line_bg_ entries follow in name order, 0x7f0600d7 to 0x7f0600e0. doorbell
     * precedes doorbellleave because a name that is a prefix of another sorts first.
     */
    public static final int dark_time_line_bg_doorbell = 0x7f0600d7;
    public static final int dark_time_line_bg_doorbellleave = 0x7f0600d8;
    public static final int dark_time_line_bg_face = 0x7f0600d9;
    public static final int dark_time_line_bg_human = 0x7f0600da;
    public static final int dark_time_line_bg_humidity = 0x7f0600db;
    public static final int dark_time_line_bg_io = 0x7f0600dc;
    public static final int dark_time_line_bg_motion = 0x7f0600dd;
    public static final int dark_time_line_bg_other = 0x7f0600de;
    public static final int dark_time_line_bg_sound = 0x7f0600df;
    public static final int dark_time_line_bg_temperature = 0x7f0600e0;
    public static final int dark_timeline_have_cloud = 0x7f0600e1;
    public static final int dark_timetableview_none = 0x7f0600e2;
    /**
     * No light_ name in this class matches this entry's suffix. That single entry is why the dark_
     * run holds 150 constants and the light_ run holds 149.
     */
    public static final int dark_togglebutton_bg_nor = 0x7f0600e3;
    /**
     * Up to dark_timetableview_none, each dark_ value and the light_ value at the same position in
     * its run differ by exactly 0x195, for example 0x7f060053 and 0x7f0601e8. From here on the
     * difference is 0x194: 0x7f0600e4 here against 0x7f060278 for light_tv_cloud_video_time,
     * because the toggle button entry above has no light_ partner. No single offset maps the whole
     * dark_ run onto the light_ run.
     */
    public static final int dark_tv_cloud_video_time = 0x7f0600e4;
    public static final int dark_variable_checkbox2_bg_nor = 0x7f0600e5;
    public static final int dark_variable_checkbox3_bg_nor = 0x7f0600e6;
    public static final int dark_variable_checkbox3_line_enable = 0x7f0600e7;
    public static final int dark_variable_checkbox3_tv_enable = 0x7f0600e8;
    /**
     * darkred comes after the whole dark_ run, not before it, because '_' has a lower character
     * code than 'r', so every dark_ name sorts ahead of it.
     */
    public static final int darkred = 0x7f0600e9;
    public static final int data_line_data_selected = 0x7f0600ea;
    /**
     * Thirty-eight values, 0x7f0600eb through 0x7f060110, lie between data_line_data_selected and
     * this entry with no name in this class.
     */
    public static final int detect_setting = 0x7f060111;
    public static final int device_list_title_tv_color = 0x7f060112;
    public static final int dialog_background = 0x7f060113;
    /**
     * Nine values, 0x7f060114 through 0x7f06011c, are skipped between dialog_background and this
     * entry.
     */
    public static final int error_text = 0x7f06011d;
    /**
     * Eight values, 0x7f06011e through 0x7f060125, are skipped before this entry.
     */
    public static final int faq_text = 0x7f060126;
    /**
     * A gap of 180 values, 0x7f060127 through 0x7f0601da, separates faq_text from this entry, the
     * third largest gap in the table.
     */
    public static final int gesture_view_error_color = 0x7f0601db;
    public static final int gesture_view_touch_color = 0x7f0601dc;
    public static final int gray99 = 0x7f0601dd;
    /**
     * guide4_text sorts before guide_bagraoud_color because '4' has a lower character code than
     * '_'.
     */
    public static final int guide4_text = 0x7f0601de;
    public static final int guide_bagraoud_color = 0x7f0601df;
    /**
     * Two values, 0x7f0601e0 and 0x7f0601e1, are skipped between guide_bagraoud_color and this
     * entry.
     */
    public static final int hilight_text = 0x7f0601e2;
    public static final int hilight_tip_text = 0x7f0601e3;
    public static final int input_hint_text = 0x7f0601e4;
    public static final int input_splite_line = 0x7f0601e5;
    public static final int input_text = 0x7f0601e6;
    public static final int item_press_bg = 0x7f0601e7;
    /**
     * The light_ run starts here: 149 consecutive values from 0x7f0601e8 to 0x7f06027c, in the
     * same suffix order as the dark_ run but without the toggle button entry.
     */
    public static final int light_add_device_scan_gradient_color1 = 0x7f0601e8;
    public static final int light_add_device_scan_gradient_color2 = 0x7f0601e9;
    public static final int light_ai_manage_view_option_bg = 0x7f0601ea;
    public static final int light_alarm_list_item_bg_nor = 0x7f0601eb;
    public static final int light_alerts_ai_search_tv = 0x7f0601ec;
    public static final int light_alex_state_off_bg = 0x7f0601ed;
    public static final int light_alex_state_on_bg = 0x7f0601ee;
    public static final int light_app_theme_main_color_1 = 0x7f0601ef;
    public static final int light_app_theme_main_color_2 = 0x7f0601f0;
    public static final int light_app_theme_main_color_3 = 0x7f0601f1;
    public static final int light_blue = 0x7f0601f2;
    public static final int light_blue_20 = 0x7f0601f3;
    public static final int light_button_style_1_text_disable = 0x7f0601f4;
    public static final int light_button_style_1_text_nor = 0x7f0601f5;
    public static final int light_button_style_1_text_press = 0x7f0601f6;
    public static final int light_button_style_3_bg_disable = 0x7f0601f7;
    public static final int light_button_style_3_bg_nor = 0x7f0601f8;
    public static final int light_button_style_3_bg_press = 0x7f0601f9;
    public static final int light_button_style_3_text_disable = 0x7f0601fa;
    public static final int light_button_style_3_text_nor = 0x7f0601fb;
    public static final int light_button_style_3_text_press = 0x7f0601fc;
    public static final int light_button_style_4_bg_disable = 0x7f0601fd;
    public static final int light_button_style_4_bg_nor = 0x7f0601fe;
    public static final int light_button_style_4_bg_press = 0x7f0601ff;
    public static final int light_button_style_4_text_disable = 0x7f060200;
    public static final int light_button_style_4_text_nor = 0x7f060201;
    public static final int light_button_style_4_text_press = 0x7f060202;
    public static final int light_camera_private_mode_bg = 0x7f060203;
    public static final int light_cardview_shadowcolor = 0x7f060204;
    public static final int light_cloud_service_expire_bg_color = 0x7f060205;
    public static final int light_cloud_video_date_line_bg = 0x7f060206;
    public static final int light_cloud_video_service_tip = 0x7f060207;
    public static final int light_common_edit_bg_disable = 0x7f060208;
    public static final int light_common_edit_bg_nor = 0x7f060209;
    public static final int light_common_edit_hint_text_disable = 0x7f06020a;
    public static final int light_common_edit_hint_text_nor = 0x7f06020b;
    public static final int light_common_edit_stroke_bg_disable = 0x7f06020c;
    public static final int light_common_edit_stroke_bg_focus = 0x7f06020d;
    public static final int light_common_edit_stroke_bg_nor = 0x7f06020e;
    public static final int light_common_edit_text_disable = 0x7f06020f;
    public static final int light_common_edit_text_nor = 0x7f060210;
    public static final int light_common_edit_tip_error = 0x7f060211;
    public static final int light_common_edit_tip_nor = 0x7f060212;
    public static final int light_common_list_item_arrow_tint = 0x7f060213;
    public static final int light_common_list_item_bg_nor = 0x7f060214;
    public static final int light_common_list_item_bg_press = 0x7f060215;
    public static final int light_device_free_service_detail_color = 0x7f060216;
    public static final int light_device_list_ad_bg_nor = 0x7f060217;
    public static final int light_device_list_title_bg_color = 0x7f060218;
    public static final int light_device_listfragment2_bg_color = 0x7f060219;
    public static final int light_device_listfragment2_tv_arming = 0x7f06021a;
    public static final int light_dialog_service_name_tv = 0x7f06021b;
    public static final int light_dialog_timeline_update_human_detection = 0x7f06021c;
    public static final int light_dialog_timeline_update_motion_detection = 0x7f06021d;
    public static final int light_dialog_timeline_update_normal = 0x7f06021e;
    public static final int light_dialog_timeline_update_other_detection = 0x7f06021f;
    public static final int light_dialog_timeline_update_sound_detection = 0x7f060220;
    public static final int light_dialog_valid_time_tv = 0x7f060221;
    public static final int light_error_tip_bg = 0x7f060222;
    public static final int light_error_tip_top_bg = 0x7f060223;
    public static final int light_green = 0x7f060224;
    public static final int light_green_20 = 0x7f060225;
    public static final int light_guidance_dialog_tv = 0x7f060226;
    public static final int light_image_view_style_1_tint = 0x7f060227;
    public static final int light_image_view_style_1_tint_press = 0x7f060228;
    public static final int light_image_view_style_2_src_color = 0x7f060229;
    public static final int light_left_menu_item_icon_bg = 0x7f06022a;
    public static final int light_left_menu_item_icon_src = 0x7f06022b;
    public static final int light_list_item_bg_nor = 0x7f06022c;
    public static final int light_list_item_bg_press = 0x7f06022d;
    public static final int light_list_item_bg_selected = 0x7f06022e;
    public static final int light_list_notification_off_bg = 0x7f06022f;
    public static final int light_list_notification_on_bg = 0x7f060230;
    public static final int light_list_setting_item_bg = 0x7f060231;
    public static final int light_live_bottom_dialog_text_check_color = 0x7f060232;
    public static final int light_live_bottom_tip_bg = 0x7f060233;
    public static final int light_live_bottom_view_bg = 0x7f060234;
    public static final int light_live_navigate_bar_bg = 0x7f060235;
    public static final int light_live_oper_layout_bg = 0x7f060236;
    public static final int light_live_video_cruise_shape_color = 0x7f060237;
    public static final int light_live_video_function_menu_bg = 0x7f060238;
    public static final int light_live_video_more_menu_item_nor = 0x7f060239;
    public static final int light_live_video_more_menu_nor = 0x7f06023a;
    public static final int light_live_video_more_menu_selected = 0x7f06023b;
    public static final int light_main_bg = 0x7f06023c;
    public static final int light_message_time_filter_bg = 0x7f06023d;
    public static final int light_message_time_filter_tv = 0x7f06023e;
    public static final int light_message_upgrade_service_bg = 0x7f06023f;
    public static final int light_message_upgrade_service_tv = 0x7f060240;
    public static final int light_message_upgrade_service_tv_bg = 0x7f060241;
    public static final int light_mine_user_gradient_bg_end = 0x7f060242;
    public static final int light_mine_user_gradient_bg_start = 0x7f060243;
    public static final int light_navigate_bar_bg = 0x7f060244;
    public static final int light_notification_no_open_tip_bg = 0x7f060245;
    public static final int light_one_key_login_color = 0x7f060246;
    public static final int light_orange = 0x7f060247;
    public static final int light_orange_20 = 0x7f060248;
    public static final int light_password_eye_bg = 0x7f060249;
    public static final int light_radar_trun_bg = 0x7f06024a;
    public static final int light_red = 0x7f06024b;
    public static final int light_red_20 = 0x7f06024c;
    /**
     * As in the dark_ run, light_reverse_100 at 0x7f06024e falls between light_reverse_10 at
     * 0x7f06024d and light_reverse_20 at 0x7f06024f, because the names are ordered as text.
     */
    public static final int light_reverse_10 = 0x7f06024d;
    public static final int light_reverse_100 = 0x7f06024e;
    public static final int light_reverse_20 = 0x7f06024f;
    public static final int light_reverse_30 = 0x7f060250;
    public static final int light_reverse_40 = 0x7f060251;
    public static final int light_reverse_50 = 0x7f060252;
    public static final int light_reverse_60 = 0x7f060253;
    public static final int light_reverse_70 = 0x7f060254;
    public static final int light_reverse_80 = 0x7f060255;
    public static final int light_reverse_90 = 0x7f060256;
    public static final int light_reverse_95 = 0x7f060257;
    public static final int light_reverse_98 = 0x7f060258;
    public static final int light_sd_item_bg_nor = 0x7f060259;
    public static final int light_sd_item_bg_press = 0x7f06025a;
    /**
     * shap_ sorts before shape_ because '_' has a lower character code than 'e', so this entry
     * precedes the three light_shape_ entries that follow.
     */
    public static final int light_shap_tabmenu_message_unselected_bg = 0x7f06025b;
    public static final int light_shape_ai_custom_lable_nor_bg = 0x7f06025c;
    public static final int light_shape_ai_custom_lable_selecte_bg = 0x7f06025d;
    public static final int light_shape_alarm_message_dot_color = 0x7f06025e;
    public static final int light_shape_secondary_screening_nor = 0x7f06025f;
    public static final int light_text_selected = 0x7f060260;
    /**
     * light_text_style_n sits at 0x7f060260 plus n, so style 1 is 0x7f060261 and style 9 is
     * 0x7f060269, matching the dark_ layout with the 0x195 offset.
     */
    public static final int light_text_style_1 = 0x7f060261;
    public static final int light_text_style_2 = 0x7f060262;
    public static final int light_text_style_3 = 0x7f060263;
    public static final int light_text_style_4 = 0x7f060264;
    public static final int light_text_style_5 = 0x7f060265;
    public static final int light_text_style_6 = 0x7f060266;
    public static final int light_text_style_7 = 0x7f060267;
    public static final int light_text_style_8 = 0x7f060268;
    public static final int light_text_style_9 = 0x7f060269;
    public static final int light_text_unselected = 0x7f06026a;
    public static final int light_theme_blue_90 = 0x7f06026b;
    public static final int light_time_line_bg_doorbell = 0x7f06026c;
    public static final int light_time_line_bg_doorbellleave = 0x7f06026d;
    public static final int light_time_line_bg_face = 0x7f06026e;
    public static final int light_time_line_bg_human = 0x7f06026f;
    public static final int light_time_line_bg_humidity = 0x7f060270;
    public static final int light_time_line_bg_io = 0x7f060271;
    public static final int light_time_line_bg_motion = 0x7f060272;
    public static final int light_time_line_bg_other = 0x7f060273;
    public static final int light_time_line_bg_sound = 0x7f060274;
    public static final int light_time_line_bg_temperature = 0x7f060275;
    public static final int light_timeline_have_cloud = 0x7f060276;
    public static final int light_timetableview_none = 0x7f060277;
    /**
     * Here light_timetableview_none at 0x7f060277 is followed directly by 0x7f060278. In the dark_
     * run one extra value sits between the matching entries, which is where the position offset
     * drops from 0x195 to 0x194.
     */
    public static final int light_tv_cloud_video_time = 0x7f060278;
    public static final int light_variable_checkbox2_bg_nor = 0x7f060279;
    public static final int light_variable_checkbox3_bg_nor = 0x7f06027a;
    public static final int light_variable_checkbox3_line_enable = 0x7f06027b;
    /**
     * The light_ run ends here at 0x7f06027c. The three live_ entries after it continue without a
     * gap up to 0x7f06027f.
     */
    public static final int light_variable_checkbox3_tv_enable = 0x7f06027c;
    public static final int live_menu_oper_layout_bg_color = 0x7f06027d;
    public static final int live_video_bg_color = 0x7f06027e;
    public static final int live_video_fail_text = 0x7f06027f;
    /**
     * The largest gap in the table: 435 values, 0x7f060280 through 0x7f060432, lie between
     * live_video_fail_text and main_bg with no name here.
     */
    public static final int main_bg = 0x7f060433;
    public static final int main_text = 0x7f060434;
    public static final int manage_subs_item_tittle_color = 0x7f060435;
    /**
     * A gap of 219 values, 0x7f060436 through 0x7f060510, separates manage_subs_item_tittle_color
     * from this entry.
     */
    public static final int navigate_bg = 0x7f060511;
    /**
     * Three values, 0x7f060512 through 0x7f060514, are skipped between navigate_bg and this entry.
     */
    public static final int opening_screen_ad_skip = 0x7f060515;
    public static final int order_his_list_item_bg = 0x7f060516;
    public static final int other_bg = 0x7f060517;
    public static final int other_text = 0x7f060518;
    /**
     * Nine values, 0x7f060519 through 0x7f060521, are skipped between other_text and this entry.
     */
    public static final int possible_result_points = 0x7f060522;
    /**
     * Eight values, 0x7f060523 through 0x7f06052a, are skipped before this entry.
     */
    public static final int prompt_bg = 0x7f06052b;
    public static final int qr_bg = 0x7f06052c;
    public static final int range_chose_view_bg = 0x7f06052d;
    public static final int red = 0x7f06052e;
    public static final int red_blue_lights_area_color = 0x7f06052f;
    public static final int refresh_text_color_gray = 0x7f060530;
    public static final int result_view = 0x7f060531;
    /**
     * Two values, 0x7f060532 and 0x7f060533, are skipped between result_view and this entry.
     */
    public static final int scan_code_bg = 0x7f060534;
    public static final int scan_qr_text = 0x7f060535;
    /**
     * Eight values, 0x7f060536 through 0x7f06053d, are skipped between scan_qr_text and this
     * entry.
     */
    public static final int schedule_tab_disable = 0x7f06053e;
    public static final int scroll_view_edit_focus_stroke_color = 0x7f06053f;
    public static final int sd_playback_seekbar_bg = 0x7f060540;
    /**
     * Four values, 0x7f060541 through 0x7f060544, are skipped before this entry. From here the
     * sel_ and following entries run consecutively up to 0x7f060571.
     */
    public static final int sel_calendar_filter_text = 0x7f060545;
    /**
     * The thirteen sel_dark_ entries, 0x7f060546 to 0x7f060552, list the same suffixes in the same
     * order as the thirteen sel_light_ entries, 0x7f060555 to 0x7f060561. Each pair therefore
     * differs by exactly 0xf.
     */
    public static final int sel_dark_cloud_video_list_item_bg = 0x7f060546;
    public static final int sel_dark_common_edit_bg = 0x7f060547;
    public static final int sel_dark_common_edit_bg_stroke = 0x7f060548;
    public static final int sel_dark_common_edit_hint_text = 0x7f060549;
    public static final int sel_dark_common_edit_text = 0x7f06054a;
    public static final int sel_dark_common_edit_tip = 0x7f06054b;
    public static final int sel_dark_common_list_item_bg = 0x7f06054c;
    public static final int sel_dark_gateway_dot_color = 0x7f06054d;
    public static final int sel_dark_gateway_status_text = 0x7f06054e;
    public static final int sel_dark_image_view_style_1_tint = 0x7f06054f;
    public static final int sel_dark_nvr_dot_color = 0x7f060550;
    public static final int sel_dark_scroll_view_edit_bg_stroke = 0x7f060551;
    public static final int sel_dark_sd_video_list_item_bg = 0x7f060552;
    /**
     * This entry and sel_gw_arming_time_text_color sort between the sel_dark_ and sel_light_
     * groups, by the text after sel_. Those two extra entries make the pair offset 0xf, that is 13
     * plus 2, instead of 0xd.
     */
    public static final int sel_device_list_alarm_text_color = 0x7f060553;
    public static final int sel_gw_arming_time_text_color = 0x7f060554;
    public static final int sel_light_cloud_video_list_item_bg = 0x7f060555;
    public static final int sel_light_common_edit_bg = 0x7f060556;
    public static final int sel_light_common_edit_bg_stroke = 0x7f060557;
    public static final int sel_light_common_edit_hint_text = 0x7f060558;
    public static final int sel_light_common_edit_text = 0x7f060559;
    public static final int sel_light_common_edit_tip = 0x7f06055a;
    public static final int sel_light_common_list_item_bg = 0x7f06055b;
    public static final int sel_light_gateway_dot_color = 0x7f06055c;
    public static final int sel_light_gateway_status_text = 0x7f06055d;
    public static final int sel_light_image_view_style_1_tint = 0x7f06055e;
    public static final int sel_light_nvr_dot_color = 0x7f06055f;
    public static final int sel_light_scroll_view_edit_bg_stroke = 0x7f060560;
    public static final int sel_light_sd_video_list_item_bg = 0x7f060561;
    public static final int sel_list_vertical_text_color = 0x7f060562;
    public static final int sel_live_cloud_service_color = 0x7f060563;
    public static final int sel_live_full_speed_text_color = 0x7f060564;
    public static final int sel_live_speed_text_color = 0x7f060565;
    public static final int sel_rtmp_setting_text_color = 0x7f060566;
    /**
     * The values continue with no gap from the sel_ entries, 0x7f060566 then 0x7f060567.
     */
    public static final int setting_disturb_status_selected = 0x7f060567;
    public static final int setting_disturb_status_unselected = 0x7f060568;
    /**
     * Here dark and light are suffixes, not prefixes, so the pair sits side by side at 0x7f060569
     * and 0x7f06056a, unlike the prefixed pairs, which are hundreds of values apart.
     */
    public static final int shape_device_list_ad_tv_dark = 0x7f060569;
    public static final int shape_device_list_ad_tv_light = 0x7f06056a;
    /**
     * dot1 and dot2 take the consecutive values 0x7f06056b and 0x7f06056c. Their single-digit
     * suffixes keep text order and numeric order the same.
     */
    public static final int shape_palyback_dot1_bg = 0x7f06056b;
    public static final int shape_palyback_dot2_bg = 0x7f06056c;
    public static final int slide_default = 0x7f06056d;
    public static final int slide_press = 0x7f06056e;
    public static final int splite_line = 0x7f06056f;
    public static final int storage_num_text = 0x7f060570;
    public static final int support_activity_bg = 0x7f060571;
    /**
     * Six values, 0x7f060572 through 0x7f060577, are skipped between support_activity_bg and this
     * entry.
     */
    public static final int text_assist_default = 0x7f060578;
    public static final int text_assist_tip_1 = 0x7f060579;
    public static final int text_blue = 0x7f06057a;
    public static final int text_main = 0x7f06057b;
    public static final int text_white = 0x7f06057c;
    public static final int timeline_bg = 0x7f06057d;
    public static final int timeline_bg_fullscreen = 0x7f06057e;
    public static final int timeline_have_cloud = 0x7f06057f;
    public static final int timeline_loadfail_bg = 0x7f060580;
    public static final int tint_bg_text = 0x7f060581;
    /**
     * Two values, 0x7f060582 and 0x7f060583, are skipped between tint_bg_text and this entry.
     */
    public static final int traffic_check_plan = 0x7f060584;
    public static final int transparent = 0x7f060585;
    public static final int up_marquee_text_color = 0x7f060586;
    public static final int viewfinder_frame = 0x7f060587;
    public static final int viewfinder_mask = 0x7f060588;
    public static final int white = 0x7f060589;
    public static final int wifi_only_text = 0x7f06058a;
    /**
     * Like the shape_device_list_ad_tv_ pair, the dark and light background entries differ by a
     * word inside the name, not a leading prefix, so they sit next to each other at 0x7f06058b and
     * 0x7f06058c.
     */
    public static final int yc_cardview_dark_background = 0x7f06058b;
    public static final int yc_cardview_light_background = 0x7f06058c;
    public static final int yc_cardview_shadow_end_color = 0x7f06058d;
    /**
     * Highest value in the table. A constant added with a value at or below 0x7f06058e, but with a
     * name that sorts after this one, would break the rising-value order that every earlier entry
     * keeps.
     */
    public static final int yc_cardview_shadow_start_color = 0x7f06058e;

    /**
     * Private and empty, so no code outside the class can create an instance. Because a
     * constructor is declared, the compiler adds no public default one, and the final class rules
     * out a subclass that could call this constructor.
     */
    private R$color() {
    }
}
