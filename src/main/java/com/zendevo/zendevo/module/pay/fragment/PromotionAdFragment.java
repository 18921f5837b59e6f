/*
 * Shows a promotion image and, when tapped, routes the user according to the CloudProductInfo
 * given through setFragmentData. onActivityCreated calls initControl, which passes the stored
 * _imgUrl to showPromtionAdView; that method records the URL and calls downloadPromotionContent,
 * which loads the image with Volley and sets it as the ImageView background. A URL passed to
 * showPromtionAdView before the view exists is kept, so the download runs again once the view is
 * bound. A tap picks panic-buying or ordinary promotion routing from the product's default flag.
 * onDestroy unbinds the views, stops the request queue and recycles the last bitmap.
 */
package com.zendevo.zendevo.module.pay.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.PromotionWebActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;

import com.android.volley.toolbox.ImageLoader;
import app.volley.RequestQueueFactory;

import app.ui2.DiskBitmapCache;

public class PromotionAdFragment extends BaseFragment {

	/**
	 * 视图
	 */
	
	@BindView(R.id.iv_promotion_ad)
	ImageView iv_promotion_ad;
	
	
	private Unbinder unbinder;

	/**
	 * Product that drives click routing. While it is null a tap only sets Constant.isMuted.
	 */
	private CloudProductInfo _cloud_product;
	private static final String PROMOTION_CURRENCY = "USD";
	
	private String _imgUrl = "";
	/**
	 * Last bitmap delivered by the loader; onDestroy recycles it and clears the field.
	 */
	private Bitmap currBitMap = null;
	/**
	 * Created on the first download. onDestroy stops it and sets it to null, so a later download
	 * builds a new queue.
	 */
	private RequestQueue requestQueue;

	private void initControl() {
		showPromtionAdView(_imgUrl);
	}

	/**
	 * 根据 默认是否有限时抢购资格的配置,处理不同的逻辑
	 */
	private void performPanicBuyingDisplay(CloudProductInfo cloudProduct) {
		Intent intent;
		if (cloudProduct == null) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		intent = new Intent();
		// 跳转网页
		if (2 == cloudProduct.getForwardType()) {
			intent.setClass(getActivity(), ThirdWebActivity.class);
			intent.putExtra("redirectUrl", cloudProduct.getForwardUrl());
			startActivity(intent);
		}
		// 跳转应用内页面
		if (1 == cloudProduct.getForwardType()) {
			// For forward type 1 the forward URL is read as a code: "3" opens
			// FirmwareUpgradeActivity, "1" and "2" only show a toast, and any other value does
			// nothing.
			if ("3".equals(cloudProduct.getForwardUrl())) {
				intent.setClass(getActivity(), FirmwareUpgradeActivity.class);
				startActivity(intent);
			}else if("2".equals(cloudProduct.getForwardUrl())){
				ToastHelper.show("敬请期待");
			}else if("1".equals(cloudProduct.getForwardUrl())){
				ToastHelper.show("敬请期待");
			}

		}
	}

	/**
	 * 根据 普通云商品的配置,处理不同的推广逻辑
	 */
	private void performPromotionDisplay(CloudProductInfo cloudProduct) {
		Intent intent;
		if (cloudProduct == null) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		intent = new Intent();
		// 跳转网页
		if (2 == cloudProduct.getForwardType()) {
			intent.setClass(getActivity(), PromotionWebActivity.class);
			intent.putExtra("redirectUrl", cloudProduct.getForwardUrl());
			intent.putExtra("promotion_ipc_mac", cloudProduct.getIpcMac());
			intent.putExtra("activity_code", cloudProduct.getActivityCode());
			intent.putExtra("promotion_ipc_name", cloudProduct.getIpcName());
			startActivity(intent);
		}
		// 跳转应用内页面
		if (1 == cloudProduct.getForwardType()) {

			// Code "1" opens CloudServiceProductH5Activity with no extras, "2" is ignored, and any
			// other value does nothing.
			if ("3".equals(cloudProduct.getForwardUrl())) {
				intent.setClass(getActivity(), FirmwareUpgradeActivity.class);
				startActivity(intent);
			}else if("2".equals(cloudProduct.getForwardUrl())){
				// 不做处理
			}else if(("1").equals(cloudProduct.getForwardUrl())){
				intent.setClass(getActivity(),CloudServiceProductH5Activity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 *
	 * @Description：根据 URL 下载推广图片
	 * 
	 */
	public void downloadPromotionContent(final String url) {

		// A null or empty URL starts no request.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// The queue is built once and reused; each call builds a loader with a disk-backed bitmap cache.
		if (requestQueue == null) {
			requestQueue = RequestQueueFactory
					.newRequestQueue(ZendevoApplication.getInstance());
		}
		ImageLoader loader = new ImageLoader(requestQueue,
				new DiskBitmapCache());
		loader.get(url, new ImageLoader.ImageListener() {

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
				// Volley's ImageLoader can call onResponse first with a null bitmap when the image
				// is not cached, and again once it has loaded, so only a non-null bitmap is
				// applied.
				currBitMap = response.getBitmap();
				if (currBitMap != null) {
					// ButterKnife's unbind sets this field to null, so a response that arrives
					// after the view is torn down is dropped.
					if (iv_promotion_ad == null)
						return;
					BitmapDrawable drawable = new BitmapDrawable(getResources(),currBitMap);
					// The image is set as the view's background, not as its image source.
					iv_promotion_ad.setBackground(drawable);
				}
			}

			// Errors are ignored, and the view keeps whatever background it had.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * 显示推广图片
	 * @param value
	 *            图片路径
	 */
	public void showPromtionAdView(String value) {

		//图片为空时,处理判断
		if (TextUtils.isEmpty(value)) {
			return;
		}
		// The URL is stored so that initControl can repeat the download after onActivityCreated,
		// when the view is bound.
		_imgUrl = value;
		downloadPromotionContent(value);
	}

	
	@OnClick(R.id.iv_promotion_ad)
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.iv_promotion_ad:
			// A default flag of 1 selects panic-buying routing; any other value selects ordinary
			// promotion routing.
			if (null != _cloud_product) {
				if (1 == _cloud_product.getDefaultFlag()) {
					performPanicBuyingDisplay(_cloud_product);
				} else {
					performPromotionDisplay(_cloud_product);
				}
			}
			// Constant.isMuted is set on every tap, even when no product is set.
			Constant.isMuted = true;
			break;

		default:
			break;
		}
	}
	
	/**
	 * Only stores the product; it must be set before a tap has any effect, and it does not change
	 * the shown image.
	 */
	public void setFragmentData(CloudProductInfo cloudProduct) {
		this._cloud_product = cloudProduct;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// By this point onCreateView has inflated and bound the view, so initControl can write to
		// the image view.
		super.onActivityCreated(savedInstanceState);
		// 初始化控件
		initControl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_adpromotion, container, false);
		// The unbinder is kept so that onDestroy can release the bindings.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null)
			unbinder.unbind();
		if (requestQueue != null) {
			// Stopping the queue stops its dispatch threads, so pending image requests are not
			// delivered.
			requestQueue.stop();
			requestQueue = null;
		}
		
		if (currBitMap != null) {
			currBitMap.recycle();
			currBitMap = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
