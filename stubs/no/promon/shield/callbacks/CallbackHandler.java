// Stand-in for the code protector's callback API (Promon SHIELD, no.promon.shield.callbacks: proprietary, served by
// no registry). The protector reports what it detects through these types; only the members the project calls.
package no.promon.shield.callbacks;

/** Marks the class that receives the protector's callbacks. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
public @interface CallbackHandler {
}
