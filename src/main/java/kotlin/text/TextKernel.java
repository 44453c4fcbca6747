package kotlin.text;

class TextKernel extends TextShell {
}
