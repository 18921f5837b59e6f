/*
 * Binds CameraAdvancedSettingActivity's view fields to views found by resource ID in a source that
 * Butterknife's Finder searches, and sends clicks on many of those views to the activity's single
 * onClick(View) method through debounced listeners. bind hands all the work to an InnerUnbinder,
 * whose constructor finds, casts and stores every view in one pass. The unbinder keeps its own
 * reference to each clickable view, so that unbind can later detach those listeners. unbind must
 * come after a successful bind and only once: it nulls the activity's fields, then clears the
 * listeners, then drops the target, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

/**
 * The type bound lets a subclass of the activity reuse this binder. The code writes straight into
 * the target's fields, so Java requires those fields to be visible from this package, at least
 * package-private.
 */
public class CameraAdvancedSettingActivity$$ViewBinder<T extends CameraAdvancedSettingActivity> implements ViewBinder<T> {

    /**
     * Returns an Unbinder that is already fully bound, because every lookup runs inside the
     * InnerUnbinder constructor. The Finder decides how the source object is searched for views.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the binding state for one target. The target reference and the click-view fields are
     * set together in the constructor, and unbind clears them together.
     */
    protected static class InnerUnbinder<T extends CameraAdvancedSettingActivity> implements Unbinder{

        /**
         * Non-null from construction until unbind. unbind treats null as "already cleared" and
         * throws rather than clearing twice.
         */
        protected T target;
        /**
         * The fields from here down keep each view that has a click listener. unbind detaches
         * listeners through these fields instead of the target's fields, because the target's
         * fields are nulled first. Two of these views, btn_navigate_left and ly_indicator_light,
         * have no target field at all.
         */
        private View lyCameraPowerFrequencyView;
        private View tbShowTimeView;
        private View tbShowCameraNameView;
        private View tbShowHumitureView;
        private View tbShowNetworkAutoadaptView;
        private View lyIrLedScheduleView;
        private View tbLedView;
        private View tbNightLampView;
        private View lyLightSettingsView;
        private View lyRingtoneView;
        private View lyWifiDetectionView;
        private View lyCameraPowerStatusView;
        private View lyDropboxView;
        private View lyRebootDeviceView;
        private View lyResetDeviceView;
        private View lyNvrAssociationView;
        private View lyResetPtzView;
        private View tbCameraOnvifView;
        private View lySilentUpgradeView;
        private View tbIntelligentSpeakerView;
        private View lyLightVisionView;
        private View lyPrivacyMaskView;
        private View lyCruiseView;
        private View lyFirmwareUpgradeView;
        private View lyFocusView;
        private View tbAutoAcceptCallView;
        private View lySyncTimeView;
        private View lyBreathScreenSettingView;
        private View ivPreMusicView;
        private View ivMusicStatusView;
        private View ivNextMusicView;
        private View lySecutitySettingView;
        private View tbWdrView;
        private View tbHdrView;
        private View tbVerticalFlipView;
        private View tbHorizontalFlipView;
        private View tbRotationFlipView;
        private View rlSwitchAlexaView;
        private View tbTipVoiceView;
        private View btnNavigateLeftView;
        private View lyIndicatorLightView;


    /**
     * Lookups run in the order written. If the first required view is missing, findRequiredView
     * throws and no Unbinder is returned, while listeners already attached by earlier steps stay
     * attached. Any newly required view therefore has to exist in every layout this activity
     * inflates.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

        // A single temporary is reused for each clickable view. Each block reads it only after
        // assigning it.
        View view;
        // The description names both the field and the method being bound. Butterknife puts this
        // text into the exception it throws when the ID is absent from the source.
        view = finder.findRequiredView(source, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency' and method 'onClick'");
        finder.castView(view, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency'");
        // The Java cast is what enforces LinearLayout here. A view of another type with this ID
        // throws ClassCastException during binding.
        target.ly_camera_power_frequency = (LinearLayout) view;
            // Stored so that unbind can remove the listener below.
            this.lyCameraPowerFrequencyView = view;
            // Butterknife's DebouncingOnClickListener keeps one enabled flag shared by every
            // instance. After any debounced click, clicks on all the other views in this screen
            // are dropped until the re-enable that it posts to the main thread has run.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Every listener in this constructor calls the same target.onClick, so the
                    // activity tells the sources apart only by the View it receives, for example
                    // by its ID.
                    target.onClick(view);
                }
            });
        // findRequiredViewAsType finds the view and returns it already typed as TextView. No
        // listener is attached, so this view needs no entry in unbind's listener section.
        target.tv_camera_volume = finder.findRequiredViewAsType(source, R.id.tv_camera_volume, "field 'tv_camera_volume'", TextView.class);
            // Assigned without a cast, so the target field holds a plain View. It is a container
            // that the activity can show, hide or lay out, and it is not clickable through this
            // binder.
            target.ly_volume_of_camera_detail = finder.findRequiredView(source, R.id.ly_volume_of_camera_detail, "field 'ly_volume_of_camera_detail'");
        // The volume SeekBar and its value label are bound without any listener. Whatever reacts
        // to seek changes is not wired here.
        target.sb_volume = finder.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
        target.tvlayout_seekbar_value = finder.findRequiredViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
            target.ly_show_time = finder.findRequiredView(source, R.id.ly_show_time, "field 'ly_show_time'");

        // On a ToggleButton the checked state flips during performClick before the OnClickListener
        // runs. By the time onClick is called, tb_show_time already shows its new state.
        view = finder.findRequiredView(source, R.id.tb_show_time, "field 'tb_show_time' and method 'onClick'");
        finder.castView(view, R.id.tb_show_time, "field 'tb_show_time'");
        target.tb_show_time = (ToggleButton) view;
            this.tbShowTimeView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // The row container and its toggle are bound as a pair. The container is a plain View
            // with no listener, and only the toggle routes clicks.
            target.ly_show_camera_name = finder.findRequiredView(source, R.id.ly_show_camera_name, "field 'ly_show_camera_name'");

        view = finder.findRequiredView(source, R.id.tb_show_camera_name, "field 'tb_show_camera_name' and method 'onClick'");
        finder.castView(view, R.id.tb_show_camera_name, "field 'tb_show_camera_name'");
        target.tb_show_camera_name = (ToggleButton) view;
            this.tbShowCameraNameView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ly_show_humiture = finder.findRequiredView(source, R.id.ly_show_humiture, "field 'ly_show_humiture'");

        view = finder.findRequiredView(source, R.id.tb_show_humiture, "field 'tb_show_humiture' and method 'onClick'");
        finder.castView(view, R.id.tb_show_humiture, "field 'tb_show_humiture'");
        target.tb_show_humiture = (ToggleButton) view;
            this.tbShowHumitureView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Paired with tb_show_network_autoadapt below. The two names differ, so a change to
            // one ID does not update the other.
            target.ly_show_network_auto = finder.findRequiredView(source, R.id.ly_show_network_auto,"field 'ly_show_network_auto'");

        view = finder.findRequiredView(source, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt' and method 'onClick'");
        finder.castView(view, R.id.tb_show_network_autoadapt,"field 'tb_show_network_autoadapt'");
        target.tb_show_network_autoadapt = (ToggleButton) view;
            this.tbShowNetworkAutoadaptView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // No castView step here, because the target field is a plain View and needs no cast.
            // The clickable row itself is what triggers onClick.
            view = finder.findRequiredView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
            target.ly_sync_time = view;
            lySyncTimeView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Same pattern as the row above: a plain View field, a stored reference for unbind,
            // and a debounced route to onClick.
            view = finder.findRequiredView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
            target.ly_ir_led_schedule = view;
            lyIrLedScheduleView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // These two containers group the LED and night-lamp toggles that follow. Only the
            // toggles inside them get listeners.
            target.ly_indicator_light_detail = finder.findRequiredView(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'");
            target.ly_indicator_light_led = finder.findRequiredView(source, R.id.ly_indicator_light_led, "field 'ly_indicator_light_led'");

        view = finder.findRequiredView(source, R.id.tb_led, "field 'tb_led' and method 'onClick'");
        finder.castView(view, R.id.tb_led, "field 'tb_led'");
        target.tb_led = (ToggleButton) view;
            this.tbLedView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ly_indicator_light_night = finder.findRequiredView(source, R.id.ly_indicator_light_night, "field 'ly_indicator_light_night'");

        // tb_night_lamp follows the same toggle pattern as tb_led. After the click, onClick reads
        // the toggle's new checked state from the view it receives.
        view = finder.findRequiredView(source, R.id.tb_night_lamp, "field 'tb_night_lamp' and method 'onClick'");
        finder.castView(view, R.id.tb_night_lamp, "field 'tb_night_lamp'");
        target.tb_night_lamp = (ToggleButton) view;
            this.tbNightLampView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });

        // A plain View row that is clickable as a whole. Unlike the toggles, it carries no checked
        // state, so onClick has to act on the click alone.
        view = finder.findRequiredView(source, R.id.rl_switch_alexa, "field 'rl_switch_alexa' and method 'onClick'");
        target.rl_switch_alexa = view;
            this.rlSwitchAlexaView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // The light-settings row is bound the same way, as a plain View with a debounced click
            // routed to onClick.
            view = finder.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
            target.ly_light_settings = view;
            lyLightSettingsView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // This is the text view for the displayed time. It is bound read-only and has no listener.
        target.tv_sys_time = finder.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
            // tv_camera_music is found with findRequiredView and not with AsType, so its target
            // field is a plain View even though its name suggests text.
            target.tv_camera_music = finder.findRequiredView(source, R.id.tv_camera_music, "field 'tv_camera_music'");
            target.ly_music_detail = finder.findRequiredView(source, R.id.ly_music_detail, "field 'ly_music_detail'");

        // The three music controls are ImageViews. Each needs the cast, because the target fields
        // are typed ImageView and a type mismatch fails here at bind time.
        view = finder.findRequiredView(source, R.id.iv_pre_music, "field 'iv_pre_music' and method 'onClick'");
            finder.castView(view, R.id.iv_pre_music, "field 'iv_pre_music'");
            target.iv_pre_music = (ImageView) view;
            this.ivPreMusicView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });

        view = finder.findRequiredView(source, R.id.iv_music_status, "field 'iv_music_status' and method 'onClick'");
            finder.castView(view, R.id.iv_music_status, "field 'iv_music_status'");
            target.iv_music_status = (ImageView) view;
            this.ivMusicStatusView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });

        view = finder.findRequiredView(source, R.id.iv_next_music, "field 'iv_next_music' and method 'onClick'");
            finder.castView(view, R.id.iv_next_music, "field 'iv_next_music'");
            target.iv_next_music = (ImageView) view;
            this.ivNextMusicView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // The track-name label sits between the music controls and the security row. It has no
        // listener.
        target.tv_music_name = finder.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);

        // The ID, field and description all use the spelling ly_secutity_setting. Renaming any one
        // of them alone breaks the lookup or the assignment.
        view = finder.findRequiredView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
        finder.castView(view, R.id.ly_secutity_setting, "field 'ly_secutity_setting'");
        target.ly_secutity_setting = (LinearLayout) view;
            this.lySecutitySettingView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // rl_wdr and rl_hdr are plain View containers, while the matching rows for the flip
            // settings further down are found as RelativeLayout. The two groups' fields have
            // different types.
            target.rl_wdr = finder.findRequiredView(source, R.id.rl_wdr, "field 'rl_wdr'");

        view = finder.findRequiredView(source, R.id.tb_wdr, "field 'tb_wdr' and method 'onClick'");
        finder.castView(view, R.id.tb_wdr, "field 'tb_wdr'");
        target.tb_wdr = (ToggleButton) view;
            this.tbWdrView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.rl_hdr = finder.findRequiredView(source, R.id.rl_hdr, "field 'rl_hdr'");

        view = finder.findRequiredView(source, R.id.tb_hdr, "field 'tb_hdr' and method 'onClick'");
        finder.castView(view, R.id.tb_hdr, "field 'tb_hdr'");
        target.tb_hdr = (ToggleButton) view;
            this.tbHdrView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // The AsType call returns a RelativeLayout directly, so there is no separate cast. A wrong
        // view type for this ID fails during binding.
        target.rl_vertical_flip = finder.findRequiredViewAsType(source, R.id.rl_vertical_flip, "field 'rl_vertical_flip'", RelativeLayout.class);

        view = finder.findRequiredView(source, R.id.tb_vertical_flip, "field 'tb_vertical_flip' and method 'onClick'");
        finder.castView(view, R.id.tb_vertical_flip, "field 'tb_vertical_flip'");
        target.tb_vertical_flip = (ToggleButton) view;
            this.tbVerticalFlipView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        target.rl_horizontal_flip = finder.findRequiredViewAsType(source, R.id.rl_horizontal_flip, "field 'rl_horizontal_flip'", RelativeLayout.class);

        view = finder.findRequiredView(source, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip' and method 'onClick'");
        finder.castView(view, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip'");
        target.tb_horizontal_flip = (ToggleButton) view;
            this.tbHorizontalFlipView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // Rotation follows the same container-and-toggle pattern as the vertical and horizontal
        // flip rows above.
        target.rl_rotation_flip = finder.findRequiredViewAsType(source, R.id.rl_rotation_flip, "field 'rl_rotation_flip'", RelativeLayout.class);

        view = finder.findRequiredView(source, R.id.tb_rotation_flip, "field 'tb_rotation_flip' and method 'onClick'");
        finder.castView(view, R.id.tb_rotation_flip, "field 'tb_rotation_flip'");
        target.tb_rotation_flip = (ToggleButton) view;
            this.tbRotationFlipView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // From here down, a run of clickable rows is bound as plain Views, each with a stored
        // reference and a debounced route to onClick.
        view = finder.findRequiredView(source, R.id.ly_ringtone, "field 'ly_ringtone' and method 'onClick'");
        target.ly_ringtone = view;
        lyRingtoneView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_wifi_detection, "field 'ly_wifi_detection' and method 'onClick'");
        target.ly_wifi_detection = view;
        lyWifiDetectionView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_camera_power_status, "field 'ly_camera_power_status' and method 'onClick'");
        target.ly_camera_power_status = view;
        lyCameraPowerStatusView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_dropbox, "field 'ly_dropbox' and method 'onClick'");
        target.ly_dropbox = view;
        lyDropboxView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The reboot and reset rows use the same click route as harmless rows. Any confirmation
        // before a device action has to happen inside onClick.
        view = finder.findRequiredView(source, R.id.ly_reboot_device, "field 'ly_reboot_device' and method 'onClick'");
        target.ly_reboot_device = view;
        lyRebootDeviceView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
        target.ly_reset_device = view;
        lyResetDeviceView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_nvr_association, "field 'ly_nvr_association' and method 'onClick'");
        target.ly_nvr_association = view;
        lyNvrAssociationView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This container is bound here with no listener, but its toggle tb_intelligent_speaker is
        // bound much later. Lookup order does not follow screen grouping.
        target.ly_intelligent_speaker = finder.findRequiredView(source, R.id.ly_intelligent_speaker, "field 'ly_intelligent_speaker'");

        view = finder.findRequiredView(source, R.id.ly_reset_ptz, "field 'ly_reset_ptz' and method 'onClick'");
        target.ly_reset_ptz = view;
        lyResetPtzView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The speak-volume group repeats the camera-volume group bound earlier: a label, a detail
        // container, a SeekBar and a SeekbarTextView, all without listeners.
        target.tv_camera_speak_volume = finder.findRequiredViewAsType(source, R.id.tv_camera_speak_volume, "field 'tv_camera_speak_volume'", TextView.class);
        target.ly_speak_volume_of_camera_detail = finder.findRequiredView(source, R.id.ly_speak_volume_of_camera_detail, "field 'ly_speak_volume_of_camera_detail'");
        target.sb_speak_volume = finder.findRequiredViewAsType(source, R.id.sb_speak_volume, "field 'sb_speak_volume'", SeekBar.class);
        target.tvlayout_seekbar_speak_value = finder.findRequiredViewAsType(source, R.id.tvlayout_seekbar_speak_value, "field 'tvlayout_seekbar_speak_value'", SeekbarTextView.class);
            target.ly_camera_onvif = finder.findRequiredView(source, R.id.ly_camera_onvif, "field 'ly_camera_onvif'");

        // The ONVIF toggle pairs with the ly_camera_onvif container bound on the line above.
        view = finder.findRequiredView(source, R.id.tb_camera_onvif, "field 'tb_camera_onvif' and method 'onClick'");
        finder.castView(view, R.id.tb_camera_onvif, "field 'tb_camera_onvif'");
        target.tb_camera_onvif = (ToggleButton) view;
            this.tbCameraOnvifView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });

        view = finder.findRequiredView(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
        target.ly_silent_upgrade = view;
            this.lySilentUpgradeView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker' and method 'onClick'");
        finder.castView(view, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker'");
        target.tb_intelligent_speaker = (ToggleButton) view;
            this.tbIntelligentSpeakerView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // img_volume is bound as an ImageView with no listener, so it is only updated from
            // code and never clicked through this binder.
            target.img_volume = finder.findRequiredViewAsType(source, R.id.img_volume, "field 'img_volume'", ImageView.class);

            view = finder.findRequiredView(source, R.id.ly_light_vision, "field 'ly_light_vision' and method 'onClick'");
        target.ly_light_vision = view;
            this.lyLightVisionView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // Unlike most rows in this section, ly_privacy_mask is cast to LinearLayout, so its target
        // field is typed and the cast can fail at bind time.
        view = finder.findRequiredView(source, R.id.ly_privacy_mask, "field 'ly_privacy_mask' and method 'onClick'");
        finder.castView(view, R.id.ly_privacy_mask, "field 'ly_privacy_mask'");
        target.ly_privacy_mask = (LinearLayout) view;
        lyPrivacyMaskView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

            view = finder.findRequiredView(source, R.id.ly_cruise, "field 'ly_cruise' and method 'onClick'");
            target.ly_cruise = view;
            lyCruiseView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_firmwareUpgrade, "field 'ly_firmwareUpgrade' and method 'onClick'");
            target.ly_firmwareUpgrade = view;
            lyFirmwareUpgradeView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // The firmware indicator image is bound between the firmware-upgrade row and the focus
            // row. It has no listener.
            target.imgv_firmware_new = finder.findRequiredViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
            view = finder.findRequiredView(source, R.id.ly_focus, "field 'ly_focus' and method 'onClick'");
            target.ly_focus = view;
            lyFocusView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // These two focus labels are bound read-only. Only the ly_focus row above them is
            // clickable.
            target.tv_setting_focus = finder.findRequiredViewAsType(source, R.id.tv_setting_focus, "field 'tv_setting_focus'", TextView.class);
            target.tv_focus_tip = finder.findRequiredViewAsType(source, R.id.tv_focus_tip, "field 'tv_focus_tip'", TextView.class);
            // The auto-accept-call container is bound as a plain View. Its toggle follows and
            // routes clicks.
            target.rl_auto_accept_call = finder.findRequiredView(source, R.id.rl_auto_accept_call, "field 'rl_auto_accept_call'");
            view = finder.findRequiredView(source, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call' and method 'onClick'");
            finder.castView(view, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call'");
            target.tb_auto_accept_call = (ToggleButton) view;
            tbAutoAcceptCallView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // The breath-screen row is bound like the other plain clickable rows: View field,
            // stored reference and debounced onClick.
            view = finder.findRequiredView(source, R.id.ly_breath_screen_setting, "field 'ly_breath_screen_setting' and method 'onClick'");
        target.ly_breath_screen_setting = view;
        lyBreathScreenSettingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The container for the tip-voice toggle. It is bound without a listener, and its field is
        // cleared in unbind.
        target.ly_indicator_light_tip_voice = finder.findRequiredView(source, R.id.ly_indicator_light_tip_voice, "field 'ly_indicator_light_tip_voice'");

        view = finder.findRequiredView(source, R.id.tb_tip_voice, "field 'tb_tip_voice' and method 'onClick'");
        finder.castView(view, R.id.tb_tip_voice, "field 'tb_tip_voice'");
        target.tb_tip_voice = (ToggleButton) view;
            this.tbTipVoiceView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        // The description names only the method: this view is not written to any target field. The
        // unbinder's own field is the only reference kept, so unbind depends on it to remove the
        // listener.
        view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.btnNavigateLeftView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // ly_indicator_light is bound the same way as btn_navigate_left, click routing only. It is
        // distinct from the ly_indicator_light_* containers that are assigned to target fields.
        view = finder.findRequiredView(source, R.id.ly_indicator_light, "method 'onClick'");
        this.lyIndicatorLightView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        /**
         * Undoes the binding in three steps: the target's view fields, then the stored views'
         * listeners, then the target reference itself. The order matters only in that the target
         * check must pass first. After this call the Unbinder cannot be reused.
         */
        @Override
        public void unbind() {
            // The local copy keeps the field reads below on one stable reference, while
            // this.target is cleared at the end.
            T target = this.target;
            // A second unbind, or unbind after a constructor that never finished, finds target
            // null and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling these fields lets the activity stop holding its views. Any code in the
            // activity that reads these fields after unbind gets null.
            target.ly_camera_power_frequency = null;
            target.tv_camera_volume = null;
            target.ly_volume_of_camera_detail = null;
            target.sb_volume = null;
            target.tvlayout_seekbar_value = null;
            target.ly_show_time = null;
            target.tb_show_time = null;
            target.ly_show_camera_name = null;
            target.tb_show_camera_name = null;
            target.ly_show_humiture = null;
            target.tb_show_humiture = null;
            target.ly_show_network_auto = null;
            target.tb_show_network_autoadapt = null;
            target.ly_sync_time = null;
            target.ly_ir_led_schedule = null;
            target.ly_indicator_light_detail = null;
            target.ly_indicator_light_led = null;
            target.tb_led = null;
            target.ly_indicator_light_night = null;
            target.tb_night_lamp = null;
            target.rl_switch_alexa = null;
            target.ly_light_settings = null;
            target.tv_sys_time = null;
            target.tv_camera_music = null;
            target.ly_music_detail = null;
            target.iv_pre_music = null;
            target.iv_music_status = null;
            target.iv_next_music = null;
            target.tv_music_name = null;
            target.ly_secutity_setting = null;
            target.rl_wdr = null;
            target.tb_wdr = null;
            target.rl_hdr = null;
            target.tb_hdr = null;
            target.rl_vertical_flip = null;
            target.tb_vertical_flip = null;
            target.rl_horizontal_flip = null;
            target.tb_horizontal_flip = null;
            target.rl_rotation_flip = null;
            target.tb_rotation_flip = null;
            target.ly_ringtone = null;
            target.ly_wifi_detection = null;
            target.ly_camera_power_status = null;
            target.ly_dropbox = null;
            target.ly_reboot_device = null;
            target.ly_reset_device = null;
            target.ly_nvr_association = null;
            target.ly_intelligent_speaker = null;
            target.ly_reset_ptz = null;
            target.tv_camera_speak_volume = null;
            target.ly_speak_volume_of_camera_detail = null;
            target.sb_speak_volume = null;
            target.tvlayout_seekbar_speak_value = null;
            target.ly_camera_onvif = null;
            target.tb_camera_onvif = null;
            target.ly_silent_upgrade = null;
            target.tb_intelligent_speaker = null;
            target.img_volume = null;
            target.ly_light_vision = null;
            target.ly_privacy_mask = null;
            target.ly_cruise = null;
            target.ly_firmwareUpgrade = null;
            target.imgv_firmware_new = null;
            target.ly_focus = null;
            target.tv_setting_focus = null;
            target.tv_focus_tip = null;
            target.rl_auto_accept_call = null;
            target.tb_auto_accept_call = null;
            target.ly_breath_screen_setting = null;
            target.ly_indicator_light_tip_voice = null;
            target.tb_tip_voice = null;

            // Each listener captures the final target parameter, so a view that keeps its listener
            // keeps the activity reachable. Clearing every stored view's listener breaks that
            // view-to-activity chain. The target's fields cannot be used here because they were
            // nulled above and two of these views never had one.
            lyCameraPowerFrequencyView.setOnClickListener(null);
            lyCameraPowerFrequencyView = null;
            tbShowTimeView.setOnClickListener(null);
            tbShowTimeView = null;
            tbShowCameraNameView.setOnClickListener(null);
            tbShowCameraNameView = null;
            tbShowHumitureView.setOnClickListener(null);
            tbShowHumitureView = null;
            tbShowNetworkAutoadaptView.setOnClickListener(null);
            tbShowNetworkAutoadaptView = null;
            lySyncTimeView.setOnClickListener(null);
            lySyncTimeView = null;
            lyIrLedScheduleView.setOnClickListener(null);
            lyIrLedScheduleView = null;
            tbLedView.setOnClickListener(null);
            tbLedView = null;
            tbNightLampView.setOnClickListener(null);
            tbNightLampView = null;
            rlSwitchAlexaView.setOnClickListener(null);
            rlSwitchAlexaView = null;
            lyLightSettingsView.setOnClickListener(null);
            lyLightSettingsView = null;
            ivPreMusicView.setOnClickListener(null);
            ivPreMusicView = null;
            ivMusicStatusView.setOnClickListener(null);
            ivMusicStatusView = null;
            ivNextMusicView.setOnClickListener(null);
            ivNextMusicView = null;
            lySecutitySettingView.setOnClickListener(null);
            lySecutitySettingView = null;
            tbWdrView.setOnClickListener(null);
            tbWdrView = null;
            tbHdrView.setOnClickListener(null);
            tbHdrView = null;
            tbVerticalFlipView.setOnClickListener(null);
            tbVerticalFlipView = null;
            tbHorizontalFlipView.setOnClickListener(null);
            tbHorizontalFlipView = null;
            tbRotationFlipView.setOnClickListener(null);
            tbRotationFlipView = null;

            // The second half of the listener clearing covers the rows and toggles bound after the
            // flip settings, including the two click-only views.
            lyRingtoneView.setOnClickListener(null);
            lyRingtoneView = null;
            lyWifiDetectionView.setOnClickListener(null);
            lyWifiDetectionView = null;
            lyCameraPowerStatusView.setOnClickListener(null);
            lyCameraPowerStatusView = null;
            lyDropboxView.setOnClickListener(null);
            lyDropboxView = null;
            lyRebootDeviceView.setOnClickListener(null);
            lyRebootDeviceView = null;
            lyResetDeviceView.setOnClickListener(null);
            lyResetDeviceView = null;
            lyNvrAssociationView.setOnClickListener(null);
            lyNvrAssociationView = null;
            lyResetPtzView.setOnClickListener(null);
            lyResetPtzView = null;
            tbCameraOnvifView.setOnClickListener(null);
            tbCameraOnvifView = null;
            lySilentUpgradeView.setOnClickListener(null);
            lySilentUpgradeView = null;
            tbIntelligentSpeakerView.setOnClickListener(null);
            tbIntelligentSpeakerView = null;
            lyLightVisionView.setOnClickListener(null);
            lyLightVisionView = null;
            lyPrivacyMaskView.setOnClickListener(null);
            lyPrivacyMaskView = null;
            lyCruiseView.setOnClickListener(null);
            lyCruiseView = null;
            lyFirmwareUpgradeView.setOnClickListener(null);
            lyFirmwareUpgradeView = null;
            lyFocusView.setOnClickListener(null);
            lyFocusView = null;
            tbAutoAcceptCallView.setOnClickListener(null);
            tbAutoAcceptCallView = null;
            lyBreathScreenSettingView.setOnClickListener(null);
            lyBreathScreenSettingView = null;
            tbTipVoiceView.setOnClickListener(null);
            tbTipVoiceView = null;
            // These two views exist only in the unbinder's fields. Without these lines their
            // listeners would still reference the activity.
            btnNavigateLeftView.setOnClickListener(null);
            btnNavigateLeftView = null;
            lyIndicatorLightView.setOnClickListener(null);
            lyIndicatorLightView = null;
            // Done last, so that the null check at the top of unbind marks this Unbinder as
            // cleared only after every reference has been released.
            this.target = null;
        }
    }
}
