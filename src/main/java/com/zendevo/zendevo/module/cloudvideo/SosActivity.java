/*
 * Shows the user's SOS contacts in a list and lets the user add, edit, delete and dial them, with
 * each change sent as a server request. initContentView inflates the layout, binds the views and
 * runs initView, which reads the screen density and starts loadSosInfo. Add, edit and delete
 * requests call loadSosInfo again on success, and the query result then chooses between
 * showSosInfos and showEmptyView. The add and edit dialogs share one layout and are kept in
 * addDialog and editDialog so request callbacks can dismiss them, while SosInfoAdapter calls back
 * into the public edit, delete and dial methods.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CustomDialog;
import com.zendevo.zendevo.entity.SosInfo;
import com.zendevo.zendevo.f.DeleteSosRequest;
import com.zendevo.zendevo.f.QuerySosInfoRequest;
import com.zendevo.zendevo.f.SosAddRequest;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.module.cloudvideo.adaper.SosInfoAdapter;

//SOS联系人
public class SosActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rcl_list_contacter)
    RecyclerView mRcl_list_contacter;
    @BindView(R.id.btn_navigate_add_contacter)
    RelativeLayout btn_navigate_add_contacter;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;

    private CustomDialog addDialog;
    private CustomDialog editDialog;

    private SosInfoAdapter adapter;
    /**
     * Last array received from the server; showSosInfos hands this same array reference to the
     * adapter.
     */
    private SosInfo[] sosInfos;
    /**
     * Pixels per dp, read in initView and used to size both dialogs to 320 dp.
     */
    private float screenDensity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_sos);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which dereferences the bound title and add button.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void releaseResources() {

    }

    //初始化数据
    public void initView() {
        mNavigateTitle.setText(getResources().getString(R.string.sos_page_title));
        btn_navigate_add_contacter.setVisibility(View.VISIBLE);
        // Read before any dialog can be built, because showAddDialog and showEditDialog multiply
        // it by 320; a density of 0 would give the dialogs zero width.
        screenDensity = getResources().getDisplayMetrics().density;
        loadSosInfo();
    }

    public void dialPhone(String number) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * Deletes by server id and, on success, reloads the whole list instead of removing the row
     * locally; a failure shows only the generic network toast.
     */
    public void deleteSosContact(int id) {
        RequestManager.getInstance().addTask(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(Request req, Object result) {
                loadSosInfo();
            }

            @Override
            public void onFailure(Request req, int errorCode, String errorMsg) {
                Toast.makeText(SosActivity.this.getApplicationContext(), getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
            }
        }, new DeleteSosRequest(id)).build());
    }

    /**
     * Sends the same SosAddRequest as adding, but with the contact's existing id; addSosContact
     * passes -1 instead.
     */
    public void editSosContact(String name, String number, int id) {
        RequestManager.getInstance().addTask(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(Request req, Object result) {
                // The dialog is dismissed on both success and failure, so after a failed edit the
                // values have to be typed again.
                if (editDialog != null) {
                    editDialog.dismiss();

                }
                loadSosInfo();
            }

            @Override
            public void onFailure(Request req, int errorCode, String errorMsg) {
                if (editDialog != null) {
                    editDialog.dismiss();
                }
                Toast.makeText(SosActivity.this.getApplicationContext(), getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
            }
        }, new SosAddRequest(name, number, id)).build());
    }

    /**
     * Called only from the add dialog's confirm button, always with id -1.
     */
    private void addSosContact(String name, String number, int id) {
        RequestManager.getInstance().addTask(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(Request req, Object result) {
                if (addDialog != null) {
                    addDialog.dismiss();

                }
                loadSosInfo();
            }

            @Override
            public void onFailure(Request req, int errorCode, String errorMsg) {
                if (addDialog != null) {
                    addDialog.dismiss();
                }
                // Error code 20019 selects the sos_info_over_flow message; every other failure
                // code shows the generic network error.
                if (errorCode == 20019) {
                    Toast.makeText(SosActivity.this.getApplicationContext(), getString(R.string.sos_info_over_flow), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SosActivity.this.getApplicationContext(), getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SosAddRequest(name, number, id)).build());
    }

    private void loadSosInfo() {
        // Any earlier task under the tag querySosInfo is cancelled before the new request is
        // queued under that same tag, so the tag refers only to the latest reload.
        RequestManager.getInstance().cancelTaskWithTag("querySosInfo");
        QuerySosInfoRequest request = new QuerySosInfoRequest();
        RequestManager.getInstance().addTaskWithTag(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(Request req, Object result) {
                // A SosInfo[] fills the list and an Integer result shows the empty image; any
                // other result type leaves the screen unchanged.
                if (result instanceof SosInfo[]) {
                    sosInfos = ((SosInfo[]) result);
                    showSosInfos(sosInfos);
                } else if (result instanceof Integer) {
                    Logger.log("SosActivity", "no sos info now!!!");
                    showEmptyView();
                }

            }

            @Override
            public void onFailure(Request req, int errorCode, String errorMsg) {
                showEmptyView();
            }
        }, request).build(), "querySosInfo");
    }

    private void showAddDialog() {
        CustomDialog.DialogBuilder dialogBuilder = new CustomDialog.DialogBuilder(this);
        dialogBuilder.setLayoutId(R.layout.dialog_sos_add_contacter);
        dialogBuilder.setCancelable(false);
        // The width is 320 dp converted to pixels, so at density 2.0 it is 640 px; the height
        // follows the content.
        dialogBuilder.setSize((int) (screenDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        addDialog = dialogBuilder.build();
        addDialog.setOnViewClickListener(R.id.tv_sos_add_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialog.setOnViewClickListener(R.id.tv_sos_add_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加数据确认点击
                String num = ((EditText) addDialog.findViewById(R.id.et_sos_add_num)).getText().toString();
                String name = ((EditText) addDialog.findViewById(R.id.et_sos_add_name)).getText().toString();
                // Confirming with either field blank just closes the dialog, with no request and
                // no message.
                if (TextUtils.isEmpty(num) || TextUtils.isEmpty(name)) {
                    addDialog.dismiss();
                } else {
                    addSosContact(name, num, -1);
                }
            }
        });
        addDialog.show();
    }

    private void showSosInfos(SosInfo[] infos) {
        // These views are null once unbind has cleared them, so a network callback that arrives
        // late returns here instead of throwing.
        if (mRcl_list_contacter == null || iv_no_contacter == null) {
            return;
        }
        mRcl_list_contacter.setVisibility(View.VISIBLE);
        iv_no_contacter.setVisibility(View.GONE);
        // The adapter and layout manager are created on the first result only; later reloads swap
        // in the new array and redraw every row.
        if (adapter == null) {
            adapter = new SosInfoAdapter(mRcl_list_contacter, infos, this);
            mRcl_list_contacter.setLayoutManager(new LinearLayoutManager(this));
            mRcl_list_contacter.setAdapter(adapter);
        } else {
            adapter.setSosInfos(infos);
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyView() {
        if (mRcl_list_contacter == null || iv_no_contacter == null) {
            return;
        }
        mRcl_list_contacter.setVisibility(View.GONE);
        iv_no_contacter.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_navigate_add_contacter, R.id.btn_navigate_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                goBack();
                break;
            case R.id.btn_navigate_add_contacter:
                // Any row left swiped open is closed before the add dialog appears; adapter stays
                // null until the first list has loaded.
                if (adapter != null) {
                    adapter.closeOpenedLayouts();
                }
                showAddDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Called from SosInfoAdapter's edit icon with the row's current values, which prefill the
     * fields and are kept for the unchanged check.
     */
    public void showEditDialog(String name, String number, int id) {
        CustomDialog.DialogBuilder dialogBuilder = new CustomDialog.DialogBuilder(this);
        dialogBuilder.setLayoutId(R.layout.dialog_sos_add_contacter);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setSize((int) (screenDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        editDialog = dialogBuilder.build();
        editDialog.setOnViewClickListener(R.id.tv_sos_add_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialog.setOnViewClickListener(R.id.tv_sos_add_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑数据确认点击
                String num = ((EditText) editDialog.findViewById(R.id.et_sos_add_num)).getText().toString();
                String newName = ((EditText) editDialog.findViewById(R.id.et_sos_add_name)).getText().toString();
                // No request is sent if a field is blank or nothing changed: for name Home and
                // number 123, confirming with Home and 123 only dismisses the dialog.
                if (TextUtils.isEmpty(num) || TextUtils.isEmpty(newName) || (num.equals(number) && newName.equals(name))) {
                    editDialog.dismiss();
                } else {
                    editSosContact(newName, num, id);
                }
            }
        });
        ((EditText) editDialog.findViewById(R.id.et_sos_add_num)).setText(number);
        ((EditText) editDialog.findViewById(R.id.et_sos_add_name)).setText(name);
        editDialog.show();
    }
}
