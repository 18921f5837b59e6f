/*
 * Gives index-based read access to a sized collection: size() is the count and getItem returns the
 * item at a position.
 */
package app.source;

public interface ItemSource {
    int size();
    Object getItem(int index);
}
