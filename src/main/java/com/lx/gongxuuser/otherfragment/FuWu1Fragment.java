/*
 * Shows the detail of one service. The id given to newInstance is kept in a static field, and
 * onCreateView posts it with uid to the industrysservicestodetail endpoint. On success the service
 * text goes into tv1, and the detail image URLs are copied into evaluatelist and also given to an
 * image adapter on recyclerView1. showImage opens a full-screen XPopup viewer over evaluatelist,
 * and the inner ImageLoader loads each picture through Glide. The failure and error callbacks do
 * nothing, so when the request fails the views keep their layout contents.
 */
package com.lx.gongxuuser.otherfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.TieZiDetailInImageAdapter;
import com.lx.gongxuuser.base.BaseFragment;
import com.lx.gongxuuser.bean.FuWuDetailBean;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FuWu1Fragment extends BaseFragment {
    private static final String TAG = "FuWu2Fragment";
    private ArrayList<String> evaluatelist = new ArrayList<>();
    private RecyclerView recyclerView1;
    private TextView tv1;
    /**
     * Because the field is static, every instance shares it: any later onCreateView sends the id
     * from the most recent newInstance call.
     */
    private static String myId;

    public static Fragment newInstance(String id) {
        FuWu1Fragment fragment = new FuWu1Fragment();
        myId = id;
        Log.i(TAG, "newInstance: "+myId);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = View.inflate(container.getContext(), R.layout.fuwu1fragment_layout, null);
        tv1 = convertView.findViewById(R.id.tv1);
        recyclerView1 = convertView.findViewById(R.id.recyclerView1);
        // A new request is sent each time the view is created, and its results fill the views
        // found just above.
        getDetail(myId);
        return convertView;
    }

    private void getDetail(String servicesid) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", SPTool.getSessionValue("uid"));
        param.put("servicesid", servicesid);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "industrysservicestodetail", param, new BaseCallback<FuWuDetailBean>() {


            @Override
            public void onSuccess(Response response, FuWuDetailBean resultBean) {
                tv1.setText(resultBean.getDataobject().getServicescontent());
                List<String> detailimages = resultBean.getDataobject().getDetailimages();
                // Each success appends to evaluatelist without clearing it, so the viewer list
                // grows if this instance creates its view again.
                for (int i = 0; i < detailimages.size(); i++) {
                    evaluatelist.add(detailimages.get(i));
                }
                recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The adapter gets detailimages itself, while the viewer reads evaluatelist; on a
                // first load both are in the same order, so a row position matches a viewer index.
                final TieZiDetailInImageAdapter imageAdapter = new TieZiDetailInImageAdapter(getActivity(), detailimages);
                recyclerView1.setAdapter(imageAdapter);
                // Item clicks are registered but do nothing.
                imageAdapter.setOnItemClickListener(new TieZiDetailInImageAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {

                    }
                });

            }

            // The failure, raw-response and error callbacks are empty, so none of these outcomes
            // changes the views.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * i is the evaluatelist index the viewer opens at; the URLs are copied into a List<Object>
     * because the viewer takes object sources.
     */
    private void showImage(final ImageView imageView, int i) {
        List<Object> urls = new ArrayList<>();
        urls.addAll(evaluatelist);
        new XPopup.Builder(getActivity()).asImageViewer(imageView, i, urls, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                // Every page reports the same imageView as its source, so closing the viewer
                // returns to the view it was opened from, whichever page is showing.
                popupView.updateSrcView(imageView);
            }
        }, new ImageLoader()).show();
    }

    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Shows the placeholder while loading and requests the image at its original size
            // rather than scaled to the view.
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.imageerror).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File src = null;
            try {
                // Blocks until Glide has downloaded the file; on any exception the trace is
                // printed and null is returned.
                src = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return src;
        }
    }

}
