package credential;

/**
 * The credentials a user signs an MSL request with (the type was missing from the tree; its callers only pass it
 * on and name its class).
 */
public interface Certificate2 {
}
