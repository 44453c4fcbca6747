package kotlin.text;

public final class StringSearch extends TextApi {
    public static int indexOf(CharSequence $this$indexOf, int mark, int fromIndex) {
        return u506.Ͻ($this$indexOf, mark, fromIndex);
    }

    public static int indexOf(CharSequence $this$indexOf, String str) {
        return u506.ᕇ($this$indexOf, str);
    }

}
