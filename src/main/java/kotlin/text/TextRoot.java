package kotlin.text;

class TextRoot {
}
