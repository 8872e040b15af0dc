/*
 * Base for fragments that supply only a layout id and a setup method. onCreateView inflates the
 * layout without attaching it, then calls init with the new view.
 */
package com.lx.gongxuuser.commom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that inflates getLayoutId() and hands the view to init().
 */
public abstract class BaseFragmentJun extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // init runs before the view is returned, so getView() is still null inside it.
        init(view);
        return view;
    }

    protected abstract int getLayoutId();

    public abstract void init(View view);
}
