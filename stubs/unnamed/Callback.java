// Stand-in for the compiled two-argument function interface: kotlin's Function2.
package unnamed;

public interface Callback extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
