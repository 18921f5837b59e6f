/*
 * Gives each drawable resource a compile-time int id, so Java code can name an image by field
 * instead of by raw number. Every field is a public static final int whose upper 16 bits are
 * 0x7f08, and the values strictly increase from the first field to the last. The class keeps no
 * state and has no methods. Because the fields are compile-time constants, javac copies each value
 * into any class that reads it. Names mostly run in lexicographic order, so numbered families such
 * as the clock, refresh and battery images are not in numeric order.
 */
package com.zendevo.zendevo;

/**
 * Declared final and holding only static constants, so callers read fields as R$drawable.name and
 * never create or extend it. An id from here is what Android drawable lookups such as
 * Resources.getDrawable or ImageView.setImageResource accept. Every id is a plain int, so the
 * compiler cannot catch one passed to a lookup for another resource kind.
 */
public final class R$drawable {

        /**
         * First id here, 0x7f080678. In the standard Android resource id layout the top byte is
         * the package, the next byte the resource type (0x08 for every field in this class) and
         * the low 16 bits the entry. Only the last four hex digits tell these constants apart.
         */
        public static final int dm_package_alarm_small = 0x7f080678;

        /**
         * Being a compile-time constant, this value is inlined into every class that reads it. If
         * the resource table is regenerated with a different number, classes compiled against the
         * old value keep it until they are rebuilt. It is also valid as a case label in a switch
         * on a resource id.
         */
        public static final int dm_packagedetected_icon = 0x7f080679;

        public static final int dm_password_eye_close = 0x7f08067a;

        public static final int dm_persondescription_icon = 0x7f08067b;

        public static final int dm_persondetected_icon = 0x7f08067c;

        public static final int dm_petdetected_icon = 0x7f08067d;

        /**
         * The delete icon comes in three states, disable, nor and press, each a separate id (low
         * digits 0x67e, 0x67f, 0x680). Nothing here links them, so choosing one per button state
         * is up to the code that uses them.
         */
        public static final int dm_photo_delete_disable = 0x7f08067e;

        public static final int dm_photo_delete_nor = 0x7f08067f;

        public static final int dm_photo_delete_press = 0x7f080680;

        public static final int dm_photo_share_disable = 0x7f080681;

        public static final int dm_photo_share_nor = 0x7f080682;

        public static final int dm_photo_share_press = 0x7f080683;

        /**
         * The three dialog guide images are consecutive, 0x7f080684 to 0x7f080686, so guide1 + 1
         * equals guide2 here. That adjacency follows from sorting and is no contract, so build any
         * sequence from the named fields.
         */
        public static final int dm_pic_add_device_dialog_guide1 = 0x7f080684;

        public static final int dm_pic_add_device_dialog_guide2 = 0x7f080685;

        public static final int dm_pic_add_device_dialog_guide3 = 0x7f080686;

        public static final int dm_pic_add_scan_disconnect_router = 0x7f080687;

        public static final int dm_pic_add_scan_no_found = 0x7f080688;

        public static final int dm_pic_add_scan_note_wifi_connect = 0x7f080689;

        public static final int dm_pic_motion_zones_notice_floodlight = 0x7f08068a;

        public static final int dm_pic_motion_zones_notice_spotlight = 0x7f08068b;

        public static final int dm_pic_no_contact = 0x7f08068c;

        public static final int dm_pic_no_time = 0x7f08068d;

        public static final int dm_pic_notice_4live = 0x7f08068e;

        public static final int dm_pic_notice_update = 0x7f08068f;

        public static final int dm_pic_smart_review_nor = 0x7f080690;

        public static final int dm_presets_delete_done_nor = 0x7f080691;

        public static final int dm_presets_delete_done_press = 0x7f080692;

        public static final int dm_presets_delete_nor = 0x7f080693;

        public static final int dm_presets_delete_press = 0x7f080694;

        public static final int dm_presets_image = 0x7f080695;

        /**
         * In this group the center and the four direction images exist only in a press form.
         * Decrease and increase come as nor and press pairs one apart, e.g. 0x698 and 0x699.
         */
        public static final int dm_ptz_center_press = 0x7f080696;

        public static final int dm_ptz_control = 0x7f080697;

        public static final int dm_ptz_decrease_nor = 0x7f080698;

        public static final int dm_ptz_decrease_press = 0x7f080699;

        public static final int dm_ptz_down_press = 0x7f08069a;

        public static final int dm_ptz_increase_nor = 0x7f08069b;

        public static final int dm_ptz_increase_press = 0x7f08069c;

        public static final int dm_ptz_left_press = 0x7f08069d;

        public static final int dm_ptz_right_press = 0x7f08069e;

        public static final int dm_ptz_up_press = 0x7f08069f;

        public static final int dm_qq_nor = 0x7f0806a0;

        public static final int dm_qq_press = 0x7f0806a1;

        public static final int dm_receive_alarm = 0x7f0806a2;

        public static final int dm_receivesecurityalerts_icon = 0x7f0806a3;

        public static final int dm_rich_media_agree_nor = 0x7f0806a4;

        public static final int dm_rich_media_disagree_nor = 0x7f0806a5;

        public static final int dm_rich_media_download = 0x7f0806a6;

        public static final int dm_rich_media_downvote_nor = 0x7f0806a7;

        public static final int dm_rich_media_like_nor = 0x7f0806a8;

        public static final int dm_rich_media_playback = 0x7f0806a9;

        public static final int dm_rich_media_share = 0x7f0806aa;

        public static final int dm_rtmp_edit = 0x7f0806ab;

        public static final int dm_s_advanced = 0x7f0806ac;

        public static final int dm_s_alarm_warning = 0x7f0806ad;

        public static final int dm_s_channel = 0x7f0806ae;

        public static final int dm_s_cruise = 0x7f0806af;

        public static final int dm_s_hhd = 0x7f0806b0;

        public static final int dm_s_humanoid = 0x7f0806b1;

        public static final int dm_s_mask = 0x7f0806b2;

        public static final int dm_s_motion_zone_for_light = 0x7f0806b3;

        public static final int dm_s_name_purpose = 0x7f0806b4;

        public static final int dm_s_night_vision = 0x7f0806b5;

        public static final int dm_s_nvr_alarm = 0x7f0806b6;

        public static final int dm_s_nvr_firmware = 0x7f0806b7;

        public static final int dm_s_nvr_info = 0x7f0806b8;

        public static final int dm_s_nvr_playback = 0x7f0806b9;

        public static final int dm_s_playback = 0x7f0806ba;

        public static final int dm_s_recording_settings = 0x7f0806bb;

        public static final int dm_s_ringbell = 0x7f0806bc;

        public static final int dm_s_sleepmode_pic = 0x7f0806bd;

        public static final int dm_s_upgrade = 0x7f0806be;

        public static final int dm_s_video = 0x7f0806bf;

        public static final int dm_s_wireless = 0x7f0806c0;

        public static final int dm_scanning_c5m_note = 0x7f0806c1;

        public static final int dm_scanning_lowpower_note = 0x7f0806c2;

        public static final int dm_scanning_photo_doorbell_note = 0x7f0806c3;

        public static final int dm_scanning_r5_note = 0x7f0806c4;

        public static final int dm_scanning_sd2h_note = 0x7f0806c5;

        public static final int dm_scanning_sd8p_note = 0x7f0806c6;

        public static final int dm_scanning_uy8m_note = 0x7f0806c7;

        public static final int dm_scanning_v5p_note = 0x7f0806c8;

        public static final int dm_scenealerts_icon = 0x7f0806c9;

        /**
         * The clock ids follow name order, not hour order: clock1 is 0x7f0806ca and the next id,
         * 0x7f0806cb, is clock10, not clock2. Computing clock1 + (n - 1) for hour n is right only
         * for n = 1.
         */
        public static final int dm_schdule_clock1 = 0x7f0806ca;

        public static final int dm_schdule_clock10 = 0x7f0806cb;

        public static final int dm_schdule_clock11 = 0x7f0806cc;

        public static final int dm_schdule_clock12 = 0x7f0806cd;

        public static final int dm_schdule_clock13 = 0x7f0806ce;

        public static final int dm_schdule_clock14 = 0x7f0806cf;

        public static final int dm_schdule_clock15 = 0x7f0806d0;

        public static final int dm_schdule_clock16 = 0x7f0806d1;

        public static final int dm_schdule_clock17 = 0x7f0806d2;

        public static final int dm_schdule_clock18 = 0x7f0806d3;

        public static final int dm_schdule_clock19 = 0x7f0806d4;

        /**
         * clock2 is 0x7f0806d5, eleven entries after clock1, because clock10 to clock19 sort
         * between them.
         */
        public static final int dm_schdule_clock2 = 0x7f0806d5;

        public static final int dm_schdule_clock20 = 0x7f0806d6;

        public static final int dm_schdule_clock21 = 0x7f0806d7;

        public static final int dm_schdule_clock22 = 0x7f0806d8;

        public static final int dm_schdule_clock23 = 0x7f0806d9;

        public static final int dm_schdule_clock24 = 0x7f0806da;

        public static final int dm_schdule_clock3 = 0x7f0806db;

        public static final int dm_schdule_clock4 = 0x7f0806dc;

        public static final int dm_schdule_clock5 = 0x7f0806dd;

        public static final int dm_schdule_clock6 = 0x7f0806de;

        public static final int dm_schdule_clock7 = 0x7f0806df;

        public static final int dm_schdule_clock8 = 0x7f0806e0;

        /**
         * Last of the 24 clock ids. They fill 0x7f0806ca to 0x7f0806e1 (0x6e1 - 0x6ca + 1 = 24)
         * with no gap, but the hour in each name must still be mapped through the named fields.
         */
        public static final int dm_schdule_clock9 = 0x7f0806e1;

        /**
         * The schedule actions mostly have only a nor image. Add and clean also have a disable
         * image one id before their nor image (0x6e2/0x6e3 and 0x6e5/0x6e6).
         */
        public static final int dm_schedule_add_disable = 0x7f0806e2;

        public static final int dm_schedule_add_nor = 0x7f0806e3;

        public static final int dm_schedule_cancel_nor = 0x7f0806e4;

        public static final int dm_schedule_clean_disable = 0x7f0806e5;

        public static final int dm_schedule_clean_nor = 0x7f0806e6;

        public static final int dm_schedule_confirm_nor = 0x7f0806e7;

        public static final int dm_schedule_default_nor = 0x7f0806e8;

        public static final int dm_schedule_delete_nor = 0x7f0806e9;

        public static final int dm_sdcard_settings_format_ico = 0x7f0806ea;

        public static final int dm_search_bluetooth_no_device = 0x7f0806eb;

        public static final int dm_search_date_icon = 0x7f0806ec;

        public static final int dm_search_fail_pic = 0x7f0806ed;

        public static final int dm_sensitivity_tips_icon = 0x7f0806ee;

        public static final int dm_sensor_offline = 0x7f0806ef;

        public static final int dm_set_area_save_disable = 0x7f0806f0;

        public static final int dm_set_area_save_nor = 0x7f0806f1;

        /**
         * Fail and success results are adjacent, 0x6f2 and 0x6f3, and are separate drawables. A
         * caller chooses one from the outcome.
         */
        public static final int dm_set_fail = 0x7f0806f2;

        public static final int dm_set_success = 0x7f0806f3;

        public static final int dm_setting_add_type_nor = 0x7f0806f4;

        public static final int dm_setting_add_type_press = 0x7f0806f5;

        public static final int dm_settings_specify_area_help = 0x7f0806f6;

        public static final int dm_settings_specify_area_red_help = 0x7f0806f7;

        /**
         * The unsuffixed wifi and wired setup images sort before their suffixed variants. A caller
         * choosing a variant by suffix needs an explicit mapping, and falls back to the unsuffixed
         * id only if it codes that case itself.
         */
        public static final int dm_setup_wifi_connection = 0x7f0806f8;

        public static final int dm_setup_wifi_connection_r5 = 0x7f0806f9;

        public static final int dm_setup_wifi_connection_uy8m = 0x7f0806fa;

        public static final int dm_setup_wired_connection = 0x7f0806fb;

        public static final int dm_setup_wired_connection_r5 = 0x7f0806fc;

        public static final int dm_setup_wired_connection_uy8m = 0x7f0806fd;

        /**
         * The smart-create icons are sorted by their full names, so related detector images sit
         * together (0x703 to 0x707). Only the names, not the id values, tell what each is for.
         */
        public static final int dm_smart_create_button_medical = 0x7f0806fe;

        public static final int dm_smart_create_button_sos = 0x7f0806ff;

        public static final int dm_smart_create_camera = 0x7f080700;

        public static final int dm_smart_create_chime = 0x7f080701;

        public static final int dm_smart_create_controller_remote = 0x7f080702;

        public static final int dm_smart_create_detector_door_magnetic = 0x7f080703;

        public static final int dm_smart_create_detector_gas = 0x7f080704;

        public static final int dm_smart_create_detector_infrared = 0x7f080705;

        public static final int dm_smart_create_detector_leakage = 0x7f080706;

        public static final int dm_smart_create_detector_smoke = 0x7f080707;

        public static final int dm_smart_create_doorbell = 0x7f080708;

        public static final int dm_smart_create_gateway = 0x7f080709;

        public static final int dm_smart_create_tap_to_run = 0x7f08070a;

        public static final int dm_smart_service_bg = 0x7f08070b;

        public static final int dm_smartnotifications_icon = 0x7f08070c;

        public static final int dm_smoke_alarm_progress = 0x7f08070d;

        public static final int dm_smoke_offline = 0x7f08070e;

        public static final int dm_smoke_online = 0x7f08070f;

        public static final int dm_sound_alarm = 0x7f080710;

        public static final int dm_stay_area_alarm = 0x7f080711;

        public static final int dm_strangers_no_pic = 0x7f080712;

        public static final int dm_tabmenu_activity_center_normal = 0x7f080713;

        public static final int dm_tabmenu_messages_normal = 0x7f080714;

        public static final int dm_tabmenu_warning_normal = 0x7f080715;

        public static final int dm_tamper_alarm = 0x7f080716;

        public static final int dm_temperature_alarm = 0x7f080717;

        public static final int dm_time_countdown_bg = 0x7f080718;

        public static final int dm_time_off = 0x7f080719;

        public static final int dm_timeaxis_buyvideo = 0x7f08071a;

        public static final int dm_timeaxis_havevideo = 0x7f08071b;

        public static final int dm_timeaxis_novideo = 0x7f08071c;

        /**
         * For every nor/press pair in this topnav group the press id is the nor id plus one, e.g.
         * 0x71d and 0x71e. The help and livechat entries without a suffix have no press partner,
         * so the rule cannot be applied blindly across the group.
         */
        public static final int dm_topnav_add_contact_nor = 0x7f08071d;

        public static final int dm_topnav_add_contact_press = 0x7f08071e;

        public static final int dm_topnav_add_nor = 0x7f08071f;

        public static final int dm_topnav_add_press = 0x7f080720;

        public static final int dm_topnav_cancel_nor = 0x7f080721;

        public static final int dm_topnav_cancel_press = 0x7f080722;

        public static final int dm_topnav_close_nor = 0x7f080723;

        public static final int dm_topnav_close_press = 0x7f080724;

        public static final int dm_topnav_dropdownarrow_nor = 0x7f080725;

        public static final int dm_topnav_dropdownarrow_press = 0x7f080726;

        public static final int dm_topnav_foscammall_nor = 0x7f080727;

        public static final int dm_topnav_foscammall_press = 0x7f080728;

        /**
         * dm_topnav_help (0x729) and dm_topnav_help_nor (0x72a) are distinct constants. Neither
         * aliases the other, so swapping them changes which drawable is loaded.
         */
        public static final int dm_topnav_help = 0x7f080729;

        public static final int dm_topnav_help_nor = 0x7f08072a;

        public static final int dm_topnav_livechat = 0x7f08072b;

        public static final int dm_topnav_menu_nor = 0x7f08072c;

        public static final int dm_topnav_menu_press = 0x7f08072d;

        public static final int dm_topnav_quad_view_nor = 0x7f08072e;

        public static final int dm_topnav_quad_view_press = 0x7f08072f;

        public static final int dm_topnav_refresh_nor = 0x7f080730;

        public static final int dm_topnav_refresh_press = 0x7f080731;

        public static final int dm_topnav_return_nor = 0x7f080732;

        public static final int dm_topnav_return_press = 0x7f080733;

        public static final int dm_topnav_save_nor = 0x7f080734;

        public static final int dm_topnav_save_press = 0x7f080735;

        public static final int dm_topnav_setting_nor = 0x7f080736;

        public static final int dm_topnav_setting_press = 0x7f080737;

        public static final int dm_topnav_share_nor = 0x7f080738;

        public static final int dm_topnav_share_press = 0x7f080739;

        public static final int dm_topnav_smart_review_nor = 0x7f08073a;

        public static final int dm_topnav_smart_review_press = 0x7f08073b;

        public static final int dm_topnav_view1_nor = 0x7f08073c;

        public static final int dm_topnav_view1_press = 0x7f08073d;

        public static final int dm_topnav_view2_nor = 0x7f08073e;

        public static final int dm_topnav_view2_press = 0x7f08073f;

        public static final int dm_traffic_combo_topup = 0x7f080740;

        public static final int dm_twitter_nor = 0x7f080741;

        public static final int dm_twitter_press = 0x7f080742;

        public static final int dm_underthe_logs_pic = 0x7f080743;

        public static final int dm_up_logs_pic = 0x7f080744;

        public static final int dm_vehicledetected_icon = 0x7f080745;

        /**
         * The vertical flip control has three consecutive ids, nor, press and select (0x746 to
         * 0x748). The third state makes it unlike the two-state topnav pairs.
         */
        public static final int dm_vertical_flip_nor = 0x7f080746;

        public static final int dm_vertical_flip_press = 0x7f080747;

        public static final int dm_vertical_flip_select = 0x7f080748;

        public static final int dm_video_notactivate_dnor = 0x7f080749;

        public static final int dm_video_occlusing_alarm = 0x7f08074a;

        public static final int dm_viewlivefeed_icon = 0x7f08074b;

        public static final int dm_voice_service_support = 0x7f08074c;

        public static final int dm_weibo_nor = 0x7f08074d;

        public static final int dm_weibo_press = 0x7f08074e;

        public static final int dm_weixin_nor = 0x7f08074f;

        public static final int dm_weixin_press = 0x7f080750;

        public static final int dm_wifi_config_pic1 = 0x7f080751;

        public static final int dm_wifi_config_pic2 = 0x7f080752;

        /**
         * dm_wifi_icon at 0x7f080753 is the last dm_ entry. The next field, door_sensor_trigger1,
         * is 0x7f080755, so adding one to this id gives 0x7f080754, which no field here holds.
         */
        public static final int dm_wifi_icon = 0x7f080753;

        public static final int door_sensor_trigger1 = 0x7f080755;

        public static final int door_sensor_trigger2 = 0x7f080756;

        public static final int drop_down_list_divier_line = 0x7f080757;

        public static final int dropdown_menu_leftarrow = 0x7f080758;

        /**
         * The four edit box backgrounds, disabled, error, focus and nor, are consecutive at 0x75b
         * to 0x75e. They sit three ids after dropdown_menu_leftarrow (0x758).
         */
        public static final int edit_bg_disabled = 0x7f08075b;

        public static final int edit_bg_error = 0x7f08075c;

        public static final int edit_bg_focus = 0x7f08075d;

        public static final int edit_bg_nor = 0x7f08075e;

        public static final int edit_input_font_color_selector = 0x7f08075f;

        public static final int equipment_switch_icon = 0x7f080763;

        /**
         * Values jump from 0x7f080763 to 0x7f0807a8, a step of 0x45. Neighbouring fields are not
         * neighbouring ids, and each constant must be used by name.
         */
        public static final int exo_styled_controls_pause = 0x7f0807a8;

        public static final int exo_styled_controls_play = 0x7f0807a9;

        public static final int face_nor = 0x7f0807b6;

        public static final int face_take_photo_shoot_nor = 0x7f0807b7;

        public static final int face_take_photo_standard_line = 0x7f0807b8;

        public static final int facemanagement_al_bg = 0x7f0807b9;

        public static final int facemanagement_bg = 0x7f0807ba;

        public static final int facemanagement_qs_bg = 0x7f0807bb;

        public static final int fc_topnav_help = 0x7f0807bc;

        public static final int features_introduction_bg = 0x7f0807bd;

        public static final int features_introduction_full_bg = 0x7f0807be;

        public static final int flicker = 0x7f0807c2;

        public static final int focus_big = 0x7f0807c5;

        public static final int focus_big_press = 0x7f0807c6;

        public static final int focus_small = 0x7f0807c7;

        public static final int focus_small_press = 0x7f0807c8;

        /**
         * zendevo_tranlarent sits by id between focus_small_press (0x7c8) and free_cloud_ai_alarm
         * (0x7cb), out of lexicographic order. Sorting these names alphabetically therefore does
         * not give id order.
         */
        public static final int zendevo_tranlarent = 0x7f0807c9;

        public static final int free_cloud_ai_alarm = 0x7f0807cb;

        public static final int free_cloud_cloud_storage = 0x7f0807cc;

        public static final int free_cloud_intro_bg_2 = 0x7f0807cd;

        public static final int free_cloud_logo = 0x7f0807ce;

        public static final int free_cloud_notification = 0x7f0807cf;

        public static final int free_cloud_security = 0x7f0807d0;

        public static final int free_cloud_service_get_start_gradient_bg = 0x7f0807d1;

        public static final int free_cloud_services_bg = 0x7f0807d2;

        public static final int free_cloud_storage = 0x7f0807d3;

        public static final int free_cloud_video_history = 0x7f0807d4;

        /**
         * Another jump, from free_cloud_video_history at 0x7f0807d4 to 0x7f080847, a step of 0x73.
         * The fullscreen family starts here.
         */
        public static final int full_screen_ad_close_bg = 0x7f080847;

        public static final int full_screen_default_nor = 0x7f080848;

        public static final int full_screen_nor = 0x7f080849;

        public static final int full_screen_press = 0x7f08084a;

        public static final int full_screen_stretch_nor = 0x7f08084b;

        public static final int full_screen_stretch_press = 0x7f08084c;

        public static final int fullscreen_capture_nor = 0x7f08084d;

        public static final int fullscreen_capture_press = 0x7f08084e;

        public static final int fullscreen_download_nor = 0x7f08084f;

        public static final int fullscreen_download_press = 0x7f080850;

        public static final int fullscreen_history_pause_nor = 0x7f080851;

        public static final int fullscreen_history_pause_press = 0x7f080852;

        public static final int fullscreen_history_play_nor = 0x7f080853;

        public static final int fullscreen_history_play_press = 0x7f080854;

        /**
         * Playback speed icons sort as text: 16, 1, 2, 32, 4, 8. Speed 16 nor is 0x855 and speed 1
         * nor is 0x857, so a speed value must go through an explicit mapping, never an offset from
         * speed_1_nor.
         */
        public static final int fullscreen_history_speed_16_nor = 0x7f080855;

        public static final int fullscreen_history_speed_16_press = 0x7f080856;

        public static final int fullscreen_history_speed_1_nor = 0x7f080857;

        public static final int fullscreen_history_speed_1_press = 0x7f080858;

        public static final int fullscreen_history_speed_2_nor = 0x7f080859;

        public static final int fullscreen_history_speed_2_press = 0x7f08085a;

        /**
         * Within each speed the press id is the nor id plus one (speed 32: 0x85b and 0x85c).
         * Between speeds the step is two only because of the text order above.
         */
        public static final int fullscreen_history_speed_32_nor = 0x7f08085b;

        public static final int fullscreen_history_speed_32_press = 0x7f08085c;

        public static final int fullscreen_history_speed_4_nor = 0x7f08085d;

        public static final int fullscreen_history_speed_4_press = 0x7f08085e;

        public static final int fullscreen_history_speed_8_nor = 0x7f08085f;

        public static final int fullscreen_history_speed_8_press = 0x7f080860;

        /**
         * The sound close state has three images, disable, nor and press (0x861 to 0x863), while
         * the open state has only nor and press. Code that shows a disabled control while sound is
         * open has no matching open disable id.
         */
        public static final int fullscreen_historysound_close_disable = 0x7f080861;

        public static final int fullscreen_historysound_close_nor = 0x7f080862;

        public static final int fullscreen_historysound_close_press = 0x7f080863;

        public static final int fullscreen_historysound_open_nor = 0x7f080864;

        public static final int fullscreen_historysound_open_press = 0x7f080865;

        /**
         * The low ptz variant has one big nor image and press images per direction (0x867 to
         * 0x86a). There is no center press, unlike the full ptz set below.
         */
        public static final int fullscreen_low_ptz_big_nor = 0x7f080866;

        public static final int fullscreen_low_ptz_down_press = 0x7f080867;

        public static final int fullscreen_low_ptz_left_press = 0x7f080868;

        public static final int fullscreen_low_ptz_right_press = 0x7f080869;

        public static final int fullscreen_low_ptz_up_press = 0x7f08086a;

        public static final int fullscreen_phone_nor = 0x7f08086b;

        public static final int fullscreen_phone_press = 0x7f08086c;

        /**
         * The full ptz set has a big nor image, a center press image, four direction press images
         * and a separate nor/press pair for the ptz toggle (0x871, 0x872). Direction ids are
         * interleaved with the toggle pair by name order.
         */
        public static final int fullscreen_ptz_big_nor = 0x7f08086d;

        public static final int fullscreen_ptz_center_press = 0x7f08086e;

        public static final int fullscreen_ptz_down_press = 0x7f08086f;

        public static final int fullscreen_ptz_left_press = 0x7f080870;

        public static final int fullscreen_ptz_nor = 0x7f080871;

        public static final int fullscreen_ptz_press = 0x7f080872;

        public static final int fullscreen_ptz_right_press = 0x7f080873;

        public static final int fullscreen_ptz_up_press = 0x7f080874;

        public static final int fullscreen_record_nor = 0x7f080875;

        public static final int fullscreen_record_press = 0x7f080876;

        public static final int fullscreen_return_nor = 0x7f080877;

        public static final int fullscreen_return_press = 0x7f080878;

        /**
         * The small variants repeat the phone, ptz and record nor/press pairs under their own ids
         * (0x879 to 0x87e). They are not derived from the full-size ids.
         */
        public static final int fullscreen_small_phone_nor = 0x7f080879;

        public static final int fullscreen_small_phone_press = 0x7f08087a;

        public static final int fullscreen_small_ptz_nor = 0x7f08087b;

        public static final int fullscreen_small_ptz_press = 0x7f08087c;

        public static final int fullscreen_small_record_nor = 0x7f08087d;

        public static final int fullscreen_small_record_press = 0x7f08087e;

        public static final int g_bg = 0x7f08087f;

        public static final int gesture = 0x7f080884;

        public static final int green_hook_icon = 0x7f080891;

        /**
         * guide_bg_4 (0x897) directly follows guide_bg_2 (0x896). The numeral in a name is not its
         * position in the sequence.
         */
        public static final int guide_bg_1 = 0x7f080895;

        public static final int guide_bg_2 = 0x7f080896;

        public static final int guide_bg_4 = 0x7f080897;

        /**
         * The four loading frames are consecutive, 0x89a to 0x89d, and with single-digit suffixes
         * name order equals numeric order. Frame n is h5_con_loading_1 + (n - 1) for n from 1 to
         * 4.
         */
        public static final int h5_con_loading_1 = 0x7f08089a;

        public static final int h5_con_loading_2 = 0x7f08089b;

        public static final int h5_con_loading_3 = 0x7f08089c;

        public static final int h5_con_loading_4 = 0x7f08089d;

        public static final int history_list_motion_detection = 0x7f08089e;

        public static final int history_list_play = 0x7f08089f;

        /**
         * The history detection images are separate ids for manual and schedule alarms (0x8a0 and
         * 0x8a7). The no-cloud images (0x8a1 to 0x8a3) lie between them by name.
         */
        public static final int history_manual_detection_alarm = 0x7f0808a0;

        public static final int history_no_cloud_cloud = 0x7f0808a1;

        public static final int history_no_cloud_motion_detection = 0x7f0808a2;

        public static final int history_no_cloud_sound_detection = 0x7f0808a3;

        public static final int history_pause = 0x7f0808a4;

        public static final int history_play = 0x7f0808a5;

        public static final int history_refresh_nor = 0x7f0808a6;

        public static final int history_schedule_detection_alarm = 0x7f0808a7;

        public static final int home_add_camera_videobg = 0x7f0808ab;

        public static final int home_arrow = 0x7f0808ac;

        public static final int home_banner_close_nor = 0x7f0808ad;

        /**
         * Battery level ids run 10, 100, 20, 50, 80 in text order, so home_battery_100 is 0x8af,
         * right after home_battery_10 at 0x8ae. Mapping a percentage to an icon needs explicit
         * thresholds in the calling code.
         */
        public static final int home_battery_10 = 0x7f0808ae;

        public static final int home_battery_100 = 0x7f0808af;

        public static final int home_battery_20 = 0x7f0808b0;

        public static final int home_battery_50 = 0x7f0808b1;

        public static final int home_battery_80 = 0x7f0808b2;

        public static final int home_battery_charging = 0x7f0808b3;

        public static final int home_device_face_bg = 0x7f0808b4;

        public static final int home_device_face_empty = 0x7f0808b5;

        public static final int home_hotspot = 0x7f0808b6;

        public static final int home_hotspot_delete = 0x7f0808b7;

        public static final int home_hotspot_normal_pic = 0x7f0808b8;

        public static final int home_iot_cloud_nor = 0x7f0808b9;

        /**
         * The list battery levels 0 to 5 are consecutive, 0x8ba to 0x8bf, so level n is
         * home_list_battery_0 + n for n from 0 to 5. At n = 6 the sum is 0x8c0, which is
         * home_list_battery_charging, so the level must be bounded first.
         */
        public static final int home_list_battery_0 = 0x7f0808ba;

        public static final int home_list_battery_1 = 0x7f0808bb;

        public static final int home_list_battery_2 = 0x7f0808bc;

        public static final int home_list_battery_3 = 0x7f0808bd;

        public static final int home_list_battery_4 = 0x7f0808be;

        public static final int home_list_battery_5 = 0x7f0808bf;

        public static final int home_list_battery_charging = 0x7f0808c0;

        public static final int home_livechat = 0x7f0808c1;

        public static final int home_load_icon = 0x7f0808c2;

        public static final int home_loading_icon = 0x7f0808c3;

        public static final int home_nvr_pic = 0x7f0808c4;

        public static final int home_plug = 0x7f0808c5;

        /**
         * The refresh frames cover 6 to 31, 26 ids from 0x8c6 to 0x8df, but text order puts 10 to
         * 31 first. Frame n is 0x7f0808c6 + (n - 10) for n from 10 to 31; for example frame 31 is
         * 0x7f0808db.
         */
        public static final int home_refresh_10 = 0x7f0808c6;

        public static final int home_refresh_11 = 0x7f0808c7;

        public static final int home_refresh_12 = 0x7f0808c8;

        public static final int home_refresh_13 = 0x7f0808c9;

        public static final int home_refresh_14 = 0x7f0808ca;

        public static final int home_refresh_15 = 0x7f0808cb;

        public static final int home_refresh_16 = 0x7f0808cc;

        public static final int home_refresh_17 = 0x7f0808cd;

        public static final int home_refresh_18 = 0x7f0808ce;

        public static final int home_refresh_19 = 0x7f0808cf;

        public static final int home_refresh_20 = 0x7f0808d0;

        public static final int home_refresh_21 = 0x7f0808d1;

        public static final int home_refresh_22 = 0x7f0808d2;

        public static final int home_refresh_23 = 0x7f0808d3;

        public static final int home_refresh_24 = 0x7f0808d4;

        public static final int home_refresh_25 = 0x7f0808d5;

        public static final int home_refresh_26 = 0x7f0808d6;

        public static final int home_refresh_27 = 0x7f0808d7;

        public static final int home_refresh_28 = 0x7f0808d8;

        public static final int home_refresh_29 = 0x7f0808d9;

        public static final int home_refresh_30 = 0x7f0808da;

        public static final int home_refresh_31 = 0x7f0808db;

        /**
         * refresh_6 is 0x7f0808dc, after refresh_31. Frames 6 to 9 are 0x7f0808dc + (n - 6), so
         * playing frames in id order would show 10 to 31 before 6 to 9.
         */
        public static final int home_refresh_6 = 0x7f0808dc;

        public static final int home_refresh_7 = 0x7f0808dd;

        public static final int home_refresh_8 = 0x7f0808de;

        public static final int home_refresh_9 = 0x7f0808df;

        public static final int home_share = 0x7f0808e0;

        public static final int home_share_bg = 0x7f0808e1;

        public static final int home_sleep_mode = 0x7f0808e2;

        public static final int home_solar_energy = 0x7f0808e3;

        public static final int home_video_bottom_mask = 0x7f0808e4;

        public static final int home_video_nor = 0x7f0808e5;

        /**
         * Last and highest id, 0x7f0808e6. It is the only wifi level listed, so any other level
         * has no constant here to refer to.
         */
        public static final int home_wifi_0 = 0x7f0808e6;
    }
