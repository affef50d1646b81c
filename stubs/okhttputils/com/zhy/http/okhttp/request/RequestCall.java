// Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils library, not served on Maven Central).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A built request; execute sends it asynchronously and reports on the main thread. */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * Sends the request. A 2xx answer gives onResponse(body, id); a failed connection, another
     * status or an unreadable body gives onError(call, exception, id).
     */
    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                error(utils, c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(utils, c, new IOException("HTTP " + response.code() + " from " + request.url()), callback);
                        return;
                    }
                    final String body = response.body() == null ? "" : response.body().string();
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(body, id);
                            }
                        }
                    });
                } catch (IOException e) {
                    error(utils, c, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void error(OkHttpUtils utils, final Call call, final Exception e, final StringCallback callback) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
