/*
 * Fills a settings menu: each entry becomes a text item with a top icon resolved from a theme
 * attribute, a selected state that follows the entry's check flag, and an optional "new" label.
 * Row views are recycled, with their two text views cached in a ViewHolder kept as the row's tag.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;

import java.util.List;

/**
 * The adapter of More Setting
 */
public class MoreSettingAdapter extends BaseAdapter {

    private List entries;
    private LayoutInflater inflater;
    private Context context;

    public MoreSettingAdapter(Context context, List entries) {
        this.entries = entries;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null entry list yields an empty menu rather than an error.
        if (entries != null) {
            return entries.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (entries != null) {
            return entries.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row; recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_more_setting_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(2131365541);
            holder.newLabelView = (TextView) convertView.findViewById(R.id.tv_new_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every entry must be a MoreSetingDeviceEntry, because the raw list is cast on each bind.
        MoreSetingDeviceEntry entry = (MoreSetingDeviceEntry) entries.get(position);
        holder.nameView.setText(entry.getTv_name());
        holder.nameView.setSelected(entry.isCheck());
        TypedValue typedValue = new TypedValue();
        // getDrawableTop() is a theme attribute rather than a drawable id, so the icon follows the
        // current theme; resolving it yields the actual drawable resource.
        context.getTheme().resolveAttribute(entry.getDrawableTop(), typedValue, true);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), typedValue.resourceId, null);
        // Both branches set the visibility, so a recycled row never keeps the previous entry's
        // label.
        if (entry.isNewLabel()) {
            holder.newLabelView.setVisibility(View.VISIBLE);
        } else {
            holder.newLabelView.setVisibility(View.GONE);
        }
        // The icon is placed above the text at its intrinsic size.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
        TextView newLabelView;
    }
}
