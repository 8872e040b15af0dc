package com.lx.gongxuuser.commom;

import android.support.v4.app.Fragment;

/**
 * One tab of a pager: its title and its fragment.
 */
public class PageInfoJun {

    public String title;
    public Fragment fragment;

    public PageInfoJun(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
