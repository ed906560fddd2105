/*
 * Runs the setup HTTP exchange that opens an encrypted session with a device, and builds the
 * payloads sent to it. startSetup posts the local public key; on success the reply's peer key
 * yields a shared secret, and salted SHA-1 hashes of it give the AES key and IV for a counter-mode
 * cipher kept in the shared WACCrypto. Outcomes reach the state machine through the listener
 * field. ConfigRequest encodes the target network and product name as TLV8 items.
 */
package com.dordatix.wacmanager;

import com.dordatix.crypto.AESCTR;
import com.dordatix.crypto.Curve25519Donna;
import com.dordatix.crypto.SHA1;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

class WacHttpClient {
  public final WACCryptoWrapper cryptoWrapper;

  public HttpClient httpClient;
  /**
   * When null, replies are only logged; any non-null value must be a StateMachineHttpListener, or
   * the casts in the callbacks throw ClassCastException.
   */
  public Listener   listener;

  public WacHttpClient(WACCryptoWrapper cryptoWrapper) {
    HttpClient.Builder builder = new HttpClient.Builder();
    httpClient = new HttpClient(builder.socketFactory);
    this.cryptoWrapper = cryptoWrapper;
  }

  public final void startSetup(InetSocketAddress address, String serviceName) {
    final byte[] body = new SetupRequest(cryptoWrapper.crypto.publicKey).buffer.array();

    Logger.info("Setup start on %s", serviceName);
    HttpRequest.Builder requestBuilder = HttpRequest.newBuilder();
    requestBuilder.address = address;
    requestBuilder.path = serviceName;
    requestBuilder.contentType = "application/octet-stream";
    requestBuilder.body = body;
    HttpRequest httpRequest = requestBuilder.build();

    HttpClient.Listener responseListener = new HttpClient.Listener() {
      @Override
      public void onResponse(HttpResponse response) {
        if (response.isSuccessful()) {
          Logger.info("Setup succeeded.");
          SetupResponse setupResponse = new SetupResponse(response.body);

          // Derive the session key and IV from the shared secret
          WACCrypto crypto = cryptoWrapper.crypto;
          // The shared secret comes from the local private key and the peer key in the response;
          // the key and IV below both depend on it, so this step must run first.
          crypto.sharedSecret = Curve25519Donna.derivePublicKey(crypto.privateKey, setupResponse.peerKey);
          SHA1 keyHash = new SHA1();
          keyHash.update(WACCrypto.AES_KEY_SALT);
          keyHash.update(crypto.sharedSecret);
          // The SHA-1 digest is 20 bytes and only the first 16 are kept, giving an AES-128 key;
          // the IV is built the same way with a different salt.
          crypto.aesKey = Arrays.copyOfRange(keyHash.digest(), 0, 16);
          SHA1 ivHash = new SHA1();
          ivHash.update(WACCrypto.AES_IV_SALT);
          ivHash.update(crypto.sharedSecret);
          crypto.aesIv = Arrays.copyOfRange(ivHash.digest(), 0, 16);
          crypto.aesCtr = new AESCTR(crypto.aesKey, crypto.aesIv, 16);

          AESCTR aesCtr = cryptoWrapper.crypto.aesCtr;
          if (aesCtr != null) {
            aesCtr.decrypt(setupResponse.sessionData);
          }

          if (listener != null) {
            ((StateMachineHttpListener) listener).stateMachine.advanceStep();
          }
        } else {
          Logger.info("Setup failed : http code %d", response.statusLine.code);
          if (listener != null) {
            WacStateMachine stateMachine = ((StateMachineHttpListener) listener).stateMachine;
            stateMachine.reset();
            stateMachine.errorHandler.onError(new WacError(5, 25, "Wac http call /setup failed.",
                stateMachine.lastStep, stateMachine.configuration));
          }
        }
      }

      @Override
      public void onError(IOException e) {
        Logger.info("Setup failed : %s", e.getMessage());
        if (listener != null) {
          WacStateMachine stateMachine = ((StateMachineHttpListener) listener).stateMachine;
          stateMachine.reset();
          stateMachine.errorHandler.onError(new WacError(5, 25, "Wac http call /setup failed.",
              stateMachine.lastStep, stateMachine.configuration));
        }
      }
    };
    httpClient.dispatcher.enqueue(new HttpCallTask(httpClient, httpRequest, responseListener));
  }

  public static final class SetupRequest {
    public final ByteBuffer buffer;


    public SetupRequest(byte[] content) {
      // Layout is one 0x01 byte, then the key, 33 bytes in all: a 32-byte key fills it exactly, a
      // shorter one leaves zero padding, and a longer one makes put throw BufferOverflowException.
      buffer = ByteBuffer.allocate(33);
      buffer.put((byte) 0x01);
      buffer.put(content);
      buffer.rewind();
    }
  }

  public static final class SetupResponse {
    public final byte[] peerKey;
    public final byte[] sessionData;

    /**
     * Expects a 32-byte peer key, then two blocks, each a 4-byte big-endian length followed by
     * that many bytes; the first block is skipped. Example: a 58-byte body holds the key, length 2
     * plus 2 bytes, then length 16 plus 16 session bytes.
     */
    public SetupResponse(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);

      peerKey = new byte[32];
      buffer.get(peerKey, 0, peerKey.length);

      buffer.order(ByteOrder.BIG_ENDIAN);
      // Dummy bytes
      int len = buffer.asIntBuffer().get();
      buffer.position(buffer.position() + 4);
      checkLength(buffer, len);
      byte[] dummy = new byte[len];
      buffer.get(dummy, 0, dummy.length);

      // Session data
      len = buffer.asIntBuffer().get();
      buffer.position(buffer.position() + 4);
      checkLength(buffer, len);
      sessionData = new byte[len];
      buffer.get(sessionData, 0, sessionData.length);
    }

    private static void checkLength(ByteBuffer buffer, int len) {
      // Rejects negative lengths and lengths past the remaining bytes before an array of that size
      // is allocated.
      if (len < 0 || len > buffer.remaining()) {
        throw new BufferUnderflowException();
      }
    }
  }

  public static class ConfigRequest {
    public final ByteBuffer buffer;

    /**
     * $ <tlv8>
     * <p>
     * Key Type    Value
     * -------------------
     * 0x08        targetWifiSSID
     * 0x0c        targetWifiPWD
     * 0x0b        productName
     */
    public ConfigRequest(String targetSSID, String targetPWD, String productName) {
      TLV8 tlv8 = new TLV8();
      tlv8.put((byte) 0x08, targetSSID);
      tlv8.put((byte) 0x0C, targetPWD);
      tlv8.put((byte) 0x0B, productName);

      // Two header bytes per item plus each value's length; values of 4, 10 and 6 bytes give
      // 3*2+20=26.
      int capacity = tlv8.items.size() * 2;
      for (TLV8.Item item : tlv8.items.values()) {
        capacity += item.value.length;
      }
      ByteBuffer buffer = ByteBuffer.allocate(capacity);

      for (TLV8.Item item : tlv8.items.values()) {
        buffer.put(item.type);
        // The length is one unsigned byte, so values over 255 bytes are cut to 255 and written
        // with length 0xFF.
        if (item.value.length <= 255) {
          buffer.put((byte) item.value.length);
          buffer.put(item.value);
        } else {
          buffer.put((byte) 0xFF);
          buffer.put(Arrays.copyOf(item.value, 255));
        }
      }
      buffer.rewind();
      this.buffer = buffer;
    }
  }

  // A generic callback interface to notify the state machine
  public interface Listener {
  }
}
