package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendevo.zendevo.entity.CommentInfo;

import java.util.List;

/**
 * The comment list of a selection dialog: a tap on a row checks that row alone and remembers its
 * position in selectedPosition (-1 while nothing is chosen).
 */
public class CommentListAdapter extends app.ui.CommentListAdapter {
    public int selectedPosition = -1;

    public CommentListAdapter(Context context, List comments) {
        super(context, comments);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(v -> {
            selectedPosition = position;
            selectByName(((CommentInfo) getItem(position)).getName());
        });
        return row;
    }
}
