/*
 * Has the same detection-area callbacks as DetectionAreaCallback plus one method for four
 * red-blue-light area values. The two interfaces share no supertype, so implementing one does not
 * satisfy the other.
 */
package app.station.view;

public interface DetectionAreaView {
    void showAmbaDetectionArea(int area1, int area2, int area3, int area4, int area5);

    void showHisiDetectionArea(int area1, int area2, int area3, int area4);

    void setDetectionAreaSucc();

    void setDetectionAreaFail();

    void getDetectionConfigFail();

    void showLoadingDataView();

    void showRedBlueLightsArea(int area1, int area2, int area3, int area4);
}
