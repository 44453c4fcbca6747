package kotlin.text;

class TextAccess extends u506 {
}
