/*
 * Shows a fixed list of Trigger items as simple rows: the trigger's name, a visible left icon and
 * a hidden right icon. The constructor copies the given items and no method here changes them
 * afterwards, so the row count stays as built.
 */
package app.iot.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.rule.Trigger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TriggerItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Trigger> items = new ArrayList<>();

    private Set<Integer> selectedItems = new HashSet<>();

    EIOTEventMode eventMode;

    public TriggerItemAdapter(Context context, List<Trigger> items, EIOTEventMode eventModeTmp) {
        inflater = LayoutInflater.from(context);

        // Only the elements are copied into the adapter's list; a later change to the caller's
        // list is not shown.
        this.items.addAll(items);
        this.eventMode = eventModeTmp;
    }

    @Override
    public Trigger getItem(int position) {
        if (items != null) return items.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, which holds because the list never changes after construction.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder caches the three child views so a reused row skips findViewById; it is stored
        // in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device_list, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.device_name);
            viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.left_icon);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Trigger trigger = items.get(position);
        // A null trigger leaves a recycled row with the name and icons it last had.
        if (trigger != null) {
            viewHolder.nameView.setText(trigger.getName());
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
            viewHolder.rightIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
        ImageView leftIcon;
        ImageView rightIcon;
    }
}
