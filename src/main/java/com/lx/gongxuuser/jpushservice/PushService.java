/*
 * Empty subclass of JPush's JCommonService that inherits all its behavior unchanged.
 */
package com.lx.gongxuuser.jpushservice;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
