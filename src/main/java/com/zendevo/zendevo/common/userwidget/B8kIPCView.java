/*
 * Builds one device card for a camera list. initViews inflates the card layout, binds its child
 * views, sizes the preview frame to 16:9, and routes six click targets to listener interfaces that
 * callers set later. bindInfo then fills the card from an NVRIPCInfo: online text, face preview,
 * live chat entry, cloud and settings icons, and the storage expiry tip. setBattery and setIPCName
 * update their own parts separately. Every click handler checks its listener for null, so a click
 * before the matching setter call does nothing. The last bound NVRIPCInfo is kept only to answer
 * getCurrentChannel.
 */
package com.zendevo.zendevo.common.userwidget;

import app.prefs.AppPrefs;

import app.util.BitmapUtils;

import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import cache.BitmapCache;

public class B8kIPCView extends FrameLayout {
	@BindView(R.id.tv_ipc_name)
	TextView tv_ipc_name;
	@BindView(R.id.iv_battery)
	ImageView iv_battery;
	@BindView(R.id.tv_ipc_battery_value)
	TextView tv_ipc_battery_value;
	@BindView(R.id.imgv_bpiframe)
	ImageView mImgvBpiframe;
	@BindView(R.id.tv_online)
	TextView mTvOnline;
	@BindView(R.id.iv_bpi_more_setting)
	ImageView mIvBpiMoreSetting;
	@BindView(R.id.rl_ipc_item)
	CardView rl_ipc_item;
	@BindView(R.id.iv_list_multi_face)
	ImageView  iv_list_multi_face;
	@BindView(R.id.ci_list_face_preview)
	CircleImageView  ci_list_face_preview;
	@BindView(R.id.ly_livechat)
	RelativeLayout ly_livechat;
	@BindView(R.id.img_livechat_reddot)
	ImageView img_livechat_reddot;
	@BindView(R.id.iv_cloud_icon)
	ImageView mIvCloudIcon;
	@BindView(R.id.iv_livechat)
	ImageView iv_livechat;
	@BindView(R.id.tv_store_expire_tip)
	TextView tv_store_expire_tip;
	/**
	 * Used only in initViews, so changing these after construction does not resize the frame.
	 */
	int aspectWidth = 16;
	int aspectHeight = 9;
	/**
	 * Set on every bindInfo call; until then getCurrentChannel returns 0.
	 */
	private NVRIPCInfo nvrInfo;
	private int channelCount;
	private PlyClickListener plyListener;
	private PlaybackClickListener playbackListener;
	private MoreSettingClickListener moreSettingListener;
	private FacePreviewClickListener facePreviewListener ;
	private LiveChatClickListener liveChatListener;
	
	private CloudExpireClickListener cloudExpireListener;
	/**
	 * Backs the String setTag/getTag pair below, in place of View's own tag storage.
	 */
	private String tag;

	public B8kIPCView(Context context){
		super(context);
		initViews(context);
	}

	public void initViews(Context ctx){
		LayoutInflater.from(ctx).inflate(R.layout.item_b8k_ipc, this, true);
		// Must follow inflate, because the bound child views exist only once the layout is
		// attached to this view.
		ButterKnife.bind(this);
		// The frame height is 16:9 of AppGlobals.screenWidth minus 60 dp. For example, 1080 px
		// minus 180 px (60 dp at 3x) gives 900 * 9 / 16 = 506 px. Multiplying before dividing
		// keeps the integer result from truncating early.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (AppGlobals.screenWidth - DensityUtils.dipToPx(60.0f)) * aspectHeight / aspectWidth);
		mImgvBpiframe.setLayoutParams(layoutParams);
		mImgvBpiframe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(plyListener != null){
					plyListener.onPlyClick();
				}
			}
		});
		mIvCloudIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(playbackListener != null){
					playbackListener.onPlaybackClick();
				}
			}
		});
		mIvBpiMoreSetting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(moreSettingListener != null){
					moreSettingListener.onMoreSettingClick();
				}
			}
		});
		ci_list_face_preview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(facePreviewListener != null){
					facePreviewListener.onFacePreviewClick();
				}
			}
		});
		iv_livechat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(liveChatListener != null){
					liveChatListener.onLiveChatClick();
				}
			}
		});

		tv_store_expire_tip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cloudExpireListener != null){
					cloudExpireListener.onCloudExpireClick();
				}
			}
		});
	}

	public int getChannelCount(){
		return channelCount;
	}

	public int getCurrentChannel(){
		return nvrInfo != null ? nvrInfo.channel : 0;
	}

	public CircleImageView getFacePreview() {
		return ci_list_face_preview;
	}

	public ImageView getFrame(){
		return mImgvBpiframe;
	}

	public ImageView getMultiFace() {
		return iv_list_multi_face;
	}

	public void bindInfo(NVRIPCInfo item,Context context,int position){
		nvrInfo = item;
		// An upgrading device gets only the status text. The return skips every later step, so the
		// face views, live chat, icons and expiry tip keep whatever state an earlier bindInfo call
		// on this view gave them.
		if(item.getIsFirmwareUpgrading()){
			showUpgrading(context.getString(R.string.firmware_updating),context);
			return;
		}
		if(item.isOnline()){
			showOnline(null,context);
		}else{
			showOffline(context.getString(R.string.device_raw_offline),context);
		}
		// Both face views are tagged with the same string used as the BitmapCache key below: the
		// mac address plus "_face".
		ci_list_face_preview.setTag(item.getMacAddr()+"_face");
		iv_list_multi_face.setTag(item.getMacAddr()+"_face");
		// With face AI support, a cached face bitmap is shown and passed true. With no cached
		// bitmap, the blank_ai drawable is decoded and passed false instead. The multi-face badge
		// can show only alongside the preview.
		if (1 == item.getSupportFaceAi()) {
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(item.getMacAddr()+"_face");
			if (bitmap != null) {
				ci_list_face_preview.setFaceBitmap(bitmap, true);
			} else {
				bitmap = BitmapUtils.decodeResource(context,R.drawable.blank_ai);
				ci_list_face_preview.setFaceBitmap(bitmap, false);
			}
			ci_list_face_preview.setVisibility(View.VISIBLE);
			iv_list_multi_face.setVisibility(item.isMultiFace() ? View.VISIBLE : View.GONE);
		} else {
			ci_list_face_preview.setVisibility(View.GONE);
			iv_list_multi_face.setVisibility(View.GONE);
		}

		// The live chat entry appears only when the account's IP country is exactly "US" and the
		// device is not SHARED. A new AppPrefs is read on each bind to get the current user's
		// first-added mac.
		if("US".equals(Account.getInstance().getIpCountry()) && ESharedType.SHARED != item.getShareType()){
			AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
			String firstMac = prefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());

			// The red dot shows for the user's first added device while its first-add flag is
			// still set, or whenever the Freshchat or support chat holds unread messages.
			if((!TextUtils.isEmpty(firstMac) && item.getMacAddr().equals(firstMac) && prefs.isAppFirstAddDevice(item.getMacAddr()))
					|| AppGlobals.hasUnreadFreshchat || AppGlobals.hasUnreadSupportChat){
				img_livechat_reddot.setVisibility(VISIBLE);
			}else{
				img_livechat_reddot.setVisibility(GONE);
			}
			ly_livechat.setVisibility(VISIBLE);
		}else{
			ly_livechat.setVisibility(GONE);
		}

		// SHARE and every type other than SHARED are treated the same: the cloud icon shows when
		// getSupportStore() is 1, it is selected, and the settings icon shows. The SHARED branch
		// also hides both face views, overriding the face block above, so it has to stay after
		// that block.
		if(ESharedType.SHARE == item.getShareType()){
			if (1 == item.getSupportStore()) {
				mIvCloudIcon.setVisibility(View.VISIBLE);
			} else {
				mIvCloudIcon.setVisibility(View.GONE);
			}
			mIvCloudIcon.setSelected(true);
			mIvBpiMoreSetting.setVisibility(View.VISIBLE);
		}else if(ESharedType.SHARED == item.getShareType()){
			mIvCloudIcon.setVisibility(View.GONE);
			mIvBpiMoreSetting.setVisibility(View.GONE);
			ci_list_face_preview.setVisibility(View.GONE);
			iv_list_multi_face.setVisibility(View.GONE);
		}else{
			if (1 == item.getSupportStore()) {
				mIvCloudIcon.setVisibility(View.VISIBLE);
			} else {
				mIvCloudIcon.setVisibility(View.GONE);
			}
			mIvCloudIcon.setSelected(true);
			mIvBpiMoreSetting.setVisibility(View.VISIBLE);
		}

		// For SHARED devices this code does not change the expiry tip's visibility.
		if(item.getShareType() != ESharedType.SHARED){
			// The tip needs expiry info with an expire time above EExpiredRule.ZERO's value. When
			// shown, a left-day count below that value displays overdue, and a count equal to or
			// above it displays expiring soon.
			if(item.getExpiredInfo() != null && EExpiredRule.ZERO.value() < item.getExpiredInfo().getExpireTime()){
				int leftDay = (int)item.getExpiredInfo().getLeftDays();
				Log.e("dasdsaddad",item.getDeviceName()+"  "+leftDay);
				tv_store_expire_tip.setVisibility(VISIBLE);
				if(EExpiredRule.ZERO.value() > leftDay){
					tv_store_expire_tip.setText(R.string.overdue);
				}else{
					tv_store_expire_tip.setText(R.string.expiring_soon);
				}
			}else{
				tv_store_expire_tip.setVisibility(GONE);
			}

		}



	}


	public void showOffline(String warning,Context context){
		mTvOnline.setText(context.getString(R.string.device_offline));
		mTvOnline.setSelected(false);
	}

	public void showOnline(String warning,Context context){
		mTvOnline.setText(context.getString(R.string.device_online));
		mTvOnline.setSelected(true);
	}

	public void showUpgrading(String warning,Context context){
		// Shows the same offline text and unselected state as showOffline.
		mTvOnline.setText(context.getString(R.string.device_offline));
		mTvOnline.setSelected(false);
	}

	public void setBattery(BatteryInfo batteryInfo){
		// A null info leaves both the icon and the text unchanged.
		if(batteryInfo == null)
			return;
		// Status 0 maps the percentage to a bar icon, 1 uses the _c icon, 2 the full-bar icon and
		// 3 the error icon. Any other status keeps the current icon but still updates the text.
		// Each icon has a light variant for themeStyle 0 and a _dark variant otherwise.
		switch (batteryInfo.getStatus()){
			case 0:
				// The bands are 80–100 → 4, 60–79 → 3, 40–59 → 2, 20–39 → 1 and 0–19 → 0; for
				// example, 85 gives 4 and 45 gives 2. A level outside 0–100 matches no band and
				// keeps 0, the lowest icon.
				int level = 0;
				if (80<=batteryInfo.getLevel() && batteryInfo.getLevel()<=100) {
					level = 4;
				}
				if (60<=batteryInfo.getLevel() && batteryInfo.getLevel()<=79) {
					level = 3;
				}
				if (40<=batteryInfo.getLevel() && batteryInfo.getLevel()<=59) {
					level = 2;
				}
				if (20<=batteryInfo.getLevel() && batteryInfo.getLevel()<=39) {
					level = 1;
				}
				if (0<=batteryInfo.getLevel() && batteryInfo.getLevel()<=19) {
					level = 0;
				}
				switch (level){
					case 0:
						iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_0 : R.drawable.device_list_battery_0_dark);
						break;
					case 1:
						iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_1 : R.drawable.device_list_battery_1_dark);
						break;
					case 2:
						iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_2 : R.drawable.device_list_battery_2_dark);
						break;
					case 3:
						iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_3 : R.drawable.device_list_battery_3_dark);
						break;
					case 4:
						iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_4 : R.drawable.device_list_battery_4_dark);
						break;
				}
				break;
			case 1:
				iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_c : R.drawable.device_list_battery_c_dark);
				break;
			case 2:
				iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_4 : R.drawable.device_list_battery_4_dark);
				break;
			case 3:
				iv_battery.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.device_list_battery_error : R.drawable.device_list_battery_error_dark);
				break;
		}
		// The text is the raw level, such as "85%", whatever the status.
		tv_ipc_battery_value.setText(batteryInfo.getLevel() + "%");
	}

	public void setChannelCount(int count){
		this.channelCount = count;
	}

	/**
	 * Only toggles clickability; the play listener stays set.
	 */
	public void setFrameClickable(boolean enable){
		mImgvBpiframe.setClickable(enable);
	}

	public void setIPCName(String nickName){
		tv_ipc_name.setText(nickName);
	}

	public void setOnCloudExpireClickListener(CloudExpireClickListener cloudExpireListener){
		this.cloudExpireListener = cloudExpireListener;
	}

	public void setOnFacePreviewClickListener(FacePreviewClickListener facePreviewListener){
		this.facePreviewListener = facePreviewListener;
	}

	public void setOnLiveChatClickListener(LiveChatClickListener liveChatListener){
		this.liveChatListener = liveChatListener;
	}

	public void setOnMoreSettingClickListener(MoreSettingClickListener moreSettingListener){
		this.moreSettingListener = moreSettingListener;
	}
	public void setOnPlaybackClickListener(PlaybackClickListener playbackListener){
		this.playbackListener = playbackListener;
	}
	public void setOnPlyClickListener(PlyClickListener plyListener){
		this.plyListener = plyListener;
	}

	/**
	 * Overloads View.setTag(Object) rather than overriding it. A call with a non-String argument
	 * goes to View's own storage and is not returned by getTag below.
	 */
	public void setTag(String tag){
		this.tag = tag;
	}

	/**
	 * Overrides View.getTag() with a String return type, so it returns only the value from
	 * setTag(String), which is null until that is called.
	 */
	@Override
	public String getTag(){
		return this.tag;
	}

	public interface CloudExpireClickListener{
		void onCloudExpireClick();
	}

	public interface LiveChatClickListener{
		void onLiveChatClick();
	}
	public interface FacePreviewClickListener{
		void onFacePreviewClick();
	}
	public interface MoreSettingClickListener{
		void onMoreSettingClick();
	}
	public interface PlaybackClickListener{
		void onPlaybackClick();
	}
	public interface PlyClickListener{
		void onPlyClick();
	}
}
