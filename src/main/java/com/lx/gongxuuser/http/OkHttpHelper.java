/*
 * Sends every request through one shared OkHttpClient and reports the outcome to a BaseCallback on
 * the main thread. post, postObject and upload only build the body. request calls onBeforeRequest
 * on the caller's thread, enqueues the call, reads the body on OkHttp's thread and hands off to
 * the main Handler. There onResponse always comes first, then either onError (non-2xx status,
 * unreadable body, malformed JSON or a result other than "0") or onSuccess with the parsed bean;
 * network failures call only onFailure.
 */
package com.lx.gongxuuser.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * Posts to the platform's API and hands the parsed envelope to a BaseCallback on the main thread:
 * result "0" goes to onSuccess, any other result to onError.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper mInstance;

    /**
     * Connect and read give up after 10 s and writes after 30 s; a timeout arrives as onFailure.
     */
    private final OkHttpClient mHttpClient;
    private final Gson mGson = new Gson();
    /**
     * Every callback is posted through this main-looper Handler, so callbacks may touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creation is lazy and holds the class lock, so concurrent first calls still share one client
     * and its connection pool.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /** Form POST; a null value is sent as "". */
    public <T> void post(Context context, String url, Map<String, String> params, BaseCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /** POST of the params as one JSON object, for values that are not strings (lists). */
    public <T> void postObject(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        request(new Request.Builder().url(url).post(RequestBody.create(JSON, mGson.toJson(params))).build(), callback);
    }

    /** Multipart POST of picked images, each a part named fileKey; false when an image can't be read. */
    public <T> boolean upload(Context context, String url, String fileKey, List<Uri> images, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each image is read fully into memory and added as a part named fileKey with the file
        // name image0.jpg, image1.jpg and so on. If any image fails to open or read, false is
        // returned before anything is sent, and the callback is never called.
        for (int i = 0; i < images.size(); i++) {
            try (InputStream in = context.getContentResolver().openInputStream(images.get(i))) {
                builder.addFormDataPart(fileKey, "image" + i + ".jpg",
                        RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray()));
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
        return true;
    }

    private <T> void request(final Request request, final BaseCallback<T> callback) {
        // This runs synchronously on the caller's thread before enqueueing; SpotsCallBack shows
        // its dialog here.
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String body = null;
                Exception error = null;
                try {
                    // string() does blocking I/O, so the body is read here on OkHttp's thread
                    // rather than the main thread.
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                }
                final String result = body;
                final Exception readError = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onResponse is called before either outcome so that SpotsCallBack can
                        // close its dialog. Example: HTTP 500 gives onError(response, 500, null).
                        callback.onResponse(response);
                        if (!response.isSuccessful() || readError != null) {
                            callback.onError(response, response.code(), readError);
                            return;
                        }
                        deliver(response, result, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Response response, String body, BaseCallback<T> callback) {
        T bean;
        CommonBean envelope;
        try {
            // The same body is parsed twice: into the callback's bean type and into CommonBean to
            // read result. An empty body makes Gson return null, which ends in onError.
            bean = (T) mGson.fromJson(body, callback.mType);
            envelope = mGson.fromJson(body, CommonBean.class);
        } catch (JsonParseException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Example: {"result":"1"} on a 200 reaches onError(response, 200, null), and the bean with
        // its resultNote is not passed on.
        if (envelope != null && "0".equals(envelope.getResult())) {
            callback.onSuccess(response, bean);
        } else {
            callback.onError(response, response.code(), null);
        }
    }
}
