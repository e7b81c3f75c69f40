/* Stand-in for a renamed reflection-library internal that StringFormats names: checks on a type. */
package app.reflect.impl.types;

import app.reflect.impl.types.model.TypeModel;

public class TypeChecks {
    /** A type is valid when it is known and named. */
    public static boolean isValid(TypeModel type) {
        return type != null && type.name != null && !type.name.isEmpty();
    }
}
