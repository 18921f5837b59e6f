package com.zendevo.zendevo;

import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;

/**
 * Screen of a one-touch call (push msg_type 17): the camera's call button rings the phone. The
 * call is answered, talked and ended as a doorbell call, with the same extras (pushed MAC and
 * call message id).
 */
public class OneTouchCallActivity extends DoorbellCallActivity {
}
