// Stand-in for the compiled two-argument function under its short name: a Callback called as f.
package unnamed;

public interface hs0 extends Callback {
    Object f(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
