package com.dordatix.android.securityanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The vulnerabilities one scan found, in the order they were checked. It travels to
 * SecurityAnalyzerActivity as an intent extra.
 */
public final class VulnerabilitiesReport implements Parcelable {

    public static final Parcelable.Creator<VulnerabilitiesReport> CREATOR = new Parcelable.Creator<VulnerabilitiesReport>() {
        @Override
        public VulnerabilitiesReport createFromParcel(Parcel in) {
            int count = in.readInt();
            List<Vulnerability> vulnerabilities = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                vulnerabilities.add(Vulnerability.valueOf(in.readString()));
            }
            return new VulnerabilitiesReport(vulnerabilities);
        }

        @Override
        public VulnerabilitiesReport[] newArray(int size) {
            return new VulnerabilitiesReport[size];
        }
    };

    public final List<Vulnerability> vulnerabilities;

    public VulnerabilitiesReport(List<Vulnerability> vulnerabilities) {
        this.vulnerabilities = Collections.unmodifiableList(new ArrayList<>(vulnerabilities));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vulnerabilities.size());
        for (Vulnerability vulnerability : vulnerabilities) {
            dest.writeString(vulnerability.name());
        }
    }
}
