/*
 * Handles taps on an account card inside a swipeable list row. The action button opens a web page
 * for unused free service. The delete text closes open swipe rows, records in preferences that the
 * free-service list is enabled for the current user, and posts a message to the handler. The
 * swipe-row set is shared with the caller through setSwipeLayouts, and the device sent to the
 * handler comes from setDevice, so both should be set before a click arrives.
 */
package app.ui.listeners;

import app.prefs.AppPrefs;

import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.Iterator;
import java.util.Set;

import api.ApiUrls;

public class AccountSwipeClickListener implements View.OnClickListener {
    public Button actionButton;
    public TextView deleteText;
    private Device device;
    private Context context;
    private float density;
    private Handler handler;
    public SwipeListLayout swipeLayout;

    /**
     * Set of SwipeListLayout rows owned by the caller, so removals made here are visible to it. It
     * stays null until setSwipeLayouts is called, and closeOpenedSwipes needs it set.
     */
    private Set swipeLayouts;

    public AccountSwipeClickListener(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
        this.density = getDensity(context);
    }

    /**
     * Closes, with animation, each row whose getStatus is true, and drops it through the iterator
     * so removal during the walk does not throw ConcurrentModificationException. Rows already
     * closed stay in the set.
     */
    public void closeOpenedSwipes(){
        if(swipeLayouts.size()>0) {
            for (Iterator iter = swipeLayouts.iterator();iter.hasNext(); ) {
                SwipeListLayout swipeLayout = (SwipeListLayout) iter.next();
                if(swipeLayout.getStatus()){
                    swipeLayout.setStatus(SwipeListLayout.Status.Close,true);
                    iter.remove();
                }
            }
        }
    }
    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    public void setDevice(Device device) {
        this.device = device;
    }

    public void setSwipeLayouts(Set swipeLayouts) {
        this.swipeLayouts = swipeLayouts;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.mActionButton:
                Intent intent = new Intent(context, ThirdWebActivity.class);
                // The URL depends on CommonUtils.isComZone, so the same tap can lead to different
                // pages by zone.
                intent.putExtra("redirectUrl", ApiUrls.getUnusedFreeServiceUrl(CommonUtils.isComZone()));
                context.startActivity(intent);
                break;
            case R.id.mDeleteText:
                closeOpenedSwipes();
                // The preference is keyed by the current account's user name, so it applies per
                // user.
                new AppPrefs(context).setEnableListFreeService(Account.getInstance().getUserName(), true);
                if (handler != null) {
                    // Code 1014 carries the device from setDevice as obj. That is null if
                    // setDevice was never called.
                    Message msg = Message.obtain();
                    msg.obj = device;
                    msg.what = 1014;
                    handler.sendMessage(msg);

                }
                break;
        }

    }
}
