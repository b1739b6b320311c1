/*
 * Holds one immutable retailer choice. A null name makes toString return null, and the id is
 * boxed, so it may be null.
 */
package app.listeners;

/**
 * One retailer of the sale form's retailer dropdown: its id, its name and its mobile number.
 */
public final class RetailerDropdownItem {
    /**
     * The id is boxed, so it can hold null.
     */
    public final Integer id;
    public final String name;
    public final String mobile;

    public RetailerDropdownItem(Integer id, String name, String mobile) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getMobile() {
        return this.mobile;
    }

    /** The dropdown writes an item's name into the field when it is picked. */
    @Override
    public String toString() {
        return this.name;
    }
}
