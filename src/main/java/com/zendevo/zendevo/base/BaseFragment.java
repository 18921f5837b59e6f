/*
 * Base fragment with helpers for a loading dialog, a bottom sheet and replacing fragments in a
 * container. gotoFragment and gobackFragment run the same replace-and-commit path with forward or
 * backward animations. showProgress and hideProgress share one dialog field, which hideProgress
 * clears. Permission results are passed to PermissionManager along with the host activity.
 */
package com.zendevo.zendevo.base;

import permission.PermissionManager;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.log.LogUtil;

/**
 * Fragment基类
 *
 */
public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * 加载中弹出款
     */
    private LoadingDialog progress;

    /**
     * Holds only the most recent sheet from showBottomDialog, so dismissBottomDialog closes only
     * that one.
     */
    BottomSheetDialog bottomSheet;

    /**
     * 往下拉框
     */
    protected void dismissBottomDialog() {
        if (bottomSheet != null)
            bottomSheet.dismiss();
    }

    /**
     * 返回指定的Fragment
     *
     * @param fragmentTransa
     *            Fragment事务
     * @param layout
     *            布局的id
     * @param fragment
     *            指定的Fragment
     */
    protected void gobackFragment(FragmentTransaction fragmentTransa, int layout, Fragment fragment) {

        // A null fragment or layout id 0 returns without touching the transaction, leaving it
        // uncommitted; the same happens below when the fragment is already added.
        if (fragment == null || layout == 0)
            return;

        ToastHelper.cancelToast();

        // 如果已經添加過，則直接返回
        if (fragment.isAdded())
            return;

        // Custom animations apply to operations added after them, so they are set before replace.
        fragmentTransa.setCustomAnimations(R.anim.ui_in, R.anim.ui_finish);
        fragmentTransa.replace(layout, fragment);
        fragmentTransa.commit();
    }

    /**
     * 調轉到指定的Fragment
     *
     * @param fragmentTransa
     *            Fragment事务
     * @param layout
     *            布局的id
     * @param fragment
     *            指定的Fragment
     */
    protected void gotoFragment(FragmentTransaction fragmentTransa, int layout, Fragment fragment) {
        if (fragment == null || layout == 0)
            return;

        ToastHelper.cancelToast();

        // 如果已經添加過，則直接返回
        if (fragment.isAdded())
            return;

        // Same path as gobackFragment, but with the forward animation pair.
        fragmentTransa.setCustomAnimations(R.anim.ui_out, R.anim.ui_finish_2);
        fragmentTransa.replace(layout, fragment);
        fragmentTransa.commit();
    }

    /**
     * 隱藏加載中
     */
    protected void hideProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
                // Cleared so the next showProgress builds a fresh dialog.
                progress = null;
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "hideProgress exception");
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes getActivity(), which is null when the fragment is not attached.
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected BottomSheetDialog showBottomDialog(int layoutId) {
        // Each call builds a new sheet and replaces the field; an earlier sheet stays open unless
        // it was dismissed first.
        bottomSheet = new BottomSheetDialog( getActivity());
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(layoutId);
        // design_bottom_sheet is the Material container around the content; making it transparent
        // lets the layout's own background show.
        FrameLayout sheetContainer = (FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet);
        if(sheetContainer!=null){
            sheetContainer.setBackgroundResource(android.R.color.transparent);
        }
        bottomSheet.show();
        return  bottomSheet;
    }

    /**
     * 显示加载中
     */
    protected void showProgress() {
        try {
            // Reuses the dialog until hideProgress clears it; failures are logged and swallowed.
            if (progress == null) {
                progress = new LoadingDialog(getActivity(), false);
            }
            progress.show();
        } catch (Exception e) {
            LogUtil.logError(TAG, "showProgress exception");
            e.printStackTrace();
        }
    }
}
