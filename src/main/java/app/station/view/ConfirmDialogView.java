/*
 * Callbacks for a confirm dialog: enabling or disabling its add action, confirming, and showing a
 * repeat prompt.
 */
package app.station.view;

public interface ConfirmDialogView {

    void onAddEnable();

    void onAddDisable();

    void onConfirm();

    void showRepeatDialog();
}
