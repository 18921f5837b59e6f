/*
 * Logs in to an NVR on a background thread, runs compensation on success, and reports through the
 * callback whether the NVR is reachable.
 */
package app.task;

import app.compensation.DeviceCompensation;
import app.util.CommonUtils;

import android.os.AsyncTask;

import com.zendevo.zendevo.entity.nvr.NVR;

public class NvrLoginTask extends AsyncTask<NVR, Void, Boolean> {

    private NVR nvr;
    /**
     * This stays 0 when the two-argument constructor is used, so per-channel compensation then
     * targets channel 0.
     */
    private int channel;
    private TaskCallback callback;
    
    public NvrLoginTask(NVR nvr, TaskCallback callback) {
        this.nvr = nvr;
        this.callback = callback;
    }
    public NvrLoginTask(NVR nvr, int channel, TaskCallback callback) {
        this.nvr = nvr;
        this.channel = channel;
        this.callback = callback;
    }
    
    @Override
    protected Boolean doInBackground(NVR... params) {
        return loginNvr(params);
    }
    
    /**
     * The varargs are ignored and the NVR from the constructor is used.
     */
    protected Boolean loginNvr(NVR... params) {
        if (callback != null) {
            callback.onTaskStarted();
        }
        
        // login first
        int result = nvr.login();
        // Code 0 compensates one channel for a valid cloud uid and the whole NVR otherwise; code 3
        // counts as success without compensation; any other code gives false.
        switch (result) {
        case 0:
            if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                DeviceCompensation.compensateNvrChannel(nvr, channel);
            } else {
                DeviceCompensation.compensateNvr(nvr);
            }
            return Boolean.TRUE;
        case 3:
            return Boolean.TRUE;
        default:
        }
        return Boolean.FALSE;
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }
    
    protected void deliverResult(Boolean result) {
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
