package androidx.room;

public abstract class a_2 {
    public static final int[] $EnumSwitchMapping$0;

    // Switch table over the i0_2 constants
    static {
        int[] mapping = new int[i0_2.values().length];
        // A NoSuchFieldError leaves that slot at 0, the default branch, instead of failing class
        // loading.
        try {
            i0_2 mode = i0_2.AUTOMATIC;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            i0_2 mode = i0_2.AUTOMATIC;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
