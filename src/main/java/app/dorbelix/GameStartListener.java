/*
 * Single-method callback receiving a game ID string; as a functional interface it accepts a
 * lambda.
 */
package app.dorbelix;

public interface GameStartListener {
    void onGameStart(String gameId);
}
