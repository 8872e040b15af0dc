/*
 * Casts findViewById's result to whatever View subtype the caller assigns it to, so call sites
 * need no explicit cast.
 */
package com.lx.gongxuuser.utils;

import android.view.View;

/**
 * findViewById without a cast.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view.findViewById(id);
    }
}
