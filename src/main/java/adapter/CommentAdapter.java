/*
 * Turns a list of CommentInfo items into rows that show each item's name and a check icon.
 * checkByName rewrites the check flags on the items themselves and then asks the list to redraw;
 * getView reads those flags to show or hide the icon. The list is kept by reference, so the caller
 * that owns it sees the changed flags.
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

public class CommentAdapter extends BaseAdapter{
    private Context context;
    private List comments;

    public CommentAdapter(Context context, List comments){
        this.context = context;
        this.comments = comments;
    }


    /**
     * Sets the flag on every item whose name equals the argument and clears it on all others.
     * Duplicate names all end up checked, and no match leaves every item unchecked. The argument
     * must not be null, because equals is called on it.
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

        CommentHolder holder = null;
        // A fresh row is inflated and its view lookups are stored in a holder kept as the view
        // tag. A recycled row reuses that holder, so findViewById runs once per row view.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checktext_user,null);
            holder = new CommentHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_itemk);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ic_check);

            convertView.setTag(holder);
        }
        else {
            holder = (CommentHolder) convertView.getTag();
        }

        CommentInfo info = (CommentInfo)comments.get(position);

        if (info != null)
        {
            holder.nameView.setText(info.getName());

            // Visibility is set in both branches because a recycled row may still show the icon
            // left by a previous item.
            if (info.isCheck())
                holder.checkIcon.setVisibility(View.VISIBLE);
            else
                holder.checkIcon.setVisibility(View.GONE);
         }

        return convertView;
    }

    private class CommentHolder{
        private TextView nameView;
        private ImageView checkIcon;
    }
}
