package io.nornelio.api.util;

import Q1.n_2;

import a2.f_2;
import a2.k_2;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;

import n2.a_2;
import n2.b_2;

/**
 * Reads OffsetDateTime values from either an integer token or an ISO date-time string; getModule
 * exposes one shared registration of it.
 */
public class DateTimeDeserializer extends k_2 {

    private static final b_2 MODULE;

    static {
        b_2 module = new b_2();
        Class<OffsetDateTime> type = OffsetDateTime.class;
        DateTimeDeserializer deserializer = new DateTimeDeserializer();
        if (module.P == null) {
            a_2 deserializers = new a_2();
            deserializers.H = null;
            deserializers.L = false;
            module.P = deserializers;
        }
        module.P.j(type, deserializer);
        MODULE = module;
    }

    public static b_2 getModule() {
        return MODULE;
    }

    @Override
    public OffsetDateTime deserialize(Q1.k_2 p, f_2 ctxt) {
        if (p.N() == n_2.VALUE_NUMBER_INT) {
            // Integers count seconds since the epoch and are read in UTC, so 60 becomes one minute
            // past the epoch at offset Z.
            return OffsetDateTime.ofInstant(Instant.ofEpochSecond(p.r0()), ZoneOffset.UTC);
        } else {
            TemporalAccessor parsedDate =
                    DateTimeFormatter.ISO_DATE_TIME.parseBest(
                            p.s0(),
                            new a5.b_2(0),
                            new a5.b_2(1));
            // A string without an offset is taken as UTC instead of failing.
            if (parsedDate.query(TemporalQueries.offset()) == null) {
                return LocalDateTime.from(parsedDate).atOffset(ZoneOffset.UTC);
            } else {
                return OffsetDateTime.from(parsedDate);
            }
        }
    }
}
