/*
 * Key strings for a tab's name, URL and id entries.
 */
package unnamed;

public class TabConstants {

    public interface TabKeys{

        /**tab的名字*/
        String TAB_NAME = "key_tab_name";
        /**tab的url*/
        String TAB_URL = "key_tab_url";

        /**tab的id*/
        String TAB_ID = "key_tab_id";
    }
}
