/*
 * Receives JPush broadcast intents, logs their extras and acts on the action string. Any intent
 * whose extras render to non-empty text first sends an app-wide "youMessage" broadcast. The action
 * then picks a branch, and only the notification-opened branch does more than log: it starts
 * MessageActivity with the push extras. printBundle turns the extras into text and expands the
 * JSON held under cn.jpush.android.EXTRA into one line per key. Any exception inside onReceive is
 * caught and dropped, so a null extras bundle just ends handling.
 */
package com.lx.gongxuuser.jpushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lx.gongxuuser.activity.MessageActivity;
import com.lx.gongxuuser.utils.SPTool;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
    	try {
    		Bundle bundle = intent.getExtras();
    		Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			Log.i(TAG, "onReceive: 接收到消息---" + intent.getAction() + ", extras: " + printBundle(bundle));
			// printBundle runs again here. Its text is empty when the bundle has no keys, or when
			// the only key is an EXTRA that is empty, not a JSON object, or has no keys; in those
			// cases no youMessage broadcast goes out. The broadcast is sent before the action
			// check, so registration and connection intents trigger it too.
			if(!TextUtils.isEmpty(printBundle(bundle))){
				Intent you = new Intent();
				you.putExtra("youMessage", "youMessage");
				you.setAction("youMessage");
				context.sendBroadcast(you);
			}
    		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
    			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
    			Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

    		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
    			Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

    		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
    			Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
    			// Bundle.getInt yields 0 when the id is missing.
    			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
    			Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

    		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
				boolean isLogin = SPTool.getSessionValue("ISLOGIN",false);
				Log.i(TAG, "onReceive: 用户是否登录"+isLogin);
				if(isLogin){
					Intent intent2 = new Intent(context, MessageActivity.class);
					intent2.putExtras(bundle);
					// NEW_TASK is required because a receiver's Context is not an Activity. With
					// CLEAR_TOP, if MessageActivity is already in the task, the activities above
					// it are closed.
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent2);
				}else{
					Intent intent2 = new Intent(context, MessageActivity.class);
					intent2.putExtras(bundle);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent2);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
    			Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

    		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
    			// This flag is read from the intent, not the bundle, and is false when absent.
    			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
    			Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
    		} else {
    			Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
    		}
    	} catch (Exception e){

    	}
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key yields one line that starts with a newline. For example, a notification id of 7
        // gives "\nkey:cn.jpush.android.NOTIFICATION_ID, value1:7". The value1 to value4 tags show
        // which branch formatted the line.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID"))
            {
                sb.append("\nkey:" + key + ", value1:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){

                sb.append("\nkey:" + key + ", value2:" + bundle.getBoolean(key));
            }else if(key.equals("cn.jpush.android.EXTRA")){
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each JSON key adds a line, so an EXTRA of {"a":"1","b":"2"} adds "[a - 1]"
                    // and "[b - 2]". A parse error adds nothing for this key, and the loop goes on
                    // to the next key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value3: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // bundle.get returns the boxed value, so any other type is printed through its
                // string form; a null value prints as "null".
                sb.append("\nkey:" + key + ", value4:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
