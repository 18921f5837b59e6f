/*
 * Adapts a list of CommentInfo entries into list rows. Each row shows the entry's name and a check
 * mark that is visible only while the entry is checked. A section header appears only for the
 * entry whose object value is 0. selectByValue rewrites every entry's check flag and then asks the
 * list to redraw, so getView shows the new selection on its next pass.
 */
package app.ui;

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

public class CommentCheckAdapter extends BaseAdapter {
	private Context context;
	private List comments;

	public CommentCheckAdapter(Context context, List comments) {
		super();
		this.context = context;
		this.comments = comments;
	}

	public void selectByValue(int value) {
		for (int i = 0; i < comments.size(); i++) {
			// getObject() is unboxed as an Integer, so each entry must carry an Integer. Every
			// entry whose value differs is unchecked, so when the values are distinct at most one
			// row stays checked.
			if (value == ((Integer) ((CommentInfo) comments.get(i)).getObject()).intValue()) {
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
		CommentCheckViewHolder holder = null;

		// A row is inflated only when no recycled view is offered. Its child views are cached in a
		// holder stored as the view's tag, so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_comment_check_list, null);

			holder = new CommentCheckViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.checkView = (ImageView) convertView.findViewById(R.id.check_tv);
			holder.headerView = convertView.findViewById(R.id.section_header);

			convertView.setTag(holder);
		} else {
			holder = (CommentCheckViewHolder) convertView.getTag();
		}

		CommentInfo comment = (CommentInfo) comments.get(position);
		if (comment != null) {
			// Both branches set the header visibility because a recycled row still carries the
			// header state of the item it showed before.
			if (((Integer) comment.getObject()).intValue() == 0) {
				holder.headerView.setVisibility(View.VISIBLE);
			} else {
				holder.headerView.setVisibility(View.GONE);
			}

			holder.nameView.setText(comment.getName());
			// The check mark is likewise set both ways on every bind.
			if (comment.isCheck()) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private class CommentCheckViewHolder {
		private TextView nameView;
		private ImageView checkView;
		private View headerView;
	}
}
