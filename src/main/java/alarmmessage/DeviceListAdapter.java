/*
 * Lists devices as checkable rows. Each CommenEntry carries a Device whose name is the row text,
 * and the entry's check flag keeps the selection while views are recycled. setItems swaps the
 * backing list and redraws the rows.
 */
package alarmmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.CommenEntry;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private Context            context;
    private List<CommenEntry> items;
    private LayoutInflater     inflater;

    private class ViewHolder {
        CheckedTextView checkedText;

    }

    public void setItems(List<CommenEntry> items) {
        // Later changes to the passed list show up after the next notifyDataSetChanged, because
        // the adapter reads from this list directly.
        this.items = items;
        notifyDataSetChanged();
    }

    public DeviceListAdapter(Context context, List<CommenEntry> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;

    }



    @Override
    public int getCount() {
        // A null list shows as empty, and getItem then returns null.
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != items) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select, null);
            holder = new ViewHolder();
            holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.checkedTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommenEntry entry = items.get(position);

        // getData must hold a Device; any other object makes this cast throw ClassCastException.
        final Device resource = (Device) entry.getData();
        holder.checkedText.setText(resource.getDeviceName());
        holder.checkedText.setChecked(entry.isCheck());

        final ViewHolder clickHolder = holder;
        // The listener is replaced on every bind, so a recycled row toggles its current entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry gets the opposite of the view's current state, then the view flips to
                // match. For example, a checked row sets the entry to false and then unchecks the
                // view.
                entry.setCheck(!clickHolder.checkedText.isChecked());
                clickHolder.checkedText.setChecked(!clickHolder.checkedText.isChecked());
            }
        });
        return convertView;
    }


}
