// Stand-in for Retrofit's @Streaming as R8 left it, which has no usable public type here: only what app.network.ConverterFactory checks.
package Y5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a response body that is streamed, not buffered. */
@Retention(RetentionPolicy.RUNTIME)
public @interface w_2 {
}
