/*
 * Lets the user pick the notification sound for the cached current camera, either one of five
 * bundled tones or the system sound. create reads the camera and binds views, then initControl
 * fills the list and asks the server for the current choice through getAudio. Tapping a row plays
 * a local preview and posts the choice with setAudio, while the system button stops any preview
 * and posts "system" with setSYSAudio. Each server reply updates the adapter's checked row and the
 * follow-system image. The list position, the rings index and the preview index all share the same
 * 0 to 4 order.
 */
package com.zendevo.zendevo.module.setting;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableImageView2;
import com.zendevo.zendevo.entity.AudioBellDevice;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.request.SetAudioRequest;
import app.request.AudioBellDevicesEntity;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.CommentListAdapter;

public class RingNotificationSettingActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.listview)
    ListView listview;

    CommentListAdapter adapter;

    /**
     * Rows backing the adapter, filled once in initControl; their order sets the positions used by
     * the preview, the rings array and the checked row.
     */
    private ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();
    /**
     * The single preview player. It is released and nulled when a new preview starts, when
     * playback completes, when the system option is chosen, and in onPause.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Tone names in list order. Adding ".wav" gives the server file name and prefixing "I_" gives
     * the channel id; for example, position 1 gives bell_ring.wav and I_bell_ring.
     */
    String[] rings = new String[]{"ding_dong", "bell_ring", "barking", "telephone_ringtone", "piano"};

    /**
     * Visible when the camera follows the system sound and hidden once one of the five tones is
     * confirmed.
     */
    @BindView(R.id.image_follow_system)
    VariableImageView2 imageFollowSystem;

    /**
     * Camera read from the application cache in create. Its MAC address goes into every request
     * here, so it must be set before initControl runs.
     */
    private Camera currCam;

    /**
     * Rows are added in the order ringtone_notification_1 to _5, and this add order, not the
     * variable names, must match the rings array and the preview switch.
     */
    private void initControl() {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setName(getString(R.string.ringtone_notification_1));
        list.add(commentInfo);
        CommentInfo commentInfo5 = new CommentInfo();
        commentInfo5.setName(getString(R.string.ringtone_notification_2));
        list.add(commentInfo5);
        CommentInfo commentInfo2 = new CommentInfo();
        commentInfo2.setName(getString(R.string.ringtone_notification_3));
        list.add(commentInfo2);
        CommentInfo commentInfo3 = new CommentInfo();
        commentInfo3.setName(getString(R.string.ringtone_notification_4));
        list.add(commentInfo3);

        CommentInfo commentInfo4 = new CommentInfo();
        commentInfo4.setName(getString(R.string.ringtone_notification_5));
        list.add(commentInfo4);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview starts at once while the request is still pending; the row becomes
                // checked only when the server accepts the change.
                initMediaPlayer(position);
                setAudio(position);
            }
        });
        adapter = new CommentListAdapter(this, list);
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.ringtone_notification_title);
        // The stored choice is fetched last, after the adapter exists, because the reply handler
        // marks a row through it.
        getAudio();
    }

    /**
     * Releases any earlier player before creating one for the tapped position, so a new tap
     * replaces the previous preview. The position picks the raw resource in the same order as
     * rings.
     */
    private void initMediaPlayer(int type) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = null;
            if (type == 0) {
                mediaPlayer = MediaPlayer.create(this, R.raw.ding_dong);
            } else if (type == 1) {
                mediaPlayer = MediaPlayer.create(this, R.raw.bell_ring);

            } else if (type == 2) {
                mediaPlayer = MediaPlayer.create(this, R.raw.barking);

            } else if (type == 3) {
                mediaPlayer = MediaPlayer.create(this, R.raw.telephone_ringtone);

            } else if (type == 4) {
                mediaPlayer = MediaPlayer.create(this, R.raw.piano);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // On completion the player is released and the field cleared, so a later preview or
            // onPause does not reuse a finished player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

        } catch (Exception e) {
            // A failure while building the preview is only printed, and the item click still goes
            // on to call setAudio.
            e.printStackTrace();
        }
    }


    @Override
    public void destroy() {

    }

    /**
     * Order matters here: the camera must be read before initControl issues getAudio, and
     * ButterKnife.bind must run before initControl touches the bound views.
     */
    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_ringnotificationsetting);
        ButterKnife.bind(RingNotificationSettingActivity.this);
        initControl();
    }

    @OnClick({R.id.back_button, R.id.tv_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_system:

                if (mediaPlayer != null) {
                    //stop play audio
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // The system choice shows in the UI only after the server replies in setSYSAudio.
                setSYSAudio();
                break;

            case R.id.back_button:

                finish();
                // Sets the transition animations used when leaving this screen.
                overridePendingTransition(R.anim.activity_open_translate_alpha, R.anim.activity_close_translate_alpha);
                break;
        }


    }


    /**
     * Fetches the camera's saved sound by MAC address. On success the reply is treated as a list
     * of AudioBellDevicesBean, and only the first entry is read.
     */
    public void getAudio() {
        showProgress();

        AudioBellDevicesEntity mEntity = new AudioBellDevicesEntity(currCam.getMacAddr());
        RequestCallback mRequestCallback = new RequestCallback() {

            @Override
            public void onResponseFailed(Response response, int responseCode, String responseMsg) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response response, Object responseObj) {
                hideProgress("");

                // Unbinding nulls this field, so a reply that arrives after the screen has closed
                // stops here.
                if (imageFollowSystem == null) {
                    return;
                }


                List<AudioBellDevice.AudioBellDevicesBean> audioBellDevicesBeanList = (List<AudioBellDevice.AudioBellDevicesBean>) responseObj;


                // A missing or empty list leaves no row checked and shows the follow-system image.
                if (audioBellDevicesBeanList != null && audioBellDevicesBeanList.size() > 0) {
                    imageFollowSystem.setVisibility(View.GONE);
                    AudioBellDevice.AudioBellDevicesBean audioBellDevicesBean = audioBellDevicesBeanList.get(0);
                    // Compares the stored file name with each tone plus ".wav"; for example,
                    // "piano.wav" checks row 4. The "system" test sits inside the loop, so it
                    // matches on the first pass, clears all checks and shows the image. A name
                    // that matches neither case leaves the checks unchanged, with the image
                    // already hidden.
                    for (int i = 0; i < rings.length; i++) {
                        if ((rings[i] + ".wav").equals(audioBellDevicesBean.getFileName())) {
                            if (adapter != null) {
                                adapter.setCheckedPosition(i);
                                break;
                            }
                        } else if ("system".equals(audioBellDevicesBean.getFileName())) {
                            if (adapter != null) {
                                adapter.clearChecks();
                                imageFollowSystem.setVisibility(View.VISIBLE);
                                break;
                            }

                        }
                    }
                } else {
                    imageFollowSystem.setVisibility(View.VISIBLE);
                }
            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(mRequestCallback, mEntity).build());

    }


    /**
     * Stops and frees the preview whenever the screen pauses. The field is nulled in all cases so
     * that a later tap creates a fresh player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }


    /**
     * Builds a one-entry AudioBellDevice body for position, turns it into JSON with Gson and posts
     * it as a SetAudioRequest. position must be 0 to 4 to index rings. Message type 18 and the
     * request argument 1 are passed exactly as given.
     */
    public void setAudio(final int position) {

        showProgress();
        AudioBellDevice mAudioBellDevice = new AudioBellDevice();
        AudioBellDevice.AudioBellDevicesBean audioBellDevicesBean = new AudioBellDevice.AudioBellDevicesBean();
        audioBellDevicesBean.setChannelId("I_" + rings[position]);
        audioBellDevicesBean.setFileName(rings[position] + ".wav");
        audioBellDevicesBean.setMacAddr(currCam.getMacAddr());
        audioBellDevicesBean.setMsgTpye(18);

        List<AudioBellDevice.AudioBellDevicesBean> audioBellDevicesBeanList = new ArrayList<AudioBellDevice.AudioBellDevicesBean>();
        audioBellDevicesBeanList.add(audioBellDevicesBean);
        mAudioBellDevice.setAudioBellDevices(audioBellDevicesBeanList);
        Gson gson = new Gson();
        String bodyParams = gson.toJson(mAudioBellDevice);

        SetAudioRequest mEntity = new SetAudioRequest(bodyParams, 1);
        RequestCallback mRequestCallback = new RequestCallback() {

            @Override
            public void onResponseFailed(Response response, int responseCode, String responseMsg) {
                hideProgress("");
                // Shows the edit-failed message only if the base popwindow exists; the checked row
                // stays as it was.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.popwindow_edit_failed);
                }
            }

            @Override
            public void onResponseSucceed(Response response, Object responseObj) {
                hideProgress("");
                // Only a successful reply moves the check to the tapped row and hides the
                // follow-system image.
                adapter.setCheckedPosition(position);
                imageFollowSystem.setVisibility(View.GONE);
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(mRequestCallback, mEntity).build());
    }

    /**
     * Builds the same request shape as setAudio, but with file name "system" and an empty channel
     * id, so it needs no position.
     */
    public void setSYSAudio() {

        showProgress();

        AudioBellDevice mAudioBellDevice = new AudioBellDevice();
        AudioBellDevice.AudioBellDevicesBean audioBellDevicesBean = new AudioBellDevice.AudioBellDevicesBean();
        audioBellDevicesBean.setChannelId("");
        audioBellDevicesBean.setFileName("system");
        audioBellDevicesBean.setMacAddr(currCam.getMacAddr());
        audioBellDevicesBean.setMsgTpye(18);

        List<AudioBellDevice.AudioBellDevicesBean> audioBellDevicesBeanList = new ArrayList<AudioBellDevice.AudioBellDevicesBean>();
        audioBellDevicesBeanList.add(audioBellDevicesBean);
        mAudioBellDevice.setAudioBellDevices(audioBellDevicesBeanList);
        Gson gson = new Gson();
        String bodyParams = gson.toJson(mAudioBellDevice);

        SetAudioRequest mEntity = new SetAudioRequest(bodyParams, 1);
        RequestCallback mRequestCallback = new RequestCallback() {

            @Override
            public void onResponseFailed(Response response, int responseCode, String responseMsg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.popwindow_edit_failed);
                }
            }

            @Override
            public void onResponseSucceed(Response response, Object responseObj) {
                hideProgress("");
                // Clearing the checks and showing the image together mark that the camera now
                // follows the system sound.
                if (adapter != null) {
                    adapter.clearChecks();
                    imageFollowSystem.setVisibility(View.VISIBLE);
                }
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(mRequestCallback, mEntity).build());
    }


}
