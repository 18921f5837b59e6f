/*
 * Rejects optimization of a custom label, identified by a unique code and sent with a reason, and
 * turns the server's reply into a CustomAITag. parseResponse checks success and hands the reply to
 * parseTag. parseTag reads the tag's id, unique code, auto-submit flag and its list of recognition
 * tasks with their optional assessments. Absent or null keys leave a setter uncalled or fill in an
 * empty array. A failed reply yields null, while a parse error midway still returns the partly
 * filled tag.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.RecognitionAssessment;
import com.zendevo.zendevo.entity.RecognitionTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝优化自定义标签
 */
public class RejectCustomLabelOptimizationRequest extends Response2 {
    private HttpQueryBuilder spec;
    private String logTag = "RejectCustomLabelOptimizationEntity";

    public RejectCustomLabelOptimizationRequest(String uniqueCode, String reason) {
        super("reject_custom_label_optimization", 0, 0);
        spec = ApiUrls.rejectCustomLabelOptimization(uniqueCode, reason);
    }

    /**
     * Called only from parseResponse after isSuccess has passed, so the else branch returning null
     * is not reached from there.
     */
    private CustomAITag parseTag(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            LogUtil.logDebug(logTag, "CustomAILabelOptimizeEntity result=" + resultJson);
            CustomAITag tag = new CustomAITag();
            try {
                // A null or absent data field gives an empty tag whose recognition task list is
                // never set.
                if (resultJson.isNull("data")) {
                    return tag;
                }
                JSONObject dataObj = resultJson.getJSONObject("data");
                if (!dataObj.isNull("id")) {
                    tag.setId(dataObj.getString("id"));
                }
                if (!dataObj.isNull("uniqueCode")) {
                    tag.setUniqueCode(dataObj.getString("uniqueCode"));
                }
                if (!dataObj.isNull("autoSubmitted")) {
                    tag.setAutoSubmitted(dataObj.getBoolean("autoSubmitted"));
                }

                // The list is built in full before it is stored. A JSONException inside the loop
                // therefore leaves the tag with no task list, while the scalar fields read above
                // stay set.
                List<RecognitionTask> recognitionTaskList = new ArrayList<>();
                if (!dataObj.isNull("recognitionTasks")) {
                    JSONArray tasksArray = dataObj.getJSONArray("recognitionTasks");
                    for (int index = 0; index < tasksArray.length(); index++) {
                        // Null array slots are skipped; an entry that is not an object throws and
                        // stops all further parsing.
                        if (tasksArray.isNull(index)) {
                            continue;
                        }
                        RecognitionTask task = new RecognitionTask();
                        // For example, [null, {"type":"motion"}] yields one task with type
                        // "motion", an empty fixedLabels array and no assessment.
                        JSONObject taskObj = tasksArray.getJSONObject(index);
                        if (!taskObj.isNull("type")) {
                            task.setType(taskObj.getString("type"));
                        }
                        if (!taskObj.isNull("target")) {
                            task.setTarget(taskObj.getString("target"));
                        }
                        if (!taskObj.isNull("fixedLabels")) {
                            JSONArray fixedLabels = taskObj.getJSONArray("fixedLabels");
                            String[] arrays = new String[fixedLabels.length()];
                            for (int num = 0; num < fixedLabels.length(); num++) {
                                arrays[num] = fixedLabels.getString(num);
                            }
                            task.setFixedLabels(arrays);
                        } else {
                            // Missing labels are passed on as a zero-length array rather than left
                            // unset, so readers can iterate without a null check.
                            task.setFixedLabels(new String[0]);
                        }
                        // The assessment is attached only when present; otherwise the task keeps
                        // whatever assessment RecognitionTask holds by default.
                        if (!taskObj.isNull("recognitionAssessment")) {
                            JSONObject assessmentObj = taskObj.getJSONObject("recognitionAssessment");
                            RecognitionAssessment assessment = new RecognitionAssessment();
                            if (!assessmentObj.isNull("status")) {
                                assessment.setStatus(assessmentObj.getString("status"));
                            }
                            if (!assessmentObj.isNull("reason")) {
                                assessment.setReason(assessmentObj.getString("reason"));
                            }
                            if (!assessmentObj.isNull("suggestedDescriptions")) {
                                JSONArray suggestedDescriptions = assessmentObj.getJSONArray("suggestedDescriptions");
                                String[] arrays = new String[suggestedDescriptions.length()];
                                for (int num = 0; num < arrays.length; num ++) {
                                    arrays[num] = suggestedDescriptions.getString(num);
                                }
                                assessment.setSuggestedDescriptions(arrays);
                            } else {
                                // Same rule as for fixedLabels: absent suggestions become an empty
                                // array.
                                assessment.setSuggestedDescriptions(new String[0]);
                            }
                            if (!assessmentObj.isNull("imageSuggestion")) {
                                assessment.setImageSuggestion(assessmentObj.getString("imageSuggestion"));
                            }
                            task.setRecognitionAssessment(assessment);
                        }
                        recognitionTaskList.add(task);
                    }
                }
                tag.setRecognitionTasks(recognitionTaskList);
            } catch (JSONException e) {
                // The exception is only printed; execution continues and returns the partial tag
                // rather than null.
                e.printStackTrace();
            }
            return tag;
        } else {
            return null;
        }
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            // Returns null only for a failed reply; a successful one always yields a CustomAITag,
            // possibly an empty one.
            return  parseTag(resultJson);
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "reject_custom_label_optimization";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
