/*
 * Two buttons on a system-message card share one click handler. Each walks the global message list
 * and matches entries against the bound device's system message id. For every unread match, it
 * issues a mark-read SQL statement before flipping the in-memory flag, then posts the device to
 * the handler with code 1016 or 1017.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.MessageSystem;

import java.util.List;

import app.database.DbHelper;
import app.database.SystemMessageQueries;

/**
 * Marks system messages read both in the database and in the shared AppGlobals.systemMessages list,
 * then notifies the handler. setDevice must be called first.
 */
public class MessageReadClickListener implements View.OnClickListener {
    public Device device;

    public TextView titleText;
    public Button markOneButton;
    public Button markAllButton;
    private Context context;
    private Handler handler;

    public MessageReadClickListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.share_invite_mark_one:
                // The cast assumes systemMessages holds MessageSystem entries. Every unread entry
                // whose id equals the device's system message id is marked.
                List<MessageSystem> systemGroupMsgs = (List<MessageSystem>) AppGlobals.systemMessages;
                for (MessageSystem systemGroupMsg : systemGroupMsgs) {
                    // Entries already read are skipped, so a repeated click issues no SQL. A
                    // matching entry is found by equals on the device's id, so several entries
                    // with that id are all marked.
                    if (!systemGroupMsg.getRead() && device.getSystemMsgId().equals(systemGroupMsg.getId())) {
                        String sql = SystemMessageQueries.markRead(systemGroupMsg.getId());
                        DbHelper.getInstance().execSqlSafely(sql);

                        systemGroupMsg.setRead(true);
                    }
                }
                if (handler != null) {
                    // Code 1016 carries the device as obj, and is sent even when no entry matched.
                    Message msg = new Message();
                    msg.obj = device;
                    msg.what = 1016;
                    handler.sendMessage(msg);

                }
                break;
            case R.id.share_invite_mark_all:
                // Uses the same match rule as the mark-one branch, so it marks only entries with
                // the device's system message id; the two branches differ only in the handler
                // code, 1017 here.
                for (MessageSystem systemGroupMsg : (List<MessageSystem>) AppGlobals.systemMessages) {
                    if (!systemGroupMsg.getRead() && device.getSystemMsgId().equals(systemGroupMsg.getId())) {
                        String sql = SystemMessageQueries.markRead(systemGroupMsg.getId());
                        DbHelper.getInstance().execSqlSafely(sql);
                        systemGroupMsg.setRead(true);
                    }
                }
                if (handler != null) {
                    Message msg = new Message();
                    msg.obj = device;
                    msg.what = 1017;
                    handler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }
}
