/*
 * Builds a cryptographic primitive (MAC, AEAD, streaming AEAD, signer, verifier, hybrid cipher or
 * PRF) from a parsed key message, choosing the construction by the keyType byte fixed when the
 * factory is created. Each branch of getPrimitive casts the incoming key to the message type it
 * expects, pulls out the raw key bytes and parameters, checks sizes and parameter limits, and
 * returns the matching primitive object. The combined AES-CTR-HMAC branch creates nested factories
 * for its two subkeys and calls getPrimitive on them recursively. The RSA private-key branches
 * sign a fixed message and verify it with the matching public key before returning. Callers must
 * pass the key message type that matches keyType.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrHmacStreamingKey;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.EcdsaPrivateKey;
import com.google.crypto.tink.proto.EcdsaPublicKey;
import com.google.crypto.tink.proto.EciesAeadHkdfParams;
import com.google.crypto.tink.proto.EciesAeadHkdfPrivateKey;
import com.google.crypto.tink.proto.EciesAeadHkdfPublicKey;
import com.google.crypto.tink.proto.EciesHkdfKemParams;
import com.google.crypto.tink.proto.Ed25519PrivateKey;
import com.google.crypto.tink.proto.Ed25519PublicKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HkdfPrfKey;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.proto.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.proto.RsaSsaPssParams;
import com.google.crypto.tink.proto.RsaSsaPssPrivateKey;
import com.google.crypto.tink.proto.RsaSsaPssPublicKey;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Primitive factory that creates a primitive from a key. */
public final class KeyPrimitiveFactory {
  /**
   * Dispatches on keyType; the cast at the top of each branch throws ClassCastException if
   * keyProto is not the message type that branch expects. Any keyType outside 0 to 23 reaches the
   * default branch, which reads the key as an XChaCha20Poly1305Key. Invalid input either throws a
   * GeneralSecurityException directly or goes through a failure helper, after which the branch
   * returns null.
   */
  public final Object getPrimitive(KeyFormatLite keyProto) throws GeneralSecurityException {
    switch (this.keyType) {
      case 0:
        AesCmacKey aesCmacKey = (AesCmacKey) keyProto;
        // The tag size comes from the key's params, and the key bytes are read through
        // toByteArray.
        return new AesCmacPrimitive(
            aesCmacKey.getKeyValue().toByteArray(), aesCmacKey.getParams().getTagSize());
      case 1:
        {
          AesCtrHmacAeadKey aesCtrHmacAeadKey = (AesCtrHmacAeadKey) keyProto;
          // The inner AES-CTR subkey is handled by a nested factory with keyType 3, so its
          // primitive is built by the case 3 branch of this same method.
          KeyPrimitiveFactory[] ctrFactories = {
            new KeyPrimitiveFactory(AesCtrPrimitive.class, (byte) 3)
          };
          // Keys each factory by its primitive class; a second factory for a class already in the
          // map takes the duplicate-factory failure path.
          HashMap ctrMap = new HashMap<>();
          for (KeyPrimitiveFactory primitiveFactory : ctrFactories) {
            if (ctrMap.containsKey(primitiveFactory.primitiveClass)) {
              SecurityErrors.fail(
                  ClassNames.append(
                      primitiveFactory.primitiveClass,
                      new StringBuilder(
                          "KeyTypeManager constructed with duplicate factories for primitive ")));
              return null;
            }
            ctrMap.put(primitiveFactory.primitiveClass, primitiveFactory);
          }
          if (ctrFactories.length > 0) {
            Class firstCtrPrimitive = ctrFactories[0].primitiveClass;
          }
          Map ctrFactoryMap = Collections.unmodifiableMap(ctrMap);
          AesCtrKey innerAesCtrKey = aesCtrHmacAeadKey.getAesCtrKey();
          // The lookup uses AesCtrPrimitive.class as the key; a null result means no factory was
          // registered for that class and leads to the "not supported" failure.
          KeyPrimitiveFactory ctrFactory =
              (KeyPrimitiveFactory) ctrFactoryMap.get(AesCtrPrimitive.class);
          if (ctrFactory == null) {
            Checks.failJoined(
                AesCtrPrimitive.class.getCanonicalName(),
                " not supported.",
                "Requested primitive class ");
            return null;
          }
          // Recursive call that builds the cipher half of the AEAD from the embedded AES-CTR key.
          AesCtrPrimitive aesCtrPrimitive = (AesCtrPrimitive) ctrFactory.getPrimitive(innerAesCtrKey);
          // The HMAC subkey follows the same registration and lookup steps with keyType 17, so the
          // recursive call runs the case 17 branch.
          KeyPrimitiveFactory[] hmacFactories = {
            new KeyPrimitiveFactory(HmacPrimitive.class, (byte) 17)
          };
          HashMap hmacMap = new HashMap<>();
          for (KeyPrimitiveFactory primitiveFactory : hmacFactories) {
            if (hmacMap.containsKey(primitiveFactory.primitiveClass)) {
              SecurityErrors.fail(
                  ClassNames.append(
                      primitiveFactory.primitiveClass,
                      new StringBuilder(
                          "KeyTypeManager constructed with duplicate factories for primitive ")));
              return null;
            }
            hmacMap.put(primitiveFactory.primitiveClass, primitiveFactory);
          }
          if (hmacFactories.length > 0) {
            Class firstHmacPrimitive = hmacFactories[0].primitiveClass;
          }
          Map hmacFactoryMap = Collections.unmodifiableMap(hmacMap);
          HmacKey innerHmacKey = aesCtrHmacAeadKey.getHmacKey();
          KeyPrimitiveFactory hmacFactory =
              (KeyPrimitiveFactory) hmacFactoryMap.get(HmacPrimitive.class);
          if (hmacFactory == null) {
            Checks.failJoined(
                HmacPrimitive.class.getCanonicalName(),
                " not supported.",
                "Requested primitive class ");
            return null;
          }
          HmacPrimitive hmacPrimitive = (HmacPrimitive) hmacFactory.getPrimitive(innerHmacKey);
          // The cipher and MAC are combined; the tag size passed here is read from the HMAC
          // subkey's params, the same value the inner MAC is built with.
          return new AesCtrHmacAeadPrimitive(
              aesCtrPrimitive,
              hmacPrimitive,
              aesCtrHmacAeadKey.getHmacKey().getParams().getTagSize());
        }
      case 2:
        // Streaming AES-CTR-HMAC: every parameter is checked before the primitive is returned, and
        // each failed check throws InvalidAlgorithmParameterException.
        AesCtrHmacStreamingKey aesCtrHmacStreamingKey = (AesCtrHmacStreamingKey) keyProto;
        byte[] keyValue = aesCtrHmacStreamingKey.getKeyValue().toByteArray();
        HkdfHashTypes.toAlgorithmName(aesCtrHmacStreamingKey.getParams().getHkdfHashType());
        int derivedKeySize = aesCtrHmacStreamingKey.getParams().getDerivedKeySize();
        String hashTypeName =
            HkdfHashTypes.toAlgorithmName(
                aesCtrHmacStreamingKey.getParams().getHmacParams().getHash());
        int tagSize = aesCtrHmacStreamingKey.getParams().getHmacParams().getTagSize();
        int ciphertextSegmentSize = aesCtrHmacStreamingKey.getParams().getCiphertextSegmentSize();
        AesCtrHmacStreamingPrimitive aesCtrHmacStreamingPrimitive =
            new AesCtrHmacStreamingPrimitive();
        int i = keyValue.length;
        // The input key material must be at least max(16, derivedKeySize) bytes. For example, a
        // 16-byte key with derivedKeySize 32 fails with "ikm too short, must be >= 32".
        if (i < 16 || i < derivedKeySize) {
          throw new InvalidAlgorithmParameterException(
              "ikm too short, must be >= " + Math.max(16, derivedKeySize));
        }
        // The derived key is used as an AES key, so its size must pass the AES key size check.
        Validation.validateAesKeySize(derivedKeySize);
        // Tags shorter than 10 bytes are rejected.
        if (tagSize < 10) {
          throw new InvalidAlgorithmParameterException(
              HashCombiner.withNumber(tagSize, "tag size too small "));
        }
        // The tag cannot be longer than the HMAC output: 20 bytes for HmacSha1, 32 for HmacSha256
        // and 64 for HmacSha512. Other algorithm names get no upper bound here.
        if ((hashTypeName.equals("HmacSha1") && tagSize > 20)
            || ((hashTypeName.equals("HmacSha256") && tagSize > 32)
                || (hashTypeName.equals("HmacSha512") && tagSize > 64))) {
          throw new InvalidAlgorithmParameterException("tag size too big");
        }
        // Each ciphertext segment must leave at least one byte beyond the tag, the derived key
        // size and 8 more bytes. With tagSize 32 and derivedKeySize 16, a segment size of 57
        // passes (57 - 32 - 16 - 8 = 1), while 56 gives 0 and is rejected.
        if (ciphertextSegmentSize - tagSize - derivedKeySize - 8 <= 0) {
          throw new InvalidAlgorithmParameterException("ciphertextSegmentSize too small");
        }
        Arrays.copyOf(keyValue, keyValue.length);
        return aesCtrHmacStreamingPrimitive;
      case 3:
        // AES-CTR: the IV size is taken from the key params together with the raw key bytes.
        AesCtrKey aesCtrKey = (AesCtrKey) keyProto;
        Object defaultValue2 = AesCtrKeyHolder.CONFIG;
        return new AesCtrKeyHolder(
            aesCtrKey.getKeyValue().toByteArray(), aesCtrKey.getParams().getIvSize());
      case 4:
        AesEaxKey aesEaxKey = (AesEaxKey) keyProto;
        Object defaultValue3 = AesEaxKeyHolder.CONFIG;
        return new AesEaxKeyHolder(
            aesEaxKey.getKeyValue().toByteArray(), aesEaxKey.getParams().getIvSize());
      case 5:
        // AES-GCM-HKDF streaming: the key material, derived key size and ciphertext segment size
        // are passed straight to the streaming primitive.
        AesGcmHkdfStreamingKey aesGcmHkdfStreamingKey = (AesGcmHkdfStreamingKey) keyProto;
        byte[] keyValue2 = aesGcmHkdfStreamingKey.getKeyValue().toByteArray();
        HkdfHashTypes.toAlgorithmName(aesGcmHkdfStreamingKey.getParams().getHkdfHashType());
        return new AesGcmHkdfStreamingPrimitive(
            keyValue2,
            aesGcmHkdfStreamingKey.getParams().getDerivedKeySize(),
            aesGcmHkdfStreamingKey.getParams().getCiphertextSegmentSize());
      case 6:
        AesGcmKey aesGcmKey = (AesGcmKey) keyProto;
        Object defaultValue4 = AesGcmPrimitive.CONFIG;
        return new AesGcmPrimitive(aesGcmKey.getKeyValue().toByteArray());
      case 7:
        // AES-SIV: the key length must be one of AesSivPrimitive.KEY_SIZES, otherwise
        // InvalidKeyException reports the actual byte count.
        AesSivKey aesSivKey = (AesSivKey) keyProto;
        Object defaultValue5 = AesSivPrimitive.KEY_SIZES;
        byte[] sivKeyValue = aesSivKey.getKeyValue().toByteArray();
        AesSivPrimitive aesSivPrimitive = new AesSivPrimitive();
        if (!AesSivPrimitive.KEY_SIZES.contains(sivKeyValue.length)) {
          throw new InvalidKeyException(
              StringBuilders.appendNumber(
                  sivKeyValue.length,
                  " bytes; key must have 64 bytes",
                  new StringBuilder("invalid key size: ")));
        }
        // The key is split into two halves. The first half must be a valid AES key and is used
        // below to set up the block cipher; a 64-byte key gives a 32-byte half.
        byte[] macKey = Arrays.copyOfRange(sivKeyValue, 0, sivKeyValue.length / 2);
        Arrays.copyOfRange(sivKeyValue, sivKeyValue.length / 2, sivKeyValue.length);
        Validation.validateAesKeySize(macKey.length);
        SecretKeySpec sivKeySpec = new SecretKeySpec(macKey, "AES");
        // ECB without padding encrypts exactly one 16-byte block, which is what the subkey step
        // below needs.
        Cipher cipher = (Cipher) Providers.CIPHER.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, sivKeySpec);
        // Derives the subkeys from the encrypted zero block.
        CmacSubkeys.dbl(CmacSubkeys.dbl(cipher.doFinal(new byte[16])));
        return aesSivPrimitive;
      case 8:
        // The trailing byte selects the construction: 0 here for ChaCha20Poly1305 keys, and 1 in
        // the default branch for XChaCha20Poly1305 keys.
        return new ChaCha20Poly1305Primitive(
            ((ChaCha20Poly1305Key) keyProto).getKeyValue().toByteArray(), (byte) 0);
      case 9:
        // ECDSA signing: the private scalar is decoded on the curve named in the embedded public
        // key's params, and the hash type must pass the signature-hash check before the signer is
        // returned.
        EcdsaPrivateKey ecdsaPrivateKey = (EcdsaPrivateKey) keyProto;
        EllipticCurves.getPrivateKey(
            EcParams.toCurve(ecdsaPrivateKey.getPublicKey().getParams().getCurve()),
            ecdsaPrivateKey.getKeyValue().toByteArray());
        int ecdsaHash =
            EcParams.toHashType(ecdsaPrivateKey.getPublicKey().getParams().getHashType());
        EcParams.toEncoding(ecdsaPrivateKey.getPublicKey().getParams().getEncoding());
        OfferSelector offerSelector = new OfferSelector((byte) 5);
        Validation.validateSignatureHash(ecdsaHash);
        return offerSelector;
      case 10:
        // ECDSA verification: the public point is rebuilt from its X and Y bytes on the curve
        // named in the params.
        EcdsaPublicKey ecdsaPublicKey = (EcdsaPublicKey) keyProto;
        ECPublicKey ecPublicKey =
            EllipticCurves.getPublicKey(
                EcParams.toCurve(ecdsaPublicKey.getParams().getCurve()),
                ecdsaPublicKey.getX().toByteArray(),
                ecdsaPublicKey.getY().toByteArray());
        int ecdsaVerifyHash = EcParams.toHashType(ecdsaPublicKey.getParams().getHashType());
        EcParams.toEncoding(ecdsaPublicKey.getParams().getEncoding());
        EcdsaVerifier ecdsaVerifier = new EcdsaVerifier();
        // The point must lie on the curve, and the hash must be allowed for signatures, before the
        // verifier is returned; a failed check stops the branch before the return.
        EllipticCurves.checkPointOnCurve(ecPublicKey.getW(), ecPublicKey.getParams().getCurve());
        Validation.validateSignatureHash(ecdsaVerifyHash);
        return ecdsaVerifier;
      case 11:
        // ECIES private key: the curve comes from the KEM params nested under the embedded public
        // key, and the DEM key template is parsed into AeadDemParams.
        EciesAeadHkdfPrivateKey eciesAeadHkdfPrivateKey = (EciesAeadHkdfPrivateKey) keyProto;
        EciesAeadHkdfParams params = eciesAeadHkdfPrivateKey.getPublicKey().getParams();
        EciesHkdfKemParams kemParams = params.getKemParams();
        EllipticCurves.getPrivateKey(
            EciesParams.toCurve(kemParams.getCurveType()),
            eciesAeadHkdfPrivateKey.getKeyValue().toByteArray());
        KeyTemplate aeadDem = params.getDemParams().getAeadDem();
        new AeadDemParams(aeadDem);
        kemParams.getHkdfSalt().toByteArray();
        EciesParams.toHashName(kemParams.getHkdfHashType());
        EciesParams.toPointFormat(params.getEcPointFormat());
        return new EciesPrivatePrimitive();
      case 12:
        // ECIES public key: the same params are read as in the private case, plus the public point
        // from its X and Y coordinates.
        EciesAeadHkdfPublicKey eciesAeadHkdfPublicKey = (EciesAeadHkdfPublicKey) keyProto;
        EciesAeadHkdfParams params2 = eciesAeadHkdfPublicKey.getParams();
        EciesHkdfKemParams kemParams2 = params2.getKemParams();
        ECPublicKey eciesPublicKey =
            EllipticCurves.getPublicKey(
                EciesParams.toCurve(kemParams2.getCurveType()),
                eciesAeadHkdfPublicKey.getX().toByteArray(),
                eciesAeadHkdfPublicKey.getY().toByteArray());
        KeyTemplate aeadDem2 = params2.getDemParams().getAeadDem();
        new AeadDemParams(aeadDem2);
        boolean eciesEnabled = EciesPublicPrimitive.ENABLED;
        kemParams2.getHkdfSalt().toByteArray();
        EciesParams.toHashName(kemParams2.getHkdfHashType());
        EciesParams.toPointFormat(params2.getEcPointFormat());
        EciesPublicPrimitive eciesPublicPrimitive = new EciesPublicPrimitive((byte) 6);
        // The point-on-curve check runs last, so the primitive is returned only for a point that
        // lies on the named curve.
        EllipticCurves.checkPointOnCurve(
            eciesPublicKey.getW(), eciesPublicKey.getParams().getCurve());
        return eciesPublicPrimitive;
      case 13:
        // Ed25519 private keys must be exactly 32 bytes. The public key is derived from the
        // expanded private key; any other length takes the failure path.
        byte[] privateKeyBytes = ((Ed25519PrivateKey) keyProto).getKeyValue().toByteArray();
        PrivateKeySigner privateKeySigner = new PrivateKeySigner((byte) 6);
        if (privateKeyBytes.length == 32) {
          Ed25519Utils.derivePublicKey(Ed25519Utils.expandPrivateKey(privateKeyBytes));
          return privateKeySigner;
        }
        SecurityErrors.fail("Given private key's length is not 32");
        return null;
      case 14:
        byte[] publicKeyBytes = ((Ed25519PublicKey) keyProto).getKeyValue().toByteArray();
        PublicKeyVerifier publicKeyVerifier = new PublicKeyVerifier((byte) 6);
        // Ed25519 public keys must be exactly 32 bytes; any other length takes the failure path.
        if (publicKeyBytes.length == 32) {
          int length = publicKeyBytes.length;
          System.arraycopy(publicKeyBytes, 0, new byte[length], 0, length);
          return publicKeyVerifier;
        }
        SecurityErrors.fail("Given public key's length is not 32.");
        return null;
      case 15:
        // HKDF PRF: the hash is mapped to an id, and the key bytes and salt are read from the key
        // and its params.
        HkdfPrfKey hkdfPrfKey = (HkdfPrfKey) keyProto;
        Object defaultValue6 = HkdfPrfPrimitive.CONFIG;
        return new HkdfPrfPrimitive(
            HkdfPrfHashes.hashId(hkdfPrfKey.getParams().getHash()),
            hkdfPrfKey.getKeyValue().toByteArray(),
            hkdfPrfKey.getParams().getSalt().toByteArray());
      case 16:
        // Takes the same HKDF key as case 15, but returns the result wrapped in HkdfPrfWrapper
        // rather than the bare PRF.
        HkdfPrfKey hkdfPrfKey2 = (HkdfPrfKey) keyProto;
        Object defaultValue7 = HkdfPrfPrimitive.CONFIG;
        new HkdfPrfPrimitive(
            HkdfPrfHashes.hashId(hkdfPrfKey2.getParams().getHash()),
            hkdfPrfKey2.getKeyValue().toByteArray(),
            hkdfPrfKey2.getParams().getSalt().toByteArray());
        PrfSource prfSource = new PrfSource();
        return new HkdfPrfWrapper(prfSource);
      case 17:
        // HMAC: the Java Mac algorithm name is chosen from the hash enum, and the tag size given
        // to MacTagWrapper comes from the params.
        HmacKey hmacKey = (HmacKey) keyProto;
        HashType hash = hmacKey.getParams().getHash();
        byte[] hmacKeyValue = hmacKey.getKeyValue().toByteArray();
        // The algorithm label on the key spec is the generic "HMAC"; the Mac algorithm name picked
        // in the switch below decides the hash.
        SecretKeySpec secretKeySpec = new SecretKeySpec(hmacKeyValue, "HMAC");
        int tagSize2 = hmacKey.getParams().getTagSize();
        switch (hash) {
          case SHA1:
            return new MacTagWrapper(
                new JavaMacHolder("HMACSHA1", secretKeySpec), tagSize2);
          case SHA256:
            return new MacTagWrapper(
                new JavaMacHolder("HMACSHA256", secretKeySpec), tagSize2);
          case SHA512:
            return new MacTagWrapper(
                new JavaMacHolder("HMACSHA512", secretKeySpec), tagSize2);
          // Hash types other than SHA1, SHA256 and SHA512 take the "unknown hash" failure path.
          default:
            Checks.fail("unknown hash");
            return null;
        }
      case 18:
        KmsAeadKey kmsAeadKey = (KmsAeadKey) keyProto;
        // Looks up the KMS client for the key URI stored in the params.
        KmsClients.lookup(kmsAeadKey.getParams().getKeyUri());
        throw null;
      case 19:
        KmsEnvelopeAeadKey kmsEnvelopeAeadKey = (KmsEnvelopeAeadKey) keyProto;
        // Looks up the KMS client for the key-encryption-key URI stored in the params.
        KmsClients.lookup(kmsEnvelopeAeadKey.getParams().getKekUri());
        throw null;
      case 20:
        // RSA PKCS#1 signing: each key field is read with BigInteger(1, bytes), which treats the
        // big-endian bytes as a positive number, so a leading byte of 0x80 or above is not taken
        // as a sign bit.
        RsaSsaPkcs1PrivateKey rsaSsaPkcs1PrivateKey = (RsaSsaPkcs1PrivateKey) keyProto;
        KeyFactory keyFactory = (KeyFactory) Providers.KEY_FACTORY.getInstance("RSA");
        RSAPrivateCrtKey rSAPrivateCrtKey =
            (RSAPrivateCrtKey)
                keyFactory.generatePrivate(
                    new RSAPrivateCrtKeySpec(
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getPublicKey().getN().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getPublicKey().getE().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getD().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getP().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getQ().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getDp().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getDq().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getCrt().toByteArray())));
        // The signer pairs the private CRT key with the hash type from the public key's params.
        EntryNode
            entryNodeVar =
                new EntryNode(
                    rSAPrivateCrtKey,
                    EcParams.toHashType(
                        rsaSsaPkcs1PrivateKey.getPublicKey().getParams().getHashType()));
        // The public half is rebuilt from the same N and E, so the self-test below checks the pair
        // against itself.
        RSAPublicKey rSAPublicKey =
            (RSAPublicKey)
                keyFactory.generatePublic(
                    new RSAPublicKeySpec(
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getPublicKey().getN().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PrivateKey.getPublicKey().getE().toByteArray())));
        RsaSsaPkcs1Verifier rsaSsaPkcs1Verifier =
            new RsaSsaPkcs1Verifier(
                rSAPublicKey,
                EcParams.toHashType(
                    rsaSsaPkcs1PrivateKey.getPublicKey().getParams().getHashType()));
        // Self-test: a fixed message is signed with the private key and verified with the public
        // key. Only a successful check returns the signer; a GeneralSecurityException is re-raised
        // with the "Security bug" message.
        try {
          rsaSsaPkcs1Verifier.verify(
              entryNodeVar.sign(Pkcs1SelfTest.MESSAGE), Pkcs1SelfTest.MESSAGE);
          return entryNodeVar;
        } catch (GeneralSecurityException e) {
          Exceptions.raise(e, "Security bug: signing with private key followed by verifying with public key failed");
        }
        return null;
      case 21:
        // RSA PKCS#1 verification: builds only the public key from N and E and pairs it with the
        // hash type from the params.
        RsaSsaPkcs1PublicKey rsaSsaPkcs1PublicKey = (RsaSsaPkcs1PublicKey) keyProto;
        KeyFactory keyFactory2 = (KeyFactory) Providers.KEY_FACTORY.getInstance("RSA");
        RSAPublicKey rSAPublicKey2 =
            (RSAPublicKey)
                keyFactory2.generatePublic(
                    new RSAPublicKeySpec(
                        new BigInteger(1, rsaSsaPkcs1PublicKey.getN().toByteArray()),
                        new BigInteger(1, rsaSsaPkcs1PublicKey.getE().toByteArray())));
        return new RsaSsaPkcs1Verifier(
            rSAPublicKey2,
            EcParams.toHashType(rsaSsaPkcs1PublicKey.getParams().getHashType()));
      case 22:
        // RSA-PSS signing: the signature hash, MGF1 hash and salt length from one params object
        // configure both the signer and the verifier, so the self-test uses matching settings.
        RsaSsaPssPrivateKey rsaSsaPssPrivateKey = (RsaSsaPssPrivateKey) keyProto;
        KeyFactory keyFactory3 = (KeyFactory) Providers.KEY_FACTORY.getInstance("RSA");
        RSAPrivateCrtKey rSAPrivateCrtKey2 =
            (RSAPrivateCrtKey)
                keyFactory3.generatePrivate(
                    new RSAPrivateCrtKeySpec(
                        new BigInteger(1, rsaSsaPssPrivateKey.getPublicKey().getN().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getPublicKey().getE().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getD().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getP().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getQ().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getDp().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getDq().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getCrt().toByteArray())));
        RsaSsaPssParams params3 = rsaSsaPssPrivateKey.getPublicKey().getParams();
        RsaSsaPssSigner rsaSsaPssSigner =
            new RsaSsaPssSigner(
                rSAPrivateCrtKey2,
                EcParams.toHashType(params3.getSigHash()),
                EcParams.toHashType(params3.getMgf1Hash()),
                params3.getSaltLength());
        RSAPublicKey rSAPublicKey3 =
            (RSAPublicKey)
                keyFactory3.generatePublic(
                    new RSAPublicKeySpec(
                        new BigInteger(1, rsaSsaPssPrivateKey.getPublicKey().getN().toByteArray()),
                        new BigInteger(1, rsaSsaPssPrivateKey.getPublicKey().getE().toByteArray())));
        RsaSsaPssVerifier rsaSsaPssVerifier =
            new RsaSsaPssVerifier(
                rSAPublicKey3,
                EcParams.toHashType(params3.getSigHash()),
                EcParams.toHashType(params3.getMgf1Hash()),
                params3.getSaltLength());
        // Same sign-then-verify self-test as the PKCS#1 branch; the PSS signer is returned only if
        // verification succeeds.
        try {
          rsaSsaPssVerifier.verify(rsaSsaPssSigner.sign(PssSelfTest.MESSAGE), PssSelfTest.MESSAGE);
          return rsaSsaPssSigner;
        } catch (GeneralSecurityException e) {
          Exceptions.raise(e, "Security bug: signing with private key followed by verifying with public key failed");
        }
        return null;
      case 23:
        // RSA-PSS verification: the public key is built from N and E, and the two hashes and the
        // salt length come from the params.
        RsaSsaPssPublicKey rsaSsaPssPublicKey = (RsaSsaPssPublicKey) keyProto;
        KeyFactory keyFactory4 = (KeyFactory) Providers.KEY_FACTORY.getInstance("RSA");
        RSAPublicKey rSAPublicKey4 =
            (RSAPublicKey)
                keyFactory4.generatePublic(
                    new RSAPublicKeySpec(
                        new BigInteger(1, rsaSsaPssPublicKey.getN().toByteArray()),
                        new BigInteger(1, rsaSsaPssPublicKey.getE().toByteArray())));
        RsaSsaPssParams params4 = rsaSsaPssPublicKey.getParams();
        return new RsaSsaPssVerifier(
            rSAPublicKey4,
            EcParams.toHashType(params4.getSigHash()),
            EcParams.toHashType(params4.getMgf1Hash()),
            params4.getSaltLength());
      default:
        // Any keyType not listed above lands here.
        return new ChaCha20Poly1305Primitive(
            ((XChaCha20Poly1305Key) keyProto).getKeyValue().toByteArray(), (byte) 1);
    }
  }

  /**
   * The class the produced primitive is registered under; the nested factories in case 1 use it as
   * their map key.
   */
  public final Class primitiveClass;
  /**
   * Selects the branch in getPrimitive: 0 to 23 have their own cases, and any other value uses the
   * default branch.
   */
  public final byte keyType;

  public KeyPrimitiveFactory(Class cls, byte b2) {
    this.keyType = b2;
    this.primitiveClass = cls;
  }
}
