/*
 * Asks the server to migrate user authorization for the listed source devices, passing needBackup
 * through unchanged. parseResponse returns 0 on success and null otherwise. No data is read from
 * the reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class MigrateUserAuthorizedEntity extends Response2 {

    private HttpQueryBuilder request;

    public MigrateUserAuthorizedEntity(String srcDeviceList, int needBackup) {
        super("migrateUserAuthorized", 0, 0);
        request = ApiUrls.tutkMigrateUserAuthorized(srcDeviceList, needBackup);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        if (isSuccess(response)) {
            return 0;
        }
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "tutkMigrate.userAuthorized";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
