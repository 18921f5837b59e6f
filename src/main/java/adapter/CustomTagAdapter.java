/*
 * Lists CustomAITag items as clickable label rows separated by dividers, and reports clicks to an
 * optional TagClickListener. Each row's holder is also that row's click handler. getView rebinds
 * the holder to the current tag, so a click always reports the tag the row currently shows. Clicks
 * before setListener is called, or with a null listener, are ignored.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CustomAITag;

import java.util.List;

public class CustomTagAdapter extends BaseAdapter {

    private Context context;
    private List tags;
    private CustomTagAdapter.TagClickListener listener;
    /**
     * Applied on every bind to both the label and the container. It stays true here because
     * nothing in this class assigns it.
     */
    private boolean enabled = true;

    public CustomTagAdapter (Context context, List tags){
        this.context = context;
        this.tags = tags;
    }

    public void setListener(CustomTagAdapter.TagClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CustomTagAdapter.TagViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_tag, null);
            holder = new CustomTagAdapter.TagViewHolder();

            holder.labelView = (TextView) convertView.findViewById(R.id.tv_label);
            holder.container = (LinearLayout)convertView.findViewById(R.id.ll_container);
            holder.divider = convertView.findViewById(R.id.view_divider);

            // The click listener is attached only once, when the row is inflated. Rebinding the
            // holder's tag in getView keeps that one listener pointing at the right item.
            holder.container.setOnClickListener(holder);

            convertView.setTag(holder);
        }
        else {
            holder = (CustomTagAdapter.TagViewHolder) convertView.getTag();
        }

        CustomAITag tag = (CustomAITag)tags.get(position);
        if (tag != null){
            // The tag is bound only when it is non-null. A recycled row given a null entry keeps
            // its previous tag, and a click on it reports that old tag.
            holder.bindTag(tag);

            holder.labelView.setText(tag.getCustomLabel());
        }

        // The divider is hidden only on the last row, using getCount. For example, with four tags,
        // position 3 gets no divider and positions 0 to 2 show one.
        if (position == getCount() - 1){
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.labelView.setEnabled(enabled);
        holder.container.setEnabled(enabled);

        return convertView;
    }

    private class TagViewHolder implements View.OnClickListener {

        CustomAITag tag;

        TextView labelView;
        LinearLayout container;
        View divider;

        public void bindTag(CustomAITag tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // Only container clicks reach the listener, because the container is the only view
            // this holder is attached to.
            switch (v.getId()) {
                case R.id.ll_container:
                    if (listener != null)
                        listener.onTagClick(tag);
                    break;
                default:
                    break;
            }
        }

    }

    public interface TagClickListener {
        void onTagClick(CustomAITag tag);
    }

}
