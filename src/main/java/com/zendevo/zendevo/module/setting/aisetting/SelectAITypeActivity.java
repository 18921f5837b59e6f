/*
 * Lets the user choose which AI labels of one category are turned on for the current camera. On
 * start, initLabels loads that category's labels, records which are already checked, puts checked
 * ones first and shows them with a count tip. Saving compares the current checks with that record
 * and sends one disable request and one enable request for the differences. The two done flags are
 * shared by the request callbacks, and only when both are set does finishIfBothDone open
 * IntelligentRecognitionActivity and close this screen.
 */
package com.zendevo.zendevo.module.setting.aisetting;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.api.DisableLabelsRequest;
import com.zendevo.zendevo.api.EnableLabelsRequest;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Camera;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import com.zendevo.zendevo.manager.AILabelManager;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.adapter.AILabelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SelectAITypeActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;
    @BindView(R.id.select_aitype_tip)
    TextView select_aitype_tip;
    List<AILabel.LabelsDTO> labels;
    /**
     * Label ids that were checked when the screen opened; this is the baseline checkNeedSave
     * compares against, and nothing refills it after initLabels.
     */
    HashSet<Integer> selectedLabelIds = new HashSet<>();
    private AILabelAdapter adapter;
    private Camera camera;

    /**
     * Each flag turns true when its request succeeds or when there is nothing of that kind to
     * send; checkNeedSave resets both at the start of every save.
     */
    private boolean enableDone;
    private boolean disableDone;

    @Override
    public void initContent() {
        // The camera must be read before initLabels, which uses its supported switches, and the
        // requests later use its MAC address.
        this.camera = (Camera) ZendevoApplication.getInstance().getObject("global_current_camera", false);
        setContentView(R.layout.activity_select_aitype);
        ButterKnife.bind(this);

        initLabels();
    }

    @Override
    protected void initEvents() {
    }

    @OnClick({R.id.ly_navigate_save, R.id.btn_navigate_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_navigate_save:
                // Saving may finish the screen at once or only after the network requests return.
                checkNeedSave();
                break;
            case R.id.btn_navigate_left:
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }

    /**
     * Diffs the current checks against the opening baseline: with baseline {1,2} and checked
     * {2,3}, toEnable is {3} and toDisable is {1}.
     */
    private void checkNeedSave() {
        disableDone = false;
        enableDone = false;

        HashSet<Integer> currentlySelected = new HashSet<>();
        for (AILabel.LabelsDTO labelsDTO : labels) {
            if (labelsDTO.isChk()) {
                currentlySelected.add(labelsDTO.getLabelId());
            }
        }

        HashSet<Integer> toEnable = new HashSet<>(currentlySelected);
        toEnable.removeAll(selectedLabelIds);

        HashSet<Integer> toDisable = new HashSet<>(selectedLabelIds);
        toDisable.removeAll(currentlySelected);

        // With no difference, no request is sent and the screen closes straight away.
        if (toEnable.size() == 0 && toDisable.size() == 0) {
            disableDone = true;
            enableDone = true;
            finishIfBothDone();
            return;
        }

        showLoading();

        // A side with nothing to send is marked done, so finishIfBothDone waits only for the
        // requests that were actually enqueued.
        if (toDisable.size() > 0) {
            disableLabels(toDisable);
        } else {
            disableDone = true;
        }

        if (toEnable.size() > 0) {
            enableLabels(toEnable);
        } else {
            enableDone = true;
        }
    }

    private void enableLabels(HashSet<Integer> toEnable) {
        Iterator<Integer> iterator1 = toEnable.iterator();
        // Builds a comma list by prefixing every id and then dropping the first comma: ids 3 and 7
        // give ",3,7" and then "3,7", in HashSet iteration order.
        String enableLabelStr = "";
        while (iterator1.hasNext()) {
            Integer id = iterator1.next();
            enableLabelStr += "," + id;
        }
        enableLabelStr = enableLabelStr.replaceFirst(",", "");
        EnableLabelsRequest enableLabelsRequest = new EnableLabelsRequest(enableLabelStr, camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.wrap(new ResponseCallback() {
            @Override
            public void onSuccess(Request request, Object o) {
                enableDone = true;
                finishIfBothDone();
            }

            @Override
            public void onFailure(Request request, int errorId, String message) {
                hideLoading("");
                if (tipPopup != null) {
                    tipPopup.showTip(contentView, R.string.set_fail);
                }
            }
        }, enableLabelsRequest).build());
    }

    private void disableLabels(HashSet<Integer> toDisable) {
        Iterator<Integer> iterator1 = toDisable.iterator();
        String disableLabelStr = "";
        while (iterator1.hasNext()) {
            Integer id = iterator1.next();
            disableLabelStr += "," + id;
        }
        disableLabelStr = disableLabelStr.replaceFirst(",", "");
        DisableLabelsRequest disableLabelsRequestw = new DisableLabelsRequest(disableLabelStr, camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.wrap(new ResponseCallback() {
            @Override
            public void onSuccess(Request request, Object o) {
                disableDone = true;
                finishIfBothDone();
            }

            @Override
            public void onFailure(Request request, int errorId, String message) {
                hideLoading("");
                if (tipPopup != null) {
                    tipPopup.showTip(contentView, R.string.set_fail);
                }
            }
        }, disableLabelsRequestw).build());
    }

    /**
     * Called from both success callbacks and from the no-change path, and it acts only when both
     * sides have finished.
     */
    private void finishIfBothDone() {
        if (enableDone && disableDone) {
            hideLoading("");
            Intent intent = new Intent(this, IntelligentRecognitionActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void initLabels() {
        ly_navigate_save.setVisibility(View.VISIBLE);
        tv_navigate_save.setText(R.string.payment_result_complete);
        navigate_title.setText(R.string.s_select_ai_type);
        // labels becomes the list of the first category whose name equals the intent's
        // categoryName extra.
        String categoryName = getIntent().getStringExtra("categoryName");
        AILabelManager.getInstance().loadLabels(camera.getSupportSmartSwitches());
        for (AILabel ailabel : AILabelManager.getInstance().getAILabels()) {
            if (ailabel.getCategoryName().equals(categoryName)) {
                labels = ailabel.getLabels();
                break;
            }
        }
        // With no matching category the list is empty, so nothing is shown and a save finds no
        // difference.
        if (labels == null) {
            labels = new ArrayList<>();
        }
        for (AILabel.LabelsDTO labelsDTO : labels) {
            if (labelsDTO.isChk()) {
                selectedLabelIds.add(labelsDTO.getLabelId());
            }
        }
        // Order by label id, then move checked labels to the front (the sort is stable)
        Collections.sort(labels, new Comparator<AILabel.LabelsDTO>() {
            @Override
            public int compare(AILabel.LabelsDTO objectA, AILabel.LabelsDTO objectB) {
                // Sorts by ascending label id; the checked-first sort that follows keeps this
                // order within each group.
                return (int) Math.ceil(objectA.getLabelId() - objectB.getLabelId());
            }
        });
        Collections.sort(labels, new Comparator<AILabel.LabelsDTO>() {
            @Override
            public int compare(AILabel.LabelsDTO left, AILabel.LabelsDTO right) {
                if (left.isChk() && !right.isChk()) {
                    return -1;
                }
                if (!left.isChk() && right.isChk()) {
                    return 1;
                }
                return 0;
            }
        });
        if (labels != null) {
            adapter = new AILabelAdapter(this, labels, camera);
            // The adapter reports check changes, and the tip's count is refreshed each time.
            adapter.setOnSelectionChangeListener(new AILabelAdapter.OnSelectionChangeListener() {
                @Override
                public void onSelectionChanged() {
                    select_aitype_tip.setText(getString(R.string.activity_select_aitype_tip, "" + countCheckedLabels()));
                }
            });
            mListview.setAdapter(adapter);
        }
        select_aitype_tip.setText(getString(R.string.activity_select_aitype_tip, "" + countCheckedLabels()));
    }

    private int countCheckedLabels() {
        int count = 0;
        // Counts checked labels across every category the manager returns, not only the ones shown
        // in this list.
        List<AILabel> labelss = AILabelManager.getInstance().getAILabels();
        for (AILabel label : labelss) {
            for (AILabel.LabelsDTO labelsDTO : label.getLabels()) {
                if (labelsDTO.isChk()) {
                    count++;
                }
            }
        }
        return count;
    }
}
