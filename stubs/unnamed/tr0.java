// Stand-in for the compiled one-argument function under its short name: a Function1 whose body is b.
package unnamed;

public interface tr0 extends Function1 {
    Object b(Object argument);

    @Override
    default Object invoke(Object argument) {
        return b(argument);
    }
}
