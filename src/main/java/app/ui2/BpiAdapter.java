/*
 * Builds one row view per BpiInfo entry straight into a caller-supplied ViewGroup, with no
 * ListView involved. fill clears the container and adds a row for each item. It also remembers the
 * container, so refresh and setSelectable can rebuild every row later. Each row shows the device
 * name and MAC address. In selectable mode it adds a green or grey choice icon, and it passes
 * clicks to the registered listener along with its position.
 */
package app.ui2;

import app.util.ConvertUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import java.util.ArrayList;

import app.binding.ViewFinder;

public class BpiAdapter {

	private Context context;
	private ArrayList<BpiInfo> items;
	private ViewGroup container;
	private boolean selectable;
	/**
	 * Fixed row height in dp, converted to pixels by ConvertUtils for each row.
	 */
	private int itemHeightDp = 48;
	private BpiAdapter.OnItemClickListener listener;

	public BpiAdapter(Context context, ArrayList<BpiInfo> items, boolean selectable) {
		this.items = items;
		this.context = context;
		this.selectable = selectable;
	}

	public void fill(ViewGroup container) {
		if (container != null) {
			this.container = container;

			// Clearing first keeps rows from being duplicated when fill runs again through
			// refresh.
			container.removeAllViews();
			for (int i = 0; i < items.size(); i++) {
				container.addView(this.createItemView(i, null,container));
			}
		}
	}

	public View createItemView(final int position, View convertView, ViewGroup parent) {
		BpiInfo itemInfo = items.get(position);
		final View itemView = LayoutInflater.from(context).inflate(R.layout.item_bpi, null);
		// The listener field is read at click time, so a listener set after fill still receives
		// clicks.
		itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(position, itemView);
				}
			}
		});
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)ConvertUtils.dpToPixels(itemHeightDp, context));
		itemView.setLayoutParams(lp);

		ImageView logoIv = (ImageView) ViewFinder.find(itemView, R.id.icon_choice);
		TextView nameTv = (TextView) ViewFinder.find(itemView, R.id.camera_name);
		TextView macTv = (TextView) ViewFinder.find(itemView, R.id.disk_name);

		if (selectable) {
			if (itemInfo.isCloudStoreActived()) {
				logoIv.setBackgroundResource(R.drawable.choice_green_small);
			} else {
				logoIv.setBackgroundResource(R.drawable.choice_grey_small);
			}
		} else {
			// INVISIBLE keeps the icon's space in the row layout, and the row also stops taking
			// clicks.
			logoIv.setVisibility(View.INVISIBLE);
			itemView.setClickable(false);
		}

		nameTv.setText(itemInfo.getDeviceName());
		macTv.setText(" (" + itemInfo.getMacAddr() + ")");
		return itemView;
	}

	/**
	 * Does nothing until fill has been called with a non-null container.
	 */
	public void refresh() {
		if (container != null) {
			this.fill(container);
		}
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		refresh();
	}

	public void setOnItemClickListener(BpiAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, View itemView);
	}

}
