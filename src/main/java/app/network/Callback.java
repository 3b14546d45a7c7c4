package app.network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Result listener for a Call: a failure gets the throwable, a response gets the Response.
 */
public interface Callback {
    void onFailure(Call call, Throwable throwable);

    void onResponse(Call call, Response response);
}
