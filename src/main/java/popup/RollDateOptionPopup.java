package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zendevo.zendevo.entity.Roll;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a grouped picture list (one Roll a day) as a pop-up list. The tapped group is
 * checked; picking a day hands its group index to the listener and closes the list.
 */
public class RollDateOptionPopup extends PopupWindow {

    public interface OnDateSelectListener {
        void onDateSelected(int groupPosition);
    }

    public RollDateOptionPopup(Context context, int groupPosition, List<Roll> rolls, OnDateSelectListener listener) {
        super(context);
        List<String> days = new ArrayList<>();
        if (rolls != null) {
            for (Roll roll : rolls) {
                days.add(roll.get_title());
            }
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, days));
        if (groupPosition >= 0 && groupPosition < days.size()) {
            list.setItemChecked(groupPosition, true);
            list.setSelection(groupPosition);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onDateSelected(position);
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Drops the list below the top edge of anchor. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, anchor.getTop());
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
