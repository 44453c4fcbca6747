package kotlin.text;

public final class CharOps extends CharEquality {
}
