package ticketadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cameras a support ticket is about (CreateTicketChooseCameraActivity). A tap checks or unchecks a
 * row; rows past the end of the MAC list (the trailing "other" row) give an empty MAC.
 */
public class CameraChooseAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private final List<String> macs;
    private final boolean[] selected;

    public CameraChooseAdapter(Context context, List<String> names, List<String> macs) {
        this.context = context;
        this.names = names;
        this.macs = macs;
        this.selected = new boolean[names.size()];
    }

    /**
     * MACs of the checked rows in list order, "" for a row without one.
     */
    public ArrayList<String> getSelectedMacs() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                result.add(macs != null && i < macs.size() ? macs.get(i) : "");
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_camera_wifi_list_item, parent, false);
        ((TextView) view.findViewById(R.id.nameText)).setText(names.get(position));
        ((ImageView) view.findViewById(R.id.checkImage)).setVisibility(selected[position] ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected[position] = !selected[position];
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
