package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.BaseStationProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class BaseStationMyPlanActivityTest {

    @Test
    public void aStationWithNoPlanBoughtShowsNoSubscriptionAndListsThePlansOnSale() throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = BaseStationSettingActivityTest.openStationSettings(station);
        settings.findViewById(R.id.ly_base_station_myplan).performClick();
        BaseStationMyPlanActivity plan = Robolectric.buildActivity(BaseStationMyPlanActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // The screen asks the cloud for a free service, then for a plan; with neither it says there is no plan.
        JobTestSupport.until(() -> plan.mLlMyPlanDetail.getVisibility() == View.GONE, 20);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_no_cloud_subscription).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.rl_order_need_active).getVisibility());
        // Only the subscribe panel shows: no plan's upgrade, no free service to activate, no reload.
        JobTestSupport.show(plan);
        assertTrue(plan.findViewById(R.id.bt_my_plan_subscribe).isShown());
        assertFalse(plan.findViewById(R.id.bt_my_plan_nedd_upgrade).isShown());
        assertFalse(plan.findViewById(R.id.bt_free_service_active).isShown());
        assertFalse(plan.findViewById(R.id.iv_my_plan_load_fail).isShown());

        // Subscribe lists the plans the cloud sells for stations, in their groups, priced in dollars.
        CloudServer.product("Cloud recording", "30-day cloud", "USD", "4.99");
        CloudServer.product("Cloud recording and AI", "30-day cloud and AI", "USD", "7.99");
        BaseStationProductActivity products = subscribe(plan);
        ExpandableListView list = products.findViewById(R.id.product_group_list);
        JobTestSupport.show(products);
        assertEquals("30-day cloud", ((TextView) list.findViewById(R.id.productName)).getText().toString());
        assertEquals("$4.99", ((TextView) list.findViewById(R.id.productprice)).getText().toString());
        assertFalse(products.findViewById(R.id.rl_requst_faild).isShown());
        // More lists the other group's plans too.
        products.findViewById(R.id.cloud_product_more).performClick();
        list.setSelectedGroup(1);
        JobTestSupport.show(products);
        assertEquals("30-day cloud and AI", ((TextView) list.findViewById(R.id.productName)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneEurShowsThePlansPricesInEuros() throws Exception {
        BaseStationProductActivity products = plansOnSale("EUR", "30-day cloud", "4.49");
        JobTestSupport.layOutAtWindowSize(products);

        // the user scrolls the plans to the currencies and touches Eur where it shows
        View eur = products.findViewById(R.id.rb_eur);
        assertTrue(JobTestSupport.broughtOnScreen(eur));
        int[] at = new int[2];
        eur.getLocationInWindow(at);
        JobTestSupport.tapAt(products.getWindow().getDecorView(), at[0] + eur.getWidth() / 2f, at[1] + eur.getHeight() / 2f);
        JobTestSupport.layOutAtWindowSize(products);
        assertEquals("€4.49", ((TextView) products.findViewById(R.id.productprice)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAFingerOnAPlansRowMarksThatPlan() throws Exception {
        BaseStationProductActivity products = plansOnSale("USD", "Dusk month", "4.99", "Dawn week", "1.99");
        ExpandableListView list = products.findViewById(R.id.product_group_list);
        // the first plan is marked; a finger on the other's row, then on the first's, moves the mark each time
        for (String name : new String[] {"Dawn week", "Dusk month"}) {
            JobTestSupport.tapOnScreen(products, planName(list, name));
            JobTestSupport.until(() -> ((View) planName(list, name).getParent())
                    .<RadioButton>findViewById(R.id.detail_paymentmethod).isChecked(), 5);
        }
    }

    /** A station's plan screen, its subscribe touched, with the plans (name, price) the cloud sells in the currency. */
    private static BaseStationProductActivity plansOnSale(String currency, String... namesAndPrices) throws Exception {
        StandInDevice station = StandInDevice.add("ZDTESTSTATION000001AB", "admin", "Dev1ce-pw", 1001);
        BaseStationSettingActivity settings = BaseStationSettingActivityTest.openStationSettings(station);
        for (int i = 0; i < namesAndPrices.length; i += 2) {
            CloudServer.product("Cloud recording", namesAndPrices[i], currency, namesAndPrices[i + 1]);
        }
        settings.findViewById(R.id.ly_base_station_myplan).performClick();
        BaseStationMyPlanActivity plan = Robolectric.buildActivity(BaseStationMyPlanActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        JobTestSupport.until(() -> plan.mLlMyPlanDetail.getVisibility() == View.GONE, 20);
        return subscribe(plan);
    }

    /** The name of the plan on the row the list shows for it. */
    private static TextView planName(ExpandableListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.productName);
            if (shown != null && name.contentEquals(shown.getText())) {
                return shown;
            }
        }
        throw new AssertionError(name + " is not on the list");
    }

    /** Subscribe on the plan screen opens the plans on sale, once the cloud has listed them. */
    private static BaseStationProductActivity subscribe(BaseStationMyPlanActivity plan) throws InterruptedException {
        plan.findViewById(R.id.bt_my_plan_subscribe).performClick();
        BaseStationProductActivity products = Robolectric.buildActivity(BaseStationProductActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        ExpandableListView list = products.findViewById(R.id.product_group_list);
        JobTestSupport.until(() -> list.getExpandableListAdapter() != null, 20);
        return products;
    }
}
