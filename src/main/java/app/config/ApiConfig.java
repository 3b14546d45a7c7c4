package app.config;

/** Mutable network settings that callers store just before building an API service. */
public class ApiConfig {
    /**
     * These fields are static and shared by the whole process, so a later write changes what the
     * next service built from them uses.
     */
    public static String baseUrl;
    public static String authorization;
    public static String token;
    public static String cid;
    /** Whether a service built from these settings sends the authorization header. */
    public static boolean sendAuthorization = true;
}
