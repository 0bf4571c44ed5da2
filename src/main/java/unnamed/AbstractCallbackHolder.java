/*
 * Empty abstract base that implementers of CallbackHolder can extend without adding any members.
 */
package unnamed;

public abstract class AbstractCallbackHolder implements CallbackHolder {}
