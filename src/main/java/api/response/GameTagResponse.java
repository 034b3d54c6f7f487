package api.response;

/**
 * Declares no fields, so other JSON keys in this response are ignored.
 */
public class GameTagResponse extends BaseResponse {
}
