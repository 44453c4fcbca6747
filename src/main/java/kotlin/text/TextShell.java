package kotlin.text;

class TextShell extends TextCore {
}
