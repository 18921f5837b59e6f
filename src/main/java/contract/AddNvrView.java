package contract;

/**
 * What AddNvrPresenter and AddNvrPresenter2 report to the screen that adds an NVR.
 */
public interface AddNvrView {
    void setAddingUI(int progress, int describeId);

    void showAddFailUI(int result);

    void addToServerSuccess();
}
