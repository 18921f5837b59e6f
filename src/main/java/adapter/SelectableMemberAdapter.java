/*
 * Shows Member rows with name and email and marks a single selected row with a check icon. The
 * selection is stored as a position, not as a member. setSelectedPosition and setMembers each
 * trigger a redraw, and getView compares every row's position with the stored one.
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
import com.zendevo.zendevo.entity.Member;

import java.util.List;

public class SelectableMemberAdapter extends BaseAdapter {

    private Context context;
    private List    members;
    /**
     * -1 means nothing is selected, since no row position is negative. setMembers does not reset
     * this value, so the same index stays marked in a new list.
     */
    private int     selectedPosition = -1;

    public SelectableMemberAdapter(Context context, List members) {
        this.context = context;
        this.members = members;
    }

    public void setMembers(List members) {
        this.members = members;
        notifyDataSetChanged();
    }

    /**
     * Passing 2 shows the icon on row 2 only. Passing -1, or any value outside the list, hides
     * every icon.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members != null ? (Member) members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder = null;

        if (convertView == null) {
            // Views are inflated and looked up only for new rows. Recycled rows reuse the holder
            // from their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectable_member_list, null);
            holder = new MemberViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.emailView = (TextView) convertView.findViewById(R.id.tv_account);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ic_selector);

            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        Member member = (Member) members.get(position);
        if (member != null) {
            holder.nameView.setText(member.getName());
            holder.emailView.setText(member.getEmail());
        }

        // This runs even when the member is null, so a reused row never keeps a stale check icon.
        holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private class MemberViewHolder {
        private TextView  nameView;
        private TextView  emailView;
        private ImageView checkIcon;
    }

}
