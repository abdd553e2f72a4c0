/*
 * Value object pairing a ClientType with its AndroidClientInfoBase details, either of which may be
 * null. equals and hashCode cover both fields, and equals accepts any ClientInfoBase by comparing
 * through its getters.
 */
package logging.model;

public final class ClientInfo extends ClientInfoBase {
    public final ClientType clientType;

    public final AndroidClientInfoBase androidClientInfo;

    public ClientInfo(ClientType clientType,
                      AndroidClientInfoBase androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final AndroidClientInfoBase getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public final ClientType getClientType() {
        return clientType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null and objects outside ClientInfoBase are unequal.
        if (!(obj instanceof ClientInfoBase)) {
            return false;
        }
        ClientInfoBase clientInfoBase = (ClientInfoBase) obj;
        // clientType is checked first; a null clientType matches only a null from the other
        // object's getter.
        if (clientType != null) {
            if (!clientType.equals(clientInfoBase.getClientType())) {
                return false;
            }
        } else if (clientInfoBase.getClientType() != null) {
            return false;
        }
        if (androidClientInfo != null) {
            // When the stored object is an AndroidClientInfo, this compares all twelve of its
            // fields.
            return androidClientInfo.equals(clientInfoBase.getAndroidClientInfo());
        }
        return clientInfoBase.getAndroidClientInfo() == null;
    }

    @Override
    public final int hashCode() {
        int i;
        int hashCode;

        if (clientType == null) {
            hashCode = 0;
        } else {
            hashCode = clientType.hashCode();
        }
        // Example: a null clientType gives (0 ^ 1000003) * 1000003, which wraps to -721379959; the
        // Android info's hash, 0 for null, is then XORed in with no further multiply.
        Integer valueOf = Integer.valueOf((hashCode ^ 1000003) * 1000003);
        int hashCode2 = valueOf.hashCode();

        AndroidClientInfoBase androidClientInfo = this.androidClientInfo;

        if (androidClientInfo != null) {
            i = androidClientInfo.hashCode();
        } else {
            i = 0;
        }

        return i ^ hashCode2;
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
    }
}
