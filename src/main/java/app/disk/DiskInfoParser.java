/*
 * Turns JSON replies into DiskInfo and DiskConfig objects through three static parsers that follow
 * one pattern. Each parser first builds an object with default field values and returns it
 * unchanged for null input. It then copies a key only when isNull reports it present and not JSON
 * null, so missing keys keep their defaults. Any exception during copying is caught and printed,
 * and the partly filled object is still returned. For example, a non-numeric "busId" leaves ret
 * and name set but busId and every later field at their defaults.
 */
package app.disk;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DiskInfoParser {


    /**
     * Reads a flat object whose keys match the DiskInfo field names one to one; freeSpace and
     * totalSpace are read as long so sizes above the int range are kept.
     */
    public static DiskInfo parseDiskInfo(JSONObject jsonObject){
        DiskInfo diskInfo = new DiskInfo();
        if (jsonObject == null){
            return diskInfo;
        }
        try {
            if (!jsonObject.isNull("ret")){
                diskInfo.ret = jsonObject.getInt("ret");
            }
            if (!jsonObject.isNull("name")){
                diskInfo.name = jsonObject.getString("name");
            }
            if (!jsonObject.isNull("busId")){
                diskInfo.busId = jsonObject.getInt("busId");
            }
            if (!jsonObject.isNull("index")){
                diskInfo.index = jsonObject.getInt("index");
            }
            if (!jsonObject.isNull("busType")){
                diskInfo.busType = jsonObject.getInt("busType");
            }
            if (!jsonObject.isNull("state")){
                diskInfo.state = jsonObject.getInt("state");
            }
            if (!jsonObject.isNull("busy")){
                diskInfo.busy = jsonObject.getInt("busy");
            }
            if (!jsonObject.isNull("isFormated")){
                diskInfo.isFormated = jsonObject.getInt("isFormated");
            }
            if (!jsonObject.isNull("canFormat")){
                diskInfo.canFormat = jsonObject.getInt("canFormat");
            }
            if (!jsonObject.isNull("freeSpace")){
                diskInfo.freeSpace = jsonObject.getLong("freeSpace");
            }
            if (!jsonObject.isNull("totalSpace")){
                diskInfo.totalSpace = jsonObject.getLong("totalSpace");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return diskInfo;
    }

    /**
     * Reads a different reply layout: the fields sit in the first element of an "info" array, and
     * "type" and "status" fill busType and state.
     */
    public static DiskInfo parseBusInfo(JSONObject jsonObject){
        DiskInfo diskInfo = new DiskInfo();
        if (jsonObject == null){
            return diskInfo;
        }
        try {
            if (!jsonObject.isNull("info")){
                JSONArray jsonArray = jsonObject.getJSONArray("info");
                // Only element 0 is read, and any further entries are ignored; an empty array
                // makes getJSONObject throw, so the catch returns an object with all defaults.
                JSONObject object = jsonArray.getJSONObject(0);
                if (object != null){
                    if (!object.isNull("index")){
                        diskInfo.index= object.getInt("index");
                    }
                    if (!object.isNull("type")){
                        diskInfo.busType = object.getInt("type");
                    }
                    if (!object.isNull("status")){
                        diskInfo.state= object.getInt("status");
                    }
                    if (!object.isNull("canFormat")){
                        diskInfo.canFormat= object.getInt("canFormat");
                    }
                    if (!object.isNull("freeSpace")){
                        diskInfo.freeSpace = object.getLong("freeSpace");
                    }
                    if (!object.isNull("totalSpace")){
                        diskInfo.totalSpace = object.getLong("totalSpace");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return diskInfo;
    }

    /**
     * Fills a DiskConfig and keeps its preset command value, since the reply has no "command" key
     * that is read here.
     */
    public static DiskConfig parseDiskConfig(JSONObject jsonObject){
        DiskConfig diskConfig = new DiskConfig();
        if (jsonObject == null){
            return diskConfig;
        }
        try {
            if (!jsonObject.isNull("ret")){
                diskConfig.ret = jsonObject.getInt("ret");
            }
            if (!jsonObject.isNull("diskRewrite")){
                diskConfig.diskRewrite = jsonObject.getInt("diskRewrite");
            }
            if (!jsonObject.isNull("previewTime")){
                diskConfig.previewTime= jsonObject.getInt("previewTime");
            }
            if (!jsonObject.isNull("smartMode")){
                diskConfig.smartMode = jsonObject.getInt("smartMode");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return diskConfig;
    }

}
