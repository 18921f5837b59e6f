/*
 * Lets the user choose which AI labels of one category are on for the current camera, then saves
 * only the changes to the server. initControl finds the category named by the "categoryName"
 * extra, records which labels start checked, sorts them with checked labels first and builds the
 * list. On save, onClick compares the checked labels with the starting set. It sends a delete
 * request, an add request, both or neither. Each successful reply sets its flag and calls
 * goToNext, which opens IntelligentRecognitionActivity and finishes this screen only once both
 * flags are true.
 */
package com.zendevo.zendevo.module.ai;

import app.util.AiLabelManager;

import app.alarm.ui.SelectAiTypeAdapter;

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
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import app.request.DelLabelsRequest;
import app.request.AddLabelsRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class SelectAITypeActivity extends BaseActivity {

  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.ly_navigate_save)
  View ly_navigate_save;
  @BindView(R.id.tv_navigate_save)
  TextView tv_navigate_save;
  @BindView(R.id.lv_aitype)
  ListView mListview;
  @BindView(R.id.select_aitype_tip)
  TextView select_aitype_tip;

  /**
   * labelsAdded marks the add step as done and labelsDeleted the delete step. goToNext moves on
   * only when both are true.
   */
  private boolean labelsAdded;
  private boolean labelsDeleted;
  /**
   * Ids of the labels checked when the screen opened; saving compares the current checks against
   * this set.
   */
  HashSet<Integer> initialLabelIds = new HashSet();
  /**
   * The chosen category's labels. Saving reads isChk from these same objects.
   */
  List<AILabel.LabelsDTO> labels;
  private SelectAiTypeAdapter adapter;
  private Camera currCam;

  @Override
  public void create() {
    // Read before initControl, which needs the camera's supported smart switches, and later its
    // MAC address for the requests.
    currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    setContentView(2131558606);
    ButterKnife.bind(this);
    initControl();
  }

  private void initControl() {
    ly_navigate_save.setVisibility(View.VISIBLE);
    tv_navigate_save.setText(R.string.TXT_KEY_SAVE);
    navigate_title.setText(R.string.TXT_KEY_SMARTALARM);

    Intent it = getIntent();
    String categoryName = it.getStringExtra("categoryName");
    // Called before the groups are read below, so the isChk values recorded in initialLabelIds are
    // the ones after this call.
    AiLabelManager.getInstance().selectLabels(currCam.getSupportSmartSwitches());
    List<AILabel> labeList = AiLabelManager.getInstance().getLabelGroups();
    for (AILabel label : labeList) {
      // The first group whose name equals the extra wins. If no group matches, labels stays null.
      if (label.getCategoryName().equals(categoryName)) {
        labels = label.getLabels();
        break;
      }
    }
    for (AILabel.LabelsDTO lable : labels) {
      if (lable.isChk()) {
        initialLabelIds.add(lable.getLabelId());
      }
    }

    // Sorts by labelId first, then by checked state. Collections.sort is stable, so the second
    // sort puts checked labels first while keeping ids ascending within each group. Example: 5
    // (checked), 2, 7 (checked) become 2, 5, 7 after the first sort and 5, 7, 2 after the second.
    Collections.sort(labels, new Comparator<AILabel.LabelsDTO>() {
      @Override
      public int compare(AILabel.LabelsDTO arg0, AILabel.LabelsDTO arg1) {
        return (int) Math.ceil(arg0.getLabelId() - arg1.getLabelId());
      }
    });

    Collections.sort(labels, new Comparator<AILabel.LabelsDTO>() {
      @Override
      public int compare(AILabel.LabelsDTO arg0, AILabel.LabelsDTO arg1) {
        if (arg0.isChk() && !arg1.isChk()) {
          return -1;
        } else if (!arg0.isChk() && arg1.isChk()) {
          return 1;
        } else {
          return 0;
        }
      }
    });
    if (labels != null) {
      adapter = new SelectAiTypeAdapter(this, labels, currCam);
      adapter.setSelectionChangeListener(new SelectAiTypeAdapter.OnSelectionChangeListener() {
        @Override
        public void onSelectionChanged() {
          // Recounted on every selection change so the tip follows the user's ticks.
          select_aitype_tip.setText(getString(R.string.TXT_KEY_RECOGNITION_NUM, selectCount() + ""));
        }
      });
      mListview.setAdapter(adapter);
    }
    select_aitype_tip.setText(getString(R.string.TXT_KEY_RECOGNITION_NUM, selectCount() + ""));

  }

  /**
   * Counts checked labels across every group in the manager, not only the category shown. The tip
   * therefore shows the total across all categories.
   */
  private int selectCount() {
    int count = 0;
    List<AILabel> labelList = AiLabelManager.getInstance().getLabelGroups();

    for (AILabel label : labelList) {
      List<AILabel.LabelsDTO> labels = label.getLabels();
      for (AILabel.LabelsDTO lable : labels) {
        if (lable.isChk()) {
          count++;
        }
      }
    }
    return count;
  }

  @OnClick({ R.id.back, R.id.ly_navigate_save })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        onBackPressedCompat();
        overridePendingTransition(R.anim.trans_in_left, R.anim.trans_out_right);
        break;
      case R.id.ly_navigate_save:
        // Both flags are reset on each save, so flags left from an earlier save cannot let
        // goToNext continue early.
        labelsAdded = false;
        labelsDeleted = false;
        HashSet checkedLabelIds = new HashSet();
        for (AILabel.LabelsDTO lable : labels) {
          if (lable.isChk()) {
            checkedLabelIds.add(lable.getLabelId());
          }
        }
        // C2-C1加标签
        HashSet add = new HashSet(checkedLabelIds);
        add.removeAll(initialLabelIds);
        // C1-C2删除标签
        HashSet del = new HashSet(initialLabelIds);
        del.removeAll(checkedLabelIds);
        // Nothing changed, so the screen skips the progress display and any request and moves on
        // at once.
        if (add.size() == 0 && del.size() == 0) {
          labelsAdded = true;
          labelsDeleted = true;
          goToNext();
          return;
        }
        showProgress();
        // A step with nothing to send is marked done at once, so goToNext waits only for the
        // requests actually sent. The order in which the flags are set does not matter.
        if (del.size() > 0) {// 删除
          DelLabels(del);
        } else {
          labelsDeleted = true;
        }
        if (add.size() > 0) {
          ADDLabels(add);
        } else {
          labelsAdded = true;
        }
        break;
    }
  }

  /**
   * Joins the ids into one comma-separated string. Each id gets a leading comma and replaceFirst
   * drops the first one, so {1, 3} gives ",1,3" and then "1,3". The order follows HashSet
   * iteration. The string and the camera's MAC address go into one delete request.
   */
  private void DelLabels(HashSet labelIds) {
    String labels = "";
    for (Object category : labelIds) {
      labels += "," + category;
    }
    labels = labels.replaceFirst(",", "");
    DelLabelsRequest request = new DelLabelsRequest(labels, currCam.getMacAddr());
    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
      @Override
      public void onResponseFailed(Response2 response, int code, String message) {
        // On failure the progress is hidden and a timeout hint shown. labelsDeleted stays false
        // and goToNext is not called, so the screen stays open and a new save starts over.
        hideProgress("");
        if (popwindow != null) {
          popwindow.showMessage(ly_include, R.string.TXT_KEY_TIMEOUT_HINT);
        }
      }

      @Override
      public void onResponseSucceed(Response2 commonReponse, Object data) {
        // Marks this step done; goToNext continues only if the add step is also done.
        labelsDeleted = true;
        goToNext();
      }
    }, request).build());

  }

  /**
   * Builds the id string the same way as DelLabels, but sends an AddLabelsRequest. Success sets
   * labelsAdded instead.
   */
  private void ADDLabels(HashSet labelIds) {
    String labels = "";
    for (Object category : labelIds) {
      labels += "," + category;
    }
    labels = labels.replaceFirst(",", "");
    AddLabelsRequest request = new AddLabelsRequest(labels, currCam.getMacAddr());
    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
      @Override
      public void onResponseFailed(Response2 response, int code, String message) {
        hideProgress("");
        if (popwindow != null) {
          popwindow.showMessage(ly_include, R.string.TXT_KEY_TIMEOUT_HINT);
        }
      }

      @Override
      public void onResponseSucceed(Response2 commonReponse, Object data) {
        labelsAdded = true;
        goToNext();
      }
    }, request).build());

  }

  /**
   * Runs after each successful step. It does nothing until both flags are true, then hides the
   * progress, opens IntelligentRecognitionActivity and finishes this screen so back does not
   * return here.
   */
  private void goToNext() {
    if (labelsAdded && labelsDeleted) {
      hideProgress("");
      Intent i = new Intent(SelectAITypeActivity.this, IntelligentRecognitionActivity.class);
      startActivity(i);
      finish();
    }

  }

  @Override
  public void destroy() {

  }

}
