/*
 * Checks the cloud intelligent-detection screen of a camera, reached from its settings through
 * alarm settings. Without a plan, the buy button and the title button must lead to the plan page
 * and the label editor. With a plan granted through CloudServer.grant, turning on the person
 * switch, or adding a label through the category and label pickers, must show up in the cloud's
 * switch-status reply. The helpers find grid entries by building their views from the adapter, so
 * they work whether or not the grid has laid out its rows.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.SmartSwitch;
import com.zendevo.zendevo.module.ai.AiClassificationEditActivity;
import com.zendevo.zendevo.module.ai.SelectAIClassificationActivity;
import com.zendevo.zendevo.module.ai.SelectAITypeActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class IntelligentRecognitionActivityTest {

    @Test
    public void withoutACloudAiPlanTheBuyButtonOpensThePlanPageAndTheTitleTheLabelEditor() throws Exception {
        SettingJobs jobs = new SettingJobs();
        IntelligentRecognitionActivity ai = open(jobs);
        // Waits until no dialog is showing, so the tap reaches the screen and not a dialog over
        // it.
        JobTestSupport.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 20);
        Intent next = SettingJobs.tap(ai, R.id.btn_intelligent_recognition_buy);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        // The camera holds no intelligent cloud service, which is the case this test covers.
        assertFalse(jobs.camera.isIntelligentCloudService());
        // the title button opens the AI label editor
        assertEquals(AiClassificationEditActivity.class.getName(),
                SettingJobs.tap(ai, R.id.ly_navigate_save).getComponent().getClassName());
    }

    /** Camera settings › alarm settings › cloud intelligent detection. */
    private static IntelligentRecognitionActivity open(SettingJobs jobs) throws Exception {
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        return Robolectric.buildActivity(IntelligentRecognitionActivity.class,
                SettingJobs.tap(alarms, R.id.item_cloud_intelligent_detection)).setup().get();
    }

    @Test
    public void withARecognitionPlanThePersonSwitchIsSwitchedOnOnTheCloud() throws Exception {
        // Grants the camera a plan on the cloud before the screens open, with the arguments passed
        // as they stand.
        SettingJobs jobs = new SettingJobs(camera -> CloudServer.grant(camera.mac, "P", "REKOGNITION__SEARCH", 30));
        IntelligentRecognitionActivity ai = open(jobs);
        GridView grid = ai.findViewById(R.id.gridView_smart_switch);
        String person = ai.getString(R.string.main_setting_smartswitch_humandetect);
        // row answers null until the grid's adapter holds the person entry, so the wait covers
        // loading.
        JobTestSupport.until(() -> row(grid, person) != null, 20);

        SettingJobs.click(row(grid, person).findViewById(R.id.item_smart_switch_toggle));
        // The switch is on once the first switch-status entry reads "1" for switch_human_detect.
        JobTestSupport.until(() -> "1".equals(cloudSwitch(jobs.device.mac, "switch_human_detect")), 20);
    }

    @Test
    public void aLabelPickedFromItsCategoryIsAddedSwitchedOnOnTheCloud() throws Exception {
        SettingJobs jobs = new SettingJobs(camera -> CloudServer.grant(camera.mac, "P", "REKOGNITION__SEARCH", 30));
        IntelligentRecognitionActivity ai = open(jobs);
        GridView grid = ai.findViewById(R.id.gridView_smart_switch);
        // add answers null until the add entry appears in the grid.
        JobTestSupport.until(() -> add(grid) != null, 20);
        SettingJobs.click(add(grid).findViewById(R.id.btn_setting_ai_add));
        SelectAIClassificationActivity categories = Robolectric.buildActivity(SelectAIClassificationActivity.class,
                shadowOf(ai).getNextStartedActivity()).setup().get();

        ListView groups = categories.findViewById(R.id.lv_aitype);
        // Scans the category adapter for "Animals" and clicks its position. A null view is passed
        // because only the position is needed.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            if ("Animals".equals(((TextView) groups.getAdapter().getView(i, null, groups).findViewById(R.id.tv_category_name))
                    .getText().toString())) {
                groups.performItemClick(null, i, i);
            }
        }
        SelectAITypeActivity labels = Robolectric.buildActivity(SelectAITypeActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        ListView rows = labels.findViewById(R.id.lv_aitype);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each label row is itself a CheckBox built from the adapter, and clicking it marks
            // the label.
            CheckBox row = (CheckBox) rows.getAdapter().getView(i, null, rows);
            if ("Cat".equals(row.getText().toString())) {
                row.performClick();
            }
        }
        // Saving the label selection sends it to the cloud.
        SettingJobs.click(labels.findViewById(R.id.ly_navigate_save));

        // After the save, the key "102" in the first switch-status entry must read "1".
        JobTestSupport.until(() -> "1".equals(cloudSwitch(jobs.device.mac, "102")), 20);
    }

    /** The grid's entry that adds labels. */
    private static View add(GridView grid) {
        // The null check on the adapter lets this run while the grid is still unfilled. The add
        // entry is the item named add_ai.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if ("add_ai".equals(((SmartSwitch) grid.getAdapter().getItem(i)).getSwitch_name())) {
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        return null;
    }

    private static String cloudSwitch(String mac, String name) {
        try {
            return SettingJobs.cloud("smart_service.query_switch_status", "&macAddr=" + mac).getJSONArray("data")
                    .getJSONObject(0).optString(name);
        } catch (Exception e) {
            // Turns a failed query or parse into an unchecked exception so the method can be used
            // in a lambda.
            throw new IllegalStateException(e);
        }
    }

    /** The switch of the grid that shows this name. */
    private static View row(GridView grid, String name) {
        // Compares each entry's item_smart_switch text with the name and returns the first match,
        // or null.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) row.findViewById(R.id.item_smart_switch)).getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
