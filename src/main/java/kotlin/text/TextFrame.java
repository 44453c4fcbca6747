package kotlin.text;

class TextFrame extends TextRoot {
}
