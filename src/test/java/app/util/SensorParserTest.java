/*
 * Feeds CGI result text to SensorParser.parseSensors and checks the SensorsModel it builds: the
 * result code, one sensor per filled devN slot in order, and null for input with no CGI_Result
 * body. Each slot holds fields joined by the URL-encoded plus sign, %2B, and read as id, type and
 * name.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zendevo.zendevo.entity.SensorsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensorParserTest {

    @Test
    public void parsesFilledSlotsInOrderAndSkipsEmptyOnes() {
        // dev0 gives id 12, type 3 and name Door. dev1 is empty and skipped. dev2 gives id 7 and
        // type 1 with no name, so the list holds two entries.
        SensorsModel sensors = SensorParser.parseSensors("<CGI_Result><result>0</result>"
                + "<dev0>12%2B3%2BDoor</dev0><dev1></dev1><dev2>7%2B1</dev2></CGI_Result>");

        assertEquals("0", sensors.getResult());
        assertEquals(2, sensors.getSensorModelList().size());
        assertEquals("12", sensors.getSensorModelList().get(0).sensorId);
        assertEquals(3, sensors.getSensorModelList().get(0).sensorType);
        assertEquals("Door", sensors.getSensorModelList().get(0).sensorName);
        assertEquals("7", sensors.getSensorModelList().get(1).sensorId);
    }

    @Test
    public void answersNullWithoutAResultBody() {
        assertNull(SensorParser.parseSensors(""));
        // A result tag outside CGI_Result is not enough: the body element must be there and not
        // empty.
        assertNull(SensorParser.parseSensors("<result>0</result>"));
        assertNull(SensorParser.parseSensors("<CGI_Result></CGI_Result>"));
    }

    @Test
    public void keepsTheSensorsReadBeforeABadType() {
        // dev1's type "x" is not a number. dev0 is kept, and dev2 is not counted although it is
        // well formed, so the list holds one sensor.
        SensorsModel sensors = SensorParser.parseSensors(
                "<CGI_Result><dev0>1%2B2</dev0><dev1>5%2Bx</dev1><dev2>9%2B2</dev2></CGI_Result>");

        assertEquals(1, sensors.getSensorModelList().size());
    }

    @Test
    public void keepsASensorWhoseNameHasAPlus() {
        SensorsModel sensors = SensorParser.parseSensors("<CGI_Result><result>0</result>"
                + "<dev0>12%2B3%2BDoor%2BWindow</dev0></CGI_Result>");

        assertEquals(1, sensors.getSensorModelList().size());
        assertEquals("12", sensors.getSensorModelList().get(0).sensorId);
        assertEquals(3, sensors.getSensorModelList().get(0).sensorType);
    }
}
