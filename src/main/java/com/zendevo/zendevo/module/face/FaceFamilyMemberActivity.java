/*
 * Shows the pictures recorded for one base face, passed in the "base_face_info" intent extra: its
 * picture and name at the top, a picture count, and an expandable list with one group per day and
 * rows of up to four thumbnails. Each onResume runs reLoadRollData, which queries the database on
 * AppGlobals.cachedExecutor and groups the messages by day. It then posts to mainHandler to
 * rebuild rollDatas and to create or refresh the RollFaceAdapter. Clicking a group or the pinned
 * header opens a date popup that scrolls to that day. The rename dialog is kept in mEditDialog so
 * the OK listener can dismiss it.
 */
package com.zendevo.zendevo.module.face;

import app.adapter2.RollFaceAdapter;
import popup.RollDateOptionPopup;
import app.database.DatabaseQueries;
import app.ui.dialog.ConfigurableDialog;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaceFamilyMemberActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    private static final int COLUMN_NUMBER = 4;
    private static final int COMPRESS_RATE = 2;
    private static final String TAG = "FaceFamilyMemberActivity";
    private BaseFaceInfo baseFace;
    @BindView(R.id.ci_family_base_face)
    CircleImageView ci_family_base_face;
    /**
     * Screen density, read in initControl; showEditDialog multiplies it by 320 to size the dialog
     * in pixels.
     */
    private float mDensity;
    /**
     * Package-visible so EditNameClickListener can dismiss it; each showEditDialog call replaces
     * it.
     */
    ConfigurableDialog mEditDialog;
    @BindView(R.id.iv_no_contacter)
    View iv_no_contacter;
    @BindView(R.id.lv_pinned_section_family_members)
    PinnedHeaderExpandableListView lv_pinned_section_family_members;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_family_base_face_name)
    TextView tv_family_base_face_name;
    @BindView(R.id.tv_family_photo_count)
    TextView tv_family_photo_count;
    private boolean isSelected = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, the main thread. Background work in reLoadRollData and NameCheckRunnable posts
     * its UI updates through it.
     */
    Handler mainHandler = new Handler();
    /**
     * Insertion order decides group order, so days appear in the order the query returns their
     * first message. It is built on the executor thread, then handed to the main thread, which alone
     * reads it.
     */
    private Map<String, ArrayList<FaceDetectMessage>> readyFaceMessages = new LinkedHashMap();
    /**
     * One Roll per day, in the map's key order. The same list instance is given to the adapter and
     * the date popup, so it is cleared and refilled in place on the main thread rather than
     * replaced.
     */
    private ArrayList<Roll> rollDatas = new ArrayList<>();
    /**
     * Null until the first load finishes; later loads reuse it through setRolls.
     */
    private RollFaceAdapter rollAdapter;

    /**
     * Writes the count into the this_family_has_x_pictures format string; i + "" turns it into a
     * String argument. The update is skipped when the view is not bound.
     */
    private void setTotalInfo(int i) {
        if (this.tv_family_photo_count != null) {
            this.tv_family_photo_count.setText(String.format(getResources().getString(R.string.this_family_has_x_pictures), i + ""));
        }
    }

    /**
     * Fills the pinned header for group i. Index -1 or an empty list clears both texts. Otherwise
     * only tv_platoon is set, to the group's day key formatted by CommonUtils.formatDate, and
     * tv_name keeps its current text.
     */
    @Override
    public void updatePinnedHeader(View view, int i) {
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_platoon);
        if (-1 == i) {
            textView.setText("");
            textView2.setText("");
            return;
        }
        if (this.rollDatas.size() == 0) {
            textView.setText("");
            textView2.setText("");
            return;
        }
        RollFaceAdapter rollFaceAdapter = this.rollAdapter;
        if (rollFaceAdapter != null) {
            textView2.setText(CommonUtils.formatDate(((Roll) rollFaceAdapter.getGroup(i)).get_title(), "YYYY-MM-DD"));
        }
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with no parent, so the layout's own root params are not applied; the explicit
        // params give full width and wrapped height.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pinned_roll_reuse_list_item_layout, null);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return inflate;
    }

    /**
     * Opens every day so all rows are laid out; the scroll position math in showRollDateOptionPop
     * counts each group's children as visible rows.
     */
    private void expandAllGroup() {
        for (int i = 0; i < this.rollDatas.size(); i++) {
            ExpandableListView expandableListView = this.lv_pinned_section_family_members;
            if (expandableListView != null) {
                expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * The map is cleared before the background grouping starts. Each reload groups into a fresh
     * map, so no day gets the same messages twice.
     */
    public void reLoadRollData() {
        this.readyFaceMessages.clear();
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. baseFace must be non-null here; initControl sets it
                // from the intent.
                List<FaceDetectMessage> queryFaceDetectMessages = DatabaseQueries.queryFaceDetectMessages("", FaceFamilyMemberActivity.this.baseFace.getBaseId(), "");
                ArrayList arrayList = new ArrayList();
                final Map<String, ArrayList<FaceDetectMessage>> grouped = new LinkedHashMap<>();
                // group the messages by the day part of their creation time
                for (FaceDetectMessage faceDetectMessage : queryFaceDetectMessages) {
                    // The first ten characters of the creation time form the day key. A shorter
                    // time string throws StringIndexOutOfBoundsException and ends this task.
                    String substring = faceDetectMessage.getCreateTime().substring(0, 10);
                    if (grouped.containsKey(substring)) {
                        ((ArrayList) grouped.get(substring)).add(faceDetectMessage);
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(faceDetectMessage);
                        grouped.put(substring, arrayList2);
                    }
                    MessageAlarm findAlarmMessageById = DatabaseQueries.findAlarmMessageById(faceDetectMessage.getMessageId());
                    if (findAlarmMessageById != null) {
                        arrayList.add(findAlarmMessageById);
                    }
                }
                FaceFamilyMemberActivity.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The map is swapped in on the main thread, so readers there never see it
                        // half built.
                        FaceFamilyMemberActivity.this.readyFaceMessages = grouped;
                        // Rebuilt from scratch on each load: one Roll per map key, keeping the key
                        // order.
                        FaceFamilyMemberActivity.this.rollDatas.clear();
                        for (String str : FaceFamilyMemberActivity.this.readyFaceMessages.keySet()) {
                            List list = (List) FaceFamilyMemberActivity.this.readyFaceMessages.get(str);
                            int i2 = 0;
                            Roll roll = new Roll();
                            roll.set_title(str);
                            // full rows of four, then the remainder as a shorter row
                            for (int i3 = 0; i3 < list.size() / 4; i3++) {
                                int i4 = i3 * 4;
                                roll.addRollFile(new FaceDetectMessage[]{(FaceDetectMessage) list.get(i4), (FaceDetectMessage) list.get(i4 + 1), (FaceDetectMessage) list.get(i4 + 2), (FaceDetectMessage) list.get(i4 + 3)});
                            }
                            // Worked example: 10 messages give 10 / 4 = 2 full rows (indices 0 to
                            // 3 and 4 to 7) and 10 % 4 = 2 left over, so a last row holds indices
                            // 8 and 9.
                            int size = list.size() % 4;
                            if (size > 0) {
                                FaceDetectMessage[] faceDetectMessageArr = new FaceDetectMessage[size];
                                while (i2 < size) {
                                    // Index (size - remainder) + i2 walks the tail of the list,
                                    // giving 8 + 0 and 8 + 1 for 10 messages.
                                    faceDetectMessageArr[i2] = (FaceDetectMessage) list.get((list.size() - size) + i2);
                                    i2++;
                                }
                                roll.addRollFile(faceDetectMessageArr);
                            }
                            FaceFamilyMemberActivity.this.rollDatas.add(roll);
                        }
                        // First load: create the adapter over rollDatas, attach it and the empty
                        // view, and open a picture detail dialog when a face is tapped.
                        if (FaceFamilyMemberActivity.this.rollAdapter == null) {
                            FaceFamilyMemberActivity faceFamilyMemberActivity = FaceFamilyMemberActivity.this;
                            FaceFamilyMemberActivity faceFamilyMemberActivity2 = FaceFamilyMemberActivity.this;
                            faceFamilyMemberActivity.rollAdapter = new RollFaceAdapter(faceFamilyMemberActivity2, faceFamilyMemberActivity2.rollDatas, FaceFamilyMemberActivity.this.lv_pinned_section_family_members);
                            FaceFamilyMemberActivity.this.lv_pinned_section_family_members.setAdapter(FaceFamilyMemberActivity.this.rollAdapter);
                            FaceFamilyMemberActivity.this.lv_pinned_section_family_members.setEmptyView(FaceFamilyMemberActivity.this.iv_no_contacter);
                            FaceFamilyMemberActivity.this.rollAdapter.setClickListener(new RollFaceAdapter.OnFaceClickListener() {
                                @Override
                                public void onFaceClick(FaceDetectMessage faceDetectMessage2) {
                                    new AlarmMessagePICDetailDialog(FaceFamilyMemberActivity.this, R.style.NoTitleDialog, null, faceDetectMessage2).show();
                                }
                            });
                            RollFaceAdapter.initialLoadPending = true;
                        } else {
                            // Later loads: the adapter gets the refilled list and the pinned
                            // header is redrawn for the new groups.
                            FaceFamilyMemberActivity.this.rollAdapter.setRolls(FaceFamilyMemberActivity.this.rollDatas);
                            FaceFamilyMemberActivity.this.lv_pinned_section_family_members.refreshHeader();
                        }
                        // The count is the number of messages the query returned, not the number
                        // of rows or days.
                        FaceFamilyMemberActivity.this.setTotalInfo(queryFaceDetectMessages.size());
                        // These listeners are set again on every load, always after the adapter
                        // exists.
                        FaceFamilyMemberActivity.this.lv_pinned_section_family_members.setGroupClickListener(FaceFamilyMemberActivity.this, true);
                        FaceFamilyMemberActivity.this.lv_pinned_section_family_members.setOnHeaderUpdateListener(FaceFamilyMemberActivity.this);
                        FaceFamilyMemberActivity.this.expandAllGroup();
                    }
                });
            }
        });
    }

    /**
     * Shows the day picker anchored to the list, starting at group i; picking a day scrolls that
     * day's header to the top.
     */
    private void showRollDateOptionPop(int i) {
        RollDateOptionPopup rollDateOptionPopup = new RollDateOptionPopup(this, i, this.rollDatas, new RollDateOptionPopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(int groupIndex) {
                if (FaceFamilyMemberActivity.this.lv_pinned_section_family_members != null) {
                    // each group takes one header row plus its children
                    int position = 0;
                    // Example: groups with 3 and 2 rows and groupIndex 2 give (3 + 1) + (2 + 1) =
                    // 7, the flat position of the third header. The sum holds only while every
                    // group is expanded, which expandAllGroup ensures after each load. rollAdapter
                    // is non-null here because the group and header listeners are set only after
                    // it exists.
                    for (int group = 0; group < groupIndex; group++) {
                        position += FaceFamilyMemberActivity.this.rollAdapter.getChildrenCount(group) + 1;
                    }
                    FaceFamilyMemberActivity.this.lv_pinned_section_family_members.smoothScrollToPositionFromTop(position, 0);
                }
            }
        });
        rollDateOptionPopup.showAt(findViewById(R.id.lv_pinned_section_family_members));
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        showRollDateOptionPop(i);
        // Returning true marks the click as handled, so the list does not collapse or expand the
        // group.
        return true;
    }

    @Override
    public void pinnedHeaderClick(int i) {
        showRollDateOptionPop(i);
    }

    @Override
    public void create() {
        // Binding must run before initControl, which writes to the bound views.
        setContentView(R.layout.activity_family_member_layout);
        ButterKnife.bind(this);
        initControl();
    }

    // The rename helpers of this package show and hide the progress dialog of this screen.
    @Override
    protected void showProgress() {
        super.showProgress();
    }

    @Override
    protected void hideProgress(String prompt) {
        super.hideProgress(prompt);
    }

    @Override
    public void destroy() {
    }

    public void initControl() {
        this.navigateTitle.setText(R.string.family_title);
        this.mDensity = getResources().getDisplayMetrics().density;
        // reLoadRollData also depends on this extra, since it reads baseFace.getBaseId(). The
        // picture and name are filled only when the picture file decodes; otherwise both stay as
        // they were.
        BaseFaceInfo baseFaceInfo = (BaseFaceInfo) getIntent().getSerializableExtra("base_face_info");
        this.baseFace = baseFaceInfo;
        if (baseFaceInfo != null) {
            Bitmap downloadBitmap = downloadBitmap(baseFaceInfo.getPicFilePath());
            if (downloadBitmap != null) {
                this.ci_family_base_face.setImageBitmap(downloadBitmap);
                this.tv_family_base_face_name.setText(this.baseFace.getFaceName());
            }
        }
    }

    @Override
    protected void onStop() {
        // Stops the adapter's loading work while the screen is hidden; onResume reloads
        // everything.
        super.onStop();
        RollFaceAdapter rollFaceAdapter = this.rollAdapter;
        if (rollFaceAdapter != null) {
            rollFaceAdapter.cancelLoadTasks();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reLoadRollData();
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public void onDestroy() {
        // Frees the adapter's cache; the adapter exists only if a load has finished.
        super.onDestroy();
        RollFaceAdapter rollFaceAdapter = this.rollAdapter;
        if (rollFaceAdapter != null) {
            rollFaceAdapter.releaseCache();
        }
    }

    private void setMonthDescribe(String month, TextView textView) {
        char c;
        switch (month.hashCode()) {
            case 1536:
                if (month.equals("01")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1537:
                if (month.equals("02")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1538:
                if (month.equals("03")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1539:
                if (month.equals("04")) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1540:
                if (month.equals("05")) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 1541:
                if (month.equals("06")) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 1542:
                if (month.equals("07")) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 1543:
                if (month.equals("08")) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1544:
                if (month.equals("09")) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 1567:
                if (month.equals("10")) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1568:
                if (month.equals("11")) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case 1569:
                if (month.equals("12")) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                textView.setText(R.string.Jan);
                return;
            case 1:
                textView.setText(R.string.Feb);
                return;
            case 2:
                textView.setText(R.string.Mar);
                return;
            case 3:
                textView.setText(R.string.Apr);
                return;
            case 4:
                textView.setText(R.string.May);
                return;
            case 5:
                textView.setText(R.string.Jun);
                return;
            case 6:
                textView.setText(R.string.Jul);
                return;
            case 7:
                textView.setText(R.string.Aug);
                return;
            case '\b':
                textView.setText(R.string.Sep);
                return;
            case '\t':
                textView.setText(R.string.Oct);
                return;
            case '\n':
                textView.setText(R.string.Nov);
                return;
            case 11:
                textView.setText(R.string.Dec);
                return;
            default:
                return;
        }
    }

    /**
     * Reads a local file only. It returns null when the path is empty or no file exists there;
     * otherwise it returns the result of BitmapUtils.decodeSampledFile.
     */
    private Bitmap downloadBitmap(String path) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            bitmap = BitmapUtils.decodeSampledFile(path, 2);
        }
        return bitmap;
    }

    @OnClick({R.id.btn_navigate_back, R.id.tv_family_base_face_edit_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_back) {
            finish();
        } else if (id == R.id.tv_family_base_face_edit_name && this.baseFace != null) {
            // The dialog starts from the name shown in the header, which a successful rename
            // response updates.
            showEditDialog(this.tv_family_base_face_name.getText().toString(), this.baseFace.getBaseId());
        }
    }

    public void showEditDialog(String name, String baseId) {
        // A new dialog is built on each call and is not cancelable, so only its two buttons close
        // it. The width is 320 times density, for example 960 px at density 3.0; -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT for the height.
        this.mEditDialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.dialog_base_face_rename).setCancelable(false).setSize((int) (this.mDensity * 320.0f), -2).build();
        TextView textView = (TextView) this.mEditDialog.findViewById(R.id.tv_title);
        EditText editText = (EditText) this.mEditDialog.findViewById(R.id.et_name);
        textView.setText(R.string.edit_face_name_title);
        editText.setText(name);
        // Puts the cursor at the end of the prefilled name.
        editText.setSelection(name.length());
        // keep the name on a single line
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
                // Only an insertion that is exactly "\n" is dropped; returning null keeps every
                // other change as typed.
                if (charSequence.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        }});
        this.mEditDialog.setViewClickListener(R.id.btn_cancel_custom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceFamilyMemberActivity.this.mEditDialog.dismiss();
            }
        });
        // The OK listener gets the EditText itself and the base id, and it reads the text only
        // when clicked.
        this.mEditDialog.setViewClickListener(R.id.btn_ok_custom, new EditNameClickListener(this, editText, baseId));
        this.mEditDialog.show();
    }
}
