// Stand-in for the compiled four-argument function under its short name, called as o.
package unnamed;

public interface js0 {
    Object o(Object first, Object second, Object third, Object fourth);
}
