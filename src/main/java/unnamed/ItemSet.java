/*
 * Stores a copy of a TripleKey list together with a count and an ordered flag. Equality and
 * hashing use only the list and the flag, so two sets that differ only in count are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ItemSet {

  private final List<TripleKey> items;
  private final int count;
  private final boolean ordered;

  ItemSet(List<TripleKey> items, int count, boolean ordered) {
    // Copying the list keeps later changes to the caller's list from reaching this set.
    this.items = new ArrayList<>(items);
    this.count = count;
    this.ordered = ordered;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ItemSet)) {
      return false;
    }
    ItemSet otherItemSet = (ItemSet)other;
    return items.equals(otherItemSet.getItems()) && ordered == otherItemSet.ordered;
  }

  @Override
  public int hashCode() {
    // Combines the list hash and the flag hash with XOR, which stays consistent with equals
    // because equals also leaves the count out.
    return items.hashCode() ^ Boolean.valueOf(ordered).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + items + " }";
  }

  int getCount() {
    return count;
  }

  /**
   * @return true if {@code items} matches this item set
   */
  boolean sameItems(List<TripleKey> items) {
    return this.items.equals(items);
  }

  List<TripleKey> getItems() {
    return items;
  }
}
