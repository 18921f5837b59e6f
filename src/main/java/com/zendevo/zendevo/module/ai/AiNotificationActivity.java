/*
 * Manages the notification prompt words of the current camera: it loads the word list and an
 * on/off switch from the server by the camera's MAC address, shows the words as check boxes in a
 * flow layout, and lets the user add one word or delete the checked ones. create reads the camera,
 * binds the views and then starts both requests, so every request depends on currCam being set
 * first. Browse mode and edit mode share one screen; EditUiShow swaps the visible controls and
 * isEdit records which mode is active. list holds the displayed words and promptWordList the
 * server entries, and delete maps one to the other by text.
 */
package com.zendevo.zendevo.module.ai;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import app.request.AddPromptWordRequest;
import app.request.AddPromptWordRequest2;
import app.request.GetPromptWordSwitchEntity;
import app.request.PromptWordsEntity;
import app.request.SetPromptWordSwitchEntity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PromptWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AiNotificationActivity extends BaseActivity {

    @BindView(R.id.fl_notofication)
    AIFlowLayout fl_notofication;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;
    @BindView(R.id.ly_notification_prompt_words)
    View ly_notification_prompt_words;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.add_notification_prompt_words)
    Button add_notification_prompt_words;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;
    @BindView(R.id.ly_delete)
    View ly_delete;
    @BindView(R.id.tb_notification_prompt_words)
    ToggleButton tb_notification_prompt_words;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rl_select)
    View rl_select;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.tv_select_title)
    TextView tv_select_title;
    @BindView(R.id.img_select)
    ImageView img_select;

    /**
     * Word texts as displayed, in reverse of the server's order; its size drives whether edit and
     * the switch are enabled, the 100-word limit and the select-all check.
     */
    ArrayList<String> list = new ArrayList<>();

    private Camera currCam;
    /**
     * True while edit mode is shown; onKeyDown reads it so back leaves edit mode first.
     */
    boolean isEdit;


    private void initControl() {
        navigate_title.setText(R.string.str_notification_prompt_words);
        LinearLayout.LayoutParams paads = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 20dp left and 30dp right margins around the title, converted to pixels for this display.
        paads.leftMargin = (int) ConvertUtils.dpToPixels(20, this);
        paads.rightMargin = (int) ConvertUtils.dpToPixels(30, this);
        navigate_title.setLayoutParams(paads);
        tv_navigate_save.setText(R.string.str_edit);
        // Each tick or untick in the flow layout recounts the checked words for the selection
        // header.
        fl_notofication.setOnCheckChangeListener(new AIFlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View bt, int p) {
                selectedAiCount();
            }
        });

        // The edit entry is shown here but stays disabled until navigateSaveUi sees at least one
        // word.
        ly_navigate_save.setVisibility(View.VISIBLE);
    }

    private void navigateSaveUi() {
        // Theme style 0 picks the light palette and any other value the dark one; orange means
        // words exist and edit is usable, grey means the list is empty.
        tv_navigate_save.setTextColor(list.size() > 0 ? (getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.orange_light : R.color.orange_dark)) : (getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.text_grays : R.color.text_grays_dark)));
        ly_navigate_save.setEnabled(list.size() > 0);
        tb_notification_prompt_words.setEnabled(list.size() > 0);
        // With no words the switch is disabled and drawn at alpha 0.1.
        tb_notification_prompt_words.setAlpha(list.size() > 0 ? 1.0f : 0.1f);
    }

    /**
     * Sends the switch state for the current camera, 1 for on and 0 for off; success needs no UI
     * change because the toggle already shows the new state.
     */
    private void SetPromptWordSwitch(int type) {
        SetPromptWordSwitchEntity entity = new SetPromptWordSwitchEntity(type, currCam.getMacAddr());
        RequestCallback callback1 = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                // Revert the toggle when the server rejects the change
                if (tb_notification_prompt_words != null) {
                    tb_notification_prompt_words.setChecked(!tb_notification_prompt_words.isChecked());
                }
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback1, entity).build());
    }

    /**
     * Reads the switch state; the server returns an int where 1 means on and any other value off.
     * A failed read leaves the toggle as it was.
     */
    private void getPromptWordSwitch() {
        GetPromptWordSwitchEntity entity = new GetPromptWordSwitchEntity(currCam.getMacAddr());
        RequestCallback callback1 = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                // unbind sets the views to null, so a reply arriving after that finds a null
                // toggle and is ignored.
                if (tb_notification_prompt_words != null) {
                    int status = (int) data;
                    tb_notification_prompt_words.setChecked(status == 1);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {

            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback1, entity).build());
    }

    /**
     * Server entries with their ids from the last successful load; delPromptWord looks up ids here
     * by word text.
     */
    private List<PromptWord> promptWordList;

    /**
     * Loads all words for the camera and rebuilds the flow layout; it is also the refresh after a
     * successful add. Progress is hidden in both callbacks.
     */
    private void getPromptWord() {
        showProgress();
        PromptWordsEntity promptWordsEntity = new PromptWordsEntity(currCam.getMacAddr());
        RequestCallback callback1 = new RequestCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                promptWordList = (List<PromptWord>) data;
                // Clearing first makes each load a full replacement, so the refresh after an add
                // does not duplicate words.
                list.clear();
                for (PromptWord model : promptWordList) {
                    list.add(model.word);
                }
                navigateSaveUi();
                // For server order A, B, C the layout shows C, B, A; navigateSaveUi above only
                // reads the size, so the order does not matter to it.
                Collections.reverse(list);
                fl_notofication.addCheckBoxes(list, false);

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                hideProgress("");
                // On failure the previous words stay and only the edit and switch states are
                // refreshed.
                navigateSaveUi();

            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback1, promptWordsEntity).build());
    }

    /**
     * Adds one word; on success the list is reloaded from the server instead of changed locally,
     * so the new word's id is known for later deletes. The progress shown here is hidden by the
     * reload's callback, or here on failure.
     */
    private void AddPromptWordEntity(String word, String macAddress) {
        showProgress();
        AddPromptWordRequest2 add = new AddPromptWordRequest2(word, macAddress);
        RequestCallback callback1 = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                getPromptWord();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                hideProgress("");
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback1, add).build());
    }

    /**
     * Deletes checked words by sending their server ids; a word with no entry in promptWordList is
     * skipped, and only the first entry with matching text is used.
     */
    private void delPromptWord(List<String> selectedWords, String macAddress) {
        // Collect the ids of the selected words as a comma-separated list
        String ids = "";
        for (String word : selectedWords) {
            for (PromptWord model : promptWordList) {
                if (word.equals(model.word)) {
                    // For checked words with ids 3 and 7, ids becomes "3,7," with a trailing
                    // comma.
                    ids += model.id + ",";
                    break;
                }
            }
        }
        // When no checked word maps to an id, nothing is sent and the screen just returns to
        // browse mode.
        if (TextUtils.isEmpty(ids)) {
            EditUiShow(false);
            return;
        }
        showProgress();
        final AddPromptWordRequest add = new AddPromptWordRequest(ids, macAddress);
        RequestCallback callback1 = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // On success the words are removed from the displayed list locally, without a
                // reload, and browse mode rebuilds the check boxes from it.
                for (String word : selectedWords) {
                    list.remove(word);
                }
                navigateSaveUi();
                EditUiShow(false);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                // On failure the list is left as it was and browse mode is restored, so the user
                // must select again.
                ToastHelper.showToast(R.string.cgi_fail);
                hideProgress("");
                EditUiShow(false);
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback1, add).build());
    }

    @Override
    public void create() {
        // The camera comes from the application cache under a fixed key; the requests below read
        // its MAC address, so it is loaded before them.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.ai_notification);
        ButterKnife.bind(this);
        initControl();
        // The switch and the word list are requested separately; their replies may arrive in
        // either order.
        getPromptWordSwitch();
        getPromptWord();
    }

    @Override
    public void destroy() {

    }

    @OnClick({R.id.ly_navigate_save, R.id.ly_delete, R.id.btn_navigate_back, R.id.add_notification_prompt_words, R.id.tb_notification_prompt_words, R.id.img_cancel, R.id.img_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_navigate_save:
            case R.id.img_cancel:
                // The edit entry and the cancel icon share one action that flips between browse
                // and edit mode.
                EditUiShow(!isEdit);
                break;
            case R.id.ly_delete:
                showdeleteDialog();
                break;
            case R.id.tb_notification_prompt_words:

                // By the time this click runs the toggle has already changed, so isChecked is the
                // requested new state.
                SetPromptWordSwitch(tb_notification_prompt_words.isChecked() ? 1 : 0);
                break;
            case R.id.add_notification_prompt_words:
                // Once 100 words are shown the add dialog is not opened.
                if (list.size() >= 100) {
                    ToastHelper.showToast(R.string.str_detection_word_count);
                    return;
                }
                showAddDialog();
                break;
            case R.id.btn_navigate_back:
                onBackPressedCompat();
                overridePendingTransition(R.anim.hold, R.anim.slide_down);
                break;
            case R.id.img_select:
                // The select-all icon's own selected state sets the direction: unselected checks
                // every box, selected unchecks them; the recount then updates the header and the
                // icon.
                if (!img_select.isSelected()) {
                    fl_notofication.setAllChecked(true);
                } else {
                    fl_notofication.setAllChecked(false);
                }
                selectedAiCount();
                break;
        }

    }

    /**
     * false shows browse mode and true edit mode by swapping the title bar, switch row, tip, add
     * button and delete bar and rebuilding the check boxes from list in the matching mode. The
     * scroll view is re-anchored below the tip and above the add button in browse mode or above
     * the delete bar in edit mode, with 15dp margins on each side.
     */
    private void EditUiShow(boolean willEdit) {
        if (!willEdit) {
            navigate_title.setVisibility(View.VISIBLE);
            btn_navigate_left.setVisibility(View.VISIBLE);

            rl_select.setVisibility(View.GONE);
            ly_navigate_save.setVisibility(View.VISIBLE);

            ly_notification_prompt_words.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            add_notification_prompt_words.setVisibility(View.VISIBLE);
            fl_notofication.addCheckBoxes(list, false);
            ly_delete.setVisibility(View.GONE);
            RelativeLayout.LayoutParams scrollViewLayout2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            scrollViewLayout2.addRule(RelativeLayout.ABOVE, R.id.add_notification_prompt_words);
            scrollViewLayout2.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            scrollViewLayout2.setMargins(CommonUtils.dpToPx(this, 15.0F), CommonUtils.dpToPx(this, 15.0F), CommonUtils.dpToPx(this, 15.0F), CommonUtils.dpToPx(this, 15.0F));
            scrollview.setLayoutParams(scrollViewLayout2);
        } else {
            navigate_title.setVisibility(View.GONE);
            btn_navigate_left.setVisibility(View.GONE);

            rl_select.setVisibility(View.VISIBLE);
            ly_navigate_save.setVisibility(View.GONE);
            // Entering edit mode starts with the select-all icon off and the plain title in the
            // header.
            img_select.setSelected(false);
            tv_select_title.setText(getResources().getString(R.string.str_notification_prompt_words));
            ly_notification_prompt_words.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            add_notification_prompt_words.setVisibility(View.GONE);
            fl_notofication.addCheckBoxes(list, true);
            ly_delete.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams scrollViewLayout2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            scrollViewLayout2.addRule(RelativeLayout.ABOVE, R.id.ly_delete);
            scrollViewLayout2.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            scrollViewLayout2.setMargins(CommonUtils.dpToPx(this, 15.0F), CommonUtils.dpToPx(this, 15.0F), CommonUtils.dpToPx(this, 15.0F), CommonUtils.dpToPx(this, 15.0F));
            scrollview.setLayoutParams(scrollViewLayout2);
        }
        // Set last, so isEdit matches the mode now on screen.
        isEdit = willEdit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode back returns to browse mode and consumes the key instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEdit) {
            EditUiShow(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts the checked boxes; with 2 checked the header shows the select-num string with "2",
     * with none the plain title. The select-all icon is selected only when the count equals the
     * number of words, which also holds when both are zero.
     */
    private void selectedAiCount() {
        int tempSelectAi = 0;
        for (Object key : fl_notofication.checkBoxes.keySet()) {
            CheckBox box = (CheckBox) fl_notofication.checkBoxes.get(key);
            if (box.isChecked()) {
                tempSelectAi++;
            }

        }
        if (tempSelectAi > 0) {
            tv_select_title.setText(getString(R.string.str_select_num, tempSelectAi + ""));
        } else {
            tv_select_title.setText(getString(R.string.str_notification_prompt_words));
        }
        if (tempSelectAi == list.size()) {
            img_select.setSelected(true);
        } else {
            img_select.setSelected(false);
        }
    }


    /**
     * Confirmation for deleting the checked words; back and outside touches do not close it, only
     * its two buttons do.
     */
    private void showdeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setContentView(R.layout.custom_dialog_normal_2);
        dialog.show();
        dialog.setCancelable(false);
        TextView btn_no = dialog.findViewById(R.id.cancel);
        TextView btn_yes = dialog.findViewById(R.id.done);
        TextView title = dialog.findViewById(R.id.title);
        btn_yes.setText(R.string.str_btn_ok);
        btn_no.setText(R.string.cancel);
        title.setText(R.string.str_notification_prompt_words_del_tips);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selectedWords = new ArrayList<>();
                for (Object key : fl_notofication.checkBoxes.keySet()) {
                    CheckBox box = (CheckBox) fl_notofication.checkBoxes.get(key);
                    if (box.isChecked()) {
                        // Words are taken from the check box labels, so they must match the texts
                        // in promptWordList for delPromptWord to find their ids.
                        selectedWords.add(box.getText().toString());
                    }
                }
                dialog.dismiss();
                delPromptWord(selectedWords, currCam.getMacAddr());
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling also leaves edit mode, dropping the current selection.
                EditUiShow(false);
            }
        });
    }

    /**
     * Dialog for one new word, reusing the same two-button layout with its title row and tip
     * shown.
     */
    private void showAddDialog() {
        final Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setContentView(R.layout.custom_dialog_normal_2);
        dialog.show();
        dialog.setCancelable(false);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView done = dialog.findViewById(R.id.done);
        TextView title = dialog.findViewById(R.id.title);
        final TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        tv_tips.setText(R.string.str_add_detect_word_tips);
        final CommonEditText editText = dialog.findViewById(R.id.edittext);
        editText.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears an earlier error, restoring the normal field and the default
                // tip.
                editText.resetErrorState();
                tv_tips.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.text_grays : R.color.text_grays_dark));
                tv_tips.setText(R.string.str_add_detect_word_tips);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        title.setText(R.string.str_add_notification_prompt_words);
        cancel.setText(R.string.cancel);
        done.setText(R.string.str_btn_ok);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = editText.getText();
                // An empty entry does nothing and keeps the dialog open.
                if (!TextUtils.isEmpty(content)) {
                    // A word may have at most 50 characters and no emoji
                    if (content.length() > 50 || CommonUtils.containsEmoji(content)) {
                        editText.showErrorState();
                        tv_tips.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.red : R.color.red_more));
                        tv_tips.setText(R.string.str_add_detect_word_tips_tip2);
                    } else {
                        // Duplicates are found by exact text against the shown words, so "Cat"
                        // passes when only "cat" exists; a duplicate keeps the dialog open with an
                        // error.
                        boolean isExist = list.contains(content);
                        if (isExist) {
                            editText.showErrorState();
                            tv_tips.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.red : R.color.red_more));
                            tv_tips.setText(R.string.str_add_detect_word_tips_tip);
                            return;
                        }
                        // Only a valid new word closes the dialog and is sent.
                        dialog.dismiss();
                        AddPromptWordEntity(content, currCam.getMacAddr());
                    }

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }
}
