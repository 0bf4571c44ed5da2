/*
 * Makes isValid report false for any PositionResolver that does not override it.
 */
package unnamed;

public interface DefaultPositionResolver extends PositionResolver {

	@Override
	default boolean isValid() {
		return false;
	}

}
