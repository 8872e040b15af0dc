// Stand-in for DialogUtil (com.hss01248.dialog): StyledDialog.init/buildIosAlert. init() remembers
// the activity on screen (tracked through the Application's lifecycle callbacks) for show().
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.lang.ref.WeakReference;

public class StyledDialog {
    private static WeakReference<Context> initContext = new WeakReference<>(null);
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static WeakReference<Application> registered = new WeakReference<>(null);

    public static void init(Context context) {
        initContext = new WeakReference<>(context);
        if (context instanceof Activity) current = new WeakReference<>((Activity) context);
        Context app = context.getApplicationContext();
        if (app instanceof Application && registered.get() != app) {
            registered = new WeakReference<>((Application) app);
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    if (current.get() == a) current = new WeakReference<>(null);
                }
            });
        }
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new ConfigBean(title, msg, listener);
    }

    /** The activity to show on: the resumed one, else the init context if it is an activity. */
    public static Activity getActivity() {
        Activity a = current.get();
        if (a != null && !a.isFinishing()) return a;
        Context c = initContext.get();
        return c instanceof Activity ? (Activity) c : null;
    }
}
