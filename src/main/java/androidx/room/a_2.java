/*
 * Builds a position table over the RoomDatabase.JournalMode constants once, when the class loads.
 */
package androidx.room;

public abstract class a_2 {
    public static final int[] $EnumSwitchMapping$0;

    // Switch table over the RoomDatabase.JournalMode constants
    static {
        // The array is sized to the number of constants, and slots left 0 match no case.
        int[] mapping = new int[RoomDatabase.JournalMode.values().length];
        try {
            RoomDatabase.JournalMode mode = RoomDatabase.JournalMode.AUTOMATIC;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RoomDatabase.JournalMode mode = RoomDatabase.JournalMode.AUTOMATIC;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
