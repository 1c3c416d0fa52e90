/*
 * Turns an upstream value into a WorkerResult, with mode choosing how. Mode 0 takes a Boolean:
 * false passes 1003 to adapter.d.b and returns a no-op result saying the local program is still
 * valid, while true returns adapter.b(0). Any other mode takes a ConfigResult and runs it through
 * adapter.c.
 */
package unnamed;

public final class ResultConverter implements Converter {
   public final com.google.android.gms.internal.ads.k adapter;
   public final byte mode;

   public ResultConverter(com.google.android.gms.internal.ads.k adapter, byte mode) {
      this.mode = mode;
      this.adapter = adapter;
   }

   @Override
   public final WorkerResult convert(Object input) {
      WorkerResult result = null;
      switch (this.mode) {
         case 0:
            if (!(Boolean) input) {
               this.adapter.d.b(1003);
               result = StateFactory.of(ProgramUpdateResult.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
               break;
            }

            result = this.adapter.b(0);
            break;
         default:
            ConfigResult configResult = (ConfigResult) input;
            ModeExecutor manager = this.adapter.c;
            // Kind 2 passes the first value's bytes; kind 3 passes the second value's bytes before
            // the first's; any other kind reports Unreachable and yields null.
            if (configResult.getKind() == 2) {
               result = manager.executeSingle(configResult.getId(), configResult.getFirstValue().toBytes());
            } else if (configResult.getKind() == 3) {
               result = manager.executeWithBase(configResult.getId(), configResult.getSecondValue().toBytes(),
                     configResult.getFirstValue().toBytes());
            } else {
               ComposeDebugUtils.reportError("Unreachable");
            }
      }

      return result;
   }
}
