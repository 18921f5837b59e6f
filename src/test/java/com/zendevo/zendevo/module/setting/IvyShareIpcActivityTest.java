/*
 * Checks device sharing end to end. NVR sharing is reached from NVR settings, and camera sharing
 * from the Me tab's home and device sharing list. Sharing by mail form, by QR code and from the
 * commonly used list all go through the same form screen. The form and the member pages are built
 * from the intents the share screen starts. Each result is confirmed by asking the cloud directly,
 * through JobTestSupport.gateway or raw HTTP against CloudServer: member answers the first member
 * of the camera's share, or null. Several tests run at a 320x470dp size with native graphics, so
 * they can check that controls are reachable on a phone screen.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.main.HomeAndDeviceSharingActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRChannelInfoActivityTest;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivityTest;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IvyShareIpcActivityTest {

    /** Opens the NVR's share screen from its settings and the invitation form, and sends the form to mail. */
    static ShareWithStrangerDetailActivity shareWith(String mail) throws Exception {
        // Opens the NVR settings through the helper of another test class, using that class's UID.
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        // Only a mail starting with "bob" registers a second account. Any other mail stays without
        // an account, which the refusal test relies on.
        if (mail.startsWith("bob")) {
            secondAccount(mail, "Secret456");
        }
        hub.findViewById(R.id.ly_shareNVR).performClick();
        // The share screen is built from the activity started by the NVR's share row.
        IvyShareIpcActivity share = Robolectric.buildActivity(IvyShareIpcActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.tv_share_ipc_invitation).performClick();
        Intent next = shadowOf(share).getNextStartedActivity();
        ShareWithStrangerDetailActivity detail = Robolectric.buildActivity(ShareWithStrangerDetailActivity.class, next)
                .setup().get();
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_name)).editText.setText("Bob");
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_email)).editText.setText(mail);
        // Submits without waiting, so each caller waits for its own outcome.
        detail.findViewById(R.id.btn_share_family_detail_share).performClick();
        return detail;
    }

    @Test
    public void sharingTheNvrWithAnotherAccountPutsItInThatAccountsDevices() throws Exception {
        ShareWithStrangerDetailActivity detail = shareWith("bob@mail.test");

        // The form closes only once the share is made.
        JobTestSupport.until(detail::isFinishing, 20);
        // Finds the NVR's device by its UID to learn its mac.
        String mac = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0).mac;
        // devicesOf logs the second account in over HTTP, so this checks the cloud's list and not
        // the app's state.
        assertTrue(devicesOf("bob@mail.test", "Secret456").contains(mac));
    }

    @Test
    public void sharingWithAMailThatHasNoAccountIsRefusedAndTheFormStays() throws Exception {
        ShareWithStrangerDetailActivity detail = shareWith("nobody@mail.test");

        // A refusal shows a toast and leaves the form open.
        JobTestSupport.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aCameraIsSharedFromTheMeTabForThePeriodPickedOnceTheMailIsOne() throws Exception {
        // Each test passes its own camera uid to annsCameraAndBob.
        StandInDevice camera = annsCameraAndBob("ZDTESTCAMERA0000000011AB");
        IvyShareIpcActivity share = shareScreen(camera).get();
        SettingJobs.click(share.findViewById(R.id.tv_share_ipc_invitation));
        ShareWithStrangerDetailActivity detail = Robolectric.buildActivity(ShareWithStrangerDetailActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        JobTestSupport.show(detail);
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_name)).editText.setText("Bob");
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_email)).editText.setText("bob-at-mail.test");
        // A mail without an @ makes the form show a dialog and stay open.
        SettingJobs.click(detail.findViewById(R.id.btn_share_family_detail_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());

        // Dismissing the dialog keeps the later dialog checks from seeing it again.
        ShadowDialog.getLatestDialog().dismiss();
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_email)).editText.setText("bob@mail.test");
        pick(detail, R.id.rb_share_days_7);
        SettingJobs.click(detail.findViewById(R.id.btn_share_family_detail_share));
        JobTestSupport.until(detail::isFinishing, 20);
        // The share period must match the 7-day option picked above.
        assertEquals(7, member(camera).getInt("days"));
    }

    @Test
    public void aMembersSharePeriodIsChangedOnItsPageAndItsShareStopped() throws Exception {
        StandInDevice camera = annsCameraAndBob("ZDTESTCAMERA0000000012AB");
        // Seeds the share directly on the cloud, passing the role as it stands, so the member list
        // has one entry.
        JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + JobTestSupport.openId("ann@mail.test",
                "Secret123") + "&mac=" + camera.mac + "&userEmail=bob%40mail.test&userName=Bob&role=7");
        ActivityController<IvyShareIpcActivity> share = shareScreen(camera);
        ShareWithStrangerDetailActivity detail = memberPage(share);
        // The member page opens with the 7-day option checked for the share seeded above.
        assertTrue(((RadioButton) detail.findViewById(R.id.rb_share_days_7)).isChecked());
        pick(detail, R.id.rb_share_days_30);
        // The member page saves through a control showing the save word, which tapWord touches.
        SettingJobs.tapWord(detail, R.string.save);
        JobTestSupport.until(detail::isFinishing, 20);
        assertEquals(30, member(camera).getInt("days"));

        // memberPage pauses and resumes the share screen so it reloads its member list.
        ShareWithStrangerDetailActivity again = memberPage(share);
        SettingJobs.click(again.findViewById(R.id.btn_share_family_detail_stop_share));
        // Stopping a share asks for confirmation, and only the confirm button stops it.
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        JobTestSupport.until(again::isFinishing, 20);
        // Once the share is stopped, the cloud lists no members, so member answers null.
        assertNull(member(camera));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQrCodeInvitationGivesTheMemberWhoTakesItThePeriodPicked() throws Exception {
        StandInDevice camera = annsCameraAndBob("ZDTESTCAMERA0000000013AB");
        IvyShareIpcActivity share = shareScreen(camera).get();
        SettingJobs.click(share.findViewById(R.id.tv_share_ipc_family));
        ShareWithQRCodeActivity qr = Robolectric.buildActivity(ShareWithQRCodeActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        JobTestSupport.show(qr);
        JobTestSupport.layOutAtWindowSize(qr); // a phone's screen (320x470dp)
        // The toolbar must have a height at this size.
        assertTrue(qr.findViewById(R.id.tb_control_payback).getHeight() > 0);
        assertEquals(Collections.emptyList(), JobTestSupport.deadButtons(qr));
        pick(qr, R.id.rb_share_days_3);
        SettingJobs.click(qr.findViewById(R.id.btn_share_family_detail_share));
        // The invitation screen is started asynchronously, so the test waits for it before taking
        // its intent.
        JobTestSupport.until(() -> shadowOf(qr).peekNextStartedActivity() != null, 20);
        Intent shown = shadowOf(qr).getNextStartedActivity();
        // The invitation code travels as the qr_code_content extra, and the second account later
        // accepts it.
        String code = shown.getStringExtra("qr_code_content");
        // the code is shown across most of the phone's width, for another phone's camera to read
        ShareWithQRCodeDetailActivity detail = Robolectric.buildActivity(ShareWithQRCodeDetailActivity.class, shown)
                .setup().get();
        ImageView image = detail.findViewById(R.id.iv_scan_generate_qr);
        JobTestSupport.until(() -> image.getDrawable() != null, 20);
        JobTestSupport.layOutAtWindowSize(detail);
        // The image must be wider than three quarters of the window. With a 320px-wide window, for
        // example, it must exceed 240px.
        assertTrue(image.getWidth() > detail.getWindow().getDecorView().getWidth() * 3 / 4);
        JobTestSupport.tapOnScreen(detail, detail.findViewById(R.id.btn_navigate_back)); // its Back stays on screen
        assertTrue(detail.isFinishing());

        // Bob takes the invitation, as his scan of the code does.
        JobTestSupport.gateway("service=share-device.acceptByQrCode&inviteCode=" + code + "&openId="
                + JobTestSupport.openId("bob@mail.test", "Secret456"));
        // Accepting the code gives the member the 3-day option picked above.
        assertEquals(3, member(camera).getInt("days"));
        // its one Back ("Navigate left" was it under another name), touched at its place, closes it
        JobTestSupport.tapOnScreen(qr, qr.findViewById(R.id.btn_navigate_left));
        // Touching the left navigation button finishes the QR screen.
        assertTrue(qr.isFinishing());
    }

    @Test
    public void aMemberWhoseShareWasStoppedIsCommonlyUsedAndGetsTheCameraAgainFromThere() throws Exception {
        StandInDevice camera = annsCameraAndBob("ZDTESTCAMERA0000000014AB");
        String ann = JobTestSupport.openId("ann@mail.test", "Secret123");
        // A share added and then stopped leaves the second account among the commonly used
        // contacts.
        JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + ann + "&mac=" + camera.mac
                + "&userEmail=bob%40mail.test&userName=Bob&role=7");
        JobTestSupport.gateway("service=share-device.delete-shareuser&openId=" + ann + "&mac=" + camera.mac
                + "&shareUserEmail=bob%40mail.test");
        IvyShareIpcActivity share = shareScreen(camera).get();
        ListView common = share.findViewById(R.id.lv_commonly_used_list);
        // Waits until the commonly used list is visible with exactly one row.
        JobTestSupport.until(() -> common.isShown() && common.getChildCount() == 1, 20);
        assertEquals("Bob", ((TextView) common.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // With a contact listed, the no-contact placeholder stays hidden.
        assertFalse(share.findViewById(R.id.ll_no_contact).isShown());

        // The row's delete-member control opens the form, prefilled with the contact's mail.
        SettingJobs.click(common.getChildAt(0).findViewById(R.id.tv_delete_member));
        ShareWithStrangerDetailActivity detail = Robolectric.buildActivity(ShareWithStrangerDetailActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        JobTestSupport.show(detail);
        assertEquals("bob@mail.test", ((CommonEditText) detail.findViewById(R.id.et_family_invite_email)).getText());
        pick(detail, R.id.rb_share_days_30);
        SettingJobs.click(detail.findViewById(R.id.btn_share_family_detail_share));
        JobTestSupport.until(detail::isFinishing, 20);
        // The cloud now shares the camera again, for the 30 days picked.
        assertEquals(30, member(camera).getInt("days"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneACommonlyUsedMembersShareSharesAndItsDeleteDeletes() throws Exception {
        StandInDevice camera = annsCameraAndBob("ZDTESTCAMERA0000000016AB");
        String ann = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + ann + "&mac=" + camera.mac
                + "&userEmail=bob%40mail.test&userName=Bob&role=7");
        JobTestSupport.gateway("service=share-device.delete-shareuser&openId=" + ann + "&mac=" + camera.mac
                + "&shareUserEmail=bob%40mail.test");
        IvyShareIpcActivity share = shareScreen(camera).get();
        ListView common = share.findViewById(R.id.lv_commonly_used_list);
        JobTestSupport.until(() -> common.isShown() && common.getChildCount() == 1, 20);

        // wordIn finds the shown, touchable text reading the share word in the row, and
        // tapOnScreen touches it where it is drawn.
        JobTestSupport.tapOnScreen(share, wordIn(common.getChildAt(0), share.getString(R.string.share)));
        Intent form = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareWithStrangerDetailActivity.class.getName(), form.getComponent().getClassName());
        // The form carries the contact's mail as the share_user_account extra.
        assertEquals("bob@mail.test", form.getStringExtra("share_user_account"));
        // Touching delete removes the contact, and the placeholder then shows.
        JobTestSupport.tapOnScreen(share, wordIn(common.getChildAt(0), share.getString(R.string.delete)));
        JobTestSupport.until(() -> share.findViewById(R.id.ll_no_contact).isShown(), 20);
        // The form's intent was taken above, so null here means the delete started nothing.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    /** The word shown in the row, which the user touches. */
    private static View wordIn(View row, String word) {
        // getTouchables covers the row's views that take touches. Only a shown TextView whose text
        // equals the word counts, and none found fails the test.
        for (View view : row.getTouchables()) {
            if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + word + " shows in the row");
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheInvitationIsReachedUnderFiveMembers() throws Exception {
        StandInDevice camera = annsCameraAndBob("ZDTESTCAMERA0000000015AB");
        String ann = JobTestSupport.openId("ann@mail.test", "Secret123");
        // Five members are added. The second account already exists, so only the other four are
        // registered first.
        for (String name : new String[] {"bob", "cat", "dan", "eve", "fay"}) {
            if (!name.equals("bob")) {
                JobTestSupport.activatedAccount(name + "@mail.test", "Secret456");
            }
            JobTestSupport.gateway("service=share-device.add-shareuser&openId=" + ann + "&mac=" + camera.mac
                    + "&userEmail=" + name + "%40mail.test&userName=" + name + "&role=7");
        }
        IvyShareIpcActivity share = shareScreen(camera).get();
        ListView members = share.findViewById(R.id.lv_share_member_list);
        // the commonly used list, asked for once the members are listed, lengthens the page above the invitation
        JobTestSupport.until(() -> members.isShown() && members.getChildCount() == 5 && JobTestSupport.answered(), 20);
        // Touching the invitation entry where it is drawn must start the form, which proves it is
        // reachable with five members listed.
        JobTestSupport.tapOnScreen(share, share.findViewById(R.id.tv_share_ipc_invitation));
        assertEquals(ShareWithStrangerDetailActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    /** Ann's camera (of the uid) and Bob's account. */
    private static StandInDevice annsCameraAndBob(String uid) throws Exception {
        // Readies the cloud and both accounts before the owner's device is created.
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("bob@mail.test", "Secret456");
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Creates the camera in the owner's account, named Porch, with the given uid.
        return JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, uid, "Porch");
    }

    /** Ann logs in and, from the Me tab's home and device sharing, opens the share screen of her one camera. */
    private static ActivityController<IvyShareIpcActivity> shareScreen(StandInDevice camera) throws Exception {
        // Logs the owner in by building MainActivity from the login intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // the list the cloud gives, not one an earlier test left
        JobTestSupport.until(() -> AppGlobals.cameras.size() == 1
                && camera.mac.equalsIgnoreCase(AppGlobals.cameras.get(0).getMacAddr()), 30);
        // Switches to the Me tab, whose family entry shows once it has loaded.
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_my_family) != null, 20);
        JobTestSupport.show(main);
        // The sharing screen is built from the intent answered by touching its word on the Me tab.
        HomeAndDeviceSharingActivity sharing = Robolectric.buildActivity(HomeAndDeviceSharingActivity.class,
                SettingJobs.tapWord(main, R.string.home_and_device_sharing_set_text)).setup().get();
        JobTestSupport.show(sharing);
        ListView devices = sharing.findViewById(R.id.mRecyclerView);
        // Clicks the first row, the owner's one camera, whose started activity is the share
        // screen.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        // Returns the controller so callers can pause and resume the share screen.
        return Robolectric.buildActivity(IvyShareIpcActivity.class, shadowOf(sharing).getNextStartedActivity()).setup();
    }

    /** Shows the share screen again, taps the one member it lists, once listed, and answers the page it opens. */
    private static ShareWithStrangerDetailActivity memberPage(ActivityController<IvyShareIpcActivity> screen)
            throws Exception {
        // Pausing and resuming makes the share screen load its members again.
        IvyShareIpcActivity share = screen.pause().resume().get();
        ListView members = share.findViewById(R.id.lv_share_member_list);
        // Waits until the member list shows exactly one row.
        JobTestSupport.until(() -> members.isShown() && members.getChildCount() == 1, 20);
        members.performItemClick(members.getChildAt(0), 0, 0);
        ShareWithStrangerDetailActivity detail = Robolectric.buildActivity(ShareWithStrangerDetailActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        JobTestSupport.show(detail);
        return detail;
    }

    /** Taps the share period's option, which shows its word. */
    private static void pick(Activity screen, int option) throws Exception {
        // The option must be shown and labelled before it is clicked, which checks that it is
        // reachable.
        RadioButton button = screen.findViewById(option);
        assertTrue(button.isShown() && button.getText().length() > 0);
        SettingJobs.click(button);
    }

    /** What the cloud lists of Bob's share of the camera, null when it is not shared with him. */
    private static JSONObject member(StandInDevice camera) throws Exception {
        // Reads the camera's share as the owner and takes its members array.
        JSONArray members = new JSONObject(JobTestSupport.gateway("service=share-device.getSharedCamerInfo&deviceId="
                + camera.mac + "&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")))
                .getJSONObject("data").getJSONArray("members");
        // An empty array yields null, otherwise the first member.
        return members.length() == 0 ? null : members.getJSONObject(0);
    }

    /** Registers a second account and opens the link of its activation mail, the last one mailed. */
    private static void secondAccount(String mail, String password) throws Exception {
        // CloudServer.start answers the server's base address, used for raw HTTP calls.
        String url = CloudServer.start();
        read(url + "/gateway?service=user.regist_v2&username=" + URLEncoder.encode(mail, "UTF-8") + "&password=" + password);
        // Splits the outbox into lines and takes the last one, which is assumed to hold the newest
        // activation mail.
        String[] mails = CloudServer.outbox().split("\n");
        // Extracts the first http link containing /page/activate, and opening it activates the
        // account.
        Matcher link = Pattern.compile("(http\\S+/page/activate\\S+)").matcher(mails[mails.length - 1]);
        assertTrue(link.find());
        read(link.group(1));
    }

    /** The device list the cloud gives the account. */
    private static String devicesOf(String mail, String password) throws Exception {
        String url = CloudServer.start();
        // authorize answers the openId in data, which keys the allDevices request.
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=" + URLEncoder.encode(mail, "UTF-8")
                + "&password=" + password))
                .getJSONObject("data").getString("openId");
        return read(url + "/gateway?service=allDevices&openId=" + openId);
    }

    private static String read(String address) throws Exception {
        // try-with-resources closes the stream, and the body is decoded as UTF-8.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
