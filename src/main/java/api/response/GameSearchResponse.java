/*
 * Search reply carrying only the shared resp_common block, nothing more.
 */
package api.response;

public class GameSearchResponse extends BaseResponse {
}
