/*
 * Lists the user's cameras that qualify for cloud storage, lets the user check one to buy a plan,
 * and offers paths to add or buy a camera. Each onResume sends a GetUserStorageRequest. On success
 * the screen rebuilds from AppGlobals.cameras, and on failure it shows the empty panel. create
 * inflates the layout, binds views, registers the activity in AppGlobals.flowActivities and sets
 * the title, while destroy unregisters it. All button clicks go through one onClick switch on view
 * id, and the buy branch indexes cameras with the list's checked position, so the adapter must be
 * built from that same list.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import app.request.GetUserStorageRequest;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.module.add.AddCameraGuide;
import com.zendevo.zendevo.module.about.adapter.CameraListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开启云服务选择设备列表页面
 */

public class CloudServiceCamListActivity extends BaseActivity {

  /**
   * These fields stay package-visible because the generated binder assigns them directly.
   */
  @BindView(R.id.btn_navigate_right)
  View btn_navigate_right;

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  @BindView(R.id.lv_cloud_service_list)
  ListView lv_cloud_service_list;

  @BindView(R.id.btn_cloud_service_buy_now)
  Button btn_cloud_service_buy_now;

  /**
   * Null until the first successful fetch, which the buy branch checks; after that, row positions
   * match list indexes.
   */
  private List<Camera> cameras;

  private CameraListAdapter adapter;

  @BindView(R.id.ll_cloud_service_camera_list)
  LinearLayout ll_cloud_service_camera_list;

  @BindView(R.id.ll_cloud_service_camera_empty)
  LinearLayout ll_cloud_service_camera_empty;

  @BindView(R.id.ll_cloud_service_need_camera)
  LinearLayout ll_cloud_service_need_camera;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list is fetched on every resume, not once in onCreate, so it is rebuilt each time the
    // activity returns to the foreground.
    fetchCameraList();
  }

  private void fetchCameraList(){
    showProgress();
    // The request's result object is never read, and refreshCameraList works from
    // AppGlobals.cameras instead.
    GetUserStorageRequest cloudQueryRequest = new GetUserStorageRequest();
    RequestManager.getInstance().send(RequestManager.newRequest(new RequestCallback() {

      @Override
      public void onSuccess(Request request, Object result) {
        hideProgress("");
        refreshCameraList();
      }

      @Override
      public void onFailure(Request request, int errCode, String errMsg) {
        // A failed request shows the same empty panel as having no qualifying camera.
        ll_cloud_service_camera_list.setVisibility(View.GONE);
        ll_cloud_service_camera_empty.setVisibility(View.VISIBLE);
        hideProgress("");
      }
    }, cloudQueryRequest).build());
  }

  private void setupTitle(){
    navigate_title.setText(R.string.cloud_service_detail_title);
    btn_navigate_right.setVisibility(View.GONE);
  }

  private void refreshCameraList(){
    // A fresh list replaces the previous one, and the adapter below is rebuilt from it, dropping
    // any earlier check.
    cameras = new ArrayList<Camera>();
    for (Camera c : AppGlobals.cameras ) {
      // Keeps only cameras whose isAllowable() is true and getSupportStore() equals 1; for
      // example, three cameras with one reporting 0 give two rows.
      if (c.isAllowable() && 1 == c.getSupportStore()){
        cameras.add(c);
      }
    }

    if (cameras.size() > 0){
      ll_cloud_service_camera_list.setVisibility(View.VISIBLE);
      ll_cloud_service_camera_empty.setVisibility(View.GONE);

      adapter = new CameraListAdapter(this, cameras);
      lv_cloud_service_list.setAdapter(adapter);
      // Selection here means focus-style selection, which only enables the buy button and never
      // disables it.
      lv_cloud_service_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (null != btn_cloud_service_buy_now) {
              btn_cloud_service_buy_now.setEnabled(true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
      });

      lv_cloud_service_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // 获取被选择项
          int checkedIndex = lv_cloud_service_list.getCheckedItemPosition();
          if (null != btn_cloud_service_buy_now) {
            btn_cloud_service_buy_now.setEnabled(checkedIndex > -1);
          }
        }
      });

      // Runs after setAdapter because fitListHeight returns early when the list has no adapter.
      fitListHeight(lv_cloud_service_list);
    } else {
      ll_cloud_service_camera_list.setVisibility(View.GONE);
      ll_cloud_service_camera_empty.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Sums each row's measured height and adds a divider between each pair of rows; for example,
   * three 100px rows with 2px dividers give 300 + 2 * 2 = 304.
   */
  public static void fitListHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.UNSPECIFIED);
		View view = null;
		int allHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passes the previous row back as convertView, so the adapter may reuse a single view
			// for every measurement.
			view = adapter.getView(i, view, listView);
			if (i == 0) {
				// Only the first view gets explicit layout params, since later rows may reuse that
				// same view.
				view.setLayoutParams(new ViewGroup.LayoutParams(width,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			view.measure(width, View.MeasureSpec.UNSPECIFIED);
			allHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = allHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

  @Override
  public void create() {
    setContentView(R.layout.cloud_service_cam_list);
    ButterKnife.bind(this);
    // The contains check stops the activity from being registered twice if create runs again.
    if (!AppGlobals.flowActivities.contains(this)) {
      AppGlobals.flowActivities.add(this);
    }
    setupTitle();
  }

  @Override
  public void destroy() {
    // Pairs with the add in create so the shared list does not keep this activity after it is
    // destroyed.
    AppGlobals.flowActivities.remove(this);
  }

  @Override
  public void finish() {

    super.finish();
  }

  /**
   * Receives clicks from all four buttons the binder wires, told apart by view id.
   */
  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_cloud_service_buy_now:
        // 购买云服务
        if (null != cameras) {
          // The checked position indexes cameras directly because the adapter was built from the
          // same list in the same order.
          int selectedIndex = lv_cloud_service_list.getCheckedItemPosition();
          if (selectedIndex > -1) {
            Camera selectedCamera = cameras.get(selectedIndex);
            if (null != selectedCamera) {
              // The chosen camera reaches the next screen through the application cache under
              // CAMERA_KEY, since the extras passed below are null.
              ZendevoApplication.getInstance().putCache(IntentKeys.CAMERA_KEY, selectedCamera);

              AnalyticsTracker.getInstance().track("SelectDevice_purchase", null, selectedCamera);

              ActivityNavigator.startActivityWithExtras(this, CloudServiceProductH5Activity.class,
                  false, null);
              }
          }
        }
        break;
      case R.id.btn_cloud_service_add_camera:
        ActivityNavigator.startActivity(this, AddCameraGuide.class, false);
        break;
      case R.id.btn_cloud_service_need_camera:

        // 需要摄像机，跳转到购买摄像机页面
        String thirdWebUrl = CameraUtils.getThirdPartyUrl();
        if (!TextUtils.isEmpty(thirdWebUrl)) {
          Map<String, Serializable> intentExt = new HashMap<String, Serializable>();
          // The product page URL is handed to ThirdWebActivity under the key "redirectUrl".
          intentExt.put("redirectUrl", thirdWebUrl);
          ActivityNavigator.startActivityWithExtras(this, ThirdWebActivity.class, false, intentExt);
        }
        break;
      default:
        break;
    }
  }

}
