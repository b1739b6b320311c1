/*
 * Holds two lookup tables that turn AttendanceFilter and AttendanceStatus ordinals into 1-based
 * branch numbers, filled once when the class is first initialised.
 */
package app.listeners;

public abstract class StatusSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Maps each constant's ordinal to its branch in the when-expressions.
        int[] filterMapping = new int[AttendanceFilter.values().length];
        // Ordinal 0 maps to 1 and so on up to ordinal 5 mapping to 6. The array needs at least six
        // slots or these writes throw ArrayIndexOutOfBoundsException, and any slots past the sixth
        // stay 0.
        filterMapping[0] = 1;
        filterMapping[1] = 2;
        filterMapping[2] = 3;
        filterMapping[3] = 4;
        filterMapping[4] = 5;
        filterMapping[5] = 6;
        $EnumSwitchMapping$0 = filterMapping;
        int[] statusMapping = new int[AttendanceStatus.values().length];
        // Same pattern over five slots, so AttendanceStatus needs at least five constants.
        statusMapping[0] = 1;
        statusMapping[1] = 2;
        statusMapping[2] = 3;
        statusMapping[3] = 4;
        statusMapping[4] = 5;
        $EnumSwitchMapping$1 = statusMapping;
    }
}
