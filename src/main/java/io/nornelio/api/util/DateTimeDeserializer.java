/*
 * Deserializes OffsetDateTime values with Jackson from either an integer of epoch seconds or
 * ISO-8601 date-time text. Text without an offset is taken as UTC. One shared module, built once
 * when the class loads, registers this deserializer, and getModule hands it out.
 */
package io.nornelio.api.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;

import jackson.SimpleDeserializers;
import jackson.SimpleModule;

public class DateTimeDeserializer extends JsonDeserializer<OffsetDateTime> {

    private static final SimpleModule MODULE;

    static {
        SimpleModule module = new SimpleModule();
        Class<OffsetDateTime> type = OffsetDateTime.class;
        DateTimeDeserializer deserializer = new DateTimeDeserializer();
        // Creates the deserializer container only if the module lacks one, then maps
        // OffsetDateTime to a single shared instance.
        if (module._deserializers == null) {
            SimpleDeserializers deserializers = new SimpleDeserializers();
            deserializers._classMappings = null;
            deserializers._hasEnumDeserializer = false;
            module._deserializers = deserializers;
        }
        module._deserializers.addDeserializer(type, deserializer);
        MODULE = module;
    }

    public static SimpleModule getModule() {
        return MODULE;
    }

    @Override
    public OffsetDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // An integer token counts as seconds since the epoch, in UTC; for example, 0 gives
        // 1970-01-01T00:00Z. Other tokens, decimals included, go to the text parser.
        if (p.currentToken() == JsonToken.VALUE_NUMBER_INT) {
            return OffsetDateTime.ofInstant(Instant.ofEpochSecond(p.getLongValue()), ZoneOffset.UTC);
        } else {
            // Tries a value with an offset first, then a local date-time. Text that matches
            // neither throws DateTimeParseException.
            TemporalAccessor parsedDate =
                    DateTimeFormatter.ISO_DATE_TIME.parseBest(
                            p.getText(),
                            OffsetDateTime::from,
                            LocalDateTime::from);
            if (parsedDate.query(TemporalQueries.offset()) == null) {
                // A value parsed without an offset is pinned to UTC; a value with an offset keeps
                // the offset it was given.
                return LocalDateTime.from(parsedDate).atOffset(ZoneOffset.UTC);
            } else {
                return OffsetDateTime.from(parsedDate);
            }
        }
    }
}
