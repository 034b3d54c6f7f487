package api.response;

/**
 * Declares no fields of its own, so Gson fills only resp_common.
 */
public class GameResponse extends BaseResponse {
}
