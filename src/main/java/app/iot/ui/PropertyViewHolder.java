/*
 * Holds the name, signal and arrow views of a wifi strength row. PropertyListAdapter looks up
 * these views after inflation and calls setValue with the row's entry each time the row is bound.
 * The screen density is read once, at construction, from the context's display metrics.
 */
package app.iot.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.tsl.PropertyValue;

public class PropertyViewHolder implements View.OnClickListener {

	public TextView nameView;
	public ImageView signalView;
	public ImageView arrowView;
	private String tag = "IOTTextViewHolder";
	private Context context;
	private PropertyValue value;
	private float density;

	public PropertyViewHolder(Context context) {
		this.context = context;
		density = getDensity(context);
	}

	protected float getDensity(Context paramContext)
	{
		return paramContext.getResources().getDisplayMetrics().density;
	}

	public void setValue(PropertyValue value) {
		this.value = value;
	}

	@Override
	public void onClick(View v) {
	}
}
