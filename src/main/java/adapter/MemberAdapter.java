/*
 * Shows members as swipeable rows with a nickname, the account in parentheses, and two actions
 * revealed by swiping. Taps on those actions go to the MemberActionListener passed in the
 * constructor. Each row's holder is its own click handler and is rebound to the current member in
 * getView. The adapter-wide openLayouts set lets a newly opened row close any other open rows.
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
import com.zendevo.zendevo.entity.CommontMember;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MemberAdapter extends BaseAdapter {

    private Context                         context = null;
    private List                            members = null;
    /**
     * Shared by every MemberSwipeHandler, so each handler can see and close the rows opened by
     * others.
     */
    private Set                             openLayouts = new HashSet();
    /**
     * May be null, and then both actions do nothing.
     */
    private MemberAdapter.MemberActionListener listener;

    public MemberAdapter(Context context, List members, MemberActionListener listener){
        this.context = context;
        this.members = members;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws. The set of open rows is left as it is.
     */
    public void setMembers(List members){
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members != null ? (CommontMember)members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberAdapter.MemberRowHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_list,null);
            holder = new MemberAdapter.MemberRowHolder();

            SwipeListLayout layout = (SwipeListLayout) convertView.findViewById(R.id.swipelayout_member);
            holder.swipeLayout = layout;

            holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_put_admin);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete_member);

            // Click listeners are attached once at inflation. The holder forwards the member that
            // was bound most recently, so recycled rows report the right member.
            holder.actionView.setOnClickListener(holder);
            holder.deleteView.setOnClickListener(holder);

            // The handler keeps this row's own swipe layout, so status changes can be tracked per
            // row in openLayouts.
            layout.setOnSwipeStatusListener(new MemberAdapter.MemberSwipeHandler(layout));

            convertView.setTag(holder);
        }
        else {
            holder = (MemberAdapter.MemberRowHolder) convertView.getTag();
        }

        CommontMember member = (CommontMember)members.get(position);

        if (member != null)
        {
            holder.nicknameView.setText(member.getMemberNickname());
            // Wraps the account in parentheses, so an account "abc" is shown as "(abc)".
            holder.accountView.setText("(" + member.getMemberAccount() + ")");

            // The member is rebound only when it is non-null. A null entry leaves the holder
            // pointing at the member shown before in that view.
            holder.bindMember(member);
        }

        return convertView;
    }

    private class MemberSwipeHandler implements SwipeListLayout.OnSwipeStatusListener {

        private SwipeListLayout swipeLayout;

        MemberSwipeHandler(SwipeListLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // When a row opens, every layout recorded as open is closed with animation and
            // dropped, and then this one is recorded. When a row closes, only this one is dropped.
            if (status == SwipeListLayout.Status.Open) {
                if (openLayouts.size() > 0) {
                    Iterator iter = openLayouts.iterator();
                    while (iter.hasNext()) {
                        SwipeListLayout layout = (SwipeListLayout) iter.next();
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        openLayouts.remove(layout);
                    }
                }

                openLayouts.add(swipeLayout);
            } else {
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

    private class MemberRowHolder implements View.OnClickListener{
        private TextView    nicknameView;
        private TextView    accountView;
        private TextView    actionView;
        private TextView    deleteView;
        private SwipeListLayout swipeLayout;

        private CommontMember member;

        public void bindMember(CommontMember member){
            this.member = member;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_put_admin:
                    // Delete closes the row before the listener runs. Share (tv_delete_member)
                    // leaves the row open.
                    swipeLayout.setStatus(SwipeListLayout.Status.Close, true);
                    // In this branch the row is closed before onMemberSelected runs. The
                    // tv_delete_member branch calls onMemberDelete without changing the swipe
                    // state.
                    if (listener != null)
                        listener.onMemberSelected(member);
                    break;
                case R.id.tv_delete_member:
                    if (listener != null)
                        listener.onMemberDelete(member);
                    break;
                default:break;
            }
        }
    }

    public interface MemberActionListener{
        void onMemberSelected(CommontMember member);
        void onMemberDelete(CommontMember member);
    }
}
