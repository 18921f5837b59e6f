/*
 * Searches the local network for NVRs and lists them for selection. create binds the views and
 * builds the NvrApi, then initControl wires the list and starts searchStationInWLAN; the refresh
 * button runs the search again. Each successful discovery rebuilds searchNodeList from the
 * returned nodes, keeping only those whose uid passes a format check, and the adapter shows that
 * list. Tapping a row stores that NVR in the application cache and opens AddNVRControl. The static
 * filterNVR helper compacts an NVR_Node array apart from this flow.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.NvrApi;
import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import com.zendevo.zendevo.util.ActivityNavigator;

import app.log.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.adapter.NvrAdapter;
import com.ellara.sdk.nvr.NVR_Node;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.ArrayList;

/**
 * 局域网NVR搜索页面
 **/
public class AddNVRWlanSearch extends BaseActivity_Add {

	private String TAG = "AddNVRWlanSearch";

	private NvrApi mFosNVRMethod;

	/**
	 * Request code matched in onActivityResult; an OK result for it makes this screen also return
	 * OK and close.
	 */
	private final int WLAN_SEARCH_FROM = 100004;

	@BindView
	TextView navigate_title;
	@BindView
	TextView mTvSearchTitle;
	@BindView
	View btn_navigate_right;
	@BindView
	ListView lv_camerasearch;
	@BindView
	View btn_navigate_refresh;

	private NvrAdapter mSearchAdapter;
	/**
	 * Shared by the discovery callback, which fills it, and the row click handler, which indexes
	 * it by position, so rows must appear in this list's order.
	 */
	private ArrayList<NVR> searchNodeList = new ArrayList<NVR>(10);

	private void initControl() {
		navigate_title.setText(R.string.camera_search);
		btn_navigate_right.setVisibility(View.GONE);
		btn_navigate_refresh.setVisibility(View.VISIBLE);
		lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NVR nvr_node = searchNodeList.get(position);
				LogUtil.logDebug("AssNVRWlanSearch",
						"nvr_node.mac=" + nvr_node.getMacAddr() + ",nvr_node.uid=" + nvr_node.getUid() + ",nvr_node.name="
								+ nvr_node.getDeviceName() + ",nvr_node.ip=" + nvr_node.getIp() + ",nvr_node.port="
								+ nvr_node.getIpPort() + ",nvr_node.dns=" + nvr_node.getDdns());

				ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");

				// This is the cache key AddNVRModifyAccountActivity reads its NVR from.
				ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr_node);

				ActivityNavigator.startActivity(AddNVRWlanSearch.this, AddNVRControl.class, false);

			}

		});
		searchStationInWLAN();
	}

	private void searchStationInWLAN() {
		mFosNVRMethod.discoverNvr(new ResultCallback() {
			@Override
			public void onError(Object data, int progress) {
				// Errors are only logged; the list keeps whatever the previous search found.
				LogUtil.logError("NVEWlanSearch", "onDiscoveryFail");
			}

			@Override
			public void onSuccess(Object data) {
				DiscoveryNodeList nodeList = (DiscoveryNodeList) data;
				// The nodeCount bound keeps the loop index inside the array; if this or a null
				// check fails, the previous list is left untouched.
				if (nodeList != null && null != nodeList.nodeList && nodeList.nodeCount <= nodeList.nodeList.length) {
					searchNodeList.clear();
					for (int i = 0; i < nodeList.nodeCount; i++) {
						if (null == (nodeList.nodeList[i])) {
							continue;
						}
						LogUtil.logInfo(TAG, "nodeList.nodeList[i].type=" + nodeList.nodeList[i].type);
						if (!(TextUtils.isEmpty(nodeList.nodeList[i].uid))) {
							// Only a 24-character uid is tested: its characters at indexes 20 and
							// 21, upper-cased, must equal "42", so a uid whose last four
							// characters start with "42" is kept, and any other length is skipped.
							if (nodeList.nodeList[i].uid.length() == 24) {

								String str = nodeList.nodeList[i].uid.toUpperCase().substring(20, 22);

								if ("42".equals(str)) {
									NVR nvr = new NVR();
									LogUtil.logInfo(TAG, "nodeList.nodeList[i].mac=" + nodeList.nodeList[i].mac);
									nvr.setMacAddr(nodeList.nodeList[i].mac);
									LogUtil.logInfo(TAG, "nodeList.nodeList[i].ip=" + nodeList.nodeList[i].ip);
									nvr.setIp(nodeList.nodeList[i].ip);
									LogUtil.logInfo(TAG, "nodeList.nodeList[i].port=" + nodeList.nodeList[i].port);
									nvr.setIpPort(nodeList.nodeList[i].port);
									LogUtil.logInfo(TAG, "nodeList.nodeList[i].name=" + nodeList.nodeList[i].name);
									nvr.setDeviceName(nodeList.nodeList[i].name);
									LogUtil.logInfo(TAG, "nodeList.nodeList[i].type=" + nodeList.nodeList[i].type);
									nvr.setDeviceType(nodeList.nodeList[i].type);
									LogUtil.logInfo(TAG, "nodeList.nodeList[i].uid=" + nodeList.nodeList[i].uid);
									nvr.setUid(nodeList.nodeList[i].uid);
									nvr.setAddNvrType(8);
									searchNodeList.add(nvr);
								}
							}
						}
					}

					if (null != mSearchAdapter) {
						mSearchAdapter.setNvrs(searchNodeList);
					} else {
						// The adapter is created on the first result that reported any node, even
						// when none passed the filter and the list is empty; later results only
						// pass the list to setNvrs.
						if (nodeList.nodeCount != 0) {
							mSearchAdapter = new NvrAdapter(AddNVRWlanSearch.this, searchNodeList);
							lv_camerasearch.setAdapter(mSearchAdapter);
						}

					}
				}
			}

			@Override
			public void onFailure(Object data, int errorCode) {
				LogUtil.logError("NVEWlanSearch", "onDiscoveryFail");
			}
		});
		
	}

	@Override
	public void create() {
		setContentView(R.layout.ac_nvrtypemethod);
		ButterKnife.bind(this);
		mFosNVRMethod = new FosNvrMethodImpl();
		initControl();
		AppGlobals.flowActivities.add(this);
	}

	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == WLAN_SEARCH_FROM) {
				setResult(RESULT_OK);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 界面上的按键处理方法
	 * 
	 * @param v 视图
	 */
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_refresh: {
			// Refresh repeats the search, and the callback reuses an existing adapter.
			searchStationInWLAN();
		}
			break;
		case R.id.btn_navigate_back: {
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 过滤NVR：非NVR节点移到数组末尾并置空
	 * @param nodeList 节点数组
	 * @return NVR数量
	 */
	public static int filterNVR(NVR_Node[] nodeList) {
		// Works in place, with j marking the end of the part still to check. A node that is null
		// or not of type 1001 is replaced by the last unchecked element, that slot is nulled, and
		// i steps back so the moved element is checked next. Example with [A(1001), B(other),
		// C(1001)]: C replaces B, the array becomes [A, C, null] and 2 is returned. NVR order can
		// change; an empty array returns 0.
		int nvrCount = 0;
		int j = nodeList.length;
		for (int i = 0; i < j; i++) {
			if (nodeList[i] != null && nodeList[i].type == 1001) {
				nvrCount++;
			} else {
				nodeList[i] = nodeList[j - 1];
				nodeList[j - 1] = null;
				j--;
				i--;
			}
		}
		return nvrCount;
	}
}
