/*
 * Package-private class with no members and no behaviour.
 */
package app.rateme;

class EmptyMarker {

}
