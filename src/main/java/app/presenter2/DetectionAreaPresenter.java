/*
 * Loads a camera's motion-detection area, turns it into grid or rectangle values for a
 * DetectionAreaCallback view, and saves it back to the camera. loadDetectionConfig fetches product
 * info first when the camera has none, then fetchDetectionConfig requests the motion config, and
 * its onResult runs applyMotionConfig. applyMotionConfig reads the config stored on the camera and
 * chooses between a bitmask grid, shown through showHisiArea, and a rectangle list. The public
 * rows and columns fields are shared state: applyMotionConfig sets them before showHisiArea reads
 * them. setView must run before loadDetectionConfig, and detachView clears the view so later
 * callbacks skip it.
 */
package app.presenter2;

import app.sdk.CameraCallback;
import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;
import app.station.view.DetectionAreaCallback;
import app.util.CommonUtils;

import android.graphics.RectF;

import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.MotionDetectConfig;

public class DetectionAreaPresenter {
    /**
     * Grid width and height used when expanding the bitmask; they are public and overwritten by
     * applyMotionConfig on each load, so they describe the last loaded camera.
     */
    public int columns = 10;
    public int rows = 10;

    private CameraCommands commander;
    private DetectionAreaCallback view;

    public DetectionAreaPresenter() {
        commander = new EllaRaMethodImpl();
    }

    /**
     * Expands one int per row into a 0/1 grid and reports a start cell, its value and a row count
     * to the view. areas must hold at least rows entries, or the row loop indexes past its end.
     */
    private void showHisiArea(int[] areas) {
        if (null == areas) {
            return;
        }

        int[][] temp = new int[rows][columns];

        //每行的位图展开为0/1矩阵
        for (int k = 0; k < rows; k++) {
            // Bits are read low bit first, so bit z of areas[k] becomes column z; for example
            // areas[k] = 6 (binary 110) with 10 columns gives 0,1,1,0,0,0,0,0,0,0.
            int x = areas[k];
            int[] rowOfArray = temp[k];
            for (int z = 0; z < columns; z++) {
                rowOfArray[z] = (x % 2);
                x /= 2;
            }
        }

        // The returned grid replaces the 0/1 grid, and the steps below read only its values.
        temp = CommonUtils.countConsecutiveOnes(temp);

        int maxrow = -1;
        int maxcol = -1;
        int maxcount = 0;

        // Row-major scan for the first positive cell, whose row, column and value become maxrow,
        // maxcol and maxcount. The inner break leaves only the column loop, so the maxrow check is
        // what ends the row loop.
        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < temp[0].length; j++) {
                if (temp[i][j] > 0) {
                    maxrow = i;
                    maxcol = j;
                    maxcount = temp[i][j];
                    break;
                }
            }
            if (-1 != maxrow) {
                break;
            }
        }

        int centerCount = 0;

        // Counts rows from maxrow downward that hold, at or right of maxcol, a nonzero cell of at
        // least maxcount; the break counts each row once, so centerCount never exceeds rows minus
        // maxrow.
        if (-1 != maxrow && -1 != maxcol) {
            for (int i = maxrow; i < temp.length; i++) {
                for (int j = maxcol; j < temp[0].length; j++) {
                    if (temp[i][j] >= maxcount && 0 != temp[i][j]) {
                        centerCount++;
                        break;
                    }
                }
            }
        } else {
            //移动侦测没有区域的情况，默认全为0
            maxcol = 0;
            maxrow = 0;
            centerCount = 0;
        }

        if (null != this.view) {
            view.showHisiDetectionArea(maxcol,
                    maxrow,
                    maxcount,
                    centerCount);
        }
    }

    /**
     * Picks the grid size and display path from the camera's motion config. It ignores the
     * callback result and reads mCamera.getDetectConfig(), so it shows whatever that object holds
     * when onResult runs.
     */
    private void applyMotionConfig(Camera mCamera) {
        if (null == mCamera) {
            return;
        }

        MotionDetectConfig config = mCamera.getDetectConfig().getMotionDetectConfig();

        if (null == config) {
            return;
        }

        if (null != config.area_array) {
            //移动侦测区域
            if (CommonUtils.isIpcUidNumeric(mCamera)) {
                // Device-supplied rows and columns are used only when both are nonzero, otherwise
                // 22 columns by 18 rows; a non-numeric UID always gets 10 by 10. These values must
                // be set before showHisiArea, which sizes its grid from them.
                if (0 != config.rowNumber && 0 != config.colNumber) {
                    this.columns = config.colNumber;
                    this.rows = config.rowNumber;
                } else {
                    //使用默认行和列
                    this.columns = 22;
                    this.rows = 18;
                }
            } else {
                this.columns = 10;
                this.rows = 10;
            }

            //显示海思移动侦测区域
            showHisiArea(config.area_array);
        } else if (null != config.area_object) {
            if (null == this.view) {
                return;
            }
            // Only the rectangle at the first enabled index is shown, and the index goes along
            // with it so the view knows which entry it is.
            int first = CommonUtils.getFirstEnabledAreaIndex(config);
            view.showAmbaDetectionArea(config.area_object[first].x,
                    config.area_object[first].y,
                    config.area_object[first].width,
                    config.area_object[first].height,
                    first);
        }
    }

    public void setView(DetectionAreaCallback view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Shows the loading view at once; the config later reaches the view through
     * fetchDetectionConfig and applyMotionConfig.
     */
    public void loadDetectionConfig(Camera mCamera) {
        if (null == mCamera) {
            return;
        }

        view.showLoadingDataView();

        // Without product info, getProductAllInfo runs first and fetchDetectionConfig starts only
        // from its onResult. Otherwise the fetch starts at once.
        if (null == mCamera.getProductAllInfo()) {
            commander.getProductAllInfo(mCamera, new CameraCallback() {
                @Override
                public void onResult(Object result) {
                    fetchDetectionConfig(mCamera);
                }

                // Both onComplete and onProgress report failure; only onResult leads on to the
                // config fetch.
                @Override
                public void onComplete() {
                    if (null != DetectionAreaPresenter.this.view) {
                        DetectionAreaPresenter.this.view.getDetectionConfigFail();
                    }
                }

                @Override
                public void onProgress(Object msgObj, int what) {
                    if (null != DetectionAreaPresenter.this.view) {
                        DetectionAreaPresenter.this.view.getDetectionConfigFail();
                    }
                }
            });
        } else {
            fetchDetectionConfig(mCamera);
        }
    }

    /**
     * Requests the motion config; onResult applies it, while onComplete and onProgress report
     * failure.
     */
    public void fetchDetectionConfig(Camera mCamera) {
        if (null == mCamera) {
            return;
        }

        commander.getMotionDetectConfig(mCamera, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                applyMotionConfig(mCamera);
            }

            @Override
            public void onComplete() {
                if (null != DetectionAreaPresenter.this.view) {
                    DetectionAreaPresenter.this.view.getDetectionConfigFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (null != DetectionAreaPresenter.this.view) {
                    DetectionAreaPresenter.this.view.getDetectionConfigFail();
                }
            }
        });
    }


    /**
     * Compares the four edges by exact float equality; a null argument gives false.
     */
    public boolean isSameRect(RectF a, RectF b) {
        if (null == a || null == b) {
            return false;
        }

        if (a.top == b.top &&
                a.left == b.left &&
                a.right == b.right &&
                a.bottom == b.bottom) {
            return true;
        }

        return false;
    }

    /**
     * Sends the config currently held by mCamera; onResult reports success, and onComplete and
     * onProgress report failure.
     */
    public void setDetectionArea(Camera mCamera) {
        commander.setMotionDetectConfig(mCamera, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                if (null != DetectionAreaPresenter.this.view) {
                    DetectionAreaPresenter.this.view.setDetectionAreaSucc();
                }
            }

            @Override
            public void onComplete() {
                if (null != DetectionAreaPresenter.this.view) {
                    DetectionAreaPresenter.this.view.setDetectionAreaFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (null != DetectionAreaPresenter.this.view) {
                    DetectionAreaPresenter.this.view.setDetectionAreaFail();
                }
            }
        });
    }
}
