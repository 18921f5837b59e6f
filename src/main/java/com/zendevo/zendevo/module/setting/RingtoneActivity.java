/*
 * Lets the user pick the doorbell ringtone for the cached current camera from five bundled tones.
 * create reads the camera, creates the command object and binds views, and initControl then fills
 * the list and reads the current tone with getBellKeyBellType. Tapping a row plays a local preview
 * and sends the tone with setBellKeyBellType, reusing the BellType value read earlier. Both calls
 * choose one of two paths. When CommonUtils.isIpcUidNumeric is true for the camera, they use the
 * getBellType and setBellType calls with a JSON reply. Otherwise they send a text command and get
 * a tagged text reply.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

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
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import adapter.CommentListAdapter;

import app.log.LogUtil;

public class RingtoneActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    ListView listview;

    CommentListAdapter adapter;

    private ArrayList<CommentInfo> list = new ArrayList<>();
    /**
     * Last bell type read from the camera, starting at 0. It is sent back unchanged with every
     * tone change, so a tap made before the read reply arrives sends 0.
     */
    private int BellType;
    /**
     * The single preview player; it is released on a new preview, on completion, and in onPause.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created in create before initControl, which sends the first read command through it.
     */
    private CameraCommands _ellaRaMethod;
    /**
     * Cached current camera. The path check in both command methods reads this field, while the
     * commands themselves use the method argument; in the calls shown these are the same object.
     */
    private Camera currCam;

    /**
     * Rows are added in the order ringtone_notification_1 to _5. The row position is also the bell
     * tone number sent to and read from the camera.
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
                // The preview plays at once; the check moves only when the camera answers.
                initMediaPlayer(position);
                setBellKeyBellType(currCam, position);
            }
        });
        adapter = new CommentListAdapter(this, list);
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.settings_ringtone);
        getBellKeyBellType(currCam);
    }

    @Override
    public void destroy() {

    }

    /**
     * Positions 0 to 4 map to the raw tones lady, man, dog, sound and melody, in the same order as
     * the rows. Any earlier player is released first.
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
                mediaPlayer = MediaPlayer.create(this, R.raw.lady);
            } else if (type == 1) {
                mediaPlayer = MediaPlayer.create(this, R.raw.man);
            } else if (type == 2) {
                mediaPlayer = MediaPlayer.create(this, R.raw.dog);
            } else if (type == 3) {
                mediaPlayer = MediaPlayer.create(this, R.raw.sound);
            } else if (type == 4) {
                mediaPlayer = MediaPlayer.create(this, R.raw.melody);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // On completion the player is released and the field cleared, so onPause or the next
            // tap does not reuse it.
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
            // A failed preview is only printed, and the click still sends the new tone.
            e.printStackTrace();
        }
    }


    /**
     * The camera and the command object must exist before initControl, because it sends the first
     * command.
     */
    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.activity_ringtone);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick(R.id.back_button)
    public void onViewClicked() {
        finish();
        overridePendingTransition(R.anim.activity_open_translate_alpha, R.anim.activity_close_translate_alpha);
    }


    /**
     * Reads the current tone and bell type. The result, progress and complete callbacks all hide
     * the progress, so whichever one arrives first ends the spinner.
     */
    public void getBellKeyBellType(Camera currCam) {
        showProgress();
        if (CommonUtils.isIpcUidNumeric(this.currCam)) {
            _ellaRaMethod.getBellType(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onProgress(Object o, int i) {
                    hideProgress("");
                }

                @Override
                public void onResult(Object returnObject) {
                    hideProgress("");
                    JSONObject xmlJsonObj = (JSONObject) returnObject;
                    // The tone defaults to 0, so a reply without bellTone checks the first row.
                    int bellTone = 0;
                    try {
                        // BellType is stored only when the key is present; a missing key keeps the
                        // earlier value.
                        if (!xmlJsonObj.isNull("bellType")) {
                            BellType = xmlJsonObj.getInt("bellType");
                        }
                        if (!xmlJsonObj.isNull("bellTone")) {
                            bellTone = xmlJsonObj.getInt("bellTone");
                        }
                        // If reading the JSON throws, this call is skipped and no row changes.
                        adapter.setCheckedPosition(bellTone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                }
            });

        } else {
            _ellaRaMethod.sendCommand(currCam, "cmd=getBellKeyBellType", new CommandCallback() {
                @Override
                public void onProgress(Object o, int i) {
                    hideProgress("");
                }

                @Override
                public void onResult(Object returnObject) {
                    hideProgress("");
                    String xmlString = returnObject.toString();
                    LogUtil.logError("", "getBellKeyBellType" + xmlString);
                    int bellTone = 0;
                    try {
                        if (xmlString.contains("<BellTone>") && xmlString.contains("</BellTone>")) {
                            // The number is cut out between the tags; 10 is the length of
                            // "<BellTone>", so "<BellTone>3</BellTone>" gives 3. The BellType
                            // parse below uses the same length, since "<BellType>" is also 10
                            // characters.
                            bellTone = Integer.parseInt(xmlString.substring(xmlString.indexOf("<BellTone>") + 10, xmlString.indexOf("</BellTone>")));
                        }
                        if (xmlString.contains("<BellType>") && xmlString.contains("</BellType>")) {
                            BellType = Integer.parseInt(xmlString.substring(xmlString.indexOf("<BellType>") + 10, xmlString.indexOf("</BellType>")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike the JSON path, this runs even when parsing fails, checking row 0 or
                    // whatever tone was parsed before the failure.
                    adapter.setCheckedPosition(bellTone);
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                }
            });
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees any preview when the screen pauses, then nulls the field so the next tap
        // creates a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * Sends ringType as the tone together with the stored BellType. For example, tapping row 2
     * after reading bell type 1 sends cmd=setBellKeyBellType&BellTone=2&BellType=1 on the text
     * path.
     */
    public void setBellKeyBellType(Camera currCam, final int ringType) {
        showProgress();
        if (CommonUtils.isIpcUidNumeric(this.currCam)) {
            _ellaRaMethod.setBellType(currCam.getHandlerNO(), BellType, ringType, new CommandCallback() {
                @Override
                public void onProgress(Object o, int i) {
                    hideProgress("");
                }

                @Override
                public void onResult(Object returnObject) {
                    hideProgress("");
                    LogUtil.logError("", "setBellKeyBellType" + returnObject.toString());
                    // The check moves only on a result; the other callbacks just hide the progress
                    // and leave the previous row checked.
                    adapter.setCheckedPosition(ringType);
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                }
            });
        } else {
            _ellaRaMethod.sendCommand(currCam, "cmd=setBellKeyBellType" + "&BellTone=" + ringType + "&BellType=" + BellType, new CommandCallback() {
                @Override
                public void onProgress(Object o, int i) {
                    hideProgress("");
                }

                @Override
                public void onResult(Object returnObject) {
                    hideProgress("");
                    LogUtil.logError("", "setBellKeyBellType" + returnObject.toString());
                    // Same as the other path: only a result moves the check to ringType.
                    adapter.setCheckedPosition(ringType);
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                }
            });
        }
    }
}
