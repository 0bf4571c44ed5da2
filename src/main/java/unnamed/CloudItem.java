/*
 * Marks a Listable that can return the CloudEntry behind it.
 */
package unnamed;

public interface CloudItem extends Listable {
    public CloudEntry getCloudEntry();
}
