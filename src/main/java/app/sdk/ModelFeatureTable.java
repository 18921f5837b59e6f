/*
 * Derives a camera's feature flags from its model name alone by checking six fixed lists of model
 * strings. getProductInfo builds a new ProductAllInfo and, for each list, sets the matching field
 * to 1 if the name appears in it and to 0 if not. Matching is exact and case-sensitive, so a name
 * with different spacing or case gets all zeros.
 */
package app.sdk;

import com.ellara.sdk.ipc.ProductAllInfo;

/**
 * 摄像机型--ability ModelFeatureTable
 * <p>
 * 摄像机ability映射表
 */

public abstract class ModelFeatureTable {


    /**
     * Each array feeds one field of ProductAllInfo, except audioModels, which feeds two; spellings
     * such as "HD816P V2" and "HD816PV2" are separate entries, and a repeated entry such as
     * "FI9821E" here changes nothing because the search stops at the first match.
     */
    private static String[] sdCardModels = {"FI9821E", "FI9821EP", "HD816E", "EH8135", "EH8135 V2", "EH8135 V3", "EH8137", "EH8155", "EH8155 V2", "HD818P",
            "HD818P V2", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821W+V2", "FI9831W", "FI9831P", "FI9831P V2",
            "FC2401P", "FC2402P", "FC2402P V2", "FC2402PV2", "FI9821P", "FI9821P V2", "FI9826W", "HD8165", "HD816P", "HD816P V2", "HD816PV2", "HD816W",
            "HD818W", "FI9903", "FC2403P", "FC2405P", "FI9821E", "FI9821PV2", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC2406P",
            "FC2407P", "FC2503WZ", "FC6413EP", "FC5410EP", "FI9803EP", "HD950E", "EH9503", "FI9853EP", "EH9333", "HD933EP"};//1
    private static String[] rs485Models = {"FI9805E", "HD953E", "FC5511E"};
    private static String[] babyModels = {"FosBaby"};
    private static String[] wifiModels = {"EH8135", "EH8135 V2", "EH8135 V3", "EH8137", "EH8155", "EH8155 V2", "HD963W", "HD818P", "HD818P V2",
            "FI9821E", "FI9821EP", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821W+V2", "FI9805W", "FI9831W",
            "FI9831P", "FI9831P V2", "FC2401P", "FC2402P", "FC2402PV2", "FI9804W", "FI9803W", "FI9808W", "FI9808P", "FI9808W", "FI9818A",
            "FI9821P", "FI9821P V2", "FI9821PV2", "FI9826W", "FI9828W", "HD801P", "HD811W", "HD8165", "HD816W", "HD816E", "HD816P", "HD816PV2",
            "HD818W", "HD951W", "HD953W", "FI9818W V2", "FI9818W+V2", "FosBaby", "FC2402P V2", "FC2403P", "FC2405P", "FI9821PV2", "HD931W",
            "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC1403P", "FC2406P", "FC2407P", "FC2503WZ", "FC5411W", "FC5511W",
            "FC6411P", "FC8513WZ", "FC5410P", "FC7410P", "FI9803P", "HD950W", "EH9502", "FC5410P", "FI9851P", "EH9312", "HD931W", "FC6411P",
            "FI9828W", "FI9828P", "FI9828P V2", "HD963W", "FC8513PZ", "EH9632", "HD963W V2", "FC8513PZ V2", "FI9804W", "FI9805W"};//1
    private static String[] ptModels = {"FI9821E", "FI9821EP", "HD816E", "EH8135", "EH8135 V2", "EH8135 V3", "EH8137", "EH8155", "EH8155 V2", "HD818P",
            "HD818P V2", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821W+V2", "FI9821P", "FI9821P V2",
            "FI9831W", "FI9831P", "FI9831P V2", "HD8165", "FC2401P", "FC2402P", "FC2402P V2", "FI9818A", "FI9826W", "FI9828W", "HD811W", "HD816P",
            "HD816PV2", "HD816P V2", "HD816W", "HD818W", "FI9818W V2", "FI9818W+V2", "FI9828W", "HD963W", "FC2403P", "FC2405P", "FI9821E",
            "FI9821PV2", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC2406P", "FC2407P", "FC2503WZ", "FC8513WZ", "FI9828W", "FI9828P",
            "FI9828P V2", "HD963W", "FC8513PZ", "EH9632", "HD963W V2", "FC8513PZ V2"};//1
    private static String[] zoomModels = {"FI9828W", "FI9826W", "FI9826P", "FI9826P V2", "HD818W", "HD818P", "HD818P V2", "HD963W", "EH8155",
            "EH8155 V2", "PX-3744", "FC8513PZ", "FC2503WZ", "FC8513WZ", "FI9828W", "FI9828P", "FI9828P V2", "HD963W", "FC8513PZ", "EH9632", "HD963W V2", "FC8513PZ V2"};//0/1
    /**
     * A match here sets both audioFlag and talkFlag, so the two always carry the same value.
     */
    private static String[] audioModels = {"FI9821E", "FI9821EP", "HD816E", "EH8135", "EH8135 V2", "EH8135 V3", "EH8155", "EH8155 V2", "HD818W",
            "HD818P", "HD818P V2", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821P", "FI9821P V2", "FI9831W",
            "FI9831P", "EH8137", "FI9831P V2", "HD8165", "FC2401P", "FC2402P", "FC2402P V2", "FI9821P", "FI9826W", "HD816P", "HD816P V2", "HD816W",
            "HD818W", "FC2403P", "FC2405P", "FI9821PV2", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC2406P", "FC2407P", "FC2503WZ",
            "FC5411W", "FC5511W", "FC5511E", "FC8513WZ", "FC7410P", "FI9805E", "HD953E", "FI9800P", "EH9205", "HD920P"};//0/1

    /**
     * Worked example: "FC5511E" appears only in rs485Models and audioModels, giving rs485Flag,
     * audioFlag and talkFlag 1 and sdFlag, wifiType, ptFlag and zoomFlag 0; "FosBaby" gets sdFlag,
     * wifiType, ptFlag, audioFlag and talkFlag 1 but zoomFlag 0.
     */
    public static ProductAllInfo getProductInfo(String modelName) {
        ProductAllInfo ability = new ProductAllInfo();
        ability.modelName = modelName;
        if (containsModel(sdCardModels, modelName)) {
            ability.sdFlag = 1;
        } else {
            ability.sdFlag = 0;
        }
        if (containsModel(rs485Models, modelName)) {
            ability.rs485Flag = 1;
        } else {
            ability.rs485Flag = 0;
        }
        if (containsModel(wifiModels, modelName)) {
            ability.wifiType = 1;
        } else {
            ability.wifiType = 0;
        }
        if (containsModel(ptModels, modelName)) {
            ability.ptFlag = 1;
        } else {
            ability.ptFlag = 0;
        }
        if (containsModel(zoomModels, modelName)) {
            ability.zoomFlag = 1;
        } else {
            ability.zoomFlag = 0;
        }
        if (containsModel(audioModels, modelName)) {
            ability.audioFlag = 1;
            ability.talkFlag = 1;
        } else {
            ability.audioFlag = 0;
            ability.talkFlag = 0;
        }
        return ability;
    }

    /**
     * 判断是够存在指定型号
     *
     * @param array     匹配数组
     * @param modelName 指定型号
     * @return 在数组中型号存在
     */
    private static boolean containsModel(String[] array, String modelName) {
        // Calls equals on each array entry with modelName as the argument, so a null modelName
        // matches nothing and yields every flag 0 instead of throwing.
        for (String model : array) {
            if (model.equals(modelName)) return true;
        }
        return false;
    }
}
