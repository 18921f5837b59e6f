/*
 * Fetches a camera's motion-detection configuration through CameraCommands, turns it into the
 * rectangle arguments DetectionAreaView draws, and saves an edited area back.
 * requestDetectionConfig first loads product info if the camera has none, then loadDetectionConfig
 * fetches the config and applyDetectionConfig reads it back from the Camera object. Grid-style
 * areas arrive as one integer per row whose bits mark cells; these are unpacked into a gridRows by
 * gridCols 0/1 grid, passed through CommonUtils.countConsecutiveOnes, and the first non-zero cell
 * plus a row count become the view's rectangle. Rectangle-style areas are forwarded directly, and
 * red-blue light areas use the same bit decoding on a fixed 10 by 10 grid.
 */
package app.presenter2;

import app.sdk.CameraCallback;
import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;
import app.station.view.DetectionAreaView;
import app.util.CommonUtils;

import android.graphics.RectF;

import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.MotionDetectConfig;

public class DetectionAreaPresenter2 {

    private DetectionAreaView view;
    /**
     * Grid size used to unpack area_array; applyDetectionConfig sets both before each decode, from
     * the config's row and column numbers, to 18 rows by 22 columns, or to 10 by 10.
     */
    public int gridRows=10;
    public int gridCols=10;

    private CameraCommands service;

    public DetectionAreaPresenter2() {
        service = new EllaRaMethodImpl();
    }

    //显示海思(Hisi)
    private void showHisiDetectionArea(int[] area_array) {
        if (area_array == null) {
            return;
        }
        // area_array needs at least gridRows entries. Cell j of row i is bit j of area_array[i],
        // least significant bit first: 6 (binary 110) gives 0,1,1,0,... so cells 1 and 2 are set.
        int[][] region = new int[gridRows][gridCols];
        int areaInt;
        for (int i = 0; i < gridRows; i++) {
            areaInt = area_array[i];
            for (int j = 0; j < gridCols; j++) {
                // Bits above gridCols are never read.
                region[i][j] = areaInt % 2;
                areaInt /= 2;
            }
        }
        int[][] countRegion = CommonUtils.countConsecutiveOnes(region);
        int mMaxLeft = -1;
        int mMaxTop = -1;
        int minRegion = 0;
        // Row-major scan that stops at the first positive count: its row index goes into mMaxLeft,
        // its column into mMaxTop and its value into minRegion.
        for (int i = 0; i < countRegion.length; i++) {
            for (int j = 0; j < countRegion[0].length; j++) {
                int temp = countRegion[i][j];
                if (temp > 0) {
                    mMaxTop = j;
                    mMaxLeft = i;
                    minRegion = temp;
                    break;
                }
            }
            if (-1 != mMaxLeft) {
                break;
            }
        }
        // height counts the rows from mMaxLeft down that hold, at or right of column mMaxTop, a
        // count of at least minRegion; each row adds one at most.
        int height = 0;
        if (-1 != mMaxLeft && -1 != mMaxTop) {
            for (int i = mMaxLeft; i < countRegion.length; i++) {
                for (int j = mMaxTop; j < countRegion[0].length; j++) {
                    int temp = countRegion[i][j];
                    if (temp >= minRegion && temp != 0) {
                        height++;
                        break;
                    }
                }
            }
        } else {
            // With no set cell, the view gets zeros for position, width and height.
            mMaxTop = 0;
            mMaxLeft = 0;
        }
        if (null != view) {
            view.showHisiDetectionArea(mMaxTop, mMaxLeft, minRegion, height);
        }
    }

    //显示红蓝灯
    private void showRedBlueLightsArea(int[] lightsAlarm) {
        if (lightsAlarm == null)
            return;

        // Always decoded as 10 by 10, whatever gridRows and gridCols hold.
        int[][] redBlueLights = new int[10][10];
        int areaInt;
        for (int i = 0; i < 10; i++) {
            areaInt = lightsAlarm[i];
            for (int j = 0; j < 10; j++) {
                redBlueLights[i][j] = areaInt % 2;
                areaInt /= 2;
            }
        }
        int[][] countRegion = CommonUtils.countConsecutiveOnes(redBlueLights);
        int mMaxLeft = -1;
        int mMaxTop = -1;
        // 找到最大连续1的区域
        int minRegion = 0;
        for (int i = 0; i < countRegion.length; i++) { // 值越大，连续的1的最大长度越大
            for (int j = 0; j < countRegion[0].length; j++) {

                int temp = countRegion[i][j];
                if (temp > 0) {
                    mMaxTop = j;
                    mMaxLeft = i;
                    minRegion = temp;
                    break;
                }
            }
            if (-1 != mMaxLeft) {
                break;
            }
        }
        int height = 0;
        if (-1 != mMaxLeft && -1 != mMaxTop) {
            for (int i = mMaxLeft; i < countRegion.length; i++) {
                for (int j = mMaxTop; j < countRegion[0].length; j++) {
                    int temp = countRegion[i][j];
                    if (temp >= minRegion && temp != 0) {
                        height++;
                        break;
                    }
                }
            }
        } else {
            mMaxTop = 0;
            mMaxLeft = 0;
        }
        if (null != view) {
            view.showRedBlueLightsArea(mMaxTop, mMaxLeft, minRegion, height);
        }
    }

    //显示存储的移动侦测信息
    private void applyDetectionConfig(Camera mCamera) {
        if (mCamera==null){
            return;
        }
        MotionDetectConfig detectConfig = mCamera.getDetectConfig().getMotionDetectConfig();
        if(detectConfig==null){
            return;
        }
        if (detectConfig.area_array != null) {
            // For cameras that CommonUtils.isIpcUidNumeric accepts, the grid size comes from the
            // config, or 18 rows by 22 columns when either number is 0; all others use 10 by 10.
            if (CommonUtils.isIpcUidNumeric(mCamera)) {
                if (detectConfig.rowNumber != 0 && detectConfig.colNumber != 0) {
                    gridCols = detectConfig.colNumber;
                    gridRows = detectConfig.rowNumber;
                } else {
                    gridCols = 22;
                    gridRows = 18;
                }
            } else {
                gridCols = 10;
                gridRows = 10;
            }
            showHisiDetectionArea(detectConfig.area_array);
        } else if(detectConfig.area_object!=null){
            if(view!=null){
                // Index of the enabled area chosen by CommonUtils; that area's x, y, width and
                // height go to the view together with the index.
                int firstEnabledAreaIndex = CommonUtils.getFirstEnabledAreaIndex(detectConfig);
                view.showAmbaDetectionArea(detectConfig.area_object[firstEnabledAreaIndex].x,detectConfig.area_object[firstEnabledAreaIndex].y,
                        detectConfig.area_object[firstEnabledAreaIndex].width,detectConfig.area_object[firstEnabledAreaIndex].height,firstEnabledAreaIndex);
            }
        }
        // Checked separately from the detection area, so one config can show both a detection area
        // and a light-alarm area.
        if (detectConfig.redBlueLightsFlashingAlarmArea != null) {
            showRedBlueLightsArea(detectConfig.redBlueLightsFlashingAlarmArea);
        }
    }
    public void setView(DetectionAreaView view) {
        this.view = view;
    }

    public void clearView() {
        view = null;
    }

    /**
     * 获取移动侦测配置
     */
    public void requestDetectionConfig(final Camera mCamera){
        if(mCamera==null){
            return;
        }
        // Shows loading before any request starts; the view is used here without a null check.
        view.showLoadingDataView();
        // Product info is fetched only when the camera lacks it, and the config is loaded from the
        // success callback.
        if(mCamera.getProductAllInfo()==null){
            service.getProductAllInfo(mCamera, new CameraCallback() {

                @Override
                public void onResult(Object Result) {
                    loadDetectionConfig(mCamera);
                }

                @Override
                public void onComplete() {
                    //获取移动侦测配置失败
                    if(view!=null){
                        view.getDetectionConfigFail();
                    }
                }

                // A progress callback is reported to the view as a failure, the same as
                // onComplete.
                @Override
                public void onProgress(Object data, int progress) {
                    //获取移动侦测配置失败
                    if(view!=null){
                        view.getDetectionConfigFail();
                    }
                }
            });
        }else{
            loadDetectionConfig(mCamera);
        }
    }

    public void loadDetectionConfig(final Camera mCamera) {
        if(mCamera==null){
            return;
        }
        service.getMotionDetectConfig(mCamera, new CameraCallback() {

            @Override
            public void onResult(Object Result) {
                // The result object is not read; applyDetectionConfig takes the config from
                // mCamera.
                applyDetectionConfig(mCamera);
            }

            @Override
            public void onComplete() {
                //获取移动侦测配置失败
                if(view!=null){
                    view.getDetectionConfigFail();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //获取移动侦测配置失败
                if(view!=null){
                    view.getDetectionConfigFail();
                }
            }
        });
    }

    /**
     * True only when both rectangles are non-null and all four edges match exactly as floats.
     */
    public boolean isSameRect(RectF l_producRectF, RectF rectF) {
        if(l_producRectF!=null&&rectF!=null)
        {
            if(l_producRectF.top==rectF.top && l_producRectF.left==rectF.left &&l_producRectF.right==rectF.right &&l_producRectF.bottom==rectF.bottom)
            {
                return true;
            }
        }
        return false;

    }

    public void setDetectionArea(Camera mCamera) {
        // Sends whatever detection config mCamera holds at the time of the call; the result goes
        // to the view's set success or fail methods.
        service.setMotionDetectConfig(mCamera, new CameraCallback() {
            @Override
            public void onResult(Object o) {
                if(view!=null){
                    view.setDetectionAreaSucc();
                }
            }

            @Override
            public void onComplete() {
                //设置移动侦测区域失败
                if(view!=null){
                    view.setDetectionAreaFail();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //设置移动侦测区域失败
                if(view!=null){
                    view.setDetectionAreaFail();
                }
            }
        });
    }

}
