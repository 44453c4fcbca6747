package kotlin.text;

class TextEdge extends TextMiddle {
}
