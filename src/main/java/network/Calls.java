package network;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Call.execute() for code that cannot declare IOException (Java coroutine bodies): the
 * IOException is rethrown unchecked, so the calling coroutine fails with it.
 */
public class Calls {

    public static <T> Response<T> execute(Call<T> call) {
        try {
            return call.execute();
        } catch (IOException e) {
            // Type erasure lets the IOException leave undeclared and unwrapped. rethrow never
            // returns; the throw only ends the branch.
            throw Calls.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable error) throws E {
        throw (E) error;
    }
}
