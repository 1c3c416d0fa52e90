/*
 * Value type pairing an IP string with a port number. Equality, hashing and the text form all
 * depend on exactly those two fields, so ip must be non-null for equals and hashCode.
 */
package unnamed;

public final class IpPort extends Endpoint {
        public final String ip;
        public final int port;

        public IpPort(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IpPort)) return false;
            IpPort otherEndpoint = (IpPort) other;
            return this.ip.equals(otherEndpoint.ip) && this.port == otherEndpoint.port;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier scheme; for example, an ip hash of 7 and port 80 give
            // 7*31+80 = 297.
            int result = this.ip.hashCode();
            result = result * 31 + Integer.hashCode(this.port);
            return result;
        }

        @Override
        public String toString() {
            return "IpPort(ip=" + this.ip + ", port=" + this.port + ")";
        }
    }
