/*
 * Turns a custom AI label response into a CustomAITag object graph: the tag holds RecognitionTask
 * entries, and each of those may hold a RecognitionAssessment. The class is abstract and adds only
 * the static parser parseTag, which callers invoke directly with the raw response. Its constructor
 * passes null and zero values to ApiCallSpec. Only keys that are present and non-null are copied,
 * so absent fields keep whatever the entity types start with.
 */
package app.request;

import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.RecognitionAssessment;
import com.zendevo.zendevo.entity.RecognitionTask;

import api.ApiCallSpec;
import app.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomAILabelOptimizeEntity extends ApiCallSpec {

    protected CustomAILabelOptimizeEntity() {
        super(null, 0, 0);
    }

    /**
     * Returns null when isSuccess rejects the response. Otherwise it always returns a tag, even
     * when "data" is missing; in that case the tag stays empty and no task list is set. A
     * JSONException is only printed, so the caller can get a partly filled tag: fields read before
     * the failure are kept, and if the failure happens inside the task loop, setRecognitionTasks
     * is never reached.
     */
    public static CustomAITag parseTag(JSONObject data) {
        if (isSuccess(data)) {
            LogUtil.logDebug("CustomAILabelOptimizeEntity", "CustomAILabelOptimizeEntity result=" + data);
            CustomAITag customAITag = new CustomAITag();

            try {
                if (!data.isNull("data")) {
                    JSONObject jData = data.getJSONObject("data");
                    if (!jData.isNull("id")) {
                        customAITag.setId(jData.getString("id"));
                    }
                    if (!jData.isNull("uniqueCode")) {
                        customAITag.setUniqueCode(jData.getString("uniqueCode"));
                    }
                    if (!jData.isNull("autoSubmitted")) {
                        customAITag.setAutoSubmitted(jData.getBoolean("autoSubmitted"));
                    }
                    // The list is built locally and handed over only after the loop, so a response
                    // with no "recognitionTasks" key still gets an empty list rather than none.
                    List<RecognitionTask> tasks = new ArrayList<>();
                    if (!jData.isNull("recognitionTasks")) {
                        JSONArray taskArray = jData.getJSONArray("recognitionTasks");
                        for (int i = 0; i < taskArray.length(); i++) {
                            // Null slots are skipped, so the list can be shorter than the array:
                            // [null, {"type":"x"}] gives one task.
                            if (!taskArray.isNull(i)) {
                                RecognitionTask recognitionTask = new RecognitionTask();
                                JSONObject jrt = taskArray.getJSONObject(i);
                                if (!jrt.isNull("type")) {
                                    recognitionTask.setType(jrt.getString("type"));
                                }
                                if (!jrt.isNull("target")) {
                                    recognitionTask.setTarget(jrt.getString("target"));
                                }
                                if (!jrt.isNull("fixedLabels")) {
                                    JSONArray fixedLabelArray = jrt.getJSONArray("fixedLabels");
                                    String[] fixedLabels = new String[fixedLabelArray.length()];
                                    for (int j = 0; j < fixedLabelArray.length(); j++) {
                                        fixedLabels[j] = fixedLabelArray.getString(j);
                                    }
                                    recognitionTask.setFixedLabels(fixedLabels);
                                } else {
                                    // A missing or null "fixedLabels" gives a zero-length array
                                    // rather than null, so the label array is always set on tasks
                                    // built here.
                                    recognitionTask.setFixedLabels(new String[0]);
                                }
                                // An assessment is attached only when present; without it the
                                // task's assessment is left unset, unlike the label arrays.
                                if (!jrt.isNull("recognitionAssessment")) {
                                    JSONObject jra = jrt.getJSONObject("recognitionAssessment");
                                    RecognitionAssessment recognitionAssessment = new RecognitionAssessment();
                                    if (!jra.isNull("status")) {
                                        recognitionAssessment.setStatus(jra.getString("status"));
                                    }
                                    if (!jra.isNull("reason")) {
                                        recognitionAssessment.setReason(jra.getString("reason"));
                                    }
                                    if (!jra.isNull("suggestedDescriptions")) {
                                        JSONArray suggestArray = jra.getJSONArray("suggestedDescriptions");
                                        String[] descriptions = new String[suggestArray.length()];
                                        for (int k = 0; k < suggestArray.length(); k++) {
                                            descriptions[k] = suggestArray.getString(k);
                                        }
                                        recognitionAssessment.setSuggestedDescriptions(descriptions);
                                    } else {
                                        // Same rule as fixedLabels: an absent list becomes a
                                        // zero-length array.
                                        recognitionAssessment.setSuggestedDescriptions(new String[0]);
                                    }
                                    if (!jra.isNull("imageSuggestion")) {
                                        recognitionAssessment.setImageSuggestion(jra.getString("imageSuggestion"));
                                    }
                                    recognitionTask.setRecognitionAssessment(recognitionAssessment);
                                }
                                tasks.add(recognitionTask);
                            }


                        }
                    }
                    customAITag.setRecognitionTasks(tasks);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return customAITag;
        }
        return null;
    }
}
