// Stand-in for the compiled four-argument function interface: kotlin's Function4.
package unnamed;

public interface Function4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
