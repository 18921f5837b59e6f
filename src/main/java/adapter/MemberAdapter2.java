/*
 * Feeds a ListView with rows built from a list of Member objects. It inflates listitem_share_admin
 * and caches the row's child views in a holder stored as the view tag, so recycled rows skip the
 * findViewById lookups. setMembers swaps in a new list and triggers a redraw. getView then fills
 * in the name, a parenthesised email and at most one of two status indicators per row.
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
import com.zendevo.zendevo.entity.Member;

import java.util.List;

public class MemberAdapter2 extends BaseAdapter {
	private Context context = null;
	private List members = null;
	
	public MemberAdapter2(Context context, List members) {
		this.context = context;
		this.members = members;
	}
	
	/**
	 * Keeps the caller's list reference, and notifyDataSetChanged makes the ListView call getCount
	 * and getView again for the visible rows.
	 */
	public void setMembers(List members) {
		this.members = members;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so no rows show before setMembers is first called.
		return members != null ? members.size() : 0;
	}

	public Object getItem(int position) {
		return members != null ? (Member)members.get(position) : null;
	}

	public long getItemId(int position) {
		// The id is the row position, so it shifts when entries are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_share_admin, null);
			holder = new MemberViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.listitem_shareuser_username);
			holder.emailView = (TextView)convertView.findViewById(R.id.listitem_shareuser_useremail);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.listitem_shareuser_status_icon);
			holder.statusText = (TextView)convertView.findViewById(R.id.listitem_shareuser_status_text);
			convertView.setTag(holder);
		}
		else {
			holder = (MemberViewHolder)convertView.getTag();
		}
		
		// The list holds raw objects, so each entry is cast to Member here.
		Member member = (Member)this.members.get(position);
		if ( member != null ) {
			holder.nameView.setText(member.getName());
			holder.emailView.setText("(" + member.getEmail() + ")");
		}
		// Status 2 shows only the icon and status 1 only the text. Any other status, or a null
		// entry, hides both, which also clears whatever a recycled row showed before.
		holder.statusIcon.setVisibility(member != null && member.getStatus() == 2 ? View.VISIBLE : View.GONE);
		holder.statusText.setVisibility(member != null && member.getStatus() == 1 ? View.VISIBLE : View.GONE);
		
		return convertView;
	}
	
	private class MemberViewHolder {
		private TextView nameView;
		private TextView emailView;
		private ImageView statusIcon;
		private TextView statusText;
	}
	
}
