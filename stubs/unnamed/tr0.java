// Stand-in for the compiled one-argument function under its short name: a Function1 called as b.
package unnamed;

public interface tr0 extends Function1 {
    default Object b(Object argument) {
        return invoke(argument);
    }
}
