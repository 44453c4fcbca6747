/*
 * Plain mutable holder with a getter and a setter for each field and no logic: strings, ints, a
 * String-keyed params map, several Integer-keyed string maps and an int array of ids. Nothing is
 * validated or copied, so the maps and the array are shared by reference with whoever sets or
 * reads them. Unset object fields read null and unset ints read 0.
 */
package unnamed;

import java.util.Map;

public class SceneRuleBean {
    /**
     * Reads 0 until setStatus runs; the bean gives the number no meaning of its own.
     */
    private int status;
    private String message;
    private String title;
    private String subtitle;
    /**
     * Integer-keyed map kept as the very object given to setLabels, so the caller's later edits
     * show through getLabels.
     */
    private Map<Integer, String> labels;

    /**
     * Same shape and sharing as labels, through setTitles and getTitles.
     */
    private Map<Integer, String> titles;
    private String content;


    /**
     * token and redirect are plain strings with no format checks; any value, null included, is
     * stored.
     */
    private String token;
    private String redirect;

    /**
     * choices, values and options share the Map<Integer, String> shape; looking up a key that is
     * absent gives null.
     */
    private Map<Integer, String> choices;

    private Map<Integer, String> values;

    private Map<Integer, String> options;

    /**
     * getIds returns this same array, so writing into the result changes the bean's contents too.
     */
    private int[] ids;

    /**
     * mimeType is stored as given; nothing here checks it.
     */
    private String mimeType;
    private String name;
    /**
     * The only String-keyed map; setParams keeps the passed map itself.
     */
    private Map<String, String> params;

    private String target;
    private String url;
    private String link;

    private String image;
    private String label;
    private String hint;

    private String prompt;

    /**
     * count and level are ints, so they read 0 rather than null when never set.
     */
    private int count;

    private int level;
    private String iconUrl;
    private String summary;
    private String extra;
    private String description;
    private String tag;
    private String format;


    public int getStatus() {
        return status;
    }

    public Map<Integer, String> getOptions() {
        return options;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    /**
     * Setters overwrite without checks; passing null simply stores null.
     */
    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLabels(Map<Integer, String> labels) {
        this.labels = labels;
    }

    public void setTitles(Map<Integer, String> titles) {
        this.titles = titles;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getHint() {
        return hint;
    }

    public String getImage() {
        return image;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<Integer, String> getValues() {
        return values;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int[] getIds() {
        return ids;
    }

    public void setValues(Map<Integer, String> values) {
        this.values = values;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTag() {
        return tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOptions(Map<Integer, String> options) {
        this.options = options;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Keeps the caller's array without copying it; passing null stores null.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getUrl() {
        return url;
    }

    public Map<Integer, String> getLabels() {
        return labels;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Map<Integer, String> getChoices() {
        return choices;
    }

    public String getToken() {
        return token;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<Integer, String> getTitles() {
        return titles;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setChoices(Map<Integer, String> choices) {
        this.choices = choices;
    }

    public String getFormat() {
        return format;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * The return type is a raw Map, so the element types that setParams enforced go unchecked, and
     * callers cast values to String themselves.
     */
    public Map getParams() {
        return params;
    }

    public String getLabel() {
        return label;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getName() {
        return name;
    }
}
