/*
 * Empty subclass of the JPush JCommonService that adds no behavior of its own.
 */
package com.zendevo.apppush.JPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
