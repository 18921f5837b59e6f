/*
 * Fetches the rule engines from the getAllRuleEngineByUser endpoint and rebuilds each one from the
 * reply's "data" array as a RuleEngine. parseResponse walks the nested JSON by hand: triggers with
 * their device, shake limit and filters; actions with their configuration, message, inputs and
 * properties; then the parallel flag and the state. Each field is copied only when its key is
 * present and not JSON null, so absent keys keep whatever the model classes start with. An
 * exception anywhere abandons the whole list and the method returns null.
 */
package app.request;

import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.ActionMessage;
import com.zendevo.zendevo.entity.rule.Configuration;
import com.zendevo.zendevo.entity.rule.Filter;
import com.zendevo.zendevo.entity.rule.Input;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.ShakeLimit;
import com.zendevo.zendevo.entity.rule.State;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.rule.TriggerDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetAllRuleEnginesRequest extends Response2 {
    private String url;

    public GetAllRuleEnginesRequest() {
        super("getAllRuleEngineByUser", 0, 0);
        url = ApiUrls.getAllRuleEngineByUserUrl();
    }

    @Override
    public Map getParams() {
        // Returns null: this request supplies no parameter map, only the URL built in the
        // constructor.
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logDebug("TAG", "result=" + resultJson.toString());
        // A missing or JSON-null "data" key returns null, the same as a failed reply, while an
        // empty array returns an empty list; a "data" value that is not an array throws and also
        // ends in null.
        if (isSuccess(resultJson) && !resultJson.isNull("data")) {
            try {
                JSONArray jsonData = resultJson.getJSONArray("data");
                List<RuleEngine> ruleEngineList = new ArrayList<>();
                for (int i = 0; i < jsonData.length(); ++i) {
                    JSONObject ruleEngineObj = jsonData.getJSONObject(i);
                    // Each array element yields exactly one RuleEngine, in array order, even an
                    // element with none of the expected keys, which then keeps its constructor
                    // defaults.
                    RuleEngine re = new RuleEngine();

                    if (!ruleEngineObj.isNull("id")) {
                        re.setId(ruleEngineObj.getString("id"));
                    }
                    if (!ruleEngineObj.isNull("name")) {
                        re.setName(ruleEngineObj.getString("name"));
                    }

                    List<Trigger> triggerList = new ArrayList<>();
                    // Each trigger is passed to addTrigger as soon as it is complete, once per
                    // array element and in array order.
                    if (!ruleEngineObj.isNull("triggers")) {
                        // A "triggers" value that is present but not an array, or an element that
                        // is not an object, throws and discards every engine parsed so far.
                        JSONArray jsonTriggers = ruleEngineObj.getJSONArray("triggers");

                        for (int j = 0; j < jsonTriggers.length(); ++j) {
                            // A fresh Trigger per element; its string fields name, trigger, cron,
                            // scene and other are set independently, so any subset of them may be
                            // present.
                            Trigger t = new Trigger();
                            JSONObject jsonTrigger = jsonTriggers.getJSONObject(j);

                            if (!jsonTrigger.isNull("name")) {
                                t.setName(jsonTrigger.getString("name"));
                            }

                            if (!jsonTrigger.isNull("trigger")) {
                                t.setTrigger(jsonTrigger.getString("trigger"));
                            }
                            if (!jsonTrigger.isNull("cron")) {
                                t.setCron(jsonTrigger.getString("cron"));
                            }
                            if (!jsonTrigger.isNull("scene")) {
                                t.setScene(jsonTrigger.getString("scene"));
                            }
                            if (!jsonTrigger.isNull("other")) {
                                t.setOther(jsonTrigger.getString("other"));
                            }

                            if (!jsonTrigger.isNull("device")) {
                                TriggerDevice triggerDevice = new TriggerDevice();
                                // The nested object becomes a TriggerDevice that is attached only
                                // when "device" exists and is not null; its four string keys
                                // follow the same present-and-not-null rule.
                                JSONObject jsonTriggerDevice = jsonTrigger.getJSONObject("device");

                                if (!jsonTriggerDevice.isNull("productId")) {
                                    triggerDevice.setProductId(jsonTriggerDevice.getString("productId"));
                                }
                                if (!jsonTriggerDevice.isNull("deviceId")) {
                                    triggerDevice.setDeviceId(jsonTriggerDevice.getString("deviceId"));
                                }
                                if (!jsonTriggerDevice.isNull("type")) {
                                    triggerDevice.setType(jsonTriggerDevice.getString("type"));
                                }
                                if (!jsonTriggerDevice.isNull("modelId")) {
                                    triggerDevice.setModelId(jsonTriggerDevice.getString("modelId"));
                                }
                                if (!jsonTriggerDevice.isNull("shakeLimit")) {
                                    ShakeLimit shakeLimit = new ShakeLimit();
                                    // "enabled" feeds setEnable, and "time" and "threshold" are
                                    // read as ints, so a non-numeric value throws while getInt
                                    // truncates a fractional one, e.g. 2.9 becomes 2. The
                                    // ShakeLimit is set on the device even when all four keys are
                                    // absent.
                                    JSONObject jsonShakeLimit = jsonTriggerDevice.getJSONObject("shakeLimit");

                                    if (!jsonShakeLimit.isNull("enabled")) {
                                        shakeLimit.setEnable(jsonShakeLimit.getBoolean("enabled"));
                                    }

                                    if (!jsonShakeLimit.isNull("time")) {
                                        shakeLimit.setTime(jsonShakeLimit.getInt("time"));
                                    }

                                    if (!jsonShakeLimit.isNull("threshold")) {
                                        shakeLimit.setThreshold(jsonShakeLimit.getInt("threshold"));
                                    }

                                    if (!jsonShakeLimit.isNull("alarmFirst")) {
                                        shakeLimit.setAlarmFirst(jsonShakeLimit.getBoolean("alarmFirst"));
                                    }

                                    triggerDevice.setShakeLimit(shakeLimit);
                                }

                                if (!jsonTriggerDevice.isNull("filters")) {
                                    // Filters keep array order, one Filter per element with key,
                                    // operator and value as strings; the finished list goes to
                                    // setFilters in one call, so an empty array sets an empty
                                    // list.
                                    JSONArray jsonFilters = jsonTriggerDevice.getJSONArray("filters");
                                    List<Filter> filters = new ArrayList<>();
                                    for (int k = 0; k < jsonFilters.length(); ++k) {
                                        Filter f = new Filter();
                                        JSONObject jsonFilter = jsonFilters.getJSONObject(k);

                                        if (!jsonFilter.isNull("key")) {
                                            f.setKey(jsonFilter.getString("key"));
                                        }
                                        if (!jsonFilter.isNull("operator")) {
                                            f.setOperator(jsonFilter.getString("operator"));
                                        }
                                        if (!jsonFilter.isNull("value")) {
                                            f.setValue(jsonFilter.getString("value"));
                                        }

                                        filters.add(f);
                                    }

                                    triggerDevice.setFilters(filters);
                                }

                                t.setDevice(triggerDevice);
                            }


                            re.addTrigger(t);
                        }


                    }

                    List<Action> actionList = new ArrayList<>();
                    if (!ruleEngineObj.isNull("actions")) {
                        JSONArray jsonActions = ruleEngineObj.getJSONArray("actions");

                        for (int j = 0; j < jsonActions.length(); ++j) {
                            // A fresh Action per element; name and executor are plain strings, and
                            // a Configuration is built only when "configuration" is present.
                            Action a = new Action();
                            JSONObject jsonAction = jsonActions.getJSONObject(j);

                            if (!jsonAction.isNull("name")) {
                                a.setName(jsonAction.getString("name"));
                            }

                            if (!jsonAction.isNull("executor")) {
                                a.setExecutor(jsonAction.getString("executor"));
                            }

                            if (!jsonAction.isNull("configuration")) {
                                Configuration configuration = new Configuration();
                                // Takes productId and deviceId strings plus an optional message;
                                // without "message" no ActionMessage is created or set.
                                JSONObject jsonConfiguration = jsonAction.getJSONObject("configuration");

                                if (!jsonConfiguration.isNull("productId")) {
                                    configuration.setProductId(jsonConfiguration.getString("productId"));
                                }
                                if (!jsonConfiguration.isNull("deviceId")) {
                                    configuration.setDeviceId(jsonConfiguration.getString("deviceId"));
                                }

                                if (!jsonConfiguration.isNull("message")) {
                                    JSONObject jsonMessage = jsonConfiguration.getJSONObject("message");
                                    ActionMessage message = new ActionMessage();

                                    if (!jsonMessage.isNull("functionId")) {
                                        message.setFunctionId(jsonMessage.getString("functionId"));
                                    }

                                    if (!jsonMessage.isNull("messageType")) {
                                        message.setMessageType(jsonMessage.getString("messageType"));
                                    }

                                    if (!jsonMessage.isNull("inputs")) {
                                        // Inputs are collected in array order, each with optional
                                        // value and name strings, and are set on the message as
                                        // one list.
                                        List<Input> inputList = new ArrayList<>();
                                        JSONArray jsonInputs = jsonMessage.getJSONArray("inputs");
                                        for (int k = 0; k < jsonInputs.length(); ++k) {
                                            Input input = new Input();
                                            JSONObject jsonInput = jsonInputs.getJSONObject(k);
                                            if (!jsonInput.isNull("value")) {
                                                input.setValue(jsonInput.getString("value"));
                                            }

                                            if (!jsonInput.isNull("name")) {
                                                input.setName(jsonInput.getString("name"));
                                            }

                                            inputList.add(input);
                                        }

                                        message.setInputs(inputList);
                                    }

                                    // The property values a WRITE_PROPERTY message writes.
                                    if (!jsonMessage.isNull("properties")) {
                                        JSONObject jsonProperties = jsonMessage.getJSONObject("properties");
                                        HashMap<String, Object> properties = new HashMap<>();
                                        // Each key maps to the value as org.json returns it, so a
                                        // property can be a String, Number, Boolean, nested
                                        // JSONObject or JSONArray, or JSONObject.NULL for an
                                        // explicit null; the HashMap does not keep the reply's key
                                        // order.
                                        Iterator<String> keys = jsonProperties.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            properties.put(key, jsonProperties.get(key));
                                        }
                                        message.setProperties(properties);
                                    }

                                    configuration.setMessage(message);
                                }

                                a.setConfiguration(configuration);
                            }

                            // As with triggers, each action is passed to addAction one at a time,
                            // in array order.
                            re.addAction(a);
                        }
                    }

                    if (!ruleEngineObj.isNull("parallel")) {
                        // getBoolean accepts a JSON boolean or the strings "true" and "false"; any
                        // other value throws and ends the parse with null.
                        re.setParallel(ruleEngineObj.getBoolean("parallel"));
                    }

                    if (!ruleEngineObj.isNull("state")) {
                        // A State is created only when "state" is present, holding its text and
                        // value as strings.
                        JSONObject jsonState = ruleEngineObj.getJSONObject("state");
                        State state = new State();

                        if (!jsonState.isNull("text")) {
                            state.setText(jsonState.getString("text"));
                        }

                        if (!jsonState.isNull("value")) {
                            state.setValue(jsonState.getString("value"));
                        }

                        re.setState(state);
                    }

                    ruleEngineList.add(re);
                }
                // Reached only when every engine parsed without an exception.
                return ruleEngineList;

            } catch (Exception e) {
                // Logs with an empty tag and falls through to null, so one malformed engine hides
                // all the others from the caller.
                LogUtil.logError("", e.getMessage());
            }

        }
        return null;
    }

    @Override
    public String getApiName() {
        return "getAllRuleEngineByUser";
    }

    @Override
    public String getUrl() {
        return url;
    }


}
