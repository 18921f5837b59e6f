/*
 * Looks up twenty-two views in a source view, stores each in a field of a DeviceListFragment2, and
 * nulls those same fields in unbind. No click listeners are installed, so the binding keeps no
 * view references of its own, only target. Every lookup goes through ViewFinder with the field
 * name passed as a description string.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import app.binding.ViewFinder;

public class DeviceListFragment2_ViewBinding implements Unbinder {
    private DeviceListFragment2 target;

    /**
     * Runs on the UI thread, and every id below is looked up under the single source view passed
     * in.
     */
    @UiThread
    public DeviceListFragment2_ViewBinding(DeviceListFragment2 target, View source) {
        this.target = target;
        // lv_mycameras and lv_mycameras_2 come from two different ids, and both are typed as
        // PullToRefreshListView.
        target.lv_mycameras = ViewFinder.findRequiredViewAsType(source, 2131363703, "field 'lv_mycameras'", PullToRefreshListView.class);
        target.lv_mycameras_2 = ViewFinder.findRequiredViewAsType(source, 2131363704, "field 'lv_mycameras_2'", PullToRefreshListView.class);
        target.mListVerticalHead = ViewFinder.findRequiredViewAsType(source, 2131362848, "field 'mListVerticalHead'", RelativeLayout.class);
        target.mTvHeadCamera = ViewFinder.findRequiredViewAsType(source, 2131365406, "field 'mTvHeadCamera'", TextView.class);
        target.mTvHeadDevice = ViewFinder.findRequiredViewAsType(source, 2131365407, "field 'mTvHeadDevice'", TextView.class);
        target.mHeadViewQuad = ViewFinder.findRequiredViewAsType(source, 2131362849, "field 'mHeadViewQuad'", ImageView.class);
        // tv_title_error_tip and tv_title_ad come from separate ids, and both are cast to
        // TitleErrorTipText.
        target.tv_title_error_tip = ViewFinder.findRequiredViewAsType(source, 2131365770, "field 'tv_title_error_tip'", TitleErrorTipText.class);
        target.tv_title_ad = ViewFinder.findRequiredViewAsType(source, 2131365769, "field 'tv_title_ad'", TitleErrorTipText.class);
        // status_bar_view, img_navigate_fosmall, ly_toolbar, re_root and ly_cloud_service_expire
        // use findRequiredView without a type argument, so those fields receive the view as
        // returned, with no cast to a subclass.
        target.status_bar_view = ViewFinder.findRequiredView(source, 2131364842, "field 'status_bar_view'");
        target.img_navigate_switch = ViewFinder.findRequiredViewAsType(source, 2131362988, "field 'img_navigate_switch'", ImageView.class);
        target.img_navigate_fosmall = ViewFinder.findRequiredView(source, 2131362982, "field 'img_navigate_fosmall'");
        target.tv_arming = ViewFinder.findRequiredViewAsType(source, 2131365139, "field 'tv_arming'", TextView.class);
        target.tv_disarming = ViewFinder.findRequiredViewAsType(source, 2131365313, "field 'tv_disarming'", TextView.class);
        target.ll_menu_alert_control = ViewFinder.findRequiredViewAsType(source, 2131363593, "field 'll_menu_alert_control'", LinearLayout.class);
        target.app_home_logo = ViewFinder.findRequiredViewAsType(source, 2131361930, "field 'app_home_logo'", ImageView.class);
        target.ly_toolbar = ViewFinder.findRequiredView(source, 2131364077, "field 'ly_toolbar'");
        target.re_root = ViewFinder.findRequiredView(source, 2131364430, "field 're_root'");
        target.ly_cloud_service_expire = ViewFinder.findRequiredView(source, 2131363833, "field 'ly_cloud_service_expire'");
        target.tv_cloud_service_expire = ViewFinder.findRequiredViewAsType(source, 2131365187, "field 'tv_cloud_service_expire'", TextView.class);
        target.tv_renew = ViewFinder.findRequiredViewAsType(source, 2131365641, "field 'tv_renew'", TextView.class);
        target.img_close = ViewFinder.findRequiredViewAsType(source, 2131362967, "field 'img_close'", ImageView.class);
        target.img_cloud_service = ViewFinder.findRequiredViewAsType(source, 2131362968, "field 'img_cloud_service'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local, and the field is cleared before the view fields, so a
        // second call sees null and throws.
        DeviceListFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field set in the constructor is nulled here, one for one, so the fragment holds
        // none of these views after unbind. Adding a field to the constructor needs a matching
        // line here.
        target.lv_mycameras = null;
        target.lv_mycameras_2 = null;
        target.mListVerticalHead = null;
        target.mTvHeadCamera = null;
        target.mTvHeadDevice = null;
        target.mHeadViewQuad = null;
        target.tv_title_error_tip = null;
        target.tv_title_ad = null;
        target.status_bar_view = null;
        target.img_navigate_switch = null;
        target.img_navigate_fosmall = null;
        target.tv_arming = null;
        target.tv_disarming = null;
        target.ll_menu_alert_control = null;
        target.app_home_logo = null;
        target.ly_toolbar = null;
        target.re_root = null;
        target.ly_cloud_service_expire = null;
        target.tv_cloud_service_expire = null;
        target.tv_renew = null;
        target.img_close = null;
        target.img_cloud_service = null;
    }
}
