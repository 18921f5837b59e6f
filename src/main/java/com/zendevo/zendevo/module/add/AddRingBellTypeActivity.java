/*
 * Lets the user pick how the doorbell sounds from a three-row list, preselects the camera's
 * current setting, and writes the chosen setting back before moving on. create loads the current
 * camera from the application cache, builds the list and starts getBellKeyBellType. Next maps the
 * checked row to a bell type number and calls setBellKeyBellType, whose callbacks call NextStep to
 * navigate. Both camera calls run queryAbility first, then use CommonUtils.isIpcUidNumeric to
 * choose between a text command and a handler-number call. BellTone, read during the query, is
 * sent back unchanged along with the new type.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import app.log.LogUtil;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.module.add.adapter.CommentAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

//选择门铃声音播放方式
public class AddRingBellTypeActivity extends BaseActivity_Add {
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Holds the checked row. Both a list tap and the camera's reply move the check.
     */
    CommentAdapter adapter;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * Row order is fixed by initControl: 0 close_espeaker, 1 espeaker, 2 alarm. The rows are later
     * identified by comparing these names.
     */
    private ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();

    /**
     * Null when the cache has no current camera. The read is then skipped, and Next navigates
     * without writing anything.
     */
    Camera currCam;
    EllaRaMethodImpl _ellaRaMethod;
    /**
     * Stays 0 until a camera reply sets it. It is sent back as-is with every setBellKeyBellType.
     */
    int BellTone;

    private void initControl() {
        // The add order here decides the row indices that the type-to-row mapping in
        // getBellKeyBellType relies on.
        CommentInfo commentInfo3 = new CommentInfo();
        commentInfo3.setName(getString(R.string.add_ring_bell_close_espeaker));
        list.add(commentInfo3);

        CommentInfo commentInfo2 = new CommentInfo();
        commentInfo2.setName(getString(R.string.add_ring_bell_espeaker));
        list.add(commentInfo2);

        CommentInfo commentInfo1 = new CommentInfo();
        commentInfo1.setName(getString(R.string.add_ring_bell_alarm));
        list.add(commentInfo1);


        adapter = new CommentAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row only moves the check. Nothing is sent to the camera until Next.
                adapter.setChecked(i);
            }
        });
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.add_doorbell_shell);
    }

    @Override
    public void create() {
        // Read before initControl and getBellKeyBellType, which returns early when this is null.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.activity_add_ring_bell_type);
        ButterKnife.bind(this);
        initControl();
        // Started after initControl so the adapter exists by the time a reply arrives.
        getBellKeyBellType();
    }

    //获取到门铃按键设置
    public void getBellKeyBellType() {
        if (currCam == null) {
            return;
        }

        super.showProgress();
        // Two stages. queryAbility runs first, then isIpcUidNumeric picks the reply format: tagged
        // text for sendCommand, a JSONObject for getBellType.
        _ellaRaMethod.queryAbility(currCam, new CommandCallback() {
            @Override
            public void onComplete() {
                // The query's onComplete and onProgress only hide progress and log. Only onResult
                // goes on to read the setting.
                hideProgress("");
                LogUtil.logError("", "connCamera onEllaRaReturnFail");
            }

            @Override
            public void onProgress(Object o, int progress) {
                hideProgress("");
                LogUtil.logError("", "connCamera onEllaRaLoginError");
            }

            @Override
            public void onResult(Object ret) {
                if (!CommonUtils.isIpcUidNumeric(currCam)) {
                    _ellaRaMethod.sendCommand(currCam, "cmd=getBellKeyBellType", new CommandCallback() {
                        @Override
                        public void onComplete() {
                            hideProgress("");
                        }

                        @Override
                        public void onProgress(Object resp, int progress) {
                            hideProgress("");
                        }

                        @Override
                        public void onResult(Object respNew) {

                            hideProgress("");
                            if (adapter == null) {
                                return;
                            }
                            String ret = respNew.toString();
                            LogUtil.logError("", "getBellKeyBellType" + ret);
                            try {
                                if (ret.contains("<BellTone>") && ret.contains("</BellTone>")) {
                                    // The offset 10 is the length of "<BellTone>". For example,
                                    // "<BellTone>2</BellTone>" yields "2". A non-numeric value
                                    // throws, is caught below, and also skips the BellType parse
                                    // that follows.
                                    String BellTemp = ret.substring(ret.indexOf("<BellTone>") + 10, ret.indexOf("</BellTone>"));
                                    BellTone = Integer.parseInt(BellTemp);
                                }
                                if (ret.contains("<BellType>") && ret.contains("</BellType>")) {
                                    String BellTemp = ret.substring(ret.indexOf("<BellType>") + 10, ret.indexOf("</BellType>"));
                                    int type = Integer.parseInt(BellTemp);
                                    // Type to row: 0 selects row 1 (espeaker), 1 selects row 0
                                    // (close_espeaker), and 2 and 3 both select row 2 (alarm). Any
                                    // other value leaves the check unchanged.
                                    if (type == 0) {
                                        adapter.setChecked(1);
                                    } else if (type == 1) {
                                        adapter.setChecked(0);
                                    } else if (type == 2) {
                                        adapter.setChecked(2);
                                    } else if (type == 3) {
                                        adapter.setChecked(2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    _ellaRaMethod.getBellType(currCam.getHandlerNO(), new CommandCallback() {
                        @Override
                        public void onComplete() {
                            hideProgress("");
                        }

                        @Override
                        public void onProgress(Object resp, int progress) {
                            hideProgress("");
                        }

                        @Override
                        public void onResult(Object respNew) {
                            hideProgress("");
                            if (adapter == null) {
                                return;
                            }
                            // The cast expects a JSONObject reply. isNull skips absent keys, and a
                            // non-integer value makes getInt throw, which is caught below.
                            JSONObject jo = (JSONObject) respNew;
                            try {
                                if (!jo.isNull("bellType")) {
                                    int type = jo.getInt("bellType");
                                    if (type == 0) {
                                        adapter.setChecked(1);
                                    } else if (type == 1) {
                                        adapter.setChecked(0);
                                    } else if (type == 2) {
                                        adapter.setChecked(2);
                                    } else if (type == 3) {
                                        adapter.setChecked(2);
                                    }
                                }
                                // Read after bellType on this path, so an exception while reading
                                // bellType leaves BellTone unchanged.
                                if (!jo.isNull("bellTone")) {
                                    BellTone = jo.getInt("bellTone");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Chooses the next screen by the row's displayed name. The espeaker and close_espeaker rows
     * open InstallRingbellVideoActivity, and a row named add_no_bell_ringtones opens
     * AddRingBellTip2Activity. Any other name, for example alarm, calls finishAllActivities2 and
     * then opens MainActivity. Names are compared with the same string resources used to build the
     * rows, so they match in any locale.
     */
    final void NextStep(int position) {
        CommentInfo commentInfo = list.get(position);
        if (commentInfo.getName().equals(getString(R.string.add_no_bell_ringtones))) {
            ActivityNavigator.startActivity(AddRingBellTypeActivity.this, AddRingBellTip2Activity.class, false);
        } else if (commentInfo.getName().equals(getString(R.string.add_ring_bell_espeaker))) {
            ActivityNavigator.startActivity(AddRingBellTypeActivity.this, InstallRingbellVideoActivity.class, false);
        } else if (commentInfo.getName().equals(getString(R.string.add_ring_bell_close_espeaker))) {
            ActivityNavigator.startActivity(AddRingBellTypeActivity.this, InstallRingbellVideoActivity.class, false);
        } else {
            CommonUtils.finishAllActivities2();
            ActivityNavigator.startActivity(AddRingBellTypeActivity.this, MainActivity.class, true);
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.id_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.id_btn_next:
                // Used directly as an index into list, so getCheckedIndex must return 0 to 2 here.
                int selectedType = adapter.getCheckedIndex();
                CommentInfo commentInfo = list.get(selectedType);
                // Name to type: close_espeaker sends 1, espeaker 0, add_no_bell_ringtones 2 and
                // alarm 3. This is the inverse of the mapping in getBellKeyBellType. selectedType
                // is passed along so NextStep looks at the same row.
                if (commentInfo.getName().equals(getString(R.string.add_ring_bell_close_espeaker))) {
                    setBellKeyBellType(1, selectedType);
                } else if (commentInfo.getName().equals(getString(R.string.add_ring_bell_espeaker))) {
                    setBellKeyBellType(0, selectedType);
                } else if (commentInfo.getName().equals(getString(R.string.add_no_bell_ringtones))) {
                    setBellKeyBellType(2, selectedType);
                } else if (commentInfo.getName().equals(getString(R.string.add_ring_bell_alarm))) {
                    setBellKeyBellType(3, selectedType);
                }
                break;
        }
    }

    //设置门铃按键设置
    public void setBellKeyBellType(final int bellType, final int position) {
        // Without a camera nothing is sent, and the flow moves straight to the next screen.
        if (currCam == null) {
            NextStep(position);
            return;
        }
        super.showProgress();
        // The query's own onComplete and onProgress only hide progress. Navigation happens only
        // from the callbacks of the inner set call.
        _ellaRaMethod.queryAbility(currCam, new CommandCallback() {
            @Override
            public void onComplete() {
                hideProgress("");
                LogUtil.logError("", "connCamera onEllaRaReturnFail");
            }

            @Override
            public void onProgress(Object o, int progress) {
                hideProgress("");
                LogUtil.logError("", "connCamera onEllaRaLoginError");
            }

            @Override
            public void onResult(Object ret) {
                // Numeric UIDs use setBellType with the handler number, and all others use the
                // text command below. Both send the same bellType and BellTone.
                if (CommonUtils.isIpcUidNumeric(currCam)) {
                    _ellaRaMethod.setBellType(currCam.getHandlerNO(), bellType, BellTone, new CommandCallback() {
                        @Override
                        public void onComplete() {
                            // All three callbacks of the set call navigate, so the flow continues
                            // whether or not the write is confirmed.
                            hideProgress("");
                            NextStep(position);
                        }

                        @Override
                        public void onProgress(Object o, int i) {
                            hideProgress("");
                            NextStep(position);
                        }

                        @Override
                        public void onResult(Object ret) {
                            if (adapter == null) {
                                return;
                            }
                            hideProgress("");
                            LogUtil.logError("", "setBellKeyBellType" + ret.toString());
                            NextStep(position);
                        }
                    });
                } else {
                    // For example, bellType 3 with BellTone 0 gives
                    // "cmd=setBellKeyBellType&BellType=3&BellTone=0".
                    String cmd = "cmd=setBellKeyBellType&BellType=" + bellType + "&BellTone=" + BellTone;
                    _ellaRaMethod.sendCommand(currCam, cmd, new CommandCallback() {
                        @Override
                        public void onComplete() {
                            hideProgress("");
                            NextStep(position);
                        }

                        @Override
                        public void onProgress(Object o, int i) {
                            hideProgress("");
                            NextStep(position);
                        }

                        @Override
                        public void onResult(Object ret) {
                            // A null adapter returns here before hideProgress and NextStep, so
                            // neither runs in that case.
                            if (adapter == null) {
                                return;
                            }
                            hideProgress("");
                            LogUtil.logError("", "setBellKeyBellType" + ret.toString());
                            NextStep(position);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
