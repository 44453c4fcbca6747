package unnamed;

public interface Matcher2<T> {
    boolean matches(T packageInfo);
}
