/* Stand-in for a renamed reflection-library internal that StringFormats names: a property
   accessor and the declaration it belongs to. */
package app.reflect;

import app.reflect.impl.types.model.TypeModel;

public interface PropertyRef {
    interface Accessor {
        Owner getOwner();
    }

    interface Owner {
        Descriptor getDescriptor();
    }

    interface Descriptor {
        TypeModel getType();
    }
}
