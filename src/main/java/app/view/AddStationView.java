package app.view;

/**
 * What AddBaseStationPresenter reports to the screen that adds a base station.
 */
public interface AddStationView {
    void setAddingUI(int progress, int describeId);

    void showAddFailUI(int result);

    void showAddSuccessUI();

    void addToServerSuccess();
}
