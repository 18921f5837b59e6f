/*
 * Lists label categories, showing each category's name and, when any of its labels is checked, how
 * many are checked.
 */
package app.alarm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.AILabel;

import java.util.List;

public class LabelCategoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Used as given, not copied, so the caller's changes show after notifyDataSetChanged; every
     * entry is cast to AILabel.
     */
    private List categories;

    public LabelCategoryAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryViewHolder viewHolder = null;

        // Inflates the row once and keeps its two text views in a CategoryViewHolder stored as the
        // row's tag for reuse.
        if (convertView == null) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.item_ai_label_category, null);

            viewHolder = new CategoryViewHolder();
            viewHolder.categoryNameView = (TextView) convertView.findViewById(R.id.tv_category_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_checked_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        AILabel category = (AILabel) categories.get(position);
        viewHolder.categoryNameView.setText(category.getCategoryName());

        // Counts the category's labels whose isChk() is true. For example, 2 checked labels fill
        // the text from str_ai_checked_label_count with "2", while 0 hides the count view.
        int count = 0;
        for(AILabel.LabelsDTO label : category.getLabels()) {
            if(label.isChk()) {
                count++;
            }
        }

        if(count > 0) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.countView.setText(context.getString(R.string.str_ai_checked_label_count, "" + count));
        } else {
            viewHolder.countView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class CategoryViewHolder {
        TextView categoryNameView;
        TextView countView;
    }
}
