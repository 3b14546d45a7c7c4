package M4;

/** Obfuscated holder of the app utility object instance (field a), counterpart of AppConfig.colorResolver. */
public class a_2 {
    public static final I1.e_2 a = new I1.e_2();
}
