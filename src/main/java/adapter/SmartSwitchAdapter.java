/*
 * Shows one row per SmartSwitch: a detection switch row has a toggle, an icon and a label, while
 * the special add_ai entry shows an add button instead. getView picks the icon and text by the
 * switch name, falls back to a custom label looked up by id, and reflects the switch value in the
 * toggle and icon. Clicks on the toggle or the add button go to the row's holder. The holder hands
 * the bound SmartSwitch and the toggle state to the OnSwitchToggleListener set by the owner.
 * setItemsEnabled decides whether toggles accept input on rows drawn afterwards.
 */
package adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.SmartSwitch;

import app.util.AiLabelManager;

import java.util.List;

public class SmartSwitchAdapter extends BaseAdapter {
	private Context context;
	private List switches;
	private OnSwitchToggleListener toggleListener;
	private boolean enabled = true;
	private Handler handler = new Handler();

	public SmartSwitchAdapter(Context context, List switches) {
		this.context = context;
		this.switches = switches;
	}

	/**
	 * Resolves a drawable from an attribute of the current theme, so the add icon follows the
	 * active theme. The TypedArray is recycled right after reading because it is a pooled
	 * resource.
	 */
	private Drawable loadThemeDrawable(int attrResId) {
		TypedArray ta = context.obtainStyledAttributes(new int[]{attrResId});
		Drawable d = ta.getDrawable(0);
		ta.recycle();
		return d;
	}

	public void setToggleListener(OnSwitchToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}

	/**
	 * Only the flag changes here. Rows already on screen keep their toggle state until getView
	 * runs again, for example after notifyDataSetChanged.
	 */
	public void setItemsEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public int getCount() {
		return switches != null ? switches.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Expects a list to be set. getCount returns 0 for a null list, so the ListView does not
		// request items in that case.
		return switches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwitchViewHolder holder = null;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_setting_smartswitch, null);
			holder = new SwitchViewHolder();
			holder.toggle = (ToggleButton)convertView.findViewById(R.id.item_smart_switch_toggle);
			holder.labelView = (TextView)convertView.findViewById(R.id.item_smart_switch);
			holder.iconView = (ImageView)convertView.findViewById(R.id.item_smart_switch_icon);
			holder.addButton = convertView.findViewById(R.id.btn_setting_ai_add);
			holder.addIcon = (ImageView)convertView.findViewById(R.id.iv_setting_ai_add_icon);
			holder.addLabel = (TextView)convertView.findViewById(R.id.tv_setting_ai_add_label);
			holder.container = convertView.findViewById(R.id.contain_setting_machine_learning_switch);
			// Both clickable views share the holder as their listener, and onClick tells them
			// apart by view id.
			holder.toggle.setOnClickListener(holder);
			holder.addButton.setOnClickListener(holder);
			convertView.setTag(holder);
		}
		else {
			holder = (SwitchViewHolder)convertView.getTag();
		}
		
		SmartSwitch ss = (SmartSwitch)this.switches.get(position);
		if ( ss != null ) {
			holder.bind(ss);
			// A recycled row may have been the add_ai row, so the normal layout is restored before
			// the name is checked.
			holder.container.setVisibility(View.VISIBLE);
			holder.addButton.setVisibility(View.GONE);
			// Names are matched exactly. The first four branches also set the toggle and icon
			// state, which the lines after the chain set again for every name.
			if ( "switch_face_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_face_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_facedetect);
				holder.toggle.setChecked(1 == ss.getSwitch_value());
				holder.iconView.setEnabled(1 == ss.getSwitch_value());
			}
			else if ( "switch_human_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_human_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_humandetect);
				holder.toggle.setChecked(1 == ss.getSwitch_value());
				holder.iconView.setEnabled(1 == ss.getSwitch_value());
			}
			else if ( "switch_animal_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_animal_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_animaldetect);
				holder.toggle.setChecked(1 == ss.getSwitch_value());
				holder.iconView.setEnabled(1 == ss.getSwitch_value());
			}
			else if ( "switch_car_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_car_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_cardetect);
				holder.toggle.setChecked(1 == ss.getSwitch_value());
				holder.iconView.setEnabled(1 == ss.getSwitch_value());
			}
			else if ( "switch_delivery_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_delivery_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_delivery_detect);
			}
			else if ( "switch_fire_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_fire_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_fire_detect);
			}
			else if ( "switch_gun_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_gun_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_gun_detect);
			}
			else if ( "switch_fighting_detect".equals(ss.getSwitch_name()) ) {
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_fight_detect);
				holder.labelView.setText(R.string.main_setting_smartswitch_fight_detect);
			}
			else if("add_ai".equals(ss.getSwitch_name())) {
				holder.container.setVisibility(View.GONE);
				holder.addButton.setVisibility(View.VISIBLE);
				holder.addIcon.setImageResource(0);
				holder.addIcon.setBackgroundResource(0);
				Drawable d = loadThemeDrawable(R.attr.setting_item_add_ai_icon);
				holder.addIcon.setImageDrawable(d);
				holder.addLabel.setText(R.string.ai_already_enabled_enabled);
			}
			else {
				// 自定义AI布局
				AILabel.LabelsDTO label = AiLabelManager.getInstance().findLabelById(ss.getLabelId());
				// Any other name is treated as a custom label, whose name comes from
				// AiLabelManager by label id. An unknown id gives empty text, so a recycled row
				// does not keep an old label.
				holder.iconView.setBackgroundResource(R.drawable.ic_ai_customized_detect);
				if (label != null) {
					holder.labelView.setText(label.getLabelName());
				} else {
					holder.labelView.setText("");
				}
			}
			// Value 1 checks the toggle and enables the icon, and any other value clears both.
			// This applies to every non-null switch, including add_ai and custom labels.
			holder.toggle.setChecked(1 == ss.getSwitch_value());
			holder.iconView.setEnabled(1 == ss.getSwitch_value());
		}
		// Applied even for a null entry, so every row follows the setting from setItemsEnabled.
		holder.toggle.setEnabled(this.enabled);
		
		return convertView;
	}
	
	private class SwitchViewHolder implements View.OnClickListener {
		ToggleButton toggle;
		TextView labelView;
		ImageView iconView;
		TextView addLabel;
		ImageView addIcon;
		View addButton;
		View container;

		SmartSwitch smartSwitch;

		public void bind(SmartSwitch ss) {
			this.smartSwitch = ss;
		}
		
		public void onClick(View v) {
			int id = v.getId();
			// A ToggleButton flips its checked state before its click listener runs, so for the
			// toggle the value sent is the new state: 1 for on, 0 for off. For the add button it
			// is the current state of the hidden toggle.
			if ( (id == R.id.btn_setting_ai_add || id == R.id.item_smart_switch_toggle) && toggleListener != null )
				toggleListener.onSwitchToggled(smartSwitch, toggle.isChecked() ? 1 : 0);
		}
	}
	
	/**
	 * Receives the SmartSwitch bound to the clicked row and the value 1 or 0 taken from its
	 * toggle. Applying the change is up to the implementer.
	 */
	public interface OnSwitchToggleListener {
		public void onSwitchToggled(SmartSwitch ss, int value);
	}
	
}
