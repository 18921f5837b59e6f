/*
 * Keeps the global map AppGlobals.tslMetadataNames filled with display names keyed by productId
 * plus metadataId, one locale at a time. loadLanguageCache fills it from a file named after the
 * current locale tag. parseResponse fills it from the server reply and then stores that whole
 * reply under the same file name. Because the stored text is the reply itself, the cache file has
 * the object-with-data-array shape that loadLanguageCache parses, so a later start can rebuild the
 * map without a request.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.FileUtil;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取IVY的各种控制项
 */
public class GetIlksTslLanguageDataEntity extends Response2 {

    private String logTag = GetIlksTslLanguageDataEntity.class.getSimpleName();

    private HttpQueryBuilder requestInfo;

    public GetIlksTslLanguageDataEntity(String productId, String profile) {
        super("get_ilks_tsl_language_data", 0, 0);
        requestInfo = ApiUrls.buildIlksTslLanguageRequest(productId, profile);
    }

    // Fills the TSL metadata-name map from the locally cached language file.
    public static void loadLanguageCache() {
        // The map is cleared before the file is read, so a missing or empty cache file leaves it
        // empty rather than holding another locale's names.
        AppGlobals.tslMetadataNames.clear();
        String name = "ivy_tsl_" + CommonUtils.getLocaleTag() + "_data.txt";
        String content = FileUtil.readAppFile(name);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject result = new JSONObject(content);
                JSONArray array = result.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dataObject = array.getJSONObject(i);

                    String metadataId = "";
                    if (!dataObject.isNull("metadataId")) {
                        metadataId = dataObject.getString("metadataId");
                    }

                    String metadataName = "";
                    if (!dataObject.isNull("metadataName")) {
                        metadataName = dataObject.getString("metadataName");
                    }

                    String productId = "";
                    if (!dataObject.isNull("productId")) {
                        productId = dataObject.getString("productId");
                    }

                    if (!TextUtils.isEmpty(metadataId) && !TextUtils.isEmpty(metadataName)) {
                        // Keys join the two ids with no separator: productId "p1" and metadataId
                        // "m2" give "p1m2". A missing productId leaves the key as the metadataId
                        // alone. Entries lacking an id or a name are skipped.
                        AppGlobals.tslMetadataNames.put(productId + metadataId, metadataName);
                    }
                }


            } catch (Exception e) {
                // A parse failure part way through leaves the entries added so far in the map.
                e.printStackTrace();
                LogUtil.logError("", e.getMessage());
            }
        }
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logDebug(logTag, "GetIlksTSLLanguageDataEntity=" + resultJson.toString());

        if (Response2.isSuccess(resultJson)) {

            try {
                // Cleared only after the reply passes Response2.isSuccess, so a failed reply keeps
                // the current names. A missing data array, however, throws after the clear and
                // leaves the map empty.
                AppGlobals.tslMetadataNames.clear();
                JSONArray array = resultJson.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dataObject = array.getJSONObject(i);

                    String metadataId = "";
                    if (!dataObject.isNull("metadataId")) {
                        metadataId = dataObject.getString("metadataId");
                    }

                    String metadataName = "";
                    if (!dataObject.isNull("metadataName")) {
                        metadataName = dataObject.getString("metadataName");
                    }

                    String productId = "";
                    if (!dataObject.isNull("productId")) {
                        productId = dataObject.getString("productId");
                    }

                    if (!TextUtils.isEmpty(metadataId) && !TextUtils.isEmpty(metadataName)) {
                        AppGlobals.tslMetadataNames.put(productId + metadataId, metadataName);
                    }

                }

                // Replace the cached language file with the new response
                if (array.length() > 0) {
                    String name = "ivy_tsl_" + CommonUtils.getLocaleTag() + "_data.txt";
                    File path = new File(AppGlobals.appFolderPath, name);
                    LogUtil.logInfo(logTag, "path = " + path.getAbsolutePath());
                    LogUtil.logInfo(logTag, "exists = " + path.exists());
                    if (path.exists()) {
                        FileUtil.deleteRecursive(path);
                    }
                    // Writes the full reply, not just the array, so the file keeps the data key
                    // that loadLanguageCache expects.
                    FileUtil.writeTextFile(resultJson.toString(), name);
                }
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                String msg = e.getMessage();
                LogUtil.logError(logTag, msg);
                return null;
            }
        }

        // error return null
        return null;
    }

    @Override
    public String getApiName() {
        return "get_ilks_tsl_language_data";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
