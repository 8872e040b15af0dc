/*
 * AppCompatEditText with both constructors passed straight to the parent; it adds no behaviour of
 * its own.
 */
package com.lx.gongxuuser.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field of the invoice forms.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Used when the field is created in code.
     */
    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * Needed for inflation from a layout, which always passes the XML attributes.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
