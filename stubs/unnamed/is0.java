// Stand-in for the compiled three-argument function under its short name: a Function3 called as d.
package unnamed;

public interface is0 extends Function3 {
    Object d(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }
}
