/*
 * Shows a list of strings in a PopupWindow over the view that opened it and reports a tap on a row
 * other than the current one. The constructor inflates and fills the list once and keeps the
 * content view. Each show call wraps that view in a new PopupWindow as wide as the anchor, and
 * dismissPopup closes the latest window. The adapter draws the row at selectedPosition as
 * selected, and any row tap closes the popup.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevo.zendevo.R;

public class DropdownPopup {
    private Context context;
    private View contentView;

    private PopupWindow popupWindow;
    /**
     * Fixed at construction; it decides which row is drawn as selected and which tap is not
     * reported.
     */
    private int selectedPosition = 0;

    public interface OptionSelectListener {
        void onSelected(int position);
    }

    public DropdownPopup(Context context, int selectedPosition, String[] items, OptionSelectListener listener) {
        super();
        this.context = context;

        contentView = View.inflate(context, R.layout.combo_popup, null);

        final ListView listView = contentView.findViewById(R.id.item_ListView);
        final OptionAdapter adapter = new OptionAdapter(context, items);
        listView.setAdapter(adapter);

        this.selectedPosition = selectedPosition;
        listView.setSelection(selectedPosition);

        // 设置ListView点击事件监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected closes the popup without calling the
                // listener.
                if (position != selectedPosition && listener != null) {
                    listener.onSelected(position);
                }
                dismissPopup();
            }
        });

        contentView.setAlpha(0.8f);
    }

    private float getDensity(Context context) {
        // 屏幕密度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * @param isShowTimerPopup   为 true 时弹窗高度较小
     *  @param clickView    弹窗依附的控件
     */
    public void show(final View clickView,boolean isShowTimerPopup,boolean isSystemStatusExpand) {
        // Converts dp to pixels. At density 2.0 this gives 80 * 2 = 160 px when isShowTimerPopup
        // is true, otherwise 120 * 2 = 240 px.
        int height = (int) (isShowTimerPopup?80*getDensity(context):120*getDensity(context));

        popupWindow = new PopupWindow(contentView, clickView.getWidth(), height, true);
        //点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        // With the system bars hidden, the window is first shown without focus, then given
        // immersive flags, then made focusable and updated, so the system bars are not brought
        // back when it appears.
        if (isSystemStatusExpand){
            popupWindow.setFocusable(false);
        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
            }
        });

        // showAsDropDown places the window's top at the anchor's bottom, and the -height offset
        // lifts it by its own height. For example, with the anchor's bottom at y = 500 and height
        // 240, the popup spans y = 260 to 500, over the anchor.
        popupWindow.showAsDropDown(clickView, 0, -height);

        if (isSystemStatusExpand) {
            //实现沉浸式
            popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            popupWindow.setFocusable(true);
            popupWindow.update();
        }
    }

    private class OptionAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String[] options;

        OptionAdapter(Context context, String[] options) {

            inflater = LayoutInflater.from(context);
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,ViewGroup paramViewGroup) {
            // A recycled row reuses the TextView stored in its tag instead of searching the row
            // again.
            OptionViewHolder holder = null;
            if (convertView == null) {
                holder = new OptionViewHolder();
                convertView = inflater.inflate(R.layout.combo_popup_item_layout, null);
                holder.label = convertView.findViewById(R.id.tiem_textView);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            holder.label.setText(options[position]);

            // Both branches are needed because a recycled row can still carry the selected state
            // from the position it showed before.
            if (selectedPosition == position) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }

            return convertView;
        }

        class OptionViewHolder {
            TextView label;
        }
    }
}
