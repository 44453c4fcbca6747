package kotlin;

// 单例
public final class NoValue {
    public static final NoValue INSTANCE;

    private NoValue() {}

    static {
        NoValue instance = new NoValue();
        INSTANCE = instance;
    }
}
