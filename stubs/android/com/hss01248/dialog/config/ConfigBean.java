// Stand-in for DialogUtil (com.hss01248.dialog): the alert config; show() opens a real AlertDialog
// whose first (left, negative) button calls onFirst and second (right, positive) calls onSecond.
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

public class ConfigBean {
    private final CharSequence title;
    private final CharSequence msg;
    private final MyDialogListener listener;
    private int btnColor1;
    private int btnColor2;
    private CharSequence text1 = "确定";
    private CharSequence text2 = "取消";

    public ConfigBean(CharSequence title, CharSequence msg, MyDialogListener listener) {
        this.title = title;
        this.msg = msg;
        this.listener = listener;
    }

    /** Colour resource ids (R.color.x); 0 keeps the default. No third button is ever shown. */
    public ConfigBean setBtnColor(int color1, int color2, int color3) {
        btnColor1 = color1;
        btnColor2 = color2;
        return this;
    }

    /** One text gives a single button, two texts give two. */
    public ConfigBean setBtnText(CharSequence... texts) {
        text1 = texts.length > 0 ? texts[0] : null;
        text2 = texts.length > 1 ? texts[1] : null;
        return this;
    }

    public Dialog show() {
        Activity activity = StyledDialog.getActivity();
        if (activity == null) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (text1 != null) {
            builder.setNegativeButton(text1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onFirst();
                }
            });
        }
        if (text2 != null) {
            builder.setPositiveButton(text2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onSecond();
                }
            });
        }
        AlertDialog dialog = builder.show();
        color(activity, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), btnColor1);
        color(activity, dialog.getButton(DialogInterface.BUTTON_POSITIVE), btnColor2);
        return dialog;
    }

    private static void color(Activity activity, Button button, int colorRes) {
        if (button != null && colorRes != 0) button.setTextColor(ContextCompat.getColor(activity, colorRes));
    }
}
