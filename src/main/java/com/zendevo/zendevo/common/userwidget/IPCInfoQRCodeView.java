/*
 * Shows a device name and UID beside a QR code of that UID, then saves a picture of the whole card
 * to storage and the photo album. setIPCData or setDisplayInfo fills the text and encodes the code
 * on a background executor. The view's handler then posts a show step back to the creating thread,
 * and that step later posts a save step. The encoded bitmap is kept in qrBitmap, and those steps
 * read it and the other view fields directly.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;
import com.lanrotro.QrCodeEncoder;

import app.util.CommonUtils;

import java.io.File;

public class IPCInfoQRCodeView extends FrameLayout {
	ImageView qrImageView;
	private TextView nameText;
	private TextView uidText;
	private TextView titleText;
	Context context;
    View contentView;
	Bitmap qrBitmap;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * view, and the show and save steps run on that thread.
     */
    Handler handler = new Handler();


	public IPCInfoQRCodeView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

    private void generateQrCode(final Camera camera, int widthPixing,
                                int heightPixing) {
        // The bitmap is encoded only on the first call. Any later call on the same view reuses it,
        // whatever UID is passed.
        if(qrBitmap==null) {
            qrBitmap = QrCodeEncoder.encode(camera.getIpcUid(), widthPixing, heightPixing);
        }
        handler.post(new ShowQrRunnable(this, camera));
	}

    private void generateUidQrCode(final String uid, int widthPixing,
                                int heightPixing) {
        if(qrBitmap==null) {
            qrBitmap = QrCodeEncoder.encode(uid, widthPixing, heightPixing);
        }
        handler.post(new ShowUidQrRunnable(this, uid));
    }

	/**
	 * 通知相册管理者，有图片更新
	 */
	public void notifyMediaScanner(File picFile) {
		// Returns without the success toast or the scan broadcast when the file does not exist.
		if (!picFile.exists()) {
			return;
		}
        ToastHelper.showToast(R.string.save_success);
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(picFile);
		mediaScanIntent.setData(contentUri);
		ZendevoApplication.getInstance().sendBroadcast(mediaScanIntent);
	}

	void initViews(Context context){
		// Inflating with attach set to true makes the layout a child of this view. contentView is
		// what the save step captures as the picture.
		contentView = LayoutInflater.from(context).inflate(R.layout.view_new_poster, this, true);
		// 初始化控件
		qrImageView = ((ImageView) findViewById(R.id.iv_qrcode));
		nameText = (TextView) findViewById(R.id.tv_name);
		uidText = ((TextView) findViewById(R.id.tv_uid));
		titleText= ((TextView) findViewById(R.id.tv_ipc_title));
		titleText.setText(CommonUtils.replacePlaceholderWithResource(titleText.getText().toString()));
		// Stored for dpToPx in the setters and for the album copy in the save steps, so initViews
		// must run before either; the constructor does this.
		this.context = context;
	}

	public void setDisplayInfo(final String uid, final String name) {

		//检查
		if(TextUtils.isEmpty(uid)){
			return;
		}
		if(TextUtils.isEmpty(name)){
			return;
		}

		nameText.setText(name);
		uidText.setText("UID:" + uid);
		// Square side in pixels is 31 dp taken off screenWidth, e.g. 1080 minus 93 (31 dp at
		// density 3) gives 987.
		int defaultWh = AppGlobals.screenWidth- CommonUtils.dpToPx(context,31.0F);
		AppGlobals.cachedExecutor.submit(()->{
            generateUidQrCode(uid, defaultWh, defaultWh);
        });
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		e.getAction();
		return super.onInterceptTouchEvent(e);
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		super.onLayout(arg0, arg1, arg2, arg3, arg4);
	}

	public void setIPCData(final Camera camera) {
		
		// A null camera or an empty UID leaves the view unchanged and starts no encoding or save.
		if(camera==null){
			return;
		}
		if(TextUtils.isEmpty(camera.getIpcUid())){
			return;
		}
		nameText.setText(camera.getDeviceName());
		uidText.setText("UID:" + camera.getIpcUid());
		final int defaultWh = AppGlobals.screenWidth- CommonUtils.dpToPx(context,31.0F);
		// Encoding runs off the calling thread. generateQrCode then returns display to the
		// handler's thread.
		AppGlobals.cachedExecutor.submit(()->{
			generateQrCode(camera, defaultWh, defaultWh);
		});
	}

	public IPCInfoQRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

}
