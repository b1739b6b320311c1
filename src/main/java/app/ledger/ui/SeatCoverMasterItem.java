/*
 * Value type for a seat cover master entry: an integer id and a name, with equality and hashing
 * over both fields.
 */
package app.ledger.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SeatCoverMasterItem {

    public final int id;
    public final String name;

    public SeatCoverMasterItem(int id, String name) {
        super();
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "SeatCoverMasterListItem(id=" + this.id + ", name=" + this.name + ")";
    }

    @Override
    public int hashCode() {
        int idHash = Integer.hashCode(this.id);
        // The hash combines the fields as id*31 plus the name's hash. For example, id 2 gives 62
        // plus the name's hash, so equal items hash equally.
        return idHash * 31 + this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SeatCoverMasterItem)) {
            return false;
        } else {
            SeatCoverMasterItem that = (SeatCoverMasterItem) other;
            if (this.id != that.id) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, that.name);
            }
        }
    }
}
