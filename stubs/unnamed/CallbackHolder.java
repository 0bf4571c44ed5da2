// Stand-in for the library's callback holder interface (no members called).
package unnamed;

public interface CallbackHolder {
}
