/*
 * Backs a single-choice list of CommentInfo entries, drawing each row as a name plus a check mark
 * that is visible only on the chosen entry. The choice is stored in the entries' own check flags.
 * setChecked rewrites all flags and refreshes the list, getCheckedIndex scans the flags back, and
 * getView reads them when binding each row through a cached view holder.
 */
package com.zendevo.zendevo.module.add.adapter;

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

public class CommentAdapter extends BaseAdapter {
	private List comments;
	private Context context;
	/**
	 * Caches the two child views of a row so that recycled rows can skip findViewById.
	 */
	private class CommentHolder
	{
		private TextView nameView;
		private ImageView checkView;
	}

	public CommentAdapter(Context context, List comments) {
		this.context = context;
		this.comments = comments;
	}
	
	/**
	 * 设置选中项
	 * 
	 * @param position 选中项索引
	 */
	public void setChecked(int position) {
		// 遍历所有项，将被选中项的选中状态置为true，否则为false
		for (int i = 0; i < comments.size(); i++) {
			// Every other flag is cleared, so at most one entry stays checked; a position outside
			// 0..size-1 leaves no entry checked.
			if (position == i) {
				((CommentInfo) comments.get(i)).setCheck(true);
			} else {
				((CommentInfo) comments.get(i)).setCheck(false);
			}
		}
		// Redraws the rows so the check marks follow the new flags.
		notifyDataSetChanged();
	}
	
	/**
	 * 获取选中项索引，没有选中项时返回0
	 */
	public int getCheckedIndex() {
		// The first checked entry wins; because 0 is also the result when entry 0 is checked, a 0
		// result alone does not prove a selection exists.
		CommentInfo ci;
		for (int i = 0; i < comments.size(); i++) {
			ci = (CommentInfo) comments.get(i);
			if (ci.isCheck()) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getCount() {
		if (comments != null) {
			return comments.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (comments != null) {
			return (CommentInfo) comments.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CommentHolder checkHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.multi_select_list_item, null);
			checkHolder = new CommentHolder();
			checkHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			checkHolder.checkView = (ImageView) convertView.findViewById(R.id.iv_check);
			// The holder is stored as the tag so the else branch can recover it from a recycled
			// row.
			convertView.setTag(checkHolder);
		} else {
			checkHolder = (CommentHolder) convertView.getTag();
		}

		CommentInfo ci = (CommentInfo) comments.get(position);
		if (ci != null) {
			checkHolder.nameView.setText(ci.getName());

			// Visibility is set in both cases so a recycled row does not keep another entry's
			// check mark.
			if (ci.isCheck()) {
				checkHolder.checkView.setVisibility(View.VISIBLE);
			} else {
				checkHolder.checkView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
