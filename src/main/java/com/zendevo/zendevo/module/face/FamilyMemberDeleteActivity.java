/*
 * Shows the signed-in user's stored faces in a grid and lets the user enter a selection mode,
 * check single faces or all of them, and delete the checked ones after a confirmation dialog.
 * Faces are read from the local database on the shared executor, and the adapter is built on the
 * main thread. The adapter reports check changes back, which enables the delete button and
 * relabels the select-all toggle. Each confirmed delete sends one server request per checked face,
 * and each success removes that face from the local database, its references and the grid list,
 * then leaves selection mode. deleteBaseInfo offers a one-at-a-time variant driven by
 * DeleteCallback, DeleteFaceRunnable and RemoveFirstRunnable.
 */
package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.FaceAdapter;
import app.database.DatabaseQueries;
import app.request.DeleteBaseFaceInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * 删除家庭成员页面
 */
public class FamilyMemberDeleteActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.gv_family_members)
    GridView gv_family_members;

    /**
     * 切换选择的地方
     */
    @BindView(R.id.tv_roll_file_selectall)
    TextView tv_roll_file_selectall;

    /**
     * 点击全选的地方
     */
    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;

    /**
     * 点击多选
     */
    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;
    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;
    @BindView(R.id.file_delete)
    ImageButton file_delete;

    /**
     * Replaced by the background query before the adapter exists; confirmed deletions remove
     * entries from it before the grid is refreshed.
     */
    List<BaseFaceInfo> baseFaceInfos = new ArrayList<>();

    /**
     * Null until the loading task reaches the main thread, which is why the select-mode handler
     * checks for null.
     */
    FaceAdapter adapter;
    /**
     * Mirrors whether the adapter is in selection mode; toggled by the multi-select button and
     * reset after a deletion succeeds.
     */
    boolean selectMode;

    /**
     * Created while the activity is built on the main thread, so its posts run there; background
     * work here and in the delete chain uses it to get back to the UI.
     */
    Handler mainThread = new Handler();

    @Override
    public void create() {
        setContentView(R.layout.activity_family_member_delete);
        // Binding must come before initControl, which uses the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // adapter can still be null if the activity closes before loading finishes.
        if (adapter != null) {
            adapter.clearCache();
        }
    }

    private void initControl() {
        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        navigateTitle.setText(R.string.str_newfamily_title_trash);
        // Stays disabled until the adapter reports that a face is checked.
        file_delete.setEnabled(false);
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the result replaces the list field and reaches the
                // views only through the posted task.
                baseFaceInfos = DatabaseQueries.queryBaseFacesByUser(Account.getInstance().getUserId());
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted a second time, so the adapter is built on a later pass of the
                        // main message queue than the first post.
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter = new FaceAdapter(FamilyMemberDeleteActivity.this, baseFaceInfos, gv_family_members);
                                gv_family_members.setAdapter(adapter);
                                adapter.setListener(new FaceAdapter.FaceCheckListener() {
                                    @Override
                                    public void onHasCheckedChanged(boolean hasChecked) {
                                        file_delete.setEnabled(hasChecked);
                                    }

                                    @Override
                                    public void onAllCheckedChanged(boolean allChecked) {
                                        // Labels the select-all toggle by whether every face is
                                        // now checked, so the next tap does the opposite.
                                        if (allChecked) {
                                            tv_roll_file_selectall.setText(R.string.str_4120);
                                        } else {
                                            tv_roll_file_selectall.setText(R.string.str_4121);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        // Item taps get an empty listener, so a tap has no effect at this level.
        gv_family_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * One click handler for the four views wired by the generated binding, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.file_delete, R.id.ly_navigate_rightselect_pic, R.id.tv_roll_file_selectall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_navigate_rightselect_pic:
                // Ignored until faces have loaded, and while there are none to select.
                if (adapter == null || baseFaceInfos.size() == 0)
                    return;
                if (selectMode) {
                    // themeStyle 0 picks the default icon set; any other value picks the alternate
                    // one.
                    img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.newitem_multiselect_icon : R.drawable.newitem_multiselect_icon_palm);
                    adapter.setSelectionMode(false);
                    hideRollFileFunc();
                } else {
                    img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.newitem_multiselect_icon_press : R.drawable.newitem_multiselect_icon_press_palm);
                    adapter.setSelectionMode(true);
                    displayRollFileFunc();
                }
                // Entering and leaving selection mode both start with no face checked.
                adapter.deselectAll();
                selectMode = !selectMode;
                break;
            case R.id.tv_roll_file_selectall:
                // Works as a toggle. When every face is checked it clears them all, otherwise it
                // checks them all, then updates the label and delete button to match.
                if (adapter.allChecked()) {
                    adapter.deselectAll();
                    tv_roll_file_selectall.setText(R.string.str_4121);
                    file_delete.setEnabled(false);
                } else {
                    adapter.selectAll();
                    file_delete.setEnabled(true);
                    tv_roll_file_selectall.setText(R.string.str_4120);
                    file_delete.setEnabled(true);
                }
                break;
            case R.id.file_delete:
                showDeleteFaceFileDialog();
                break;
        }
    }

    /**
     * Resets the toggle label, then slides the select-all panel in; visibility is set at animation
     * start so the panel shows while it moves.
     */
    private void displayRollFileFunc() {
        if (rl_roll_file_func != null) {
            tv_roll_file_selectall.setText(R.string.str_4121);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            rl_roll_file_func.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void hideRollFileFunc() {
        file_delete.setEnabled(false);
        // Only animates when the panel is on screen, so for an already hidden panel this just
        // disables the delete button.
        if (rl_roll_file_func != null && rl_roll_file_func.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
            rl_roll_file_func.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removed from layout only when the slide-out ends, so the animation stays
                    // visible.
                    rl_roll_file_func.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleting the checked faces; Cancel only closes the dialog.
     */
    private void showDeleteFaceFileDialog() {
        final Dialog dialog = new Dialog(FamilyMemberDeleteActivity.this, R.style.SimpleDialog);
        dialog.setContentView(R.layout.dialog_delete_facefile);
        dialog.show();
        TextView bt_ok = (TextView) dialog.findViewById(R.id.bt_ok);
        TextView bt_cancel = (TextView) dialog.findViewById(R.id.bt_cancel);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showProgress();
                // Sends a request for every checked face at once without waiting; responses may
                // come back in any order, and each one handles only its own face.
                for (final BaseFaceInfo info : baseFaceInfos) {
                    if (info.is_isChecked()) {
                        DeleteBaseFaceInfoRequest addBaseFaceRequest = new DeleteBaseFaceInfoRequest(info.getBaseId());
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                            @Override
                            public void onResponseFailed(Response2 response2, int retCode, String msg) {
                                // A failed request only hides the progress; the face stays in the
                                // list and the database.
                                hideProgress("");
                            }

                            @Override
                            public void onResponseSucceed(Response2 response2, Object object) {
                                // Clears the face locally only after the server accepted the
                                // delete, then refreshes the grid and leaves selection mode.
                                DatabaseQueries.deleteBaseFace(info);
                                DatabaseQueries.clearBaseFaceReferences(info.getBaseId());
                                baseFaceInfos.remove(info);
                                adapter.setSelectionMode(false);
                                selectMode = false;
                                adapter.notifyDataSetChanged();
                                img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.newitem_multiselect_icon : R.drawable.newitem_multiselect_icon_palm);
                                hideRollFileFunc();
                                // Every response, success or failure, calls hideProgress.
                                hideProgress("");
                            }
                        }, addBaseFaceRequest).build());
                    }
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes the given faces one after another and changes the list in place. It sends a request
     * for the first entry only; on success the callback chain deletes that face locally, removes
     * index 0 and calls this method again with the rest. For three faces this makes three requests
     * and a fourth call with an empty list.
     */
    final void deleteBaseInfo(List<BaseFaceInfo> list) {
        if (list.size() > 0) {
            BaseFaceInfo info = list.get(0);
            DeleteBaseFaceInfoRequest addBaseFaceRequest = new DeleteBaseFaceInfoRequest(info.getBaseId());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new DeleteCallback(this, info, list), addBaseFaceRequest).build());
        } else {
            // An empty list ends the chain by restoring the normal grid, the multi-select icon and
            // the hidden panel.
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
            img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.newitem_multiselect_icon : R.drawable.newitem_multiselect_icon_palm);
            hideRollFileFunc();
        }
    }
}
