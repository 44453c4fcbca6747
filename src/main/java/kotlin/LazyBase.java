package kotlin;

class LazyBase extends u190a {

}
