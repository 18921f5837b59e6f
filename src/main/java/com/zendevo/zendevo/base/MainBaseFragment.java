/*
 * Base fragment that gives subclasses forward and back navigation, each replacing the fragment in
 * a container with its own slide animations, and one loading dialog that is created lazily and
 * shared by showProgress and hideProgress. Both navigation methods cancel any pending toast before
 * switching. onCreate passes the host activity to CameraCapabilities.isNotchScreen, and the other
 * lifecycle overrides only call super.
 */
package com.zendevo.zendevo.base;

import app.util.CameraCapabilities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;

public class MainBaseFragment extends Fragment {

    private LoadingDialog progress;

    /**
     * Does nothing if the fragment is null, the container id is 0 or the fragment is already
     * added. In that last case the transaction is never committed.
     */
    protected void gobackFragment(FragmentTransaction transaction, int res, Fragment fragment) {
        if (null != fragment && 0 != res) {
            ToastHelper.cancelToast();
            if (fragment.isAdded()) {
                return;
            }

            // The back direction pairs left_in with center_right_out, the mirror of gotoFragment's
            // right_in and center_left_out.
            transaction.setCustomAnimations(R.anim.left_in, R.anim.center_right_out);
            transaction.replace(res, fragment);
            transaction.commit();
        }
    }

    /**
     * Same guards as gobackFragment, and the caller's transaction is committed only when a replace
     * happens.
     */
    protected void gotoFragment(FragmentTransaction transaction, int res, Fragment fragment) {
        if (null != fragment && 0 != res) {
            ToastHelper.cancelToast();
            if (fragment.isAdded()) {
                return;
            }

            transaction.setCustomAnimations(R.anim.right_in, R.anim.center_left_out);
            transaction.replace(res, fragment);
            transaction.commit();
        }
    }

    /**
     * Clearing the field makes the next showProgress build a new dialog. If dismiss throws, the
     * exception is printed and the field keeps the old dialog.
     */
    protected void hideProgress() {
        try {
            if (null != this.progress) {
                this.progress.dismiss();
                this.progress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraCapabilities.isNotchScreen(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reuses the stored dialog, so repeated calls show the same one and a single hideProgress
     * dismisses it. Exceptions are printed and swallowed.
     */
    protected void showProgress() {
        try {
            if (this.progress == null) {
                this.progress = new LoadingDialog(getActivity(), false);
            }
            this.progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
