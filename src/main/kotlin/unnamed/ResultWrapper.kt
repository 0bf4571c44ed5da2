/*
 * Runs a request through a RequestExecutor and wraps the result together with headers merged from
 * the result and from the request.
 */
package unnamed

object ResultWrapper {
    suspend fun wrapResult(
        originalRequestLazy: RequestExecutor,
        wrappedRequestFactory: Request,
    ): Any? {
        val result = originalRequestLazy.execute(wrappedRequestFactory)
        if (result is SuccessResult) {
            return WrappedSuccess(HeaderUtils.merge(result.headers, wrappedRequestFactory.headers), result)
        } else if (result is ErrorResult) {
            val headers = result.headers
            // An error that has no headers stays headerless; the request's headers are not used on
            // their own.
            val newHeaders = if (headers != null) HeaderUtils.merge(headers, wrappedRequestFactory.headers) else null
            return WrappedError(newHeaders, result)
        } else {
            Errors.unreachable()
            return null
        }
    }
}
