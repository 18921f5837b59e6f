/*
 * Backs a list of CommentInfo rows where at most one entry is checked at a time.
 * setCheckedPosition rewrites the check flag on every item and then refreshes the list. getView
 * reads that flag to show or hide each row's check icon. Rows are inflated once and reused through
 * a holder kept in the view's tag.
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

public class CheckableCommentAdapter extends BaseAdapter {
    
    private Context         context;
    private List            comments;

    public CheckableCommentAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments;
    }
    
    /**
     * Marks only the item at position as checked and clears all others, so a position outside
     * 0..size-1, such as -1, unchecks every item. The flag is stored on the CommentInfo objects
     * themselves, so the selection travels with the shared list.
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
        CheckableCommentHolder holder = null;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_applyinfo, null);
            holder = new CheckableCommentHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.dev_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            convertView.setTag(holder);
        } else {
            holder = (CheckableCommentHolder) convertView.getTag();
        }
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

    private class CheckableCommentHolder {
        private TextView  nameView;
        private ImageView checkIcon;
    }
}
