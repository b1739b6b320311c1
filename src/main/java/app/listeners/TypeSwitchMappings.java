package app.listeners;

public abstract class TypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Maps each constant's ordinal to its branch in the when-expressions.
        int[] iArr = new int[RecordFilter.values().length];
        // RecordFilter needs at least four constants. Any extra ones map to 0.
        iArr[0] = 1;
        iArr[1] = 2;
        iArr[2] = 3;
        iArr[3] = 4;
        $EnumSwitchMapping$0 = iArr;
    }
}
