/*
 * Lets the user turn flip, mirror or rotation of a live camera picture on and off with checkboxes,
 * and sends each change to the camera through a CameraCommands instance. The host passes the video
 * view and camera through setFragmentData, and can push the camera's current values through
 * setMirrorFlipStatus. initControl applies the stored values again once the views exist. Clicks
 * arrive in onclick, which picks the command by view id, and updateWidget shows either the flip
 * and mirror pair or the single rotation box, depending on the product model.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import video.LiveVideoView3;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;

public class MirrorFlipFragment extends BaseFragment {

	private String TAG = "MirrorFlipFragment";

	@BindView(R.id.fl_flip)
	View fl_flip;
	@BindView(R.id.cb_flip)
	CheckBox cb_flip;
	@BindView(R.id.cb_mirror)
	CheckBox cb_mirror;
	@BindView(R.id.fl_mirror)
	View fl_mirror;

	private Unbinder unbinder;
	private LiveVideoView3 liveVideoView;
	private Camera play_camera;
	/**
	 * _flip and _mirror keep the last values passed to setMirrorFlipStatus, so initControl can
	 * apply them after the views are bound; both start at 0.
	 */
	private int _flip;
	private int _mirror;
	/**
	 * 1 and 0 are the on and off values sent with the camera commands and compared in
	 * setMirrorFlipStatus.
	 */
	private static final int ENABLE_VALUE = 1;
	private static final int DISENABLE_VALUE = 0;
	CameraCommands ellaRaMethod;

	@BindView(R.id.cb_rotation)
	CheckBox cb_rotation;
	/**
	 * Set in setFragmentData from the product info, and read by updateWidget to choose which
	 * controls are visible.
	 */
	private boolean isC2EPlatform;

	private void initControl() {
		ellaRaMethod = new EllaRaMethodImpl();
		// Applies again any status or layout that arrived through setMirrorFlipStatus or
		// setFragmentData before the checkboxes were bound, because those calls skip null views.
		setMirrorFlipStatus(_flip, _mirror);
		updateWidget();
	}

	private void setFlip(Camera camera) {
		if (camera == null) {
			return;
		}
		if (!camera.getIsConnected()) {
			ToastHelper.showToast(R.string.CameraStatus3);
			return;
		}
		// The checkbox has already toggled by the time the click reaches here, so its current
		// state is the requested value: checked sends 1, unchecked sends 0.
		int mirror = cb_flip.isChecked() ? ENABLE_VALUE : DISENABLE_VALUE;
		ellaRaMethod.flipVideo(camera.getHandlerNO(), mirror,

				new CommandCallback() {

					@Override

					public void onResult(Object object) {

					}

					@Override
					public void onProgress(Object object, int progress) {}

					// The null check is needed because unbind in onDestroy clears cb_flip while
					// the command may still be pending.
					@Override

					public void onComplete() {

						// Undo the local toggle
						if (cb_flip != null)
							cb_flip.setChecked( !cb_flip.isChecked() );

					}

				});

	}

	private void setMirror(Camera camera) {
		if (camera == null) {
			return;
		}
		if (!camera.getIsConnected()) {
			ToastHelper.showToast(R.string.CameraStatus3);
			return;
		}
		int mirror = cb_mirror.isChecked() ? ENABLE_VALUE : DISENABLE_VALUE;
		ellaRaMethod.mirrorVideo(camera.getHandlerNO(), mirror,
				new CommandCallback() {
					@Override
					public void onResult(Object object) {}
					@Override
					public void onComplete() {
						// Undo the local toggle
						if (cb_mirror != null)
							cb_mirror.setChecked(!cb_mirror.isChecked());
					}

					@Override
					public void onProgress(Object object, int progress) {}
				});

	}

	/**
	 * Enables or disables all three boxes together; the null checks cover calls made before
	 * binding or after unbind.
	 */
	private void setMirrorFlipEnable(boolean enable) {
		if (cb_mirror != null) {
			cb_mirror.setEnabled(enable);
		}
		if (cb_flip != null) {
			cb_flip.setEnabled(enable);
		}
		if (cb_rotation != null) {
			cb_rotation.setEnabled(enable);
		}
	}

	private void setRotation(Camera camera) {
		if (camera == null) {
			return;
		}
		if (!camera.getIsConnected()) {
			ToastHelper.showToast(R.string.CameraStatus3);
			return;
		}
		// Rotation uses the same 1 or 0 mapping from the checkbox state as flip and mirror.
		int rotation = cb_rotation.isChecked() ? ENABLE_VALUE : DISENABLE_VALUE;
		ellaRaMethod.setRotationByHandle(camera.getHandlerNO(), rotation,
				new CommandCallback() {
					@Override
					public void onResult(Object object) {}
					@Override
					public void onComplete() {
						// Undo the local toggle
						if (cb_rotation != null)
							cb_rotation.setChecked(!cb_rotation.isChecked());
					}

					@Override
					public void onProgress(Object object, int progress) {}
				});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has bound the views, so the stored status and layout can now
		// reach the checkboxes.
		initControl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.view_livemore_fragment, container,
				false);
		// Binding fills the @BindView fields and sends clicks to onclick; the returned Unbinder is
		// released in onDestroy.
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this the bound fields are null, which is why the setters and command callbacks
		// test them first.
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick
	public void onclick(View view) {

		int id = view.getId();
		// Ids other than the three checkboxes are ignored.
		switch (id){
			case R.id.cb_flip:
				setFlip( play_camera );
				break;
			case R.id.cb_mirror:
				setMirror( play_camera );
				break;
			case R.id.cb_rotation:
				setRotation( play_camera );
				break;
		}

	}

	/**
	 * Stores the camera that later commands target and reads its model. The layout is updated only
	 * when product info is present, and updateWidget itself does nothing until the views are
	 * bound.
	 */
	public void setFragmentData(final LiveVideoView3 videoView, final Camera camera) {
		liveVideoView = videoView;
		play_camera = camera;
		isC2EPlatform = CommonUtils.isModel6200Series(play_camera.getProductAllInfo());
		if(camera.getProductAllInfo() != null) {
			updateWidget();
		}

	}

	public void setMirrorFlipStatus(int flip, int mirror) {
		_flip = flip;
		_mirror = mirror;
		// When the camera is not online-ready, the boxes are disabled and keep their checked
		// state, but the values are still stored for initControl.
		if (CommonUtils.isCameraOnlineReady(play_camera)) {
			setMirrorFlipEnable(true);
			if (cb_mirror != null)
				cb_mirror.setChecked((mirror == ENABLE_VALUE) ? true : false);
			if (cb_flip != null)
				cb_flip.setChecked((flip == ENABLE_VALUE) ? true : false);
			if (cb_rotation != null) {
				// Rotation has no value of its own: it shows checked when flip or mirror is on.
				// For example, flip 1 and mirror 0 give 1|0 = 1, so it is checked; 0 and 0 give 0,
				// so it is unchecked.
				cb_rotation.setChecked((flip|mirror) == ENABLE_VALUE ? true : false);
			}
		} else {
			setMirrorFlipEnable(false);
		}
	}

	public void updateWidget() {
		// All three boxes must be bound; otherwise nothing changes, and initControl repeats the
		// call later.
		if (null != cb_rotation && cb_flip != null && cb_mirror != null) {
			// C2E platform shows only the rotation toggle
			if (isC2EPlatform) {
				fl_mirror.setVisibility(View.GONE);
				fl_flip.setVisibility(View.GONE);
				cb_rotation.setVisibility(View.VISIBLE);
			} else {
				fl_mirror.setVisibility(View.VISIBLE);
				fl_flip.setVisibility(View.VISIBLE);
				cb_rotation.setVisibility(View.GONE);
			}
		}
	}
}
