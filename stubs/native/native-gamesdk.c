/* Stand-in for the game SDK's native library "native-gamesdk": AccountManager loads it, and no Java code
 * here calls into it, so it is empty. prepare-res.sh compiles it for this machine into target/native. */
