package xdnj.towerlock2.network;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper. onSuccess gets the answer's data as a JSON string (decrypted on
 * encrypted calls); onError gets the server's errMsg or null. All are called on the main thread,
 * except onRequestBefore, which runs on the caller's thread before the request is sent.
 */
public abstract class BaseCallback<T> {

    public abstract void onRequestBefore();

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, String data);

    public abstract void onError(Response response, String errorMsg);
}
