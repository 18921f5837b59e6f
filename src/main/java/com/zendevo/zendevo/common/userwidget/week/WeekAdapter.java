/*
 * Renders one week as seven day cells in a horizontal list, each cell sized to a seventh of the
 * screen width. Binding reads the DayBean flags to pick the number text, its size, background and
 * colour, and passes clicks on non-future days to the listener. The list is stored as given, not
 * copied, so edits to its DayBean objects appear on the next bind.
 */
package com.zendevo.zendevo.common.userwidget.week;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.DayBean;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

import java.util.Calendar;
import java.util.List;

/**
 * RecyclerView adapter for a single week page (7 columns).
 */
public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekDayViewHolder> {

    private List<DayBean> days;
    private DayClickListener listener;

    WeekAdapter(List<DayBean> days, DayClickListener listener) {
        this.days = days;
        this.listener = listener;
    }

    @Override
    public WeekDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with parent and attachToRoot false, so onBindViewHolder can rely
        // on getLayoutParams being non-null when it sets the width.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131559052, parent, false);
        return new WeekDayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekDayViewHolder holder, int position) {
        // Dynamic width for each day item
        int screenWidth = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        // Integer division: on a 1080 px wide screen, (1080 - 30) / 7 = 150 px per cell, and 0 px
        // is left over.
        int itemWidth = (screenWidth - 30) / 7;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);

        DayBean dayBean = days.get(position);
        holder.dateLabel.setText(CalendarUtils.getWeekdayName(dayBean.dayMillis));

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayBean.dayMillis);
        // On the first of a month, MONTH is zero-based, so March 1 gives 2 + 1 and shows "3/1" at
        // 10sp. Other days show only the day number at 15sp.
        if (1 == cal.get(Calendar.DAY_OF_MONTH)) {
            // Show "month/day" for the first day of the month
            holder.dayText.setText((cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH));
            holder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            holder.dayText.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            holder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        // Visual state: selected day, today, or other day
        if (dayBean.selected) {
            // Selected is checked first, so a day that is both today and selected gets the
            // selected look.
            holder.dayText.setBackgroundResource(2131231600);
            holder.dayText.setTextColor(Color.WHITE);
        } else if (dayBean.isToDay) {
            holder.dayText.setBackgroundResource(2131231599);
            holder.dayText.setTextColor(holder.defaultDayTextColors);
            // The view's selected state follows hasRecord, so state-based colours or drawables can
            // mark days that have records.
            holder.dayText.setSelected(dayBean.hasRecord);
        } else {
            // The background is cleared because recycled holders may still carry a background from
            // an earlier bind.
            holder.dayText.setBackground(null);
            holder.dayText.setTextColor(holder.defaultDayTextColors);
            holder.dayText.setSelected(dayBean.hasRecord);
        }

        // Click handling; future days are ignored
        holder.itemView.setOnClickListener(v -> {
            // Future days are dropped here, so the listener never receives them.
            if (dayBean.isFuture) return;
            listener.onDayClicked(dayBean);
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 7, so the days list needs at least seven entries or days.get
        // throws.
        return 7;
    }

    /**
     * Callback when a day that is not in the future is clicked.
     */
    interface DayClickListener {
        void onDayClicked(DayBean dayBean);
    }

    /**
     * ViewHolder for each day cell.
     */
    static class WeekDayViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        TextView dateLabel;
        ColorStateList defaultDayTextColors;

        WeekDayViewHolder(View itemView) {
            super(itemView);
            dateLabel = itemView.findViewById(R.id.tv_week);
            dayText = itemView.findViewById(R.id.tv_date);
            // The colours come from the inflated layout before any bind sets white text.
            // Non-selected binds use them to restore the original colour.
            defaultDayTextColors = dayText.getTextColors();
        }
    }
}
