package app.device;

/**
 * The device's identity (the interface was missing from the tree; written from its callers: DeviceIdBase implements
 * it, and nothing calls a member through it, so it declares none).
 */
public interface DeviceIdentifier {
}
