/*
 * Logs in to a base station on a background thread and reports through the callback whether it
 * answered.
 */
package app.task;

import android.os.AsyncTask;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import app.compensation.DeviceCompensation;
import app.sdk.NvrMethodImpl;

public class StationLoginTask extends AsyncTask<BaseStation, Void, Boolean> {

    private BaseStation station;
    private TaskCallback callback;
    
    public StationLoginTask(BaseStation station, TaskCallback callback) {
        this.station = station;
        this.callback = callback;
    }
    
    @Override
    protected Boolean doInBackground(BaseStation... params) {
        // onTaskStarted is called on the worker thread, and the params are ignored in favour of
        // the constructor's station.
        if (callback != null) {
            callback.onTaskStarted();
        }
        
        // login station first
        int result = station.login();
        // Code 0 runs compensation with a new NvrMethodImpl. Codes 3, 7 and 8 still report true
        // but log the station out first. Every other code gives false.
        switch (result) {
        case 0:
            DeviceCompensation.compensateBaseStation(station, new NvrMethodImpl());
            return Boolean.TRUE;
        case 3:
        case 7:
        case 8:
            station.logout();
            return Boolean.TRUE;
        default:
            return Boolean.FALSE;    
        }
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onTaskResult(result);
        }
    }
    
    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onTaskCancelled();
        }
        super.onCancelled();
    }

}
