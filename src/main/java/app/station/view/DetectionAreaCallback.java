/*
 * Receives detection-area results in two layouts: the Amba variant takes five area values and the
 * Hisi variant takes four. It also gets set results, a read failure and a loading-state notice.
 */
package app.station.view;

public interface DetectionAreaCallback {
    void showAmbaDetectionArea(int area1, int area2, int area3, int area4, int area5);

    void showHisiDetectionArea(int area1, int area2, int area3, int area4);

    void setDetectionAreaSucc();

    void setDetectionAreaFail();

    void getDetectionConfigFail();

    void showLoadingDataView();
}
