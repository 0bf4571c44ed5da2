// Stand-in for the image loader's result: either a SuccessResponse or an ErrorResponse.
package unnamed;

public sealed interface Response permits SuccessResponse, ErrorResponse {
}
