/*
 * Shows CommentInfo items as rows with a name and a check icon, and can select a row either by
 * position or by name. Both selection methods change the check flags stored on the shared items
 * and then call notifyDataSetChanged. getView then draws the icon from those flags, so whatever
 * state was set last is what the list shows.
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

public class CommentIndexAdapter extends BaseAdapter {

    private Context context;
    private List comments;

    public CommentIndexAdapter(Context context, List comments){
        this.context = context;
        this.comments = comments;
    }

    /**
     * Only the item at index is checked and every other item is cleared. For example, with three
     * items and index 1, items 0 and 2 end up unchecked. An index such as -1, or one at or past
     * the size, matches nothing and so clears every check.
     */
    public void checkByIndex(int index){
        for (int i = 0 ; i < comments.size() ; i++){
            if (index == i){
                ((CommentInfo)comments.get(i)).setCheck(true);
            }
            else
                ((CommentInfo)comments.get(i)).setCheck(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Matches by name rather than by position, so every item carrying that name is checked. A null
     * name fails on the equals call.
     */
    public void checkByName(String name){
        for (int i = 0 ; i < comments.size() ; i++){
            if (name.equals(((CommentInfo)comments.get(i)).getName())){
                ((CommentInfo)comments.get(i)).setCheck(true);
            }
            else
                ((CommentInfo)comments.get(i)).setCheck(false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return comments != null ? (CommentInfo)comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IndexCommentHolder holder = null;
        // The holder is created only when a new row view is inflated. Recycled views carry their
        // holder in the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checktext_user,null);
            holder = new IndexCommentHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_itemk);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ic_check);

            convertView.setTag(holder);
        }
        else {
            holder = (IndexCommentHolder) convertView.getTag();
        }

        CommentInfo info = (CommentInfo)comments.get(position);

        if (info != null)
        {
            holder.nameView.setText(info.getName());

            // Both branches must run on every bind because row views are reused across positions.
            if (info.isCheck())
                holder.checkIcon.setVisibility(View.VISIBLE);
            else
                holder.checkIcon.setVisibility(View.GONE);
         }

        return convertView;
    }

    private class IndexCommentHolder{
        private TextView nameView;
        private ImageView checkIcon;
    }
}
