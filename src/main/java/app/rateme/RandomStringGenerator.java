/*
 * Builds random strings of a fixed length from the digits and lowercase letters. The static block
 * fills ALPHABET once with '0' to '9' at indexes 0 to 9 and 'a' to 'z' at indexes 10 to 35. Each
 * nextString call picks every character independently with java.util.Random.
 */
package app.rateme;

import java.util.Random;

public class RandomStringGenerator {
    private static final char[] ALPHABET = new char[36];

    static {
        for (int i = 0; i < 10; ++i) {
            ALPHABET[i] = (char) ('0' + i);
        }

        for (int i = 10; i < 36; ++i) {
            // Example: i=10 gives 'a' and i=35 gives 'z'.
            ALPHABET[i] = (char) ('a' + i - 10);
        }
    }

    private final Random random = new Random();

    /**
     * Reused by every call; new String copies the characters, so strings already returned are not
     * changed by later calls.
     */
    private final char[] buffer;

    public RandomStringGenerator(int length) {
        if (length < 1) {
            throw new IllegalArgumentException("length < 1: " + length);
        }
        buffer = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = ALPHABET[random.nextInt(ALPHABET.length)];
        }
        return new String(buffer);
    }
}
