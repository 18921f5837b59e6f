/*
 * Lets the user draw and aim a line-crossing detection rule over the camera's last cached frame,
 * then stores that rule on the camera. On resume the screen fetches the rule from the device and
 * scales its coordinates from the device's 0–10000 grid into view pixels. It hands the two end
 * points and a direction mode to the drawing view and records that load in mPoint1, mPoint2 and
 * mDrawAL. Save runs the path in reverse: it reads the points and mode back from the view, scales
 * them into the grid-unit int fields and sends them. Back compares the view with the recorded load
 * and offers to save when they differ.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.BitmapUtils;
import app.util.CommonUtils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CrossLineDetectionView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CrossLineDetectConfig;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONObject;

import app.log.LogUtil;

/**
 * Two ways of talking to the device sit side by side. The CGI methods send a query string and
 * parse tagged text replies. The "New" methods pass the camera's handler number and exchange a
 * JSON object or a CrossLineDetectConfig. Resume and save call only the "New" pair.
 */
public class CrossLineDetectionActivity extends BaseActivity {
    /**
     * These package-private fields hold the config as the device sees it, so the loaders, save()
     * and the CGI sender all work on one copy. Start, end and arrow coordinates here are grid
     * units (0–10000), never pixels.
     */
    int isEnable;
    int linkage;
    int snapInterval;
    int sensitivity;
    int triggerInterval;
    /**
     * Direction code in device terms. The row clicks, save() and the JSON loader all translate
     * between it and the view's own modes, which differ: reserve 0, 1 and 2 pair with view modes
     * 2, 1 and 3.
     */
    int reserve;
    int startX;
    int startY;
    int endX;
    int endY;
    /**
     * The arrow fields are filled only by the CGI reply, the defaults loader and save(). The JSON
     * path neither reads them from the reply nor sends them, so after a JSON load they still hold
     * what an earlier step left, or 0 from field initialisation.
     */
    int arrowStartX;
    int arrowStartY;
    int arrowEndX;
    int arrowEndY;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.crossLineView)
    CrossLineDetectionView crossLineView;

    @BindView(R.id.crossingFrom)
    RadioGroup crossingFrom;// 穿越方向
    @BindView(R.id.crossingFromAToB)
    RadioButton crossingFromAToB;// A到B
    @BindView(R.id.crossingFromBToA)
    RadioButton crossingFromBToA;// B到A
    @BindView(R.id.aboveBoth)
    RadioButton aboveBoth;// 双向穿越

    //正向穿越
    @BindView(R.id.tv_crossing_forward)
    TextView tv_crossing_forward;

    @BindView(R.id.ll_crossing_forward)
    LinearLayout ll_crossing_forward;

    @BindView(R.id.iv_crossing_forward)
    ImageView iv_crossing_forward;

    //反向穿越
    @BindView(R.id.tv_crossing_reverse)
    TextView tv_crossing_reverse;

    @BindView(R.id.ll_crossing_reverse)
    LinearLayout ll_crossing_reverse;

    @BindView(R.id.iv_crossing_reverse)
    ImageView iv_crossing_reverse;

    //双向穿越
    @BindView(R.id.tv_crossing_two_way)
    TextView tv_crossing_two_way;

    @BindView(R.id.ll_crossing_two_way)
    LinearLayout ll_crossing_two_way;

    @BindView(R.id.iv_crossing_two_way)
    ImageView iv_crossing_two_way;

    /**
     * Read from the application cache in create(). When it is null, the "New" load and save return
     * at once.
     */
    private Camera currCam;
    private EllaRaMethodImpl _ellaRaMethod;
    /**
     * Direction mode the view was given by the last load (0 none, 1, 2 or 3 as in setDrawAL).
     * onBackPressedCompat compares the view's current mode against it to detect edits.
     */
    private int mDrawAL;
    /*
     * 设备坐标按10000归一化，添加和修改时，需要x*(10000/宽)
     */
    private final double AMBA_BASE_NUM = 10000;
    /**
     * Pixel positions of the two end points from the last load. The loaders give the view fresh
     * Point copies and never hand it these objects, so only a load changes this baseline.
     */
    Point mPoint1 = new Point();
    Point mPoint2 = new Point();

    @Override
    public void create() {
        setContentView(R.layout.activity_crossline_detection);
        // Binding has to follow setContentView so the @BindView fields resolve; initControl then
        // relies on them.
        ButterKnife.bind(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        initControl();
    }

    /**
     * Sets the drawing background to the camera's last cached frame, named from the frame cache
     * directory plus the camera's MAC or UID plus ".jpg". If the file does not exist or decoding
     * returns null, the default camera icon is decoded and shown instead.
     */
    private void getScreenshotPic() {
        String screenshotFileName = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
        Bitmap bitmap = null;
        if (new File(screenshotFileName).exists()) {
            bitmap = BitmapUtils.decodeSampledFile(screenshotFileName, 1);
        }
        if (bitmap != null) {
            crossLineView.setImageBitmap(bitmap);
        } else {
            bitmap= BitmapUtils.decodeResource(this, R.drawable.ipc_default_icon);
            crossLineView.setImageBitmap(bitmap);
        }
    }


    private void initControl() {
        navigateTitle.setText(R.string.advance_alarm_crossLine_detection);
        getScreenshotPic();
        // Checking a button in this group fires this listener, and that includes the setChecked
        // calls in the loaders. It passes the view's mode: A to B gives 2, B to A gives 1, both
        // directions gives 3. Unlike the row clicks, it does not touch reserve.
        crossingFrom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.crossingFromAToB:// A到B
                        crossLineView.setDrawAL(2);
                        break;
                    case R.id.crossingFromBToA:// B到A
                        crossLineView.setDrawAL(1);
                        break;
                    case R.id.aboveBoth:// 双向穿越
                        crossLineView.setDrawAL(3);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void destroy() {

    }

    /**
     * Each crossing row sets the view's mode and reserve together, then highlights only that row.
     * The two codes differ per row: forward gives view 2 and reserve 0, reverse gives 1 and 1,
     * two-way gives 3 and 2.
     */
    @OnClick({R.id.navigate_back, R.id.navigate_save, R.id.ll_crossing_forward, R.id.ll_crossing_reverse,
            R.id.ll_crossing_two_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigate_back:
                onBackPressedCompat();
                break;
            // Save does not check for changes. It sends whatever the view holds unless no
            // direction is chosen.
            case R.id.navigate_save:
                save();
                break;
            case R.id.ll_crossing_forward://正向穿越
                crossLineView.setDrawAL(2);
                reserve = 0;
                setCrossingForwardSelected();
                break;
            case R.id.ll_crossing_reverse://反向穿越
                crossLineView.setDrawAL(1);
                reserve = 1;
                setCrossingReverseSelected();
                break;
            case R.id.ll_crossing_two_way://双向穿越(正向和反向)
                reserve = 2;
                crossLineView.setDrawAL(3);
                setCrossingTwoWaySelected();
                break;
        }
    }

    /**
     * Converts the drawn line into grid units and sends it. Each pixel value is multiplied by
     * 10000 divided by the view size and truncated. For example, on a 1000 by 500 view, p1 (100,
     * 400) becomes startX 1000, startY 8000. p3 becomes the arrow start. The arrow end is then
     * picked from the line's slope and mode before the JSON sender runs.
     */
    private void save() {
        Point p1 = crossLineView.getPoint1();
        Point p2 = crossLineView.getPoint2();
        Point p3 = crossLineView.getPoint3();
        int drawAL = crossLineView.getDrawAL();
        // Mode 0 means no direction was picked. Nothing is sent, and the not-saved message appears
        // only if the popup exists.
        if (drawAL == 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.dw_have_not_savd);
            }
            return;
        }
        // Direction code to reserve, as in the row clicks: 2 gives 0, 1 gives 1, 3 gives 2.
        reserve = drawAL == 2 ? 0 : (drawAL == 1 ? 1 : 2);
        // Pixel-to-grid factor. A width of 1000 gives 10, so pixel x 250 maps to 2500.
        double mscale_x = AMBA_BASE_NUM / crossLineView.getWidth();
        double mscale_y = AMBA_BASE_NUM / crossLineView.getHeight();
        startX = (int) (p1.x * mscale_x);
        startY = (int) (p1.y * mscale_y);
        endX = (int) (p2.x * mscale_x);
        endY = (int) (p2.y * mscale_y);

        arrowStartX = (int) (p3.x * mscale_x);
        arrowStartY = (int) (p3.y * mscale_y);
        /**
         * 1.判断画线向量: startX>endX &&startY<endY ,这时画线向量为一三象限
         * 2.判断两条平行线: startY=endY且startX=endX,这两条平行画线方向向量分别为东西方向
         */
        if ((startX < endX && startY > endY) || (startX > endX && startY < endY)) {
            // For a line whose x and y change in opposite directions, mode 1 aims at (startX,
            // endY) and mode 2 aims at (endX, startY): the other two corners of the box the line
            // spans. For example, start (1000, 8000) and end (6000, 2000) in mode 2 give an arrow
            // end of (6000, 8000). Mode 3 matches no inner test here or below, so the arrow end
            // keeps its earlier value.
            if (drawAL == 1) {
                arrowEndX = startX;
                arrowEndY = endY;
            } else if (drawAL == 2) {
                arrowEndX = endX;
                arrowEndY = startY;
            }
        } else if ((startX < endX && startY < endY) || (startX > endX && startY > endY)) {
            // When x and y change in the same direction the corners swap: mode 1 takes (endX,
            // startY) and mode 2 takes (startX, endY).
            if (drawAL == 1) {
                arrowEndX = endX;
                arrowEndY = startY;
            } else if (drawAL == 2) {
                arrowEndX = startX;
                arrowEndY = endY;
            }
        } else if ((startX == endX) && (startY < endY)) {
            // Vertical line with y increasing: the arrow end keeps the arrow start's y and sits
            // one unit right of the line for mode 1, or one unit left for mode 2. The next branch
            // mirrors this when y decreases.
            if (drawAL == 1) {
                arrowEndX = endX + 1;
                arrowEndY = arrowStartY;
            } else if (drawAL == 2) {
                arrowEndX = startX - 1;
                arrowEndY = arrowStartY;
            }
        } else if ((startX == endX) && (startY > endY)) {
            if (drawAL == 1) {
                arrowEndX = endX - 1;
                arrowEndY = arrowStartY;
            } else if (drawAL == 2) {
                arrowEndX = startX + 1;
                arrowEndY = arrowStartY;
            }
        } else if ((startY == endY) && (startX < endX)) {
            // Horizontal line with x increasing: the arrow end keeps the arrow start's x and sits
            // one unit below the line in y (startY - 1) for mode 1, or one above (endY + 1) for
            // mode 2. The next branch mirrors this when x decreases. A line whose two end points
            // are equal matches no branch.
            if (drawAL == 1) {
                arrowEndX = arrowStartX;
                arrowEndY = startY - 1;
            } else if (drawAL == 2) {
                arrowEndX = arrowStartX;
                arrowEndY = endY + 1;
            }
        } else if ((startY == endY) && (startX > endX)) {
            if (drawAL == 1) {
                arrowEndX = arrowStartX;
                arrowEndY = startY + 1;
            } else if (drawAL == 2) {
                arrowEndX = arrowStartX;
                arrowEndY = endY - 1;
            }
        }
        // Only the end points and reserve reach the device through this sender. The computed arrow
        // fields stay in memory, where the CGI sender could use them.
        setCrossLineDetectConfigNew();
    }


    /**
     * Selects the forward row's layout, icon and label and clears the other two rows. The three
     * helpers differ only in which row they set, so each leaves exactly one row selected.
     */
    private void setCrossingForwardSelected(){
        ll_crossing_forward.setSelected(true);
        ll_crossing_reverse.setSelected(false);
        ll_crossing_two_way.setSelected(false);

        iv_crossing_forward.setSelected(true);
        iv_crossing_reverse.setSelected(false);
        iv_crossing_two_way.setSelected(false);

        tv_crossing_forward.setSelected(true);
        tv_crossing_reverse.setSelected(false);
        tv_crossing_two_way.setSelected(false);
    }

    /**
     * Same pattern as the forward helper, with the reverse row selected.
     */
    private void setCrossingReverseSelected(){
        ll_crossing_reverse.setSelected(true);
        ll_crossing_forward.setSelected(false);
        ll_crossing_two_way.setSelected(false);

        iv_crossing_reverse.setSelected(true);
        iv_crossing_forward.setSelected(false);
        iv_crossing_two_way.setSelected(false);

        tv_crossing_reverse.setSelected(true);
        tv_crossing_forward.setSelected(false);
        tv_crossing_two_way.setSelected(false);
    }

    /**
     * Same pattern again, with the two-way row selected.
     */
    private void setCrossingTwoWaySelected(){
        ll_crossing_two_way.setSelected(true);
        ll_crossing_forward.setSelected(false);
        ll_crossing_reverse.setSelected(false);

        iv_crossing_two_way.setSelected(true);
        iv_crossing_forward.setSelected(false);
        iv_crossing_reverse.setSelected(false);

        tv_crossing_two_way.setSelected(true);
        tv_crossing_forward.setSelected(false);
        tv_crossing_reverse.setSelected(false);
    }

    /**
     * Asks whether to keep edits on back. Save goes through save(), which reads the drawn line
     * before sending. Cancel closes without sending.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.edit_save_dialog);
        dialog.show();
        TextView alertContent = dialog.findViewById(R.id.alert_content);
        alertContent.setText(getString(R.string.j_save));
        TextView saveEdit = dialog.findViewById(R.id.save_edit);
        TextView cancleEdit = dialog.findViewById(R.id.cancle_edit);
        saveEdit.setText(R.string.save);
        cancleEdit.setText(getString(R.string.cancel_edit));
        saveEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save closes the dialog before calling save(). If no direction was chosen, save()
                // shows the not-saved message and the screen stays open.
                dialog.dismiss();
                save();
            }
        });
        cancleEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel calls finish() directly rather than super.onBackPressedCompat(), so the
                // change check is not run a second time.
                finish();
            }
        });
    }

    /**
     * Leaves only when the view's mode and both end points exactly match the last load, compared
     * in pixels. Any difference, even p1 moved by one pixel, opens the save dialog. The arrow
     * start point p3 is not compared.
     */
    @Override
    public void onBackPressedCompat() {
        Point p1 = crossLineView.getPoint1();
        Point p2 = crossLineView.getPoint2();
        int drawAL = crossLineView.getDrawAL();
        if (drawAL != mDrawAL || mPoint1.x != p1.x || mPoint1.y != p1.y || mPoint2.x != p2.x || mPoint2.y != p2.y) {
            showEditSaveDialog();
            return;
        }
        super.onBackPressedCompat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load is posted 500 ms later on the main handler. The reply is scaled by
        // crossLineView's width and height, and a zero size would put both points at 0,0. Each
        // resume fetches again and replaces whatever is drawn.
        AppGlobals.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCrossLineDetectConfigNew();
            }
        }, 500);
    }

    /**
     * 用默认配置初始化越线检测画线
     */
    public void getCrossLineDetectConfig() {
        // Default rule in grid units. Worked through the branches below: the line runs from (1000,
        // 2600) to (6390, 1600), with x rising and y falling, so the first branch applies.
        // arrowEndX 320 equals neither startX nor endX, so mDrawAL stays 0, no radio button is
        // checked and the view gets mode 0.
        isEnable = 0;
        linkage = 140;
        snapInterval = 2;
        sensitivity = 0;
        triggerInterval = 0;
        reserve = 0;
        startX = 1000;
        startY = 2600;
        endX = 6390;
        endY = 1600;
        arrowStartX = 320;
        arrowStartY = 200;
        arrowEndX = 320;
        arrowEndY = 30;
        // Grid-to-pixel factor, the inverse of save(). On a 720-pixel-wide view, startX 1000
        // becomes 72.
        double mscale_x = crossLineView.getWidth() / AMBA_BASE_NUM;
        double mscale_y = crossLineView.getHeight() / AMBA_BASE_NUM;
        LogUtil.logDebug("", "crossLineView.getWidth：" + crossLineView.getWidth() + "  crossLineView.getHeight：" + crossLineView.getHeight());
        mPoint1.x = (int) (startX * mscale_x);
        mPoint1.y = (int) (startY * mscale_y);
        mPoint2.x = (int) (endX * mscale_x);
        mPoint2.y = (int) (endY * mscale_y);
        Point drawPoint1 = new Point(mPoint1.x, mPoint1.y);
        Point drawPoint2 = new Point(mPoint2.x, mPoint2.y);
        crossLineView.setPoint1(drawPoint1);
        crossLineView.setPoint2(drawPoint2);
        // Infers the mode by matching the arrow end against the exact point save() would compute
        // for modes 1 and 2. Any other arrow end leaves 0. The other two loaders repeat this
        // inference.
        mDrawAL = 0;
        if ((startX < endX && startY > endY) || (startX > endX && startY < endY)) {
            if (arrowEndX == startX && arrowEndY == endY) {
                mDrawAL = 1;
            } else if (arrowEndX == endX && arrowEndY == startY) {
                mDrawAL = 2;
            }
        } else if ((startX < endX && startY < endY) || (startX > endX && startY > endY)) {
            if (arrowEndX == endX && arrowEndY == startY) {
                mDrawAL = 1;
            } else if (arrowEndX == startX && arrowEndY == endY) {
                mDrawAL = 2;
            }
        } else if ((startX == endX) && (startY < endY)) {
            if (arrowEndX == endX + 1 && arrowEndY == arrowStartY) {
                mDrawAL = 1;
            } else if (arrowEndX == startX - 1 && arrowEndY == arrowStartY) {
                mDrawAL = 2;
            }
        } else if ((startX == endX) && (startY > endY)) {
            if (arrowEndX == endX - 1 && arrowEndY == arrowStartY) {
                mDrawAL = 1;
            } else if (arrowEndX == startX + 1 && arrowEndY == arrowStartY) {
                mDrawAL = 2;
            }
        } else if ((startY == endY) && (startX < endX)) {
            if (arrowEndX == arrowStartX && arrowEndY == startY - 1) {
                mDrawAL = 1;
            } else if (arrowEndX == arrowStartX && arrowEndY == endY + 1) {
                mDrawAL = 2;
            }
        } else if ((startY == endY) && (startX > endX)) {
            if (arrowEndX == arrowStartX && arrowEndY == startY + 1) {
                mDrawAL = 1;
            } else if (arrowEndX == arrowStartX && arrowEndY == endY - 1) {
                mDrawAL = 2;
            }
        }
        // Only modes 1 and 2 check a radio button, which sets the view's mode through the group
        // listener. The call after this sets the mode again, including 0.
        if (mDrawAL == 1) {
            crossingFromBToA.setChecked(true);
        } else if (mDrawAL == 2) {
            crossingFromAToB.setChecked(true);
        }
        crossLineView.setDrawAL(mDrawAL);
    }

    /**
     * Fetches the rule as JSON over the camera's handler number and returns silently without a
     * cached camera. No progress indicator is shown, and only onResult does any work.
     */
    public void getCrossLineDetectConfigNew() {
        if (currCam == null) {
            return;
        }
        _ellaRaMethod.getCrossLineDetectConfig(currCam.getHandlerNO(),new CommandCallback() {
            @Override
            public void onResult(Object data) {
                try {
                    // The cast happens before any field changes, so a reply that is not a
                    // JSONObject throws here, is caught below and leaves both fields and view
                    // untouched. A missing or null key keeps that field's previous value.
                    JSONObject object = (JSONObject) data;
                    LogUtil.logDebug("", "getCrossLineDetectConfigNew:" + object.toString());
                    if (!object.isNull("x0")) {
                        startX = object.getInt("x0");
                    }
                    if (!object.isNull("y0")) {
                        startY = object.getInt("y0");
                    }
                    if (!object.isNull("x1")) {
                        endX = object.getInt("x1");
                    }
                    if (!object.isNull("y1")) {
                        endY = object.getInt("y1");
                    }
                    if (!object.isNull("direction")) {
                        reserve = object.getInt("direction");
                    }

                    double mscale_x = crossLineView.getWidth() / AMBA_BASE_NUM;
                    double mscale_y = crossLineView.getHeight() / AMBA_BASE_NUM;
                    LogUtil.logDebug("", "crossLineView.getWidth：" + crossLineView.getWidth() + "  crossLineView.getHeight：" + crossLineView.getHeight() + " reserve:" + reserve);
                    mPoint1.x = (int) (startX * mscale_x);
                    mPoint1.y = (int) (startY * mscale_y);
                    mPoint2.x = (int) (endX * mscale_x);
                    mPoint2.y = (int) (endY * mscale_y);
                    Point drawPoint1 = new Point(mPoint1.x, mPoint1.y);
                    Point drawPoint2 = new Point(mPoint2.x, mPoint2.y);
                    crossLineView.setPoint1(drawPoint1);
                    crossLineView.setPoint2(drawPoint2);
                    // The arrow fields used in this inference are not part of the JSON reply. They
                    // hold whatever an earlier save, default load or CGI load stored.
                    mDrawAL = 0;
                    if ((startX < endX && startY > endY) || (startX > endX && startY < endY)) {
                        if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX < endX && startY < endY) || (startX > endX && startY > endY)) {
                        if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX == endX) && (startY < endY)) {
                        if (arrowEndX == endX + 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX - 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX == endX) && (startY > endY)) {
                        if (arrowEndX == endX - 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX + 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;
                        }
                    } else if ((startY == endY) && (startX < endX)) {
                        if (arrowEndX == arrowStartX && arrowEndY == startY - 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY + 1) {
                            mDrawAL = 2;
                        }
                    } else if ((startY == endY) && (startX > endX)) {
                        if (arrowEndX == arrowStartX && arrowEndY == startY + 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY - 1) {
                            mDrawAL = 2;
                        }
                    }
                    if (mDrawAL == 1) {
                        crossingFromBToA.setChecked(true);
                    } else if (mDrawAL == 2) {
                        crossingFromAToB.setChecked(true);
                    }

                    // A reserve of 0, 1 or 2 overrides the inferred mode with view mode 2, 1 or 3
                    // and highlights the matching row. Because mDrawAL is updated too, back
                    // compares against this mode. Any other reserve keeps the inferred mode.
                    if (reserve == 0) {// 0 A->B 1B->A 2双向
                        mDrawAL = 2;
                        setCrossingForwardSelected();
                    } else if (reserve == 1) {
                        mDrawAL = 1;
                        setCrossingReverseSelected();
                    } else if (reserve == 2) {
                        mDrawAL = 3;
                        setCrossingTwoWaySelected();
                    }
                    LogUtil.logDebug("", "crossLineView.getWidth：" + crossLineView.getWidth() + "  crossLineView.getHeight：" + crossLineView.getHeight() + " reserve:" + reserve);
                    // Called last, so the view ends with the reserve-based mode even when a radio
                    // check above first set the inferred one through the listener.
                    crossLineView.setDrawAL(mDrawAL);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Object data, int code) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 通过CGI命令获取越线检测配置
     *
     * @param camera 目标设备
     */
    public void getCrossLineDetectConfig(Camera camera) {
        // A null camera returns before the progress indicator appears. Otherwise the indicator
        // stays until one of the callbacks hides it.
        if (camera == null) {
            return;
        }
        showProgress();
        String cmdString = "cmd=getCrossLineDetectConfig";
        _ellaRaMethod.sendCommand(camera, cmdString, new CommandCallback() {

            @Override
            public void onResult(Object data) {
                // The reply is text with tags. Each value is cut between the first opening tag and
                // the first closing tag, starting at an offset equal to the opening tag's length.
                // For example, "<isEnable>" is 10 characters, hence +10. A field whose tags are
                // absent keeps its value.
                String result = data.toString();
                hideProgress("");
                LogUtil.logError("", "getCrossLineDetectConfig" + result);
                // Non-numeric text between tags makes parseInt throw. The catch ends the method
                // there, so later fields and the view update are skipped.
                try {
                    if (result.contains("<isEnable>") && result.contains("</isEnable>")) {
                        isEnable = Integer.parseInt(result.substring(result.indexOf("<isEnable>") + 10, result.indexOf("</isEnable>")));
                    }
                    if (result.contains("<linkage>") && result.contains("</linkage>")) {
                        linkage = Integer.parseInt(result.substring(result.indexOf("<linkage>") + 9, result.indexOf("</linkage>")));
                    }
                    if (result.contains("<snapInterval>") && result.contains("</snapInterval>")) {
                        snapInterval = Integer.parseInt(result.substring(result.indexOf("<snapInterval>") + 14, result.indexOf("</snapInterval>")));
                    }
                    if (result.contains("<sensitivity>") && result.contains("</sensitivity>")) {
                        sensitivity = Integer.parseInt(result.substring(result.indexOf("<sensitivity>") + 13, result.indexOf("</sensitivity>")));
                    }
                    if (result.contains("<triggerInterval>") && result.contains("</triggerInterval>")) {
                        triggerInterval = Integer.parseInt(result.substring(result.indexOf("<triggerInterval>") + 17, result.indexOf("</triggerInterval>")));
                    }
                    if (result.contains("<reserve>") && result.contains("</reserve>")) {
                        reserve = Integer.parseInt(result.substring(result.indexOf("<reserve>") + 9, result.indexOf("</reserve>")));
                    }

                    if (result.contains("<startX>") && result.contains("</startX>")) {
                        startX = Integer.parseInt(result.substring(result.indexOf("<startX>") + 8, result.indexOf("</startX>")));
                    }
                    if (result.contains("<startY>") && result.contains("</startY>")) {
                        startY = Integer.parseInt(result.substring(result.indexOf("<startY>") + 8, result.indexOf("</startY>")));
                    }
                    if (result.contains("<endX>") && result.contains("</endX>")) {
                        endX = Integer.parseInt(result.substring(result.indexOf("<endX>") + 6, result.indexOf("</endX>")));
                    }
                    if (result.contains("<endY>") && result.contains("</endY>")) {
                        endY = Integer.parseInt(result.substring(result.indexOf("<endY>") + 6, result.indexOf("</endY>")));
                    }

                    if (result.contains("<arrowStartX>") && result.contains("</arrowStartX>")) {
                        arrowStartX = Integer.parseInt(result.substring(result.indexOf("<arrowStartX>") + 13, result.indexOf("</arrowStartX>")));
                    }
                    if (result.contains("<arrowStartY>") && result.contains("</arrowStartY>")) {
                        arrowStartY = Integer.parseInt(result.substring(result.indexOf("<arrowStartY>") + 13, result.indexOf("</arrowStartY>")));
                    }
                    if (result.contains("<arrowEndX>") && result.contains("</arrowEndX>")) {
                        arrowEndX = Integer.parseInt(result.substring(result.indexOf("<arrowEndX>") + 11, result.indexOf("</arrowEndX>")));
                    }

                    if (result.contains("<arrowEndY>") && result.contains("</arrowEndY>")) {
                        arrowEndY = Integer.parseInt(result.substring(result.indexOf("<arrowEndY>") + 11, result.indexOf("</arrowEndY>")));
                    }
                    // From here the steps repeat the defaults loader: scale to pixels, push to the
                    // view, infer the mode from the arrow end and check a radio button. Unlike the
                    // JSON loader, reserve does not override the mode here.
                    double mscale_x = crossLineView.getWidth() / AMBA_BASE_NUM;
                    double mscale_y = crossLineView.getHeight() / AMBA_BASE_NUM;
                    mPoint1.x = (int) (startX * mscale_x);
                    mPoint1.y = (int) (startY * mscale_y);
                    mPoint2.x = (int) (endX * mscale_x);
                    mPoint2.y = (int) (endY * mscale_y);
                    Point drawPoint1 = new Point(mPoint1.x, mPoint1.y);
                    Point drawPoint2 = new Point(mPoint2.x, mPoint2.y);
                    crossLineView.setPoint1(drawPoint1);
                    crossLineView.setPoint2(drawPoint2);
                    mDrawAL = 0;
                    if ((startX < endX && startY > endY) || (startX > endX && startY < endY)) {
                        if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX < endX && startY < endY) || (startX > endX && startY > endY)) {
                        if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX == endX) && (startY < endY)) {
                        if (arrowEndX == endX + 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX - 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX == endX) && (startY > endY)) {
                        if (arrowEndX == endX - 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX + 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;
                        }
                    } else if ((startY == endY) && (startX < endX)) {
                        if (arrowEndX == arrowStartX && arrowEndY == startY - 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY + 1) {
                            mDrawAL = 2;
                        }
                    } else if ((startY == endY) && (startX > endX)) {
                        if (arrowEndX == arrowStartX && arrowEndY == startY + 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY - 1) {
                            mDrawAL = 2;
                        }
                    }
                    if (mDrawAL == 1) {
                        crossingFromBToA.setChecked(true);
                    } else if (mDrawAL == 2) {
                        crossingFromAToB.setChecked(true);
                    }
                    crossLineView.setDrawAL(mDrawAL);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Object data, int code) {
                // onProgress and onComplete both hide the indicator and show the not-saved message
                // when the popup exists.
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.dw_have_not_savd);
                }
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.dw_have_not_savd);
                }
            }
        });
    }

    public void setCrossLineDetectConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        showProgress();
        // Every field goes out in grid units as name=value pairs joined by "&". triggerInterval is
        // sent plus 5, so a stored 0 goes out as 5.
        String cmdString = "cmd=setCrossLineDetectConfig" + "&" +
                "isEnable=" + isEnable + "&" +
                "linkage=" + linkage + "&" +
                "snapInterval=" + snapInterval + "&" +
                "sensitivity=" + sensitivity + "&" +
                "triggerInterval=" + (triggerInterval + 5) + "&" +
                "reserve=" + reserve + "&" +
                "startX=" + startX + "&" +
                "startY=" + startY + "&" +
                "endX=" + endX + "&" +
                "endY=" + endY + "&" +
                "arrowStartX=" + arrowStartX + "&" +
                "arrowStartY=" + arrowStartY + "&" +
                "arrowEndX=" + arrowEndX + "&" +
                "arrowEndY=" + arrowEndY;
        _ellaRaMethod.sendCommand(camera, cmdString, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                hideProgress("");
                String result = data.toString();
                // The screen closes on any result. The reply text is only logged afterwards.
                finish();
                LogUtil.logError("", "setCrossLineDetectConfig" + result);
            }

            @Override
            public void onProgress(Object data, int code) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.dw_have_not_savd);
                }
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.dw_have_not_savd);
                }
            }
        });
    }

    public void setCrossLineDetectConfigNew() {
        if (currCam == null) {
            return;
        }
        // Only the two end points and reserve, as direction, go into the JSON config. The arrow
        // fields are not included.
        CrossLineDetectConfig crossLineDetectConfig = new CrossLineDetectConfig();
        crossLineDetectConfig.setX0(startX);
        crossLineDetectConfig.setY0(startY);
        crossLineDetectConfig.setX1(endX);
        crossLineDetectConfig.setY1(endY);
        crossLineDetectConfig.setDirection(reserve);// 0 A->B 1B->A 2双向
        // The progress indicator is hidden only in onResult, which also closes the screen.
        // onProgress and onComplete here do nothing.
        showProgress();
        LogUtil.logDebug("", "setCrossLineDetectConfigNew crossLineDetectConfig: " + new Gson().toJson(crossLineDetectConfig));
        _ellaRaMethod.setCrossLineDetectConfig(currCam.getHandlerNO(), crossLineDetectConfig, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                hideProgress("");
                finish();
            }

            @Override
            public void onProgress(Object data, int code) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
