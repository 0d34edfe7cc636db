/*
 * Encrypts and decrypts byte arrays with a key derived from the device ID. The constructor
 * requires a non-null ID and turns it into a 16-byte key through HKDF, using the fixed salt and
 * info. Because the key is derived the same way each time, the same ID always gives the same key.
 * encrypt prepends a fresh 12-byte nonce to each ciphertext. decrypt splits that nonce off again
 * and authenticates the rest.
 */
package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DataLengthException;

import app.device.DeviceIdBase;
import app.device.DeviceIdentifier;
import app.digest.BaseDigest;
import app.digest.HashDigest;
import app.kdf.HkdfGenerator;
import app.mac.HmacEngine;
import app.params.KeyMaterial;
import app.util.ByteArrays;

public final class AesGcmCipher implements BaseLoginFlow {
  private static final int NONCE_LENGTH = 12;
  /**
   * 128 bits is 16 bytes, which the GCM cipher appends to each ciphertext.
   */
  private static final int TAG_LENGTH_BITS = 128;
  /**
   * Empty, so hkdfExpand turns it into null and uses a zero-filled extract key instead.
   */
  private static byte[] salt = new byte[0];
  private static String info = "";
  private static final int SALT_LENGTH = 16;
  private static final int AES_KEY_BYTES = 16;
  private SecretKey secretKey;

  public static String getTransformation() {
    return EncryptedJsonStore.decodeString("");
  }

  // HKDF: extracts a pseudo-random key from the input key and salt, then expands it with info to outputLength bytes.
  private static byte[] hkdfExpand(byte[] inputKey, byte[] saltBytes, byte[] infoBytes, int outputLength) {
    HkdfGenerator generator = new HkdfGenerator(new HashDigest());
    if (inputKey == null) {
      throw new IllegalArgumentException(EncryptedJsonStore.decodeString(""));
    }
    byte[] keyCopy = ByteArrays.copy(inputKey);
    // A null or empty salt both become null here, which selects the zero-key branch below.
    byte[] saltCopy = saltBytes != null && saltBytes.length != 0 ? ByteArrays.copy(saltBytes) : null;
    byte[] infoCopy = infoBytes == null ? new byte[0] : ByteArrays.copy(infoBytes);
    // hmac, extractMac and updateMac all refer to the same generator.hmac object: keyed first with
    // the salt, then re-keyed with the PRK.
    HmacEngine hmac = generator.hmac;
    byte[] extractSalt = ByteArrays.copy(saltCopy);
    byte[] extractKey = ByteArrays.copy(keyCopy);
    HmacEngine extractMac;
    KeyMaterial extractParams;
    if (extractSalt == null) {
      extractMac = generator.hmac;
      int blockSize;
      // The zero key has one byte per byte of hash output.
      extractParams = new KeyMaterial(new byte[blockSize = generator.hashLength], blockSize);
    } else {
      extractMac = generator.hmac;
      extractParams = new KeyMaterial(extractSalt, extractSalt.length);
    }
    extractMac.init(extractParams);
    HmacEngine updateMac = generator.hmac;
    int keyLength = extractKey.length;
    ((BaseDigest) updateMac.digest).update(extractKey, 0, keyLength);
    int hashLength = generator.hashLength;
    byte[] prk = new byte[hashLength];
    // The extract step's output becomes the pseudo-random key of hashLength bytes.
    generator.hmac.doFinal(prk);
    hmac.init(new KeyMaterial(prk, hashLength));
    generator.info = ByteArrays.copy(infoCopy);
    // The generator's counters are reset here, so blockOffset below is 0 on every call.
    generator.generatedBytes = 0;
    int blockLength = generator.hashLength;
    generator.currentBlock = new byte[blockLength];
    byte[] output = new byte[outputLength];
    // The output is capped at 255 blocks; for a hash length of 32 that is 8160 bytes.
    if (outputLength > blockLength * 255) {
      throw new DataLengthException(EncryptedJsonStore.decodeString(""));
    }
    // 0 % blockLength is 0 for any non-zero block length, so the first block is always produced.
    if (0 % blockLength == 0) {
      generator.expandNext();
    }
    int generated = generator.generatedBytes;
    int digestLength = generator.hashLength;
    int blockOffset = generated % digestLength;
    // With hashLength 32 and outputLength 16, copied is 16 and the loop never runs. With
    // outputLength 40, 32 bytes come from here and the loop adds 8.
    int copied = Math.min(digestLength - blockOffset, outputLength);
    System.arraycopy(generator.currentBlock, blockOffset, output, 0, copied);
    generator.generatedBytes += copied;
    int remaining = outputLength - copied;
    while (remaining > 0) {
      generator.expandNext();
      int chunk = Math.min(generator.hashLength, remaining);
      System.arraycopy(generator.currentBlock, 0, output, copied, chunk);
      generator.generatedBytes += chunk;
      remaining -= chunk;
      copied += chunk;
    }
    return output;
  }

  @Override
  public byte[] encrypt(byte[] plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance(getTransformation());
    // A fresh random nonce on every call keeps a nonce from repeating under the same key, which
    // GCM requires.
    SecureRandom random = new SecureRandom();
    byte[] nonce = new byte[NONCE_LENGTH];
    random.nextBytes(nonce);
    GCMParameterSpec spec = new GCMParameterSpec(TAG_LENGTH_BITS, nonce);
    // Mode 1 is Cipher.ENCRYPT_MODE.
    cipher.init(1, this.secretKey, spec);
    byte[] ciphertext = cipher.doFinal(plaintext);
    // The layout is the nonce followed by the ciphertext and tag. For example, a 10-byte plaintext
    // gives 26 bytes of ciphertext and a 38-byte result.
    byte[] result = new byte[NONCE_LENGTH + ciphertext.length];
    System.arraycopy(nonce, 0, result, 0, 12);
    System.arraycopy(ciphertext, 0, result, NONCE_LENGTH, ciphertext.length);
    return result;
  }

  private void initKey(String deviceId) {
    // String.getBytes() uses the platform default charset, so the key depends on how the ID
    // encodes there.
    byte[] keyBytes = deviceId.getBytes();
    byte[] saltBytes = salt;
    byte[] infoBytes = info.getBytes();
    byte[] derived = hkdfExpand(keyBytes, saltBytes, infoBytes, AES_KEY_BYTES);
    this.secretKey = new SecretKeySpec(derived, EncryptedJsonStore.decodeString(""));
  }

  public AesGcmCipher(DeviceIdentifier deviceIdentifier) {
    DeviceIdBase deviceIdBase;
    if (deviceIdentifier != null) {
      // An identifier that is not a DeviceIdBase fails here with ClassCastException.
      deviceIdBase = (DeviceIdBase)deviceIdentifier;
      if (deviceIdBase.getDeviceId() != null) {
        this.initKey(deviceIdBase.getDeviceId());
        return;
      }
    }

    // Reached when the identifier or its device ID is null.
    throw new IllegalArgumentException(EncryptedJsonStore.decodeString(""));
  }

  @Override
  public byte[] decrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance(getTransformation());
    byte[] nonce = new byte[12];
    // Input shorter than 12 bytes gives a negative size and throws NegativeArraySizeException.
    byte[] ciphertext = new byte[data.length - 12];
    System.arraycopy(data, 0, nonce, 0, nonce.length);
    System.arraycopy(data, nonce.length, ciphertext, 0, ciphertext.length);
    GCMParameterSpec spec = new GCMParameterSpec(TAG_LENGTH_BITS, nonce);
    // Mode 2 is Cipher.DECRYPT_MODE.
    cipher.init(2, this.secretKey, spec);
    // A modified nonce, ciphertext or tag makes doFinal throw AEADBadTagException, a subclass of
    // BadPaddingException.
    return cipher.doFinal(ciphertext);
  }
}
