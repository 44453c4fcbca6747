package kotlin.text;

class CharEquality extends CharBase {
    public static final boolean charEquals(char $this$equals, char other) {
        return $this$equals == other;
    }
}
