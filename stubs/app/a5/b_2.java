// Stand-in for R8-merged method references (OffsetDateTime::from, LocalDateTime::from), which have no usable public type: only what DateTimeDeserializer uses.
package a5;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

/** Kind 0 reads an OffsetDateTime, kind 1 a LocalDateTime. */
public final class b_2 implements TemporalQuery<Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return kind == 0 ? OffsetDateTime.from(temporal) : LocalDateTime.from(temporal);
    }
}
