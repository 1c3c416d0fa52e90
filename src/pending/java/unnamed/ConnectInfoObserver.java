/*
 * Observer whose kind byte picks one of three behaviours for each incoming value. Kind 0 shows a
 * connection duration in the fragment's duration text. Kind 1 shows upload and download byte
 * totals. Any other kind forwards the value to a producer scope's channel. The target is cast to a
 * fragment for kinds 0 and 1 and to a producer scope otherwise, so kind and target must be paired
 * to match. A null value on kinds 0 and 1 shows a placeholder, and every view access first reads
 * the fragment's binding and throws if it is unset.
 */
package unnamed;

import android.text.format.Formatter;
import android.widget.TextView;

import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment;

public final class ConnectInfoObserver implements ContextArg {
    public final byte kind;
    public final Object target;

    public ConnectInfoObserver(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        FragmentConnectInfoBinding fragmentConnectInfoBinding;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ConnectInfoFragment connectInfoFragment = (ConnectInfoFragment) obj2;
                Long l = (Long) obj;
                fragmentConnectInfoBinding = connectInfoFragment.binding;
                if (l != null) {
                    if (fragmentConnectInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = (TextView) ((FragmentConnectInfoBinding) fragmentConnectInfoBinding.content).durationText;
                    // The value is divided by 1000 and the rest is handled as whole seconds;
                    // integer division drops any remainder.
                    long longValue = l.longValue() / 1000;
                    // Splits into hours, minutes and seconds: 3725000 gives 3725 seconds, then 1
                    // hour, 125 left, 2 minutes and 5 seconds.
                    long j = longValue / 3600;
                    long j2 = longValue - (3600 * j);
                    long j3 = j2 / 60;
                    long j4 = j2 - (60 * j3);
                    StringBuilder sb = new StringBuilder();
                    String str = "";
                    // The hours part is added only when there is at least one hour.
                    if (j > 0) {
                        str = SchemaSqlHelper.format(j, "", "h ");
                    }
                    // Minutes appear whenever hours do, even as zero, so 3605 seconds still
                    // carries a minutes part.
                    if (j > 0 || j3 > 0) {
                        str = SchemaSqlHelper.format(j3, str, "m ");
                    }
                    sb.append(str);
                    // Seconds are always appended, so a duration under one minute shows only the
                    // seconds followed by s.
                    sb.append(j4);
                    sb.append("s");
                    textView.setText(sb.toString());
                } else {
                    if (fragmentConnectInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) ((FragmentConnectInfoBinding) fragmentConnectInfoBinding.content).durationText).setText(connectInfoFragment.getString(R.string.text_not_available));
                }
                return;
            case 1:
                ConnectInfoFragment connectInfoFragment2 = (ConnectInfoFragment) obj2;
                TransferSnapshot transferSnapshot = (TransferSnapshot) obj;
                fragmentConnectInfoBinding = connectInfoFragment2.binding;
                if (transferSnapshot != null) {
                    if (fragmentConnectInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView2 = (TextView) ((FragmentConnectInfoBinding) fragmentConnectInfoBinding.content).uploadText;
                    long j5 = transferSnapshot.uploadedBytes;
                    // formatShortFileSize renders the byte count as a short, locale-aware size
                    // using the activity; requireActivity throws if the fragment is not attached.
                    String obj3 = Formatter.formatShortFileSize(connectInfoFragment2.requireActivity(), j5).toString();
                    textView2.setText(obj3);
                    // The binding is read and checked again before the second view is touched.
                    fragmentConnectInfoBinding = connectInfoFragment2.binding;
                    if (fragmentConnectInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView3 = (TextView) ((FragmentConnectInfoBinding) fragmentConnectInfoBinding.content).downloadText;
                    long j6 = transferSnapshot.downloadedBytes;
                    String obj4 = Formatter.formatShortFileSize(connectInfoFragment2.requireActivity(), j6).toString();
                    textView3.setText(obj4);
                } else {
                    if (fragmentConnectInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) ((FragmentConnectInfoBinding) fragmentConnectInfoBinding.content).uploadText).setText("0 B");
                    fragmentConnectInfoBinding = connectInfoFragment2.binding;
                    if (fragmentConnectInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) ((FragmentConnectInfoBinding) fragmentConnectInfoBinding.content).downloadText).setText("0 B");
                }
                return;
            default:
                ((UnlockChannelHolder) ((ProducerScope) obj2)).send(obj);
                return;
        }
    }
}
