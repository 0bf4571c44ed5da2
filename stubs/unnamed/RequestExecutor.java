// Stand-in for a request executor: runs a request into a SuccessResult or an ErrorResult.
package unnamed;

public interface RequestExecutor {
    Object execute(Request request);
}
