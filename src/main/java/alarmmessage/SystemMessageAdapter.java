/*
 * Shows system messages as rows with a title, a description and an optional formatted date.
 * Binding an unread row marks it read at once in memory and writes that to the database on a
 * background executor. Tapping the row's action area opens the message: some codes log analytics
 * and three codes stop there. Messages with no jump type open ThirdWebActivity with device details
 * as extras, and the rest go through jump. jump is public and static, so it needs only a message,
 * a Context and a page label.
 */
package alarmmessage;

import app.database.DbHelper;
import app.database.SystemMessageQueries;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageAdapter extends BaseAdapter {

    private Activity             activity     = null;

    /**
     * getCount calls size on this list, so the constructor and setMessages must not pass null.
     */
    private List<MessageSystem> messages =  new ArrayList<MessageSystem>();

    private class ViewHolder {
        /** 标题 */
        TextView titleView;
        /** 内容 */
        TextView contentView;
        View     actionView;
        /** 日期 */
        TextView dateView;

    }

    public SystemMessageAdapter(Activity activity, List<MessageSystem>  messages) {
        super();
        this.activity = activity;
        this.messages = messages;
    }

    /**
     * Static, so it can run on the executor with only the message. The SQL is built from the
     * message id by SystemMessageQueries.
     */
    private static void markRead(MessageSystem msg) {
        String sql = SystemMessageQueries.markRead(msg.getId());
        DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * 打开系统消息
     */
    private void openMessage(MessageSystem item, View pos) {
        // The flag is set before any code check, so it is raised even for codes that return early.
        Constant.isMuted = true;
        if ("SERVICE-ABOUT-TO-EXPIRE".equals(item.getCode())) {
            // 事件跟踪：有效期还有7天提示位置点击
            AnalyticsTracker.getInstance().logCameraEvent("cloud_service_7days", null, null);
        } else if ("SERVICE-ALREADY-EXPIRE".equals(item.getCode())) {
            // 事件跟踪：有效期过期点击
            AnalyticsTracker.getInstance().logCameraEvent("cloud_service_expired", null, null);
        } else if ("SERVICE-STOP-NOTICE".equals(item.getCode())) {
            // For this code and the two share-device codes below, nothing is opened.
            return;
        } else if ("SHARE-DEVICE-ABOUT-TO-EXPIRE".equals(item.getCode())) {
            return;
        } else if ("SHARE-DEVICE-ALREADY-EXPIRE".equals(item.getCode())) {
            return;
        }

        // A null or empty jump type opens the web page with device name, MACs, code and data
        // parameter as extras. Any other jump type is passed to jump with the page label
        // "PlanPage_PV_21".
        if (TextUtils.isEmpty(item.getJumpType())) {
            Map<String, Object> extras = new HashMap<String, Object>();
            extras.put("system_devname", item.getDevName());
            extras.put("system_devmac", item.getIpcMac());
            extras.put("system_originalMac", item.getMac()); // 系统消息mac
            extras.put("system_code", item.getCode());
            extras.put("system_dataParam", item.getDataParam());

            ActivityUtils.startActivityWithExtras(activity, ThirdWebActivity.class, false, extras);
        } else {
            jump(item, activity, "PlanPage_PV_21");
        }
    }

    public static void jump(MessageSystem item, Context activity, String page) {
        Intent intent = new Intent();
        String jumpType = item.getJumpType();

        // jumpType must be non-null, because a switch on a String calls hashCode. Unknown types
        // return without starting anything.
        switch (jumpType) {
            case "nav":
                // openPageByName fills the intent. When it returns false, nothing is started.
                if (!CommonUtils.openPageByName(item.getJump_url(), intent)) {
                    return;
                }
                break;
            case "h5":
                // The page label is appended after "&", so the jump URL is expected to carry a
                // query string already. For example, "x?a=1" with "PlanPage_PV_21" becomes
                // "x?a=1&comeFrom=PlanPage_PV_21".
                intent.putExtra("redirectUrl", item.getJump_url() + "&comeFrom=" + page);
                intent.putExtra("extra_desktop_push", true);
                intent.putExtra("system_code", item.getCode());
                // The target is resolved against the application context. NEW_TASK lets any
                // Context passed in start it.
                intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "store":
                // Surrounding whitespace is trimmed before parsing, and the URI is opened with
                // ACTION_VIEW by whichever app handles it.
                Uri uri = Uri.parse(item.getJump_url().trim());
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    /**
     * 设置系统消息
     */
    public void setMessages(List<MessageSystem> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int pos) {
        return messages.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.system_message_list_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_system_message_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_system_message_desc);
            holder.actionView = convertView.findViewById(R.id.ll_system_message_action);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_system_message_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageSystem item = messages.get(position);
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            // A non-empty date is parsed as a long before formatting, so non-numeric text throws
            // NumberFormatException.
            if (TextUtils.isEmpty(item.get_date())) {
                holder.dateView.setVisibility(View.GONE);
            } else {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(TimeUtils
                        .formatTime(Long.parseLong(item.get_date())));
            }

            // The in-memory flag is set right away, so rebinding the same message does not submit
            // the database write again. The write itself runs off the UI thread.
            if (!item.getRead()) {
                AppGlobals.cachedExecutor.submit(() -> {
                    markRead(item);
                });
                item.setRead(true);
            }

            holder.contentView.setText(item.getDescription());

            // A new listener is set on every bind, so a recycled row opens the message it shows
            // now.
            holder.actionView.setOnClickListener(view -> openMessage(item, view));

        }
        return convertView;
    }
}
