/*
 * Integer status codes: two five-digit codes and four small ones.
 */
package unnamed;

public interface StatusCodes3 {

    /**
     * 状态码
     */
    int CODE_FIRST = 10029;
    int CODE_SECOND = 10030;

    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_TEN = 10;
}
