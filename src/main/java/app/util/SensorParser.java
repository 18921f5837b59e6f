/*
 * Pulls sensor entries out of a CGI reply by string search rather than an XML parser. It returns
 * null when the text is empty, lacks the CGI_Result tags, or has an empty body between them.
 * Otherwise it fills a SensorsModel with the result value and one SensorModel per non-empty dev0
 * to dev15 tag. Each tag's text is split on the percent-encoded plus sign into id, type and name.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.zendevo.zendevo.entity.SensorModel;
import com.zendevo.zendevo.entity.SensorsModel;

public abstract class SensorParser {

    public static SensorsModel parseSensors(String sensorXml) {

        if (TextUtils.isEmpty(sensorXml)) {
            return null;
        }

        SensorsModel sensors = new SensorsModel();

        try {

            String cgiResult = null;

            if (sensorXml.contains("<CGI_Result>") && sensorXml.contains("</CGI_Result>")) {
                cgiResult = sensorXml.substring(
                        sensorXml.indexOf("<CGI_Result>") + "<CGI_Result>".length(),
                        sensorXml.indexOf("</CGI_Result>")
                );
            } else {
                return null;
            }

            if (TextUtils.isEmpty(cgiResult)) {
                return null;
            }

            // This lookup and the dev lookups search the whole input, not only the CGI_Result
            // body, and each takes the first occurrence of its tag.
            if (sensorXml.contains("<result>") && sensorXml.contains("</result>")) {
                sensors.result = sensorXml.substring(
                        sensorXml.indexOf("<result>") + "<result>".length(),
                        sensorXml.indexOf("</result>")
                );
            }

            for (int i = 0; i < 16; i++) {

                String devStart = "<dev" + i + ">";
                String devEnd = "</dev" + i + ">";

                if (!sensorXml.contains(devStart) || !sensorXml.contains(devEnd)) {
                    continue;
                }

                // An empty pair such as <dev3></dev3> is skipped here.
                if (sensorXml.indexOf(devStart) + devStart.length() == sensorXml.indexOf(devEnd)) {
                    continue;
                }

                String sensorData = sensorXml.substring(
                        sensorXml.indexOf(devStart) + devStart.length(),
                        sensorXml.indexOf(devEnd)
                );

                if (TextUtils.isEmpty(sensorData)) {
                    continue;
                }

                // split drops trailing empty strings, so 'abc%2B' gives one part and is stored
                // with only an id.
                String[] parts = sensorData.split("%2B");

                if (parts.length < 0) {
                    continue;
                }

                if (parts.length == 1 && TextUtils.isEmpty(parts[0])) {
                    continue;
                }

                SensorModel sensor = new SensorModel();

                if (parts.length == 1 && !TextUtils.isEmpty(parts[0])) {
                    sensor.sensorId = parts[0];
                }

                if (parts.length == 2 && !TextUtils.isEmpty(parts[1])) {
                    sensor.sensorId = parts[0];
                    // A non-numeric type throws NumberFormatException; the outer catch ends the
                    // loop, so the entries parsed before it are still returned.
                    sensor.sensorType = Integer.parseInt(parts[1]);
                }

                if (parts.length >= 3) {
                    sensor.sensorId = parts[0];
                    sensor.sensorType = Integer.parseInt(parts[1]);
                    // The limit of 3 keeps later separators in the name: '12%2B3%2Bfront%2Bdoor'
                    // gives id '12', type 3 and name 'front%2Bdoor'.
                    sensor.sensorName = sensorData.split("%2B", 3)[2];
                }

                sensors.sensorModelList.add(sensor);
            }

            Log.e("dsadsad", sensors.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sensors;
    }

}
