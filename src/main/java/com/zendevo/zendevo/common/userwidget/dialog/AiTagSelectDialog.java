/*
 * Shows a full-width list of custom AI tags anchored to the bottom of the screen and reports the
 * id of the chosen tag to a listener. The constructor stores the tags, wires the views and
 * adapter, then sizes the window. On confirm, the adapter's selected row index is used to read
 * back into the same tags list, so both lists must keep the same order.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import app.ui.dialog.CommentListAdapter;

import app.util.CommonUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.CustomAITag;

import java.util.ArrayList;
import java.util.List;

public class AiTagSelectDialog extends Dialog {
    ListView listView;
    Button confirmButton;
    /**
     * Raw list whose elements are cast to CustomAITag, both when rows are built and on confirm, so
     * any other element type fails with ClassCastException.
     */
    List tags;
    CommentListAdapter adapter;
    private View rootView;
    private OnTagSelectListener tagSelectListener;

    public AiTagSelectDialog(Context context, int theme, List tags) {
        super(context, theme);
        this.tags = tags;
        this.setCanceledOnTouchOutside(false);
        // The layout is inflated before initViews because initViews finds every child through
        // rootView; tags must be set before this too, since the row loop reads it.
        rootView = View.inflate(getContext(), R.layout.dialog_select_ai_tag, null);
        initViews();
        setContentView(rootView);
        //调整dialog背景大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // 580 dp is converted to pixels for the current screen density, and the Gravity.BOTTOM
        // call below pins the window to the bottom edge.
        lp.height = CommonUtils.dpToPx(getContext(), 580.0F); // 高度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        listView = rootView.findViewById(R.id.lv_tags);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        View cancelButton = rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this::onCancelClicked);
        // Each tag becomes a CommentInfo that carries only its custom label, at the same index, so
        // adapter position i refers to tags.get(i).
        List<CommentInfo> list = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            CommentInfo item = new CommentInfo();
            item.setName(((CustomAITag) tags.get(i)).getCustomLabel());
            list.add(item);
        }
        adapter = new CommentListAdapter(getContext(), list);
        listView.setAdapter(adapter);
    }

    private void onConfirmClicked(View v) {
        int selectedPosition = adapter.selectedPosition;
        // A value of -1 means no row is chosen, and the click is ignored.
        if (selectedPosition == -1) {
            return;
        }
        // The dialog is not dismissed here; closing after a selection is left to the listener or
        // to the cancel button.
        if (null != tagSelectListener) {
            tagSelectListener.onTagSelected(((CustomAITag) tags.get(selectedPosition)).getId());
        }
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }

    public interface OnTagSelectListener {

        void onTagSelected(String tagId);

    }
}
