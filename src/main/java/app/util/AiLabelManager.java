package app.util;

import api.RequestCallback;
import api.VolleyUtil;

import app.request.GetAiDetectionLabelsRequest;

import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.SmartSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI detection label groups of the cloud, loaded once by GetAiDetectionLabelsRequest (which
 * fills getLabelGroups), and the labels a camera has switched on.
 */
public class AiLabelManager {
    private static final AiLabelManager INSTANCE = new AiLabelManager();

    private final List<AILabel> labelGroups = new ArrayList<>();
    /** The labels marked by the last selectLabels. */
    public final List<AILabel.LabelsDTO> selectedLabels = new ArrayList<>();

    public static AiLabelManager getInstance() {
        return INSTANCE;
    }

    public List<AILabel> getLabelGroups() {
        return labelGroups;
    }

    /** The label with this id in any group; null if none has it. */
    public AILabel.LabelsDTO findLabelById(int labelId) {
        for (AILabel group : labelGroups) {
            if (group.getLabels() == null) {
                continue;
            }
            for (AILabel.LabelsDTO label : group.getLabels()) {
                if (label.getLabelId() == labelId) {
                    return label;
                }
            }
        }
        return null;
    }

    /** Asks the cloud for the label groups; the request's reply fills the list. */
    public void requestLabels() {
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
        }, new GetAiDetectionLabelsRequest()).build());
    }

    public void reload() {
        labelGroups.clear();
        requestLabels();
    }

    /** Marks each label whose switch is on in switches, and keeps the marked ones in selectedLabels. */
    public void selectLabels(List<SmartSwitch> switches) {
        selectedLabels.clear();
        for (AILabel group : labelGroups) {
            if (group.getLabels() == null) {
                continue;
            }
            for (AILabel.LabelsDTO label : group.getLabels()) {
                boolean on = false;
                if (switches != null) {
                    for (SmartSwitch s : switches) {
                        if (s != null && s.getLabelId() == label.getLabelId() && s.getSwitch_value() == 1) {
                            on = true;
                            break;
                        }
                    }
                }
                label.setChk(on);
                if (on) {
                    selectedLabels.add(label);
                }
            }
        }
    }
}
