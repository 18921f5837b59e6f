/*
 * Receives the product presenter's loading, failure and success states, and onDataChange after the
 * selection changes.
 */
package app.cloud.view;

import java.util.ArrayList;

public interface CloudProductView {

    void showLoadingUI();

    void showLoadFailUI();

    void showLoadSuccUI(ArrayList groups);

    void onDataChange();

}
