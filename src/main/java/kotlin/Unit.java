package kotlin;

public final class Unit {
    public static final Unit INSTANCE;

    private Unit() {}

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }

    static {
        Unit instance = new Unit();
        INSTANCE = instance;
    }
}
