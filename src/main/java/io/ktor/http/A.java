/*
 * Tests whether a character is one of the listed HTTP delimiters.
 */
package io.ktor.http;

public abstract class A {

    private static final String DELIMITERS = "\"(),/:;<=>?@[\\]{}";

    static final boolean isDelimiter(char ch) {
        return DELIMITERS.indexOf(ch) >= 0;
    }
}
