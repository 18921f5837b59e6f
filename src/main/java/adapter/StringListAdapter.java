/*
 * Shows a list of strings, one per row, and highlights the rows whose text equals selectedText.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    /**
     * Empty means that no row is highlighted.
     */
    private String selectedText = "";

    public StringListAdapter(Context context, List list) {
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    private class ViewHolder {
        TextView textView;

        private ViewHolder() {
        }
    }

    public void setSelectedText(String str) {
        this.selectedText = str;
        notifyDataSetChanged();
    }

    public void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Returns null when no list is set; an out-of-range index throws from the list.
     */
    public Object getItem(int i) {
        if (this.items != null) {
            return this.items.get(i);
        }
        return null;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(2131559278, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(2131365783);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null or empty entry clears the text view.
        if (!TextUtils.isEmpty((CharSequence) this.items.get(i))) {
            viewHolder.textView.setText((CharSequence) this.items.get(i));
        } else {
            viewHolder.textView.setText("");
        }
        // Matching uses equals, so every duplicate of the selected text is highlighted, and an
        // empty selection never highlights any row.
        if (TextUtils.isEmpty(this.selectedText) || !this.selectedText.equals(this.items.get(i))) {
            viewHolder.textView.setSelected(false);
        } else {
            viewHolder.textView.setSelected(true);
        }
        return view;
    }
}
