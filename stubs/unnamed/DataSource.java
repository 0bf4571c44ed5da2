// Stand-in for where an image request's data comes from.
package unnamed;

public interface DataSource {
}
