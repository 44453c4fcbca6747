/*
 * Subclass of u30dc whose constructor copies seven fields from the source and adds six fields that
 * start at zero or null.
 */
package com.bytedance.applog;

public class u1676 extends u30dc {

    public int ᔲ;
    public int[][] ᢕ;
    public double ᢥ;
    public int ᩍ;
    public double ἆ;
    public int[][] ㅚ;

    public u1676(u30dc source) {
        super(source);
        this.ຳ = source.ຳ;
        this.ᴓ = source.ᴓ;
        this.ϰ = source.ϰ;
        this.ⳅ = source.ⳅ;
        this.ㆤ = source.ㆤ;
        this.ᥧ = source.ᥧ;
        this.ⅵ = source.ⅵ;
    }
}
