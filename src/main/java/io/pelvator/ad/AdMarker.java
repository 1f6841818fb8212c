package io.pelvator.ad;

/**
 * Marker interface.
 */
public interface AdMarker {
}
