/*
 * Wraps one object as a zero-argument Kotlin function whose invoke returns it; indexes 0 and 1
 * behave the same, and any other index throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object value;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return this.value;
        } else if (i != 1) {
            throw null;
        } else {
            return this.value;
        }
    }

    public ValueSupplier(int i, Object obj) {
        super(0);
        this.index = i;
        this.value = obj;
    }
}
