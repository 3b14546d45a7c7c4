/*
 * Adds one form field to a request. The value is turned into text by ResponseConverter.STRING,
 * which calls toString, and is written under the name fixed at construction.
 */
package app.network;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Converter;

public final class NamedFieldConverter extends ParameterHandler {
    public final String name;
    public final Converter converter = ResponseConverter.STRING;

    public NamedFieldConverter(String str) {
        Objects.requireNonNull(str, "name == null");
        this.name = str;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object obj) throws IOException {
        String str;
        // A null value, or a conversion that gives null, adds no field at all.
        if (obj != null && (str = (String) this.converter.convert(obj)) != null) {
            requestBuilder.addFormField(this.name, str);
        }
    }
}
