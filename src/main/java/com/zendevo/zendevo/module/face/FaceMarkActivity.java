/*
 * Lets the user link a detected face, passed in the launching intent, to one of the account's base
 * faces or to the strangers id "0", and shows those base faces in a list. On every resume it reads
 * the user's base faces from the local database on a background executor, then queues a server
 * request from the main thread. On failure it shows the local list; on success it merges server
 * and local records, writes the merge back and shows the server's list. Choosing a row or the
 * strangers button opens a confirm dialog, which writes the new base face id off the main thread,
 * updates the adapter's selection through mainHandler and closes the screen. baseFaceInfos,
 * adapter and faceMessage are shared by all of these paths.
 */
package com.zendevo.zendevo.module.face;

import app.util.ActivityUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.adapter2.FaceListAdapter;
import app.database.DatabaseQueries;
import app.request.QueryUserImageBaseInfoRequest;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.MyListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.FaceDetectMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceMarkActivity extends BaseActivity {
    /**
     * The list on screen; in the success path it is the same list object read from the database,
     * cleared and refilled with the server's faces, and the item click handler indexes into it by
     * position.
     */
    List<BaseFaceInfo> baseFaceInfos;
    FaceListAdapter adapter;
    /**
     * The detection being marked, read from the "face_detect_info" extra; if the extra is missing
     * it stays null, and both dialogs then skip the database write but still close the screen.
     */
    FaceDetectMessage faceMessage;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.new_family_member)
    TextView newFamilyMember;
    @BindView(R.id.move_to_strangers)
    TextView moveToStrangers;
    @BindView(R.id.tv_face_mark_note)
    TextView tv_face_mark_note;
    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run
     * there; background loads and writes use it to get back to the views.
     */
    Handler mainHandler = new Handler();

    /**
     * Reads the bound views, so it must run after ButterKnife.bind. The strangers button is hidden
     * when the detection's base face id is already "0", the same id the strangers dialog writes.
     */
    private void initControl() {
        navigateTitle.setText(getString(R.string.text_mark_title));
        Intent intent = getIntent();
        if (intent != null) {
            faceMessage = (FaceDetectMessage) intent.getSerializableExtra("face_detect_info");
            if (faceMessage != null) {
                if ("0".equals(faceMessage.getBaseFaceId())) {
                    moveToStrangers.setVisibility(View.GONE);
                } else {
                    moveToStrangers.setVisibility(View.VISIBLE);
                }
            }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checks keep a click that comes before the first load, or on an empty list,
                // from indexing a missing or empty list.
                if (baseFaceInfos != null && adapter != null && baseFaceInfos.size() > 0) {
                    BaseFaceInfo baseFaceInfo = baseFaceInfos.get(position);
                    showNewFamilyMemberDialog(baseFaceInfo, position);
                }
            }
        });
    }

    /**
     * Confirm dismisses the dialog, shows progress and moves the database write to the shared
     * executor; the adapter update, hideProgress and finish are posted back through mainHandler
     * because views may only be touched on the main thread.
     */
    private void showMoveToStrangersDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_for_three_layout);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(getString(R.string.text_move_to_strangers_msg));
        TextView confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (faceMessage != null) {
                            // Stores base face id "0" for this detection's id.
                            DatabaseQueries.updateFaceDetectBaseFace("0", faceMessage.getId());
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (faceMessage != null && adapter != null) {
                                    adapter.selectFaceById("0");
                                }

                                hideProgress("");
                                // finish runs inside the posted runnable, after the write, so the
                                // screen stays open with progress showing until the database call
                                // returns.
                                finish();
                            }
                        });
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same confirm flow as the strangers dialog, but links the detection to the clicked base face;
     * position is kept so the adapter can select the same row.
     */
    private void showNewFamilyMemberDialog(final BaseFaceInfo baseFaceInfo, final int position) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_for_three_layout);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(String.format(getResources().getString(R.string.delete_photo_tips), baseFaceInfo.getFaceName()));
        TextView confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (faceMessage != null) {
                            DatabaseQueries.updateFaceDetectBaseFace(baseFaceInfo.getBaseId(), faceMessage.getId());
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    // Unlike the strangers path this runs even when faceMessage is
                                    // null, selecting the row without any stored change.
                                    adapter.selectFaceAt(position);
                                }

                                hideProgress("");
                                finish();
                            }
                        });
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_face_mark);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.releaseCache();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Loads into a local list; baseFaceInfos is replaced on the main thread just before
                // the adapter receives the new list through setFaces below.
                final List<BaseFaceInfo> loadedFaces = DatabaseQueries.queryBaseFacesByUser(Account.getInstance().getUserId());

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        QueryUserImageBaseInfoRequest imageBaseInfoRequest = new QueryUserImageBaseInfoRequest();

                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseFailed(Response2 response, int errorCode, String message) {

                                // On failure the locally loaded list is shown unchanged.
                                baseFaceInfos = loadedFaces;
                                newFamilyMember.setVisibility(View.VISIBLE);
                                if (baseFaceInfos != null && baseFaceInfos.size() > 0) {
                                    tv_face_mark_note.setVisibility(View.VISIBLE);
                                    // The add button stays only while fewer than 8 faces exist:
                                    // with 7 it is visible, with 8 it is hidden. The note shows
                                    // whenever there is at least one face.
                                    if (baseFaceInfos.size() >= 8) {
                                        newFamilyMember.setVisibility(View.GONE);
                                    }
                                }
                                // The adapter is created on the first finished load and refreshed
                                // through setFaces afterwards, so the list view keeps one adapter
                                // across resumes.
                                if (adapter == null) {
                                    adapter = new FaceListAdapter(FaceMarkActivity.this, baseFaceInfos, listview);
                                    listview.setAdapter(adapter);
                                } else {
                                    adapter.setFaces(baseFaceInfos);
                                }
                                if (faceMessage != null) {
                                    // Selects the face the detection is currently linked to.
                                    adapter.selectFaceById(faceMessage.getBaseFaceId());
                                }
                            }

                            @Override
                            public void onResponseSucceed(Response2 response, Object data) {
                                // data is cast to a face list; a null result leaves the screen as
                                // it was, with no list or adapter set.
                                List<BaseFaceInfo> baseFaceInfo = (List<BaseFaceInfo>) data;
                                if (baseFaceInfo != null) {
                                    baseFaceInfos = loadedFaces;
                                    // Carry local data over to faces the server still has; faces left in the map exist only locally
                                    Map<String, BaseFaceInfo> oldMap = new HashMap<>();
                                    for (BaseFaceInfo faceInfo : baseFaceInfos) {
                                        oldMap.put(faceInfo.getBaseId(), faceInfo);
                                    }
                                    // Example: local base ids A and B, server returns B and C. B
                                    // takes the local file path, creation time and row id and is
                                    // removed from the map; C is stored as the server sent it;
                                    // both are added or updated. A stays in the map.
                                    for (BaseFaceInfo faceInfo : baseFaceInfo) {
                                        BaseFaceInfo fInfo = oldMap.get(faceInfo.getBaseId());
                                        if (fInfo != null) {
                                            faceInfo.setPicFilePath(fInfo.getPicFilePath());
                                            faceInfo.setCreateTime(fInfo.getCreateTime());
                                            faceInfo.setId(fInfo.getId());
                                            oldMap.remove(faceInfo.getBaseId());
                                        }
                                        DatabaseQueries.addOrUpdateBaseFace(faceInfo);
                                    }

                                    // In the example, A is deleted along with every reference to
                                    // its base id.
                                    for (String baseId : oldMap.keySet()) {
                                        BaseFaceInfo info = oldMap.get(baseId);
                                        DatabaseQueries.deleteBaseFace(info);
                                        DatabaseQueries.clearBaseFaceReferences(info.getBaseId());
                                    }

                                    // Refills the database list object with the server's faces, so
                                    // the shown list follows the server's set and order.
                                    baseFaceInfos.clear();
                                    baseFaceInfos.addAll(baseFaceInfo);
                                    newFamilyMember.setVisibility(View.VISIBLE);
                                    if (baseFaceInfos != null && baseFaceInfos.size() > 0) {
                                        tv_face_mark_note.setVisibility(View.VISIBLE);
                                        if (baseFaceInfos.size() >= 8) {
                                            newFamilyMember.setVisibility(View.GONE);
                                        }
                                    }
                                    if (adapter == null) {
                                        adapter = new FaceListAdapter(FaceMarkActivity.this, baseFaceInfos, listview);
                                        listview.setAdapter(adapter);
                                    } else {
                                        adapter.setFaces(baseFaceInfos);
                                    }
                                    if (faceMessage != null) {
                                        adapter.selectFaceById(faceMessage.getBaseFaceId());
                                    }
                                }
                            }
                        }, imageBaseInfoRequest).build());
                    }
                });
            }
        });
    }

    /**
     * The add-member button opens FaceDetectionActivity; the list refreshes when this screen
     * resumes.
     */
    @OnClick({R.id.back, R.id.new_family_member, R.id.move_to_strangers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_family_member:
                ActivityUtils.startActivity(this, FaceDetectionActivity.class, false);
                break;
            case R.id.move_to_strangers:
                showMoveToStrangersDialog();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
