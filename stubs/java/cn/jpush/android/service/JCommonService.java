// Stand-in for JPush's JCommonService (cn.jpush, not served): the SDK's own service, idle here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK runs in; with no push connection it binds nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
