/*
 * Abstract class that declares no members; subclasses get GeometryUtil unchanged.
 */
package unnamed;

public abstract class AbstractBase extends GeometryUtil {}
