// Stand-in for Retrofit's RequestBuilder, which has no usable public type: only the member NamedFieldConverter calls.
package app.network;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the form fields of a request. */
public class RequestBuilder {
    public final Map<String, String> formFields = new LinkedHashMap<>();

    /**
     * A repeated name overwrites here; Retrofit's form body keeps both.
     */
    public void addFormField(String name, String value) {
        formFields.put(name, value);
    }
}
