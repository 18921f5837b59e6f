/*
 * Runs one of three Wi-Fi provisioning managers inside a started Android service, handing it the
 * device UID, SSID and password taken from the start intent. onStartCommand reads the extras and
 * picks the manager from the UID character at index 20. Each start method stops any earlier
 * instance of the same kind before creating a new one. A receiver registered in onCreate listens
 * for the stop action; it stops and clears every active manager and then stops the service.
 * onDestroy unregisters that receiver and stops whichever managers are still non-null.
 */
package com.zendevo.zendevo.module.add.service;

import addcamera.CooeeEZlinkManager;
import addcamera.ElianPresenter;
import addcamera.MtkEZlinkManager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.log.LogUtil;

public class EZLinkService extends Service
{

    private MyBroadcastReceiver receiver;
    
    private final String TAG = "EZLinkService";
    
    /**
     * A broadcast with this action makes the inner receiver stop all provisioning and shut the
     * service down.
     */
    public static String actionStop = "ezlink.service.action.stop";

    private MtkEZlinkManager ezlinkLink;
    private CooeeEZlinkManager cooeeLink;
    private ElianPresenter elianLink;
    /**
     * Holds -1 when the start intent carries no encryption type. Only the MTK and Elian managers
     * receive this value; the Cooee manager does not.
     */
    private byte encryptType;
    private String uid;
    private String wifiSsid;
    private String wifiPwd;

    /**
     * All three managers start as null. The start methods, the receiver and onDestroy all treat
     * null as "not running".
     */
    public EZLinkService()
    {
        encryptType = -1;
        cooeeLink = null;
        ezlinkLink = null;
        elianLink = null; 
    }
    
    /**
     * Replaces any running Cooee manager, so at most one of this kind is active. The uid, SSID and
     * password fields must already be set, which onStartCommand does before dispatching here.
     */
    private void startCooeeConn()
    {
        if (cooeeLink != null) {
            cooeeLink.stop();
        }
        cooeeLink = new CooeeEZlinkManager(this, null);
        cooeeLink.setWifiInfo(uid,wifiSsid, wifiPwd);
        cooeeLink.start();
    }
    
    private void startElianConn()
    {
        if (elianLink != null) {
            elianLink.stop();
        }
        elianLink = new ElianPresenter(this, null);
        elianLink.setWifiInfo(uid,wifiSsid, wifiPwd,encryptType);
        elianLink.start();
    }
    
    private void startEzlinkConn()
    {
        if (ezlinkLink != null) {
            ezlinkLink.stop();
        }
        ezlinkLink = new MtkEZlinkManager(this, null);
        ezlinkLink.setWifiInfo(uid,wifiSsid, wifiPwd,encryptType);
        ezlinkLink.start();
    }
    /**
     * Binding is unsupported. The service is driven only by start intents and the stop broadcast.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new MyBroadcastReceiver();
        // From API 33 (TIRAMISU) the registration states its export mode. RECEIVER_EXPORTED lets
        // stop broadcasts from other apps reach the receiver as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver,new IntentFilter(actionStop),RECEIVER_EXPORTED);
        }else {
            registerReceiver(receiver,new IntentFilter(actionStop));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver registration from outliving the service.
        if (receiver != null){
            unregisterReceiver(receiver);
        }
        if (ezlinkLink != null) {
            ezlinkLink.stop();
        }
        if (cooeeLink != null) {
            cooeeLink.stop();
        }
        if (elianLink != null) {
            elianLink.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        
        try
        {
            // If this extra is missing, uid is null and the charAt(20) test below throws. A UID
            // shorter than 21 characters throws there too. In both cases the catch absorbs the
            // exception and no manager starts.
            uid = intent.getStringExtra("add_device_uid");

            wifiSsid = intent.getStringExtra("add_wifi_ssid");

            wifiPwd = intent.getStringExtra("add_wifi_pwd");

            // getByteExtra falls back to -1 when the extra is absent, matching the constructor's
            // initial value.
            encryptType = intent.getByteExtra("add_wifi_encrypt_type", (byte)-1);

            // The 21st character of the UID selects the provisioning protocol
            if(uid.charAt(20) == '5' ||
                    uid.charAt(20) == 'C' ||
                    uid.charAt(20) == 'c' ||
                    uid.charAt(20) == 'E' ||
                    uid.charAt(20) == 'e')
            {
                //EZLink;
                LogUtil.logInfo(TAG, "start ezlinkConn()");
                // For example, a UID whose index-20 character is 'C' starts the MTK manager here.
                // A 'D' starts Cooee, an 'F' starts Elian, and any other character, such as 'A',
                // starts nothing.
                startEzlinkConn();

            }
            else if(uid.charAt(20) == 'D' ||
                    uid.charAt(20) == 'd' ||
                    uid.charAt(20) == 'H' ||
                    uid.charAt(20) == 'h')
            {
                //Cooee;
                LogUtil.logInfo(TAG, "start cooeeEZlinkConn()");
                startCooeeConn();
            }
            else if(uid.charAt(20) == 'F' ||
                    uid.charAt(20) == 'f' ||
                    uid.charAt(20) == 'G' ||
                    uid.charAt(20) == 'g')
            {
                //Elian;
                LogUtil.logInfo(TAG, "start elianEZLinkConn()");
                startElianConn();
            }

        }catch (Exception e){
            // Failures are only printed; the service keeps running with no manager started.
            e.printStackTrace();
        }

        // The base class's default result decides whether the system restarts the service. A
        // restart that delivers a null intent makes the first getStringExtra throw, and the catch
        // above absorbs that.
        return super.onStartCommand(intent,flags,startId);
    }

    /**
     * This is an inner, non-static class so it can reach the service's manager fields and call
     * stopSelf. Each manager is set to null after stopping, so the onDestroy that follows stopSelf
     * does not stop it a second time.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // getAction is checked for null first because equals is then called on its result.
            if(intent.getAction() != null && intent.getAction().equals(actionStop))
            {
                if(ezlinkLink != null){
                    LogUtil.logInfo(TAG,"MyBroadcastReceiver onReceive mtk_ezlink.stopAll before");
                    ezlinkLink.stop();
                    ezlinkLink = null;
                    LogUtil.logInfo(TAG,"MyBroadcastReceiver onReceive mtk_ezlink.stopAll after");
                }

                if(cooeeLink != null){

                    LogUtil.logInfo(TAG,"MyBroadcastReceiver onReceive cooee_ezlink.stopAll before");
                    cooeeLink.stop();
                    cooeeLink = null;
                    LogUtil.logInfo(TAG,"MyBroadcastReceiver onReceive cooee_ezlink.stopAll after");
                }
                if(elianLink != null){

                    LogUtil.logInfo(TAG,"MyBroadcastReceiver onReceive elian_ezlink.stopAll before");
                    elianLink.stop();
                    elianLink = null;
                    LogUtil.logInfo(TAG,"MyBroadcastReceiver onReceive elian_ezlink.stopAll after");
                }
                // stopSelf leads to onDestroy. Since every manager is already null by then,
                // unregistering this receiver is all that remains to do there.
                EZLinkService.this.stopSelf();
            }
        }
        
    }
    
}
