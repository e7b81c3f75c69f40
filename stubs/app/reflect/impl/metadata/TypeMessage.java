/* Stand-in for a renamed reflection-library internal that StringFormats names: a metadata message
   built from parts, and its builder. */
package app.reflect.impl.metadata;

import java.util.ArrayList;
import java.util.List;

public class TypeMessage {
    public final List<String> parts;

    public TypeMessage(List<String> parts) {
        this.parts = parts;
    }

    public static Builder newBuilder(TypeMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static class Builder {
        private final List<String> parts = new ArrayList<>();

        public Builder mergeFrom(TypeMessage other) {
            parts.addAll(other.parts);
            return this;
        }

        public TypeMessage build() {
            return new TypeMessage(new ArrayList<>(parts));
        }
    }
}
