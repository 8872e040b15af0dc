/*
 * Lets the user change the avatar and the nickname. On opening it fetches userinfo to fill the
 * nickname field and the avatar address, which Glide draws into the circle view. Tapping the
 * avatar opens the gallery; the picked image comes back through onActivityResult, is uploaded, and
 * the returned address replaces icon and is redrawn. Tapping okID sends the trimmed nickname
 * together with whatever icon holds at that moment, so an uploaded avatar is stored with the
 * profile only through this step. The screen closes shortly after a successful save.
 */
package com.lx.gongxuuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.bean.UploadOneBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 头像修改: the avatar (picked from the gallery, uploaded through uploadoneFile) and the nickname,
 * saved together with edituserInfo; then MessageEvent 1 reloads the personal centre.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry it.
     */
    private static final int PICK_IMAGE = 100;
    private CircleImageView circleImageView;
    private EditText edit1;
    /** Served address of the avatar: the current one from userinfo, or the one just uploaded. */
    private String icon = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.userinfo_activity);
        init();
    }

    private void init() {
        topTitle.setText("头像修改");
        circleImageView = findViewById(R.id.circleImageView);
        edit1 = findViewById(R.id.edit1);
        // The avatar area and okID both report to this activity's onClick, which tells them apart
        // by id.
        findViewById(R.id.iconView).setOnClickListener(this);
        findViewById(R.id.okID).setOnClickListener(this);
        // Fetched once on opening; if it fails, the nickname field stays empty and icon keeps its
        // initial value.
        getMyInfo();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new SpotsCallBack<MyBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                // Filled from dataobject when the reply arrives, so a nickname typed before then
                // is overwritten.
                edit1.setText(resultBean.getDataobject().getNickname());
                icon = resultBean.getDataobject().getIcon();
                showIcon();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void showIcon() {
        // The same placeholder image is shown while the image loads and when the address in icon
        // cannot be loaded.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(icon).into(circleImageView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iconView:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.okID:
                // The nickname is trimmed both for this check and for saving, so input made only
                // of spaces counts as empty and only the "nickname cannot be empty" toast appears.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "昵称不能为空").show();
                    return;
                }
                saveInfo(edit1.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a content URI is ignored,
        // and the current avatar stays.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        // The one picked URI is sent as a single-element list under the form field name file. The
        // helper's false return is reported by the image-read toast below rather than through this
        // callback.
        boolean read = OkHttpHelper.getInstance().upload(mContext, NetClass.Base_FileCui, "file", Collections.singletonList(uri), new SpotsCallBack<UploadOneBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadOneBean resultBean) {
                // The new address is only kept and shown here; it reaches edituserInfo when okID
                // is tapped.
                icon = resultBean.getDataobject();
                showIcon();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On an upload error icon keeps its previous address, so a later save sends the
                // old avatar.
                ToastFactory.getToast(mContext, "头像上传失败").show();
            }
        });
        if (!read) {
            ToastFactory.getToast(mContext, "图片读取失败").show();
        }
    }

    private void saveInfo(String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nickname", nickname);
        // icon holds the address from userinfo unless a later upload has replaced it.
        params.put("icon", icon);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "edituserInfo", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // The toast text is the server's result note.
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // Posts code 1 with every other argument null; subscribers act on the code alone.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
                // Finishing waits 500 ms so the toast appears before the activity closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            // Nothing happens here on failure: the screen stays open with the entered nickname,
            // and okID can be tapped again.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
