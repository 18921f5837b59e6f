/*
 * Loads the user's smart-device details and builds one IOTDeviceFuncDetail per device, each
 * holding IOTDeviceFunction entries made from its functions and their ranges. Each range becomes
 * an event mode chosen from funcKey and inputValue, and ranges with no matching mode are dropped.
 * The allFunctions and owner flags decide which smartCtrl values are kept, and devices left with
 * no functions are omitted. A successful reply gives a list, possibly empty, and a failed one
 * gives null.
 */
package app.request;

import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryUserIotDeviceDetailRequest extends Response2 {
	private String tag = "QueryUserIOTDeviceDetailEntity";
	/**
	 * When true, every function with a known event mode is kept whatever its smartCtrl, and owner
	 * is not consulted.
	 */
	private boolean allFunctions;
	/**
	 * Consulted only when allFunctions is false: owners keep smartCtrl 1 or 2, everyone else keeps
	 * 1 or 3.
	 */
	private boolean owner;
	private String url = ApiUrls.userDeviceDetailUrl();

	public QueryUserIotDeviceDetailRequest(boolean allFunctions, boolean owner) {
		super("QueryUserIOTDeviceDetail", 0, 0);
		this.owner = owner;
		this.allFunctions = allFunctions;
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		if (Response2.isSuccess(resultJson)) {
			List<IOTDeviceFuncDetail> list = new ArrayList<>();
			try {
				JSONArray dataArray = resultJson.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					IOTDeviceFuncDetail iotDeviceFuncDetail = new IOTDeviceFuncDetail();
					JSONObject data = dataArray.getJSONObject(i);
					// Device-level strings default to empty when absent or null, so a device can
					// appear with an empty name or ids.
					String productName = "";
					if (!data.isNull("productName")) {
						productName = data.getString("productName");
					}
					iotDeviceFuncDetail.setProductName(productName);
					String ivid = "";
					if (!data.isNull("ivid")) {
						ivid = data.getString("ivid");
					}
					iotDeviceFuncDetail.setIvid(ivid);
					String uid = "";
					if (!data.isNull("uid")) {
						uid = data.getString("uid");
					}
					iotDeviceFuncDetail.setUid(uid);
					String deviceName = "";
					if (!data.isNull("deviceName")) {
						deviceName = data.getString("deviceName");
					}
					iotDeviceFuncDetail.setDeviceName(deviceName);
					String productType = "";
					if (!data.isNull("productType")) {
						productType = data.getString("productType");
					}
					iotDeviceFuncDetail.setProductType(productType);
					if (!data.isNull("iotFuncDetailList")) {
						JSONArray iotFuncDetailList = data.getJSONArray("iotFuncDetailList");
						List<IOTDeviceFunction> iotDeviceFunctions = iotDeviceFuncDetail.getIotDeviceFunctions();
						for (int j = 0; j < iotFuncDetailList.length(); j++) {
							JSONObject iotFuncDetail = iotFuncDetailList.getJSONObject(j);
							// Numeric fields default to 0, which matches none of the accepted
							// smartCtrl values, so a function without smartCtrl is kept only when
							// allFunctions is true.
							int channelType = 0;
							if (!iotFuncDetail.isNull("channelType")) {
								channelType = iotFuncDetail.getInt("channelType");
							}
							int smartCtrl = 0;
							if (!iotFuncDetail.isNull("smartCtrl")) {
								smartCtrl = iotFuncDetail.getInt("smartCtrl");
							}
							String funcName = "";
							if (!iotFuncDetail.isNull("funcName")) {
								funcName = iotFuncDetail.getString("funcName");
							}
							String funcKey = "";
							if (!iotFuncDetail.isNull("funcKey")) {
								funcKey = iotFuncDetail.getString("funcKey");
							}
							int dataType = 0;
							if (!iotFuncDetail.isNull("dataType")) {
								dataType = iotFuncDetail.getInt("dataType");
							}
							// One IOTDeviceFunction is built per range, not per function: a
							// function with three ranges that all map to event modes gives three
							// entries that share smartCtrl, funcName and dataType.
							if (!iotFuncDetail.isNull("iotFuncRangeList")) {
								JSONArray iotFuncRangeList = iotFuncDetail.getJSONArray("iotFuncRangeList");
								for (int k = 0; k < iotFuncRangeList.length(); k++) {
									JSONObject iotFuncRange = iotFuncRangeList.getJSONObject(k);
									int relationId = 0;
									if (!iotFuncRange.isNull("relationId")) {
										relationId = iotFuncRange.getInt("relationId");
									}
									int inputValue = 0;
									if (!iotFuncRange.isNull("inputValue")) {
										inputValue = iotFuncRange.getInt("inputValue");
									}
									int logicId = 0;
									if (!iotFuncRange.isNull("logicId")) {
										logicId = iotFuncRange.getInt("logicId");
									}
									// funcKey and inputValue together select the mode; a null
									// result skips this range entirely.
									EIOTEventMode iotEventMode = EIOTEventMode.getIOTEventMode(funcKey, inputValue);
									if (iotEventMode != null) {
										IOTDeviceFunction iotDeviceFunction = new IOTDeviceFunction(smartCtrl, funcName, dataType, ivid, relationId, logicId, iotEventMode);
										iotDeviceFunction.setDeviceName(deviceName);
										// For example, smartCtrl 2 is kept for an owner but
										// dropped for others, smartCtrl 3 is the reverse, and 1 is
										// kept for both.
										if (this.allFunctions) {
											iotDeviceFunctions.add(iotDeviceFunction);
										} else if (this.owner) {
											if (smartCtrl == 1 || smartCtrl == 2) {
												iotDeviceFunctions.add(iotDeviceFunction);
											}
										} else {
											if (smartCtrl == 1 || smartCtrl == 3) {
												iotDeviceFunctions.add(iotDeviceFunction);
											}
										}
									}
								}
							}
						}
					}

					// A device whose functions were all filtered out is not added, so every detail
					// in the result has at least one function.
					if (iotDeviceFuncDetail.getIotDeviceFunctions().size() > 0) {
						list.add(iotDeviceFuncDetail);
					}
				}
			} catch (Exception e) {
				// An exception stops parsing at the current device, and the devices added before
				// it are still returned.
				LogUtil.logError(tag, e.getMessage());
			}
			return list;
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "smart_ctrl_app.query_user_device_detail";
	}

	@Override
	public String getUrl() {
		return url;
	}


}
