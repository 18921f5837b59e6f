/*
 * Edits the recording mode of one base-station channel: mode 0, or mode 1 with a duration picked
 * on a seek bar. The channel index comes from an intent extra and the station from the app cache.
 * The channel's BpiInfo caches the RecordMode, so a cached mode is shown directly; otherwise the
 * presenter fetches it. The presenter is registered on the EventBus in create and unregistered in
 * destroy, and it reports back through the RecordModeView callbacks. Every change goes through
 * performSettting, which disables the controls until onSetModeSucc or onSetModeFail enables them
 * again.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.R;
import app.sdk.manager.EventBus;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.presenter2.RecordModePresenter2;

import app.station.view.RecordModeView;

public class RecordModeSettingActivity extends BaseActivity implements View.OnClickListener,
		RecordModeView {
	
	@BindView(2131364186)
	TextView mNavigateTitle;

	@BindView(2131364926)
	ToggleButton mTbManageSubsMode1;
	
	@BindView(2131364927)
	ToggleButton mTbManageSubsMode2;
	
	@BindView(2131364432)
	SeekBar mRecordDurationProgress;
	
	@BindView(2131365629)
	SeekbarTextView mTvRecordDurationProgress;
	
	@BindView(2131363629)
	LinearLayout mProgressContainer;
	
	private RecordModePresenter2 mPresenter;
	
	private BaseStation mBaseStation;
	
	/**
	 * -1 when the intent lacks the extra. Nothing is then loaded and mBpiInfo stays null.
	 */
	private int mChannelCount;
	
	private BpiInfo mBpiInfo;
	
	@Override
	public void create() {
		setContentView(2131558593);
		ButterKnife.bind(this);
		mNavigateTitle.setText(2131953462);
		// The listener is set before initData, so a cached mode applied in initData already
		// relabels the bar through onProgressChanged.
		initListener();
		initData();
		mRecordDurationProgress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
	}

	private void initData() {
		mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
		mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
		mPresenter = new RecordModePresenter2(this);
		// Registered before any request is made. destroy() unregisters it only if it was created.
		EventBus.getInstance().register(mPresenter);
		if(mChannelCount >= 0 && null != mBaseStation){
			// The channel's BpiInfo holds a cached RecordMode, which saves a fetch when it is
			// present.
			mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
			if(mBpiInfo.getRecordMode() != null){
				onGetModeSucc(mBpiInfo.getRecordMode());
			}else{
				mPresenter.getRecordMode(mBaseStation, mChannelCount);
			}
		}
	}

	private void initListener() {
		mRecordDurationProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// A value is sent only when the drag ends, always as mode 1. Example: progress 20
				// sends duration 30.
				performSettting(1, getFixedProgress(seekBar.getProgress()));
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// fromUser is ignored, so a setProgress call from code also relabels the bar.
				mTvRecordDurationProgress.setProgressText(progress, getFixedProgress(progress) + "s");
			}
		});
	}

	@Override
	public void destroy() {
		if(mPresenter != null){
			EventBus.getInstance().unregister(mPresenter);
		}
		
	}
	
	/**
	 * Bar position 0 stands for 10 s. Progress 0 gives 10 and progress 50 gives 60; onGetModeSucc
	 * subtracts 10 to go back.
	 */
	private int getFixedProgress(int progress){
		return progress + 10;
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	@OnClick({2131362069, 2131364926, 2131364927})
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362069:
			this.finish();
			overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
			break;
		case 2131364926:
			// The two toggles act as a pair: clicking one sets the other to the opposite. Mode 0
			// sends duration 0 and hides the bar. Mode 1 sends the bar value plus 10 and shows the
			// bar.
			mTbManageSubsMode2.setChecked(!mTbManageSubsMode1.isChecked());
			mProgressContainer.setVisibility(mTbManageSubsMode1.isChecked() ? View.GONE : View.VISIBLE);
			performSettting(mTbManageSubsMode1.isChecked() ? 0 : 1,mTbManageSubsMode1.isChecked() ? 0 : getFixedProgress(mRecordDurationProgress.getProgress()));
			break;
		case 2131364927:
			mTbManageSubsMode1.setChecked(!mTbManageSubsMode2.isChecked());
			mProgressContainer.setVisibility(mTbManageSubsMode2.isChecked() ? View.VISIBLE : View.GONE);
			performSettting(mTbManageSubsMode2.isChecked() ? 1 : 0,mTbManageSubsMode2.isChecked() ? getFixedProgress(mRecordDurationProgress.getProgress()) : 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetModeSucc(RecordMode record) {
		mTbManageSubsMode2.setChecked(record.getMode() == 1);
		mTbManageSubsMode1.setChecked(record.getMode() == 0);
		mProgressContainer.setVisibility(record.getMode() == 1 ? View.VISIBLE : View.GONE);
		// The inverse of getFixedProgress: duration 30 becomes progress 20. In mode 0 the label
		// text is empty.
		mRecordDurationProgress.setProgress(record.getDuration() - 10);
		mTvRecordDurationProgress.setProgressText(record.getDuration() - 10, record.getMode() == 1 ? record.getDuration() + "s" : "");
		// Caching the mode on the station lets a later visit skip the fetch.
		if(mBpiInfo!=null) mBpiInfo.setRecordMode(record);
	}

	@Override
	public void onGetModeFail() {
		// No progress is hidden here because initData shows none before fetching.
		if(null != popwindow){
			popwindow.showMessage(ly_include, 2131952693);
		}
	}

	@Override
	public void onSetModeSucc(RecordMode record) {
		hideProgress(0);
		mTbManageSubsMode1.setEnabled(true);
		mTbManageSubsMode2.setEnabled(true);
		mRecordDurationProgress.setEnabled(true);
		// The label comes from the bar's current position, not from the returned record's
		// duration.
		mTvRecordDurationProgress.setProgressText(mRecordDurationProgress.getProgress(), getFixedProgress(mRecordDurationProgress.getProgress()) + "s");
		if(mBpiInfo!=null) mBpiInfo.setRecordMode(record);
	}

	@Override
	public void onSetModeFail() {
		hideProgress(0);
		mTbManageSubsMode1.setEnabled(true);
		mTbManageSubsMode2.setEnabled(true);
		mRecordDurationProgress.setEnabled(true);
		if(null != popwindow){
			popwindow.showMessage(ly_include, 2131954613);
		}
	}
	
	private void performSettting(int mode, int duration){
		// With no station nothing is sent, and the controls stay enabled.
		if(null == mBaseStation){
			return;
		}
		showProgress();
		// The controls stay disabled until onSetModeSucc or onSetModeFail re-enables them.
		mTbManageSubsMode1.setEnabled(false);
		mTbManageSubsMode2.setEnabled(false);
		mRecordDurationProgress.setEnabled(false);
		mPresenter.setRecordMode(mBaseStation.getSDKHandler(), mChannelCount, mode, duration);
	}

}
