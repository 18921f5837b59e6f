/*
 * Feeds an ExpandableListView from a list of RegisterCountrys, each giving the title of its group
 * row and the countries of its child rows. The adapter keeps the one chosen country itself; each
 * child bind shows the check mark only on that one, and a tap replaces it, redraws every row and
 * then tells the listener, if one is set.
 */
package country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.RegisterCountrys;

import java.util.ArrayList;

/**
 * Grouped country list of the registration screen (LocationActivity): one group per initial
 * letter, one child per country. A tap on a child checks it and reports it to the listener.
 */
public class RegisterCountryAdapter extends BaseExpandableListAdapter {

    public interface OnCountrySelectListener {
        void onCountrySelected(RegisterCountry registerCountry);
    }

    private final Context context;
    private final ArrayList<RegisterCountrys> groups;
    private OnCountrySelectListener listener;
    /**
     * The country last tapped, or null before any tap; compared by reference, so a list rebuilt
     * from new RegisterCountry objects shows no check mark until the next tap.
     */
    private RegisterCountry selected;

    public RegisterCountryAdapter(Context context, ArrayList<RegisterCountrys> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnCountrySelectListener(OnCountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's list on each call; a group whose list is empty shows its header with
        // no rows.
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds answers false
        // to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.group, null);
        ((TextView) view.findViewById(R.id.txt)).setText(groups.get(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are reused through convertView, so every bind sets the text, the check mark and the
        // click listener again instead of keeping an earlier row's state.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_camera_wifi_list_item, null);
        final RegisterCountry country = (RegisterCountry) getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.nameText)).setText(country.getCountryName());
        ImageView checkImage = (ImageView) view.findViewById(R.id.checkImage);
        checkImage.setVisibility(country == selected ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is set before notifyDataSetChanged, so the redraw already moves
                // the check mark to this row and off the one chosen before.
                selected = country;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCountrySelected(country);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
