/*
 * Renders a list of PropertyValue entries as settings rows, picking one of five row layouts for
 * each entry from its value type and property name. getItemViewType decides the layout, and
 * getView dispatches on it to a builder method, which inflates or recycles its view with a
 * matching holder and then fills it from the entry. Switch and seekbar rows pass the entry and the
 * OnIotSettingListener from setListener into their holders, and switch rows also pass the editable
 * flag. The read-only flag on an entry's TSL expand decides whether a row shows its arrow or
 * status icon, whether a switch is enabled and whether the row can be clicked.
 */
package app.iot.ui;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.StringType;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class PropertyListAdapter extends BaseAdapter {

	/**
	 * Private copy of the data. Besides the constructor, setItems is the only method here that
	 * replaces its contents.
	 */
	private List<PropertyValue> items = new ArrayList<>();
	private Context context;
	/**
	 * Handed to switch and seekbar holders each time a row is bound, so a listener set through
	 * setListener reaches a row only when that row is next drawn.
	 */
	private OnIotSettingListener listener;
	private boolean showExtraRows = false;
	private boolean editable;
	/**
	 * When true, wifi strength values are split into four signal levels. When false, every wifi
	 * row uses the fifth icon.
	 */
	private boolean showSignalLevel = true;

	public PropertyListAdapter(Context context, List<PropertyValue> data, boolean editable) {
		super();
		this.context = context;
		this.editable = editable;
		items.addAll(data);
	}

	@Override
	public PropertyValue getItem(int index) {
		if (items != null)
			return items.get(index);
		return null;
	}

	public void setListener(OnIotSettingListener listener) {
		this.listener = listener;
	}

	/** With true, a switch only changes the value here and the screen saves it later. */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** With true, enum, object and function rows show as icon rows. */
	public void setShowExtraRows(boolean showExtraRows) {
		// No notify call is made here, so changed row types show only after the list is redrawn.
		this.showExtraRows = showExtraRows;
	}

	@Override
	public int getCount() {
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns 0 to 4; getView dispatches on this number, and Android recycles a row only into rows
	 * of the same type. The entry's type must not be null, since ordinal is called on it. For
	 * ordinal 0, the property name decides: volume gives a seekbar (3), wifiStrength gives a
	 * signal row (1) and any other name gives a text row (0). Ordinals 3, 7 and 9 give icon rows
	 * (4) only while showExtraRows is true. Ordinal 1 gives a switch (2), and every other type
	 * gives a text row.
	 */
	@Override
	public int getItemViewType(int position) {
		PropertyValue data = items.get(position);
		switch (data.getType().ordinal()) {
			case 0:
				if ("volume".equals(data.getProperty())) {
					return 3;
				}
				else if ("wifiStrength".equals(data.getProperty())) {
					return 1;
				}
				return 0;
			case 3:
			case 9:
			case 7:
				return showExtraRows ? 4 : 0;
			case 1:
				return 2;
			default:
				return 0;
		}
	}

	/**
	 * Must stay above the largest value getItemViewType returns, which is 4, because Android
	 * expects every view type to be below this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View retView;
		switch (getItemViewType(position)) {
			// default is placed with case 0, so any unexpected type still gets a text row.
			default:
			case 0:
				retView = getTextView(position, convertView);
				break;
			case 1:
				retView = getWifiView(position, convertView);
				break;
			case 2:
				retView = getSwitchView(position, convertView);
				break;
			case 3:
				retView = getSeekBarView(position, convertView);
				break;
			case 4:
				retView = getIconTextView(position, convertView);
				break;
		}
		return retView;
	}

	private View getTextView(int position, View convertView) {
		View retView;
		PropertyTextHolder ivyTextHold;
		PropertyValue propValue = items.get(position);
		// A recycled view arrives only for the same view type, so its tag is the
		// PropertyTextHolder set when it was inflated here.
		if (convertView == null) {
			ivyTextHold = new PropertyTextHolder(context);
			retView = LayoutInflater.from(context).inflate(2131559026, null);
			ivyTextHold.titleText = (TextView) retView.findViewById(2131365199);
			ivyTextHold.subtitleText = (TextView) retView.findViewById(2131365200);
			ivyTextHold.statusIcon = (ImageView) retView.findViewById(2131363139);

			retView.setTag(ivyTextHold);
		} else {
			retView = convertView;
			ivyTextHold = (PropertyTextHolder) retView.getTag();
		}

		if (propValue != null) {
			ivyTextHold.setIvyMode(propValue);
			ivyTextHold.titleText.setText(propValue.getPropertyName());

			// Object and function rows show no value text. Setting the empty string also clears
			// text left over from a recycled row.
			if (ETSLValueType.OBJECT == propValue.getType() || ETSLValueType.FUNCTION == propValue.getType()) {
				ivyTextHold.subtitleText.setText("");
			}
			// 此处只适用于枚举属性
			else if (ETSLValueType.ENUM == propValue.getType()) {
				// The raw value string is the key into the enum type's element map. For example, a
				// value "1" shows the text of the element keyed "1", and a value with no element
				// is shown as it is. The cast requires an enum row's value type to be an EnumType.
				Element element = ((EnumType) propValue.getTslProperty().getValueType()).getElements().get(propValue.getValue());
				if (element != null) {
					ivyTextHold.subtitleText.setText(element.getText());
				}
				else {
					ivyTextHold.subtitleText.setText(propValue.getValue());
				}
			}
			// 填入相关的内容
			else if (ETSLValueType.STRING == propValue.getType()) {
				if (propValue.getTslProperty() != null) {
					// The value is decoded only when the string type's expands name base64 as the
					// encoding. It is decoded with Base64.DEFAULT into a String built with the
					// platform's default charset. A missing type or expands shows the value as it
					// is.
					StringType stringType = (StringType) propValue.getTslProperty().getValueType();
					if (stringType != null && stringType.getExpands() != null
							&& "base64".equals(stringType.getExpands().getEncodeType())) {
						ivyTextHold.subtitleText.setText(new String(Base64.decode(propValue.getValue(), Base64.DEFAULT)));
					}
					else {
						ivyTextHold.subtitleText.setText(propValue.getValue());
					}
				}
				else {
					ivyTextHold.subtitleText.setText(propValue.getValue());
				}
			}
			else {
				ivyTextHold.subtitleText.setText(propValue.getValue());
			}

			if (ETSLValueType.OBJECT == propValue.getType() || ETSLValueType.FUNCTION == propValue.getType()) {
				ivyTextHold.statusIcon.setVisibility(View.VISIBLE);
			}
			else {
				// For string rows, the read-only flag from the string type's expands is copied
				// onto the property's expand before the check below, so the string type's flag
				// decides whether the status icon shows. This changes the shared entry itself.
				if (ETSLValueType.STRING == propValue.getType() && propValue.getTslProperty() != null
						&& propValue.getTslProperty().getExpand() != null) {
					StringType stringType = (StringType) propValue.getTslProperty().getValueType();
					if (stringType != null && stringType.getExpands() != null) {
						propValue.getTslProperty().getExpand().setReadOnly(stringType.getExpands().isReadOnly());
					}
					LogUtil.logDebug("", "XXXXXXX propertyValue:" + new Gson().toJson(propValue));
				}
				// Read-only rows hide the status icon. Every other row shows it, including rows
				// without a TSL property or expand.
				if (propValue.getTslProperty() != null && propValue.getTslProperty().getExpand() != null
						&& propValue.getTslProperty().getExpand().isReadOnly()) {
					ivyTextHold.statusIcon.setVisibility(View.GONE);
				}
				else {
					ivyTextHold.statusIcon.setVisibility(View.VISIBLE);
				}
			}
		}

		return retView;
	}

	private View getIconTextView(int position, View convertView) {
		View retView;
		PropertyTextHolder ivyTextHold;
		PropertyValue propValue = items.get(position);
		if (convertView == null) {
			ivyTextHold = new PropertyTextHolder(context);
			retView = LayoutInflater.from(context).inflate(2131559025, null);
			ivyTextHold.titleText = (TextView) retView.findViewById(2131365199);
			ivyTextHold.subtitleText = (TextView) retView.findViewById(2131365200);
			ivyTextHold.statusIcon = (ImageView) retView.findViewById(2131363139);
			ivyTextHold.iconView = (ImageView) retView.findViewById(2131363140);

			retView.setTag(ivyTextHold);
		} else {
			retView = convertView;
			ivyTextHold = (PropertyTextHolder) retView.getTag();
		}

		if (propValue != null) {
			ivyTextHold.setIvyMode(propValue);
			ivyTextHold.titleText.setText(propValue.getPropertyName());
			LogUtil.logDebug("", "iv_common_property_left_icon propertyValue=" + new Gson().toJson(propValue));
			// The icon is cleared first, so a recycled row whose property matches none of the
			// names below does not keep the icon of the row it showed before.
			ivyTextHold.iconView.setImageDrawable(null);
			// Each known property name sets its own icon. The checks are separate ifs, but a
			// property can match only one of these names.
			if ("deviceInfo".equals(propValue.getProperty())) {
				ivyTextHold.iconView.setImageResource(2131233825);
			}

			if ("alarmSetting".equals(propValue.getProperty())) {
				ivyTextHold.iconView.setImageResource(2131233823);
			}

			if ("shareDevice".equals(propValue.getProperty())) {
				ivyTextHold.iconView.setImageResource(2131233842);
			}

			if ("InfraredNightVision".equals(propValue.getProperty())) {
				ivyTextHold.iconView.setImageResource(2131233829);
			}

			if ("firmwareUpgrade".equals(propValue.getProperty())) {
				ivyTextHold.iconView.setImageResource(2131233827);
			}

			if (ETSLValueType.OBJECT == propValue.getType() || ETSLValueType.FUNCTION == propValue.getType()) {
				ivyTextHold.subtitleText.setText("");
			}
			// 此处只适用于枚举属性
			else if (ETSLValueType.ENUM == propValue.getType()) {
				Element element = ((EnumType) propValue.getTslProperty().getValueType()).getElements().get(propValue.getValue());
				if (element != null) {
					ivyTextHold.subtitleText.setText(element.getText());
				}
				else {
					ivyTextHold.subtitleText.setText(propValue.getValue());
				}
			}
			// 填入相关的内容
			else if (ETSLValueType.STRING == propValue.getType()) {
				if (propValue.getTslProperty() != null) {
					StringType stringType = (StringType) propValue.getTslProperty().getValueType();
					if (stringType != null && stringType.getExpands() != null
							&& "base64".equals(stringType.getExpands().getEncodeType())) {
						ivyTextHold.subtitleText.setText(new String(Base64.decode(propValue.getValue(), Base64.DEFAULT)));
					}
					else {
						ivyTextHold.subtitleText.setText(propValue.getValue());
					}
				}
				else {
					ivyTextHold.subtitleText.setText(propValue.getValue());
				}
			}
			else {
				ivyTextHold.subtitleText.setText(propValue.getValue());
			}

			if (ETSLValueType.OBJECT == propValue.getType() || ETSLValueType.FUNCTION == propValue.getType()) {
				ivyTextHold.statusIcon.setVisibility(View.VISIBLE);
			}
			else {
				// String rows reaching this point must have a TSL property with an expand and a
				// StringType with expands, because each is dereferenced here without a null check.
				if (ETSLValueType.STRING == propValue.getType()) {
					StringType stringType = (StringType) propValue.getTslProperty().getValueType();
					propValue.getTslProperty().getExpand().setReadOnly(stringType.getExpands().isReadOnly());
				}
				if (propValue.getTslProperty() != null && propValue.getTslProperty().getExpand() != null
						&& propValue.getTslProperty().getExpand().isReadOnly()) {
					ivyTextHold.statusIcon.setVisibility(View.GONE);
				}
				else {
					ivyTextHold.statusIcon.setVisibility(View.VISIBLE);
				}
			}
		}

		return retView;
	}

	private View getSwitchView(int position, View convertView) {
		View retView;
		BooleanViewHolder ivyHold;
		PropertyValue propValue = items.get(position);
		if (convertView == null) {
			// The holder is also the toggle's click listener. It is attached once, when the view
			// is inflated, and travels with the view when it is recycled.
			ivyHold = new BooleanViewHolder(context);
			retView = LayoutInflater.from(context).inflate(2131559024, null);
			ivyHold.valueText = (TextView) retView.findViewById(2131365199);
			ivyHold.toggle = (ToggleButton) retView.findViewById(2131364889);
			ivyHold.toggle.setOnClickListener(ivyHold);
			retView.setTag(ivyHold);
		} else {
			retView = convertView;
			ivyHold = (BooleanViewHolder) retView.getTag();
		}

		if (propValue != null) {
			// bind runs on every call with this row's entry, the current listener and the editable
			// flag, so a recycled holder acts for the row it now shows.
			ivyHold.bind(propValue, listener, editable);

			ivyHold.valueText.setText(propValue.getPropertyName());
			// Only the exact string "true" checks the toggle. setChecked does not fire the click
			// listener, so restoring the state here reports no user change.
			ivyHold.toggle.setChecked("true".equals(propValue.getValue()));
			// Read-only rows disable the toggle. Every other row enables it again, which also
			// undoes a disabled state left on a recycled view.
			if (propValue.getTslProperty() != null && propValue.getTslProperty().getExpand() != null && propValue.getTslProperty().getExpand().isReadOnly()) {
				ivyHold.toggle.setEnabled(false);
			}
			else {
				ivyHold.toggle.setEnabled(true);
			}
		}
		return retView;
	}

	private View getSeekBarView(int position, View convertView) {
		View retView;
		PropertySeekbarHolder ivySeek;
		PropertyValue item = items.get(position);
		if (convertView == null) {
			ivySeek = new PropertySeekbarHolder(context);
			retView = LayoutInflater.from(context).inflate(2131559023, null);
			ivySeek.valueLabel = (TextView) retView.findViewById(2131365199);
			ivySeek.seekBar = (SeekBar) retView.findViewById(2131364708);
			ivySeek.seekbarText = (SeekbarTextView) retView.findViewById(2131365200);
			ivySeek.seekBar.setOnSeekBarChangeListener(ivySeek);
			retView.setTag(ivySeek);
		} else {
			retView = convertView;
			ivySeek = (PropertySeekbarHolder) retView.getTag();
		}

		if (item != null){
			// The holder is bound before setProgress, which reports the change to its seekbar
			// listener, so that report already belongs to this item. The value must be a decimal
			// integer string, because Integer.parseInt throws otherwise.
			ivySeek.bind(item, listener);
			ivySeek.valueLabel.setText(item.getPropertyName());
			ivySeek.seekbarText.setProgressText(Integer.parseInt(item.getValue()), item.getValue());
			ivySeek.seekBar.setProgress(Integer.parseInt(item.getValue()));
		}

		return retView;
	}

	private View getWifiView(int position, View convertView) {
		View retView;
		PropertyViewHolder ivyWiFiHold;
		PropertyValue propValue = items.get(position);
		if (convertView == null) {
			ivyWiFiHold = new PropertyViewHolder(context);
			retView = LayoutInflater.from(context).inflate(2131559022, null);

			ivyWiFiHold.nameView = (TextView) retView.findViewById(2131365199);
			ivyWiFiHold.signalView = (ImageView) retView.findViewById(2131363141);
			ivyWiFiHold.arrowView = (ImageView) retView.findViewById(2131363139);

			retView.setTag(ivyWiFiHold);
		} else {
			retView = convertView;
			ivyWiFiHold = (PropertyViewHolder) retView.getTag();
		}

		if (propValue != null) {
			ivyWiFiHold.setValue(propValue);

			ivyWiFiHold.nameView.setText(propValue.getPropertyName());
			if ("wifiStrength".equals(propValue.getProperty())) {
				// The value must parse as an integer. With showSignalLevel, the range 0 to 100 is
				// split into four icons: 0-25 is level 0, 26-50 is level 1, 51-75 is level 2 and
				// 76-100 is level 3. For example, 60 gives level 2. A value outside 0 to 100 keeps
				// its own number and so matches no case below.
				int level = Integer.parseInt(propValue.getValue());
				if (showSignalLevel) {
					if (level >= 0 && level <= 25) {
						level = 0;
					} else if (25 < level && level <= 50) {
						level = 1;
					} else if (50 < level && level <= 75) {
						level = 2;
					} else if (75 < level && level <= 100) {
						level = 3;
					}
				}
				else {
					level = 4;
				}
				switch (level) {
					case 0:
						// Each level has two resources: the first for themeStyle 0 and the second
						// for any other style.
						ivyWiFiHold.signalView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233375 : 2131231975);
						break;
					case 1:
						ivyWiFiHold.signalView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233376 : 2131231976);
						break;
					case 2:
						ivyWiFiHold.signalView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233377 : 2131231977);
						break;
					case 3:
						ivyWiFiHold.signalView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233378 : 2131231978);
						break;
					case  4:
						ivyWiFiHold.signalView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233374 : 2131231974);
					default:
						break;
				}
				ivyWiFiHold.arrowView.setVisibility(View.GONE);
			} else {
				ivyWiFiHold.arrowView.setVisibility(View.GONE);
				ivyWiFiHold.signalView.setBackgroundResource(0);
			}

			// This check decides the arrow last, whatever the branches above set. Object rows show
			// it, read-only rows hide it, and all other rows show it.
			if (ETSLValueType.OBJECT == propValue.getType()) {
				ivyWiFiHold.arrowView.setVisibility(View.VISIBLE);
			}
			else {
				if (propValue.getTslProperty() != null && propValue.getTslProperty().getExpand() != null
						&& propValue.getTslProperty().getExpand().isReadOnly()) {
					ivyWiFiHold.arrowView.setVisibility(View.GONE);
				}
				else {
					ivyWiFiHold.arrowView.setVisibility(View.VISIBLE);
				}
			}
		}

		return retView;
	}

	public void setItems(List<PropertyValue> list) {
		// The same list instance is cleared and refilled, and notifyDataSetChanged then makes the
		// list redraw its rows.
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Object rows can always be clicked. For string rows, the read-only flag is first copied from
	 * the string type's expands onto the property's expand, as in getTextView, so asking about
	 * clickability also changes the entry. Read-only rows cannot be clicked. Everything else
	 * defers to BaseAdapter, which returns true.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (items != null) {
			PropertyValue detail = items.get(position);
			if (detail != null) {
				if (ETSLValueType.OBJECT == detail.getType()) {
					return true;
				}
				else if (ETSLValueType.STRING == detail.getType() && detail.getTslProperty() != null
						&& detail.getTslProperty().getExpand() != null) {
					StringType stringType = (StringType) detail.getTslProperty().getValueType();
					if (stringType != null && stringType.getExpands() != null) {
						detail.getTslProperty().getExpand().setReadOnly(stringType.getExpands().isReadOnly());
					}
				}
				if (detail.getTslProperty() != null && detail.getTslProperty().getExpand() != null
						&& detail.getTslProperty().getExpand().isReadOnly()) {
					return false;
				}
			}
		}
		return super.isEnabled(position);
	}

	/**
	 * Passed into switch and seekbar holders through bind. The adapter itself never calls these
	 * methods.
	 */
	public interface OnIotSettingListener {
		void startIOTSetting(PropertyValue propertyValue);

		void endIOTSetting(PropertyValue propertyValue);
	}
}
