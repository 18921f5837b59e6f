/*
 * Adapts a list of CommentInfo entries into single-text rows. The checked state is shown by
 * marking the row's text view selected, so the row layout can style it. selectByName checks every
 * entry whose name equals the argument, unchecks all others and triggers a redraw.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private Context context;
	private List comments;

	public CommentListAdapter(Context context, List comments) {
		super();
		this.context = context;
		this.comments = comments;
	}

	public void selectByName(String name) {
		for (int i = 0; i < comments.size(); i++) {
			// The comparison calls equals on the argument, so an entry with a null name is simply
			// unchecked.
			if (name.equals(((CommentInfo) comments.get(i)).getName())) {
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
		CommentViewHolder holder = null;

		// Rows are inflated once per recycled slot, and the holder kept in the tag saves repeated
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_comment_list, null);

			holder = new CommentViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		CommentInfo comment = (CommentInfo) comments.get(position);
		if (comment != null) {
			holder.nameView.setText(comment.getName());
			// Selection is written on every bind, true or false, so a recycled row never keeps the
			// selected look of an earlier item.
			holder.nameView.setSelected(comment.isCheck());
		}

		return convertView;
	}

	private class CommentViewHolder {
		private TextView nameView;

	}
}
