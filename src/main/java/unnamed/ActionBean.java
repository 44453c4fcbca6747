/*
 * Holds one step of a scripted operation: an id, a description, wait settings, a flag for skipping
 * the back action, and optional node objects for locating, scrolling, checking, operating,
 * identifying and clicking. Every node getter returns the result of the node's clone() rather than
 * the stored reference, and every node setter except setClickNode stores a clone of its argument.
 * A null passed to a cloning setter is ignored, so the earlier node stays in place. clone() copies
 * the whole bean and then puts fresh node clones into the copy through those same setters.
 */
package unnamed;

/**
 * 单个操作对象bean
 */
public class ActionBean implements Cloneable{

    /** 序号 */
    private int id;
    /** 描述 */
    private String describe;
    /** 是否需要判断当前窗口名 */
    private boolean needWaitWindow;
    /** 判断是否需要延迟的*/
    private int needWaitTime;
    /** id文本等定位信息 */
    private LocateNode locateNode;
    /** 操作滑动 */
    private ScrollNode scrollNode;
    /** 检测当前状态 */
    private CheckNode checkNode;
    /** 操作模式节点 */
    private ActionExtra operationNode;
    /** 识别节点 */
    private IdentifyNode identifyNode;

    /** 是不返回 */
    private boolean notNeedPerformBack;
    /** 广告点击 */
    private ClickNode clickNode;


    /**
     * Stores the reference as given, with no clone, and a null here does clear the click node.
     */
    public void setClickNode(ClickNode clickNode) {
        this.clickNode = clickNode;
    }

    /**
     * Returns null when no identify node is set; otherwise returns a clone, so the caller never
     * holds the stored instance.
     */
    public IdentifyNode getIdentifyNode() {
        if (identifyNode == null) {
            return null;
        }
        return (IdentifyNode) identifyNode.clone();
    }

    /**
     * A null argument is ignored, so once an operation node is set it can only be replaced by
     * another non-null node, never cleared.
     */
    public void setOperationNode(ActionExtra operationNode) {
        if (operationNode != null) {
            this.operationNode = (ActionExtra) operationNode.clone();
        }
    }

    public ClickNode getClickNode() {
        if (clickNode == null) {
            return null;
        }
        return (ClickNode) clickNode.clone();
    }

    public void setIdentifyNode(IdentifyNode identifyNode) {
        if (identifyNode != null) {
            this.identifyNode = (IdentifyNode) identifyNode.clone();
        }
    }

    public int getId() {
        return id;
    }

    public int getNeedWaitTime() {
        return needWaitTime;
    }

    public ActionExtra getOperationNode() {
        if (operationNode == null) {
            return null;
        }
        return (ActionExtra) operationNode.clone();
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setLocateNode(LocateNode locateNode) {
        if (locateNode != null) {
            this.locateNode = (LocateNode) locateNode.clone();
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCheckNode(CheckNode checkNode) {
        if (checkNode != null) {
            this.checkNode = (CheckNode) checkNode.clone();
        }
    }

    public void setScrollNode(ScrollNode scrollNode) {
        if (scrollNode != null) {
            this.scrollNode = (ScrollNode) scrollNode.clone();
        }
    }

    public void setNeedWaitTime(int needWaitTime) {
        this.needWaitTime = needWaitTime;
    }

    public ScrollNode getScrollNode() {
        if (scrollNode == null) {
            return null;
        }
        return (ScrollNode) scrollNode.clone();
    }

    public String getDescribe() {
        return describe;
    }

    public void setNeedWaitWindow(boolean needWaitWindow) {
        this.needWaitWindow = needWaitWindow;
    }

    public boolean isNeedWaitWindow() {
        return needWaitWindow;
    }

    public void setNotNeedPerformBack(boolean notNeedPerformBack) {
        this.notNeedPerformBack = notNeedPerformBack;
    }

    public boolean isNotNeedPerformBack() {
        return notNeedPerformBack;
    }

    public CheckNode getCheckNode() {
        if (checkNode == null) {
            return null;
        }
        return (CheckNode) checkNode.clone();
    }

    public LocateNode getLocateNode() {
        if (this.locateNode == null) {
            return null;
        }
        return (LocateNode) this.locateNode.clone();
    }

    /**
     * Because the class implements Cloneable, super.clone() does not throw here, and the catch
     * branch that returns this is not reached.
     */
    @Override
    public Object clone() {
        ActionBean actionBean;
        try {
            // Object.clone copies every field by value, so at this point the copy shares every
            // node reference with this bean, clickNode included.
            actionBean = (ActionBean) super.clone();
            if (this.checkNode != null) {
                // Each non-null node is cloned here and cloned again inside the setter, so the
                // copy ends up holding clone results rather than the shared references; clickNode
                // is not replaced and stays shared.
                actionBean.setCheckNode((CheckNode) this.checkNode.clone());
            }
            if (this.identifyNode != null) {
                actionBean.setIdentifyNode((IdentifyNode) this.identifyNode.clone());
            }
            if (this.locateNode != null) {
                actionBean.setLocateNode((LocateNode) this.locateNode.clone());
            }
            if (this.operationNode != null) {
                actionBean.setOperationNode((ActionExtra) this.operationNode.clone());
            }
            if (this.scrollNode != null) {
                actionBean.setScrollNode((ScrollNode) this.scrollNode.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            actionBean = this;
        }
        return actionBean;
    }

    @Override
    public String toString() {
        // Prints the stored nodes through their own toString, without cloning them.
        return "ActionBean{" +
                "id=" + id +
                ", describe='" + describe + '\'' +
                ", needWaitWindow=" + needWaitWindow +
                ", needWaitTime=" + needWaitTime +
                ", locateNode=" + locateNode +
                ", scrollNode=" + scrollNode +
                ", checkNode=" + checkNode +
                ", operationNode=" + operationNode +
                ", identifyNode=" + identifyNode +
                ", notNeedPerformBack=" + notNeedPerformBack +
                ", clickNode=" + clickNode +
                '}';
    }
}
