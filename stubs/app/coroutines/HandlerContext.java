// Stand-in for kotlinx.coroutines.android.HandlerContext, whose cancellation lambda R8 merged into lambdas.BranchedLambda's default branch and whose handler is private: only the handler field it reads.
package coroutines;

import android.os.Handler;

public class HandlerContext {
    public Handler handler;
}
