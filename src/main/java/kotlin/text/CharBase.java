package kotlin.text;

class CharBase {
}
