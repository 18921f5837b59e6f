/*
 * A panel that reads and changes a live camera's picture style and five image-colour settings:
 * hue, brightness, contrast, saturation and sharpness. setFragmentData must supply the camera
 * first, because every camera call returns early while play_camera is null. onActivityCreated
 * builds four style rows and wires five seek bars. Releasing a bar sends its value with a type
 * code through EllaRaMethodImpl. onResume asks the camera for its style, and style 0 also triggers
 * a colour query whose JSON result moves the bars. SetEventUI applies the same keys, plus "style",
 * from a JSON string. Views are bound in onCreateView and unbound in onDestroy, after which the
 * null checks keep late callbacks from touching views.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.ui.CommentCheckAdapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import java.util.ArrayList;

import org.json.JSONObject;

import liveview.LiveVideoView2;

public class LiveVideoGraphicsSetingFragment extends BaseFragment implements
        View.OnClickListener {
    private final static String TAG = "PtzOperFragment";
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.sb_brightness)
    SeekBar sb_brightness;
    @BindView(R.id.sb_contrast)
    SeekBar sb_contrast;
    @BindView(R.id.sb_hue)
    SeekBar sb_hue;
    @BindView(R.id.sb_saturation)
    SeekBar sb_saturation;
    @BindView(R.id.sb_sharpness)
    SeekBar sb_sharpness;
    @BindView(R.id.tvlayout_brightness_value)
    SeekbarTextView tvlayout_brightness_value;
    @BindView(R.id.tvlayout_hue_value)
    SeekbarTextView tvlayout_hue_value;
    @BindView(R.id.tvlayout_sharpness_value)
    SeekbarTextView tvlayout_sharpness_value;
    @BindView(R.id.tvlayout_saturation_value)
    SeekbarTextView tvlayout_saturation_value;
    @BindView(R.id.tvlayout_contrast_value)
    SeekbarTextView tvlayout_contrast_value;
    @BindView(R.id.ly_customize)
    View ly_customize;


    /**
     * Rows shown in the style list. Each row's object is the style code that a tap sends to the
     * camera.
     */
    private ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();
    CommentCheckAdapter adapter;
    private Unbinder unbinder;

    /**
     * Null until setFragmentData is called. Every method that talks to the camera returns early on
     * null.
     */
    private Camera play_camera;
    /**
     * Created in initControl, so the camera methods rely on onActivityCreated having run first;
     * onResume satisfies this by coming later in the lifecycle.
     */
    private EllaRaMethodImpl _ellaRaMethod;

    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();
        // Clearing first keeps the list at four rows if initControl runs again.
        list.clear();
        CommentInfo item1 = new CommentInfo();
        //影像风格
        item1.setName(getString(R.string.device_image_style));
        // The style codes are 1, 2, 3 and 0 in list order, and setstyleUI shows the custom panel
        // only for 0.
        item1.setObject(1);
        list.add(item1);

        CommentInfo item2 = new CommentInfo();
        item2.setName(getString(R.string.device_style_customize));
        item2.setObject(2);
        list.add(item2);

        CommentInfo item3 = new CommentInfo();
        item3.setName(getString(R.string.device_style_vivid));
        item3.setObject(3);
        list.add(item3);

        CommentInfo item4 = new CommentInfo();
        item4.setName(getString(R.string.device_style_standard));
        item4.setObject(0);
        list.add(item4);

        adapter = new CommentCheckAdapter(getContext(), list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into list, the same list the adapter was
                // given. Tapping the fourth row sends style 0. The selection and panel update only
                // when the camera answers, in setLiveCameraPictureStyle's callback.
                int style = (int) list.get(position).getObject();
                setLiveCameraPictureStyle(play_camera,style);
            }
        });

        //色调
        sb_hue.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));

        // onProgressChanged fires for both user drags and setProgress calls from camera JSON, so
        // the label follows either source. Only onStopTrackingTouch sends to the camera, so values
        // loaded from the camera are not echoed back.
        sb_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvlayout_hue_value.setVisibility(View.VISIBLE);
                tvlayout_hue_value.setProgressText(i, i +"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (play_camera != null) {
                    // Sends once per release with the final position, using type code 1 for hue.
                    setLiveCameraImageColor(play_camera, 1, sb_hue.getProgress());
                }
            }
        });

        //明度
        sb_brightness.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvlayout_brightness_value.setVisibility(View.VISIBLE);
                tvlayout_brightness_value.setProgressText(i, i +"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (play_camera != null) {
                    // Type code 2 for brightness.
                    setLiveCameraImageColor(play_camera, 2, sb_brightness.getProgress());
                }
            }
        });

        //对比度
        sb_contrast.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        sb_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvlayout_contrast_value.setVisibility(View.VISIBLE);
                tvlayout_contrast_value.setProgressText(i, i +"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (play_camera != null) {
                    // Type code 4 for contrast.
                    setLiveCameraImageColor(play_camera, 4, sb_contrast.getProgress());
                }
            }
        });

        //清晰度
        sb_sharpness.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        sb_sharpness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvlayout_sharpness_value.setVisibility(View.VISIBLE);
                tvlayout_sharpness_value.setProgressText(i, i +"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (play_camera != null) {
                    // Type code 16 for sharpness.
                    setLiveCameraImageColor(play_camera, 16, sb_sharpness.getProgress());
                }
            }
        });

        //饱和度
        sb_saturation.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvlayout_saturation_value.setVisibility(View.VISIBLE);
                tvlayout_saturation_value.setProgressText(i, i +"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (play_camera != null) {
                    // Type code 8 for saturation.
                    setLiveCameraImageColor(play_camera, 8, sb_saturation.getProgress());
                }
            }
        });
    }

    /**
     * Marks the matching style row and toggles the custom-colour panel. Style 0 shows ly_customize
     * and any other value hides it, so style 3 gives GONE. The null checks cover calls that arrive
     * before binding or after unbind.
     */
    private void setstyleUI(int style) {
        if (adapter != null) {
            adapter.selectByValue(style);
        }
        if(ly_customize != null){
            if (style == 0) {
                ly_customize.setVisibility(View.VISIBLE);
            } else {
                ly_customize.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the camera asynchronously for its current colour values. The result is cast to
     * JSONObject and handed to LiveCameraImageColorUI.
     */
    public void getLiveCameraImageColor(final Camera camera) {
        if (camera == null) {
            return;
        }
        _ellaRaMethod.getLiveCameraImageColor(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onResult(Object object) {
                JSONObject json = (JSONObject) object;
                LiveCameraImageColorUI(json);
            }
            @Override
            public void onProgress(Object progressObj, int progress) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each of the five keys is applied only if it is present and not JSON null, so missing keys
     * leave their bar unchanged. SeekBar.setProgress clamps to the bar's range. A getInt failure
     * jumps to the catch and skips the remaining keys; with a non-numeric "contrast", for example,
     * hue, saturation and sharpness stay as they were.
     */
    public void LiveCameraImageColorUI(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            if (!json.isNull("brightness")) {
                int brightness = json.getInt("brightness");
                if (sb_brightness != null) {
                    sb_brightness.setProgress(brightness);
                }
            }

            if (!json.isNull("contrast")) {
                int contrast = json.getInt("contrast");
                if (sb_contrast != null) {
                    sb_contrast.setProgress(contrast);
                }
            }

            if (!json.isNull("hue")) {
                int hue = json.getInt("hue");
                if (sb_hue != null) {
                    sb_hue.setProgress(hue);
                }
            }

            if (!json.isNull("saturation")) {
                int saturation = json.getInt("saturation");
                if (sb_saturation != null) {
                    sb_saturation.setProgress(saturation);
                }
            }

            if (!json.isNull("sharpness")) {
                int sharpness = json.getInt("sharpness");
                if (sb_sharpness != null) {
                    sb_sharpness.setProgress(sharpness);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Parses a property string and applies "style" and the five colour keys. For
     * {"style":0,"hue":40} it shows the custom panel and sets the hue bar to 40. Unlike
     * getLiveCameraPictureStyle, style 0 here does not start a colour query. Malformed JSON is
     * caught and nothing is applied.
     */
    public void SetEventUI(String property) {
        try {
            JSONObject jsonMessage = new JSONObject(property);
            if (!jsonMessage.isNull("style")) {
                int style = jsonMessage.getInt("style");
                setstyleUI(style);
            }
            if (!jsonMessage.isNull("brightness")) {
                int brightness = jsonMessage.getInt("brightness");
                if (sb_brightness != null) {
                    sb_brightness.setProgress(brightness);
                }
            }

            if (!jsonMessage.isNull("contrast")) {
                int contrast = jsonMessage.getInt("contrast");
                if (sb_contrast != null) {
                    sb_contrast.setProgress(contrast);
                }
            }

            if (!jsonMessage.isNull("hue")) {
                int hue = jsonMessage.getInt("hue");
                if (sb_hue != null) {
                    sb_hue.setProgress(hue);
                }
            }

            if (!jsonMessage.isNull("saturation")) {
                int saturation = jsonMessage.getInt("saturation");
                if (sb_saturation != null) {
                    sb_saturation.setProgress(saturation);
                }
            }

            if (!jsonMessage.isNull("sharpness")) {
                int sharpness = jsonMessage.getInt("sharpness");
                if (sb_sharpness != null) {
                    sb_sharpness.setProgress(sharpness);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * par is final so the callback can use it. On success the UI shows the requested style, not
     * anything read from the callback's object.
     */
    public void setLiveCameraPictureStyle(Camera camera,final int par) {
        if (camera == null) {
            return;
        }
        _ellaRaMethod.setLiveCameraPictureStyle(camera.getHandlerNO(), par, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                setstyleUI(par);
            }
            @Override
            public void onProgress(Object progressObj, int progress) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The result is unboxed straight to int. Style 0 also fetches colour values for play_camera,
     * since that is the style under which setstyleUI shows the colour panel.
     */
    public void getLiveCameraPictureStyle(Camera camera) {
        if (camera == null) {
            return;
        }
        _ellaRaMethod.getLiveCameraPictureStyle(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onResult(Object object) {
                int style = (int)object;
                if (style == 0) {
                    getLiveCameraImageColor(play_camera);
                }
                setstyleUI(style);
            }
            @Override
            public void onProgress(Object progressObj, int progress) {
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Runs after onCreateView, so the bound list and seek bars exist when initControl wires them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initControl();
    }

    @Override
    @OnClick(R.id.iv_ptz_close)
    public void onClick(View v) {
        // Bound by the @OnClick annotation, which makes the close button the only id handled.
        // Other ids fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_ptz_close:
                // getContext() is null once the fragment is detached, which the check covers. The
                // host is a live view that takes its menu back (IVYLiveVideoActivity or
                // BinocularLiveVideoActivity).
                LiveVideoView2 myactivity = (LiveVideoView2) this.getContext();
                if(myactivity != null) {
                    myactivity.resetLiveVideoMenuView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.live_video_graphics_seting_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * unbinder is null if onCreateView never ran. Unbinding nulls the view fields, which the null
     * checks in the UI methods rely on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Re-reads the style on every resume, so the panel reflects changes made while the fragment
     * was paused. Nothing is sent if no camera was set.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLiveCameraPictureStyle(play_camera);
    }

    /**
     * Must be called before onResume for the initial style query to reach the camera.
     */
    public void setFragmentData(Camera camera) {
        play_camera = camera;
    }

    // type: 1 hue, 2 brightness, 4 contrast, 8 saturation, 16 sharpness
    public void setLiveCameraImageColor(Camera camera, int type, int par) {
        // The results are ignored because the bar already shows the value being sent.
        if (camera == null) {
            return;
        }
        _ellaRaMethod.setLiveCameraImageColor(camera.getHandlerNO(), type, par, new CommandCallback() {
            @Override
            public void onResult(Object object) {
            }
            @Override
            public void onProgress(Object progressObj, int progress) {
            }
            @Override
            public void onComplete() {

            }
        });
    }
}
