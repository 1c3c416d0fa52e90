/*
 * Holds one location configuration row as an immutable value and gives it equality, hashing and a
 * text form. equals checks the fields in declaration order and returns false at the first
 * difference. It uses == for the primitive fields and z15.j for the String, Boolean and Long
 * fields. hashCode folds the same fields with multiplier 31 and counts a null object field as 0.
 * toString labels every field in order.
 */
package unnamed;

public final class LocationConfigEntity {
    public final int id;
    public final int configType;
    public final String name;
    public final String country;
    public final String location;
    public final String text;
    /**
     * Boxed and nullable; toString prints a null value as "null", which stays distinct from false.
     */
    public final Boolean active;
    public final Boolean list;
    public final Boolean vip;
    public final String username;
    public final String password;
    public final String instanceIds;
    public final String imageUrl;
    public final String altTun;
    public final String protocol;
    /**
     * Primitive flag compared with !=, unlike the boxed isStaticBack.
     */
    public final boolean isStatic;
    public final Boolean isStaticBack;
    /**
     * Nullable Long, compared through z15.j and hashed as 0 when null.
     */
    public final Long offlineTimeout;
    public final String signaling;
    /**
     * Compared with != in equals and folded through HashSteps.mixLong in hashCode.
     */
    public final long timestamp;
    public final boolean whitelist;

    /**
     * Stores all 21 arguments unchanged with no checks, so any object-typed field may be null.
     */
    public LocationConfigEntity(int id, int configType, String name, String country, String location, String text, Boolean active, Boolean list, Boolean vip, String username, String password, String instanceIds, String imageUrl, String altTun, String protocol, boolean isStatic, Boolean isStaticBack, Long offlineTimeout, String signaling, long timestamp, boolean whitelist) {
        this.id = id;
        this.configType = configType;
        this.name = name;
        this.country = country;
        this.location = location;
        this.text = text;
        this.active = active;
        this.list = list;
        this.vip = vip;
        this.username = username;
        this.password = password;
        this.instanceIds = instanceIds;
        this.imageUrl = imageUrl;
        this.altTun = altTun;
        this.protocol = protocol;
        this.isStatic = isStatic;
        this.isStaticBack = isStaticBack;
        this.offlineTimeout = offlineTimeout;
        this.signaling = signaling;
        this.timestamp = timestamp;
        this.whitelist = whitelist;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once and skips every field comparison.
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false.
            if (!(obj instanceof LocationConfigEntity)) {
                return false;
            }
            LocationConfigEntity locationConfigEntity = (LocationConfigEntity) obj;
            if (this.id != locationConfigEntity.id) {
                return false;
            }
            if (this.configType != locationConfigEntity.configType) {
                return false;
            }
            if (!z15.j(this.name, locationConfigEntity.name)) {
                return false;
            }
            if (!z15.j(this.country, locationConfigEntity.country)) {
                return false;
            }
            if (!z15.j(this.location, locationConfigEntity.location)) {
                return false;
            }
            if (!z15.j(this.text, locationConfigEntity.text)) {
                return false;
            }
            if (!z15.j(this.active, locationConfigEntity.active)) {
                return false;
            }
            if (!z15.j(this.list, locationConfigEntity.list)) {
                return false;
            }
            if (!z15.j(this.vip, locationConfigEntity.vip)) {
                return false;
            }
            if (!z15.j(this.username, locationConfigEntity.username)) {
                return false;
            }
            if (!z15.j(this.password, locationConfigEntity.password)) {
                return false;
            }
            if (!z15.j(this.instanceIds, locationConfigEntity.instanceIds)) {
                return false;
            }
            if (!z15.j(this.imageUrl, locationConfigEntity.imageUrl)) {
                return false;
            }
            if (!z15.j(this.altTun, locationConfigEntity.altTun)) {
                return false;
            }
            if (!z15.j(this.protocol, locationConfigEntity.protocol)) {
                return false;
            }
            if (this.isStatic != locationConfigEntity.isStatic) {
                return false;
            }
            if (!z15.j(this.isStaticBack, locationConfigEntity.isStaticBack)) {
                return false;
            }
            if (!z15.j(this.offlineTimeout, locationConfigEntity.offlineTimeout)) {
                return false;
            }
            if (!z15.j(this.signaling, locationConfigEntity.signaling)) {
                return false;
            }
            if (this.timestamp != locationConfigEntity.timestamp) {
                return false;
            }
            if (this.whitelist != locationConfigEntity.whitelist) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Inline steps compute (result + fieldHash) * 31, with 0 for a null field. For example,
        // result 62 with a null name gives (62 + 0) * 31 = 1922. The HashSteps calls fold in
        // configType, text, isStatic and timestamp.
        int result = Integer.hashCode(this.id) * 31;
        result = HashSteps.mixInt(this.configType, result, 31);
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        result = (result + (this.country == null ? 0 : this.country.hashCode())) * 31;
        result = HashSteps.mixString((result + (this.location == null ? 0 : this.location.hashCode())) * 31, 31, this.text);
        result = (result + (this.active == null ? 0 : this.active.hashCode())) * 31;
        result = (result + (this.list == null ? 0 : this.list.hashCode())) * 31;
        result = (result + (this.vip == null ? 0 : this.vip.hashCode())) * 31;
        result = (result + (this.username == null ? 0 : this.username.hashCode())) * 31;
        result = (result + (this.password == null ? 0 : this.password.hashCode())) * 31;
        result = (result + (this.instanceIds == null ? 0 : this.instanceIds.hashCode())) * 31;
        result = (result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode())) * 31;
        result = (result + (this.altTun == null ? 0 : this.altTun.hashCode())) * 31;
        result = HashSteps.mixBoolean((result + (this.protocol == null ? 0 : this.protocol.hashCode())) * 31, 31, this.isStatic);
        result = (result + (this.isStaticBack == null ? 0 : this.isStaticBack.hashCode())) * 31;
        result = (result + (this.offlineTimeout == null ? 0 : this.offlineTimeout.hashCode())) * 31;
        result = HashSteps.mixLong((result + (this.signaling == null ? 0 : this.signaling.hashCode())) * 31, 31, this.timestamp);
        // whitelist is added without a final multiply, which ends the chain.
        return Boolean.hashCode(this.whitelist) + result;
    }

    @Override
    public final String toString() {
        // ToStringPrefix.create receives id, configType and the first three labels; everything
        // from name onward is appended below. The printed prefix reads LocationConfigDbEntity.
        StringBuilder builder = ToStringPrefix.create(this.id, this.configType, "LocationConfigDbEntity(id=", ", configType=", ", name=");
        builder.append(this.name);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(", vip=");
        builder.append(this.vip);
        builder.append(", username=");
        builder.append(this.username);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", instanceIds=");
        builder.append(this.instanceIds);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", altTun=");
        builder.append(this.altTun);
        builder.append(", protocol=");
        builder.append(this.protocol);
        builder.append(", isStatic=");
        builder.append(this.isStatic);
        builder.append(", isStaticBack=");
        builder.append(this.isStaticBack);
        builder.append(", offlineTimeout=");
        builder.append(this.offlineTimeout);
        builder.append(", signaling=");
        builder.append(this.signaling);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", whitelist=");
        builder.append(this.whitelist);
        builder.append(")");
        return builder.toString();
    }
}
