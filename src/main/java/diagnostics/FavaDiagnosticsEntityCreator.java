/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel. createFromParcel walks the parcel's tagged
 * fields up to an end position, keeps the three values it knows by tag number and passes them to
 * the entity constructor. newArray supplies typed arrays for the Parcelable.Creator contract.
 */
package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

/**
 * Creates {@link FavaDiagnosticsEntity} instances from a {@link Parcel}.
 */
public final class FavaDiagnosticsEntityCreator
        implements Parcelable.Creator<FavaDiagnosticsEntity> {
    @Override
    public final FavaDiagnosticsEntity createFromParcel(Parcel in) {
        // These defaults stand when no field with the matching tag is read, giving an entity of
        // (0, null, 0).
        int version = 0;
        String packageName = null;
        int eventCode = 0;

        int parcelEnd = SafeParcelReader.F(in);
        while (in.dataPosition() < parcelEnd) {
            int parcelHeader = SafeParcelReader.y(in);
            // Tags 1 and 3 fill the two ints and tag 2 the string. A repeated tag keeps its last
            // value, and any other tag goes to the default branch.
            switch (SafeParcelReader.u(parcelHeader)) {
                case 1:
                    version = SafeParcelReader.A(in, parcelHeader);
                    break;
                case 2:
                    packageName = SafeParcelReader.o(in, parcelHeader);
                    break;
                case 3:
                    eventCode = SafeParcelReader.A(in, parcelHeader);
                    break;
                default:
                    SafeParcelReader.E(in, parcelHeader);
                    break;
            }
        }

        SafeParcelReader.t(in, parcelEnd);
        return new FavaDiagnosticsEntity(version, packageName, eventCode);
    }

    @Override
    public final FavaDiagnosticsEntity[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }
}
