package kotlin.text;

class TextApi extends TextAccess {
}
