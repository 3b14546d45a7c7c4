package app.network;

/**
 * Result listener for a Call: a failure gets the throwable, a response gets the ApiResult.
 */
public interface Callback {
    void onFailure(Call call, Throwable throwable);

    void onResponse(Call call, ApiResult apiResult);
}
