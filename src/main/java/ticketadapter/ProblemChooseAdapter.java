/*
 * Single-choice list adapter over problem names. setSelectedPosition stores one position and
 * redraws the list, and getView shows the check image only on the row whose position equals it.
 * Rows reuse the camera list row layout, so that layout must hold nameText and checkImage.
 */
package ticketadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;

import java.util.List;

/**
 * Problem categories of a support ticket (CreateTicketChooseProblemActivity); the chosen row shows
 * a check mark.
 */
public class ProblemChooseAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> problems;
    /**
     * -1 matches no position, so no row is checked until setSelectedPosition is called; an
     * out-of-range value also checks nothing.
     */
    private int selectedPosition = -1;

    public ProblemChooseAdapter(Context context, List<String> problems) {
        this.context = context;
        this.problems = problems;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redrawing reruns getView for the visible rows, which hides the old check mark and shows
        // the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public Object getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the check state of its last position, so getView sets the
        // check visibility on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_camera_wifi_list_item, parent, false);
        ((TextView) view.findViewById(R.id.nameText)).setText(problems.get(position));
        ((ImageView) view.findViewById(R.id.checkImage)).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        return view;
    }
}
