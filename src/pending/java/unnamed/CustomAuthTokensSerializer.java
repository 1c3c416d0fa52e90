/*
 * Converts CustomAuthTokens to and from an encoded form through one shared instance and a static
 * descriptor that lists five named fields in index order. deserialize reads field indexes until
 * -1, records which fields arrived in a bitmask and passes it to the CustomAuthTokens constructor.
 * serialize writes a field only when it differs from its default or when composite.e reports true
 * for the descriptor.
 */
package unnamed;

public final class CustomAuthTokensSerializer implements t44 {
   public static final CustomAuthTokensSerializer INSTANCE = new CustomAuthTokensSerializer();
   /**
    * Built once in the static block; its indexes 0 to 4 must line up with childSerializers and
    * with the index switches in both reading and writing.
    */
   private static final z99 descriptor;

   static {
      pt7 builder = new pt7("com.lordavex.authenticator.customauth.CustomAuthTokens", INSTANCE, 5);
      builder.j("access_token", true);
      builder.j("refresh_token", true);
      builder.j("expires_in", true);
      builder.j("token_type", true);
      builder.j("user", true);
      descriptor = builder;
   }

   @Override
   public final ye5[] childSerializers() {
      // Index 2 uses uy4.a, matching the int that deserialize reads with composite.m; the three
      // string fields share iw9.a.
      ye5[] serializers = new ye5[5];
      iw9 stringSerializer = iw9.a;
      serializers[0] = stringSerializer;
      serializers[1] = stringSerializer;
      serializers[2] = uy4.a;
      serializers[3] = stringSerializer;
      serializers[4] = UserInfoSerializer.INSTANCE;
      return serializers;
   }

   @Override
   public final Object deserialize(xg2 decoder) {
      z99 descriptor = CustomAuthTokensSerializer.descriptor;
      xo1 composite = decoder.c(descriptor);
      boolean reading = true;
      // One bit per field: access 1, refresh 2, expires 4, type 8, user 16; input holding only
      // access_token and expires_in gives 1 | 4 = 5.
      int seen = 0;
      // Fields that never arrive keep these starting values, 0 or null.
      int expiresIn = 0;
      String accessToken = null;
      String refreshToken = null;
      String tokenType = null;
      UserInfo user = null;

      while(reading) {
         int index = composite.w(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        if (index != 4) {
                           // An index above 4 goes to Unreachable.failWith and returns null.
                           Unreachable.failWith(index);
                           return null;
                        } else {
                           user = (UserInfo)composite.y(descriptor, 4, UserInfoSerializer.INSTANCE, user);
                           seen |= 16;
                        }
                     } else {
                        tokenType = composite.j(descriptor, 3);
                        seen |= 8;
                     }
                  } else {
                     expiresIn = composite.m(descriptor, 2);
                     seen |= 4;
                  }
               } else {
                  refreshToken = composite.j(descriptor, 1);
                  seen |= 2;
               }
            } else {
               accessToken = composite.j(descriptor, 0);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      // The composite is closed before the result is built.
      composite.b(descriptor);
      return new CustomAuthTokens(seen, accessToken, refreshToken, expiresIn, tokenType, user);
   }

   @Override
   public final z99 getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(s83 encoder, Object value) {
      CustomAuthTokens tokens = (CustomAuthTokens)value;
      tokens.getClass();
      UserInfo user = tokens.user;
      String tokenType = tokens.tokenType;
      int expiresIn = tokens.expiresIn;
      String refreshToken = tokens.refreshToken;
      String accessToken = tokens.accessToken;
      z99 descriptor = CustomAuthTokensSerializer.descriptor;
      zo1 composite = encoder.c(descriptor);
      if (composite.e(descriptor) || !z15.j(accessToken, "")) {
         composite.p(descriptor, 0, accessToken);
      }

      if (composite.e(descriptor) || !z15.j(refreshToken, "")) {
         composite.p(descriptor, 1, refreshToken);
      }

      // For example, tokens with expiresIn 0 and composite.e false skip field 2 entirely, so
      // decoding them leaves bit 4 clear.
      if (composite.e(descriptor) || expiresIn != 0) {
         composite.A(2, expiresIn, descriptor);
      }

      if (composite.e(descriptor) || !z15.j(tokenType, "")) {
         composite.p(descriptor, 3, tokenType);
      }

      // The user is compared with a freshly built UserInfo, so a user equal to that default is
      // left out unless composite.e is true.
      if (composite.e(descriptor) || !z15.j(user, new UserInfo())) {
         composite.k(descriptor, 4, UserInfoSerializer.INSTANCE, user);
      }

      composite.b(descriptor);
   }
}
