/*
 * Builds delete statements for face_detect_message by device MAC or message id; neither is limited
 * by user tag, and quotes in each value are doubled.
 */
package app.database;

public abstract class FaceDetectMessageQueries {
    public static String deleteByDeviceMac(String deviceMac) {
        return "delete from face_detect_message WHERE deviceMac='" + String.valueOf(deviceMac).replace("'", "''") + "'";
    }

    public static String deleteByMessageId(String messageId) {
        return "DELETE FROM face_detect_message WHERE messageId='" + String.valueOf(messageId).replace("'", "''") + "'";
    }
}
