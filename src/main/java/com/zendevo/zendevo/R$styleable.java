/*
 * Pairs each custom view or attribute set with an int array of attribute identifiers and a set of
 * int index constants, one per attribute, giving that attribute's position in the array. With
 * Android's Context.obtainStyledAttributes, the array selects which attributes to read, and the
 * resulting TypedArray keeps the same order. So CropImageView_img_src (14) reads the value for
 * CropImageView[14], 2130969614. Each index set runs from 0 to its array's length minus one, and
 * the ids within every array are in ascending order.
 */
package com.zendevo.zendevo;

/**
 * Index constants are compile-time constants copied into callers when they compile, while the
 * arrays are built when this class is first initialized, so compiled callers depend on each index
 * still matching its position in the array present at run time.
 */
public final class R$styleable {
  /**
   * AddDeviceChoiceStyle_imgRes (0) and AddDeviceChoiceStyle_productType (1) address
   * AddDeviceChoiceStyle[0] = 2130969613 and [1] = 2130970080.
   */
  public static final int AddDeviceChoiceStyle_imgRes = 0;
  
  public static final int AddDeviceChoiceStyle_productType = 1;
  
  /**
   * The four CircleImageView indexes, 0 to 3, match its four consecutive ids, 2130968940 to
   * 2130968943, in order.
   */
  public static final int CircleImageView_civ_border_color = 0;
  
  public static final int CircleImageView_civ_border_overlay = 1;
  
  public static final int CircleImageView_civ_border_width = 2;
  
  public static final int CircleImageView_civ_circle_background_color = 3;
  
  /**
   * Single-entry arrays such as ConstraintHeightListView, RatioRelativeLayout and
   * VariableTextView2 have one index constant, 0.
   */
  public static final int ConstraintHeightListView_maxHeight = 0;
  
  /**
   * CropImageView has 19 ids and its indexes run 0 to 18 without a gap; for example
   * CropImageView_crop_mode (4) reads 2130969105 and CropImageView_touch_padding (18) reads
   * 2130970538.
   */
  public static final int CropImageView_animation_duration = 0;
  
  public static final int CropImageView_animation_enabled = 1;
  
  public static final int CropImageView_background_color = 2;
  
  public static final int CropImageView_crop_enabled = 3;
  
  public static final int CropImageView_crop_mode = 4;
  
  public static final int CropImageView_frame_color = 5;
  
  public static final int CropImageView_frame_stroke_weight = 6;
  
  public static final int CropImageView_guide_color = 7;
  
  public static final int CropImageView_guide_show_mode = 8;
  
  public static final int CropImageView_guide_stroke_weight = 9;
  
  public static final int CropImageView_handle_color = 10;
  
  public static final int CropImageView_handle_shadow_enabled = 11;
  
  public static final int CropImageView_handle_show_mode = 12;
  
  public static final int CropImageView_handle_size = 13;
  
  public static final int CropImageView_img_src = 14;
  
  public static final int CropImageView_initial_frame_scale = 15;
  
  public static final int CropImageView_min_frame_size = 16;
  
  public static final int CropImageView_overlay_color = 17;
  
  public static final int CropImageView_touch_padding = 18;
  
  /**
   * CustomFlowLayoutWithWeight_view_count_in_row (2) points at the last of its three ids,
   * 2130970583.
   */
  public static final int CustomFlowLayoutWithWeight_horizontal_spacing = 0;
  
  public static final int CustomFlowLayoutWithWeight_vertical_spacing = 1;
  
  public static final int CustomFlowLayoutWithWeight_view_count_in_row = 2;
  
  /**
   * DownloadButton_isMessageDetail (1) reads 2130969639.
   */
  public static final int DownloadButton_isBpi = 0;
  
  public static final int DownloadButton_isMessageDetail = 1;
  
  /**
   * FlowLayout_rowSpace (2) reads FlowLayout[2] = 2130970151 among four entries.
   */
  public static final int FlowLayout_itemSpacing = 0;
  
  public static final int FlowLayout_lineSpacing = 1;
  
  public static final int FlowLayout_rowSpace = 2;
  
  public static final int FlowLayout_singleLinePerChild = 3;
  
  /**
   * ListItemView_itemStyle (3) reads 2130969670 and ListItemView_itemText (4) reads the next id,
   * 2130969671.
   */
  public static final int ListItemView_checked = 0;
  
  public static final int ListItemView_detailText = 1;
  
  public static final int ListItemView_hintText = 2;
  
  public static final int ListItemView_itemStyle = 3;
  
  public static final int ListItemView_itemText = 4;
  
  public static final int ListItemView_leftIcon = 5;
  
  public static final int ListItemView_rightText = 6;
  
  /**
   * MarqueeViewStyle_mvInterval (1) reads 2130969974; the four MarqueeViewStyle ids are
   * consecutive, 2130969973 to 2130969976.
   */
  public static final int MarqueeViewStyle_mvAnimDuration = 0;
  
  public static final int MarqueeViewStyle_mvInterval = 1;
  
  public static final int MarqueeViewStyle_mvTextColor = 2;
  
  public static final int MarqueeViewStyle_mvTextSize = 3;
  
  /**
   * ProgressUpgrade_textColor (2) reads 2130970429 and ProgressUpgrade_textSize (3) reads
   * 2130970444.
   */
  public static final int ProgressUpgrade_progressColor1 = 0;
  
  public static final int ProgressUpgrade_progressColor2 = 1;
  
  public static final int ProgressUpgrade_textColor = 2;
  
  public static final int ProgressUpgrade_textSize = 3;
  
  /**
   * The 19 PullToRefresh ids are consecutive, 2130970085 to 2130970103, so each index here equals
   * its id minus 2130970085; PullToRefresh_ptrMode (12) reads 2130970097.
   */
  public static final int PullToRefresh_ptrAdapterViewBackground = 0;
  
  public static final int PullToRefresh_ptrAnimationStyle = 1;
  
  public static final int PullToRefresh_ptrDrawable = 2;
  
  public static final int PullToRefresh_ptrDrawableBottom = 3;
  
  public static final int PullToRefresh_ptrDrawableEnd = 4;
  
  public static final int PullToRefresh_ptrDrawableStart = 5;
  
  public static final int PullToRefresh_ptrDrawableTop = 6;
  
  public static final int PullToRefresh_ptrHeaderBackground = 7;
  
  public static final int PullToRefresh_ptrHeaderSubTextColor = 8;
  
  public static final int PullToRefresh_ptrHeaderTextAppearance = 9;
  
  public static final int PullToRefresh_ptrHeaderTextColor = 10;
  
  public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;
  
  public static final int PullToRefresh_ptrMode = 12;
  
  public static final int PullToRefresh_ptrOverScroll = 13;
  
  public static final int PullToRefresh_ptrRefreshableViewBackground = 14;
  
  public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
  
  public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
  
  public static final int PullToRefresh_ptrShowIndicator = 17;
  
  public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;
  
  /**
   * RadarView_speed (7) reads 2130970306, the eighth of nine RadarView ids.
   */
  public static final int RadarView_circleColor = 0;
  
  public static final int RadarView_circleNum = 1;
  
  public static final int RadarView_flicker = 2;
  
  public static final int RadarView_raindropColor = 3;
  
  public static final int RadarView_raindropNum = 4;
  
  public static final int RadarView_showCross = 5;
  
  public static final int RadarView_showRaindrop = 6;
  
  public static final int RadarView_speed = 7;
  
  public static final int RadarView_sweepColor = 8;
  
  /**
   * RangeChooseView indexes 0 to 6 cover its seven ids; RangeChooseView_start (4) reads
   * 2130970315.
   */
  public static final int RangeChooseView_backgroundColor = 0;
  
  public static final int RangeChooseView_chooseColor = 1;
  
  public static final int RangeChooseView_end = 2;
  
  public static final int RangeChooseView_lineheight = 3;
  
  public static final int RangeChooseView_start = 4;
  
  public static final int RangeChooseView_thumb = 5;
  
  public static final int RangeChooseView_total = 6;
  
  public static final int RatioRelativeLayout_ratio = 0;
  
  public static final int Seekbar_textview_style_max = 0;
  
  /**
   * SideBarView_scroll_time (1) reads 2130970200, and the seven sidebar indexes 2 to 8 read the
   * consecutive ids 2130970270 to 2130970276.
   */
  public static final int SideBarView_is_auto_play = 0;
  
  public static final int SideBarView_scroll_time = 1;
  
  public static final int SideBarView_sidebarSelectTextColor = 2;
  
  public static final int SideBarView_sidebarSelectTextSize = 3;
  
  public static final int SideBarView_sidebarUnSelectTextColor = 4;
  
  public static final int SideBarView_sidebarUnSelectTextSize = 5;
  
  public static final int SideBarView_sidebarWordBackground = 6;
  
  public static final int SideBarView_sidebarWordTextColor = 7;
  
  public static final int SideBarView_sidebarWordTextSize = 8;
  
  public static final int SliderView_sliderView_backgroundColor = 0;
  
  public static final int SliderView_sliderView_chooseColor = 1;
  
  /**
   * TimeLineView_middleLineColor (1) reads 2130969901 among four ids.
   */
  public static final int TimeLineView_cloudVideoNorColor = 0;
  
  public static final int TimeLineView_middleLineColor = 1;
  
  public static final int TimeLineView_timeScaleColor = 2;
  
  public static final int TimeLineView_timeTextColor = 3;
  
  public static final int VariableButton02_withBackGround = 0;
  
  /**
   * VariableCheckBox2 and VariableCheckBox each hold two ids with their own index sets:
   * VariableCheckBox2_backgroundvar (0) reads 2130968780, while VariableCheckBox_checkedVar (0)
   * reads 2130968909, so an index means something only with its own array.
   */
  public static final int VariableCheckBox2_backgroundvar = 0;
  
  public static final int VariableCheckBox2_textcolorvar = 1;
  
  public static final int VariableCheckBox_checkedVar = 0;
  
  public static final int VariableCheckBox_unCheckedColor = 1;
  
  public static final int VariableImageView6_bgChangeable = 0;
  
  public static final int VariableImageView6_pressChangeable = 1;
  
  public static final int VariableImageView6_srcChangeable = 2;
  
  public static final int VariableImageView6_variableimageview6_colornor = 3;
  
  /**
   * VariableRadioButton2 has six ids; VariableRadioButton2_compoundDrawablesVar (3) reads
   * 2130969059.
   */
  public static final int VariableRadioButton2_backgroundColorNor = 0;
  
  public static final int VariableRadioButton2_backgroundVar = 1;
  
  public static final int VariableRadioButton2_compoundDrawablesColorNor = 2;
  
  public static final int VariableRadioButton2_compoundDrawablesVar = 3;
  
  public static final int VariableRadioButton2_textColorVar = 4;
  
  public static final int VariableRadioButton2_vb2_textColorNor = 5;
  
  public static final int VariableTextView2_textColorNor = 0;
  
  public static final int VariableTextView_colorNor = 0;
  
  public static final int VariableTextView_colorPress = 1;
  
  public static final int VariableTextView_colorSelected = 2;
  
  /**
   * VariableTextView_drawableIndex (3) reads 2130969189, the fourth of VariableTextView's seven
   * ids.
   */
  public static final int VariableTextView_drawableIndex = 3;
  
  public static final int VariableTextView_isTextColorVar = 4;
  
  public static final int VariableTextView_text_pressChangeable = 5;
  
  public static final int VariableTextView_text_selectedChangeable = 6;
  
  /**
   * Declared before YcCardView_android_minWidth yet given index 1, not 0, so an index constant's
   * declaration order is not its position; the array fixes that.
   */
  public static final int YcCardView_android_minHeight = 1;
  
  /**
   * Index 0 reads YcCardView[0] = 16843071 and index 1 reads 16843072; both lie far below the
   * other thirteen ids, which start at 2130969074.
   */
  public static final int YcCardView_android_minWidth = 0;
  
  public static final int YcCardView_contentPaddingBottom = 2;
  
  public static final int YcCardView_ycCardBackgroundColor = 3;
  
  /**
   * YcCardView_ycCardCornerRadius (4) reads 2130970614; the 15 YcCardView indexes run 0 to 14.
   */
  public static final int YcCardView_ycCardCornerRadius = 4;
  
  public static final int YcCardView_ycCardElevation = 5;
  
  public static final int YcCardView_ycCardMaxElevation = 6;
  
  public static final int YcCardView_ycCardPreventCornerOverlap = 7;
  
  public static final int YcCardView_ycCardUseCompatPadding = 8;
  
  public static final int YcCardView_ycContentPadding = 9;
  
  public static final int YcCardView_ycContentPaddingLeft = 10;
  
  public static final int YcCardView_ycContentPaddingRight = 11;
  
  public static final int YcCardView_ycContentPaddingTop = 12;
  
  public static final int YcCardView_ycEndShadowColor = 13;
  
  public static final int YcCardView_ycStartShadowColor = 14;
  
  public static final int common_setting_select_item_style_item_key = 0;
  
  /**
   * editDefinedAttr_maxlength (3) reads 2130969882 among six ids.
   */
  public static final int editDefinedAttr_editType = 0;
  
  public static final int editDefinedAttr_isenable = 1;
  
  public static final int editDefinedAttr_ispassword = 2;
  
  public static final int editDefinedAttr_maxlength = 3;
  
  public static final int editDefinedAttr_texthint = 4;
  
  public static final int editDefinedAttr_texttip = 5;
  
  /**
   * ptzDefinedAttr_isfullscreen (1) reads 2130969644.
   */
  public static final int ptzDefinedAttr_isLightTheme = 0;
  
  public static final int ptzDefinedAttr_isfullscreen = 1;
  
  /**
   * The nine vericationCodeInput indexes 0 to 8 follow its nine ids; vericationCodeInput_inputType
   * (7) reads 2130969625.
   */
  public static final int vericationCodeInput_box = 0;
  
  public static final int vericationCodeInput_box_bg_focus = 1;
  
  public static final int vericationCodeInput_box_bg_normal = 2;
  
  public static final int vericationCodeInput_child_h_padding = 3;
  
  public static final int vericationCodeInput_child_height = 4;
  
  public static final int vericationCodeInput_child_v_padding = 5;
  
  public static final int vericationCodeInput_child_width = 6;
  
  public static final int vericationCodeInput_inputType = 7;
  
  public static final int vericationCodeInput_padding = 8;
  
  /**
   * final fixes each array reference only; any code holding an array can overwrite its elements,
   * which would change what every index constant for it reads.
   */
  public static final int[] AddDeviceChoiceStyle = new int[] { 2130969613, 2130970080 };
  
  public static final int[] CircleImageView = new int[] { 2130968940, 2130968941, 2130968942, 2130968943 };
  
  public static final int[] ConstraintHeightListView = new int[] { 2130969876 };
  
  public static final int[] CropImageView = new int[] { 
      2130968721, 2130968722, 2130968779, 2130969104, 2130969105, 2130969333, 2130969334, 2130969548, 2130969549, 2130969550, 
      2130969553, 2130969554, 2130969555, 2130969556, 2130969614, 2130969624, 2130969907, 2130970018, 2130970538 };
  
  public static final int[] CustomFlowLayoutWithWeight = new int[] { 2130969592, 2130970578, 2130970583 };
  
  public static final int[] DownloadButton = new int[] { 2130969634, 2130969639 };
  
  public static final int[] FlowLayout = new int[] { 2130969667, 2130969766, 2130970151, 2130970283 };
  
  public static final int[] ListItemView = new int[] { 2130968897, 2130969150, 2130969573, 2130969670, 2130969671, 2130969756, 2130970143 };
  
  public static final int[] MarqueeViewStyle = new int[] { 2130969973, 2130969974, 2130969975, 2130969976 };
  
  public static final int[] ProgressUpgrade = new int[] { 2130970083, 2130970084, 2130970429, 2130970444 };
  
  /**
   * Nineteen consecutive ids, ten on the first line and nine on the second.
   */
  public static final int[] PullToRefresh = new int[] { 
      2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 
      2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103 };
  
  public static final int[] RadarView = new int[] { 2130968935, 2130968937, 2130969282, 2130970110, 2130970111, 2130970248, 2130970254, 2130970306, 2130970353 };
  
  public static final int[] RangeChooseView = new int[] { 2130968767, 2130968934, 2130969220, 2130969768, 2130970315, 2130970471, 2130970534 };
  
  public static final int[] RatioRelativeLayout = new int[] { 2130970116 };
  
  public static final int[] Seekbar_textview_style = new int[] { 2130969871 };
  
  public static final int[] SideBarView = new int[] { 2130969642, 2130970200, 2130970270, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275, 2130970276 };
  
  public static final int[] SliderView = new int[] { 2130970288, 2130970289 };
  
  public static final int[] TimeLineView = new int[] { 2130968958, 2130969901, 2130970496, 2130970497 };
  
  public static final int[] VariableButton02 = new int[] { 2130970612 };
  
  public static final int[] VariableCheckBox = new int[] { 2130968909, 2130970565 };
  
  public static final int[] VariableCheckBox2 = new int[] { 2130968780, 2130970457 };
  
  public static final int[] VariableImageView6 = new int[] { 2130968818, 2130970078, 2130970311, 2130970573 };
  
  public static final int[] VariableRadioButton2 = new int[] { 2130968768, 2130968778, 2130969058, 2130969059, 2130970433, 2130970574 };
  
  public static final int[] VariableTextView = new int[] { 2130968989, 2130969013, 2130969028, 2130969189, 2130969641, 2130970446, 2130970447 };
  
  public static final int[] VariableTextView2 = new int[] { 2130970431 };
  
  public static final int[] YcCardView = new int[] { 
      16843071, 16843072, 2130969074, 2130970613, 2130970614, 2130970615, 2130970616, 2130970617, 2130970618, 2130970619, 
      2130970620, 2130970621, 2130970622, 2130970623, 2130970624 };
  
  public static final int[] common_setting_select_item_style = new int[] { 2130969678 };
  
  public static final int[] editDefinedAttr = new int[] { 2130969208, 2130969643, 2130969645, 2130969882, 2130970458, 2130970459 };
  
  public static final int[] ptzDefinedAttr = new int[] { 2130969635, 2130969644 };
  
  /**
   * Nine ids; vericationCodeInput_child_h_padding (3) through vericationCodeInput_child_width (6)
   * read the consecutive ids 2130968910 to 2130968913.
   */
  public static final int[] vericationCodeInput = new int[] { 
      2130968833, 2130968845, 2130968846, 2130968910, 2130968911, 2130968912, 2130968913, 2130969625, 2130970021 };
  
  /**
   * Private and empty, so the class cannot be instantiated.
   */
  private R$styleable() {}
}
