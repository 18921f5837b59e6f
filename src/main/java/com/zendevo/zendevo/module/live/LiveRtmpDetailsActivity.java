/*
 * Edits one RTMP push entry of the camera cached under "global_current_camera", or creates a new
 * entry when the "idx" intent extra is -1 or matches no entry. initControl fills the form from the
 * matching entry. The save click checks the name, stream code and URL against length limits and
 * against the other entries. setLivecameraRtmp then sends a one-element list to the camera through
 * the SDK, using the camera's handler number. The cached camera is updated through applyRtmpInfo
 * and the screen closed only when the SDK returns a result. Deleting sends the same slot with a
 * blank name, code and URL.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveRtmpDetailsActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    @BindView(R.id.et_rtmp_name)
    EditText et_rtmp_name;

    @BindView(R.id.et_rtmp_url)
    EditText et_rtmp_url;

    @BindView(R.id.et_rtmp_code)
    EditText et_rtmp_code;

    @BindView(R.id.tv_resolution)
    TextView tv_resolution;

    @BindView(R.id.tb_audio)
    ToggleButton tb_audio;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private Camera camera;

    /**
     * The cached entry whose idx matches the intent extra. It stays null for a new entry, which
     * also makes the delete confirmation do nothing.
     */
    RtmpInfo mRtmpInfo = null;

    /**
     * Slot number from the intent, -1 for a new entry. The save handler declares a local idx for
     * the resolution, so there the slot is read as this.idx.
     */
    int idx = -1;


    @Override
    public void create() {
        setContentView(2131558553);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(2131954368);
        ly_navigate_save.setVisibility(View.VISIBLE);

        idx = getIntent().getIntExtra("idx", -1);
        // Resolution is stored as an index into AppGlobals.resolutionLabels, and a new entry starts
        // at index 0.
        String resolution = AppGlobals.resolutionLabels[0];
        tv_resolution.setText(resolution);

        if (idx != -1) {
            // No match leaves the form at its defaults and leaves tv_delete untouched.
            for (RtmpInfo rtmpinfo : camera.getRtmpInfoList()) {
                if (idx == rtmpinfo.getIdx()) {
                    mRtmpInfo = rtmpinfo;
                    break;
                }
            }
            if (mRtmpInfo != null) {
                et_rtmp_name.setText(mRtmpInfo.getName());
                et_rtmp_url.setText(mRtmpInfo.getUrl());
                et_rtmp_code.setText(mRtmpInfo.getCode());
                // The stored resolution is used directly as an index into resolutionLabels.
                tv_resolution.setText(AppGlobals.resolutionLabels[mRtmpInfo.getResolution()]);
                tb_audio.setChecked(mRtmpInfo.getAudio() == 1 ? true : false);
                tv_delete.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_navigate_save:
                String newName = et_rtmp_name.getText().toString();
                String newUrl = et_rtmp_url.getText().toString();
                String newCode = et_rtmp_code.getText().toString();
                String newResolution = tv_resolution.getText().toString();
                // isOpenAudio becomes 1 only when the toggle is checked; the local idx here is the
                // resolution index, not the slot.
                int isOpenAudio = 0;
                int rtmpIdx = 0;
                int idx = 0;
                if (tb_audio.isChecked()) {
                    isOpenAudio = 1;
                }

                // Maps the shown label back to its index; if the text matches no label, idx stays
                // 0.
                for (int i = 0; i < AppGlobals.resolutionLabels.length; i++) {
                    if (newResolution.equals(AppGlobals.resolutionLabels[i])) {
                        idx = i;
                        break;
                    }
                }

                // Checks stop at the first failure with a toast: the name is required and may have
                // at most 64 characters, and the code is optional but may have at most 255.
                if (TextUtils.isEmpty(newName)) {
                    ToastHelper.showToast(2131954365);
                    return;
                } else if (newName.length() > 64) {
                    ToastHelper.showToast(2131954366);
                    return;
                } else if (!TextUtils.isEmpty(newCode) && newCode.length() > 255) {
                    ToastHelper.showToast(2131954369);
                    return;
                }
                if (camera != null && camera.getRtmpInfoList() != null) {
                    // The name must differ from every other entry's name; the entry being edited
                    // is skipped so it can keep its own name. The URL check below uses the same
                    // rule.
                    for (RtmpInfo rtmpinfo : camera.getRtmpInfoList()) {
                        if (this.idx != -1 && this.idx == rtmpinfo.getIdx()) {
                            continue;
                        }
                        if (newName.equals(rtmpinfo.getName())) {
                            ToastHelper.showToast(2131954367);
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(newUrl)) {
                    ToastHelper.showToast(2131954371);
                    return;
                } else if (newUrl.length() > 255) {
                    ToastHelper.showToast(2131954373);
                    return;
                }
                if (camera != null && camera.getRtmpInfoList() != null) {
                    for (RtmpInfo rtmpinfo : camera.getRtmpInfoList()) {
                        if (this.idx != -1 && this.idx == rtmpinfo.getIdx()) {
                            continue;
                        }
                        if (newUrl.equals(rtmpinfo.getUrl())) {
                            ToastHelper.showToast(2131954375);
                            return;
                        }
                    }
                }
                // The scheme is checked after uniqueness, so a duplicate URL with a wrong scheme
                // reports the duplicate.
                if (!(newUrl.startsWith("rtmp://") || newUrl.startsWith("rtmps://"))) {
                    ToastHelper.showToast(2131954372);
                    return;
                }

                showProgress();
                List<RtmpInfo> rtmpInfoList = new ArrayList<>();
                // An existing entry keeps its own slot; a slot from the intent with no matching
                // entry is handled as a new entry.
                if (this.idx != -1 && mRtmpInfo != null) {
                    rtmpInfoList.add(new RtmpInfo(isOpenAudio, newCode, mRtmpInfo.getIdx(), newName, idx, newUrl));
                } else {
                    // a new entry takes the first of the slots 0..2 not yet used
                    if (camera.getRtmpInfoList() != null && !camera.getRtmpInfoList().isEmpty()) {
                        List<Integer> listIdxs = new ArrayList<>();
                        listIdxs.add(0);
                        listIdxs.add(1);
                        listIdxs.add(2);
                        // A slot counts as used only when its entry has a non-empty name, so a
                        // deleted entry frees its slot. With named entries in slots 0 and 2 and a
                        // blank one in 1, rtmpIdx becomes 1. A null or empty list leaves rtmpIdx
                        // at 0.
                        for (RtmpInfo data : camera.getRtmpInfoList()) {
                            if (!TextUtils.isEmpty(data.getName())) {
                                listIdxs.remove(Integer.valueOf(data.getIdx()));
                            }
                        }
                        rtmpIdx = listIdxs.get(0);
                    }
                    rtmpInfoList.add(new RtmpInfo(isOpenAudio, newCode, rtmpIdx, newName, idx, newUrl));
                }
                if (!rtmpInfoList.isEmpty()) {
                    setLivecameraRtmp(camera, rtmpInfoList);
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            // Clicks on the view bound under this literal id open the resolution picker.
            case 2131364025:
                showResolutionPopupwin(tv_resolution);
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {

        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        TextView cancle_text = (TextView) dialog.findViewById(R.id.title_one);
        TextView confirm_text = (TextView) dialog.findViewById(R.id.title_two);
        TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        confirm_text.setText(2131954289);
        cancle_text.setText(2131954039);
        tv_dialog_content.setText(2131952445);

        confirm_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without a loaded entry there is nothing to delete, so the dialog only closes.
                if (mRtmpInfo == null) {
                    return;
                }
                List<RtmpInfo> rtmpInfoList = new ArrayList<>();
                // Deletion sends the entry's slot with audio 0, resolution 0 and an empty code,
                // name and URL. Once this is applied to the cache, the blank name marks the slot
                // as free for the next new entry.
                rtmpInfoList.add(new RtmpInfo(0, "", mRtmpInfo.getIdx(), "", 0, ""));
                setLivecameraRtmp(camera, rtmpInfoList);
            }
        });
        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showResolutionPopupwin(final TextView tv_resolution) {
        WheelPickerPopup popup = new WheelPickerPopup(this, AppGlobals.resolutionLabels, getString(2131954354));
        popup.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setBackgroundAlpha(this, 0.5f);
        popup.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int position) {
                // The picker writes the label text, not the index; the save handler later maps
                // that text back to an index.
                tv_resolution.setText(AppGlobals.resolutionLabels[position]);
            }
        });
        String currentResolution = tv_resolution.getText().toString();
        if (!TextUtils.isEmpty(currentResolution)) {
            // The loop has no break, so if labels repeat, the last match is preselected.
            for (int i = 0; i < AppGlobals.resolutionLabels.length; i++) {
                if (currentResolution.equals(AppGlobals.resolutionLabels[i])) {
                    popup.setSelectedIndex(i);
                }
            }
        }
    }


    @Override
    public void destroy() {

    }

    private void applyRtmpInfo(Camera camera, List<RtmpInfo> sent) {
        // Without a cached list nothing is updated, although the SDK has already returned a
        // result.
        if (camera.getRtmpInfoList() == null) {
            return;
        }
        // Each sent entry overwrites, field by field, the cached entry in the same slot. A sent
        // slot missing from the cache is ignored, so a new entry reaches the cache only if the
        // list already holds an entry for that slot.
        for (RtmpInfo info : sent) {
            for (RtmpInfo cached : camera.getRtmpInfoList()) {
                if (cached.getIdx() == info.getIdx()) {
                    cached.setAudio(info.getAudio());
                    cached.setCode(info.getCode());
                    cached.setName(info.getName());
                    cached.setResolution(info.getResolution());
                    cached.setUrl(info.getUrl());
                }
            }
        }
    }

    public void setLivecameraRtmp(final Camera camera, final List<RtmpInfo> rtmpInfoList) {
        // A null camera returns before any progress is shown, so nothing is sent.
        if (camera == null) {
            return;
        }
        showProgress();
        // The command is addressed by the camera's handler number rather than by the Camera
        // object.
        new EllaRaMethodImpl().setLivecameraRtmp(camera.getHandlerNO(), rtmpInfoList, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // The cache is updated and the screen closed only here; onProgress and onComplete
                // only hide the progress.
                applyRtmpInfo(camera, rtmpInfoList);
                hideProgress("");
                finish();
            }

            @Override
            public void onProgress(Object result, int cmdId) {
                hideProgress("");
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }
        });
    }
}
