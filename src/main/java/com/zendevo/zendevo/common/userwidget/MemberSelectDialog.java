/*
 * Shows a dialog listing members by email, in which tapping a row marks it as the single choice
 * and a confirm button reports that row's position. The item click listener stores the position,
 * resets the adapter's checked map, marks the row and asks the list to rebind.
 * MemberAdapter.getView reads that map to show or hide each row's check icon. The confirm handler
 * closes the dialog and calls OnConfirmListener only after some row was tapped.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Member;

import java.util.HashMap;
import java.util.List;

public class MemberSelectDialog extends Dialog {

	/**
	 * -1 until a row is tapped; the confirm handler uses it to skip the callback.
	 */
	private int selectedPosition = -1;
	private View contentView;

	public MemberSelectDialog(final Context context, List members,
			final OnConfirmListener pListener) {
		super(context, R.style.progressDialogDark);

		contentView = View.inflate(context, R.layout.dialog_member_select, null);
		ListView memberListView = (ListView) contentView
				.findViewById(R.id.lv_multi_member);
		final MemberAdapter adapter = new MemberAdapter(context, members);
		memberListView.setAdapter(adapter);
		memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition = position;
				// Every state is reset to false first, so the test below finds false and the
				// tapped row ends checked; at most one row shows the icon.
				adapter.initCheckedStates();

				if ((Boolean) adapter.getCheckedStates().get(position)) {
					adapter.getCheckedStates().put(position, false);
				} else {
					adapter.getCheckedStates().put(position, true);
				}

				adapter.notifyDataSetChanged();
			}
		});
		TextView confirm = (TextView) contentView
				.findViewById(R.id.tv_dialog_multi_member_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes on confirm whether or not a row was chosen, and the listener
				// only ever receives a tapped position.
				MemberSelectDialog.this.dismiss();
				if (pListener != null) {
					if (-1 == selectedPosition) {
						return;
					}
					pListener.onConfirm(selectedPosition);
				}
			}
		});

		setContentView(contentView);
	}

	private class MemberAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private java.util.List members;

		/**
		 * Maps each row position to whether it is checked. getView unboxes the entry, so every
		 * position shown needs one, which initCheckedStates provides for indexes 0 to size - 1.
		 */
		private HashMap checkedStates = new HashMap();

		public MemberAdapter(Context context, List members) {
			inflater = LayoutInflater.from(context);
			this.members = members;
			initCheckedStates();
		}

		private void initCheckedStates() {
			if (members == null)
				return;
			for (int i = 0; i < members.size(); ++i) {
				checkedStates.put(i, false);
			}
		}

		public HashMap getCheckedStates() {
			return checkedStates;
		}

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row through the holder stored in its tag, so the child views are
		 * looked up only when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberViewHolder holder = null;
			if (convertView == null) {
				// no view to reuse, create one
				holder = new MemberViewHolder();
				convertView = inflater.inflate(
						R.layout.view_dialog_member_select_item, null);

				holder.emailText = (TextView) convertView
						.findViewById(R.id.tv_multi_member_email);
				holder.checkedIcon = (ImageView) convertView
						.findViewById(R.id.iv_multi_member_checked);

				convertView.setTag(holder);
			} else {
				holder = (MemberViewHolder) convertView.getTag();
			}

			Member member = (Member) members.get(position);
			if (member != null) {
				holder.emailText.setText(member.getEmail());
			}

			if ((Boolean) checkedStates.get(position)) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkedIcon.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		class MemberViewHolder {
			TextView emailText;
			ImageView checkedIcon;
		}
	}

	/**
	 * Receives the tapped row's index into the members list given to the constructor.
	 */
	public interface OnConfirmListener {
		void onConfirm(int position);
	}
}
