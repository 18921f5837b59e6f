/*
 * Shows which cameras of the payment base station have cloud storage enabled and lets the user
 * switch channels on or off. The station comes from the application cache under payment_station. A
 * CloudServicePresenter, registered on the EventBus while the screen lives, queries the service
 * and answers through the CloudServiceView methods here. refreshChannelBitsUI splits the station's
 * BpiInfo entries into active and inactive lists by testing one bit of an enable mask per entry,
 * and fills two containers through BpiAdapter. Clicking an inactive camera sends a mask with its
 * bit added; clicking an active camera sends a mask with its bit removed, but only after a
 * confirmation dialog.
 */
package com.zendevo.zendevo.module.pay;

import app.ui.dialog.ConfigurableDialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;

import java.util.ArrayList;

import app.cloud.CloudServicePresenter;

import app.cloud.view.CloudServiceView;

import app.ui2.BpiAdapter;

import app.sdk.manager.EventBus;

public class BSCameraManageActivity extends BaseActivity implements CloudServiceView, View.OnClickListener {
	@BindView(R.id.rlBtnLeft)
	RelativeLayout mBtnNavigateLeft;
	@BindView(R.id.tvTitle)
	TextView mNavigateTitle;
	@BindView(R.id.tv_upgrade_svr_tip)
	TextView mTvUpgradeTip;
	@BindView(R.id.tv_no_available_service)
	TextView mTvNoAvailableService;
	@BindView(R.id.ll_active_container)
	LinearLayout mLlActiveContainer;
	@BindView(R.id.ll_unactive_container)
	LinearLayout mLlUnactiveContainer;
	@BindView(R.id.rlRefresh)
	RelativeLayout mRlRefresh;
	@BindView(R.id.tv_active_line)
	TextView mTvActiveTip;
	@BindView(R.id.tv_inactive_line)
	TextView mTvInactiveTittle;
	@BindView(R.id.unactive_line)
	View mUnactiveLine;

	private BpiAdapter mActivateChannelAdapter;
	private BpiAdapter mInActivateChannelAdapter;
	private BaseStation mPaymentBaseStation;
	private ConfigurableDialog mSettingAlertDialog;

	private float mDensity;
	private CloudServicePresenter mPresenter;
	/**
	 * Enable mask in which bit n set means entry or channel n has cloud storage; replaced on each
	 * refresh and by modifyChnnelSvrEnableBitsSuccess.
	 */
	private int mCurrentEnableBits;
	/**
	 * Number of channels the purchased service allows; caps how many cameras may be active.
	 */
	private int mSupportedChannelSvrNum;
	private ArrayList<BpiInfo> mActivedData;
	private ArrayList<BpiInfo> mInActivedData;
	/**
	 * Channel of the active camera clicked last, read by the confirmation dialog's close button.
	 */
	private int mCurrentChannel;

	private void iniControl() {
		mNavigateTitle.setText(getResources().getString(R.string.bpi_camera_manage));
		mRlRefresh.setVisibility(View.VISIBLE);
		// Without a cached station nothing is queried and the lists stay empty.
		if (mPaymentBaseStation != null) {
			mPresenter.queryValidService(mPaymentBaseStation);
		}
	}

	private void initData() {
		this.mPaymentBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station",
				false);
		mDensity = getDensity(this);
		mPresenter = new CloudServicePresenter(BSCameraManageActivity.this);
		EventBus.getInstance().register(mPresenter);
	}

	@Override
	public void create() {
		setContentView(R.layout.activity_bs_camera_manage);
		ButterKnife.bind(this);
		// initData must run before iniControl, which uses the presenter and station it sets.
		// Binding comes first because iniControl writes to mNavigateTitle.
		initData();
		iniControl();
	}

	@Override
	public void destroy() {
		// Balances the register call in initData, so the presenter stops receiving events once the
		// screen ends.
		if (mPresenter != null) {
			EventBus.getInstance().unregister(mPresenter);
		}
	}

	@Override
	public void haveNoCloudServiceUI() {
		hideProgress(0);
		mLlActiveContainer.setVisibility(View.GONE);
		mLlUnactiveContainer.setVisibility(View.GONE);
		mTvNoAvailableService.setVisibility(View.VISIBLE);
	}

	@Override
	public void loadFailUI() {

		hideProgress(0);
		popwindow.showMessage(ly_include, R.string.net_error_please_try_again);
	}

	@Override
	public void loadingUI() {
		showProgress();

	}

	@Override
	public void modifyChnnelSvrEnableBitsFail() {
		hideProgress(0);
		popwindow.showMessage(ly_include, R.string.operator_fail);
	}

	/**
	 * Stores the new mask only; the lists are not redrawn until the next refreshChannelBitsUI.
	 */
	public void modifyChnnelSvrEnableBitsSuccess(int action) {
		mCurrentEnableBits = action;
	}

	@OnClick({R.id.rlBtnLeft, R.id.rlRefresh})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBtnLeft:
				finish();
				overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
				break;
			case R.id.rlRefresh:
				if (mPaymentBaseStation != null) {
					mPresenter.queryValidService(mPaymentBaseStation);
				}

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

	@Override
	public void refreshChannelBitsUI(CloudServiceInfo info) {
		hideProgress(0);
		mTvUpgradeTip.setText(getResources().getString(R.string.uate_purchase_apponit_channel) + info.channelSvrNum);
		mTvNoAvailableService.setVisibility(View.GONE);
		mCurrentEnableBits = info.channelSvrEnableBits;
		mSupportedChannelSvrNum = info.channelSvrNum;
		mLlActiveContainer.setVisibility(View.VISIBLE);
		mLlUnactiveContainer.setVisibility(View.VISIBLE);

		if (mActivedData == null) {
			mActivedData = new ArrayList<>();
		}
		if (mInActivedData == null) {
			mInActivedData = new ArrayList<>();
		}
		// Cleared and refilled in place, because the click listeners below look items up by
		// position in these same fields.
		mActivedData.clear();
		mInActivedData.clear();
		// The array index i is the bit position. With a mask of 5 (binary 101), entries 0 and 2 go
		// to the active list and entry 1 to the inactive one. Null entries and those whose
		// isOnline() is -1 are left out of both lists.
		for (int i = 0; i < mPaymentBaseStation.getBpiInfos().length; i++) {
			BpiInfo bpiInfo = mPaymentBaseStation.getBpiInfos()[i];
			if (bpiInfo != null && bpiInfo.isOnline() != -1) {
				if (hasCloudStore(mCurrentEnableBits, i)) {
					bpiInfo.setCloudStoreActived(true);
					mActivedData.add(bpiInfo);
				} else {
					bpiInfo.setCloudStoreActived(false);
					mInActivedData.add(bpiInfo);
				}
			}
		}

		// Adapters and their listeners are created once, on the first refresh, and reused
		// afterwards.
		if (mActivateChannelAdapter == null) {
			mActivateChannelAdapter = new BpiAdapter(BSCameraManageActivity.this, mActivedData, true);
			mActivateChannelAdapter.setOnItemClickListener(new BpiAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position, View view) {
					mCurrentChannel = mActivedData.get(position).getChannel();
					showTip();

				}
			});
		}

		if (mInActivateChannelAdapter == null) {
			mInActivateChannelAdapter = new BpiAdapter(BSCameraManageActivity.this, mInActivedData, true);
			mInActivateChannelAdapter.setOnItemClickListener(new BpiAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position, View view) {
					int channel = mInActivedData.get(position).getChannel();
					mPresenter.modifyChannelBits(mPaymentBaseStation, mSupportedChannelSvrNum,
							getAddSvrNumBits(mCurrentEnableBits, channel));
				}
			});
		}
		// Once the active count reaches the purchased number, no more cameras can be added. For
		// example, with 2 allowed and 2 active, inactive items become unselectable.
		if (mActivedData.size() >= mSupportedChannelSvrNum) {
			mInActivateChannelAdapter.setSelectable(false);
		} else {
			mInActivateChannelAdapter.setSelectable(true);
		}
		mActivateChannelAdapter.fill(mLlActiveContainer);
		mInActivateChannelAdapter.fill(mLlUnactiveContainer);
	// The tip and separator views are hidden when every listed camera is already active.
	mTvActiveTip.setVisibility(mInActivedData.size()==0?View.GONE:View.VISIBLE);
		mTvInactiveTittle.setVisibility(mInActivedData.size()==0?View.GONE:View.VISIBLE);
	mUnactiveLine.setVisibility(mInActivedData.size()==0?View.GONE:View.VISIBLE);
	}

	public void showTip() {
		// Built once and reused; its width is 320 density-independent pixels multiplied by the
		// screen density.
		if (mSettingAlertDialog == null) {
			mSettingAlertDialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.cancel_cloud_store_tip)
					.setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT).create();
			mSettingAlertDialog.setOnClickListener(R.id.close, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSettingAlertDialog.dismiss();
					// Confirming removes the bit of mCurrentChannel from the current mask and
					// sends the result to the presenter.
					mPresenter.modifyChannelBits(mPaymentBaseStation, mSupportedChannelSvrNum,
							getReduceSvrNumBits(mCurrentEnableBits, mCurrentChannel));
				}
			});
			mSettingAlertDialog.setOnClickListener(R.id.icon_Disagree, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSettingAlertDialog.dismiss();
				}
			});
		}
		mSettingAlertDialog.show();
	}

	/**
	 * Sets the channel's bit: mask 5 with channel 1 gives 5 | 2 = 7, and a bit that is already set
	 * leaves the mask unchanged.
	 */
	public int getAddSvrNumBits(int oldSvrNumBits, int channel) {
		return oldSvrNumBits | (1 << channel);
	}

	public int getReduceSvrNumBits(int oldSvrNumBits, int channel) {
		// Subtracts the channel's bit rather than masking it off: mask 10 (binary 1010) with
		// channel 3 gives 2. Any result below zero is returned as -1.
		int number = oldSvrNumBits - (1 << channel);
		return number < 0 ? -1 : number;
	}

	public boolean hasCloudStore(int oldSvrNumBits, int channel) {
		// Tests bit number channel: mask 5 gives true for channel 2 and false for channel 1.
		return ((oldSvrNumBits >> channel) & 1) == 1;
	}
}
