/*
 * Handles the station menu's switch-on result. On success it dismisses the menu, marks the
 * holder's selectButton selected and opens the holder's start dialog. Failure and error do
 * nothing, so the menu stays open.
 */
package app.ui.listeners;

import app.sdk.NvrCallback;

class ShowStartDialogCallback implements NvrCallback {
    final StationMenuListener listener;

    ShowStartDialogCallback(StationMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object runtimeData) {
        listener.dialog.dismiss();
        listener.holder.selectButton.setSelected(true);

        listener.holder.showStartDialog(listener.station);
    }

    @Override
    public void onFailure(Object runtimeData, int errcode) {
    }

    @Override
    public void onError(Object runtimeData, int errcode) {
    }
}
