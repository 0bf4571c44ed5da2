/*
 * Computes its value on the first getValue by calling initializer, stores the result and drops the
 * initializer; later calls return the stored value.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements Lazy, Serializable {
    public Supplier initializer;
    public Object value = Uninitialized.VALUE;

    @Override
    public Object getValue() {
      if (value == Uninitialized.VALUE) {
        Supplier lazy = initializer;
        lazy.getClass();
        value = lazy.invoke();
        initializer = null;
      }
      Object result = this.value;
      return result;
    }

    @Override
    public String toString() {
        // Only an already computed value is printed, so toString never runs the initializer.
        String string = value != Uninitialized.VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
        return string;
    }
}
