/*
 * Lists share members in rows that swipe open to reveal a delete button, and reports deletions
 * through OnMemberDeleteListener. Each row has a ShareMemberViewHolder, which holds the Member
 * last bound to it, and a SwipeStatusListener tied to that row's SwipeListLayout. All the
 * listeners share the openLayouts set and use it to close other open rows whenever one opens.
 * Removing the member is left to the listener, which can then pass the new list to setMembers.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout.Status;
import com.zendevo.zendevo.entity.Member;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareMemberAdapter extends BaseAdapter {
	private Context context = null;
	private List members = null;
	private OnMemberDeleteListener deleteListener = null;
	/**
	 * Holds the swipe layouts that are currently open. When a row opens, the others in the set are
	 * closed and dropped, so only the newest open row remains.
	 */
	private Set<SwipeListLayout> openLayouts = new HashSet<>();
	
	public ShareMemberAdapter(Context context, List members, OnMemberDeleteListener deleteListener) {
		this.context = context;
		this.members = members;
		this.deleteListener = deleteListener;
	}
	
	public void setMembers(List members) {
		this.members = members;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return members != null ? members.size() : 0;
	}

	public Object getItem(int position) {
		return members != null ? (Member)members.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShareMemberViewHolder holder = null;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_shareuser, null);
			holder = new ShareMemberViewHolder();
			holder.swipeLayout = (SwipeListLayout)convertView.findViewById(R.id.listitem_shareuser_swipe_layout);
			holder.nameView = (TextView)convertView.findViewById(R.id.listitem_shareuser_username);
			holder.emailView = (TextView)convertView.findViewById(R.id.listitem_shareuser_useremail);
			holder.deleteButton = (TextView)convertView.findViewById(R.id.listitem_shareuser_delete);
			// Listeners are attached once, at inflation. The holder and swipe layout travel with
			// the recycled view, so they stay valid for whatever member the row shows next.
			holder.deleteButton.setOnClickListener(holder);
			holder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(holder.swipeLayout));
			convertView.setTag(holder);
		}
		else {
			holder = (ShareMemberViewHolder)convertView.getTag();
		}
		
		Member member = (Member)this.members.get(position);
		if ( member != null ) {
			holder.nameView.setText(member.getName());
			holder.emailView.setText("(" + member.getEmail() + ")");
			// Rebinding on each getView keeps the delete button pointing at the member now shown,
			// not the one the recycled row held earlier.
			holder.setMember(member);
		}
		
		return convertView;
	}
	
	private class ShareMemberViewHolder implements View.OnClickListener {
		
		private SwipeListLayout swipeLayout;
		private TextView nameView;
		private TextView emailView;
		private TextView deleteButton;
		private Member member;

		public void setMember(Member member) {
			this.member = member;
		}
		
		@Override
		public void onClick(View v) {
			if ( v.getId() == R.id.listitem_shareuser_delete ) { // 删除按钮
				// The row is closed with animation before the listener is called, so it is not
				// left swiped open.
				swipeLayout.setStatus(Status.Close, true);
				if ( ShareMemberAdapter.this.deleteListener != null )
					ShareMemberAdapter.this.deleteListener.deleteShareMember(member);
			}
		}
	}
	
	private class SwipeStatusListener implements SwipeListLayout.OnSwipeStatusListener {
		
		private SwipeListLayout swipeLayout;

		SwipeStatusListener(SwipeListLayout swipeLayout) {
			this.swipeLayout = swipeLayout;
		}
		
		@Override
		public void onStatusChanged(Status status) {
			// Suppose row A is open and row B opens. A is closed with animation and removed from
			// the set, then B is added. Any other status just removes this layout from the set.
			if ( status == Status.Open ) {
				if ( openLayouts.size() > 0 ) {
					for ( SwipeListLayout item : openLayouts ) {
						item.setStatus(Status.Close, true);
						openLayouts.remove(item);
					}
				}
				openLayouts.add(swipeLayout);
			}
			else {
				openLayouts.remove(swipeLayout);
			}
		}

		@Override
		public void onSwipeStart() {
		
		}

		@Override
		public void onSwipeEnd() {
			
		}
	}
	
	/**
	 * Implemented by the owner of the list to remove a member. It receives the Member bound to the
	 * row whose delete button was clicked.
	 */
	public interface OnMemberDeleteListener {
		public void deleteShareMember(Member member);
	}
}
