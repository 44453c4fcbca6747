/*
 * Shared integer result codes, one through eight, held as interface constants.
 */
package unnamed;

/**
 * 返回结果的通用码
 */
public interface ResultCodes {

    int CODE_TWO = 2;

    int CODE_ONE = 1;

    int CODE_THREE = 3;

    int CODE_FOUR = 4;

    int CODE_FIVE = 5;

    int CODE_SIX = 6;

    int CODE_SEVEN = 7;

    int CODE_EIGHT = 8;
}
