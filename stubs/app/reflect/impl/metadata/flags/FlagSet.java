/* Stand-in for a renamed reflection-library internal that StringFormats names: flags packed into
   an int. */
package app.reflect.impl.metadata.flags;

public class FlagSet {
    public static class BooleanFlag {
        public final int offset;

        public BooleanFlag(int offset) {
            this.offset = offset;
        }

        public Boolean get(int flags) {
            return (flags & (1 << offset)) != 0;
        }
    }
}
