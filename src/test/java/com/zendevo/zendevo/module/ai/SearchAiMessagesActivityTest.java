package com.zendevo.zendevo.module.ai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAiMessagesActivityTest {

    @Test
    public void withoutAnAiPlanTheSearchOpensThePurchasePage() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 0, "ZDTESTCAMERA0000000001AB", "Porch");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        JobTestSupport.until(() -> AppGlobals.isLocked && AppGlobals.deviceItems.size() == 1, 30);

        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.img_alerts_ai_search) != null
                && main.findViewById(R.id.img_alerts_ai_search).getVisibility() == View.VISIBLE, 10);
        main.findViewById(R.id.img_alerts_ai_search).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
    }
}
