/*
 * Loads cloud product groups, or upgrade options for a given product key, over Volley, picks a
 * default product and hands the group list to a CloudProductView. Both loaders store the result in
 * groups, run chooseDefault on it and then call showLoadSuccUI, so selectProduct has nothing to
 * act on until one of them has succeeded. The selected product's select flag is the state the view
 * reads. The view must also be a BaseActivity, because each request tag is registered with it.
 */
package app.cloud;

import app.util.CommonUtils;
import app.cloud.view.CloudProductView;
import app.request.CloudProductGroupRequest;
import app.request.StationUpgradeListRequest;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

public class CloudProductPresenter {

    private CloudProductView view;
    // 树形结构云产品类
    private ArrayList groups;
    // 记录选中产品
    private CloudProductInfo selected;

    public CloudProductPresenter(CloudProductView view) {
        this.view = view;
    }

    /**
     * 选择默认产品
     * @param cloudGroups
     */
    private void chooseDefault(ArrayList cloudGroups) {
        // Starts from the first child of the first group, then scans the groups in order. The
        // first type-1 group wins outright, taking its first default-flagged child or else its
        // first child. A type-0 group only replaces the choice when it has a default-flagged
        // child, and later type-0 groups overwrite earlier ones. Example: [type 0 with default A,
        // type 1 with B and default C] selects C. An empty list keeps the earlier selection.
        if(cloudGroups.size() > 0) {
            // first
            selected = ((CloudProductGroup)cloudGroups.get(0)).getChild(0);
        }
        for (CloudProductGroup group : (ArrayList<CloudProductGroup>) cloudGroups) {
            if(group.getType() == 1) {
                selected = group.getChild(0);
                for (CloudProductInfo info : group.getCloudInfos()) {
                    if(info.getDefaultFlag() == 1) {
                        selected = info;
                        break;
                    }
                }
                break;
            } else if(group.getType() == 0){
                for (CloudProductInfo info : group.getCloudInfos()) {
                    if(info.getDefaultFlag() == 1) {
                        selected = info;
                        break;
                    }
                }
            }
        }
        // Only the chosen item gets its flag set here; flags on other items are left as they are.
        if(selected != null) {
            selected.setSelect(true);
        }
    }

    public void loadProducts() {
        view.showLoadingUI();

        // The request is built from the server language code and the BPI device type.
        final String language = CommonUtils.getServerLanguageCode();
        final int deviceType = EDeviceType.BPI.getValue();
        final CloudProductGroupRequest request = new CloudProductGroupRequest(language, deviceType);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                // A null response body produces no view callback at all.
                if(object != null && view != null) {
                    groups = request.parseProductGroups((JSONObject)object);

                    chooseDefault(groups);

                    view.showLoadSuccUI(groups);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String reason) {
                if(view != null) {
                    view.showLoadFailUI();
                }
            }
        }, request).build(), "cloud_service_product_list_tag");
        ((BaseActivity)view).registRequest("cloud_service_product_list_tag");
    }

    /**
     * A null key does nothing. On success the callback object is used directly as the group list,
     * so this request delivers it already parsed.
     */
    public void loadUpgrades(String curProductKey) {
        if(curProductKey != null) {
            view.showLoadingUI();

            final StationUpgradeListRequest request = new StationUpgradeListRequest(curProductKey);
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String reason) {
                    if(view != null) {
                        view.showLoadFailUI();
                    }
                }

                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    if(view != null) {
                        groups = (ArrayList)object;
                        chooseDefault(groups);

                        view.showLoadSuccUI(groups);
                    }
                }
            }, request).build(), "cloud_service_upgrade_list");
            ((BaseActivity)view).registRequest("cloud_service_upgrade_list");
        }
    }

    /**
     * groupPos indexes groups and childPos indexes the child inside it; an out-of-range groupPos
     * throws from ArrayList.get. Nothing happens before a load has set groups. Every child's flag
     * is cleared first, so exactly the chosen one ends up selected.
     */
    public void selectProduct(int groupPos, int childPos) {
        if(groups != null) {
            for (Object obj : groups) {
                CloudProductGroup group = (CloudProductGroup)obj;
                List<CloudProductInfo> infos = group.getCloudInfos();
                for (CloudProductInfo info : infos) {
                    info.setSelect(false);
                }
            }
            CloudProductGroup parent = (CloudProductGroup)groups.get(groupPos);
            selected = parent.getChild(childPos);
            selected.setSelect(true);

            // Lets the view redraw so the new flags show.
            view.onDataChange();
        }
    }
}
