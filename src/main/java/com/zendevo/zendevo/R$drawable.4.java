/*
 * Defines integer identifiers for drawable images as public static final int fields, one per image
 * name, with no methods and no state that changes. Names are grouped by prefix, such as history,
 * home, live, nvr, ptz, motion and photo, and the values climb by one from 0x7f080aa9 to
 * 0x7f080c13 in the character order of the names. Each field is a constant variable, so Java
 * copies its value into every class that reads it when that class is compiled. A changed value
 * therefore reaches only code that is recompiled. Nothing here has to be called or set up first.
 */
package com.zendevo.zendevo;

/**
 * Drawable resource identifier constants for the history, home, live, menu,
 * and alarm images.
 */
public final class R$drawable {
        /**
         * The run starts here at 0x7f080aa9 and ends at 0x7f080c13. That is a span of 362, and
         * with 363 constants in the class the values are consecutive, so no two names here share a
         * value. For example, 0x7f080aaa minus 0x7f080aa9 is 1, which is the second name in the
         * list.
         */
        public static final int lm_history_list_schedule_detection=0x7f080aa9;
        public static final int lm_history_list_sound_detection=0x7f080aaa;
        public static final int lm_history_list_stay_area=0x7f080aab;
        public static final int lm_history_list_temperature_detection=0x7f080aac;
        /**
         * Entries follow plain character order of the whole name, not meaning, which is why
         * lm_history_list_unfold falls between temperature_detection and vehicle_detection. A
         * search for related images must look by name rather than by neighbouring values.
         */
        public static final int lm_history_list_unfold=0x7f080aad;
        public static final int lm_history_list_vehicle_detection=0x7f080aae;
        public static final int lm_history_list_video_call=0x7f080aaf;
        public static final int lm_history_list_video_occlusing=0x7f080ab0;
        /**
         * In each _nor_bpi / _press_bpi pair only the middle word differs. Because "nor" sorts
         * before "press", the _nor name gets the lower value, for example 0x7f080ab1 against
         * 0x7f080ab2 for pause.
         */
        public static final int lm_history_pause_nor_bpi=0x7f080ab1;
        public static final int lm_history_pause_press_bpi=0x7f080ab2;
        public static final int lm_history_play_nor_bpi=0x7f080ab3;
        public static final int lm_history_play_press_bpi=0x7f080ab4;
        public static final int lm_history_sound_close_nor_bpi=0x7f080ab5;
        public static final int lm_history_sound_close_press_bpi=0x7f080ab6;
        public static final int lm_history_sound_open_nor_bpi=0x7f080ab7;
        public static final int lm_history_sound_open_press_bpi=0x7f080ab8;
        /**
         * The speed2_ block comes before the speed_ block because '2' (0x32) sorts below '_'
         * (0x5f). Inside the block speed2_16 precedes speed2_1 because '6' sorts below '_'. The
         * order is therefore 16, 1, 2, 32, 4, 8 rather than numeric, so 16_nor is 0x7f080ab9 and
         * 1_nor is 0x7f080abb.
         */
        public static final int lm_history_speed2_16_nor=0x7f080ab9;
        public static final int lm_history_speed2_16_press=0x7f080aba;
        public static final int lm_history_speed2_1_nor=0x7f080abb;
        public static final int lm_history_speed2_1_press=0x7f080abc;
        public static final int lm_history_speed2_2_nor=0x7f080abd;
        public static final int lm_history_speed2_2_press=0x7f080abe;
        public static final int lm_history_speed2_32_nor=0x7f080abf;
        public static final int lm_history_speed2_32_press=0x7f080ac0;
        public static final int lm_history_speed2_4_nor=0x7f080ac1;
        public static final int lm_history_speed2_4_press=0x7f080ac2;
        public static final int lm_history_speed2_8_nor=0x7f080ac3;
        public static final int lm_history_speed2_8_press=0x7f080ac4;
        /**
         * The speed_ block repeats that order, so the values do not track the speed numbers.
         * 16_nor is 0x7f080ac5, before 1_nor at 0x7f080ac7 and 2_nor at 0x7f080ac9, and a speed
         * cannot be turned into an id by adding to a base. Each case needs its own named constant.
         */
        public static final int lm_history_speed_16_nor=0x7f080ac5;
        public static final int lm_history_speed_16_press=0x7f080ac6;
        public static final int lm_history_speed_1_nor=0x7f080ac7;
        public static final int lm_history_speed_1_press=0x7f080ac8;
        public static final int lm_history_speed_2_nor=0x7f080ac9;
        public static final int lm_history_speed_2_press=0x7f080aca;
        public static final int lm_history_speed_32_nor=0x7f080acb;
        public static final int lm_history_speed_32_press=0x7f080acc;
        public static final int lm_history_speed_4_nor=0x7f080acd;
        public static final int lm_history_speed_4_press=0x7f080ace;
        public static final int lm_history_speed_8_nor=0x7f080acf;
        public static final int lm_history_speed_8_press=0x7f080ad0;
        public static final int lm_history_switching_nor_bpi=0x7f080ad1;
        public static final int lm_history_switching_press_bpi=0x7f080ad2;
        /**
         * lm_home_battery_charging here (0x7f080ad3) and lm_home_list_battery_charging further
         * down (0x7f080ae7) are separate constants with different values. Mixing them up compiles
         * without error but refers to a different image.
         */
        public static final int lm_home_battery_charging=0x7f080ad3;
        public static final int lm_home_bigadd_nor=0x7f080ad4;
        public static final int lm_home_bigadd_press=0x7f080ad5;
        public static final int lm_home_cloud_service=0x7f080ad6;
        public static final int lm_home_delete_nor=0x7f080ad7;
        public static final int lm_home_device_face_empty=0x7f080ad8;
        public static final int lm_home_doorbell_pic=0x7f080ad9;
        public static final int lm_home_error=0x7f080ada;
        /**
         * The six battery levels 0 to 5 take consecutive values, and single-digit suffixes sort
         * numerically. As the values stand, level n equals 0x7f080adb plus n, so level 3 is
         * 0x7f080ade and level 5 is 0x7f080ae0.
         */
        public static final int lm_home_list_battery_0=0x7f080adb;
        public static final int lm_home_list_battery_1=0x7f080adc;
        public static final int lm_home_list_battery_2=0x7f080add;
        public static final int lm_home_list_battery_3=0x7f080ade;
        public static final int lm_home_list_battery_4=0x7f080adf;
        public static final int lm_home_list_battery_5=0x7f080ae0;
        /**
         * The charge levels follow the same pattern from 0x7f080ae1, so level 4 is 0x7f080ae5.
         * lm_home_list_battery_charging comes after all six because "charge_" and "charging" first
         * differ at 'e' (0x65) against 'i' (0x69).
         */
        public static final int lm_home_list_battery_charge_0=0x7f080ae1;
        public static final int lm_home_list_battery_charge_1=0x7f080ae2;
        public static final int lm_home_list_battery_charge_2=0x7f080ae3;
        public static final int lm_home_list_battery_charge_3=0x7f080ae4;
        public static final int lm_home_list_battery_charge_4=0x7f080ae5;
        public static final int lm_home_list_battery_charge_5=0x7f080ae6;
        public static final int lm_home_list_battery_charging=0x7f080ae7;
        public static final int lm_home_livechat=0x7f080ae8;
        public static final int lm_home_logo=0x7f080ae9;
        public static final int lm_home_nvr_pic=0x7f080aea;
        public static final int lm_home_nvr_share=0x7f080aeb;
        public static final int lm_home_nvrlist_livechat=0x7f080aec;
        public static final int lm_home_picture_nor=0x7f080aed;
        public static final int lm_home_plug_charging=0x7f080aee;
        public static final int lm_home_solar_energy=0x7f080aef;
        public static final int lm_home_top_right_arrow=0x7f080af0;
        public static final int lm_home_traffic_charge=0x7f080af1;
        /**
         * The signal levels 0 to 3 run from 0x7f080af2, so level n is 0x7f080af2 plus n.
         * traffic_charge sits just before them at 0x7f080af1 because 'c' sorts before 's'.
         */
        public static final int lm_home_traffic_signal_0=0x7f080af2;
        public static final int lm_home_traffic_signal_1=0x7f080af3;
        public static final int lm_home_traffic_signal_2=0x7f080af4;
        public static final int lm_home_traffic_signal_3=0x7f080af5;
        public static final int lm_home_video_play=0x7f080af6;
        public static final int lm_home_video_play_icon=0x7f080af7;
        /**
         * The four window_alarm suffixes nor, off, on and press take 0x7f080af8 to 0x7f080afb in
         * that order. "off" precedes "on" because 'f' sorts before 'n', and both come after "nor"
         * and before "press".
         */
        public static final int lm_home_window_alarm_nor=0x7f080af8;
        public static final int lm_home_window_alarm_off=0x7f080af9;
        public static final int lm_home_window_alarm_on=0x7f080afa;
        public static final int lm_home_window_alarm_press=0x7f080afb;
        public static final int lm_home_window_alarm_switch_nor=0x7f080afc;
        public static final int lm_home_window_alarm_switch_press=0x7f080afd;
        public static final int lm_home_window_album_nor=0x7f080afe;
        public static final int lm_home_window_album_press=0x7f080aff;
        /**
         * In each off/on pair, such as light here and switch below, the _off name is one lower
         * than the _on name: 0x7f080b00 against 0x7f080b01, and 0x7f080b08 against 0x7f080b09.
         */
        public static final int lm_home_window_light_off=0x7f080b00;
        public static final int lm_home_window_light_on=0x7f080b01;
        public static final int lm_home_window_playback_nor=0x7f080b02;
        public static final int lm_home_window_playback_press=0x7f080b03;
        public static final int lm_home_window_settings_nor=0x7f080b04;
        public static final int lm_home_window_settings_press=0x7f080b05;
        public static final int lm_home_window_sleep_nor=0x7f080b06;
        public static final int lm_home_window_sleep_press=0x7f080b07;
        public static final int lm_home_window_switch_off=0x7f080b08;
        public static final int lm_home_window_switch_on=0x7f080b09;
        /**
         * Some names use _select instead of _press as the second state. Since "nor" sorts before
         * "select", the _nor name is still the lower of the two, here 0x7f080b0a against
         * 0x7f080b0b.
         */
        public static final int lm_horizontal_flip_nor=0x7f080b0a;
        public static final int lm_horizontal_flip_select=0x7f080b0b;
        public static final int lm_human_alarm=0x7f080b0c;
        public static final int lm_human_alarm_small=0x7f080b0d;
        public static final int lm_humidity_alarm=0x7f080b0e;
        public static final int lm_illegal_parking_alarm=0x7f080b0f;
        /**
         * lm_imagetotext_icon (0x7f080b10) and lm_lmagetotext_icon further down (0x7f080b85) are
         * distinct constants far apart in the list. Each keeps its own value.
         */
        public static final int lm_imagetotext_icon=0x7f080b10;
        public static final int lm_interconnection_detection=0x7f080b11;
        public static final int lm_io_alarm=0x7f080b12;
        public static final int lm_leave_area_alarm=0x7f080b13;
        public static final int lm_leftmenu_head_portrait=0x7f080b14;
        public static final int lm_level_flip_nor=0x7f080b15;
        public static final int lm_level_flip_press=0x7f080b16;
        public static final int lm_line_crossing_alarm=0x7f080b17;
        public static final int lm_list_fold_normal=0x7f080b18;
        public static final int lm_list_fold_press=0x7f080b19;
        public static final int lm_list_unfold_normal=0x7f080b1a;
        public static final int lm_list_unfold_press=0x7f080b1b;
        /**
         * The live group starts here. Most of its entries come as _nor/_press pairs on adjacent
         * values, with _nor one lower, for example 0x7f080b1c and 0x7f080b1d.
         */
        public static final int lm_live_4g_traffic_query_nor=0x7f080b1c;
        public static final int lm_live_4g_traffic_query_press=0x7f080b1d;
        public static final int lm_live_ad_slide=0x7f080b1e;
        public static final int lm_live_add_location_nor=0x7f080b1f;
        public static final int lm_live_add_location_press=0x7f080b20;
        public static final int lm_live_alarm_setting_nor=0x7f080b21;
        public static final int lm_live_alarm_setting_press=0x7f080b22;
        public static final int lm_live_arrow_down=0x7f080b23;
        public static final int lm_live_bottom_traffic_query_nor=0x7f080b24;
        public static final int lm_live_cloud_service_nor=0x7f080b25;
        public static final int lm_live_cloud_service_press=0x7f080b26;
        public static final int lm_live_con_close_nor=0x7f080b27;
        public static final int lm_live_con_close_press=0x7f080b28;
        public static final int lm_live_device_info_nor=0x7f080b29;
        public static final int lm_live_device_info_press=0x7f080b2a;
        public static final int lm_live_image_nor=0x7f080b2b;
        public static final int lm_live_image_press=0x7f080b2c;
        public static final int lm_live_led_close_nor=0x7f080b2d;
        public static final int lm_live_led_close_press=0x7f080b2e;
        public static final int lm_live_led_open_nor=0x7f080b2f;
        public static final int lm_live_led_open_press=0x7f080b30;
        public static final int lm_live_light_turn_off_nor=0x7f080b31;
        public static final int lm_live_light_turn_off_press=0x7f080b32;
        public static final int lm_live_livechat_nor=0x7f080b33;
        public static final int lm_live_livechat_press=0x7f080b34;
        public static final int lm_live_location_nor=0x7f080b35;
        public static final int lm_live_location_press=0x7f080b36;
        /**
         * Five night vision modes (auto, fullcolor, off, open, scheduled), each with _nor and
         * _press, fill ten consecutive values from 0x7f080b37 to 0x7f080b40. These are separate
         * from the lm_nightvision_* constants further down.
         */
        public static final int lm_live_nightvision_auto_nor=0x7f080b37;
        public static final int lm_live_nightvision_auto_press=0x7f080b38;
        public static final int lm_live_nightvision_fullcolor_nor=0x7f080b39;
        public static final int lm_live_nightvision_fullcolor_press=0x7f080b3a;
        public static final int lm_live_nightvision_off_nor=0x7f080b3b;
        public static final int lm_live_nightvision_off_press=0x7f080b3c;
        public static final int lm_live_nightvision_open_nor=0x7f080b3d;
        public static final int lm_live_nightvision_open_press=0x7f080b3e;
        public static final int lm_live_nightvision_scheduled_nor=0x7f080b3f;
        public static final int lm_live_nightvision_scheduled_press=0x7f080b40;
        public static final int lm_live_nvr_capture_nor=0x7f080b41;
        public static final int lm_live_nvr_capture_press=0x7f080b42;
        public static final int lm_live_nvr_customerservice_nor=0x7f080b43;
        /**
         * These pairs and the sound pair below use off/open and off/on suffixes with no _nor or
         * _press. Code that builds names from a _nor/_press pattern will not find them.
         */
        public static final int lm_live_nvr_dialogue_off=0x7f080b44;
        public static final int lm_live_nvr_dialogue_open=0x7f080b45;
        public static final int lm_live_nvr_flip_nor=0x7f080b46;
        public static final int lm_live_nvr_flip_press=0x7f080b47;
        public static final int lm_live_nvr_lights_nor=0x7f080b48;
        public static final int lm_live_nvr_lights_press=0x7f080b49;
        public static final int lm_live_nvr_mirror_nor=0x7f080b4a;
        public static final int lm_live_nvr_mirror_press=0x7f080b4b;
        /**
         * The three view layouts sort as nine, quad, single by their first letter, not by size.
         * nine_view_nor is 0x7f080b4c, quad_view_nor 0x7f080b52 and single_view_nor 0x7f080b56.
         */
        public static final int lm_live_nvr_nine_view_nor=0x7f080b4c;
        public static final int lm_live_nvr_nine_view_press=0x7f080b4d;
        public static final int lm_live_nvr_playback_nor=0x7f080b4e;
        public static final int lm_live_nvr_playback_press=0x7f080b4f;
        public static final int lm_live_nvr_ptz_nor=0x7f080b50;
        public static final int lm_live_nvr_ptz_press=0x7f080b51;
        public static final int lm_live_nvr_quad_view_nor=0x7f080b52;
        public static final int lm_live_nvr_quad_view_press=0x7f080b53;
        public static final int lm_live_nvr_record_nor=0x7f080b54;
        public static final int lm_live_nvr_record_press=0x7f080b55;
        public static final int lm_live_nvr_single_view_nor=0x7f080b56;
        public static final int lm_live_nvr_single_view_press=0x7f080b57;
        public static final int lm_live_nvr_sound_off=0x7f080b58;
        public static final int lm_live_nvr_sound_on=0x7f080b59;
        public static final int lm_live_nvr_view_close_nor=0x7f080b5a;
        public static final int lm_live_nvr_view_close_press=0x7f080b5b;
        public static final int lm_live_presets_delete_nor=0x7f080b5c;
        public static final int lm_live_presets_delete_press=0x7f080b5d;
        /**
         * In the live ptz set, lm_live_ptz_nor and lm_live_ptz_press (0x7f080b61 and 0x7f080b62)
         * fall between left_press and right_press because 'n' and 'p' sort between 'l' and 'r'.
         * The direction images are therefore not one contiguous run.
         */
        public static final int lm_live_ptz_control=0x7f080b5e;
        public static final int lm_live_ptz_down_press=0x7f080b5f;
        public static final int lm_live_ptz_left_press=0x7f080b60;
        public static final int lm_live_ptz_nor=0x7f080b61;
        public static final int lm_live_ptz_press=0x7f080b62;
        public static final int lm_live_ptz_right_press=0x7f080b63;
        public static final int lm_live_ptz_up_press=0x7f080b64;
        public static final int lm_live_radar_nor=0x7f080b65;
        public static final int lm_live_radar_press=0x7f080b66;
        public static final int lm_live_restore_position_nor=0x7f080b67;
        public static final int lm_live_restore_position_press=0x7f080b68;
        public static final int lm_live_return_nor=0x7f080b69;
        public static final int lm_live_return_press=0x7f080b6a;
        public static final int lm_live_rtmp_nor=0x7f080b6b;
        public static final int lm_live_rtmp_press=0x7f080b6c;
        public static final int lm_live_share_device_nor=0x7f080b6d;
        public static final int lm_live_share_device_press=0x7f080b6e;
        public static final int lm_live_switch_devices_nor=0x7f080b6f;
        public static final int lm_live_switch_devices_press=0x7f080b70;
        public static final int lm_live_video=0x7f080b71;
        public static final int lm_live_video_call_settings_nor=0x7f080b72;
        public static final int lm_live_video_call_settings_press=0x7f080b73;
        public static final int lm_live_video_playback_nor=0x7f080b74;
        public static final int lm_live_video_playback_press=0x7f080b75;
        /**
         * The livemenu entries follow all live_ names because '_' (0x5f) sorts below 'm' (0x6d).
         * That puts lm_livemenu_arrow_close at 0x7f080b76, right after
         * lm_live_video_playback_press at 0x7f080b75, and livestream entries come after livemenu.
         */
        public static final int lm_livemenu_arrow_close=0x7f080b76;
        public static final int lm_livemenu_arrow_open=0x7f080b77;
        public static final int lm_livemenu_capture_nor=0x7f080b78;
        public static final int lm_livemenu_capture_press=0x7f080b79;
        public static final int lm_livemenu_lightning_nor=0x7f080b7a;
        public static final int lm_livemenu_ptz_nor=0x7f080b7b;
        public static final int lm_livemenu_ptz_press=0x7f080b7c;
        public static final int lm_livemenu_record_nor=0x7f080b7d;
        public static final int lm_livemenu_record_press=0x7f080b7e;
        public static final int lm_livemenu_talk_nor=0x7f080b7f;
        public static final int lm_livemenu_video_call_nor=0x7f080b80;
        public static final int lm_livemenu_video_call_press=0x7f080b81;
        public static final int lm_livemenu_whitelight_off=0x7f080b82;
        public static final int lm_livestream_vertical_flip_nor=0x7f080b83;
        public static final int lm_livestream_vertical_flip_press=0x7f080b84;
        public static final int lm_lmagetotext_icon=0x7f080b85;
        public static final int lm_load_fail=0x7f080b86;
        public static final int lm_loading=0x7f080b87;
        public static final int lm_lock_icon=0x7f080b88;
        public static final int lm_login_arrow_nor=0x7f080b89;
        public static final int lm_login_arrow_press=0x7f080b8a;
        public static final int lm_login_logo=0x7f080b8b;
        public static final int lm_logs_nor=0x7f080b8c;
        public static final int lm_low_power_alarm=0x7f080b8d;
        /**
         * The low ptz images follow lm_low_power_alarm because "po" sorts before "pt". Their
         * values 0x7f080b8e to 0x7f080b92 are separate from the other ptz sets in this class.
         */
        public static final int lm_low_ptz_control=0x7f080b8e;
        public static final int lm_low_ptz_down_press=0x7f080b8f;
        public static final int lm_low_ptz_left_press=0x7f080b90;
        public static final int lm_low_ptz_right_press=0x7f080b91;
        public static final int lm_low_ptz_up_press=0x7f080b92;
        public static final int lm_mark_read_nor=0x7f080b93;
        public static final int lm_mark_read_press=0x7f080b94;
        public static final int lm_message_banner_theleft_nor=0x7f080b95;
        public static final int lm_mine_help_feedback=0x7f080b96;
        public static final int lm_mine_icon_activity=0x7f080b97;
        public static final int lm_mine_icon_activity_center=0x7f080b98;
        public static final int lm_mine_icon_coupon=0x7f080b99;
        public static final int lm_mine_icon_faq=0x7f080b9a;
        public static final int lm_mine_icon_foscammall=0x7f080b9b;
        public static final int lm_mine_icon_help=0x7f080b9c;
        public static final int lm_mine_icon_key=0x7f080b9d;
        public static final int lm_mine_icon_news_center=0x7f080b9e;
        public static final int lm_mine_icon_photo=0x7f080b9f;
        public static final int lm_mine_icon_settings=0x7f080ba0;
        public static final int lm_mine_icon_share_datatopup=0x7f080ba1;
        public static final int lm_mine_icon_share_device=0x7f080ba2;
        public static final int lm_mine_icon_share_politely=0x7f080ba3;
        public static final int lm_mine_icon_share_serviceorder=0x7f080ba4;
        public static final int lm_mine_icon_support=0x7f080ba5;
        public static final int lm_mine_icon_system_message=0x7f080ba6;
        public static final int lm_mine_online_service=0x7f080ba7;
        public static final int lm_mine_user_profile_picture=0x7f080ba8;
        /**
         * The motion group includes the motion zone light images below. Their names encode a light
         * count, a level word and which lights are on, and the ordering inside them is not
         * uniform.
         */
        public static final int lm_motion_alarm=0x7f080ba9;
        public static final int lm_motion_detection_off_empty=0x7f080baa;
        /**
         * There are four single-light entries: max, mid, min and off. They take 0x7f080bab to
         * 0x7f080bae, in alphabetical order of the level word.
         */
        public static final int lm_motion_zones_for_light_1light_max_on=0x7f080bab;
        public static final int lm_motion_zones_for_light_1light_mid_on=0x7f080bac;
        public static final int lm_motion_zones_for_light_1light_min_on=0x7f080bad;
        public static final int lm_motion_zones_for_light_1light_off=0x7f080bae;
        /**
         * In the three-light entries the digits before "on" list the lights that are on. Within a
         * level they sort 123, 12, 13, 1, 23, 2, 3 because a digit sorts below 'o'. The max block
         * starts at 0x7f080baf, and its 13on entry is at base plus 2, 0x7f080bb1.
         */
        public static final int lm_motion_zones_for_light_3lights_max_123on=0x7f080baf;
        public static final int lm_motion_zones_for_light_3lights_max_12on=0x7f080bb0;
        public static final int lm_motion_zones_for_light_3lights_max_13on=0x7f080bb1;
        public static final int lm_motion_zones_for_light_3lights_max_1on=0x7f080bb2;
        public static final int lm_motion_zones_for_light_3lights_max_23on=0x7f080bb3;
        public static final int lm_motion_zones_for_light_3lights_max_2on=0x7f080bb4;
        public static final int lm_motion_zones_for_light_3lights_max_3on=0x7f080bb5;
        /**
         * The mid block keeps the same order, so its 13on entry is also at base plus 2: 0x7f080bb6
         * plus 2 gives 0x7f080bb8.
         */
        public static final int lm_motion_zones_for_light_3lights_mid_123on=0x7f080bb6;
        public static final int lm_motion_zones_for_light_3lights_mid_12on=0x7f080bb7;
        public static final int lm_motion_zones_for_light_3lights_mid_13on=0x7f080bb8;
        public static final int lm_motion_zones_for_light_3lights_mid_1on=0x7f080bb9;
        public static final int lm_motion_zones_for_light_3lights_mid_23on=0x7f080bba;
        public static final int lm_motion_zones_for_light_3lights_mid_2on=0x7f080bbb;
        public static final int lm_motion_zones_for_light_3lights_mid_3on=0x7f080bbc;
        /**
         * The name min13on has no underscore before the digits, and '1' sorts below '_', so it
         * comes first in the min block at 0x7f080bbd. Its offset differs from the max and mid
         * blocks, so an offset taken from one block gives the wrong image in another.
         */
        public static final int lm_motion_zones_for_light_3lights_min13on=0x7f080bbd;
        public static final int lm_motion_zones_for_light_3lights_min_123on=0x7f080bbe;
        public static final int lm_motion_zones_for_light_3lights_min_12on=0x7f080bbf;
        public static final int lm_motion_zones_for_light_3lights_min_1on=0x7f080bc0;
        public static final int lm_motion_zones_for_light_3lights_min_23on=0x7f080bc1;
        public static final int lm_motion_zones_for_light_3lights_min_2on=0x7f080bc2;
        public static final int lm_motion_zones_for_light_3lights_min_3on=0x7f080bc3;
        /**
         * The three-light off entry closes the motion zone set at 0x7f080bc4. The single-light off
         * entry is at 0x7f080bae.
         */
        public static final int lm_motion_zones_for_light_3lights_off=0x7f080bc4;
        public static final int lm_multi_type_alarm=0x7f080bc5;
        public static final int lm_navigate_under_line=0x7f080bc6;
        public static final int lm_network_lock=0x7f080bc7;
        /**
         * The wifi levels 0 to 3 are consecutive, so level n is 0x7f080bc8 plus n. For example,
         * level 2 is 0x7f080bca.
         */
        public static final int lm_network_wifi0=0x7f080bc8;
        public static final int lm_network_wifi1=0x7f080bc9;
        public static final int lm_network_wifi2=0x7f080bca;
        public static final int lm_network_wifi3=0x7f080bcb;
        /**
         * These night vision images use _nor/_select pairs for auto, off and open only, with
         * values 0x7f080bcc to 0x7f080bd1. They are different constants from the
         * lm_live_nightvision_* set, which has five modes with _press.
         */
        public static final int lm_nightvision_auto_nor=0x7f080bcc;
        public static final int lm_nightvision_auto_select=0x7f080bcd;
        public static final int lm_nightvision_off_nor=0x7f080bce;
        public static final int lm_nightvision_off_select=0x7f080bcf;
        public static final int lm_nightvision_open_nor=0x7f080bd0;
        public static final int lm_nightvision_open_select=0x7f080bd1;
        public static final int lm_no_activity_pic=0x7f080bd2;
        public static final int lm_no_alarm_pic=0x7f080bd3;
        public static final int lm_no_logs_pic=0x7f080bd4;
        public static final int lm_no_search_pic=0x7f080bd5;
        public static final int lm_no_smoke_alarm=0x7f080bd6;
        public static final int lm_no_snap_frame=0x7f080bd7;
        public static final int lm_no_system_messages_pic=0x7f080bd8;
        /**
         * The nvr ptz set matches the lm_ptz_* set further down name for name but not value for
         * value. lm_nvr_ptz_up_press is 0x7f080be5 and lm_ptz_up_press is 0x7f080c11, so the
         * prefix decides which image is used.
         */
        public static final int lm_nvr_live_fullscreen_nor=0x7f080bd9;
        public static final int lm_nvr_live_fullscreen_press=0x7f080bda;
        public static final int lm_nvr_power_on=0x7f080bdb;
        public static final int lm_nvr_ptz_center_press=0x7f080bdc;
        public static final int lm_nvr_ptz_control=0x7f080bdd;
        /**
         * Here decrease and increase each have _nor and _press, while the directions and center
         * have only _press. Alphabetical order places center, control and decrease before down.
         */
        public static final int lm_nvr_ptz_decrease_nor=0x7f080bde;
        public static final int lm_nvr_ptz_decrease_press=0x7f080bdf;
        public static final int lm_nvr_ptz_down_press=0x7f080be0;
        public static final int lm_nvr_ptz_increase_nor=0x7f080be1;
        public static final int lm_nvr_ptz_increase_press=0x7f080be2;
        public static final int lm_nvr_ptz_left_press=0x7f080be3;
        public static final int lm_nvr_ptz_right_press=0x7f080be4;
        public static final int lm_nvr_ptz_up_press=0x7f080be5;
        public static final int lm_online_service_pic=0x7f080be6;
        public static final int lm_online_service_right_arrow=0x7f080be7;
        public static final int lm_other_alarm=0x7f080be8;
        public static final int lm_package_alarm=0x7f080be9;
        public static final int lm_package_alarm_small=0x7f080bea;
        public static final int lm_packagedetected=0x7f080beb;
        public static final int lm_password_eye_close=0x7f080bec;
        public static final int lm_persondescription_icon=0x7f080bed;
        public static final int lm_persondetected_icon=0x7f080bee;
        public static final int lm_petdetected_icon=0x7f080bef;
        /**
         * Photo delete and share each have three states: disable, nor and press. Since "disable"
         * sorts first, it takes the lowest value of each triple, 0x7f080bf0 for delete and
         * 0x7f080bf3 for share.
         */
        public static final int lm_photo_delete_disable=0x7f080bf0;
        public static final int lm_photo_delete_nor=0x7f080bf1;
        public static final int lm_photo_delete_press=0x7f080bf2;
        public static final int lm_photo_share_disable=0x7f080bf3;
        public static final int lm_photo_share_nor=0x7f080bf4;
        public static final int lm_photo_share_press=0x7f080bf5;
        /**
         * The three guide images are consecutive, so guide n is 0x7f080bf5 plus n. For example,
         * guide2 is 0x7f080bf7.
         */
        public static final int lm_pic_add_device_dialog_guide1=0x7f080bf6;
        public static final int lm_pic_add_device_dialog_guide2=0x7f080bf7;
        public static final int lm_pic_add_device_dialog_guide3=0x7f080bf8;
        public static final int lm_pic_add_scan_disconnect_router=0x7f080bf9;
        public static final int lm_pic_add_scan_no_found=0x7f080bfa;
        public static final int lm_pic_add_scan_note_wifi_connect=0x7f080bfb;
        public static final int lm_pic_motion_zones_notice_floodlight=0x7f080bfc;
        public static final int lm_pic_motion_zones_notice_spotlight=0x7f080bfd;
        public static final int lm_pic_no_contact=0x7f080bfe;
        public static final int lm_pic_no_time=0x7f080bff;
        public static final int lm_pic_notice_4live=0x7f080c00;
        public static final int lm_pic_notice_update=0x7f080c01;
        public static final int lm_pic_smart_review_nor=0x7f080c02;
        /**
         * lm_presets_delete_done_* precede lm_presets_delete_nor because "delete_d" sorts before
         * "delete_n". The earlier lm_live_presets_delete_* constants are a separate pair with
         * different values.
         */
        public static final int lm_presets_delete_done_nor=0x7f080c03;
        public static final int lm_presets_delete_done_press=0x7f080c04;
        public static final int lm_presets_delete_nor=0x7f080c05;
        public static final int lm_presets_delete_press=0x7f080c06;
        public static final int lm_presets_image=0x7f080c07;
        /**
         * The plain ptz set comes after presets because "pt" sorts after "pr". center_press at
         * 0x7f080c08 starts it, followed by control, decrease, down, increase, left, right and up.
         */
        public static final int lm_ptz_center_press=0x7f080c08;
        public static final int lm_ptz_control=0x7f080c09;
        public static final int lm_ptz_decrease_nor=0x7f080c0a;
        public static final int lm_ptz_decrease_press=0x7f080c0b;
        public static final int lm_ptz_down_press=0x7f080c0c;
        public static final int lm_ptz_increase_nor=0x7f080c0d;
        public static final int lm_ptz_increase_press=0x7f080c0e;
        public static final int lm_ptz_left_press=0x7f080c0f;
        public static final int lm_ptz_right_press=0x7f080c10;
        public static final int lm_ptz_up_press=0x7f080c11;
        /**
         * The last pair ends the run, with _press at 0x7f080c13, which is 0x7f080aa9 plus 362, one
         * value for each constant after the first. Other classes hold compiled-in copies of these
         * numbers, so editing any value here needs those classes rebuilt as well.
         */
        public static final int lm_qq_nor=0x7f080c12;
        public static final int lm_qq_press=0x7f080c13;
}
