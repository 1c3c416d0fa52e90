/*
 * Key manager for ECIES-AEAD-HKDF keys in Tink's protobuf form: parseKey reads a serialized key
 * format, validateKeyFormat checks its parameters through EcParams, and createKey generates a
 * fresh EC key pair on the format's curve and packs it into a private-key message. The private key
 * embeds its public key, and both carry version 0; the public key also carries the format's own
 * parameters object.
 */
package unnamed;

import com.google.crypto.tink.proto.EciesAeadHkdfKeyFormat;
import com.google.crypto.tink.proto.EciesAeadHkdfPrivateKey;
import com.google.crypto.tink.proto.EciesAeadHkdfPublicKey;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

public final class EciesKeyManager extends Channel2 {
   public EciesKeyManager(Object source) {
      super(source);
   }

   @Override
   public final Object createKey(KeyFormatLite keyFormat) throws GeneralSecurityException {
      EciesAeadHkdfKeyFormat format = (EciesAeadHkdfKeyFormat) keyFormat;
      ECParameterSpec spec = EcKeys.curveSpec(
            EcParams.toCurve(format.getParams().getKemParams().getCurveType()));
      // The generator from Providers.factory is initialized with the curve spec, so the pair lies
      // on the curve named by the KEM parameters.
      KeyPairGenerator generator = (KeyPairGenerator) Providers.factory.create("");
      generator.initialize(spec);
      KeyPair pair = generator.generateKeyPair();
      ECPublicKey publicKey = (ECPublicKey) pair.getPublic();
      ECPrivateKey privateKey = (ECPrivateKey) pair.getPrivate();
      ECPoint point = publicKey.getW();
      // BigInteger.toByteArray gives big-endian two's-complement bytes, so a coordinate or scalar
      // whose top bit is set gains a leading zero byte; each array is copied whole.
      byte[] xBytes = point.getAffineX().toByteArray();
      byte[] yBytes = point.getAffineY().toByteArray();
      byte[] keyBytes = privateKey.getS().toByteArray();
      return (EciesAeadHkdfPrivateKey) EciesAeadHkdfPrivateKey.newBuilder().setVersion(0)
            .setPublicKey((EciesAeadHkdfPublicKey) EciesAeadHkdfPublicKey.newBuilder().setVersion(0)
                  .setParams(format.getParams()).setX(
                        ByteString3.copyFrom(xBytes, 0, xBytes.length)).setY(
                        ByteString3.copyFrom(yBytes, 0, yBytes.length)
                  ).build())
            .setKeyValue(ByteString3.copyFrom(keyBytes, 0, keyBytes.length)).build();
   }

   @Override
   public final KeyFormatLite parseKey(ByteString3 serialized) throws InvalidProtocolBufferException {
      // Parses with an empty extension registry.
      return EciesAeadHkdfKeyFormat.parseFrom(serialized,
            ExtensionRegistryLite.getEmptyRegistry());
   }

   @Override
   public final void validateKeyFormat(KeyFormatLite keyFormat) throws GeneralSecurityException {
      EcParams.validatePublicExponent(((EciesAeadHkdfKeyFormat) keyFormat).getParams());
   }
}
