/*
 * Immutable holder of two values, created only through of() because the constructor is private.
 * equals and hashCode compare both parts by value, and a null part equals only another null. A
 * Pair can therefore act as a map key or set member whenever its parts can.
 */
package com.meituan.android.walle;

final class Pair<A, B> {

  private final A first;
  private final B second;

  private Pair(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public static <A, B> Pair<A, B> of(A first, B second) {
    return new Pair<>(first, second);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // getClass is compared rather than instanceof, so only two Pairs can ever be equal.
    if (getClass() != obj.getClass()) {
      return false;
    }
    Pair other = (Pair) obj;
    if (first == null) {
      if (other.first != null) {
        return false;
      }
    } else if (!first.equals(other.first)) {
      return false;
    }
    if (second == null) {
      if (other.second != null) {
        return false;
      }
    } else if (!second.equals(other.second)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Example: with both parts null, result goes 1, then 31, then 961, so Pair.of(null, null)
    // hashes to 961.
    result = prime * result + ((first == null) ? 0 : first.hashCode());
    result = prime * result + ((second == null) ? 0 : second.hashCode());
    return result;
  }

  public B getSecond() {
    return second;
  }

  public A getFirst() {
    return first;
  }
}
