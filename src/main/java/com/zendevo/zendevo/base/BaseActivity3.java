package com.zendevo.zendevo.base;

import android.content.Intent;
import android.net.Uri;

import com.zendevo.zendevo.entity.CouponCodeInfo;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.Map;

import api.ApiUrls;

/**
 * The base of the order screens of the older cloud store. createOrder hands the order the user
 * confirmed (plan serial, device, currency, payment channel, subscription, coupon) to the cloud
 * store's checkout page, opened in ThirdWebActivity; the payment itself happens there, and the
 * store grants the plan only once it is paid.
 */
public abstract class BaseActivity3 extends BaseActivity {

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    protected void createOrder(Map<String, String> order, int deviceType, CouponCodeInfo couponInfo, int freeType) {
        Uri.Builder checkout = Uri.parse(ApiUrls.baseUrl + "/page/checkout").buildUpon();
        for (Map.Entry<String, String> e : order.entrySet()) {
            checkout.appendQueryParameter(e.getKey(), e.getValue());
        }
        checkout.appendQueryParameter("deviceType", String.valueOf(deviceType));
        checkout.appendQueryParameter("freeType", String.valueOf(freeType));
        Intent intent = new Intent(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", ApiUrls.appendCommonParams(checkout.build().toString()));
        startActivity(intent);
    }
}
