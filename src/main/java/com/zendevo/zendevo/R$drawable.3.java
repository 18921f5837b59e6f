/*
 * Maps drawable names to fixed int resource identifiers, which callers pass to Android resource
 * lookups such as Resources.getDrawable or ImageView.setImageResource. Every field is a public
 * static final int with a constant initializer. javac therefore copies each value into the classes
 * that use it, and reading one neither loads nor initializes this class. Each value follows the
 * Android 0xPPTTEEEE layout: package byte 0x7f, then type byte 0x08, which every field here
 * shares, then a 16-bit entry index. Throughout the class the ids rise as the names rise in ASCII
 * order, and that order decides which names get neighbouring numbers.
 */
package com.zendevo.zendevo;

// Drawable resource identifiers.
public final class R$drawable {
  /**
   * The low 16 bits here are entry 0x08e7, which is 2279. The four home_wifi ids run consecutively
   * from 0x7f0808e7 to 0x7f0808ea. A level from 1 to 4 can therefore be turned into an id as
   * home_wifi_1 + (level - 1). For example, level 3 gives 0x7f0808e7 + 2 = 0x7f0808e9, which is
   * home_wifi_3. That arithmetic holds only as long as these four stay adjacent.
   */
  public static final int home_wifi_1=0x7f0808e7;
  public static final int home_wifi_2=0x7f0808e8;
  public static final int home_wifi_3=0x7f0808e9;
  public static final int home_wifi_4=0x7f0808ea;
  /**
   * These three ids follow the ASCII order of their suffixes (available, free, unavailable) at
   * 0x8eb, 0x8ec and 0x8ed. Their order does not follow any ranking of cloud state, so pick each
   * one by name and not by offset.
   */
  public static final int home_window_cloud_available=0x7f0808eb;
  public static final int home_window_cloud_free=0x7f0808ec;
  public static final int home_window_cloud_unavailable=0x7f0808ed;
  public static final int human_alarm_unread=0x7f0808f1;
  /**
   * The three trigger frames sit at consecutive ids 0x7f0808f2 to 0x7f0808f4, directly after
   * human_alarm_unread at 0x7f0808f1. A frame index n from 1 to 3 maps to
   * human_body_sensor_trigger1 + (n - 1).
   */
  public static final int human_body_sensor_trigger1=0x7f0808f2;
  public static final int human_body_sensor_trigger2=0x7f0808f3;
  public static final int human_body_sensor_trigger3=0x7f0808f4;
  /**
   * The entry index runs from 0x08fe through 0x08ff to 0x0900 across these three ids without
   * touching the 0x7f08 prefix, because the entry field takes all of the low 16 bits. Code that
   * masks ids with 0xFFFF to get the entry gets 0x08fe, 0x08ff and 0x0900 here.
   */
  public static final int ic_custom_ai_detection_dog=0x7f0808fe;
  public static final int ic_custom_ai_detection_door=0x7f0808ff;
  public static final int ic_custom_ai_detection_person=0x7f080900;
  /**
   * ic_demo_rcall_r8m_1 sorts after ic_demo_rcall_2 because '2' comes before 'r'. So
   * ic_demo_rcall_1 + 2 lands on ic_demo_rcall_r8m_1 at 0x7f080903, not on a third frame of the
   * same series.
   */
  public static final int ic_demo_rcall_1=0x7f080901;
  public static final int ic_demo_rcall_2=0x7f080902;
  public static final int ic_demo_rcall_r8m_1=0x7f080903;
  public static final int ic_launcher=0x7f080909;
  public static final int ico_dialogue_close=0x7f080912;
  /**
   * The eleven ico_free_cloud ids fill 0x7f080913 to 0x7f08091d in alphabetical order of the
   * feature word. Their position says nothing about how features are ranked or listed on screen.
   */
  public static final int ico_free_cloud_alarm_video=0x7f080913;
  public static final int ico_free_cloud_animal_detection=0x7f080914;
  public static final int ico_free_cloud_car_detection=0x7f080915;
  public static final int ico_free_cloud_close=0x7f080916;
  public static final int ico_free_cloud_cloud_storage=0x7f080917;
  public static final int ico_free_cloud_encrypted_uploaded=0x7f080918;
  public static final int ico_free_cloud_human_detection=0x7f080919;
  public static final int ico_free_cloud_no_limit=0x7f08091a;
  public static final int ico_free_cloud_package_detection=0x7f08091b;
  public static final int ico_free_cloud_rich_media=0x7f08091c;
  public static final int ico_free_cloud_video_playback=0x7f08091d;
  public static final int ico_human_detection_intro=0x7f08091e;
  public static final int icon_email=0x7f08091f;
  public static final int icon_load_more_loading=0x7f080920;
  public static final int icon_password=0x7f080921;
  public static final int im_custom_ai_done_icon=0x7f080926;
  public static final int im_custom_ai_model_icon=0x7f080927;
  public static final int imdm_custom_ai_face_icon=0x7f080928;
  /**
   * The soundwave ids follow string order, not numeric order: img_soundwave1 is 0x7f080929,
   * img_soundwave10 to 19 follow at 0x92a to 0x933, and img_soundwave2 only comes at 0x934. An
   * animation that steps from img_soundwave1 by n - 1 shows frame 10 second. Frame 2 is 0x934 -
   * 0x929 = 11 entries from frame 1, so build any frame list from the named fields.
   */
  public static final int img_soundwave1=0x7f080929;
  public static final int img_soundwave10=0x7f08092a;
  public static final int img_soundwave11=0x7f08092b;
  public static final int img_soundwave12=0x7f08092c;
  public static final int img_soundwave13=0x7f08092d;
  public static final int img_soundwave14=0x7f08092e;
  public static final int img_soundwave15=0x7f08092f;
  public static final int img_soundwave16=0x7f080930;
  public static final int img_soundwave17=0x7f080931;
  public static final int img_soundwave18=0x7f080932;
  public static final int img_soundwave19=0x7f080933;
  public static final int img_soundwave2=0x7f080934;
  public static final int img_soundwave20=0x7f080935;
  public static final int img_soundwave21=0x7f080936;
  public static final int img_soundwave22=0x7f080937;
  public static final int img_soundwave23=0x7f080938;
  public static final int img_soundwave24=0x7f080939;
  /**
   * The tail of the soundwave series resumes here: img_soundwave3 to img_soundwave9 occupy 0x93a
   * to 0x940. The last id is 0x940 - 0x929 = 23 above the first, so all 24 frames fill one
   * unbroken block.
   */
  public static final int img_soundwave3=0x7f08093a;
  public static final int img_soundwave4=0x7f08093b;
  public static final int img_soundwave5=0x7f08093c;
  public static final int img_soundwave6=0x7f08093d;
  public static final int img_soundwave7=0x7f08093e;
  public static final int img_soundwave8=0x7f08093f;
  public static final int img_soundwave9=0x7f080940;
  public static final int indicator_bg_bottom=0x7f080943;
  public static final int indicator_bg_top=0x7f080944;
  /**
   * The nor and press variants of the scan-code input box are adjacent, 0x945 and 0x946. A state
   * selector that toggles between them can rely on press = nor + 1 only for this pair.
   */
  public static final int input_box_scan_code_nor=0x7f080945;
  public static final int input_box_scan_code_press=0x7f080946;
  public static final int intelligent_ai_icon=0x7f080947;
  public static final int intelligentreview_1_bg=0x7f080948;
  public static final int intelligentreview_2_bg=0x7f080949;
  public static final int intro_rich_media_cloud_logo=0x7f08094a;
  public static final int jpush_notification_icon=0x7f08095b;
  public static final int l8m_add_camera_sound_waves=0x7f080969;
  public static final int l8m_device_reset=0x7f08096a;
  public static final int list_logo_alexa=0x7f08096f;
  public static final int list_logo_google_assistant=0x7f080970;
  public static final int live_alarm_setting=0x7f080971;
  /**
   * live_battery_0 to live_battery_5 occupy 0x7f080972 to 0x7f080977, with live_battery_charging
   * at 0x978. A level n from 0 to 5 maps to live_battery_0 + n. For example, n = 4 gives 0x976. A
   * level of 6 would fall onto the charging icon.
   */
  public static final int live_battery_0=0x7f080972;
  public static final int live_battery_1=0x7f080973;
  public static final int live_battery_2=0x7f080974;
  public static final int live_battery_3=0x7f080975;
  public static final int live_battery_4=0x7f080976;
  public static final int live_battery_5=0x7f080977;
  public static final int live_battery_charging=0x7f080978;
  public static final int live_bottom_alert_press=0x7f080979;
  public static final int live_bottom_cruise_press=0x7f08097a;
  public static final int live_bottom_location_press=0x7f08097b;
  public static final int live_bottom_playback_press=0x7f08097c;
  public static final int live_btn_nor=0x7f08097d;
  public static final int live_btn_prees=0x7f08097e;
  public static final int live_click=0x7f08097f;
  public static final int live_cloud_service_gradient_bg=0x7f080980;
  public static final int live_cruise_selected=0x7f080981;
  public static final int live_faq=0x7f080982;
  public static final int live_free_cloud_service=0x7f080983;
  public static final int live_hand=0x7f080984;
  public static final int live_ipc_speed_dot=0x7f080985;
  /**
   * Each LED state pair keeps selected directly after nor: close is 0x986 and 0x987, open is 0x988
   * and 0x989. The light turn-off pair below follows the same pattern at 0x98a and 0x98b.
   */
  public static final int live_led_close_nor=0x7f080986;
  public static final int live_led_close_selected=0x7f080987;
  public static final int live_led_open_nor=0x7f080988;
  public static final int live_led_open_selected=0x7f080989;
  public static final int live_light_turn_off_nor=0x7f08098a;
  public static final int live_light_turn_off_selected=0x7f08098b;
  public static final int live_loading_fail=0x7f08098c;
  public static final int live_more_detect_nor=0x7f08098d;
  public static final int live_more_flip_nor=0x7f08098e;
  public static final int live_more_nightvision_nor=0x7f08098f;
  public static final int live_more_preset_nor=0x7f080990;
  /**
   * The five night-vision modes come in ASCII order (auto, fullcolor, off, on, schedule), each as
   * a nor then selected pair from 0x991 to 0x99a. For mode index m in that order, nor is
   * live_nightvision_auto_nor + 2m and selected is that + 1. For example, off (m = 2) gives 0x995
   * and 0x996.
   */
  public static final int live_nightvision_auto_nor=0x7f080991;
  public static final int live_nightvision_auto_selected=0x7f080992;
  public static final int live_nightvision_fullcolor_nor=0x7f080993;
  public static final int live_nightvision_fullcolor_selected=0x7f080994;
  public static final int live_nightvision_off_nor=0x7f080995;
  public static final int live_nightvision_off_selected=0x7f080996;
  public static final int live_nightvision_on_nor=0x7f080997;
  public static final int live_nightvision_on_selected=0x7f080998;
  public static final int live_nightvision_schedule_nor=0x7f080999;
  public static final int live_nightvision_schedule_selected=0x7f08099a;
  public static final int live_nvr_slider_dot=0x7f08099b;
  public static final int live_nvr_slider_selected=0x7f08099c;
  public static final int live_nvr_slider_unselected=0x7f08099d;
  public static final int live_plug=0x7f08099e;
  /**
   * The four PTZ animation ids run down, left, right, up at 0x99f to 0x9a2. That is ASCII order,
   * not an up/down/left/right order, so a direction code must be mapped by name and not used as an
   * offset.
   */
  public static final int live_ptz_down_anim=0x7f08099f;
  public static final int live_ptz_left_anim=0x7f0809a0;
  public static final int live_ptz_right_anim=0x7f0809a1;
  public static final int live_ptz_up_anim=0x7f0809a2;
  public static final int live_refresh_nor=0x7f0809a3;
  public static final int live_refresh_press=0x7f0809a4;
  public static final int live_rotation_nor=0x7f0809a5;
  public static final int live_rotation_selected=0x7f0809a6;
  public static final int live_snackbar_abnormal_pic=0x7f0809a7;
  public static final int live_snackbar_analyzing_pic=0x7f0809a8;
  public static final int live_snackbar_fixed_pic=0x7f0809a9;
  public static final int live_solar_energy=0x7f0809aa;
  /**
   * The swipe frames form a 4 by 3 grid from live_swipe_down_1 at 0x9ab, with directions in the
   * order down, left, right, up. The id is base + 3*dir + (frame - 1). For example, right (dir 2)
   * frame 2 gives 0x9ab + 6 + 1 = 0x9b2, which is live_swipe_right_2.
   */
  public static final int live_swipe_down_1=0x7f0809ab;
  public static final int live_swipe_down_2=0x7f0809ac;
  public static final int live_swipe_down_3=0x7f0809ad;
  public static final int live_swipe_left_1=0x7f0809ae;
  public static final int live_swipe_left_2=0x7f0809af;
  public static final int live_swipe_left_3=0x7f0809b0;
  public static final int live_swipe_right_1=0x7f0809b1;
  public static final int live_swipe_right_2=0x7f0809b2;
  public static final int live_swipe_right_3=0x7f0809b3;
  public static final int live_swipe_up_1=0x7f0809b4;
  public static final int live_swipe_up_2=0x7f0809b5;
  public static final int live_swipe_up_3=0x7f0809b6;
  /**
   * The 4G signal ids 1 to 4 sit at 0x9b7 to 0x9ba. The wifi ids 1 to 4 start later at 0x9be, with
   * lan, loading and share_bitmap_bg between them, so the two signal series cannot be addressed
   * from one shared base.
   */
  public static final int live_video_4g_signal_1=0x7f0809b7;
  public static final int live_video_4g_signal_2=0x7f0809b8;
  public static final int live_video_4g_signal_3=0x7f0809b9;
  public static final int live_video_4g_signal_4=0x7f0809ba;
  public static final int live_video_lan=0x7f0809bb;
  public static final int live_video_loading=0x7f0809bc;
  public static final int live_video_share_bitmap_bg=0x7f0809bd;
  public static final int live_video_wifi1=0x7f0809be;
  public static final int live_video_wifi2=0x7f0809bf;
  public static final int live_video_wifi3=0x7f0809c0;
  public static final int live_video_wifi4=0x7f0809c1;
  /**
   * livemenu names sort after every live_ name because '_' (0x5F) is below 'm', which is why this
   * block starts right after live_video_wifi4 at 0x9c2.
   */
  public static final int livemenu_full_screen_nor=0x7f0809c2;
  public static final int livemenu_lightning_press=0x7f0809c3;
  public static final int livemenu_more_nor=0x7f0809c4;
  public static final int livemenu_more_press=0x7f0809c5;
  public static final int livemenu_talk_nor=0x7f0809c6;
  public static final int livemenu_talk_press=0x7f0809c7;
  public static final int livemenu_whitelight_open=0x7f0809c8;
  public static final int livestream_cloudservice_popup_bg=0x7f0809c9;
  /**
   * The lm_ names start here at 0x7f0809cb and run on to the end of the class. Each one sorts
   * after livestream_ because 'm' follows 'i' in the second character.
   */
  public static final int lm_account_icon_photo=0x7f0809cb;
  public static final int lm_add_2r_choose_nearby=0x7f0809cc;
  public static final int lm_add_2r_choose_wifi=0x7f0809cd;
  public static final int lm_add_device_4g_icon=0x7f0809ce;
  public static final int lm_add_device_hotspot=0x7f0809cf;
  public static final int lm_add_device_hotspot_icon=0x7f0809d0;
  public static final int lm_add_device_lan_icon=0x7f0809d1;
  public static final int lm_add_device_lan_search=0x7f0809d2;
  public static final int lm_add_device_normal_pic=0x7f0809d3;
  public static final int lm_add_device_qrcode_icon=0x7f0809d4;
  public static final int lm_add_device_recomended_method=0x7f0809d5;
  public static final int lm_add_device_uid=0x7f0809d6;
  public static final int lm_add_device_wifi_icon=0x7f0809d7;
  public static final int lm_add_doorbell_scanning_note=0x7f0809d8;
  public static final int lm_add_floodlight_scanning_note=0x7f0809d9;
  public static final int lm_add_gateway_choose_wifi=0x7f0809da;
  public static final int lm_add_photodoorbell_choose_wifi=0x7f0809db;
  public static final int lm_add_r5_scanning_note=0x7f0809dc;
  public static final int lm_add_ringbell_scanning_note=0x7f0809dd;
  public static final int lm_add_spotcam_scanning_note=0x7f0809de;
  public static final int lm_adddevice_scan_the_qr_code=0x7f0809df;
  public static final int lm_ai_customize_nor=0x7f0809e0;
  public static final int lm_ai_image_add_nor=0x7f0809e1;
  public static final int lm_ai_message_example=0x7f0809e2;
  public static final int lm_ai_message_example_bg=0x7f0809e3;
  public static final int lm_aialertspersonpackage_etc_icon=0x7f0809e4;
  /**
   * In each of these alarm edit controls, the two states of one icon are adjacent: checked and
   * uncheck at 0x9e5 and 0x9e6, then delete disable and normal, then read disable and normal.
   * disable always sorts before normal.
   */
  public static final int lm_alarm_checkbox_checked=0x7f0809e5;
  public static final int lm_alarm_checkbox_uncheck=0x7f0809e6;
  public static final int lm_alarm_edit_delete_disable=0x7f0809e7;
  public static final int lm_alarm_edit_delete_normal=0x7f0809e8;
  public static final int lm_alarm_edit_read_disable=0x7f0809e9;
  public static final int lm_alarm_edit_read_normal=0x7f0809ea;
  /**
   * The alarm host connection frames form two rows of four from 0x7f0809eb. device d, frame f maps
   * to base + 4*(d - 1) + (f - 1). For example, device2_3 gives 0x9eb + 4 + 2 = 0x9f1, which
   * matches lm_alarm_host_connection_device2_3.
   */
  public static final int lm_alarm_host_connection_device1_1=0x7f0809eb;
  public static final int lm_alarm_host_connection_device1_2=0x7f0809ec;
  public static final int lm_alarm_host_connection_device1_3=0x7f0809ed;
  public static final int lm_alarm_host_connection_device1_4=0x7f0809ee;
  public static final int lm_alarm_host_connection_device2_1=0x7f0809ef;
  public static final int lm_alarm_host_connection_device2_2=0x7f0809f0;
  public static final int lm_alarm_host_connection_device2_3=0x7f0809f1;
  public static final int lm_alarm_host_connection_device2_4=0x7f0809f2;
  public static final int lm_alarm_settings_help=0x7f0809f3;
  public static final int lm_album_no_pic=0x7f0809f4;
  public static final int lm_alerts_ai_search_nor=0x7f0809f5;
  public static final int lm_alerts_ai_search_press=0x7f0809f6;
  /**
   * lm_alerts_calendar_moon sorts between the plain and selected calendar ids. So
   * lm_alerts_calendar_selected is calendar + 2 (0x9f9), not calendar + 1, which is the moon icon.
   */
  public static final int lm_alerts_calendar=0x7f0809f7;
  public static final int lm_alerts_calendar_moon=0x7f0809f8;
  public static final int lm_alerts_calendar_selected=0x7f0809f9;
  public static final int lm_alerts_edit=0x7f0809fa;
  public static final int lm_alerts_pic_normal_bg=0x7f0809fb;
  public static final int lm_alerts_search=0x7f0809fc;
  public static final int lm_alerts_search_nor=0x7f0809fd;
  public static final int lm_alerts_search_selected=0x7f0809fe;
  public static final int lm_animal_alarm=0x7f0809ff;
  public static final int lm_animal_alarm_small=0x7f080a00;
  public static final int lm_app_date_format=0x7f080a01;
  public static final int lm_app_settings_about=0x7f080a02;
  public static final int lm_app_settings_account=0x7f080a03;
  public static final int lm_app_settings_disturb=0x7f080a04;
  public static final int lm_app_settings_gesture_set=0x7f080a05;
  public static final int lm_app_settings_hardware_decoding=0x7f080a06;
  public static final int lm_app_settings_intro=0x7f080a07;
  public static final int lm_app_settings_mail=0x7f080a08;
  public static final int lm_app_settings_privacy=0x7f080a09;
  public static final int lm_app_settings_promotion=0x7f080a0a;
  public static final int lm_app_settings_push_messages=0x7f080a0b;
  public static final int lm_app_settings_sign_in=0x7f080a0c;
  public static final int lm_app_settings_sorting=0x7f080a0d;
  public static final int lm_app_settings_theme=0x7f080a0e;
  public static final int lm_app_settings_wifi=0x7f080a0f;
  public static final int lm_arrow_dropdown=0x7f080a10;
  public static final int lm_assist_bootstrapvideo_bg=0x7f080a11;
  public static final int lm_assist_commonproblem_bg=0x7f080a12;
  public static final int lm_assist_contactsupport_bg=0x7f080a13;
  public static final int lm_assist_onlinesupport_bg=0x7f080a14;
  public static final int lm_aws_services_icon=0x7f080a15;
  public static final int lm_banner_close_nor=0x7f080a16;
  public static final int lm_banner_right_theleft_nor=0x7f080a17;
  public static final int lm_battery_alarm_icon=0x7f080a18;
  public static final int lm_bind_icon=0x7f080a19;
  public static final int lm_blue_right_arrow=0x7f080a1a;
  public static final int lm_bluetooth_icon=0x7f080a1b;
  /**
   * The four bottom bar icons (alerts, family, mine, smart) take consecutive ids 0xa1c to 0xa1f in
   * ASCII order. A tab index maps onto them by offset only if the tabs are ordered the same way.
   */
  public static final int lm_bottom_bar_alerts_nor=0x7f080a1c;
  public static final int lm_bottom_bar_family_nor=0x7f080a1d;
  public static final int lm_bottom_bar_mine_nor=0x7f080a1e;
  public static final int lm_bottom_bar_smart_nor=0x7f080a1f;
  public static final int lm_box_checked=0x7f080a20;
  public static final int lm_box_unchecked=0x7f080a21;
  public static final int lm_c_no_contact=0x7f080a22;
  public static final int lm_calendar_close_nor=0x7f080a23;
  public static final int lm_calendar_close_press=0x7f080a24;
  public static final int lm_camera_more=0x7f080a25;
  public static final int lm_car_alarm=0x7f080a26;
  public static final int lm_car_alarm_small=0x7f080a27;
  public static final int lm_channel_no_camera=0x7f080a28;
  public static final int lm_checkbox_pay_nor=0x7f080a29;
  public static final int lm_checkbox_pay_selected=0x7f080a2a;
  public static final int lm_clear_the_alarm=0x7f080a2b;
  public static final int lm_clearerinsights_icon=0x7f080a2c;
  public static final int lm_cloud_service_becomedue=0x7f080a2d;
  public static final int lm_cloud_service_edit=0x7f080a2e;
  public static final int lm_cloud_service_failure=0x7f080a2f;
  public static final int lm_cloud_service_reminder=0x7f080a30;
  public static final int lm_cloud_service_upgrade=0x7f080a31;
  public static final int lm_contact_pic=0x7f080a32;
  public static final int lm_coupon_code_capture=0x7f080a33;
  /**
   * The three crossing directions, forward, reverse and twoway, each come as a nor and selected
   * pair at 0xa34 to 0xa39. For direction k in that order, selected = lm_crossing_forward_nor + 2k
   * + 1.
   */
  public static final int lm_crossing_forward_nor=0x7f080a34;
  public static final int lm_crossing_forward_selected=0x7f080a35;
  public static final int lm_crossing_reverse_nor=0x7f080a36;
  public static final int lm_crossing_reverse_selected=0x7f080a37;
  public static final int lm_crossing_twoway_nor=0x7f080a38;
  public static final int lm_crossing_twoway_selected=0x7f080a39;
  public static final int lm_daily_videoreview_icon=0x7f080a3a;
  public static final int lm_dailyvideoreview_icon=0x7f080a3b;
  public static final int lm_datasecurity_icon=0x7f080a3c;
  public static final int lm_datasecurityy_icon=0x7f080a3d;
  public static final int lm_datasecurityy_icon_1=0x7f080a3e;
  /**
   * The left arrow has only nor and press (0xa3f, 0xa40), while the right arrow adds disable,
   * which sorts first (0xa41 to 0xa43). An offset worked out for one arrow's states therefore does
   * not carry over to the other.
   */
  public static final int lm_date_leftarrow_nor=0x7f080a3f;
  public static final int lm_date_leftarrow_press=0x7f080a40;
  public static final int lm_date_rightarrow_disable=0x7f080a41;
  public static final int lm_date_rightarrow_nor=0x7f080a42;
  public static final int lm_date_rightarrow_press=0x7f080a43;
  public static final int lm_default_add_camera_reset=0x7f080a44;
  public static final int lm_default_power_on=0x7f080a45;
  public static final int lm_device_setting_4g=0x7f080a46;
  public static final int lm_device_setting_cloud_service=0x7f080a47;
  public static final int lm_device_status_arming=0x7f080a48;
  public static final int lm_device_status_arming_disable=0x7f080a49;
  /**
   * This battery series has five levels, 0 to 4, at 0xa4a to 0xa4e, with charging at 0xa4f. A
   * level scale written for live_battery_0 to 5 would overrun into the charging icon here at level
   * 5.
   */
  public static final int lm_device_status_battery_0=0x7f080a4a;
  public static final int lm_device_status_battery_1=0x7f080a4b;
  public static final int lm_device_status_battery_2=0x7f080a4c;
  public static final int lm_device_status_battery_3=0x7f080a4d;
  public static final int lm_device_status_battery_4=0x7f080a4e;
  public static final int lm_device_status_battery_charging=0x7f080a4f;
  public static final int lm_device_status_disarming=0x7f080a50;
  public static final int lm_device_status_disarming_disable=0x7f080a51;
  public static final int lm_device_status_home=0x7f080a52;
  public static final int lm_device_status_home_disable=0x7f080a53;
  public static final int lm_device_status_humidity=0x7f080a54;
  /**
   * The four status wifi levels wifi0 to wifi3 are consecutive at 0xa55 to 0xa58. A signal level n
   * from 0 to 3 maps to lm_device_status_network_wifi0 + n.
   */
  public static final int lm_device_status_network_wifi0=0x7f080a55;
  public static final int lm_device_status_network_wifi1=0x7f080a56;
  public static final int lm_device_status_network_wifi2=0x7f080a57;
  public static final int lm_device_status_network_wifi3=0x7f080a58;
  public static final int lm_device_status_temperature=0x7f080a59;
  public static final int lm_devices_door_chime_offline=0x7f080a5a;
  public static final int lm_devices_door_chime_online=0x7f080a5b;
  public static final int lm_devices_gateway_offline=0x7f080a5c;
  public static final int lm_devices_gateway_online=0x7f080a5d;
  /**
   * lm_devices_network_no_wifi sits directly below wifi0 (0xa5e and 0xa5f). So within this series
   * no_wifi equals wifi0 - 1, and wifi levels 0 to 3 follow at 0xa5f to 0xa62.
   */
  public static final int lm_devices_network_no_wifi=0x7f080a5e;
  public static final int lm_devices_network_wifi0=0x7f080a5f;
  public static final int lm_devices_network_wifi1=0x7f080a60;
  public static final int lm_devices_network_wifi2=0x7f080a61;
  public static final int lm_devices_network_wifi3=0x7f080a62;
  public static final int lm_diagonal_flip_nor=0x7f080a63;
  public static final int lm_diagonal_flip_press=0x7f080a64;
  public static final int lm_dialog_download_nor=0x7f080a65;
  public static final int lm_dialogue_smart_service_pic1=0x7f080a66;
  public static final int lm_dialogue_smart_service_pic2=0x7f080a67;
  public static final int lm_dialogue_smart_service_pic3=0x7f080a68;
  public static final int lm_doorbell_call=0x7f080a69;
  public static final int lm_doorbell_message=0x7f080a6a;
  public static final int lm_doorbell_no_warning_message=0x7f080a6b;
  public static final int lm_edit_off_icon=0x7f080a6c;
  public static final int lm_edit_selectall_icon=0x7f080a6d;
  public static final int lm_edit_selectall_sel_icon=0x7f080a6e;
  public static final int lm_editarea_box_ash=0x7f080a6f;
  public static final int lm_editarea_box_empty=0x7f080a70;
  public static final int lm_editarea_box_red=0x7f080a71;
  public static final int lm_entry_area_alarm=0x7f080a72;
  public static final int lm_eventvideo_icon=0x7f080a73;
  public static final int lm_face_alarm=0x7f080a74;
  public static final int lm_face_alarm_small=0x7f080a75;
  public static final int lm_face_family_add_potrait=0x7f080a76;
  public static final int lm_face_family_delete_nor=0x7f080a77;
  public static final int lm_face_family_delete_press=0x7f080a78;
  public static final int lm_face_nopic_normal=0x7f080a79;
  public static final int lm_face_purchase_note=0x7f080a7a;
  public static final int lm_face_strangers_blank_potrait=0x7f080a7b;
  public static final int lm_face_take_photo_failed=0x7f080a7c;
  public static final int lm_face_take_photo_succeed=0x7f080a7d;
  public static final int lm_facebook_nor=0x7f080a7e;
  public static final int lm_facebook_press=0x7f080a7f;
  public static final int lm_fight_alarm=0x7f080a80;
  public static final int lm_firearms_alarm=0x7f080a81;
  public static final int lm_flame_alarm=0x7f080a82;
  public static final int lm_full_screen_ad_close_nor=0x7f080a83;
  public static final int lm_full_screen_ad_close_press=0x7f080a84;
  public static final int lm_gas_alarm=0x7f080a85;
  public static final int lm_gateway_add_device_nor=0x7f080a86;
  public static final int lm_gateway_add_device_press=0x7f080a87;
  public static final int lm_help_nor=0x7f080a88;
  public static final int lm_help_qr_code=0x7f080a89;
  public static final int lm_help_share_qr_code=0x7f080a8a;
  /**
   * Each history action has nor, nor_bpi, press and press_bpi in that order. The press id is
   * therefore nor + 2, not nor + 1. For example, capture gives 0xa8b and 0xa8d, and download gives
   * 0xa8f and 0xa91.
   */
  public static final int lm_history_capture_nor=0x7f080a8b;
  public static final int lm_history_capture_nor_bpi=0x7f080a8c;
  public static final int lm_history_capture_press=0x7f080a8d;
  public static final int lm_history_capture_press_bpi=0x7f080a8e;
  public static final int lm_history_download_nor=0x7f080a8f;
  public static final int lm_history_download_nor_bpi=0x7f080a90;
  public static final int lm_history_download_press=0x7f080a91;
  public static final int lm_history_download_press_bpi=0x7f080a92;
  public static final int lm_history_fullscreen_nor_bpi=0x7f080a93;
  public static final int lm_history_fullscreen_press_bpi=0x7f080a94;
  public static final int lm_history_help_date_slide=0x7f080a95;
  public static final int lm_history_help_tap=0x7f080a96;
  public static final int lm_history_help_timeline_zoom_in=0x7f080a97;
  public static final int lm_history_help_timeline_zoom_out=0x7f080a98;
  /**
   * The sixteen history list ids fill 0xa99 to 0xaa8 sorted by name, with lm_history_list_fold
   * among the detection kinds at 0xa9d. Any mapping from an alarm type to its list icon has to
   * name each field, not count from the first one.
   */
  public static final int lm_history_list_animal_detection=0x7f080a99;
  public static final int lm_history_list_doorbell_message=0x7f080a9a;
  public static final int lm_history_list_entry_area=0x7f080a9b;
  public static final int lm_history_list_face_detection=0x7f080a9c;
  public static final int lm_history_list_fold=0x7f080a9d;
  public static final int lm_history_list_human_detection=0x7f080a9e;
  public static final int lm_history_list_humidity_detection=0x7f080a9f;
  public static final int lm_history_list_illegal_parking=0x7f080aa0;
  public static final int lm_history_list_interconnection_detection=0x7f080aa1;
  public static final int lm_history_list_io_detection=0x7f080aa2;
  public static final int lm_history_list_leave_area=0x7f080aa3;
  public static final int lm_history_list_line_crossing=0x7f080aa4;
  public static final int lm_history_list_manual_detection=0x7f080aa5;
  public static final int lm_history_list_motion_detection=0x7f080aa6;
  public static final int lm_history_list_normalized_detection=0x7f080aa7;
  public static final int lm_history_list_other_detection=0x7f080aa8;
}
