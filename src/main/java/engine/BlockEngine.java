package engine;

import cipher.BlockProcessor;

/**
 * A block cipher engine that a block mode wraps (the interface was missing from the tree; FeedbackModeCipher takes
 * one and uses it as a BlockProcessor, so it adds nothing to it).
 */
public interface BlockEngine extends BlockProcessor {
}
