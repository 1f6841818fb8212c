/*
 * Immutable pair of two arbitrary objects whose equality and hash depend on both fields, with
 * nulls allowed.
 */
package com.kwai.network.library.neo2.rpn.util;

import java.util.Objects;

public final class KeyValuePair {
    public final Object key;
    public final Object value;
    public KeyValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (o instanceof KeyValuePair) {
            KeyValuePair other = (KeyValuePair)o;
            // Objects.equals makes two null keys or values compare equal.
            return Objects.equals(key, other.key) && Objects.equals(value, other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The XOR hash agrees with equals, but a pair whose key and value have equal hashes always
        // hashes to 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + ":" + value;
    }
}
