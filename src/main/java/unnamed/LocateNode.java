/*
 * Holds the criteria for locating one node: a class name, an id name and a list of texts, plus an
 * index and a scroll count that both start at 0. Each field is a plain property with a getter and
 * a setter.
 */
package unnamed;

import java.util.List;

public class LocateNode implements Cloneable {
    private String className;
    private String idName;
    private List<String> findTextList;
    private int index = 0;
    private int scrollTimes = 0;

    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same findTextList
     * instance.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    @Override
    public String toString() {
        // The text labels index as index_ and scrollTimes as scroll_times, so it differs from the
        // field names.
        return "LocateNode{" +
                "findTextList=" + findTextList +
                ", idName='" + idName + '\'' +
                ", className='" + className + '\'' +
                ", index_=" + index +
                ", scroll_times=" + scrollTimes +
                '}';
    }

    public int getScrollTimes() {
        return scrollTimes;
    }

    public List<String> getFindTextList() {
        return findTextList;
    }

    public int getIndex() {
        return index;
    }

    public void setFindTextList(List<String> findTextList) {
        this.findTextList = findTextList;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIdName() {
        return idName;
    }

    public void setScrollTimes(int scrollTimes) {
        this.scrollTimes = scrollTimes;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
