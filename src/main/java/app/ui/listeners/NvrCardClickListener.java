/*
 * Handles taps on an NVR card: the chat button hands the NVR to the handler, the message button
 * opens the support page for accounts whose IP country is US, and the overlay opens live video.
 * setNvr must be called before a click, since every branch reads the nvr field. The overlay branch
 * chooses between the shared-NVR and the owned-NVR live activity by share type, after caching the
 * NVR under global_current_nvr.
 */
package app.ui.listeners;

import app.prefs.AppPrefs;

import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.live.NVRLiveVideoActivity3;
import com.zendevo.zendevo.module.live.ShareNVRLiveVideoActivity;

public class NvrCardClickListener implements View.OnClickListener {
    private String logTag = "NVRViewHolder";
    public TextView titleText;
    public ImageView thumbnailImage;
    public TextView nameText;
    public TextView addressText;
    public TextView portText;
    public TextView statusText;
    public ImageView liveImage;
    public ImageButton cloudButton;
    public ImageView arrowImage;
    public ImageButton chatButton;
    public ImageButton messageButton;
    public View overlayView;
    private Context context;
    private float density;
    private NVR nvr;
    private Handler handler;
    /**
     * The density comes from the context's display metrics and is read once, at construction.
     */
    public NvrCardClickListener(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
        this.density = getDensity(context);
    }


    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Binds the NVR that every click branch reads; it stays null until called.
     */
    public void setNvr(NVR nvr) {
        this.nvr = nvr;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id){
            case R.id.nvr_chat_btn:
                // The handler takes this as what 1013 with the NVR as obj (for a shared NVR, the tip
                // on deleting it). Without a handler the click does nothing.
                if (handler != null) {
                    Message msg = new Message();
                    msg.obj = nvr;
                    msg.what = 1013;
                    handler.sendMessage(msg);
                }
                break;
            case R.id.nvr_message_btn:
                // Non-US accounts get no action. For US accounts, the first-add-device flag for
                // this NVR's MAC is cleared before the support page opens, and openSupportPage
                // receives null instead of a camera.
                if ("US".equals(Account.getInstance().getIpCountry())) {
                    new AppPrefs(ZendevoApplication.getInstance()).setAppFirstAddDevice(nvr.getMacAddr(), false);
                    CommonUtils.openSupportPage(context, null);
                }
                break;
            case R.id.nvr_overlay_view:

                ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                // Share type is compared by identity against SHARED, so any other value, including
                // null, opens the owned-NVR activity. The cache put is repeated in each branch
                // with the same key and value, so the entry is the same whichever activity starts.
                if (ESharedType.SHARED == nvr.getShareType()) {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                    Intent intent = new Intent(context, ShareNVRLiveVideoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                    Intent intent = new Intent(context, NVRLiveVideoActivity3.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
