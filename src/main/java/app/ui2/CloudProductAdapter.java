/*
 * Feeds an expandable list of cloud storage product groups, each a CloudProductGroup whose
 * children are CloudProductInfo entries. Group rows show the group description. Child rows show a
 * radio button checked from the product's select flag, plus the name, description, validity text
 * and a price for the current currency. The number of groups shown comes from setGroupCount, not
 * from the list, so getGroupCount returns 0 until it is called. setCurrency only changes the
 * field, so prices update when rows are next bound.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CurrencyInfo;
import com.zendevo.zendevo.entity.ECurrencyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 云存储产品适配器
 *
 */
public class CloudProductAdapter extends BaseExpandableListAdapter{
	private Context context;
	/**
	 * Holds CloudProductGroup objects; every getter casts each element to that type.
	 */
	private List groups = new ArrayList();
	private ListView listView;
	/**
	 * Currency code matched against each CurrencyInfo; starts as USD.
	 */
	private String currency = ECurrencyType.USD.toString();
	private int groupCount = 0;
	

	public CloudProductAdapter(Context context, List groups, ListView listView) {
		super();
		this.context = context;
		this.groups = groups;
		this.listView = listView;
	}
	
	/**
	 * 根据币种类型,获取对应价格
	 */
	private String formatPrice(List<CurrencyInfo> prices) {
		// A matching entry is returned with its symbol, so currency EUR and price 9.99 give
		// "€9.99". A null list, no match, or a currency other than USD, EUR and GBP gives an empty
		// string.
		if(null != prices) {
			for(CurrencyInfo cInfo : prices) {
				if(currency.equals(cInfo.getCurrency())) {
					if (ECurrencyType.USD.toString().equals(currency)) {
						return "$" + cInfo.getPrice();
					} else if (ECurrencyType.EUR.toString().equals(currency)) {
						return "€" + cInfo.getPrice();
					} else if (ECurrencyType.GBP.toString().equals(currency)) {
						return "￡" + cInfo.getPrice();
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * 展开所有分组
	 */
	public void expandAll() {
		if(null != listView) {
			// listView must be an ExpandableListView or the cast throws; only the first groupCount
			// groups are expanded.
			for(int i=0; i<groupCount; i++) {
				((ExpandableListView)listView).expandGroup(i);
			}
		}
	}
	
	/**
	 * 设置币种类型
	 */
	public void setCurrency(String currencyType) {
		currency = currencyType;
	}
	
	/**
	 * 设置组数量
	 */
	public void setGroupCount(int count) {
		// A count of 0 means the full size of the groups list is used, so 3 groups give 3.
		if(0 != count) {
			groupCount = count;
		}else {
			groupCount = groups.size();
		}
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((CloudProductGroup) groups.get(groupPosition)).getChild(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
	        View convertView, ViewGroup parent) {
		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			// The last child of each group except the final one gets the separate last-item
			// layout. With 3 groups, the last children of groups 0 and 1 use it and the last child
			// of group 2 does not.
			if(isLastChild && (groups.size()-1 != groupPosition)) { // 除最后一个分组外，最后一个子项使用单独布局
				view = LayoutInflater.from(context).inflate(R.layout.item_cloudstore_listview_child_lastitem, null);
			}else {
				view = LayoutInflater.from(context).inflate(R.layout.item_cloudstore_listview_child, null);
			}
		}
		
		CloudProductInfo childItem = ((CloudProductGroup)groups.get(groupPosition)).getChild(childPosition);
		RadioButton radioButton = (RadioButton)view.findViewById(R.id.detail_paymentmethod);
		TextView productName = (TextView)view.findViewById(R.id.productName);
		TextView productprice = (TextView)view.findViewById(R.id.productprice);
		TextView productDesc = (TextView)view.findViewById(R.id.productdesc);
		TextView validDateTv = (TextView)view.findViewById(R.id.productdate);
		// Every field is set on each call, including for recycled views, so values from an earlier
		// product are overwritten.
		radioButton.setChecked(childItem.isSelect());
		productName.setText(childItem.getName());
		productprice.setText(formatPrice(childItem.getCurrencys()));
		productDesc.setText(childItem.getDesc());
		validDateTv.setText(childItem.getValidDesc());
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Positions past the end of the list report no children instead of throwing.
		if(groups.size() > groupPosition) {
			return ((CloudProductGroup) groups.get(groupPosition)).getChildSize();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		View view = null;
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_cloudstore_listview_group, null);
		}
		TextView desc = (TextView)view.findViewById(R.id.product_groupname);
		desc.setText(((CloudProductGroup)groups.get(groupPosition)).getDesc());
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}		
}
