// Stand-in for JPush (cn.jpush.android.service.JCommonService): a plain Service; the push
// service itself is not rebuilt, so nothing is ever bound or pushed.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
