// Stand-in for the compiled three-argument function interface: kotlin's Function3.
package unnamed;

public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
