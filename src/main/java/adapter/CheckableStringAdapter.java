/*
 * Shows a fixed array of labels and marks a row as checked when its index appears in a
 * caller-supplied list of positions. The adapter only reads that list, and changes to it are
 * picked up the next time rows are drawn.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;

import java.util.ArrayList;

public class CheckableStringAdapter extends BaseAdapter {

    private Context         context;
    private String[]        labels;
    /**
     * Holds row indexes; contains is called with an autoboxed int, so entries must be Integer
     * values to match.
     */
    private ArrayList checkedPositions;

    public CheckableStringAdapter(Context context, String[] labels, ArrayList checkedPositions) {
        this.context = context;
        this.labels = labels;
        this.checkedPositions = checkedPositions;
    }

    @Override
    public int getCount() {
        return labels != null ? labels.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return labels != null ? labels[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every call inflates a fresh row and ignores convertView, so no row is reused and the
        // holder set as tag is never read back here.
        convertView = inflater.inflate(R.layout.listitem_checkable, parent, false);
        CheckableStringHolder holder = new CheckableStringHolder();
        holder.labelView = (TextView) convertView.findViewById(R.id.name);
        holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
        convertView.setTag(holder);
        holder.labelView.setText(labels[position]);
        // When no checked list was given, the icon keeps the visibility the layout defines.
        if (checkedPositions != null) {
            boolean checked = checkedPositions.contains(position);
            holder.checkIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public class CheckableStringHolder {
        public TextView  labelView;
        public ImageView checkIcon;
    }
}
