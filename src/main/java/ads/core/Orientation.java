/*
 * Screen orientation preference, parsed from and written back to its constant name.
 */
package ads.core;

public enum Orientation {
    ANY,
    PORTRAIT,
    LANDSCAPE;

    /**
     * Parsing is case-sensitive. Null gives null, and any unmatched text such as "portrait" falls
     * back to ANY.
     */
    public static Orientation fromString(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Orientation.valueOf(s);
        } catch (Exception e) {
            return ANY;
        }
    }

    public static String toName(Orientation o) {
        if (o == null) {
            return null;
        }
        return o.name();
    }
}
