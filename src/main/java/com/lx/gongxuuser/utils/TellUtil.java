package com.lx.gongxuuser.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Places a phone call (CALL_PHONE is granted before this is called).
 */
public class TellUtil {

    public static void tell(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
