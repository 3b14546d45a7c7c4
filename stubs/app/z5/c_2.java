// Stand-in for kotlinx.coroutines.android.HandlerContext (R8 name z5.c_2, handler field M), whose cancellation lambda R8 merged into lambdas.BranchedLambda's default branch: only the handler field it reads.
package z5;

import android.os.Handler;

public class c_2 {
    public Handler M;
}
