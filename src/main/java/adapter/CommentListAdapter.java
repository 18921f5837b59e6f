/*
 * Backs a list of CommentInfo rows with a single-choice check mark stored on each item.
 * setCheckedPosition checks one item and unchecks the rest, and clearChecks unchecks all of them.
 * Each change calls notifyDataSetChanged, so getView redraws the icons from the items' flags. Rows
 * are inflated once and then reused through a holder stored in the view's tag.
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
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    
    private Context         context;
    private List            comments;

    public CommentListAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments;
    }
    
    /**
     * Walks every item and sets its flag to whether its index equals position. For example, with
     * three items and position 1 the flags become false, true, false, and -1 leaves all of them
     * false.
     */
    public void setCheckedPosition(int position) {
        for (int i = 0; i < comments.size(); i++) {
            if (position == i) {
                ((CommentInfo) comments.get(i)).setCheck(true);
            } else {
                ((CommentInfo) comments.get(i)).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Gives the same end state as passing an out-of-range position to setCheckedPosition: every
     * flag is false, followed by one refresh.
     */
    public void clearChecks() {
        for (int i = 0; i < comments.size(); i++) {
            ((CommentInfo) comments.get(i)).setCheck(false);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return comments != null ? (CommentInfo) comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_applyinfo, null);
            holder = new CommentHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.dev_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // The row's name and icon are set only for a non-null item.
        CommentInfo info = (CommentInfo) comments.get(position);
        if (info != null) {
            holder.nameView.setText(info.getName());
            if (info.isCheck()) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);                
            }
        }
        return convertView;
    }

    private class CommentHolder {
        private TextView  nameView;
        private ImageView checkIcon;
    }
}
