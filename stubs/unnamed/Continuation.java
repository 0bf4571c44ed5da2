// Stand-in for Kotlin's Continuation as the Java code names it: a kotlin.coroutines.Continuation whose context is a NodeContext.
package unnamed;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
    @Override
    NodeContext getContext();
}
