/*
 * Shows each string of an array as one text row, reusing recycled rows through a holder kept in
 * the view's tag. The array is kept by reference, not copied, so changes to its elements show at
 * the next redraw. A null array gives a count of zero.
 */
package app.iot.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class StringArrayAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	String[] items;

	public StringArrayAdapter(Context context, String[] data) {
		super();
		inflater = LayoutInflater.from(context);
		items = data;
	}

	@Override
	public String getItem(int index) {
		if (items != null)
			return items[index];
		return null;
	}

	@Override
	public int getCount() {
		if (items != null)
			return items.length;
		else
			return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringArrayViewHolder paramViewHolder = null;
		// Without a recycled view, a row is inflated and its label is cached in a new holder. A
		// recycled view brings back that holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(2131559059, null);
			paramViewHolder = new StringArrayViewHolder();
			paramViewHolder.label = (TextView) convertView.findViewById(2131365606);

			convertView.setTag(paramViewHolder);
		} else {
			paramViewHolder = (StringArrayViewHolder) convertView.getTag();
		}

		// The position must be within the array's bounds; getCount keeps the list's positions
		// within them.
		paramViewHolder.label.setText(items[position]);

		return convertView;
	}

	private class StringArrayViewHolder {
		TextView label;
	}
}
