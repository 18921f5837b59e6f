/*
 * Lazily created singleton that runs one countdown at a time, ticking once per second. startTimer
 * replaces any running Timer and CountDownTask and records the listener. The task ticks on its own
 * timer thread and, at zero, calls stopTimer back on this singleton. Both stop methods report
 * onFinished with continueFlag only while a task exists, so repeated stops notify once.
 */
package app.countdown;

import java.util.Timer;

import static app.log.LogUtil.logDebug;

public class CountDownManager {
    private static CountDownManager instance;
    private CountDownListener listener=null;
    boolean continueFlag=false;
    private Timer timer = null;
    public CountDownTask timerTask  = null;
    private CountDownManager(){
    }

    public static CountDownManager getInstance(){
        if (instance == null){
            instance = new CountDownManager();
        }
        return instance;
    }
    public boolean getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(boolean isContinue) {
        this.continueFlag =isContinue;
    }

    public synchronized void setListener(CountDownListener listener) {
        this.listener=listener;
    }
    /**
     * Cancels the previous task and timer before scheduling, so only one countdown runs. The new
     * task fires at once and then every 1000 ms, and continueFlag is cleared.
     */
    public synchronized void startTimer(CountDownListener listener) {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("TimeCountDown");
        timerTask = new CountDownTask(listener);
        this.listener=listener;
        setContinueFlag(false);
        timer.schedule(timerTask , 0, 1000);
        logDebug("", "startTimerTask  "+continueFlag+" timerTask="+(timerTask==null));
    }

    /**
     * Also called from CountDownTask at zero; being synchronized, it cannot interleave with a
     * start or another stop.
     */
    public synchronized void stopTimer() {

        if (timerTask != null) {
            if (listener != null) {

                logDebug("", "stopTimerTask isContinue= 1  "+continueFlag+" timerTask="+(timerTask==null));
                listener.onFinished(continueFlag);
            }
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer=null;
        }
    }

    /**
     * The flag is stored before onFinished so the listener receives it.
     */
    public synchronized void stopWithContinueFlag(boolean continueFlag) {
        this.setContinueFlag(continueFlag);
        if (timerTask != null) {
            if (listener != null) {
                listener.onFinished(this.getContinueFlag());
            }
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer=null;
        }
    }
}
