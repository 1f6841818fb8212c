package io.pelvator.ad;

/**
 * Declares no members, so subclasses inherit only the type.
 */
public abstract class AbstractAdBase {}
