// Stand-in for Lottie's R8-named logger, which has no usable public type under this name: only the member HttpConnection calls (hands on to the real com.airbnb.lottie.utils.Logger).
package m1;

/** c = Logger.warning. */
public class b_2 {

    public static void c(String message, Throwable error) {
        com.airbnb.lottie.utils.Logger.warning(message, error);
    }
}
