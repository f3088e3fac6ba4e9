/*
 * OkHttp Callback base. Every outcome goes through deliver, which posts one main-thread task that
 * calls onFinish and then exactly one of success or error.
 */
package com.weldeto.wellness.net.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses the reply into the type argument T (a BaseResult) and hands it to success on the main
 * thread; failures, HTTP errors and non-200 codes go to error.
 */
public abstract class MyCallBack<T> implements Callback {

    public abstract void success(T body);

    public abstract void error(String msg);

    public void onStart() {
    }

    protected void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Any IOException ends in error with 网络连接失败.
        deliver(null, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx statuses skip parsing and close the unread body; for example, status 500 gives
        // 服务器异常：500.
        if (!response.isSuccessful()) {
            response.close();
            deliver(null, "服务器异常：" + response.code());
            return;
        }
        // T comes from the subclass's generic superclass, so the anonymous subclass must name a
        // concrete type, for example DialogCallback<BaseResult<UserInfo>>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Bad JSON, a body that is not a BaseResult, or a null parse result all throw a
            // RuntimeException and end in the catch.
            T body = new Gson().fromJson(response.body().string(), type);
            BaseResult<?> result = (BaseResult<?>) body;
            // Only code 200 reaches success; for example, code 401 passes the server's message to
            // error.
            deliver(body, result.getCode() == 200 ? null : result.getMessage());
        } catch (RuntimeException e) {
            deliver(null, "数据解析异常");
        }
    }

    private void deliver(final T body, final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFinish();
                if (errorMsg == null) {
                    success(body);
                } else {
                    error(errorMsg);
                }
            }
        });
    }
}
