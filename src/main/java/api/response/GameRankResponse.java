package api.response;

/**
 * Adds no fields, so success is judged only by resp_common.
 */
public class GameRankResponse extends BaseResponse {
}
