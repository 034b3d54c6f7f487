/*
 * Game detail reply carrying only the shared resp_common status block.
 */
package api.response;

public class GameDetailResponse extends BaseResponse {
}
