// Stand-in for Jackson's JsonParser as R8 left it, which has no usable public type here: only the members DateTimeDeserializer calls.
package Q1;

/** A parser: N the current token, r0 its long value, s0 its text. */
public abstract class k_2 {
    public abstract n_2 N();

    public abstract long r0();

    public abstract String s0();
}
