/*
 * Shows a full-width popup with a title, the amount prefixed by a yen sign and a password field.
 * Typing into the field is watched, and the moment it holds six characters the popup dismisses
 * itself and hands that text to the listener. The close button dismisses it without calling the
 * listener.
 */
package com.lx.gongxuuser.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.gongxuuser.R;

/**
 * Asks for the six-digit pay password of a payment or withdrawal; the sixth digit hands it on.
 */
public class InputPswPop2 extends PopupWindow {

    public interface OnSuccessListener {
        void onSuccesss(String password);
    }

    public InputPswPop2(Activity activity, String title, String money, final OnSuccessListener listener) {
        // The final true makes the popup focusable, which the EditText needs before it can take
        // keyboard input.
        super(View.inflate(activity, R.layout.pop_input_psw, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        ((TextView) view.findViewById(R.id.popTitle)).setText(title);
        ((TextView) view.findViewById(R.id.popMoney)).setText("¥" + money);
        view.findViewById(R.id.popClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final EditText password = view.findViewById(R.id.popPassword);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on exactly six characters; with fewer nothing happens, so the user keeps
                // typing.
                if (s.length() == 6) {
                    // Dismissing first means the popup is already gone when the listener runs.
                    dismiss();
                    listener.onSuccesss(s.toString());
                }
            }
        });
    }
}
