/*
 * Puts a full-screen FrameLayout up at once, then adds the scanner view only once camera
 * permission is held. That happens either straight away or after the permission dialog. The
 * scanner is a RemoteView, and each activity lifecycle call is forwarded to it. The first usable
 * scan sets the result and closes the screen.
 */
package com.lanrotro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Scans a coupon's QR code with the camera and hands the code back to the screen that asked for
 * it (MyCouponActivity), in the extra extra_capture_coupon_code. Without camera permission it
 * closes with no result.
 */
public class CouponCaptureActivity extends AppCompatActivity {
    private static final int PERMISSIONS_CODE_CAMERA = 1;
    private FrameLayout frameLayout;
    private RemoteView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        // With permission already granted the scanner starts now; otherwise it waits for
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanner(savedInstanceState);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_CODE_CAMERA);
        }
    }

    private void startScanner(Bundle savedInstanceState) {
        // Only QR codes are decoded; other barcode formats are not reported.
        remoteView = new RemoteView.Builder().setContext(this).setFormat(HmsScan.QRCODE_SCAN_TYPE).build();
        remoteView.setOnResultCallback(result -> {
            // An empty or null scan is ignored and the scanner keeps running, so only a code with
            // text ends the screen.
            if (result != null && result.length > 0 && result[0] != null
                    && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                // Newlines and NUL characters are stripped, so a scan of "AB12\n" is returned as
                // "AB12".
                String couponCode = result[0].getOriginalValue().replaceAll("\n", "").replaceAll("\0", "");
                setResult(RESULT_OK, new Intent().putExtra("extra_capture_coupon_code", couponCode));
                finish();
            }
        });
        frameLayout.addView(remoteView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Passes the saved state on so the scanner view restores with the activity; it is null
        // when started after the permission dialog.
        remoteView.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The activity's own onStart and onResume skipped the scanner while it was null,
                // so its start and resume are called here by hand to make it run.
                startScanner(null);
                remoteView.onStart();
                remoteView.onResume();
            } else {
                // Without the permission the screen closes without calling setResult, so the
                // caller gets a cancelled result with no code.
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // remoteView is null until permission is granted, so every lifecycle forward checks it
        // first.
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }
}
