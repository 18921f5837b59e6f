/*
 * Loads the user's IoT automation rules and turns each entry of the reply's data array into an
 * IOTRule with its actions and trigger conditions. For each rule, the scalar fields are first read
 * into locals with defaults. The iotSmartCtrlExe array then fills the rule's execute list,
 * iotSmartCtrlCondition fills its condition list, and the scalars are set on the rule last. An
 * action or condition is built only when EIOTEventMode.getIOTEventMode returns a mode for its
 * funcKey and inputValue pair. On a successful reply the list is returned even if parsing stopped
 * partway.
 */
package app.request;

import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.entity.IOTRuleCondition;
import com.zendevo.zendevo.entity.IOTRuleExecute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class IotRuleQueryEntity extends Response2 {
   private String logTag = "QueryUserIOTDeviceDetailEntity";
   /**
    * The URL takes no input and is fixed when the field initialises.
    */
   private String requestParams = ApiUrls.getUserIotDeviceDetailUrl();

   public IotRuleQueryEntity() {
      super("QueryUserIOTRule", 0, 0);
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      if(Response2.isSuccess(responseJson)) {
         ArrayList iotRuleList = new ArrayList();

         try {
            // A missing or non-array data throws into the catch below, which leaves the list empty
            // but still returns it.
            JSONArray dataArray = responseJson.getJSONArray("data");

            for(int i = 0; i < dataArray.length(); ++i) {
               IOTRule iotRule = new IOTRule();
               JSONObject listJson = dataArray.getJSONObject(i);
               // Defaults used when a rule omits a field: 0 for type and status, and empty strings
               // for name, id, stime and etime.
               int ruleTemp = 0;
               int statusTemp = 0;
               String nameTemp = "";
               String idTemp = "";
               String stimeTemp = "";
               String etimeTemp = "";
               if(!listJson.isNull("ruleType")) {
                  ruleTemp = listJson.getInt("ruleType");
               }

               if(!listJson.isNull("status")) {
                  statusTemp = listJson.getInt("status");
               }

               if(!listJson.isNull("name")) {
                  nameTemp = listJson.getString("name");
               }

               if(!listJson.isNull("id")) {
                  idTemp = listJson.getString("id");
               }

               if(!listJson.isNull("stime")) {
                  stimeTemp = listJson.getString("stime");
               }

               if(!listJson.isNull("etime")) {
                  etimeTemp = listJson.getString("etime");
               }

               if(!listJson.isNull("iotSmartCtrlExe")) {
                  JSONArray actionArray = listJson.getJSONArray("iotSmartCtrlExe");
                  // Actions are appended straight into the list the IOTRule hands out, so
                  // getIotRuleExecutes must return its live list for them to be kept.
                  List actionList = iotRule.getIotRuleExecutes();

                  for(int j = 0; j < actionArray.length(); ++j) {
                     JSONObject actionJson = actionArray.getJSONObject(j);
                     String ivid = "";
                     String deviceName = "";
                     String productType = "";
                     if(!actionJson.isNull("ivid")) {
                        ivid = actionJson.getString("ivid");
                     }

                     if(!actionJson.isNull("deviceName")) {
                        deviceName = actionJson.getString("deviceName");
                     }

                     if(!actionJson.isNull("productType")) {
                        productType = actionJson.getString("productType");
                     }

                     // An action without exeJson is dropped.
                     if(!actionJson.isNull("exeJson")) {
                        // exeJson arrives as a string holding JSON, so it is parsed a second time.
                        // Malformed text throws and ends the whole parse at the catch.
                        JSONObject subObject = new JSONObject(actionJson.getString("exeJson"));
                        String funcKey = "";
                        int inputValue = 0;
                        String presetName = "";
                        if(!subObject.isNull("funcKey")) {
                           funcKey = subObject.getString("funcKey");
                        }

                        if(!subObject.isNull("inputValue")) {
                           inputValue = subObject.getInt("inputValue");
                        }

                        if(!subObject.isNull("preset_name")) {
                           presetName = subObject.getString("preset_name");
                        }

                        // When the lookup returns null the action is skipped silently, so
                        // unrecognised modes never reach the rule.
                        EIOTEventMode tempExecute = EIOTEventMode.getIOTEventMode(funcKey, inputValue);
                        if(tempExecute != null) {
                           actionList.add(new IOTRuleExecute(ivid, tempExecute, deviceName, presetName, productType));
                        }
                     }
                  }
               }

               // Conditions are read the same way, except that funcKey and inputValue sit directly
               // on each entry rather than inside a nested JSON string. Each condition also
               // carries relationId and logicId, which default to 0.
               if(!listJson.isNull("iotSmartCtrlCondition")) {
                  JSONArray conditionArray = listJson.getJSONArray("iotSmartCtrlCondition");
                  List conditionList = iotRule.getIotRuleConditions();

                  for(int j = 0; j < conditionArray.length(); ++j) {
                     JSONObject conditionJson = conditionArray.getJSONObject(j);
                     String ivid = "";
                     String productType = "";
                     String funcKey = "";
                     int inputValue = 0;
                     int relationId = 0;
                     int logicId = 0;
                     String deviceName = "";
                     if(!conditionJson.isNull("ivid")) {
                        ivid = conditionJson.getString("ivid");
                     }

                     if(!conditionJson.isNull("productType")) {
                        productType = conditionJson.getString("productType");
                     }

                     if(!conditionJson.isNull("funcKey")) {
                        funcKey = conditionJson.getString("funcKey");
                     }

                     if(!conditionJson.isNull("inputValue")) {
                        inputValue = conditionJson.getInt("inputValue");
                     }

                     if(!conditionJson.isNull("relationId")) {
                        relationId = conditionJson.getInt("relationId");
                     }

                     if(!conditionJson.isNull("logicId")) {
                        logicId = conditionJson.getInt("logicId");
                     }

                     if(!conditionJson.isNull("deviceName")) {
                        deviceName = conditionJson.getString("deviceName");
                     }

                     // Conditions whose mode lookup returns null are left out, just like actions.
                     EIOTEventMode tempCondition = EIOTEventMode.getIOTEventMode(funcKey, inputValue);
                     if(tempCondition != null) {
                        conditionList.add(new IOTRuleCondition(ivid, tempCondition, relationId, logicId, deviceName, productType));
                     }
                  }
               }

               iotRule.setRuleType(ruleTemp);
               iotRule.setStatus(statusTemp);
               iotRule.setRuleName(nameTemp);
               iotRule.setRuleId(idTemp);
               // Order is set to 0 for every rule; no order field is read from the reply.
               iotRule.setOrder(0);
               iotRule.setStime(stimeTemp);
               iotRule.setEtime(etimeTemp);
               // A rule is added only after all its parts have parsed. An exception mid-rule drops
               // that rule and every rule after it, while earlier rules stay in the returned list.
               iotRuleList.add(iotRule);
            }
         } catch (Exception e) {
            LogUtil.logError(this.logTag, e.getMessage());
         }

         return iotRuleList;
      } else {
         return null;
      }
   }

   @Override
   public String getApiName() {
      return "smart_ctrl_app.query_iot_rule";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
