/*
 * Supplies ViewPager2 with one page per week list. Each page is a horizontal RecyclerView, and
 * every bind gives it a new WeekAdapter that shares one click listener. The pages list is held by
 * reference, so the owner can rebuild it in place and then call notifyDataSetChanged.
 */
package com.zendevo.zendevo.common.userwidget.week;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.entity.DayBean;

import java.util.List;

/**
 * Adapter for ViewPager2 that holds multiple week pages.
 */
public class WeekPagerAdapter extends RecyclerView.Adapter<WeekPagerAdapter.WeekPageViewHolder> {

    private List<List<DayBean>> pages;
    private WeekAdapter.DayClickListener click;

    WeekPagerAdapter(List<List<DayBean>> pages, WeekAdapter.DayClickListener click) {
        this.pages = pages;
        this.click = click;
    }

    @NonNull
    @Override
    public WeekPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView innerWeekList = new RecyclerView(parent.getContext());
        // ViewPager2 requires its pages to fill the whole pager and throws if they use other
        // sizes.
        innerWeekList.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        innerWeekList.setLayoutManager(new LinearLayoutManager(parent.getContext(),
                RecyclerView.HORIZONTAL, false));
        return new WeekPageViewHolder(innerWeekList);
    }

    /**
     * Binding replaces the inner adapter rather than reusing it. Tagging the page with its
     * position lets DampingPageTransformer find the minimum page.
     */
    @Override
    public void onBindViewHolder(@NonNull WeekPageViewHolder holder, int position) {
        // Each page binds a 7-day list
        holder.weekList.setAdapter(new WeekAdapter(pages.get(position), click));
        // Tag page index for the damping transformer
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time it is asked, so it follows rebuilds.
        return pages.size();
    }

    /**
     * ViewHolder that wraps an inner RecyclerView for 7 days.
     */
    static class WeekPageViewHolder extends RecyclerView.ViewHolder {
        RecyclerView weekList;

        WeekPageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a RecyclerView as the item
            // view.
            weekList = (RecyclerView) itemView;
        }
    }
}
