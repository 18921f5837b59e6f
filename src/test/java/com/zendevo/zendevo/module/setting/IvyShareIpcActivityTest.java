package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.setting.nvr.NVRChannelInfoActivityTest;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivityTest;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class IvyShareIpcActivityTest {

    /** Opens the NVR's share screen from its settings and the invitation form, and sends the form to mail. */
    static ShareWithStrangerDetailActivity shareWith(String mail) throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        if (mail.startsWith("bob")) {
            secondAccount(mail, "Secret456");
        }
        hub.findViewById(R.id.ly_shareNVR).performClick();
        IvyShareIpcActivity share = Robolectric.buildActivity(IvyShareIpcActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.tv_share_ipc_invitation).performClick();
        Intent next = shadowOf(share).getNextStartedActivity();
        ShareWithStrangerDetailActivity detail = Robolectric.buildActivity(ShareWithStrangerDetailActivity.class, next)
                .setup().get();
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_name)).editText.setText("Bob");
        ((CommonEditText) detail.findViewById(R.id.et_family_invite_email)).editText.setText(mail);
        detail.findViewById(R.id.btn_share_family_detail_share).performClick();
        return detail;
    }

    @Test
    public void sharingTheNvrWithAnotherAccountPutsItInThatAccountsDevices() throws Exception {
        ShareWithStrangerDetailActivity detail = shareWith("bob@mail.test");

        JobTestSupport.until(detail::isFinishing, 20);
        String mac = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0).mac;
        assertTrue(devicesOf("bob@mail.test", "Secret456").contains(mac));
    }

    @Test
    public void sharingWithAMailThatHasNoAccountIsRefusedAndTheFormStays() throws Exception {
        ShareWithStrangerDetailActivity detail = shareWith("nobody@mail.test");

        JobTestSupport.until(() -> ShadowToast.getLatestToast() != null, 20);
        assertFalse(detail.isFinishing());
    }

    /** Registers a second account and opens the link of its activation mail, the last one mailed. */
    private static void secondAccount(String mail, String password) throws Exception {
        String url = CloudServer.start();
        read(url + "/gateway?service=user.regist_v2&username=" + URLEncoder.encode(mail, "UTF-8") + "&password=" + password);
        String[] mails = CloudServer.outbox().split("\n");
        Matcher link = Pattern.compile("(http\\S+/page/activate\\S+)").matcher(mails[mails.length - 1]);
        assertTrue(link.find());
        read(link.group(1));
    }

    /** The device list the cloud gives the account. */
    private static String devicesOf(String mail, String password) throws Exception {
        String url = CloudServer.start();
        String openId = new JSONObject(read(url + "/gateway?service=authorize&account=" + URLEncoder.encode(mail, "UTF-8")
                + "&password=" + password))
                .getJSONObject("data").getString("openId");
        return read(url + "/gateway?service=allDevices&openId=" + openId);
    }

    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
