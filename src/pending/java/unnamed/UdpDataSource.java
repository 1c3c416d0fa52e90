/*
 * Media data source that receives a UDP stream. open resolves the URI host, binds a socket to that
 * address and port, joins the group for a multicast address, and sets an 8 second receive timeout.
 * read serves one received datagram across as many calls as the caller needs. close leaves the
 * group, closes the socket and resets state.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.UdpDataSource.UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpDataSource extends BaseDataSource {
    public InetAddress address;
    public boolean opened;
    public int packetRemaining;
    public MulticastSocket multicastSocket;
    public DatagramSocket socket;
    public Uri uri;
    /**
     * A datagram longer than these 2000 bytes is truncated to fit the packet.
     */
    public final byte[] buffer = new byte[2000];
    public final DatagramPacket packet = new DatagramPacket(buffer, 0, 2000);

    public UdpDataSource() {
        super(true);
    }

    @Override
    public final long open(DataSpec dataSpec) throws UdpDataSourceException {
        Uri uri = dataSpec.uri;
        this.uri = uri;
        String host = uri.getHost();
        // A URI without a host fails here, before transferInitializing is reported.
        Objects.requireNonNull(host);
        int port = this.uri.getPort();
        transferInitializing();
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            this.address = inetAddress;
            InetSocketAddress inetSocketAddress = new InetSocketAddress(inetAddress, port);
            if (this.address.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(inetSocketAddress);
                this.multicastSocket = multicastSocket;
                multicastSocket.joinGroup(this.address);
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(inetSocketAddress);
            }
            this.socket.setSoTimeout(8000);
            this.opened = true;
            transferStarted(dataSpec);
            // The stream length is unknown, so -1 is returned.
            return -1L;
        } catch (SecurityException e) {
            throw new UdpDataSourceException(e, 2006);
        } catch (IOException e) {
            throw new UdpDataSourceException(e, 2001);
        }
    }

    @Override
    public final void close() {
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress inetAddress = this.address;
                Objects.requireNonNull(inetAddress);
                // A failure to leave the group is ignored so the socket still gets closed below.
                multicastSocket.leaveGroup(inetAddress);
            } catch (IOException ignored) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.packetRemaining = 0;
        // transferEnded is reported only when open succeeded, pairing it with transferStarted.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] target, int offset, int length) throws UdpDataSourceException {
        // A zero-length request returns at once without waiting for a datagram.
        if (length == 0) {
            return 0;
        }
        int remaining = this.packetRemaining;
        DatagramPacket packet = this.packet;
        byte[] buffer = this.buffer;
        // A new datagram is received only when the previous one is fully consumed. A wait over the
        // timeout becomes an exception.
        if (remaining == 0) {
            try {
                DatagramSocket datagramSocket = this.socket;
                Objects.requireNonNull(datagramSocket);
                datagramSocket.receive(packet);
                int received = packet.getLength();
                this.packetRemaining = received;
                bytesTransferred(received);
            } catch (SocketTimeoutException e) {
                throw new UdpDataSourceException(e, 2002);
            } catch (IOException e) {
                throw new UdpDataSourceException(e, 2001);
            }
        }
        int packetLength = packet.getLength();
        int bytesLeft = this.packetRemaining;
        int min = Math.min(bytesLeft, length);
        // The read position is the packet length minus bytes left. For a 1500-byte packet read
        // with length 1000, the first call copies bytes 0 to 999 and the next copies 500 bytes
        // from 1000.
        System.arraycopy(buffer, packetLength - bytesLeft, target, offset, min);
        this.packetRemaining -= min;
        return min;
    }
}
