package com.zendevo.zendevo.module.live.fragment;

import app.log.LogUtil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.Response;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.VerticalSeekBar;
import com.zendevo.zendevo.entity.Camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import liveview.LiveVideoView2;

/**
 * Light and siren panel of a camera's live view (the camera twin of NVRLightningOperFragment).
 * The fill light and the siren are read from the camera when the panel shows, and each panel is
 * shown only once the camera answers for it. A tap toggles the switch and sends it; the icon
 * follows the camera's answer. Light events that the live view receives are handed in through
 * setLightSwitch and setBrightness.
 */
public class LightningOperFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "LightningOperFragment";
    /** lightType sent with the fill light switch: the white light. */
    private static final int WHITE_LIGHT = 1;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private Camera mCamera;

    ImageView homeWindowAlarm;
    TextView homeAlarmVuelve;
    VerticalSeekBar homeAlarmSeekbar;
    ImageView homeWindowLight;
    TextView homeLightVuelve;
    TextView tv_light_name;
    VerticalSeekBar homeLightSeekbar;
    View ly_siren;
    View ly_light;
    boolean isaLarmSwitch;
    boolean isLightSwitch;
    /** Last brightness the camera reported, -1 until one arrives. */
    private int brightness = -1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_window_alarm:
                isaLarmSwitch = !isaLarmSwitch;
                setSirenConfig();
                break;
            case R.id.home_window_light:
                isLightSwitch = !isLightSwitch;
                setFillLightConfig();
                break;
            case R.id.iv_lighting_close:
                // The live view that shows the panel takes its menu back, as from the PTZ panel.
                ((LiveVideoView2) getActivity()).resetLiveVideoMenuView();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_lightning_oper, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_light_name.setText(R.string.nvr_cmd_warning_light);
        homeLightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isLightSwitch) {
                    homeLightVuelve.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Brightness is only shown as the camera reports it; the bar is not a control here.
        homeLightSeekbar.setEnabled(false);
        homeAlarmSeekbar.setVisibility(View.GONE);
        showLight();
        showSiren();
    }

    /**
     * Only stores the camera. Call updateChildFragmentData afterwards to refresh a fragment that
     * is already shown.
     */
    public void setFragmentData(Camera camera) {
        mCamera = camera;
    }

    /** Light state from a camera event: 1 is on, anything else off. */
    public void setLightSwitch(int whiteLight) {
        isLightSwitch = whiteLight == 1;
        showLight();
    }

    /** Brightness (0–100) from a camera event. */
    public void setBrightness(int value) {
        brightness = value;
        showLight();
    }

    /**
     * Hides both panels, then reads the fill light and the siren; each panel comes back when the
     * camera answers for it.
     */
    public void updateChildFragmentData() {
        if (ly_siren != null) {
            ly_siren.setVisibility(View.GONE);
        }
        if (ly_light != null) {
            ly_light.setVisibility(View.GONE);
        }
        if (mCamera == null) {
            return;
        }
        final int handle = mCamera.getHandlerNO();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response response = new Response();
                final JSONObject light = EllaRaJNI.GetFillLightConfig(handle, response) == 0 ? parse(response) : null;
                response = new Response();
                final JSONObject siren = EllaRaJNI.GetSirenKeyCallConfig(handle, response) == 0 ? parse(response) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (light != null) {
                            isLightSwitch = light.optInt("isEnable", -1) == 1;
                            if (ly_light != null) {
                                ly_light.setVisibility(View.VISIBLE);
                            }
                            showLight();
                        }
                        if (siren != null) {
                            isaLarmSwitch = siren.optInt("isEnable", -1) == 1;
                            if (ly_siren != null) {
                                ly_siren.setVisibility(View.VISIBLE);
                            }
                            showSiren();
                        }
                    }
                });
            }
        });
    }

    private static JSONObject parse(Response response) {
        if (TextUtils.isEmpty(response.resp)) {
            return null;
        }
        try {
            return new JSONObject(response.resp);
        } catch (JSONException e) {
            LogUtil.logError(TAG, "bad reply " + response.resp);
            return null;
        }
    }

    /** Sends isLightSwitch; on a refusal the flag goes back to what the camera still has. */
    private void setFillLightConfig() {
        if (mCamera == null) {
            return;
        }
        final int handle = mCamera.getHandlerNO();
        final boolean wanted = isLightSwitch;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final int ret = EllaRaJNI.SetFillLightConfig(handle, wanted ? 1 : 0, WHITE_LIGHT, new Response());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret != 0) {
                            LogUtil.logError(TAG, "SetFillLightConfig ret=" + ret);
                            isLightSwitch = !wanted;
                        }
                        showLight();
                    }
                });
            }
        });
    }

    /** Sends isaLarmSwitch; on a refusal the flag goes back to what the camera still has. */
    private void setSirenConfig() {
        if (mCamera == null) {
            return;
        }
        final int handle = mCamera.getHandlerNO();
        final boolean wanted = isaLarmSwitch;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final int ret = EllaRaJNI.SetSirenKeyCallConfig(handle, new Response(), wanted ? 1 : 0);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret != 0) {
                            LogUtil.logError(TAG, "SetSirenKeyCallConfig ret=" + ret);
                            isaLarmSwitch = !wanted;
                        }
                        showSiren();
                    }
                });
            }
        });
    }

    private void showLight() {
        if (homeWindowLight == null) {
            return;
        }
        homeWindowLight.setSelected(isLightSwitch);
        if (brightness >= 0) {
            homeLightSeekbar.setProgress(brightness);
        }
        if (!isLightSwitch) {
            homeLightVuelve.setText(R.string.nvr_cmd_Off);
        } else if (brightness >= 0) {
            homeLightVuelve.setText(brightness + "%");
        } else {
            homeLightVuelve.setText(R.string.nvr_cmd_On);
        }
    }

    private void showSiren() {
        if (homeWindowAlarm == null) {
            return;
        }
        homeWindowAlarm.setSelected(isaLarmSwitch);
        homeAlarmVuelve.setText(isaLarmSwitch ? R.string.nvr_cmd_On : R.string.nvr_cmd_Off);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateChildFragmentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
