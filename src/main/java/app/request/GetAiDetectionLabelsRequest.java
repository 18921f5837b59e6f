/*
 * Loads the AI detection label categories from a fixed url. It replaces the label groups held by
 * the shared AiLabelManager with one AILabel per category, each carrying its list of labels. The
 * result is 0 after a full parse.
 */
package app.request;

import com.zendevo.zendevo.entity.AILabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.util.AiLabelManager;

/**
 * 获取AI检测标签分类
 */
public class GetAiDetectionLabelsRequest extends Response2 {
    private String entityName = "GetAIDetectionLabelsAndCategoriesEntity";
    private String url;

    public GetAiDetectionLabelsRequest() {
        super("GetAIDetectionLabelsAndCategoriesEntity", 0, 0);
        url = ApiUrls.aiDetectionLabelsUrl();
    }

    @Override
    public Map getParams() {
        return  null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        if (isSuccess(data)) {
            try {
                JSONArray jsonArray = data.getJSONArray("data");
                // The shared list is cleared before parsing, so groups are replaced rather than
                // appended. If parsing fails partway, the list keeps only the groups added so far.
                AiLabelManager.getInstance().getLabelGroups().clear();
                for (int i = 0 ;i < jsonArray.length(); i++){
                    JSONObject item = jsonArray.getJSONObject(i);
                    AILabel aiLabel = new AILabel();
                    // Absent or null fields are skipped and left at the AILabel defaults. For
                    // example, {"categoryName":"Pets"} yields a group with only its name set.
                    if(!item.isNull("categoryId")) {
                        aiLabel.setCategoryId(item.getInt("categoryId"));
                    }
                    if(!item.isNull("categoryName")) {
                        aiLabel.setCategoryName(item.getString("categoryName"));
                    }
                    // When labels is absent or null, setLabels is never called for that group.
                    // When labels is an empty array, the group gets an empty list.
                    if(!item.isNull("labels")) {
                        JSONArray labels =  item.getJSONArray("labels");
                        List<AILabel.LabelsDTO> labelsBeanList = new ArrayList<>();
                        for (int j = 0; j < labels.length(); j++){
                            AILabel.LabelsDTO labelsDTO = new AILabel.LabelsDTO();
                            JSONObject labelsObj = labels.getJSONObject(j);
                            if(!labelsObj.isNull("labelId")) {
                                labelsDTO.setLabelId(labelsObj.getInt("labelId"));
                            }
                            if(!labelsObj.isNull("labelName")) {
                                labelsDTO.setLabelName(labelsObj.getString("labelName"));
                            }
                            // Each label object is added even if both labelId and labelName are
                            // missing.
                            labelsBeanList.add(labelsDTO);
                        }
                        aiLabel.setLabels(labelsBeanList);
                    }
                    AiLabelManager.getInstance().getLabelGroups().add(aiLabel);
                }

            }catch (JSONException e){
                throw new RuntimeException(e);
            }
            // An empty data array still gives 0, with the shared list left empty.
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "function_switch/getAIDetectionLabelsAndCategories";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
