package io.counting;

/**
 * Token type of CountingInputStream's public constructor (the class was missing from the tree; the
 * constructor takes it only to be told apart from the private one).
 */
public final class ConstructorAccess {
    private ConstructorAccess() {
    }
}
