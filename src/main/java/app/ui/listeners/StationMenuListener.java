/*
 * Click handler for the station menu's action button. It sends setSwitch with 1 for the station's
 * SDK handle through the holder's commandSender. It hands itself to ShowStartDialogCallback, which
 * reads the holder, station and dialog fields directly on success.
 */
package app.ui.listeners;

import app.ui.dialog.ConfigurableDialog;

import android.view.View;

import com.zendevo.zendevo.entity.basestation.BaseStation;

class StationMenuListener implements View.OnClickListener {

    final BaseStationViewHolder holder;
    final BaseStation station;
    final ConfigurableDialog dialog;

    StationMenuListener(BaseStationViewHolder holder, BaseStation baseStation, ConfigurableDialog dialog) {
        this.holder = holder;
        this.station = baseStation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.commandSender.setSwitch(station.getSDKHandler(), 1, new ShowStartDialogCallback(StationMenuListener.this));
    }
}
