package unnamed;

public class DefaultViewHolder extends CodeDataHolder {
}
