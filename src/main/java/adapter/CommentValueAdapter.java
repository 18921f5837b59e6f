/*
 * Presents CommentInfo items as checkable rows, selecting them by the integer each item carries as
 * its object. checkByValue updates the flags on the items in the shared list and calls
 * notifyDataSetChanged. getView shows the check icon for flagged items and hides it for the
 * others.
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

public class CommentValueAdapter extends BaseAdapter {

    private Context context;
    private List comments;

    public CommentValueAdapter(Context context, List comments){
        this.context = context;
        this.comments = comments;
    }

    /**
     * Each item's getObject must return an Integer. A null or another type throws partway through
     * the loop, after earlier items have already been changed. All items whose value equals the
     * argument are checked, so equal values give several checked rows.
     */
    public void checkByValue(int value){
        for (int i = 0 ; i < comments.size() ; i++){
            if (value == ((Integer)((CommentInfo)comments.get(i)).getObject()).intValue()){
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

        ValueCommentHolder holder = null;
        // The layout is inflated and its views are looked up only for new rows. Reused rows take
        // the holder saved in their tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checktext_user,null);
            holder = new ValueCommentHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_itemk);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ic_check);

            convertView.setTag(holder);
        }
        else {
            holder = (ValueCommentHolder) convertView.getTag();
        }

        CommentInfo info = (CommentInfo)comments.get(position);

        if (info != null)
        {
            holder.nameView.setText(info.getName());

            // Both branches are needed because the row view may be recycled from an item whose
            // flag differed.
            if (info.isCheck())
                holder.checkIcon.setVisibility(View.VISIBLE);
            else
                holder.checkIcon.setVisibility(View.GONE);
         }

        return convertView;
    }

    private class ValueCommentHolder{
        private TextView nameView;
        private ImageView checkIcon;
    }
}
