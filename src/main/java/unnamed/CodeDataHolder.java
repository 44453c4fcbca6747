/*
 * Generic mutable pair of an integer code and a payload of type T; constructors let either part be
 * omitted, leaving code at 0 or data at null.
 */
package unnamed;

public class CodeDataHolder<T> {

    protected int code;
    protected T data;

    public CodeDataHolder() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public CodeDataHolder(int code) {
        this(code, null);
    }

    public CodeDataHolder(int code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Code keeps its default of 0 here.
     */
    public CodeDataHolder(T data) {
        this.data = data;
    }

}
