/*
 * Backs the main device list: a BaseAdapter that turns a list of Device objects into recycled card
 * views. Each row can be a camera, NVR, base station, hotspot, swipe card, share invite or the
 * single inserted ad row, and getItemViewType picks the layout while a per-type holder, kept as
 * the view's tag, binds it. The adapter is also the list's scroll listener. It records the visible
 * window, loads status and images for visible rows on the first nonempty scroll and whenever
 * scrolling settles on a new first position, and cancels pending deviceImageLoader work while the
 * list moves. Public refresh methods walk that recorded window, fetch the on-screen row with
 * getViewByPosition and patch its holder in place. Window positions count the pull-to-refresh
 * list's header rows, so code indexing devices subtracts getHeaderViewsCount while view lookups
 * use the raw position.
 */
package com.zendevo.zendevo.module.main.adapter;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import app.prefs.AppPrefs;
import app.database.DatabaseQueries;
import app.compensation.CameraItemHelper;
import app.compensation.DeviceTaskHelper;
import app.task.TaskCallback;
import cache.BitmapCache;
import app.log.LogUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adp.sdk.ADPFeedAdView;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.B8kIPCView;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.common.userwidget.cardview.YcCardView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

import app.ui.listeners.BaseStationViewHolder;
import app.ui.listeners.CameraCardClickListener;
import app.ui.listeners.MessageReadClickListener;
import app.ui.listeners.AccountSwipeClickListener;
import app.ui.listeners.HotSpotClickListener;
import app.ui.listeners.NvrCardClickListener;
import app.ui.listeners.NvrViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	/**
	 * Handed to every holder this adapter creates and to CameraItemHelper.bindView, so card clicks
	 * and camera binding share it.
	 */
	public Handler handler;
	/**
	 * Raw list whose elements are cast to Device, or to Camera, NVR or BaseStation by type; its
	 * indexes exclude the list's header rows. The constructor sorts it in place, so the caller's
	 * list is reordered too.
	 */
	private ArrayList devices;
	private Context context;
	private PullToRefreshListView listView;
	/**
	 * First visible position and visible count from the last onScroll, both in list positions that
	 * include header rows; every refresh method iterates this window.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	/**
	 * First visible position when scrolling last went idle; settling again at the same position
	 * skips the reload.
	 */
	private int lastFirstVisibleItem = 0;
	private DeviceTaskHelper deviceImageLoader;
	/**
	 * Static, so all adapter instances share it: the first onScroll with visible rows in any
	 * instance clears it, and after that loads happen only when scrolling settles unless a caller
	 * sets it back to true.
	 */
	public static boolean initialLoad = true;
	/**
	 * Swipe rows currently open; handed to each swipe holder and maintained by SwipeStatusListener
	 * so opening one row closes the others.
	 */
	private Set<SwipeListLayout> openSwipeLayouts = new HashSet<SwipeListLayout>();
	/**
	 * Ad view placed inside the ad row; while it is null the ad row binds as an empty, fully
	 * hidden card.
	 */
	private View thirdAdView;
	/**
	 * Last ad view on which render() was called, so rebinding the ad row does not render the same
	 * ad again; cleared whenever a new ad view is set.
	 */
	private View renderedAdView;

	public DeviceListAdapter(Context ctx, ArrayList devices, Handler handler,
			PullToRefreshListView listView, DeviceTaskHelper deviceTaskHelper) {
		this.context = ctx;
		this.handler = handler;
		this.devices = devices;
		this.deviceImageLoader = deviceTaskHelper;
		// Sorting reorders the caller's list itself, because the same reference is stored in
		// devices.
		Collections.sort(devices);
		for (int i = 0; i < this.devices.size(); i++) {
			LogUtil.logDebug("DeviceListAdapter",
					"devices.get（" + i + ")="
							+ ((Device) this.devices.get(i)).getDeviceName()
							+ ",priority=" + ((Device) this.devices.get(i)).getPriority()
							+ ",,createTime=" + ((Device) this.devices.get(i)).getCreateTime());
		}
		this.listView = listView;
		if (this.listView != null) {
			// The adapter registers itself as scroll listener; without it nothing calls
			// loadVisibleDevices, so statuses and thumbnails would never load.
			this.listView.setOnScrollListener(this);
		}
	}

	/**
	 * Renders a feed ad at most once per ad view: non-feed views are ignored, and a view already
	 * rendered is skipped until addThirdAdView or addThirdAdFeedView clears renderedAdView.
	 */
	private void renderAd(View view) {
		if (!(view instanceof ADPFeedAdView)) {
			return;
		}
		if (renderedAdView == view) {
			return;
		}
		renderedAdView = view;
		((ADPFeedAdView) view).render();
	}

	/**
	 * Moves the single ad view into the current ad card. A View can have only one parent and
	 * recycling may give the ad row a different card, so the view is detached from its old parent
	 * first; if it already sits in this container nothing changes.
	 */
	private void attachAdView(ViewGroup container, View adView) {
		if (container == null || adView == null) {
			return;
		}
		ViewParent parent = adView.getParent();
		if (parent == container) {
			return;
		}
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(adView);
		}
		// Clears the card so the ad view becomes its only child, sized to fill it.
		container.removeAllViews();
		container.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private View getCameraView(int position, View convertView,
			boolean isShowTag) {
		// Camera cards are bound by CameraItemHelper; isShowTag is true for view type 1 and false
		// for type 2.
		return CameraItemHelper.bindView(position, convertView, isShowTag, devices, context, handler);
	}

	/**
	 * Binds the swipe card used for EDeviceType.Free rows (view type 4). The holder doubles as the
	 * click listener, and a SwipeStatusListener attached at inflation ties the row into
	 * openSwipeLayouts.
	 */
	private View getSwipeDeviceView(int position, View convertView) {
		AccountSwipeClickListener holder;
		if (convertView == null) {
			holder = new AccountSwipeClickListener(context, handler);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_item_account_swipe_card, null);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.mDeleteText);
			holder.swipeLayout = (SwipeListLayout) convertView
					.findViewById(R.id.mSwipeLayout);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.mActionButton);
			holder.deleteText.setOnClickListener(holder);
			holder.actionButton.setOnClickListener(holder);
			holder.swipeLayout
					.setOnSwipeStatusListener(new SwipeStatusListener(holder.swipeLayout));
			convertView.setTag(holder);
		} else {
			holder = (AccountSwipeClickListener) convertView.getTag();
		}
		// The device and the shared open-layout set are assigned on every bind, since a recycled
		// view may have shown another row.
		holder.setDevice((Device) devices.get(position));
		holder.setSwipeLayouts(openSwipeLayouts);
		return convertView;
	}

	/**
	 * Binds a hotspot card: the status line shows the hotspot name prefixed with "SSID:", and the
	 * backdrop comes from BitmapCache keyed by the hotspot's MAC.
	 */
	private View getHotspotView(int position, View convertView) {
		HotSpotClickListener holder;
		if (convertView == null) {
			holder = new HotSpotClickListener(context, handler);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.camera_add_hotspot_card, null);
			holder.backImage = (ImageView) convertView
					.findViewById(R.id.hotspot_back_image);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.hotspot_status_text);
			holder.connectView = convertView.findViewById(R.id.hotspot_card_add_btn);
			holder.helpImage = (ImageView) convertView.findViewById(R.id.camera_config_help);
			holder.connectView.setOnClickListener(holder);
			holder.helpImage.setOnClickListener(holder);
			// Same 9/16 height as the ad card. It is set only at inflation, so a change of
			// screenWidth reaches only newly inflated cards.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, AppGlobals.screenWidth * 9 / 16);
			holder.backImage.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (HotSpotClickListener) convertView.getTag();
		}
		Device hotspot = (Device) this.devices.get(position);
		holder.setDevice(hotspot);
		if (hotspot != null) {
			holder.statusText.setText("SSID:" + hotspot.getDeviceName());
		}
		BitmapCache.getInstance().displayImage(context, hotspot.getMacAddr(),
				holder.backImage);
		return convertView;
	}

	/**
	 * Binds a card for an NVR without a valid cloud UID (view type 3). Every visibility is set on
	 * each bind because a recycled view keeps whatever the previous row left on it.
	 */
	private View getNvrView(int position, View convertView) {
		NVR mNVR = (NVR) devices.get(position);
		LogUtil.logDebug("", "mvr view getNVRItem()....");
		NvrCardClickListener holder;
		if (convertView == null) {
			holder = new NvrCardClickListener(context, handler);
			convertView = LayoutInflater.from(context).inflate(R.layout.camera_nvr_card, null);
			holder.addressText = (TextView) convertView.findViewById(R.id.nvr_address_text);
			holder.overlayView = convertView.findViewById(R.id.nvr_overlay_view);
			holder.messageButton = (ImageButton) convertView.findViewById(R.id.nvr_message_btn);
			holder.titleText = (TextView) convertView.findViewById(R.id.nvr_title_text);
			holder.thumbnailImage = (ImageView) convertView.findViewById(R.id.nvr_thumbnail_image);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.nvr_arrow_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.nvr_name_text);
			holder.chatButton = (ImageButton) convertView.findViewById(R.id.nvr_chat_btn);
			holder.cloudButton = (ImageButton) convertView.findViewById(R.id.nvr_cloud_iv);
			holder.statusText = (TextView) convertView.findViewById(R.id.nvr_icon_text_message);
			holder.overlayView.setOnClickListener(holder);
			holder.messageButton.setOnClickListener(holder);
			holder.chatButton.setOnClickListener(holder);
			convertView.setTag(holder);
		} else {
			holder = (NvrCardClickListener) convertView.getTag();
		}

		// The message button and arrow apply only when the account's IP country is "US" and the
		// share type is not SHARED. The arrow shows when this is the user's first added device and
		// it is still flagged, or while the Freshchat or support chat holds unread messages.
		if ("US".equals(Account.getInstance().getIpCountry())
				&& (ESharedType.SHARED != mNVR.getShareType())) {
			holder.messageButton.setVisibility(View.VISIBLE);
            AppPrefs appPrefs =  new AppPrefs(ZendevoApplication.getInstance());
            String appFirstAddDeviceMac = appPrefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
            if((!TextUtils.isEmpty(appFirstAddDeviceMac) && mNVR.getMacAddr().equals(appFirstAddDeviceMac) && appPrefs.isAppFirstAddDevice(mNVR.getMacAddr())) || AppGlobals.hasUnreadFreshchat ||AppGlobals.hasUnreadSupportChat){
                holder.arrowImage.setVisibility(View.VISIBLE);
            }else {
                holder.arrowImage.setVisibility(View.GONE);
            }
		}else{
            holder.arrowImage.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.GONE);
		}

		// Status text starts hidden and is shown only for SHARED, where it carries the share's
		// remaining-days description.
		holder.statusText.setVisibility(View.GONE);
		// SHARE shows the cloud button only; SHARED shows cloud and chat buttons and the status
		// text and hides the message button; any other share type shows neither button.
		if (ESharedType.SHARE == mNVR.getShareType()) {
			holder.cloudButton.setVisibility(View.VISIBLE);
			holder.chatButton.setVisibility(View.GONE);
		} else if (ESharedType.SHARED == mNVR.getShareType()) {
			holder.cloudButton.setVisibility(View.VISIBLE);
			holder.chatButton.setVisibility(View.VISIBLE);
			holder.messageButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(mNVR.getSharedLeftDaysDes());
		} else {
			holder.cloudButton.setVisibility(View.GONE);
			holder.chatButton.setVisibility(View.GONE);
		}

		LogUtil.logDebug("", "refreshNVRStatus  nvr.isOnline1():"+mNVR.isOnline());
		holder.nameText.setSelected(mNVR.isOnline());
		// Online state sets both the selected state and which of two string resources is shown;
		// every NVR status update in this class uses the same pair.
		holder.nameText.setText(mNVR.isOnline() ? 2131954294
				: 2131954288);
		// The holder keeps the current NVR so its click handling acts on this row, not on one the
		// view showed before recycling.
		holder.setNvr(mNVR);

		holder.addressText.setText(mNVR.getDeviceName());
		// Shows the channel count, e.g. "channels:4" for a four-channel NVR.
		holder.titleText.setText("channels:" + mNVR.getChannelCount());
		return convertView;
	}

	/**
	 * Binds a share-invite card (view type 6): the title is the device name, and both mark buttons
	 * report to the same holder, which keeps the device.
	 */
	private View getShareInviteView(int position, View convertView) {
		MessageReadClickListener listener;
		if (convertView == null) {
			listener = new MessageReadClickListener(context, handler);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_account_share_progress_card, null);
			listener.titleText = (TextView) convertView.findViewById(R.id.share_title_text);
			listener.markAllButton = (Button) convertView.findViewById(R.id.share_invite_mark_all);
			listener.markOneButton = (Button) convertView.findViewById(R.id.share_invite_mark_one);
			listener.markAllButton.setOnClickListener(listener);
			listener.markOneButton.setOnClickListener(listener);
			convertView.setTag(listener);
		} else {
			listener = (MessageReadClickListener) convertView.getTag();
		}
		Device device = (Device) this.devices.get(position);
		listener.setDevice(device);
		if (device != null) {
			listener.titleText.setText(device.getDeviceName());
		}
		return convertView;
	}

	/**
	 * Binds an NVR with a valid cloud UID (view type 9) as a station card. Its settings button
	 * follows the message-button rule of the plain NVR card and its thumbnail view the arrow rule:
	 * US accounts, non-SHARED devices, first-added device or unread chat.
	 */
	private View getNvrStationView(int position, View convertView) {
		NVR mNVR = (NVR) devices.get(position);
		NvrViewHolder holder;
		if (convertView == null) {
			holder = new NvrViewHolder(context, handler);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_b8k_card, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.item_B8KCard_container_Group);
			holder.titleView = (TextView) convertView.findViewById(R.id.nvr_address_text);
			holder.frame = convertView.findViewById(R.id.nvr_overlay_view);
			holder.settingsButton = (ImageButton) convertView.findViewById(R.id.btn_open_nvr_setting);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.nvr_arrow_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_nvrStation_status);
			holder.chatButton = (ImageButton) convertView.findViewById(R.id.nvr_chat_btn);
			holder.cloudButton = (ImageButton) convertView.findViewById(2131362921);
			holder.playbackButton = (ImageButton) convertView.findViewById(R.id.btn_playback);
			holder.frame.setOnClickListener(holder);
			holder.playbackButton.setOnClickListener(holder);
			holder.settingsButton.setOnClickListener(holder);
			holder.chatButton.setOnClickListener(holder);
			holder.cloudButton.setOnClickListener(holder);
			convertView.setTag(holder);
		} else {
			holder = (NvrViewHolder) convertView.getTag();
		}

		if ("US".equals(Account.getInstance().getIpCountry())
				&& (ESharedType.SHARED != mNVR.getShareType())) {
			holder.settingsButton.setVisibility(View.VISIBLE);
			AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
			String appFirstAddDeviceMac = appPrefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
			if ((!TextUtils.isEmpty(appFirstAddDeviceMac) && mNVR.getMacAddr().equals(appFirstAddDeviceMac)
					&& appPrefs.isAppFirstAddDevice(mNVR.getMacAddr())) || AppGlobals.hasUnreadFreshchat
					|| AppGlobals.hasUnreadSupportChat) {
				holder.thumbnailView.setVisibility(View.VISIBLE);
			} else {
				holder.thumbnailView.setVisibility(View.GONE);
			}
		} else {
			holder.thumbnailView.setVisibility(View.GONE);
			holder.settingsButton.setVisibility(View.GONE);
		}

		// SHARE shows cloud and playback; SHARED shows cloud and chat and hides playback and
		// settings; other share types show playback only.
		if (ESharedType.SHARE == mNVR.getShareType()) {
			holder.cloudButton.setVisibility(View.VISIBLE);
			holder.chatButton.setVisibility(View.GONE);
			holder.playbackButton.setVisibility(View.VISIBLE);
		} else if (ESharedType.SHARED == mNVR.getShareType()) {
			holder.cloudButton.setVisibility(View.VISIBLE);
			holder.chatButton.setVisibility(View.VISIBLE);
			holder.playbackButton.setVisibility(View.GONE);
			holder.settingsButton.setVisibility(View.GONE);
		} else {
			holder.cloudButton.setVisibility(View.GONE);
			holder.chatButton.setVisibility(View.GONE);
			holder.playbackButton.setVisibility(View.VISIBLE);
		}

		LogUtil.logDebug("", "refreshNVRStatus  nvr.isOnline1():"+mNVR.isOnline());
		holder.nameView.setSelected(mNVR.isOnline());
		holder.nameView.setText(mNVR.isOnline() ? 2131954294
				: 2131954288);

		holder.setNvr(mNVR);
		holder.titleView.setText(mNVR.getDeviceName());

		// refreshNvrStations later walks this container's children as B8kIPCView views, so the
		// container must hold only those.
		holder.bindCameras(mNVR, context);
		return convertView;
	}

	/**
	 * Binds a base station card, view type 0, which getItemViewType also returns for any device
	 * type it does not match.
	 */
	private View getBaseStationView(int position, View convertView) {
		BaseStation station = (BaseStation) devices.get(position);
		BaseStationViewHolder holder;
		if (convertView == null) {
			holder = new BaseStationViewHolder(context);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_camera_card, null);
			holder.nameInput = (EditText) convertView.findViewById(R.id.name_edit_text);
			holder.selectButton = (Button) convertView.findViewById(R.id.btn_open_base_station_setting);
			holder.moreButton = (ImageButton) convertView.findViewById(R.id.camera_card_more_btn);
			holder.container = (LinearLayout) convertView.findViewById(R.id.bpi_LL);

			holder.selectButton.setOnClickListener(holder);
			holder.moreButton.setOnClickListener(holder);

			convertView.setTag(holder);
		} else {
			holder = (BaseStationViewHolder) convertView.getTag();
		}
		// The name field is display-only on this card and is disabled on every bind.
		holder.nameInput.setEnabled(false);
		holder.nameInput.setText(station.getDeviceName());
		// Both buttons stop taking clicks while the station upgrades firmware or restarts, and
		// take them again once neither holds.
		holder.moreButton.setClickable(!station.getIsFirmwareUpgrading() && !station.isReStarting());
		holder.selectButton.setClickable(!station.getIsFirmwareUpgrading() && !station.isReStarting());
		holder.bindStations(station, context);
		return convertView;
	}

	/**
	 * Binds the native ad card inserted into the device list.
	 */
	private View getThirdAdDrawView(int position, View convertView) {
		LogUtil.logError("", "amps_log_tag  getThirdADDrawItem  position " + position + " view " + convertView);
		ThirdAdClickListener holder;
		if (convertView == null) {
			holder = new ThirdAdClickListener();
			convertView = LayoutInflater.from(context).inflate(R.layout.card_view_native_ad, null);
			holder.adCard = (YcCardView) convertView.findViewById(R.id.card_view_native_ad_container);
			holder.closeView = (ImageView) convertView.findViewById(R.id.iv_native_ad_close);
			holder.placeholderCard = (YcCardView) convertView.findViewById(R.id.card_view_native_ad_placeholder_container);
			holder.notInterestedText = (TextView) convertView.findViewById(R.id.tv_no_interest);
			holder.whySeeText = (TextView) convertView.findViewById(R.id.tv_why_see);
			holder.closeView.setOnClickListener(holder);
			holder.notInterestedText.setOnClickListener(holder);
			holder.whySeeText.setOnClickListener(holder);
			convertView.setTag(holder);
			LogUtil.logError("", "amps_log_tag  getThirdADDrawItem  setTag " + convertView.getTag());
		} else {
			LogUtil.logError("", "amps_log_tag  getThirdADDrawItem  getTag " + convertView.getTag());
			holder = (ThirdAdClickListener) convertView.getTag();
		}
		// The ad row's placeholder Device must be present; when thirdAdView is null the close
		// view, placeholder and card are all hidden so the row shows nothing.
		Device deviceAd = (Device) this.devices.get(position);
		if (deviceAd != null) {
			holder.closeView.setVisibility(View.VISIBLE);
			holder.placeholderCard.setVisibility(View.GONE);
			holder.adCard.setVisibility(View.VISIBLE);
			if (thirdAdView != null) {
	            holder.closeView.setVisibility(View.VISIBLE);
	            holder.placeholderCard.setVisibility(View.GONE);
	            holder.adCard.setVisibility(View.VISIBLE);
	            // Height is 9/16 of AppGlobals.screenWidth. Multiplying first keeps integer
	            // division from losing more than one unit: 1080 gives 9720 / 16 = 607.
	            RelativeLayout.LayoutParams params4adCard = new RelativeLayout.LayoutParams(
	                    RelativeLayout.LayoutParams.MATCH_PARENT, AppGlobals.screenWidth * 9 / 16);
	            holder.adCard.setLayoutParams(params4adCard);
	            attachAdView(holder.adCard, thirdAdView);
	            // Only feed ads are rendered, and only for accounts in the COM cloud zone; other
	            // ad views are attached without a render call.
	            if (Account.getInstance().getZone() != null
	                    && EFosCloudZone.COM == Account.getInstance().getZone()
	                    && thirdAdView instanceof ADPFeedAdView) {
	                renderAd(thirdAdView);
	            }
	        } else {
	            holder.closeView.setVisibility(View.GONE);
	            holder.placeholderCard.setVisibility(View.GONE);
	            holder.adCard.setVisibility(View.GONE);
	        }
		}
		return convertView;
	}

    /**
     * Returns the row view for a list position that counts header rows. Visible rows come from the
     * ListView's children, indexed from the first visible position: first visible 3 and pos 5 give
     * child 2. For a position outside the window a fresh view is built through the list's adapter
     * and is not attached, so edits to it never reach the screen.
     */
    private View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        Log.e("getViewByPosition", "pos " + pos + " firstListItemPosition== " + firstListItemPosition + " listView.getChildCount= " + listView.getChildCount() + " lastListItemPosition=" + lastListItemPosition);
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

	/**
	 * For each channel child of a station card, loads its frame image keyed by the channel's MAC,
	 * loads its face images and starts a per-channel status task. Each channel's result is written
	 * to the same card-level status view, so the last channel to report decides what it shows.
	 */
	private void refreshNvrStations(NVR nvr, int position) {
		ListView listView = this.listView.getRefreshableView();
		View view = getViewByPosition(position, listView);
		final NvrViewHolder holder = (NvrViewHolder) view.getTag();
		int chn_count = holder.container.getChildCount();
		for (int i = 0; i < chn_count; i++) {
			final B8kIPCView v = (B8kIPCView) holder.container.getChildAt(i);
			deviceImageLoader.loadImage(CommonUtils.getNvrIpcMacAddr(nvr, v.getCurrentChannel()), v.getFrame());
			deviceImageLoader.loadNvrFaceImage(nvr, v.getCurrentChannel(), v.getFacePreview(),v.getMultiFace());
			deviceImageLoader.beginNvrIpcTask(nvr, v.getCurrentChannel(), new TaskCallback() {
				@Override
				public void onTaskResult(Object paramObject) {
					// 刷新状态
					if(holder != null && holder.nameView != null){
						Boolean isOnline = (Boolean) paramObject;
						holder.nameView.setSelected(isOnline.booleanValue());
						holder.nameView.setText(isOnline.booleanValue() ? 2131954294
								: 2131954288);
					}
				}

				@Override
				public void onTaskStarted() {
				}

				@Override
				public void onTaskCancelled() {
				}
			});
		}
	}

	/**
	 * position counts header rows: devices is indexed after subtracting them, while
	 * getViewByPosition gets the raw position. Starts the station's status task with no callback,
	 * then loads a frame image for each child status view, keyed by the MAC CommonUtils derives
	 * from the station and that child's channel count.
	 */
	private void refreshBaseStations(int position) {
		BaseStation baseStation = (BaseStation) devices.get(position - this.listView.getHeaderViewsCount());
		deviceImageLoader.beginBaseStationTask(baseStation, null);
		ListView listView = this.listView.getRefreshableView();
		View view = getViewByPosition(position, listView);
		BaseStationViewHolder holder = (BaseStationViewHolder) view.getTag();
		int bpi_count = holder.container.getChildCount();
		for (int i = 0; i < bpi_count; i++) {
			BpiStatusView v = (BpiStatusView) holder.container.getChildAt(i);
			deviceImageLoader.loadImage(CommonUtils.getBaseStationBpiMac(baseStation, v.getChannelCount()), v.getFrame());
		}
	}

	/**
	 * Starts the camera's status task and at once loads its thumbnail and face images; the task
	 * callback then rewrites the status text, its selected state and the more-button background
	 * from the Boolean online result.
	 */
	private void loadCameraStatus(int position) {
		final Camera camera = (Camera) devices.get(position - this.listView.getHeaderViewsCount());
		if (camera == null) {
			return;
		}
		ListView listView = this.listView.getRefreshableView();
		View view = getViewByPosition(position, listView);
		final CameraCardClickListener holder = (CameraCardClickListener) view.getTag();
		deviceImageLoader.beginCameraTask(camera, new TaskCallback() {
			@Override
			public void onTaskResult(Object arg) {
				// Notifies first, which rebinds visible rows through getView; the edits below then
				// go to the holder captured before the task started.
				notifyDataSetChanged();
				//show cameraStatus
				if(holder != null && holder.statusText != null){
					Boolean isOnline = (Boolean) arg;
					holder.statusText.setSelected(isOnline.booleanValue());
					// For a first-connect camera the selected state is taken from the database's
					// online record instead of the task result.
					if(camera.isFirstConnect()){
						boolean b = DatabaseQueries.checkLowPowerDeviceOnline(camera);
						holder.statusText.setSelected(b);
					}
					if(isOnline.booleanValue()){
						// A camera that reports online but whose Alexa state is SLEEP hides its
						// status text instead of showing online.
						if(camera.getAlexaState()!=null && camera.getAlexaState()==EAlexaState.SLEEP){
							holder.statusText.setVisibility(View.GONE);
						}else{
							holder.statusText.setText(R.string.camera_status_online);
							holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
							holder.statusText.setVisibility(View.VISIBLE);
						}
					}else {
						// Offline: first-connect low-power cameras show offline, other
						// first-connect cameras show the database record, and all remaining
						// cameras show offline.
						if(camera.isFirstConnect()){
							if(CommonUtils.isLowPowerCamera(camera)){
								holder.statusText.setText(R.string.camera_status_offline);
								holder.statusText.setSelected(false);
								holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
							}else{
								boolean b = DatabaseQueries.checkLowPowerDeviceOnline(camera);
								holder.statusText.setText(b ? R.string.camera_status_online :R.string.camera_status_offline);
								holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
							}
						}else {
							holder.statusText.setText(R.string.camera_status_offline);
							holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
						}
						holder.statusText.setVisibility(View.VISIBLE);
					}
				}

				//show upgradeImage
				if(holder != null && holder.upgradeImage != null){
					if((Boolean)arg){
						if(camera.getAlexaState()!=null && camera.getAlexaState()==EAlexaState.SLEEP){
                            holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more_gray);
                        }else{
                            holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
                        }
					} else if(camera.isFirstConnect()){
						if(CommonUtils.isLowPowerCamera(camera)){
							holder.statusText.setText(R.string.camera_status_offline);
							holder.statusText.setSelected(false);
							holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
						}else{
							DatabaseQueries.checkLowPowerDeviceOnline(camera);
							holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
						}
					} else {
						holder.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
					}
				}

				if(holder !=null){
					holder.updateUpgradeState();
					holder.updateTrafficStatus();
				}
			}

			@Override
			public void onTaskStarted() {
			}

			@Override
			public void onTaskCancelled() {
			}
		});
		// These run right after the task starts, not in its callback, so images do not wait for
		// the status result.
		deviceImageLoader.loadImage(CommonUtils.getCameraMacOrUid(camera), holder.iconImage);
		deviceImageLoader.loadCameraFaceImage(camera, holder.avatarImage, holder.cloudImage);
	}

	/**
	 * Walks list positions pos to pos+count-1, skips header rows, stops past the last device and
	 * starts the loader matching each device type; other types load nothing. With one header, pos
	 * 0, count 4 and two devices: 0 is skipped, 1 and 2 map to devices 0 and 1, and 3 reaches 2+1
	 * and ends the loop. An exception is printed and ends the walk for the remaining rows.
	 */
	private void loadVisibleDevices(int pos, int count) {
		LogUtil.logDebug("DeviceListAdapter", "loadDeviceData firstVisibleItem=" + pos
				+ ",,visibleItemCount=" + count);
		try {
			for (int i = pos; i < pos + count; i++) {
				if (i <= this.listView.getHeaderViewsCount() - 1) {
					continue;
				}
				if (i >= this.devices.size() + this.listView.getHeaderViewsCount()) {
					break;
				}
				Device device = (Device) devices.get(i - this.listView.getHeaderViewsCount());
				if (device.getType() == EDeviceType.CAMERA) {
					loadCameraStatus(i);
				} else if (device.getType() == EDeviceType.BASE_STATION) {
					refreshBaseStations(i);
				} else if (device.getType() == EDeviceType.NVR) {
					NVR nvr = (NVR) devices.get(i - this.listView.getHeaderViewsCount());
					// NVRs with a valid cloud UID are station cards (type 9) refreshed per
					// channel; the rest use the plain NVR status task.
					if (nvr != null && CommonUtils.isValidCloudUid(nvr.getUid())) {
						refreshNvrStations(nvr, i);
					} else {
						loadNvrStatus(nvr, i);
					}
				} else if (device.getType() == EDeviceType.HOTSPOT) {
					loadHotspotImage(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadHotspotImage(int position) {
		Device hotspot = (Device) devices.get(position - this.listView.getHeaderViewsCount());
		if (hotspot == null) {
			return;
		}
		ListView listView = this.listView.getRefreshableView();
		View view = getViewByPosition(position, listView);
		final HotSpotClickListener holder = (HotSpotClickListener) view.getTag();
		deviceImageLoader.loadImage(hotspot.getMacAddr(), holder.backImage);
	}

	/**
	 * Starts the NVR status task and writes its Boolean result into the card's name text with the
	 * same string pair getNvrView uses.
	 */
	private void loadNvrStatus(final NVR nvr, int position) {
		ListView listView = this.listView.getRefreshableView();
		View view = getViewByPosition(position, listView);
		final NvrCardClickListener holder = (NvrCardClickListener) view.getTag();
		deviceImageLoader.beginNvrTask(nvr, new TaskCallback() {
			@Override
			public void onTaskResult(Object paramObject) {
				//show cameraStatus
				if(holder != null && holder.nameText != null){
					Boolean isOnline = (Boolean) paramObject;
					holder.nameText.setSelected(isOnline.booleanValue());
					holder.nameText.setText(isOnline.booleanValue() ? 2131954294
							: 2131954288);
				}
			}

			@Override
			public void onTaskStarted() {
			}

			@Override
			public void onTaskCancelled() {
			}
		});
	}

	@Override
	public int getCount() {
		if (this.devices != null) {
			return this.devices.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end yields null instead of throwing.
		if ((this.devices != null) && (position < this.devices.size())) {
			return this.devices.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// IDs are positions, so they shift whenever a row is inserted above, such as the ad row.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The list keeps one recycle pool per view type and needs every value from getItemViewType
		// to be below this count; the largest returned is 9.
		return 10;
	}

	/**
	 * Maps a device to its card layout: cameras give 2 when SHARED, 1 when they have a MAC and
	 * getHasusertag() is 2, otherwise 2; NVRs give 9 with a valid cloud UID, otherwise 3; Free 4,
	 * HOTSPOT 5, SHARE_DEVICE_INVITE 6, THIRD_AD_DRAW 7; BASE_STATION and any other type 0.
	 */
	@Override
	public int getItemViewType(int position) {
		Device device = (Device) this.devices.get(position);
		if (device.getType() == EDeviceType.CAMERA) {
			Camera camera = (Camera) device;
			if (camera.getShareType() == ESharedType.SHARED) {
				return 2;
			} else if (!TextUtils.isEmpty(camera.getMacAddr())
					&& camera.getHasusertag() == 2) {
				return 1;
			} else {
				return 2;
			}
		} else if (device.getType() == EDeviceType.NVR) {
			if (CommonUtils.isValidCloudUid(((NVR) device).getUid())) {
				return 9;
			} else {
				return 3;
			}
		} else if (device.getType() == EDeviceType.Free) {
			return 4;
		} else if (device.getType() == EDeviceType.HOTSPOT) {
			return 5;
		} else if (device.getType() == EDeviceType.SHARE_DEVICE_INVITE) {
			return 6;
		} else if (device.getType() == EDeviceType.THIRD_AD_DRAW) {
			return 7;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.logDebug("DeviceListAdapter", "getView----------->>>>>>" + convertView
				+ " position----------->>>>>>" + position);
		// The dispatch must match getItemViewType so a recycled convertView always carries the
		// holder class its bind method casts the tag to.
		switch (getItemViewType(position)) {
		case 0:
			convertView = getBaseStationView(position, convertView);
			break;
		case 1:
			convertView = getCameraView(position, convertView, true);
			break;
		case 2:
			convertView = getCameraView(position, convertView, false);
			break;
		case 3:
			convertView = getNvrView(position, convertView);
			break;
		case 4:
			convertView = getSwipeDeviceView(position, convertView);
			break;
		case 5:
			convertView = getHotspotView(position, convertView);
			break;
		case 6:
			convertView = getShareInviteView(position, convertView);
			break;
		case 7:
			convertView = getThirdAdDrawView(position, convertView);
			break;
		case 9:
			convertView = getNvrStationView(position, convertView);
			break;
		}
		return convertView;
	}

	public void cancelImageLoading() {

	}

	/**
	 * Re-evaluates online state for each camera in the visible window and patches its card; NVRs
	 * in the window are rechecked through their handle and redrawn. isSnapShot requests a fresh
	 * snapshot for online non-low-power cameras; ifLLAN makes non-low-power cameras take their
	 * state from the live handle check instead of the database. A null device or an untagged view
	 * stops the scan for all later rows.
	 */
	public void refreshCameraStatus(boolean isSnapShot, boolean ifLLAN) {
		if (devices == null) {
			return;
		}
		for (int i = this.firstVisibleItem; i < this.firstVisibleItem
				+ this.visibleItemCount; i++) {
			if (i <= this.listView.getHeaderViewsCount() - 1) {
				continue;
			}
			if (i >= this.devices.size() + this.listView.getHeaderViewsCount()) {
				return;
			}
			Device device = (Device) this.devices.get(i - this.listView.getHeaderViewsCount());
			if (device == null) {
				break;
			}
			if (EDeviceType.CAMERA == device.getType()) {
				Camera camera = ((Camera) device);
				//检查设备状态
				boolean isOnline = false ;
				// Low-power cameras take their online state only from the database record.
				if(CommonUtils.isLowPowerCamera(camera)){
					if(DatabaseQueries.checkLowPowerDeviceOnline(camera)){
						camera.setOnline(true);
					}else {
						camera.setOnline(false);
					}
				}else{
					isOnline = DatabaseQueries.checkLowPowerDeviceOnline(camera);
					if(ifLLAN){
						camera.setOnline(camera.checkHandle(true));
						// When the live check disagrees with the database, the new state is
						// written back: 1 is stored when the camera is now offline, 0 when online.
						if(camera.isOnline() != isOnline){
							DatabaseQueries.updateCameraOnlineStatus(camera,(!camera.isOnline())?1:0, Account.getInstance().getUserName());
						}
					}else {
						camera.setOnline(isOnline);
					}
				}

				LogUtil.logDebug("DeviceListAdapter" ,
						"fix801 checkCameraStatus  isOnline2=" + camera.isOnline() + " deviceName:"+camera.getDeviceName() + " dbStatus:"+
								DatabaseQueries.checkLowPowerDeviceOnline(camera) + " isUpdateOnline:" +ifLLAN+" handlerNO:"+camera.getHandlerNO());
				ListView listView = this.listView.getRefreshableView();
				// Rows outside the window would get a detached view, so patching only happens for
				// rows inside the recorded visible window.
				View view = getViewByPosition(i, listView);
				final Object holder = view.getTag();
				if(holder == null){
					break;
				}
				if (holder instanceof CameraCardClickListener) {
					CameraCardClickListener cardClickListener = (CameraCardClickListener) holder;
					if (camera.isOnline()) {   //online
						if(!CommonUtils.isLowPowerCamera(camera)){
							if (isSnapShot) {     //refresh image
								snapCameraImage(camera, cardClickListener);
							}
						}

						// Low-power cameras get no snapshot, but their battery info is redrawn on
						// the card.
						if(CommonUtils.isLowPowerCamera(camera)){
							CameraItemHelper.updateBatteryInfo(camera.getBatteryInfo(), cardClickListener, camera);
						}
						cardClickListener.focusText.setVisibility(View.GONE);
						if(camera.getAlexaState()!=null && camera.getAlexaState()==EAlexaState.SLEEP){
							cardClickListener.statusText.setVisibility(View.GONE);
							cardClickListener.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more_gray);
                            cardClickListener.upgradeView.setVisibility(View.VISIBLE);
						}else{
                            cardClickListener.upgradeView.setVisibility(View.GONE);
							cardClickListener.statusText.setText(R.string.camera_status_online);
							cardClickListener.statusText.setVisibility(View.VISIBLE);
							cardClickListener.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
							cardClickListener.statusText.setSelected(true);
						}
					} else { // offline
						// Offline cards show the focus text only when at least one cloud record
						// service on the active grant has grant status Constant.typeOneValue; two
						// services with one match give count 1 and show it.
						int count = 0;
						for (CloudRecordService cloudRecordService : camera.getActiveGrant().getCloudRecordServiceList()) {
							if (Constant.typeOneValue.equals(cloudRecordService.get_grantStatus())) {
								count++;
							}
						}
						if (count == 0){
							cardClickListener.focusText.setVisibility(View.GONE);
						}else{
							cardClickListener.focusText.setVisibility(View.VISIBLE);
						}

						if(camera.isFirstConnect()){
							if(CommonUtils.isLowPowerCamera(camera)){
								cardClickListener.statusText.setText(R.string.camera_status_offline);
								cardClickListener.statusText.setSelected(false);
								cardClickListener.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
							}else{
								// isOnline here is the database value read above; low-power
								// cameras never reach this branch, because they take the first
								// branch.
								cardClickListener.statusText.setText(isOnline ? R.string.camera_status_online :R.string.camera_status_offline);
								cardClickListener.statusText.setSelected(isOnline);
								cardClickListener.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
							}
						}else {
							cardClickListener.statusText.setText(R.string.camera_status_offline);
							cardClickListener.statusText.setSelected(false);
							cardClickListener.upgradeImage.setBackgroundResource(R.drawable.bg_main_btn_more);
						}
						cardClickListener.statusText.setVisibility(View.VISIBLE);
					}
					cardClickListener.updateUpgradeState();
					cardClickListener.updateTrafficStatus();
					// The bottom view appears only for US accounts and non-SHARED cameras; within
					// it the chat image follows the same first-added-device and unread-chat test
					// as the NVR cards.
					AppPrefs appPrefs =  new AppPrefs(ZendevoApplication.getInstance());
					if ("US".equals(Account.getInstance().getIpCountry())
							&& (ESharedType.SHARED != camera.getShareType())) {
						String appFirstAddDeviceMac = appPrefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
						if((!TextUtils.isEmpty(appFirstAddDeviceMac) && camera.getMacAddr().equals(appFirstAddDeviceMac) && appPrefs.isAppFirstAddDevice(camera.getMacAddr())) ||AppGlobals.hasUnreadFreshchat ||AppGlobals.hasUnreadSupportChat ){
							cardClickListener.chatImage.setVisibility(View.VISIBLE);
						}else{
							cardClickListener.chatImage.setVisibility(View.GONE);
						}
						cardClickListener.bottomView.setVisibility(View.VISIBLE);
					} else {
						cardClickListener.bottomView.setVisibility(View.GONE);
					}
				}
			} else if (EDeviceType.NVR == device.getType()) {
				NVR nvr = ((NVR) device);
				// NVR state comes from its handle, then refreshNvrStatus rescans the window for
				// the row with the matching MAC and redraws it.
				nvr.setOnline(nvr.checkHandle());
				refreshNvrStatus(nvr);
			}
		}
	}

	/**
	 * 拍照,设置当前图片
	 */
	public void snapCameraImage(final Camera camera, final CameraCardClickListener holder) {
		if (camera == null) {
			return;
		}
		// A snapshot is taken only for an online, non-sleeping camera whose EllaRaJNI handle check
		// returns 2, and only when external storage is mounted, since the image goes to a file in
		// the frame cache directory named after the MAC.
		if (camera.isOnline()
				&& camera.getAlexaState() != EAlexaState.SLEEP
				&& 2 == EllaRaJNI.CheckHandle(camera
						.getHandlerNO())) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				final String path = CommonUtils.getFrameCacheDir()
						+ camera.getMacAddr() + ".jpg";
				if (!TextUtils.isEmpty(path)) {
					new EllaRaMethodImpl().netSnapPicture(camera.getHandlerNO(),
							path, new CommandCallback() {

								@Override
								public void onResult(Object paramObject) {
									LogUtil.logDebug("DeviceListAdapter",
											"snapAction path=" + path);
									// The cached bitmap under the camera's MAC is dropped so the
									// following loadImage cannot be served the old image from that
									// entry.
									BitmapCache.getInstance().getCache()
											.remove(camera.getMacAddr());
									deviceImageLoader.loadImage(
											CommonUtils.getCameraMacOrUid(camera),
											holder.iconImage);
								}

								@Override
								public void onComplete() {

								}

								@Override
								public void onProgress(Object paramObject,
										int paramInt) {

								}
							});
				}
			}
		}
	}

	/**
	 * Tracks one swipe row: when it opens, the other open rows in openSwipeLayouts are closed and
	 * dropped before it is added; when it closes, it is dropped.
	 */
	private class SwipeStatusListener implements
			SwipeListLayout.OnSwipeStatusListener {

		private SwipeListLayout swipeLayout;

		SwipeStatusListener(SwipeListLayout swipeLayout) {
			this.swipeLayout = swipeLayout;
		}

		@Override
		public void onStatusChanged(SwipeListLayout.Status status) {
			if (status == SwipeListLayout.Status.Open) {
				// 若有其他的item的状态为Open，则Close，然后移除
				if (openSwipeLayouts.size() > 0) {
					for (SwipeListLayout s : openSwipeLayouts) {
						s.setStatus(SwipeListLayout.Status.Close, true);
						openSwipeLayouts.remove(s);
					}
				}
				openSwipeLayouts.add(swipeLayout);
			} else {
				openSwipeLayouts.remove(swipeLayout);
			}
		}

		public void onStartOpen() {
		}

		public void onStartClose() {
		}

	}

	/**
	 * Replaces the list reference and redraws; unlike the constructor it does not sort, and an ad
	 * row remains only if the new list contains one.
	 */
	public void setDevices(ArrayList devices) {

		this.devices = devices;
		notifyDataSetChanged();
	}

	/**
	 * Finds the first visible NVR row whose MAC matches and redraws its status from
	 * nvr.isOnline(). A plain card also gets the message-button and arrow rule from getNvrView,
	 * while a station card is rebound through bindCameras. It returns after the first match, and a
	 * null device ends the search.
	 */
	public void refreshNvrStatus(NVR nvr) {
		LogUtil.logDebug("", "refreshNVRStatus  ..........");

		for (int i = this.firstVisibleItem; i < this.firstVisibleItem + this.visibleItemCount; i++) {
			if (i <= this.listView.getHeaderViewsCount() - 1) {
				continue;
			}
			if (i >= this.devices.size() + this.listView.getHeaderViewsCount()) {
				return;
			}
			Device device = (Device) this.devices.get(i - this.listView.getHeaderViewsCount());
			if (device == null) {
				break;
			}
			if (EDeviceType.NVR == device.getType()
					&& device.getMacAddr().equals(nvr.getMacAddr())) {
				ListView listView = this.listView.getRefreshableView();
				View view = getViewByPosition(i, listView);
				Object holder = view.getTag();
				if (holder instanceof NvrCardClickListener) {
					NvrCardClickListener nvrHolder = (NvrCardClickListener) holder;
					LogUtil.logDebug("", "refreshNVRStatus  nvr.isOnline2()"+nvr.isOnline());
					nvrHolder.nameText.setSelected(nvr.isOnline());
					nvrHolder.nameText.setText(nvr.isOnline() ? 2131954294
							: 2131954288);
					if ("US".equals(Account.getInstance().getIpCountry())
							&& (ESharedType.SHARED != nvr.getShareType())) {
						nvrHolder.messageButton.setVisibility(View.VISIBLE);
						AppPrefs appPrefs =  new AppPrefs(ZendevoApplication.getInstance());
						String appFirstAddDeviceMac = appPrefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
						if((!TextUtils.isEmpty(appFirstAddDeviceMac) && nvr.getMacAddr().equals(appFirstAddDeviceMac) && appPrefs.isAppFirstAddDevice(nvr.getMacAddr())) ||AppGlobals.hasUnreadFreshchat ||AppGlobals.hasUnreadSupportChat ){
                            nvrHolder.arrowImage.setVisibility(View.VISIBLE);
                        }else{
                            nvrHolder.arrowImage.setVisibility(View.GONE);
                        }
					}else{
                        nvrHolder.arrowImage.setVisibility(View.GONE);
						nvrHolder.messageButton.setVisibility(View.GONE);
					}
					return;
				} else if (holder instanceof NvrViewHolder) {
					NvrViewHolder nvrHolder = (NvrViewHolder) holder;
					LogUtil.logDebug("", "refreshB8kStation  nvr.isOnline2()"+nvr.isOnline());
					nvrHolder.nameView.setSelected(nvr.isOnline());
					nvrHolder.nameView.setText(nvr.isOnline() ? 2131954294
							: 2131954288);
					nvrHolder.bindCameras(nvr, context);
					return;
				}
			}


		}
	}

	/**
	 * Puts the ad row second, right after the first device: [A] becomes [A, ad] and [A, B] becomes
	 * [A, ad, B]. If position 1 already holds an ad row, no second one is inserted and only the ad
	 * view is replaced. A null or empty list gets no ad row and thirdAdView stays unchanged.
	 */
	public void addThirdAdView(View adView) {
		renderedAdView = null;
		if (devices == null || devices.isEmpty()) {
			return;
		}
		if (devices.size() == 1) {
			Device device = new Device(EDeviceType.THIRD_AD_DRAW);
			devices.add(1, device);
		} else if (((Device) devices.get(1)).getType() != EDeviceType.THIRD_AD_DRAW) {
			Device device = new Device(EDeviceType.THIRD_AD_DRAW);
			devices.add(1, device);
		}
		thirdAdView = adView;
		// Cleared so renderAd renders the new view once on the next bind of the ad row.
		renderedAdView = null;
		notifyDataSetChanged();
	}

	/**
	 * Same insertion as addThirdAdView for a feed ad view, which getThirdAdDrawView renders when
	 * the account zone is COM.
	 */
	public void addThirdAdFeedView(ADPFeedAdView adView) {
		if (devices == null || devices.isEmpty()) {
			return;
		}
		if (devices.size() == 1) {
			Device device = new Device(EDeviceType.THIRD_AD_DRAW);
			devices.add(1, device);
		} else if (((Device) devices.get(1)).getType() != EDeviceType.THIRD_AD_DRAW) {
			Device device = new Device(EDeviceType.THIRD_AD_DRAW);
			devices.add(1, device);
		}
		thirdAdView = adView;
		renderedAdView = null;
		notifyDataSetChanged();
	}

	/**
	 * For visible cameras whose getSupportFaceAi() is 1, a face alarm with a cached face bitmap
	 * drops that bitmap, shows the default picture and reloads the face image.
	 */
	public void updateFaceAiImage(String cameraMac, int alarmType) {
		if (devices == null) {
			return;
		}
		for (int i = this.firstVisibleItem; i < this.firstVisibleItem+ this.visibleItemCount; i++) {
			if (i <= this.listView.getHeaderViewsCount() - 1) {
				continue;
			}
			if (i >= this.devices.size() + this.listView.getHeaderViewsCount()) {
				return;
			}
			Device device = (Device) this.devices.get(i - this.listView.getHeaderViewsCount());
			if (device == null) {
				break;
			}
			if (EDeviceType.CAMERA == device.getType()) {
				Camera camera = ((Camera) device);
				ListView listView = this.listView.getRefreshableView();
				View view = getViewByPosition(i, listView);
				final Object holder = view.getTag();
				if(holder == null){
					break;
				}
				if (holder instanceof CameraCardClickListener) {
					CameraCardClickListener cHolder = (CameraCardClickListener) holder;
					if (1 == camera.getSupportFaceAi()) {
						// 19 is the face recognition alarm type
						if (alarmType == 19 && null != BitmapCache.getInstance().getBitmap(camera.getMacAddr()+ "_face")) {
							// Face bitmaps are cached under the MAC plus "_face"; removing the
							// entry first keeps the reload from reusing the old face.
							BitmapCache.getInstance().getCache().remove(camera.getMacAddr()+ "_face");
							Bitmap userPic = BitmapUtils.decodeResource(context,R.drawable.default_pic);
							cHolder.avatarImage.setBitmap(userPic,false);
							deviceImageLoader.loadCameraFaceImage(camera, cHolder.avatarImage,cHolder.cloudImage);
						}
					}
				}
			}
		}
	}

	/**
	 * Holder and click listener for the ad row. Close only swaps the ad for the placeholder and
	 * leaves the row in the list; not-interested and why-see remove the ad row from devices.
	 */
	private class ThirdAdClickListener implements View.OnClickListener {
		YcCardView adCard;
		ImageView closeView;
		TextView notInterestedText;
		TextView whySeeText;
		YcCardView placeholderCard;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_native_ad_close:
				closeView.setVisibility(View.GONE);
				adCard.setVisibility(View.GONE);
				placeholderCard.setVisibility(View.VISIBLE);
				AnalyticsTracker.getInstance().logCameraEvent("inforad_close", null, null);
				break;
			case R.id.tv_no_interest:
				if (devices != null) {
					// Removal is followed by break, because continuing a for-each over a list just
					// modified would throw ConcurrentModificationException.
					for (Object item : devices) {
						Device device = (Device) item;
						if (device.getType() == EDeviceType.THIRD_AD_DRAW) {
							devices.remove(device);
							setDevices(devices);
							break;
						}
					}
				}
				break;
			case R.id.tv_why_see:
				if (devices != null) {
					for (Object item : devices) {
						Device device = (Device) item;
						if (device.getType() == EDeviceType.THIRD_AD_DRAW) {
							devices.remove(device);
							setDevices(devices);
							break;
						}
					}
				}
				AnalyticsTracker.getInstance().logCameraEvent("inforad_whysee", null, null);
				// Opens ThirdWebActivity titled with the SmartRecognition string and loading the
				// URL from CommonUtils.getSmartRecognitionUrl().
				Intent mIntent = new Intent();
				mIntent.putExtra("extar_third_web_tittle",context.getString(R.string.SmartRecognition));
				mIntent.setClass(context, ThirdWebActivity.class);
				mIntent.putExtra("redirectUrl", CommonUtils.getSmartRecognitionUrl());
				context.startActivity(mIntent);
				break;
			}
		}
	}

	/**
	 * Records the visible window on every scroll callback; only while initialLoad is set does it
	 * also load, once the list first reports visible rows.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		LogUtil.logDebug("DeviceListAdapter", "firstVisibleItem="
				+ firstVisibleItem + ",,visibleItemCount=" + visibleItemCount
				+ ",,totalItemCount=" + totalItemCount
				+ ",,mListView.getChildCount()="
				+ listView.getRefreshableView().getChildCount());
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		if (initialLoad) {
			if (visibleItemCount > 0) {
				loadVisibleDevices(firstVisibleItem, visibleItemCount);
				initialLoad = false;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtil.logDebug("DeviceListAdapter", "----------->>>>>>>onScrollStateChanged:scrollState="
				+ scrollState);
		// Loads run only when scrolling settles and the first visible position moved since the
		// last settle; any moving state cancels pending loader tasks so rows scrolled away stop
		// loading.
		if (scrollState == SCROLL_STATE_IDLE) {
			if(lastFirstVisibleItem != view.getFirstVisiblePosition()){
				closeOpenSwipeLayouts();
				loadVisibleDevices(firstVisibleItem, visibleItemCount);
			}
			// Stored from the onScroll value, which the next settle compares against the list's
			// first visible position.
			lastFirstVisibleItem = firstVisibleItem;

		} else {
			deviceImageLoader.cancelAll();
			cancelImageLoading();
		}
	}

	/**
	 * Closes each tracked swipe row that reports open and drops it from the set; called when
	 * scrolling settles on a new position.
	 */
	public void closeOpenSwipeLayouts() {
		if (openSwipeLayouts.size() > 0) {
			for (SwipeListLayout s : openSwipeLayouts) {
				if (s.getStatus()) {
					s.setStatus(SwipeListLayout.Status.Close, true);
					openSwipeLayouts.remove(s);
				}
			}
		}
	}

	/**
	 * Rebinds the first visible base-station row whose MAC matches the given station, using the
	 * passed station and context, then stops.
	 */
	public void refreshBaseStationStatus(BaseStation station,Context context) {	
		for (int i = this.firstVisibleItem; i < this.firstVisibleItem
				+ this.visibleItemCount; i++) {
			if (i <= this.listView.getHeaderViewsCount() - 1) {
				continue;
			}
			if (i >= this.devices.size() + this.listView.getHeaderViewsCount()) {
				return;
			}
			Device device = (Device) this.devices.get(i - this.listView.getHeaderViewsCount());
			if (device == null) {
				break;
			}
			if (EDeviceType.BASE_STATION == device.getType()&& device.getMacAddr().equals(station.getMacAddr())) {
					ListView listView = this.listView.getRefreshableView();
					View view = getViewByPosition(i, listView);
					Object holder = view.getTag();
					if (holder instanceof BaseStationViewHolder) {
						((BaseStationViewHolder) holder).bindStations(station, context);
						return;
					}
			}

		}
	
	
	}

}
