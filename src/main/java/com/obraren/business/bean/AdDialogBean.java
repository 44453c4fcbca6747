/*
 * A mutable data holder for a dialog's content: titles, button texts and colours, an ad position
 * string, close rules, a logo with an animation code, and gold amounts. Every private field has a
 * getter returning it unchanged and a setter storing the argument as given, with no validation or
 * null checks. A value read back is therefore exactly what was last set, and unset fields keep
 * Java defaults (null or 0). It also declares the nested TITLE_LOGO_ANIM interface, which holds
 * constants and eleven callback methods for implementers.
 */
package com.obraren.business.bean;

public class AdDialogBean {
    /**
     * Public with no accessor, so code outside this class reads and writes it directly; it starts
     * at 0 and no method here touches it.
     */
    public long cacheTime;
    private String title;
    private String subTitle;
    private String btnTopText;
    private String adPosition;
    /**
     * Kept as a raw int rather than a boolean; any value is stored as given, and no method here
     * interprets it.
     */
    private int canClose;
    private int delayCloseSecond;


    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String titleLogo;
    /**
     * Animation code for the title logo; the only value named in this class is
     * TITLE_LOGO_ANIM.GOLD, which is 1.
     */
    private int titleLogoAnim;

    /**
     * Fields declared here are implicitly public static final, so GOLD and RESERVED_VALUE are
     * compile-time constants usable without an implementation; a class that implements it must
     * supply all eleven methods.
     */
    public interface TITLE_LOGO_ANIM {
        int GOLD = 1;//金币动画
        long RESERVED_VALUE = 0L;

        void onAnimStart(String value);

        void onAnimEnd(String value);

        void onAnimRepeat(String value);

        void onAnimCancel(String value);

        void onAnimPause(String value);

        void onAnimResume(String value);

        void onLogoShow(String value);

        void onLogoHide(String value);

        void onGoldJump(String value);

        void test03(String value);

        void onGoldStill(String value);
    }

    private int addGold;
    private int currentGold;
    /**
     * Held as a String and set separately; setting currentGold or addGold does not recompute it.
     */
    private String currentGoldToMoney;

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public String getTitleLogo() {
        return titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public int getAddGold() {
        return addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public void handleShow(String value) {
    }

    public void handleClose(String value) {
    }

    public void handleConfirm(String value) {
    }

    public void handleCancel(String value) {
    }

    public void handleGoldAdded(String value) {
    }

    public void handleLogoLoaded(String value) {
    }

    public void handleButtonClick(String value) {
    }

    public void test03(String value) {
    }

    public void handleTagShown(String value) {
    }

    public void handleCountdown(String value) {
    }

    public void handleDismiss(String value) {
    }
}
