/*
 * Backs a ListView with a member list that it holds by reference and that updateMembers swaps
 * whole before asking for a redraw. getView reuses the recycled row or inflates the stock two-line
 * item. It sets a fresh click handler on each bind, so a recycled row reports the member it now
 * shows.
 */
package com.zendevo.zendevo.module.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.Member;

import java.util.List;

/**
 * Members of My family: name and email per row. A tap on a member who accepted the invitation
 * (status 2) opens its management; a tap on a pending one offers resending or cancelling.
 */
public class MemberAdapter extends BaseAdapter {
    /**
     * Any other status, unknown ones included, is handled as a pending invitation.
     */
    private static final int INVITE_ACCEPTED = 2;

    public interface OnMemberActionListener {
        void onPendingMemberClick(Member member);

        void onMemberEditClick(Member member);
    }

    private final Context context;
    private List<Member> members;
    private final OnMemberActionListener listener;

    public MemberAdapter(Context context, List<Member> members, OnMemberActionListener listener) {
        this.context = context;
        this.members = members;
        this.listener = listener;
    }

    public void updateMembers(List<Member> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must come from this same layout, since text1 and text2 are looked up
        // without checks.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        final Member member = members.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(member.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(member.getEmail());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (listener == null) {
                    return;
                }
                if (member.getStatus() == INVITE_ACCEPTED) {
                    listener.onMemberEditClick(member);
                } else {
                    listener.onPendingMemberClick(member);
                }
            }
        });
        return view;
    }
}
