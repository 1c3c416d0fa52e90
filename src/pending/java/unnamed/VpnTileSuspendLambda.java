/*
 * Coroutine body that refreshes the tile of the captured VpnQsTileService, with both kinds
 * behaving the same. invoke builds a fresh instance bound to the given completion through create,
 * then runs invokeSuspend with Unit straight away. invokeSuspend rethrows a failed result or else
 * calls refreshTile; it never suspends, so Unit comes back directly.
 */
package unnamed;

import com.lordavex.qstile.VpnQsTileService;

public final class VpnTileSuspendLambda extends CoroutineLambda implements TwoArgFunction {
    public final byte kind;
    public final VpnQsTileService service;

    public VpnTileSuspendLambda(VpnQsTileService vpnQsTileService, ResumableCallback completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.service = vpnQsTileService;
    }

    @Override
    public final ResumableCallback create(Object obj, ResumableCallback completion) {
        byte kind = this.kind;
        VpnQsTileService vpnQsTileService = this.service;
        // create keeps the kind, 0 staying 0 and any other value becoming 1; the scope argument
        // obj is not used.
        switch (kind) {
            case 0:
                return new VpnTileSuspendLambda(vpnQsTileService, completion, (byte) 0);
            default:
                return new VpnTileSuspendLambda(vpnQsTileService, completion, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScope3 coroutineScope3 = (CoroutineScope3) obj;
        ResumableCallback resumableCallback = (ResumableCallback) obj2;
        // The result of invokeSuspend is discarded, since both of its branches return Unit without
        // suspending.
        switch (kind) {
            case 0:
                ((VpnTileSuspendLambda) create(coroutineScope3, resumableCallback)).invokeSuspend(unit);
                return unit;
            default:
                ((VpnTileSuspendLambda) create(coroutineScope3, resumableCallback)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        VpnQsTileService vpnQsTileService = this.service;
        switch (kind) {
            case 0:
                // throwOnFailure throws when obj holds a failed result, so refreshTile runs only
                // after a successful resume.
                ResultUtils.throwOnFailure(obj);
                int status = VpnQsTileService.STATUS_CODE;
                vpnQsTileService.refreshTile();
                return unit;
            default:
                ResultUtils.throwOnFailure(obj);
                int status2 = VpnQsTileService.STATUS_CODE;
                vpnQsTileService.refreshTile();
                return unit;
        }
    }
}
