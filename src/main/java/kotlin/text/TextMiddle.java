package kotlin.text;

class TextMiddle extends TextKernel {
}
