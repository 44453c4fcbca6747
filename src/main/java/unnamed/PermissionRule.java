/*
 * Holds one permission-guide rule: a component intent, a list of action beans, type, priority, a
 * checkable flag, and a guide animation type and texts. The intent is cloned on every set and get;
 * actions are cloned on set and in clone(), while getActionList returns a fresh list holding the
 * stored objects. launchPermissionPage and openAppDetails start activities from copies of that
 * intent and report success as a boolean instead of throwing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PermissionRule implements Cloneable {

    private String title;
    private ComponentIntentInfo intentBean;
    private List<ActionBean> actionList;
    private int type;
    private int priority;
    /**
     * New rules are checkable unless setCheckable(false) is called.
     */
    private boolean checkable = true;
    private int guideAnimationType;
    private List<String> guideTexts;

    @Override
    public Object clone() {
        try {
            // super.clone copies fields shallowly; the intent and each action are then cloned
            // again, so the copy shares neither. guideTexts stays the same list object in both.
            PermissionRule bean = (PermissionRule) super.clone();
            if (intentBean != null) {
                bean.setIntentBean((ComponentIntentInfo) intentBean.clone());
            }
            if (actionList != null) {
                List<ActionBean> list = new ArrayList<>();
                for (ActionBean o : actionList) {
                    // Null actions are dropped from the copy rather than carried over.
                    if (o == null) {
                        continue;
                    }
                    list.add((ActionBean) o.clone());
                }
                bean.setActionList(list);
            }
            return bean;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning fails, this same instance is returned, so the caller does not get an
            // independent copy.
            return this;
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PermissionRuleBean{" +
                "mTitle='" + title + '\'' +
                ", mIntentBean=" + intentBean +
                ", mActionBeanList=" + actionList +
                ", mType=" + type +
                ", mPriority=" + priority +
                ", mCheckable=" + checkable +
                ", mGuideAnimationType=" + guideAnimationType +
                ", mGuideTextList=" + guideTexts +
                '}';
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public int getGuideAnimationType() {
        return guideAnimationType;
    }

    /**
     * 启动权限管理页面
     */
    public boolean launchPermissionPage(Context context) {
        // With no intent bean, getIntentBean returns null, the call throws inside the try, and the
        // result is false.
        boolean startSuccess = false;
        try {
            context.startActivity(getIntentBean().toIntent());
            startSuccess = true;
        } catch (SecurityException exc) {
            exc.printStackTrace();
            //启动被拒绝时，改为启动同包下的引导页
            try {
                // Only a SecurityException whose message contains this exact denial text leads to
                // the fallback: a launcher intent for MainGuideActivity in the intent's package.
                // Any other SecurityException returns false, and a null message ends in false
                // through the inner catch.
                if (exc.getMessage().contains("Permission Denial: starting Intent { pkg=com.iqoo.secure cmp=com.iqoo.secure/.MainActivity }")) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName(getIntentBean().getPackageName(), "com.iqoo.secure.MainGuideActivity");
                    intent.setComponent(cn);
                    context.startActivity(intent);
                    startSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startSuccess;
    }

    public ComponentIntentInfo getIntentBean() {
        if (intentBean == null) {
            return null;
        }
        // Returns a clone, so a caller's changes never reach the stored intent.
        return (ComponentIntentInfo) intentBean.clone();
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setActionList(List<ActionBean> actionList) {
        // A null list is ignored and keeps the current list; null elements are skipped and each
        // kept element is cloned.
        if (actionList != null) {
            this.actionList = new ArrayList<>();
            for (ActionBean bean : actionList) {
                if (bean != null) {
                    this.actionList.add((ActionBean) bean.clone());
                }
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean openAppDetails(Context context) {
        boolean open = false;
        try {
            ComponentIntentInfo info = getIntentBean();
            // Works on the clone from getIntentBean, so the stored intent keeps its own data URI;
            // a package "a.b" gives "package:a.b". With no intent bean this throws and the method
            // returns false.
            info.setDataUri(Uri.fromParts("package", context.getPackageName(), null).toString());
            context.startActivity(info.toIntent());
            open = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return open;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntentBean(ComponentIntentInfo intentBean) {
        // A null argument is ignored, leaving the current intent in place.
        if (intentBean != null) {
            this.intentBean = (ComponentIntentInfo) intentBean.clone();
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public List<String> getGuideTexts() {
        return guideTexts;
    }

    public void setGuideAnimationType(int guideAnimationType) {
        this.guideAnimationType = guideAnimationType;
    }

    public void setGuideTexts(List<String> guideTexts) {
        // Stored by reference, unlike the intent and actions.
        this.guideTexts = guideTexts;
    }

    public List<ActionBean> getActionList() {
        if (actionList == null) {
            return null;
        }
        // A new list without nulls, but its elements are the stored action objects, not clones.
        ArrayList<ActionBean> list = new ArrayList<>();
        for (ActionBean o : actionList) {
            if (o == null) {
                continue;
            }
            list.add(o);
        }
        return list;
    }

    public String getTitle() {
        return title;
    }
}
