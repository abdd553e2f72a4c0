/*
 * Immutable value describing an Android device and application build: twelve fields set once in
 * the constructor and returned by the AndroidClientInfoBase getters. equals and hashCode both
 * cover all twelve fields, null-safely, so two instances with the same values compare equal and
 * hash alike. equals reads the other object only through its getters, so any AndroidClientInfoBase
 * implementation with matching values counts as equal. toString lists every field by name.
 */
package logging.model;

public final class AndroidClientInfo extends AndroidClientInfoBase {
    /**
     * Boxed so it can be null; equals and hashCode treat null as a value of its own rather than
     * failing.
     */
    public final Integer sdkVersion;

    public final String model;

    public final String hardware;

    public final String device;

    public final String product;

    public final String osBuild;

    public final String manufacturer;

    public final String fingerprint;

    public final String locale;

    public final String country;

    public final String mccMnc;

    public final String applicationBuild;

    /**
     * Arguments are stored as given with no checks, so any of them may be null.
     */
    public AndroidClientInfo(Integer sdkVersion,
                             String model,
                             String hardware,
                             String device,
                             String product,
                             String osBuild,
                             String manufacturer,
                             String fingerprint,
                             String locale,
                             String country,
                             String mccMnc,
                             String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Each getter returns its field unchanged; another instance's equals reads this object only
     * through these getters.
     */
    @Override
    public final String getApplicationBuild() {
        return applicationBuild;
    }

    @Override
    public final String getCountry() {
        return country;
    }

    @Override
    public final String getDevice() {
        return device;
    }

    @Override
    public final String getFingerprint() {
        return fingerprint;
    }

    @Override
    public final String getHardware() {
        return hardware;
    }

    @Override
    public final String getLocale() {
        return locale;
    }

    @Override
    public final String getManufacturer() {
        return manufacturer;
    }

    @Override
    public final String getMccMnc() {
        return mccMnc;
    }

    @Override
    public final String getModel() {
        return model;
    }

    @Override
    public final String getOsBuild() {
        return osBuild;
    }

    @Override
    public final String getProduct() {
        return product;
    }

    @Override
    public final Integer getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Identity returns true at once; otherwise the other object must be an AndroidClientInfoBase,
     * and the twelve fields are compared in declaration order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AndroidClientInfoBase) {
            AndroidClientInfoBase androidClientInfoBase = (AndroidClientInfoBase) obj;
            // The && chain stops at the first mismatch; a null field here matches only a null from
            // the matching getter, and a non-null field is compared with equals.
            return (sdkVersion == null ? androidClientInfoBase.getSdkVersion() == null : sdkVersion.equals(androidClientInfoBase.getSdkVersion()))
                    && (model == null ? androidClientInfoBase.getModel() == null : model.equals(androidClientInfoBase.getModel()))
                    && (hardware == null ? androidClientInfoBase.getHardware() == null : hardware.equals(androidClientInfoBase.getHardware()))
                    && (device == null ? androidClientInfoBase.getDevice() == null : device.equals(androidClientInfoBase.getDevice()))
                    && (product == null ? androidClientInfoBase.getProduct() == null : product.equals(androidClientInfoBase.getProduct()))
                    && (osBuild == null ? androidClientInfoBase.getOsBuild() == null : osBuild.equals(androidClientInfoBase.getOsBuild()))
                    && (manufacturer == null ? androidClientInfoBase.getManufacturer() == null : manufacturer.equals(androidClientInfoBase.getManufacturer()))
                    && (fingerprint == null ? androidClientInfoBase.getFingerprint() == null : fingerprint.equals(androidClientInfoBase.getFingerprint()))
                    && (locale == null ? androidClientInfoBase.getLocale() == null : locale.equals(androidClientInfoBase.getLocale()))
                    && (country == null ? androidClientInfoBase.getCountry() == null : country.equals(androidClientInfoBase.getCountry()))
                    && (mccMnc == null ? androidClientInfoBase.getMccMnc() == null : mccMnc.equals(androidClientInfoBase.getMccMnc()))
                    && (applicationBuild == null ? androidClientInfoBase.getApplicationBuild() == null : applicationBuild.equals(androidClientInfoBase.getApplicationBuild()));
        }
        // Anything that is not an AndroidClientInfoBase, including null, is unequal.
        return false;
    }

    /**
     * Folds the fields in the same order as equals, so instances that are equal always produce the
     * same hash.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        int hashCode6;
        int hashCode7;
        int hashCode8;
        int hashCode9;
        int hashCode10;
        int hashCode11;
        // A null field contributes 0, so a null sdkVersion and an sdkVersion of 0 hash alike and
        // are told apart only by equals.
        if (sdkVersion == null) {
            hashCode = 0;
        } else {
            hashCode = sdkVersion.hashCode();
        }
        // The first step seeds the running value with 1000003. Example: with sdkVersion null or 0,
        // (0 ^ 1000003) * 1000003 = 1000006000009, which wraps to -721379959 as an int.
        Integer valueOf = Integer.valueOf((hashCode ^ 1000003) * 1000003);
        // Boxing and then calling hashCode returns the same int, so each valueOf step only carries
        // the value forward.
        int hashCode12 = valueOf.hashCode();

        if (model == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = model.hashCode();
        }
        // Each later field follows the same pattern: the previous result is XORed with the field's
        // hash, 0 for null, then multiplied by 1000003 with int overflow wrapping.
        Integer valueOf2 = Integer.valueOf((hashCode12 ^ hashCode2) * 1000003);
        int hashCode13 = valueOf2.hashCode();

        if (hardware == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = hardware.hashCode();
        }
        Integer valueOf3 = Integer.valueOf((hashCode13 ^ hashCode3) * 1000003);
        int hashCode14 = valueOf3.hashCode();

        if (device == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = device.hashCode();
        }
        Integer valueOf4 = Integer.valueOf((hashCode14 ^ hashCode4) * 1000003);
        int hashCode15 = valueOf4.hashCode();

        if (product == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = product.hashCode();
        }
        Integer valueOf5 = Integer.valueOf((hashCode15 ^ hashCode5) * 1000003);
        int hashCode16 = valueOf5.hashCode();

        if (osBuild == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = osBuild.hashCode();
        }
        Integer valueOf6 = Integer.valueOf((hashCode16 ^ hashCode6) * 1000003);
        int hashCode17 = valueOf6.hashCode();

        if (manufacturer == null) {
            hashCode7 = 0;
        } else {
            hashCode7 = manufacturer.hashCode();
        }
        Integer valueOf7 = Integer.valueOf((hashCode17 ^ hashCode7) * 1000003);
        int hashCode18 = valueOf7.hashCode();

        if (fingerprint == null) {
            hashCode8 = 0;
        } else {
            hashCode8 = fingerprint.hashCode();
        }
        Integer valueOf8 = Integer.valueOf((hashCode18 ^ hashCode8) * 1000003);
        int hashCode19 = valueOf8.hashCode();

        if (locale == null) {
            hashCode9 = 0;
        } else {
            hashCode9 = locale.hashCode();
        }
        Integer valueOf9 = Integer.valueOf((hashCode19 ^ hashCode9) * 1000003);
        int hashCode20 = valueOf9.hashCode();

        if (country == null) {
            hashCode10 = 0;
        } else {
            hashCode10 = country.hashCode();
        }
        Integer valueOf10 = Integer.valueOf((hashCode20 ^ hashCode10) * 1000003);
        int hashCode21 = valueOf10.hashCode();

        if (mccMnc == null) {
            hashCode11 = 0;
        } else {
            hashCode11 = mccMnc.hashCode();
        }
        Integer valueOf11 = Integer.valueOf((hashCode21 ^ hashCode11) * 1000003);
        // applicationBuild is XORed in with no trailing multiply, so the result is the chained
        // value XOR its hash.
        return valueOf11.hashCode() ^ (applicationBuild != null ? applicationBuild.hashCode() : 0);
    }

    /**
     * Prints every field, with nulls shown as "null", in the same order as the constructor
     * parameters.
     */
    @Override
    public final String toString() {
        return "AndroidClientInfo{sdkVersion=" + sdkVersion + ", model=" + model + ", hardware=" + hardware + ", device=" + device + ", product=" + product + ", osBuild=" + osBuild + ", manufacturer=" + manufacturer + ", fingerprint=" + fingerprint + ", locale=" + locale + ", country=" + country + ", mccMnc=" + mccMnc + ", applicationBuild=" + applicationBuild + "}";
    }
}
