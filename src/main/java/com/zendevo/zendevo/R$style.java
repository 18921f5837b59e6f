/*
 * Lists integer identifiers for style and theme resources as public static final int constants,
 * one per named style. Their values rise in the order listed, from 2132017163 to 2132018587. The
 * class only holds these literals: its private constructor allows no instances, and nothing here
 * runs beyond loading them.
 */
package com.zendevo.zendevo;

/**
 * Each constant is initialized with a literal, so it is a compile-time constant that javac copies
 * into every class that reads it; a changed value here reaches already compiled callers only once
 * they are recompiled.
 */
public final class R$style {
  /**
   * AppTheme_Dark and AppTheme_Dark_NoActionBar differ by one, 2132017163 and 2132017164, as do
   * the two Light entries, 2132017165 and 2132017166.
   */
  public static final int AppTheme_Dark = 2132017163;
  
  public static final int AppTheme_Dark_NoActionBar = 2132017164;
  
  public static final int AppTheme_Light = 2132017165;
  
  public static final int AppTheme_Light_NoActionBar = 2132017166;
  
  public static final int Base_YcCardView = 2132017443;
  
  public static final int BottomDialogAnimation = 2132017445;
  
  public static final int CustomDragBottomSheetTheme = 2132017450;
  
  public static final int MyDialogStyle = 2132017507;
  
  public static final int NoDimDialogTheme = 2132017508;
  
  public static final int TraditionalRingBellAnimation = 2132017955;
  
  public static final int Widget_ListView = 2132018215;
  
  /**
   * YcCardView, YcCardView_Dark and YcCardView_Light take three consecutive values, 2132018514 to
   * 2132018516, while Base_YcCardView sits apart at 2132017443.
   */
  public static final int YcCardView = 2132018514;
  
  public static final int YcCardView_Dark = 2132018515;
  
  public static final int YcCardView_Light = 2132018516;
  
  public static final int about_text_style = 2132018517;
  
  public static final int animFade = 2132018518;
  
  public static final int binocular_guide_dialog_fullscreen = 2132018519;
  
  public static final int bottom_bar_item_style = 2132018520;
  
  public static final int button_style_1 = 2132018521;
  
  public static final int button_style_2 = 2132018522;
  
  public static final int button_style_3 = 2132018523;
  
  public static final int button_style_4 = 2132018524;
  
  public static final int button_style_5 = 2132018525;
  
  public static final int button_style_6 = 2132018526;
  
  public static final int button_style_7 = 2132018527;
  
  public static final int camera_setting_item = 2132018528;
  
  public static final int camera_setting_item_right_arrow = 2132018529;
  
  public static final int camera_setting_item_tv_tip = 2132018530;
  
  public static final int camera_setting_item_tv_title = 2132018531;
  
  public static final int camera_setting_item_tv_value = 2132018532;
  
  public static final int common_edit_style = 2132018533;
  
  public static final int common_edit_text_style = 2132018534;
  
  public static final int dialog_button_style_1_right = 2132018536;
  
  public static final int dialog_button_style_2_both = 2132018537;
  
  public static final int dialog_button_style_2_right = 2132018538;
  
  public static final int dialog_button_style_3_left = 2132018539;
  
  public static final int dialog_button_style_4_left = 2132018540;
  
  public static final int dialog_button_style_blue_both = 2132018541;
  
  public static final int dialog_button_style_blue_left = 2132018542;
  
  public static final int dialog_button_style_blue_nor = 2132018543;
  
  public static final int divider_line_new = 2132018544;
  
  public static final int zendevo_app_pt = 2132018545;
  
  /**
   * The three zendevo_app_theme constants follow zendevo_app_pt as 2132018546, 2132018547 and
   * 2132018548, before guide_dialog_fullscreen at 2132018549, so the listing order tracks value
   * and not alphabetical name.
   */
  public static final int zendevo_app_theme = 2132018546;
  
  public static final int zendevo_app_theme_dark = 2132018547;
  
  public static final int zendevo_app_theme_light = 2132018548;
  
  public static final int guide_dialog_fullscreen = 2132018549;
  
  public static final int guide_text_style = 2132018550;
  
  public static final int guide_text_style_bottom = 2132018551;
  
  public static final int image_view_style_1 = 2132018552;
  
  public static final int image_view_style_2 = 2132018553;
  
  public static final int left_menu_item_icon_bg_style = 2132018554;
  
  public static final int listview_for_setting = 2132018555;
  
  public static final int live_video_more_item_style = 2132018556;
  
  public static final int login_common_edit_style = 2132018557;
  
  public static final int myDialog = 2132018558;
  
  public static final int popwindowanim = 2132018561;
  
  public static final int roll_option_tablayout = 2132018562;
  
  public static final int roll_tab_text_style = 2132018563;
  
  public static final int rule_option_tablayout = 2132018564;
  
  /**
   * The four seekbar styles take consecutive values, 2132018565 to 2132018568, in the order
   * listed.
   */
  public static final int seekbar = 2132018565;
  
  public static final int seekbar_floodlight_siren = 2132018566;
  
  public static final int seekbar_motion_zones = 2132018567;
  
  public static final int seekbar_sdplayback = 2132018568;
  
  public static final int style_smart_review_download_progressbar = 2132018569;
  
  public static final int text_style_1 = 2132018570;
  
  /**
   * text_style_10 through text_style_15 take 2132018571 to 2132018576 and come before text_style_2
   * at 2132018577, so a style's number suffix does not give its value's position.
   */
  public static final int text_style_10 = 2132018571;
  
  public static final int text_style_11 = 2132018572;
  
  public static final int text_style_12 = 2132018573;
  
  public static final int text_style_13 = 2132018574;
  
  public static final int text_style_14 = 2132018575;
  
  public static final int text_style_15 = 2132018576;
  
  public static final int text_style_2 = 2132018577;
  
  public static final int text_style_3 = 2132018578;
  
  public static final int text_style_4 = 2132018579;
  
  public static final int text_style_5 = 2132018580;
  
  public static final int text_style_6 = 2132018581;
  
  public static final int text_style_7 = 2132018582;
  
  public static final int text_style_8 = 2132018583;
  
  public static final int text_style_9 = 2132018584;
  
  public static final int theme_alertdialog_transparent = 2132018585;
  
  public static final int togglebutton_style_1 = 2132018586;
  
  public static final int wifi_dialog = 2132018587;
  
  /**
   * Private and empty, so the class cannot be instantiated and its constants are read through the
   * class name.
   */
  private R$style() {}
}
