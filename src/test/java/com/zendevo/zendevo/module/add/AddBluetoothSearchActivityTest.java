/*
 * Robolectric tests of adding a camera over Bluetooth LE. phone logs in and sets up Bluetooth, and
 * search walks the add-device guide to the Bluetooth search screen. BleCamera plays the camera: it
 * advertises to the shadow scanner and answers the app over GATT. CAM_ cameras have separate write
 * and notify characteristics and get the phone's Wi-Fi; IPC_ cameras share one characteristic and
 * send their own Wi-Fi list, whose screen checks the password. Other tests cover declining to turn
 * Bluetooth on and the not-found state. The written text stays on the BleCamera across
 * connections, but the notify flag belongs to one connection.
 */
package com.zendevo.zendevo.module.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellara.sdk.ipc.WifiDetail;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.setting.SettingJobs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class AddBluetoothSearchActivityTest {

    @Test
    public void aCameraFoundByBluetoothGetsTheWifiAndTokenOverGattAndIsBound() throws Exception {
        // A CAM_ camera is given the phone's own Wi-Fi, so the phone is first put on HomeNet.
        MainActivity main = phone("blu@mail.test", true);
        AddCameraWifiConfigTest.onWifi(main, "HomeNet");
        // Constructing the camera registers its advertisement with the scanner and hooks its GATT
        // connections before the search screen opens.
        BleCamera camera = new BleCamera("CAM_A1B2C3", "00:62:0E:A1:B2:C3", BleCamera.CAM_WRITE, BleCamera.CAM_READ);
        AddBluetoothSearchActivity search = search(main).get();

        ListView found = search.findViewById(R.id.lv_search);
        // Waits until the scan lists exactly this one camera.
        JobTestSupport.until(() -> found.getCount() == 1, 30);
        // the found camera is listed without the not-found state's try again
        assertTrue(found.isShown());
        assertFalse(search.findViewById(R.id.step_Repair_next).isShown());
        // Clicking the row through the adapter's own view picks the camera, and the app moves to
        // the Wi-Fi form with the phone's network filled in.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        AddCameraWifiConfig config = AddCameraManualTest.next(search, AddCameraWifiConfig.class);
        assertEquals("HomeNet", ((CommonEditText) config.findViewById(R.id.et_ssid)).getText());
        ((CommonEditText) config.findViewById(R.id.pwi_wifi_pwd_2)).editText.setText("Wifi:pw-123");
        config.findViewById(R.id.back).performClick(); // the screen's Next

        // The password typed contains a ':', so it travels doubled over the link, and joinAndBind
        // must undo that for the camera to hold the exact value.
        AddCameraWifiConfigTest.finishAndFindAtHome(config, "Garage");
        assertEquals("HomeNet", camera.ssid);
        assertEquals("Wifi:pw-123", camera.password);
    }

    @Test
    public void decliningToTurnBluetoothOnClosesTheSearch() throws Exception {
        AddBluetoothSearchActivity search = search(phone("off@mail.test", false)).get();

        // With the adapter off, the search asks to enable it with an intent that expects a result,
        // and the test waits for that request.
        JobTestSupport.until(() -> shadowOf(search).peekNextStartedActivityForResult() != null, 20);
        Intent ask = shadowOf(search).peekNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // Cancelling that request is enough to finish the search.
        shadowOf(search).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(search.isFinishing());
    }

    @Test
    public void whenNoCameraIsFoundTheSearchTellsWhyAndBackClosesIt() throws Exception {
        AddBluetoothSearchActivity search = search(phone("none@mail.test", true)).get();

        // No BleCamera exists in this test, so nothing is found, and the wait lasts until the
        // not-found view shows.
        JobTestSupport.until(() -> search.findViewById(R.id.search_bluetooth_no_device).getVisibility() == View.VISIBLE, 120);
        // its try again shows, the empty list does not
        assertTrue(search.findViewById(R.id.step_Repair_next).isShown());
        assertFalse(search.findViewById(R.id.lv_search).isShown());
        // The not-found link opens a dialog whose title is the not-found tip.
        SettingJobs.click(search.findViewById(R.id.tv_no_find_add_device));
        assertEquals(search.getString(R.string.add_camera_not_found_tip), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_notice_title)).getText().toString());
        // The left navigation button closes the search.
        SettingJobs.click(search.findViewById(R.id.btn_navigate_left));
        assertTrue(search.isFinishing());
    }

    /**
     * At a small phone size with native graphics, both not-found buttons are tapped where they are
     * drawn instead of clicked directly.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheNotFoundNextStepRestartsTheAddAndCameraIsReadyGoesToTheWifi() throws Exception {
        MainActivity main = phone("next@mail.test", true);
        AddBluetoothSearchActivity search = search(main).get();
        JobTestSupport.until(() -> search.findViewById(R.id.search_bluetooth_no_device).getVisibility() == View.VISIBLE, 120);
        // deadButtons must return an empty list for this screen.
        assertEquals(List.of(), JobTestSupport.deadButtons(search));
        JobTestSupport.tapOnScreen(search, search.findViewById(R.id.step_Repair_next));
        // The next step leads back to the add-device choice.
        AddCameraManualTest.next(search, NewAddDeviceChoiceActivity.class);

        // A second search from the same main screen tests the camera-is-ready button, which goes
        // straight to the Wi-Fi form with no camera found.
        AddBluetoothSearchActivity again = search(main).get();
        JobTestSupport.tapOnScreen(again, again.findViewById(R.id.btn_Camera_is_ready));
        AddCameraManualTest.next(again, AddCameraWifiConfig.class);
    }

    @Test
    public void aCameraPickedAgainListsTheWifiItSeesNow() throws Exception {
        MainActivity main = phone("ipc@mail.test", true);
        // An IPC_ camera uses one characteristic to write and to notify, and it reports the
        // networks it sees as JSON objects.
        BleCamera camera = new BleCamera("IPC_A1B2C3", "00:62:0E:A1:B2:C3", BleCamera.IPC_WRITE_READ, BleCamera.IPC_WRITE_READ);
        camera.networks = "{\"e\":\"HomeNet\",\"k\":1,\"q\":90}";
        ActivityController<AddBluetoothSearchActivity> search = search(main);

        assertEquals(Arrays.asList("HomeNet"), wifiListed(search));
        // Each wifiListed call picks the camera again. Putting a new network first therefore shows
        // that the list is read from the camera on every pick and kept in the order sent: NewNet,
        // then HomeNet.
        camera.networks = "{\"e\":\"NewNet\",\"k\":1,\"q\":95}," + camera.networks;
        assertEquals(Arrays.asList("NewNet", "HomeNet"), wifiListed(search));
    }

    @Test
    public void aCameraGetsTheWifiPickedFromItsListOnceThePasswordIsValid() throws Exception {
        BleCamera camera = new BleCamera("IPC_A1B2C3", "00:62:0E:A1:B2:C3", BleCamera.IPC_WRITE_READ, BleCamera.IPC_WRITE_READ);
        camera.networks = "{\"e\":\"HomeNet\",\"k\":1,\"q\":90}";
        AddBluetoothSearchActivity search = search(phone("ipc@mail.test", true)).get();
        ListView found = search.findViewById(R.id.lv_search);
        JobTestSupport.until(() -> found.getCount() == 1, 30);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // An IPC_ camera leads to the screen that lists the camera's own Wi-Fi, not to the form
        // used for CAM_ cameras.
        ADDWiFiConfigurationActivity wifi = AddCameraManualTest.next(search, ADDWiFiConfigurationActivity.class);

        // a password with '[' that is not a valid Wi-Fi password is refused with a tip
        pickAndType(wifi, "pw[1");
        // The tip shows in a dialog and no screen is started, so the same list can be picked
        // again.
        assertEquals(wifi.getString(R.string.wifi_cannot_work_tip_14),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_helptv)).getText().toString());
        assertNull(shadowOf(wifi).peekNextStartedActivity());
        // A second pick from the same list with a valid password goes on.
        pickAndType(wifi, "Wifi-pw-123");
        AddCameraWifiConfigTest.finishAndFindAtHome(wifi, "Attic");
        // The camera gets the password as typed; it has no ':' that would need doubling.
        assertEquals("Wifi-pw-123", camera.password);
    }

    /** Taps the first Wi-Fi listed and goes on with the password typed. */
    private static void pickAndType(ADDWiFiConfigurationActivity wifi, String password) throws Exception {
        ListView networks = wifi.findViewById(R.id.lv_wifisetting);
        // Clicking through the adapter's view of row 0 picks the first network; the password
        // dialog it opens is the latest dialog shown.
        networks.performItemClick(networks.getAdapter().getView(0, null, networks), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_wifi_pwd)).setText(password);
        dialog.findViewById(R.id.btn_wifi_goon).performClick();
    }

    /** Picks the one camera found, reads the Wi-Fi the next screen lists from it, and goes back to the search. */
    static List<String> wifiListed(ActivityController<AddBluetoothSearchActivity> search) throws Exception {
        ListView found = search.get().findViewById(R.id.lv_search);
        // The wait ends only once exactly one camera is listed.
        JobTestSupport.until(() -> found.getCount() == 1, 30);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        ADDWiFiConfigurationActivity wifi = AddCameraManualTest.next(search.get(), ADDWiFiConfigurationActivity.class);
        // The search is paused and stopped as if the Wi-Fi screen covered it. After back, it is
        // restarted and resumed so the camera can be picked again from the same search.
        search.pause().stop();
        ListView networks = wifi.findViewById(R.id.lv_wifisetting);
        List<String> ssids = new ArrayList<>();
        // getCount includes the footer views, so they are left out. Every other item is a
        // WifiDetail, and its ssid is taken in list order.
        for (int i = 0; i < networks.getCount() - networks.getFooterViewsCount(); i++) {
            ssids.add(((WifiDetail) networks.getItemAtPosition(i)).ssid);
        }
        wifi.findViewById(R.id.iv_navigate_back).performClick();
        search.restart().resume();
        return ssids;
    }

    /** Logged in on a phone with Bluetooth LE, allowed to use it, and Bluetooth on or off. */
    static MainActivity phone(String mail, boolean bluetoothOn) throws Exception {
        JobTestSupport.cloud();
        // Creates an activated account for the mail, logs into it and builds the main screen from
        // the login intent.
        JobTestSupport.activatedAccount(mail, "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn(mail, "Secret123")).setup().get();
        // Grants the classic and newer Bluetooth permissions up front, so the search meets no
        // permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Callers differ only in this enabled state; off makes the search ask for Bluetooth to be
        // turned on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        return main;
    }

    /** Add device › Bluetooth, through the guide, to the Bluetooth search. */
    static ActivityController<AddBluetoothSearchActivity> search(MainActivity main) throws Exception {
        main.findViewById(R.id.img_navigate_add).performClick();
        NewAddDeviceChoiceActivity choice = AddCameraManualTest.next(main, NewAddDeviceChoiceActivity.class);
        choice.findViewById(R.id.ly2_bluetooth).performClick();
        AddCameraWifiWayActivity way = AddCameraManualTest.next(choice, AddCameraWifiWayActivity.class);
        // The guide is moved one page on before its wired button leads to the search.
        AddCameraWifiConfigTest.nextPage(way);
        way.findViewById(R.id.btn_add_wired).performClick();
        // The search can start later than the click, so the test waits for its intent before
        // taking it and checking its class.
        JobTestSupport.until(() -> shadowOf(way).peekNextStartedActivity() != null, 20);
        Intent intent = shadowOf(way).getNextStartedActivity();
        assertEquals(AddBluetoothSearchActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller already set up, so callers can drive its lifecycle as wifiListed
        // does.
        return Robolectric.buildActivity(AddBluetoothSearchActivity.class, intent).setup();
    }

    /**
     * The camera's Bluetooth side: it advertises under its name and, once connected, takes what the app writes to
     * its write characteristic piece by piece, acknowledging each by a notification, until "send ok"; then it reads
     * the Wi-Fi and the bind token from it and, on the network, presents the token to the cloud. A camera that
     * knows the Wi-Fi around it (networks) notifies that list once the app listens, in pieces of at most 20 bytes:
     * the piece's number and the count (two digits each), then the text.
     */
    static class BleCamera implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
        /**
         * UUIDs in the Bluetooth base form. The tests pair CAM_WRITE and CAM_READ with CAM_
         * cameras and IPC_WRITE_READ with IPC_ cameras. CLIENT_CONFIG is the descriptor the app
         * writes to turn notifications on.
         */
        static final UUID SERVICE = UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb");
        static final UUID CAM_WRITE = UUID.fromString("00002a93-0000-1000-8000-00805f9b34fb");
        static final UUID CAM_READ = UUID.fromString("00002a8a-0000-1000-8000-00805f9b34fb");
        static final UUID IPC_WRITE_READ = UUID.fromString("00002b12-0000-1000-8000-00805f9b34fb");
        static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        /**
         * Text the app wrote, appended in order across writes and connections until "send ok";
         * nothing in the class clears it.
         */
        final StringBuilder received = new StringBuilder();
        /**
         * Set by joinAndBind from what the app sent, with doubled colons undone.
         */
        String ssid;
        String password;
        final UUID writeUuid;
        final UUID readUuid;
        /**
         * Comma-separated JSON objects, wrapped in a list and notified once notifications are on;
         * when null, no list is sent.
         */
        String networks;

        BleCamera(String name, String address, UUID writeUuid, UUID readUuid) {
            this.writeUuid = writeUuid;
            this.readUuid = readUuid;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Naming the device for this address and setting the interceptor routes the app's GATT
            // connection to it through onNewGattConnection.
            BluetoothDevice device = adapter.getRemoteDevice(address);
            shadowOf(device).setName(name);
            shadowOf(device).setGattConnectionInterceptor(this);
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
            // The advertisement holds two AD structures: three bytes of flags, then a name
            // structure of a length byte, a type byte and the name. The length counts the type
            // byte plus the name, so the 10-byte CAM_A1B2C3 gives length 11 and a 15-byte array.
            byte[] advertisement = new byte[5 + nameBytes.length];
            advertisement[0] = 2; // flags: LE general discoverable, no BR/EDR
            advertisement[1] = 0x01;
            advertisement[2] = 0x06;
            advertisement[3] = (byte) (nameBytes.length + 1); // complete local name
            advertisement[4] = 0x09;
            System.arraycopy(nameBytes, 0, advertisement, 5, nameBytes.length);
            // The scan result carries a signal of -50 and a timestamp of 0, and it is what the
            // search's scan finds.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, 0));
        }

        @Override
        public void onNewGattConnection(BluetoothGatt gatt) {
            ShadowBluetoothGatt link = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // When the write and read UUIDs match, one characteristic takes writes and sends
            // notifications. Otherwise the read characteristic is separate and only notifies.
            boolean one = writeUuid.equals(readUuid);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE
                    | (one ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0), BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic read = one ? write : new BluetoothGattCharacteristic(readUuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // The config descriptor goes on whichever characteristic notifies, so the app's enable
            // write reaches onDescriptorWrite.
            read.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            if (!one) {
                service.addCharacteristic(read);
            }
            link.addDiscoverableService(service);
            link.allowCharacteristicNotification(read);
            // The app's own callback is kept and replaced by a wrapper. It passes connection and
            // discovery through unchanged and adds the camera's replies to descriptor and
            // characteristic writes.
            BluetoothGattCallback app = link.getGattCallback();
            // A per-connection flag, held in an array so the anonymous callback can change it.
            boolean[] notifying = {false};
            link.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                    // Notifications count as on only if the app wrote exactly
                    // ENABLE_NOTIFICATION_VALUE; any other value turns them off.
                    notifying[0] = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
                    // The app sees its descriptor write confirmed before any list piece arrives.
                    app.onDescriptorWrite(g, descriptor, status);
                    if (notifying[0] && networks != null) {
                        String list = "{\"list\":[" + networks + "]}";
                        // Ceiling division into 16-character chunks, each with a four-digit
                        // prefix, so an ASCII piece is at most 20 bytes. With only HomeNet the
                        // list has 39 characters, giving 3 pieces: "0103" and "0203" with 16
                        // characters each, then "0303" with the last 7.
                        int count = (list.length() + 15) / 16;
                        for (int i = 0; i < count; i++) {
                            byte[] piece = String.format("%02d%02d%s", i + 1, count,
                                    list.substring(i * 16, Math.min(list.length(), i * 16 + 16))).getBytes(StandardCharsets.UTF_8);
                            // The piece is set on the characteristic as well as passed, so the
                            // characteristic holds what was last notified.
                            read.setValue(piece);
                            app.onCharacteristicChanged(g, read, piece);
                        }
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // Each write is read as UTF-8 text. "send ok" ends the transfer and is not
                    // appended.
                    byte[] piece = c.getValue();
                    String text = new String(piece, StandardCharsets.UTF_8);
                    if ("send ok".equals(text)) {
                        joinAndBind(received.toString());
                    } else {
                        received.append(text);
                    }
                    // Every write, "send ok" included, is echoed back as a notification once
                    // notifications are on; this is the acknowledgement of that piece.
                    if (notifying[0]) {
                        read.setValue(piece);
                        app.onCharacteristicChanged(g, read, piece);
                    }
                }
            });
            // Connecting is posted to the main looper, so it runs after this method has added the
            // service and installed the wrapper. It is skipped if the app has already closed the
            // link.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!link.isClosed()) {
                    gatt.connect();
                }
            });
        }

        /** What was written: "C:" zone, "S:" Wi-Fi, "P:" password, "K:" bind token; a ':' inside a value doubled. */
        void joinAndBind(String settings) {
            // Fields come in the order C, S, P, K. S and P take runs of characters other than ':'
            // or doubled '::', so a lone ':' can only belong to the next label.
            // "C:ABS:HomeNetP:Wifi::pw-123K:tok1" gives the Wi-Fi HomeNet and the password
            // Wifi:pw-123.
            Matcher m = Pattern.compile("^C:(\\w\\w)S:((?:[^:]|::)*)P:((?:[^:]|::)*)K:(\\w+)$").matcher(settings);
            // The written text is the assertion message, so a mismatch shows what arrived.
            assertTrue(settings, m.matches());
            ssid = m.group(2).replace("::", ":");
            password = m.group(3).replace("::", ":");
            try {
                // Runs inside a GATT callback that cannot throw checked exceptions, so a bind
                // failure is rethrown as an AssertionError. The bound id is the advertised address
                // without its colons, and a string of digits means the bind was accepted.
                assertTrue(CloudServer.bindByToken(m.group(4), "00620EA1B2C3", "ZDTESTCAMERA0000000023XY").matches("\\d+"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aWifiPasswordTooShortIsRefusedWithATip() throws Exception {
        BleCamera camera = new BleCamera("IPC_A1B2C3", "00:62:0E:A1:B2:C3", BleCamera.IPC_WRITE_READ, BleCamera.IPC_WRITE_READ);
        // Up to the Wi-Fi list, this follows the other IPC_ tests.
        camera.networks = "{\"e\":\"HomeNet\",\"k\":1,\"q\":90}";
        AddBluetoothSearchActivity search = search(phone("ipc@mail.test", true)).get();
        ListView found = search.findViewById(R.id.lv_search);
        JobTestSupport.until(() -> found.getCount() == 1, 30);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        ADDWiFiConfigurationActivity wifi = AddCameraManualTest.next(search, ADDWiFiConfigurationActivity.class);

        // seven characters, fewer than a WPA password needs
        pickAndType(wifi, "pw-1234");
        // Same tip as for the password with '[', and again no screen is started.
        assertEquals(wifi.getString(R.string.wifi_cannot_work_tip_14),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_helptv)).getText().toString());
        assertNull(shadowOf(wifi).peekNextStartedActivity());
    }
}
