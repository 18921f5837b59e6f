/*
 * Connects the views of an IntelligentDetectionActivity screen to that activity's fields and click
 * handling, and later undoes the connection. The constructor looks up each view by integer
 * resource id inside the given source view and stores it in the matching activity field. Where the
 * field needs a ToggleButton, RelativeLayout, TextView, LinearLayout or ImageView, the view is
 * cast first. Clickable views get a DebouncedClickListener whose onDebouncedClick forwards to
 * activity.onClick, and each of them is also kept in one of this class's own *_view fields. unbind
 * needs those fields to detach the listeners after it has nulled the activity's fields; a second
 * unbind throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Implements butterknife's Unbinder, so the owner releases everything through the single unbind
 * method. An instance holds the activity until unbind; apart from that it keeps only the views
 * that were given listeners.
 */
public class IntelligentDetectionActivity_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind. unbind treats a null value as the sign that bindings
   * are already cleared, so this field also guards against unbinding twice.
   */
  private IntelligentDetectionActivity activity;
  /**
   * Each *_view field refers to a view that the constructor gave a listener, thirty-three fields
   * in all. They are needed because unbind nulls the activity's fields first and would otherwise
   * have no way back to these views to remove their listeners.
   */
  private View tb_detection_view;
  private View tb_detection_human_view;
  private View tb_human_recognition_view;
  private View tb_vehicle_recognition_view;
  private View tb_device_animal_recognition_view;
  private View ly_specify_detect_area_view;
  private View item_triggered_interval_view;
  private View rl_schedule_view;
  private View item_alarm_recording_duration_view;
  private View tb_alarm_linkage_view;
  private View tb_white_light_linkage_view;
  private View item_device_face_sensitivity_view;
  private View ly_alarm_push_interval_view;
  private View tb_smarttrackingconfig_view;
  private View tb_device_face_detection_view;
  private View item_sensitivity_view;
  private View rl_device_side_ai_detection_view;
  private View rl_device_local_ai_cross_border_view;
  private View tb_device_local_ai_human_view;
  private View tb_device_local_ai_vehicle_view;
  private View tb_device_local_ai_cross_border_view;
  private View tb_device_local_ai_area_view;
  private View tb_device_local_ai_illegal_parking_view;
  private View tb_device_local_ai_video_occlusion_view;
  private View tb_red_blue_lights_linkage_view;
  private View ll_red_blue_lights_flashmode_view;
  private View ly_red_blue_lights_area_view;
  private View ly_red_blue_lights_schedule_view;
  private View ly_alarm_linkage_schedule_view;
  private View tb_device_face_recognition_view;
  private View tb_device_package_recognition_view;
  /**
   * click_target_view and second_click_target_view have no counterpart field on the activity, so
   * the references stored here are the only ones kept to those two views.
   */
  private View click_target_view;
  private View second_click_target_view;
  
  @UiThread
  public IntelligentDetectionActivity_ViewBinding(final IntelligentDetectionActivity activity, View source)
  {
    // The listeners capture the parameter, not this field. Nulling this field in unbind therefore
    // does not silence them; only removing the listeners does.
    this.activity = activity;
    // Steps for a clickable field: the lookup returns a plain View, castView narrows it to the
    // field's declared type, the View is saved for unbind, and then the listener is attached. The
    // description string names the field and method this lookup serves and is passed to ViewFinder
    // together with the id.
    View view = ViewFinder.findRequiredView(source, 2131364896, "field 'tb_detection' and method 'onClick'");
    // castView gets the same id as the lookup, a description naming only the field, and
    // ToggleButton as the target class.
    activity.tb_detection = ViewFinder.castView(view, 2131364896, "field 'tb_detection'", ToggleButton.class);
    // The local variable view is reused for every lookup below. Its current value must be copied
    // into the matching *_view field before the next findRequiredView overwrites it, or unbind
    // could not reach this view.
    tb_detection_view = view;
    // Each clickable view gets its own listener instance, but all of them call the single
    // activity.onClick with the clicked view. That method must tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // Same four steps as above, for a second toggle with its own id and its own saved reference.
    view = ViewFinder.findRequiredView(source, 2131364897, "field 'tb_detection_human' and method 'onClick'");
    activity.tb_detection_human = ViewFinder.castView(view, 2131364897, "field 'tb_detection_human'", ToggleButton.class);
    tb_detection_human_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // Views bound without a click handler go straight into the activity and are not kept here;
    // unbind only nulls their activity fields. Fields typed as plain View use findRequiredView
    // with no cast.
    activity.rl_intelligent_human_detect = ViewFinder.findRequiredView(source, 2131364597, "field 'rl_intelligent_human_detect'");
    activity.ll_alert_setting = ViewFinder.findRequiredView(source, 2131363512, "field 'll_alert_setting'");
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for fields that
    // need a specific widget type, here TextView, but get no listener.
    activity.tv_sensitivity = ViewFinder.findRequiredViewAsType(source, 2131365675, "field 'tv_sensitivity'", android.widget.TextView.class);
    activity.tv_triggered_interval = ViewFinder.findRequiredViewAsType(source, 2131365780, "field 'tv_triggered_interval'", android.widget.TextView.class);
    activity.tv_schedule_time = ViewFinder.findRequiredViewAsType(source, 2131365664, "field 'tv_schedule_time'", android.widget.TextView.class);
    activity.ly_motion_alarm_warning = ViewFinder.findRequiredView(source, 2131363947, "field 'ly_motion_alarm_warning'");
    activity.tv_detect_area = ViewFinder.findRequiredViewAsType(source, 2131365286, "field 'tv_detect_area'", android.widget.TextView.class);
    // The layout and the toggle next to it are separate views with separate ids. Only the toggle
    // gets a listener and a saved reference.
    activity.ly_human_recognition = ViewFinder.findRequiredView(source, 2131363905, "field 'ly_human_recognition'");
    view = ViewFinder.findRequiredView(source, 2131364918, "field 'tb_human_recognition' and method 'onClick'");
    activity.tb_human_recognition = ViewFinder.castView(view, 2131364918, "field 'tb_human_recognition'", ToggleButton.class);
    tb_human_recognition_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.ly_vehicle_recognition = ViewFinder.findRequiredView(source, 2131364078, "field 'ly_vehicle_recognition'");
    view = ViewFinder.findRequiredView(source, 2131364974, "field 'tb_vehicle_recognition' and method 'onClick'");
    activity.tb_vehicle_recognition = ViewFinder.castView(view, 2131364974, "field 'tb_vehicle_recognition'", ToggleButton.class);
    tb_vehicle_recognition_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // Same pairing as above: the layout is bound without a listener, and the toggle that follows
    // is cast, saved and listened to.
    activity.ly_device_animal_recognition = ViewFinder.findRequiredView(source, 2131363861, "field 'ly_device_animal_recognition'");
    view = ViewFinder.findRequiredView(source, 2131364898, "field 'tb_device_animal_recognition' and method 'onClick'");
    activity.tb_device_animal_recognition = ViewFinder.castView(view, 2131364898, "field 'tb_device_animal_recognition'", ToggleButton.class);
    tb_device_animal_recognition_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // From here several clickable rows go into activity fields as plain View with no castView
    // step, since those fields need no narrower type. They still get a saved reference and a
    // listener.
    view = ViewFinder.findRequiredView(source, 2131364060, "field 'ly_specify_detect_area' and method 'onClick'");
    activity.ly_specify_detect_area = view;
    ly_specify_detect_area_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131363071, "field 'item_triggered_interval' and method 'onClick'");
    activity.item_triggered_interval = view;
    item_triggered_interval_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131364653, "field 'rl_schedule' and method 'onClick'");
    activity.rl_schedule = view;
    rl_schedule_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131363062, "field 'item_alarm_recording_duration' and method 'onClick'");
    activity.item_alarm_recording_duration = view;
    item_alarm_recording_duration_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // This TextView is bound between two clickable groups and needs no listener. Its activity
    // field is nulled in unbind like any other.
    activity.tv_recording_duration = ViewFinder.findRequiredViewAsType(source, 2131365630, "field 'tv_recording_duration'", android.widget.TextView.class);
    activity.ly_alarm_linkage = ViewFinder.findRequiredView(source, 2131363784, "field 'ly_alarm_linkage'");
    // A linkage toggle follows its layout and is wired with the usual cast, save and listen steps.
    view = ViewFinder.findRequiredView(source, 2131364875, "field 'tb_alarm_linkage' and method 'onClick'");
    activity.tb_alarm_linkage = ViewFinder.castView(view, 2131364875, "field 'tb_alarm_linkage'", ToggleButton.class);
    tb_alarm_linkage_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // Three lookups without listeners come before the white-light toggle; only the toggle at the
    // end is saved and given a listener.
    activity.ly_white_light_linkage = ViewFinder.findRequiredView(source, 2131364096, "field 'ly_white_light_linkage'");
    activity.tv_white_light_linkage = ViewFinder.findRequiredViewAsType(source, 2131365827, "field 'tv_white_light_linkage'", android.widget.TextView.class);
    activity.tv_white_light_linkage_tip = ViewFinder.findRequiredViewAsType(source, 2131365828, "field 'tv_white_light_linkage_tip'", android.widget.TextView.class);
    view = ViewFinder.findRequiredView(source, 2131364981, "field 'tb_white_light_linkage' and method 'onClick'");
    activity.tb_white_light_linkage = ViewFinder.castView(view, 2131364981, "field 'tb_white_light_linkage'", ToggleButton.class);
    tb_white_light_linkage_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // A clickable row kept as a plain View, followed by the TextView it sits beside, which is
    // bound without a listener.
    view = ViewFinder.findRequiredView(source, 2131363066, "field 'item_device_face_sensitivity' and method 'onClick'");
    activity.item_device_face_sensitivity = view;
    item_device_face_sensitivity_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.tv_device_face_sensitivity = ViewFinder.findRequiredViewAsType(source, 2131365291, "field 'tv_device_face_sensitivity'", android.widget.TextView.class);
    // Another plain-View row with a listener. Its companion TextView is bound right after it by
    // type only.
    view = ViewFinder.findRequiredView(source, 2131363787, "field 'ly_alarm_push_interval' and method 'onClick'");
    activity.ly_alarm_push_interval = view;
    ly_alarm_push_interval_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.tv_alarm_push_interval = ViewFinder.findRequiredViewAsType(source, 2131365123, "field 'tv_alarm_push_interval'", android.widget.TextView.class);
    // The container is bound as a plain View and the toggle after it as a ToggleButton. Only the
    // toggle is clickable.
    activity.rl_smarttrackingconfig = ViewFinder.findRequiredView(source, 2131364675, "field 'rl_smarttrackingconfig'");
    view = ViewFinder.findRequiredView(source, 2131364968, "field 'tb_smarttrackingconfig' and method 'onClick'");
    activity.tb_smarttrackingconfig = ViewFinder.castView(view, 2131364968, "field 'tb_smarttrackingconfig'", ToggleButton.class);
    tb_smarttrackingconfig_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // The field bound here is named re_device_face_detection, not rl_ or ly_. It is assigned with
    // no cast.
    activity.re_device_face_detection = ViewFinder.findRequiredView(source, 2131364426, "field 're_device_face_detection'");
    view = ViewFinder.findRequiredView(source, 2131364900, "field 'tb_device_face_detection' and method 'onClick'");
    activity.tb_device_face_detection = ViewFinder.castView(view, 2131364900, "field 'tb_device_face_detection'", ToggleButton.class);
    tb_device_face_detection_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.tv_sensitivity_desc = ViewFinder.findRequiredViewAsType(source, 2131365676, "field 'tv_sensitivity_desc'", android.widget.TextView.class);
    // The sensitivity row is clickable, while the description TextView bound just before it is
    // not.
    view = ViewFinder.findRequiredView(source, 2131363069, "field 'item_sensitivity' and method 'onClick'");
    activity.item_sensitivity = view;
    item_sensitivity_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // These two fields are bound without listeners; one is typed TextView and the other
    // RelativeLayout through findRequiredViewAsType.
    activity.alarm_off_warning_signal = ViewFinder.findRequiredViewAsType(source, 2131361912, "field 'alarm_off_warning_signal'", android.widget.TextView.class);
    activity.rl_alarm_settings_help_local = ViewFinder.findRequiredViewAsType(source, 2131364502, "field 'rl_alarm_settings_help_local'", RelativeLayout.class);
    
    // Here castView targets RelativeLayout instead of ToggleButton. Otherwise the clickable row
    // follows the same steps as the toggles, including the saved reference.
    view = ViewFinder.findRequiredView(source, 2131364540, "field 'rl_device_side_ai_detection' and method 'onClick'");
    activity.rl_device_side_ai_detection = ViewFinder.castView(view, 2131364540, "field 'rl_device_side_ai_detection'", RelativeLayout.class);
    rl_device_side_ai_detection_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // The container is bound as a LinearLayout by type only; clicks are handled on the
    // RelativeLayout row above it.
    activity.ll_device_side_ai_detection = ViewFinder.findRequiredViewAsType(source, 2131363547, "field 'll_device_side_ai_detection'", android.widget.LinearLayout.class);
    // The activity field is named rl_device_local_ai_crossBorderDetection, and the saved reference
    // is rl_device_local_ai_cross_border_view. unbind uses the latter to detach the listener.
    view = ViewFinder.findRequiredView(source, 2131364539, "field 'rl_device_local_ai_crossBorderDetection' and method 'onClick'");
    activity.rl_device_local_ai_crossBorderDetection = ViewFinder.castView(view, 2131364539, "field 'rl_device_local_ai_crossBorderDetection'", RelativeLayout.class);
    rl_device_local_ai_cross_border_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // Six toggles follow in a run, each with its own id, cast to ToggleButton, saved under a
    // *_view field and given a listener.
    view = ViewFinder.findRequiredView(source, 2131364904, "field 'tb_device_local_ai_humanDetection' and method 'onClick'");
    activity.tb_device_local_ai_humanDetection = ViewFinder.castView(view, 2131364904, "field 'tb_device_local_ai_humanDetection'", ToggleButton.class);
    tb_device_local_ai_human_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131364906, "field 'tb_device_local_ai_vehicleDetection' and method 'onClick'");
    activity.tb_device_local_ai_vehicleDetection = ViewFinder.castView(view, 2131364906, "field 'tb_device_local_ai_vehicleDetection'", ToggleButton.class);
    tb_device_local_ai_vehicle_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131364903, "field 'tb_device_local_ai_crossBorderDetection' and method 'onClick'");
    activity.tb_device_local_ai_crossBorderDetection = ViewFinder.castView(view, 2131364903, "field 'tb_device_local_ai_crossBorderDetection'", ToggleButton.class);
    tb_device_local_ai_cross_border_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131364902, "field 'tb_device_local_ai_areaDetection' and method 'onClick'");
    activity.tb_device_local_ai_areaDetection = ViewFinder.castView(view, 2131364902, "field 'tb_device_local_ai_areaDetection'", ToggleButton.class);
    tb_device_local_ai_area_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131364905, "field 'tb_device_local_ai_illegalParkingDetection' and method 'onClick'");
    activity.tb_device_local_ai_illegalParkingDetection = ViewFinder.castView(view, 2131364905, "field 'tb_device_local_ai_illegalParkingDetection'", ToggleButton.class);
    tb_device_local_ai_illegal_parking_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    view = ViewFinder.findRequiredView(source, 2131364907, "field 'tb_device_local_ai_videoOcclusionDetection' and method 'onClick'");
    activity.tb_device_local_ai_videoOcclusionDetection = ViewFinder.castView(view, 2131364907, "field 'tb_device_local_ai_videoOcclusionDetection'", ToggleButton.class);
    tb_device_local_ai_video_occlusion_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    
    // The ImageView and the two layouts after it are bound without listeners, so this class keeps
    // no reference to them.
    activity.iv_device_side_ai_detection_right_arrow = ViewFinder.findRequiredViewAsType(source, 2131363161, "field 'iv_device_side_ai_detection_right_arrow'", ImageView.class);
    
    activity.ll_device_local_ai_humanDetection = ViewFinder.findRequiredView(source, 2131363546, "field 'll_device_local_ai_humanDetection'");
    
    activity.ly_base = ViewFinder.findRequiredView(source, 2131363797, "field 'ly_base'");
    

    // The red-blue lights group starts with a container bound without a listener. The toggle,
    // flash-mode row, area row and schedule row after it are all clickable.
    activity.ll_red_blue_lights_linkage = ViewFinder.findRequiredView(source, 2131363631, "field 'll_red_blue_lights_linkage'");
    
    view = ViewFinder.findRequiredView(source, 2131364952, "field 'tb_red_blue_lights_linkage' and method 'onClick'");
    activity.tb_red_blue_lights_linkage = ViewFinder.castView(view, 2131364952, "field 'tb_red_blue_lights_linkage'", ToggleButton.class);
    tb_red_blue_lights_linkage_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // The flash-mode row is a plain View with a listener. The TextView bound right after it is
    // only read or written by the activity.
    view = ViewFinder.findRequiredView(source, 2131363630, "field 'll_red_blue_lights_flashmode' and method 'onClick'");
    activity.ll_red_blue_lights_flashmode = view;
    ll_red_blue_lights_flashmode_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.tv_red_blue_lights_flashmode = ViewFinder.findRequiredViewAsType(source, 2131365634, "field 'tv_red_blue_lights_flashmode'", android.widget.TextView.class);
    
    // Rows for area and schedule are clickable plain Views. The schedule TextView is bound between
    // them without a listener.
    view = ViewFinder.findRequiredView(source, 2131364019, "field 'ly_red_blue_lights_area' and method 'onClick'");
    activity.ly_red_blue_lights_area = view;
    ly_red_blue_lights_area_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.tv_red_blue_lights_schedule = ViewFinder.findRequiredViewAsType(source, 2131365635, "field 'tv_red_blue_lights_schedule'", android.widget.TextView.class);
    
    view = ViewFinder.findRequiredView(source, 2131364020, "field 'ly_red_blue_lights_schedule' and method 'onClick'");
    activity.ly_red_blue_lights_schedule = view;
    ly_red_blue_lights_schedule_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    activity.tv_alarm_linkage_schedule = ViewFinder.findRequiredViewAsType(source, 2131365122, "field 'tv_alarm_linkage_schedule'", android.widget.TextView.class);
    
    // The alarm-linkage schedule row is handled like the red-blue rows: plain View, saved
    // reference, listener.
    view = ViewFinder.findRequiredView(source, 2131363785, "field 'ly_alarm_linkage_schedule' and method 'onClick'");
    activity.ly_alarm_linkage_schedule = view;
    ly_alarm_linkage_schedule_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    
    // The face and package recognition groups each pair a layout bound without a listener with a
    // toggle that gets one.
    activity.ly_device_face_recognition = ViewFinder.findRequiredView(source, 2131363863, "field 'ly_device_face_recognition'");
    view = ViewFinder.findRequiredView(source, 2131364901, "field 'tb_device_face_recognition' and method 'onClick'");
    activity.tb_device_face_recognition = ViewFinder.castView(view, 2131364901, "field 'tb_device_face_recognition'", ToggleButton.class);
    tb_device_face_recognition_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    
    activity.ly_device_package_recognition = ViewFinder.findRequiredView(source, 2131363864, "field 'ly_device_package_recognition'");
    view = ViewFinder.findRequiredView(source, 2131364908, "field 'tb_device_package_recognition' and method 'onClick'");
    activity.tb_device_package_recognition = ViewFinder.castView(view, 2131364908, "field 'tb_device_package_recognition'", ToggleButton.class);
    tb_device_package_recognition_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    
    // This lookup carries only a method description and assigns no activity field. The view is
    // looked up only to receive a listener, so click_target_view is its sole stored reference and
    // unbind depends on it.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    click_target_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
    // Same as above for a second click-only view with its own id and its own stored reference.
    view = ViewFinder.findRequiredView(source, 2131361914, "method 'onClick'");
    second_click_target_view = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View debouncedview) {
        activity.onClick(debouncedview); } });
  }

  /**
   * Works in three stages: it checks and drops the held activity, nulls each activity field the
   * constructor assigned, then removes the listener from each saved view and drops that reference.
   * Calling it again finds activity null and throws IllegalStateException before touching the
   * already-nulled view fields.
   */
  @Override
  public void unbind()
  {
    // Copied to a local so the field can be cleared at once while the activity's fields stay
    // reachable through target.
    IntelligentDetectionActivity target = activity;
    // Guards against a double unbind: with no stored activity there is nothing left to release.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Because this is cleared before the steps below, any later call stops at the guard, even if
    // one of those steps throws.
    activity = null;
    
    // Nulling these fields drops the activity's references to its views. For views that never got
    // a listener, this is the only cleanup.
    target.tb_detection = null;
    target.tb_detection_human = null;
    
    target.rl_intelligent_human_detect = null;
    target.ll_alert_setting = null;
    target.tv_sensitivity = null;
    target.tv_triggered_interval = null;
    target.tv_schedule_time = null;
    target.ly_motion_alarm_warning = null;
    target.tv_detect_area = null;
    target.ly_human_recognition = null;
    target.tb_human_recognition = null;
    target.ly_vehicle_recognition = null;
    target.tb_vehicle_recognition = null;
    target.ly_device_animal_recognition = null;
    target.tb_device_animal_recognition = null;
    target.ly_specify_detect_area = null;
    target.item_triggered_interval = null;
    target.rl_schedule = null;
    target.item_alarm_recording_duration = null;
    target.tv_recording_duration = null;
    target.ly_alarm_linkage = null;
    target.tb_alarm_linkage = null;
    
    // The white-light, push-interval, tracking and face-detection fields are nulled here in the
    // same grouping as their lookups in the constructor.
    target.ly_white_light_linkage = null;
    target.tv_white_light_linkage = null;
    target.tv_white_light_linkage_tip = null;
    target.tb_white_light_linkage = null;
    target.item_device_face_sensitivity = null;
    target.tv_device_face_sensitivity = null;
    target.ly_alarm_push_interval = null;
    target.tv_alarm_push_interval = null;
    target.rl_smarttrackingconfig = null;
    target.tb_smarttrackingconfig = null;
    target.re_device_face_detection = null;
    target.tb_device_face_detection = null;
    
    // The AI detection fields are nulled here, both the clickable ones and the containers bound
    // without listeners.
    target.tv_sensitivity_desc = null;
    target.item_sensitivity = null;
    target.alarm_off_warning_signal = null;
    target.rl_alarm_settings_help_local = null;
    target.rl_device_side_ai_detection = null;
    target.ll_device_side_ai_detection = null;
    target.rl_device_local_ai_crossBorderDetection = null;
    target.tb_device_local_ai_humanDetection = null;
    target.tb_device_local_ai_vehicleDetection = null;
    target.tb_device_local_ai_crossBorderDetection = null;
    target.tb_device_local_ai_areaDetection = null;
    target.tb_device_local_ai_illegalParkingDetection = null;
    target.tb_device_local_ai_videoOcclusionDetection = null;
    target.iv_device_side_ai_detection_right_arrow = null;
    target.ll_device_local_ai_humanDetection = null;
    target.ly_base = null;
    
    // The red-blue lights, alarm-linkage schedule, face and package fields follow, completing the
    // set assigned in the constructor.
    target.ll_red_blue_lights_linkage = null;
    target.tb_red_blue_lights_linkage = null;
    target.ll_red_blue_lights_flashmode = null;
    target.tv_red_blue_lights_flashmode = null;
    target.ly_red_blue_lights_area = null;
    target.tv_red_blue_lights_schedule = null;
    target.ly_red_blue_lights_schedule = null;
    target.tv_alarm_linkage_schedule = null;
    target.ly_alarm_linkage_schedule = null;
    
    target.ly_device_face_recognition = null;
    target.tb_device_face_recognition = null;
    target.ly_device_package_recognition = null;
    target.tb_device_package_recognition = null;
    
    // Listener removal has to go through the *_view fields, because the matching activity fields
    // were nulled above. Each removed listener holds the activity through its captured parameter,
    // so after setOnClickListener(null) the view no longer references the activity.
    tb_detection_view.setOnClickListener(null);
    tb_detection_view = null;
    tb_detection_human_view.setOnClickListener(null);
    tb_detection_human_view = null;
    tb_human_recognition_view.setOnClickListener(null);
    tb_human_recognition_view = null;
    tb_vehicle_recognition_view.setOnClickListener(null);
    tb_vehicle_recognition_view = null;
    tb_device_animal_recognition_view.setOnClickListener(null);
    tb_device_animal_recognition_view = null;
    ly_specify_detect_area_view.setOnClickListener(null);
    ly_specify_detect_area_view = null;
    item_triggered_interval_view.setOnClickListener(null);
    item_triggered_interval_view = null;
    rl_schedule_view.setOnClickListener(null);
    rl_schedule_view = null;
    item_alarm_recording_duration_view.setOnClickListener(null);
    item_alarm_recording_duration_view = null;
    tb_alarm_linkage_view.setOnClickListener(null);
    tb_alarm_linkage_view = null;
    tb_white_light_linkage_view.setOnClickListener(null);
    tb_white_light_linkage_view = null;
    item_device_face_sensitivity_view.setOnClickListener(null);
    item_device_face_sensitivity_view = null;
    ly_alarm_push_interval_view.setOnClickListener(null);
    ly_alarm_push_interval_view = null;
    tb_smarttrackingconfig_view.setOnClickListener(null);
    tb_smarttrackingconfig_view = null;
    tb_device_face_detection_view.setOnClickListener(null);
    tb_device_face_detection_view = null;
    item_sensitivity_view.setOnClickListener(null);
    item_sensitivity_view = null;
    // The RelativeLayout rows saved under rl_*_view are detached exactly like the toggles, since
    // each stores the same object that was given the listener.
    rl_device_side_ai_detection_view.setOnClickListener(null);
    rl_device_side_ai_detection_view = null;
    rl_device_local_ai_cross_border_view.setOnClickListener(null);
    rl_device_local_ai_cross_border_view = null;
    tb_device_local_ai_human_view.setOnClickListener(null);
    tb_device_local_ai_human_view = null;
    tb_device_local_ai_vehicle_view.setOnClickListener(null);
    tb_device_local_ai_vehicle_view = null;
    tb_device_local_ai_cross_border_view.setOnClickListener(null);
    tb_device_local_ai_cross_border_view = null;
    tb_device_local_ai_area_view.setOnClickListener(null);
    tb_device_local_ai_area_view = null;
    tb_device_local_ai_illegal_parking_view.setOnClickListener(null);
    tb_device_local_ai_illegal_parking_view = null;
    tb_device_local_ai_video_occlusion_view.setOnClickListener(null);
    tb_device_local_ai_video_occlusion_view = null;
    
    // The red-blue lights, schedule and recognition views are detached in the same order they were
    // wired.
    tb_red_blue_lights_linkage_view.setOnClickListener(null);
    tb_red_blue_lights_linkage_view = null;
    ll_red_blue_lights_flashmode_view.setOnClickListener(null);
    ll_red_blue_lights_flashmode_view = null;
    ly_red_blue_lights_area_view.setOnClickListener(null);
    ly_red_blue_lights_area_view = null;
    ly_red_blue_lights_schedule_view.setOnClickListener(null);
    ly_red_blue_lights_schedule_view = null;
    ly_alarm_linkage_schedule_view.setOnClickListener(null);
    ly_alarm_linkage_schedule_view = null;
    tb_device_face_recognition_view.setOnClickListener(null);
    tb_device_face_recognition_view = null;
    tb_device_package_recognition_view.setOnClickListener(null);
    tb_device_package_recognition_view = null;
    // The two click-only views are detached last. Nothing on the activity pointed at them, so
    // these fields held their only stored references.
    click_target_view.setOnClickListener(null);
    click_target_view = null;
    second_click_target_view.setOnClickListener(null);
    second_click_target_view = null;
  }
}
