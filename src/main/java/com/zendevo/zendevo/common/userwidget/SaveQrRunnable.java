/*
 * Captures the filled-in card as a bitmap, hides the view and writes the capture as a JPEG named
 * after the camera UID in the app folder. If that file exists, it is copied either to the photo
 * album or to a timestamped file in the app directory, and then the media scanner is told.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.AppGlobals;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.IOException;

class SaveQrRunnable implements Runnable {

    final ShowQrRunnable showQrRunnable;

    SaveQrRunnable(final ShowQrRunnable showQrRunnable) {
        this.showQrRunnable = showQrRunnable;
    }

    @Override
    public void run() {
        Bitmap bitmap2 = BitmapUtils.captureView(showQrRunnable.qrView.contentView);
        // Hiding comes after the capture, so the view still has its layout when it is drawn into
        // the bitmap.
        showQrRunnable.qrView.setVisibility(View.GONE);
        String onlySaveHere = AppGlobals.appFolderPath + showQrRunnable.camera.getIpcUid() + ".jpg";
        if (bitmap2 != null) {
            BitmapUtils.saveAsJpeg(bitmap2, onlySaveHere);
            File tmp = new File(onlySaveHere);
            if (tmp.exists()) {
                File dstDir = new File(FileUtil.ensureAppDirPath());
                String relName = CommonUtils.createTimestampJpgName();
                File dst = new File(dstDir, relName);
                try {
                    // VERSION_CODES.Q is API 29, so the album copy is used from API 30 on. An
                    // IOException from either copy is only logged.
                    if(Build.VERSION.SDK_INT >Build.VERSION_CODES.Q){
                        FileUtil.copyRollPicToAlbum(showQrRunnable.qrView.context,onlySaveHere,relName);
                    }else{
                        FileUtil.copyFileStrict(tmp, dst);
                    }
                    showQrRunnable.qrView.notifyMediaScanner(dst);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
