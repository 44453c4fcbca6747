package kotlin.text;

class TextLayer extends TextFrame {
}
