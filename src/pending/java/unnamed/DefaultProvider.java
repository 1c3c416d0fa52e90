/*
 * Returns a value fixed by the type byte each time invoke runs, so one class serves as the d14
 * source for many unrelated defaults. Most cases build a fresh object, such as a SerializerRef, an
 * x22 descriptor, a ProtoBundleCodec or a ProductModel. Others return a constant such as TRUE,
 * FALSE, "", null or uva.a. Cases 1 and 26 throw instead of returning. The second constructor
 * discards its Object argument, so both constructors behave alike for the same byte.
 */
package unnamed;

import com.solrivia.mobile.SolriviaMainDispatcher_androidKt;
import com.solrivia.mobile.SolriviaMobileInternal;
import com.solrivia.mobile.ads.scene.ButtonAction;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.KotlinNothingValueException;

public final class DefaultProvider implements d14 {
    public final byte type;

    public DefaultProvider(byte b) {
        this.type = b;
    }

    public DefaultProvider(Object obj, byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        uva unit = uva.a;
        switch (i) {
            case 0:
                return new x22("com.firebase.ui.auth.ui.screens.AuthRoute.Success", p80.INSTANCE, new Annotation[0]);
            case 1:
                throw new IllegalStateException("No AuthUIStringProvider provided. Ensure FirebaseAuthScreen is used as the root composable.");
            case 2:
                return r90.f;
            case 3:
                return Boolean.TRUE;
            case 4:
                long m = lb9.b(1308617531);
                return new fo9(m);
            case 5:
                return Boolean.FALSE;
            case 6:
                return "";
            case 7:
                return null;
            case 8:
                return SolriviaMainDispatcher_androidKt.a();
            case 9:
                return SolriviaMobileInternal.a();
            case 10:
                return new SerializerRef(v7a.a, (byte) 0);
            case 11:
                return new SerializerRef(v7a.a, (byte) 0);
            case 12:
                int i2 = VPNCommonService.k0;
                // T and T2 are the names of the byeDPI and xray protocols. Each is wrapped in a
                // one-item list that tags which protocol a group uses.
                String T = ProtocolNames.T(ProtocolType.byeDPI);
                String T2 = ProtocolNames.T(ProtocolType.xray);
                // The two Telegram groups share one host list
                List telegramHosts = iy8.F(new String[]{"149.154.167.50", "149.154.167.51", "149.154.167.91", "149.154.167.92:443"});
                // The same host list appears twice under one name: once with the xray list and
                // true, once with byeDPI and false.
                EndpointGroup telegramXray = new EndpointGroup("Telegramm", telegramHosts, iy8.E(T2), true);
                EndpointGroup telegramByeDpi = new EndpointGroup("Telegramm", telegramHosts, iy8.E(T), false);
                EndpointGroup youtube = new EndpointGroup("Youtube", iy8.E("https://www.youtube.com/generate_204"), t73.c, true);
                EndpointGroup yandex = new EndpointGroup("Yandex", iy8.E("https://www.ya.ru"), t73.c, true);
                // The first ProductModel argument holds only the group built just above this line.
                // The other three groups form the second list, and ConfigLoader.toEndpointGroups
                // converts each list.
                EndpointGroup[] groups = {telegramXray, telegramByeDpi, youtube};
                List yandexGroups = iy8.E(yandex);
                List otherGroups = iy8.F(groups);
                return new ProductModel(ConfigLoader.toEndpointGroups(yandexGroups), ConfigLoader.toEndpointGroups(otherGroups));
            case 13:
                return ButtonAction.d();
            case 14:
                return new SerializerRef(NullValueHolder.a, (byte) 0);
            case 15:
            case 16:
                return unit;
            case 17:
                return ej1.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 18:
                return new ProtoBundleCodec((byte) 0);
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return unit;
            case 25:
                return null;
            case 26:
                // uo1.b runs first. The KotlinNothingValueException is reached only if uo1.b
                // returns normally.
                uo1.b("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 27:
                return new SerializerRef(cx1.a, (byte) 0);
            case 28:
                return new SerializerRef(NullValueHolder.a, (byte) 0);
            // Any byte outside 0 to 28, negatives included, gets the same SerializerRef as cases
            // 14 and 28.
            default:
                return new SerializerRef(NullValueHolder.a, (byte) 0);
        }
    }
}
