/*
 * Registers mail accounts through VolleyUtil with a UserRegRequest and checks both outcomes: a
 * first registration that succeeds, and a repeat of the same mail that the server refuses with an
 * error code. The register helper turns the asynchronous callback into a blocking call: it stores
 * the outcome in the shared result field and polls until that field is set, so each test reads
 * result only after register returns.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendevo.zendevo.JobTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class UserRegRequestTest {

    /**
     * Holds "registered" after a success or the Integer error code after a failure; null means no
     * answer has arrived yet.
     */
    private Object result;

    @Before
    public void setUp() throws Exception {
        JobTestSupport.cloud();
    }

    private void register(String mail) throws InterruptedException {
        // Reset before each call so the wait below cannot end on the previous call's outcome; the
        // second call in the taken-mail test depends on this.
        result = null;
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                result = "registered";
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String message) {
                result = code;
            }
        }, new UserRegRequest(mail, "Pass1234", "", "", "", false, "COM", false)).build());
        // Polls until either callback has fired, with the limit of 20 in the units
        // JobTestSupport.until takes.
        JobTestSupport.until(() -> result != null, 20);
    }

    @Test
    public void aNewMailAccountIsRegisteredAndGetsItsActivationMail() throws Exception {
        register("bob@mail.test");

        assertEquals("registered", result);
        assertTrue(CloudServer.outbox().contains("to bob@mail.test: activate at"));
    }

    @Test
    public void aTakenMailIsRefusedWithTheServersCode() throws Exception {
        register("bob@mail.test");
        register("bob@mail.test");

        // The int literal is boxed, so it is compared with the Integer that onResponseFailed
        // stored; a success leaves a String there, which fails this check.
        assertEquals(20081, result);
    }
}
