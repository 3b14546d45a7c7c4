package w5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Kotlin's Charsets under the name w5.a_2 (a = UTF_8). */
public class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
