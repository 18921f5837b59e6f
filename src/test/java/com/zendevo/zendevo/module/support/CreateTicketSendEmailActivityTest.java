/*
 * Drives the support-ticket flow under Robolectric and checks the result. It goes from the support
 * screen through choosing a problem and a camera model to the send screen. It then checks that
 * sending finishes that screen with result code 3, and that CloudServer's outbox holds both the
 * chosen problem and the typed text. Each screen is built from the intent that
 * AccountTestSupport.next returns for the screen before it, so the steps only work in this order.
 */
package com.zendevo.zendevo.module.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zendevo.zendevo.AccountTestSupport;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class CreateTicketSendEmailActivityTest {

    @Test
    public void aTicketIsMailedToSupportWithTheChosenProblem() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        AccountTestSupport.logIn("ann@mail.test", "Secret123");
        // SupportActivity is built straight from a plain intent once the account is logged in;
        // clicking ly_create_ticket is what makes it start the problem screen that next() hands
        // on.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                new Intent(ZendevoApplication.getInstance(), SupportActivity.class)).setup().get();
        support.findViewById(R.id.ly_create_ticket).performClick();
        CreateTicketChooseProblemActivity problem = Robolectric.buildActivity(CreateTicketChooseProblemActivity.class,
                AccountTestSupport.next(support)).setup().get();
        ListView problems = problem.findViewById(R.id.lv_problem);
        // Row 0 is the problem whose text, R.string.problem_techSupp, the outbox check at the end
        // expects in the mailed ticket.
        shadowOf(problems).performItemClick(0);
        CreateTicketChooseCameraActivity camera = Robolectric.buildActivity(CreateTicketChooseCameraActivity.class,
                AccountTestSupport.next(problem)).setup().get();
        ListView models = camera.findViewById(R.id.lv_camera_model);
        // The first model's row view is taken from the adapter and clicked, so a model is chosen
        // before btn_camera_next is pressed.
        models.getAdapter().getView(0, null, models).performClick();
        camera.findViewById(R.id.btn_camera_next).performClick();
        CreateTicketSendEmailActivity send = Robolectric.buildActivity(CreateTicketSendEmailActivity.class,
                AccountTestSupport.next(camera)).setup().get();

        ((EditText) send.findViewById(R.id.et_create_ticket_input_problem)).setText("The porch camera stays offline");
        ((EditText) send.findViewById(R.id.et_create_ticket_input_email)).setText("ann@mail.test");
        // Both fields are filled before the click, so the mail carries the typed problem and the
        // reply address that the outbox checks look for.
        send.findViewById(R.id.btn_send_email).performClick();

        // Polls until the screen is finishing, with 20 as the limit given to JobTestSupport.until,
        // before the result code and outbox are read.
        JobTestSupport.until(send::isFinishing, 20);
        assertEquals(3, shadowOf(send).getResultCode());
        assertTrue(CloudServer.outbox().contains("ticket from ann@mail.test (" + problem.getString(R.string.problem_techSupp)));
        assertTrue(CloudServer.outbox().contains("The porch camera stays offline"));
    }
}
