/*
 * Lists alarm types as checkable rows for a filter. Each CommenEntry wraps an AlarmResource whose
 * AlarmName is the row text, and the entry's check flag is the selection state that survives view
 * recycling. Tapping a row flips both the entry and its CheckedTextView. An analytics event is
 * logged when a row whose AlarmType is 0x42 becomes checked.
 */
package alarmmessage;

import app.util.AnalyticsTracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.AlarmResource;
import com.zendevo.zendevo.entity.CommenEntry;

import java.util.List;

public class AlarmResourceAdapter extends BaseAdapter {

    private Context            context;
    private List<CommenEntry> items;
    private LayoutInflater     inflater;

    private class ViewHolder {
        CheckedTextView checkedText;

    }

    public AlarmResourceAdapter(Context context, List<CommenEntry> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;

    }



    @Override
    public int getCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != items) {
            // With a null list this returns null, and getCount reports 0.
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
            holder.checkedText = convertView.findViewById(R.id.checkedTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommenEntry entry = items.get(position);

        // getData must hold an AlarmResource; any other object makes this cast throw
        // ClassCastException.
        final AlarmResource resource = (AlarmResource) entry.getData();
        holder.checkedText.setText(resource.AlarmName);
        // The entry's flag, not the recycled view, decides the shown state.
        holder.checkedText.setChecked(entry.isCheck());

        final ViewHolder clickHolder = holder;
        // A new listener is set on every bind, so it refers to the entry now shown and not the one
        // the recycled view first displayed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry takes the negation of the view's state before the view flips, so both
                // end up equal. For example, an unchecked row sets the entry to true and then
                // checks the view.
                entry.setCheck(!clickHolder.checkedText.isChecked());
                clickHolder.checkedText.setChecked(!clickHolder.checkedText.isChecked());
                // This is read after the toggle, so the event is logged only when the row becomes
                // checked, not when it is cleared.
                if (resource.AlarmType == 0x42 && clickHolder.checkedText.isChecked()) {
                    // 事件跟踪：勾选该报警类型
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_filter", null, null);
                }
            }
        });
        return convertView;
    }



}
