// Stand-in for kotlin.sequences.SequencesKt under the R8 name p (generateSequence(seed, next)) used by lambdas.BranchedLambda case 2; hands on to the real function.
package navinternal;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequencesKt {
    public static Sequence p(Object seed, Function1 next) {
        return kotlin.sequences.SequencesKt.generateSequence(seed, next);
    }
}
