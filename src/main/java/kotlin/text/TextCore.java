package kotlin.text;

class TextCore extends TextLayer {
}
