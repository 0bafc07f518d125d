/*
 * Declares an empty package-private class with no members.
 */
package com.teltarix.babyCrossword;

class Placeholder {
}
