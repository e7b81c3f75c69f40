/* Stand-in for a renamed reflection-library internal that StringFormats names: a type. */
package app.reflect.impl.types.model;

public class TypeModel {
    public final String name;

    public TypeModel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
